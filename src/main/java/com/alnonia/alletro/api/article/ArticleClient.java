/*
 * Declares the article endpoints as a Retrofit interface: a paged article list, article detail, a
 * form POST to RecordViewIntegral with a post id, paged comments and posting a comment. Each
 * method only builds a Call, and nothing is sent until the caller executes or enqueues it.
 */
package com.alnonia.alletro.api.article;

import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.article.Article;
import com.alnonia.alletro.model.response.article.ArticleDetail;
import com.alnonia.alletro.model.response.article.ArticleReadCallback;
import com.alnonia.alletro.model.response.article.Comment;
import com.alnonia.alletro.model.response.article.CommentResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ArticleClient{

    /**
     * The page size is fixed inside the path rather than passed as a parameter, and Retrofit
     * leaves out of the query string any of last_id, tag or cid that is null.
     */
    @GET("articlelist/limit=20/")
    Call<BaseListResponse<Article>> getArticles(@Query("last_id") String last_id,@Query("tag") String tag,@Query("cid")String cid);

    @GET("ArticleDetail/")
    Call<ArticleDetail> getArticleDetail(@Query("id") String id);

    @POST("RecordViewIntegral/")
    @FormUrlEncoded
    Call<ArticleReadCallback> articleReadCallback(@Field("post_id") String post_id);

    @GET("ShowComment/")
    Call<BaseListResponse<Comment>> getComment(@Query("post_id") String post_id,@Query("limit") String limit,@Query("page") String page);

    /**
     * Only this call sends the static ShouldLogin header.
     */
    @POST("PostComment/")
    @FormUrlEncoded
    @Headers("ShouldLogin:1")
    Call<CommentResponse> commentArticle(@Field("post_id") String post_id,@Field("match_id") String match_id,@Field("object_id") String object_id,@Field("comment_id") String comment_id,@Field("slug") String slug,@Field("content") String content);
}
