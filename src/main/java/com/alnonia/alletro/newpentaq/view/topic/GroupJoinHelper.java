/*
 * Sends a request that joins or leaves a group and reports the result through an optional
 * listener. requestWithLogin stores the owner and defers sendJoinRequest until login is ensured.
 * sendJoinRequest uses that owner for the API call and for error toasts, so owner must be set
 * before it runs.
 */
package com.alnonia.alletro.newpentaq.view.topic;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.newpentaq.api.GroupManageApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.network.ContextProvider;
import com.alletro.library.util.ToastUtil;

/**
 * desc   : 小组加入助手
 */

public class GroupJoinHelper {
	
	private ContextProvider owner;
	private JoinListener listener;
	
	/**
	 * Not used to hold state: getInstance returns a separate helper for each caller, so owner and
	 * listener are not shared between callers.
	 */
	private static GroupJoinHelper instance;
	
	private GroupJoinHelper() {
	}
	
	public static GroupJoinHelper getInstance(){
		return new GroupJoinHelper();
	}
	
	public GroupJoinHelper requestWithLogin(ContextProvider owner, int groupId, boolean like, int type){
		this.owner = owner;
		AccountManager.getInstance().requireLogin(owner.getContext(), ()-> sendJoinRequest(like, groupId, type));
		return this;
	}
	
	public GroupJoinHelper sendJoinRequest(boolean like, int groupId, int type){
		new GroupManageApi(owner).setReplyLike(new BaseApi.ApiCallback<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse bean) {
				super.onSuccess(bean);
				// On SUCCESS, like true counts as joining and false as leaving. The listener is
				// read when the response arrives, so one set after the request still receives it.
				// Any other state string is shown as the toast text.
				if ("SUCCESS".equals(bean.getState())) {
					if (listener != null) {
						if (like) {
							listener.onJoined();
						} else {
							listener.onLeft();
						}
					}
				} else {
					ToastUtil.show(owner.getContext(), bean.getState());
				}
			}
		}, groupId, type, like);
		return this;
	}
	
	public GroupJoinHelper setListener(JoinListener listener){
		this.listener = listener;
		return this;
	}
	
	public interface JoinListener {
		void onLeft();
		
		void onJoined();
	}
}
