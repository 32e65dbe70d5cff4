/*
 * Sends topic and group requests under the group_api path. Each method fills a form with its ids
 * and posts it through postWithParams in BaseApi. Every method except the reply listing also adds
 * the current access token from AccountManager. Results come back through the passed ApiCallback,
 * typed by the response model the caller expects. RequestParams is built from the provider held
 * weakly in contextRef, the same provider that BaseApi then stores on the callback.
 */
package com.alnonia.alletro.newpentaq.api;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.article.PostReplies;
import com.alnonia.alletro.model.response.community.IsJoinedGroups;
import com.alnonia.alletro.model.response.community.IsLikeTopics;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.topic.TopicDetail;
import com.alnonia.alletro.newpentaq.network.ContextProvider;

public class TopicApi extends BaseApi {

    public TopicApi(ContextProvider contextProvider) {
        super(contextProvider);
        // Replaces the inherited tool path, so every endpoint here resolves under group_api; for
        // example "/show_a_topic" becomes the host followed by /group_api/show_a_topic.
        baseUrl = "https://mobile.service.example".concat("/group_api");
    }

    /**
     * Pages through the replies of one topic: pageNo and pageSize go as the page and per_page
     * fields. It is the only request here that sends no access token.
     */
    public void listTopicReplies(ApiCallback<PostReplies> callback, String topicId, int pageNo, int pageSize) {
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("topic_id", topicId);
        params.addFormDataPart("page", pageNo);
        params.addFormDataPart("per_page", pageSize);
        postWithParams(callback, "/list_topic_reply", params);
    }

    /**
     * groupIds travels as one string in the group_ids field and is passed on as given.
     */
    public void listJoinedGroups(ApiCallback<IsJoinedGroups> callback, String groupIds) {
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("group_ids", groupIds);
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());

        postWithParams(callback, "/list_is_joined", params);
    }

    public void listLikedTopics(ApiCallback<IsLikeTopics> callback, String topicIds) {
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("topic_ids", topicIds);
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/list_is_like_topic", params);
    }

    /**
     * isLike only chooses the endpoint: true posts to /del_my_topic_like and false to
     * /add_a_topic_like, with the same fields either way.
     */
    public void setTopicLike(ApiCallback<BaseResponse> callback, String topicId, boolean isLike) {
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("topic_id", topicId);
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, isLike ? "/del_my_topic_like" : "/add_a_topic_like", params);
    }

    /**
     * Like showTopic, this request sends the identifier under the field name id rather than
     * topic_id.
     */
    public void deleteMyTopic(ApiCallback<BaseResponse> callback, String id) {
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("id", id);
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/del_my_topic", params);
    }

    public void markTopicRead(ApiCallback<BaseResponse> callback, String topicId) {
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("topic_id", topicId);
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/read_a_topic", params);
    }

    public void showTopic(ApiCallback<TopicDetail> callback, String id) {
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("id", id);
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/show_a_topic", params);
    }

    /**
     * Paired with cancelTopTopic: both send the same two fields and differ only in the endpoint.
     */
    public void setTopTopic(ApiCallback<BaseResponse> callback, String topicId) {
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("topic_id", topicId);
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/set_top_topic", params);
    }

    public void cancelTopTopic(ApiCallback<BaseResponse> callback, String topicId) {
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("topic_id", topicId);
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/del_top_topic", params);
    }
}
