/*
 * Builds form requests for the home screen's article, flash-news, community, user, reply, report
 * and splash endpoints, and hands each to the inherited post, postWithParams or getWithParams
 * helpers together with the caller's ApiCallback, which receives the typed result; no method
 * returns anything. Most methods first point the baseUrl field at the mobile host, then fill a
 * RequestParams with paging values, ids and the account's access token. baseUrl is shared mutable
 * state. loadRecommendArticles, loadArticleDetail, reportContent and loadBootImage never assign
 * it, so the host they reach depends on which call ran last. defaultBaseUrl keeps the starting
 * value so loadMatchHome can return to it.
 */
package com.alnonia.alletro.newpentaq.api;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.article.PostReplies;
import com.alnonia.alletro.model.response.flash.FlashDetail;
import com.alnonia.alletro.model.response.match.MainMatchNew;
import com.alnonia.alletro.model.response.membercenter.Actions;
import com.alnonia.alletro.model.response.membercenter.NoReadAttention;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.BaseBean;
import com.alnonia.alletro.newpentaq.bean.article.ArticleDetailBean;
import com.alnonia.alletro.newpentaq.bean.index.FlashLikeListBean;
import com.alnonia.alletro.newpentaq.bean.index.IndexAttentionListBean;
import com.alnonia.alletro.newpentaq.bean.index.IndexFastNewsListBean;
import com.alnonia.alletro.newpentaq.bean.index.IndexRecommendBean;
import com.alnonia.alletro.newpentaq.bean.index.SplashBean;
import com.alnonia.alletro.newpentaq.bean.index.community.CommunityGroupListBean;
import com.alnonia.alletro.newpentaq.bean.index.community.RecommendTopics;
import com.alnonia.alletro.newpentaq.network.ContextProvider;

public class IndexApi extends BaseApi {
    /**
     * Snapshot of baseUrl taken before any method overwrites it with the mobile host; it is the
     * only record of the starting host once another method has run.
     */
    private final String defaultBaseUrl;

    public IndexApi(ContextProvider contextProvider) {
        super(contextProvider);
        // Runs after super(contextProvider), so it captures baseUrl as the superclass constructor
        // left it.
        defaultBaseUrl = baseUrl;
    }

    /**
     * 首页新的文章列表
     *
     * @param callback 回调
     * @param lastId   最后一文章Id
     * @param tag      文章分类标签
     * @param cid
     */
    public void loadRecommendArticles(ApiCallback<IndexRecommendBean> callback, String lastId, String tag,
                               String cid) {
        // baseUrl is not assigned here, so the request goes to whatever host it currently holds:
        // the starting host on a fresh instance, but the mobile host right after loadFastNews or
        // any similar call. Paging is cursor based: a fixed limit of 10 and the id of the last
        // article already received.
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("limit", 10);
        p.addFormDataPart("last_id", lastId);
        p.addFormDataPart("tag", tag);
        p.addFormDataPart("cid", cid);
        postWithParams(callback, "/api/NewArticleList", p);
    }

    /**
     * 加载快讯列表
     * @param callback 回调
     * @param page 第几页
     */
    public void loadFastNews(ApiCallback<IndexFastNewsListBean> callback, int page) {
        // This assignment persists after the call, so later methods that don't set baseUrl also go
        // to this host.
        baseUrl = "https://mobile.esports.example";
        RequestParams p = new RequestParams(contextRef.get());
        // Page-number paging with a fixed size of 10; callers advance page to get the next block,
        // unlike the last_id cursor used for articles.
        p.addFormDataPart("per_page", 10);
        p.addFormDataPart("page", page);
        //快讯分类
        p.addFormDataPart("flash_gory", "");
        postWithParams(callback, "/group_api/list_flashes", p);
    }

    /**
     * 加载指定快讯点赞信息
     * @param callback
     * @param flashIds
     */
    public void loadFlashLikes(ApiCallback<FlashLikeListBean> callback, String flashIds) {
        baseUrl = "https://mobile.esports.example";
        RequestParams p = new RequestParams(contextRef.get());
        // The token is read from AccountManager at call time, so it reflects whoever is logged in
        // when the request is built.
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        p.addFormDataPart("flash_ids", flashIds);
        postWithParams(callback, "/group_api/list_is_like_flash", p);
    }

