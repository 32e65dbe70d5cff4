/*
 * Requests for inviting users into a group: candidate users for a group_id, a search by display
 * name, and the current user's own groups. The constructor fixes baseUrl to a dedicated host, so
 * every path here resolves there. Each call posts a form carrying the access token read from
 * AccountManager at call time.
 */
package com.alnonia.alletro.newpentaq.api;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.community.RecommendInviteUsers;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.index.community.CommunityGroupListBean;
import com.alnonia.alletro.newpentaq.network.ContextProvider;

public class GroupInviteApi extends BaseApi {


    public GroupInviteApi(ContextProvider contextProvider) {
        super(contextProvider);
        // Runs after super, so this host replaces whatever baseUrl BaseApi set and applies to all
        // three calls.
        baseUrl = "https://mobile.api.example";
    }

    /**
     * 获取邀请的用户信息
     */
    public void listRecommendInviteUsers(ApiCallback<RecommendInviteUsers> callback, String group_id) {
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("group_id", group_id);
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        // page is fixed at 1 and per_page at 0, so callers cannot page this list.
        params.addFormDataPart("page", 1);
        params.addFormDataPart("per_page", 0);
        postWithParams(callback, "/group_api/list_recomm_invite_users", params);
    }


    /**
     * 查询用户信息
     *
     * @param display_name 姓名
     */
    public void filterUsers(ApiCallback<RecommendInviteUsers> callback, String display_name) {
        RequestParams params = new RequestParams(contextRef.get());
        // The name goes under filter_display_name; no group id is involved.
        params.addFormDataPart("filter_display_name", display_name);
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/group_api/filter_users", params);
    }

    /**
     * 获取我的战队列表
     */
    public void listMyGroups(ApiCallback<CommunityGroupListBean> callback) {

        RequestParams params = new RequestParams(contextRef.get());
        // The same access token is posted twice, once as user_token and once as access_token.
        params.addFormDataPart("user_token", AccountManager.getInstance().getAccessToken());
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        // The uid is read straight from getUser(): empty while nobody is logged in.
        params.addFormDataPart("user_id", AccountManager.getInstance().getUser().getUid());
        postWithParams(callback, "/group_api/list_my_groups", params);
    }


}
