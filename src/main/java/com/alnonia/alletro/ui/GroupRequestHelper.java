/*
 * Sends group form data to the server and closes the calling screen when the request succeeds.
 * Both methods take the context from the host at call time and show a progress toast. In the
 * callback they show either a fixed success text or the returned state. The host's context must be
 * an Activity, because on "SUCCESS" it is cast in order to finish it. One method resubmits an
 * existing group by id and returns RESULT_OK to the caller. The other creates a new group and
 * posts a null event on the group_add channel before finishing.
 */
package com.alnonia.alletro.ui;

import android.app.Activity;
import android.content.Context;

import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.newpentaq.api.GroupManageApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.network.ContextProvider;
import com.alletro.library.event.EventBus;
import com.alletro.library.util.ToastUtil;

public class GroupRequestHelper {

    public static void submitGroupForResult(ContextProvider host, String name, String intro, String zone_id, String city, String province, String organize, int is_auth, String id) {
        Context context = host.getContext();
        GroupManageApi groupManageApi = new GroupManageApi(host);
        groupManageApi.showToast("提交中");
        groupManageApi.resubmitGroup(new BaseApi.ApiCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                ToastUtil.showShort(context, "SUCCESS".equals(baseResponse.getState()) ? "提交成功" : baseResponse.getState());
                // RESULT_OK is set before finish, so the screen that started this one receives it.
                if ("SUCCESS".equals(baseResponse.getState())) {
                    ((Activity) context).setResult(Activity.RESULT_OK);
                    ((Activity) context).finish();
                }
            }
        }, name, intro, zone_id, city, province, organize, is_auth, id);
    }

    public static void submitGroupAndTrack(ContextProvider host, String name, String intro, String zone_id, String city, String province, String organize, int is_auth) {
        Context context = host.getContext();
        GroupManageApi groupManageApi = new GroupManageApi(host);
        groupManageApi.showToast("提交中");
        groupManageApi.createGroup(new BaseApi.ApiCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                ToastUtil.showShort(context, "SUCCESS".equals(baseResponse.getState()) ? "提交成功" : baseResponse.getState());
                if ("SUCCESS".equals(baseResponse.getState())) {
                    // Posted before finishing, so subscribers of group_add can react to the new
                    // group.
                    EventBus.with("group_add").post(null);
                    ((Activity) context).finish();
                }
            }
        }, name, intro, zone_id, city, province, organize, is_auth);
    }
}
