/*
 * Declares Retrofit calls for loading article lists and posting a comment. Each method returns an
 * unexecuted Call that the caller runs or enqueues, and the response body is converted into the
 * named response type.
 */
package com.alnonia.alletro.api.article;

import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.article.Article;
import com.alnonia.alletro.model.response.article.ArticleList;
import com.alnonia.alletro.model.response.article.CommentResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 本文类
 */
public interface ArticleApi {

    @GET("articlelist/limit=20/")
    Call<BaseListResponse<Article>> loadArticles(@Query("last_id") String last_id, @Query("tag") String tag, @Query("cid") String cid);


    /**
     * Sends the header ShouldLogin: 1. Because this is a GET, the comment text travels in the URL
     * query rather than in a body.
     */
    @GET("PostComment/")
    @Headers("ShouldLogin:1")
    Call<CommentResponse> postComment(@Query("post_id") String post_id, @Query("match_id") String match_id, @Query("object_id") String object_id,
                                            @Query("comment_id") String comment_id, @Query("slug") String slug, @Query("content") String comment);

    @GET("NewArticleList/limit=20/")
    Call<ArticleList> loadNewArticles(@Query("last_id") String last_id, @Query("tag") String tag, @Query("cid") String cid);
}