    /**
     * 加载快讯详情
     * @param callback
     * @param flashId
     */
    public void loadFlashDetail(ApiCallback<FlashDetail> callback, String flashId) {
        baseUrl = "https://mobile.esports.example";
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        p.addFormDataPart("flash_id", flashId);
        postWithParams(callback, "/group_api/flash_detail", p);
    }

    /**
     * 加载快讯回复
     * @param callback
     * @param flashId
     */
    public void loadFlashReplies(ApiCallback<PostReplies> callback, String flashId, int page) {
        baseUrl = "https://mobile.esports.example";
        RequestParams p = new RequestParams(contextRef.get());
        // Replies are paged by page number with a fixed per_page of 10, keyed by the flash id.
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        p.addFormDataPart("flash_id", flashId);
        p.addFormDataPart("page", page);
        p.addFormDataPart("per_page", 10);
        postWithParams(callback, "/group_api/list_flash_reply", p);
    }

    /**
     * 快讯点赞/取消点赞
     * @param callback
     * @param flashId
     * @param isLike 这条快讯是否点过赞，如果点过赞就调用取消点赞，没点过就调用点赞的接口
     */
    public void setFlashLike(ApiCallback<BaseResponse> callback, String flashId, boolean isLike) {
        baseUrl = "https://mobile.esports.example";
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("flash_id", flashId);
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        // isLike is the current state, not the desired one: true calls the unlike endpoint, false
        // calls the like endpoint. Passing the wanted state instead would send the opposite
        // action.
        postWithParams(callback, isLike ? "/group_api/del_my_flash_like" : "/group_api/add_a_flash_like", p);
    }

    /**
     * 加载关注模块帖子列表数据
     * @param callback
     * @param lastPostId
     */
    public void loadAttentionPosts(ApiCallback<IndexAttentionListBean> callback, int lastPostId) {
        baseUrl = "https://mobile.esports.example";
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("per_page", 0);
        p.addFormDataPart("page", lastPostId);
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/group_api/list_my_cate_posts", p);
    }

    /**
     * 加载推荐圈子列表
     * @param callback
     */
    public void loadRecommendGroups(ApiCallback<CommunityGroupListBean> callback) {
        baseUrl = "https://mobile.esports.example";
        // Sent with no params at all, so neither an access token nor paging values go with this
        // request.
        post(callback, "/group_api/list_recomm_groups");
    }

    /**
     * 加载热门话题列表
     * @param callback
     */
    public void loadRecommendTopics(ApiCallback<RecommendTopics> callback) {
        baseUrl = "https://mobile.esports.example";
        post(callback, "/group_api/list_recomm_topics");
    }

    /**
     * 加载我的圈子列表
     * @param callback
     */
    public void loadMyGroups(ApiCallback<CommunityGroupListBean> callback) {
        baseUrl = "https://mobile.esports.example";
        RequestParams p = new RequestParams(contextRef.get());
        // Only the access token identifies whose groups are listed; no uid is sent.
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/group_api/list_my_groups", p);
    }

    /**
     * 拉取当前用户
     * @param callback
     */
    public void loadCurrentUser(ApiCallback<User> callback) {
        baseUrl = "https://mobile.esports.example";
        RequestParams p = new RequestParams();
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/passport_api/get_curr_user", p);
    }

    /**
     * 加载我的动态
     * @param callback
     * @param uid 用户Id
     * @param page 加载第几页
     */
    public void loadUserActions(ApiCallback<Actions> callback, String uid, int page) {
        baseUrl = "https://mobile.esports.example";
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        p.addFormDataPart("page", page);
        p.addFormDataPart("uid", uid);
        // This endpoint uses a page size of 7 rather than the 10 used elsewhere, and uid chooses
        // whose actions are listed while the token is sent alongside.
        p.addFormDataPart("per_page", 7);
        postWithParams(callback, "/group_api/list_actions", p);
    }

