/*
 * Checks and toggles likes on posts against a fixed host set in the constructor. Both calls post
 * the access token from AccountManager along with the post ids.
 */
package com.alnonia.alletro.newpentaq.api;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.community.IsLikeTopics;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.network.ContextProvider;

public class PostLikeApi extends BaseApi {


    public PostLikeApi(ContextProvider contextProvider) {
        super(contextProvider);
        // Runs after super, so this host replaces any baseUrl BaseApi set.
        baseUrl = "https://mobile.api.example";
    }

    /**
     * 查询帖子是否已喜欢
     */
    public void listLikedTopics(ApiCallback<IsLikeTopics> callback, String postIds) {
        RequestParams params = new RequestParams(contextRef.get());
        // postIds is one String sent as is; forming it from several ids is left to the caller.
        params.addFormDataPart("post_ids", postIds);
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/group_api/list_is_like_post", params);
    }

    /**
     * 喜欢/取消喜欢 此帖子
     *
     * @param isLiked 当前是否已喜欢
     */
    public void setPostLike(ApiCallback<BaseResponse> callback, String id, boolean isLiked) {
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("post_id", id);
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        // isLiked true takes the delete path and false the add path, so each call flips the state
        // the caller reports.
        postWithParams(callback, isLiked ? "/group_api/del_my_post_like" : "/group_api/add_a_post_like", params);

    }

}
