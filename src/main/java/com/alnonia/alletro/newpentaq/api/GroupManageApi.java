/*
 * Group administration and topic-list requests: pending groups, creating or resubmitting a group,
 * reading permissions and counts, listing topics by tab and toggling reply likes. Every request
 * carries the access token from AccountManager. The first five methods post forms; listTopicsByTab
 * and setReplyLike issue GETs and pick their path from an int code, and a code outside their cases
 * sends nothing.
 */
package com.alnonia.alletro.newpentaq.api;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.group.ManageGroupCountBean;
import com.alnonia.alletro.newpentaq.bean.group.PendingVerifyGroupListBean;
import com.alnonia.alletro.newpentaq.bean.index.community.RecommendTopics;
import com.alnonia.alletro.newpentaq.network.ContextProvider;

public class GroupManageApi extends BaseApi {


    public GroupManageApi(ContextProvider contextProvider) {
        super(contextProvider);

        // baseUrl is reassigned from the inherited getBaseUrl() once super has run, so the field
        // holds whatever that method returns at construction time.
        baseUrl = getBaseUrl();
    }

    /**
     * 获取状态为 待审核的战队列表
     */
    public void listPendingVerifyGroups(ApiCallback<PendingVerifyGroupListBean> callback) {
        // Only the token is sent.
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/group_api/get_approving_group", params);
    }

    /**
     * 再次提交
     *
     * @param title
     * @param tags
     * @param logo
     * @param description
     * @param remark
     * @param status
     * @param join_type
     * @param group_id
     */
    public void resubmitGroup(ApiCallback<BaseResponse> callback,
                              String title, String tags, String logo,
                              String description, String remark, String status,
                              int join_type, String group_id) {
        // Same fields as createGroup plus group_id, which names the group being resubmitted;
        // status travels as a String while join_type is an int.
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        params.addFormDataPart("title", title);
        params.addFormDataPart("tags", tags);
        params.addFormDataPart("logo", logo);
        params.addFormDataPart("description", description);
        params.addFormDataPart("remark", remark);
        params.addFormDataPart("status", status);
        params.addFormDataPart("join_type", join_type);
        params.addFormDataPart("group_id", group_id);
        postWithParams(callback, "/group_api/resubmit_group", params);
    }

    /**
     * 创建战队
     *
     * @param title
     * @param tags
     * @param logo
     * @param description
     * @param remark
     * @param status
     * @param join_type
     */
    public void createGroup(ApiCallback<BaseResponse> callback,
                            String title, String tags, String logo,
                            String description, String remark, String status,
                            int join_type) {
        // Every String goes out as given, logo included; nothing here checks a field for null or
        // empty.
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        params.addFormDataPart("title", title);
        params.addFormDataPart("tags", tags);
        params.addFormDataPart("logo", logo);
        params.addFormDataPart("description", description);
        params.addFormDataPart("remark", remark);
        params.addFormDataPart("status", status);
        params.addFormDataPart("join_type", join_type);

        postWithParams(callback, "/group_api/create_group", params);
    }

    /**
     * 获取用户权限
     */
    public void getUserPermission(ApiCallback<BaseResponse> callback) {
        // Only the token is sent, and the callback is typed as the generic BaseResponse rather
        // than a dedicated bean.
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/group_api/get_user_permission", params);
    }

    /**
     * 获取 管理的战队 数量
     */
    public void getAdminGroupCount(ApiCallback<ManageGroupCountBean> callback) {
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/group_api/get_admin_group_count", params);
    }

    /**
     * 根据 参数获取 我的/新帖/ 已读 帖子列表
     *
     * @param now_page 当前页数
     * @param tab      1 = 我的 / 2 = 新帖/ 3 = 已读
     */
    public void listTopicsByTab(ApiCallback<RecommendTopics> callback, int now_page, int tab) {
        RequestParams params = new RequestParams(contextRef.get());

        // The access token is sent twice, as access_token and user_token, then paging uses page =
        // now_page with a fixed per_page of 10.
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        params.addFormDataPart("user_token", AccountManager.getInstance().getAccessToken());
        params.addFormDataPart("page", now_page);
        params.addFormDataPart("per_page", 10);

        // tab picks the endpoint, e.g. tab 2 requests list_new_topics. Any value other than 1, 2
        // or 3 matches no case, so no request goes out and the callback is never handed on.
        switch (tab) {
            case 1:
                getWithParams(callback, "/group_api/list_my_topics", params);
                break;
            case 2:
                getWithParams(callback, "/group_api/list_new_topics", params);
                break;
            case 3:
                getWithParams(callback, "/group_api/list_read_topics", params);
                break;
        }

    }

    /**
     * 设置回复 喜欢
     * @param responseReply_id 回复id
     * @param type 1000 = 帖子回复 / 1001 = 回复 / 1002 = 快讯回复
     * @param status 当前是否是喜欢状态 true/false
     */
    public void setReplyLike(ApiCallback<BaseResponse> callback, int responseReply_id, int type, boolean status) {
        RequestParams params = new RequestParams(contextRef.get());
        // As in listTopicsByTab, the one token is posted under both names.
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        params.addFormDataPart("user_token", AccountManager.getInstance().getAccessToken());

        // type picks both the id field name and the path family: 1000 uses post_reply_id, 1001
        // reply_id, 1002 flash_reply_id. Any other type adds no id and sends no request.
        switch (type) {

            case 1000:
                params.addFormDataPart("post_reply_id", responseReply_id);
                // status true means the reply is already liked, so the del path removes the like;
                // false takes the add path. E.g. type 1001 with status false requests
                // add_a_reply_like with reply_id set.
                getWithParams(callback, status ? "/group_api/del_my_post_reply_like" :
                        "/group_api/add_a_post_reply_like", params);
                break;

            case 1001:
                params.addFormDataPart("reply_id", responseReply_id);
                getWithParams(callback, status ? "/group_api/del_my_reply_like" :
                        "/group_api/add_a_reply_like", params);
                break;


            case 1002:
                params.addFormDataPart("flash_reply_id", responseReply_id);
                getWithParams(callback, status ? "/group_api/del_my_flash_reply_like" :
                        "/group_api/add_a_flash_reply_like", params);
                break;


        }

    }


}