    /**
     * 查看未读提醒
     * @param callback
     */
    public void loadNoReadAttention(ApiCallback<NoReadAttention> callback) {
        baseUrl = "https://mobile.esports.example";
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/group_api/get_noread_attention", p);
    }

    /**
     * 首页的赛事模块数据接口
     * @param callback
     */
    public void loadMatchHome(ApiCallback<MainMatchNew> callback) {
        // Restores the starting host instead of the mobile one. Because the assignment persists,
        // calls such as loadArticleDetail that follow this one also use the starting host.
        baseUrl = defaultBaseUrl;
        post(callback, "/apimatch/MatchHomeTwo");
    }

    /**
     * 获取指定用户信息
     * @param callback 回调
     * @param uid 目标用户Id
     */
    public void loadUser(ApiCallback<User> callback, String uid) {
        baseUrl = "https://mobile.esports.example";
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("uid", uid);
        // Only the target uid is sent, without an access token.
        postWithParams(callback, "/passport_api/get_a_user", p);
    }

    /**
     * 加载文章详情
     * @param callback 回调
     * @param id 文章Id
     */
    public void loadArticleDetail(ApiCallback<ArticleDetailBean> callback, String id) {
        // No baseUrl assignment, so like loadRecommendArticles the host depends on the last call
        // that set it.
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("id", id);
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/api/ArticleDetail", p);
    }

    /**
     * 加载回帖列表
     * @param callback 回调
     * @param id 文章/回帖Id
     * @param isPost 是否是帖子
     */
    public void loadPostReplies(ApiCallback<PostReplies> callback, String id, int page, int perPage, boolean isPost) {
        baseUrl = "https://mobile.esports.example";
        RequestParams p = new RequestParams(contextRef.get());
        // isPost chooses both the id field and the path: true sends post_id to list_post_reply,
        // false sends topic_id to list_topic_reply. The caller sets both page and perPage here.
        p.addFormDataPart(isPost ? "post_id" : "topic_id", id);
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        p.addFormDataPart("page", page);
        p.addFormDataPart("per_page", perPage);
        postWithParams(callback, isPost ? "/group_api/list_post_reply" : "/group_api/list_topic_reply", p);
    }

    /**
     * Deletes a reply by id with the current access token; replyStyle chooses which delete
     * endpoint receives the same params.
     */
    public void deleteReply(ApiCallback<BaseResponse> callback, String id, int replyStyle) {
        baseUrl = "https://mobile.esports.example";
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("id", id);
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        // 1000: 帖子回复, 1001: 话题回复, 1002: 快讯回复
        switch (replyStyle) {
            case 1000:
                postWithParams(callback, "/group_api/del_my_post_reply", p);
                break;
            case 1001:
                postWithParams(callback, "/group_api/del_my_reply", p);
                break;
            case 1002:
                postWithParams(callback, "/group_api/del_my_flash_reply", p);
                break;
        }
    }

    /**
     * 上报不良信息
     * @param callback
     */
    public void reportContent(ApiCallback<BaseBean> callback, String objectId, int source) {
        // No baseUrl assignment, so the target host is whatever baseUrl holds. source is sent
        // under the slug field, and report_con is a fixed text rather than a reason from the user.
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        p.addFormDataPart("slug", source);
        // If getUser() returns null, the getUid() call throws NullPointerException before any
        // request is sent, so a logged-in user is required.
        p.addFormDataPart("uid", AccountManager.getInstance().getUser().getUid());
        p.addFormDataPart("object_id", objectId);
        p.addFormDataPart("report_con", "举报需要理由么？");
        postWithParams(callback, "/api/report", p);
    }

    /**
     * 首页Splash
     * @param callback
     * @param size 屏幕尺寸
     */
    public void loadBootImage(ApiCallback<SplashBean> callback, String size) {
        // The screen size string is sent unchanged, and baseUrl is again left as the last call set
        // it.
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("size", size);
        postWithParams(callback, "/api/GetBootImage", p);
    }
}
