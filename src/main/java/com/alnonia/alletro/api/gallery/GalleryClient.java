/*
 * Declares the gallery endpoints as a Retrofit interface: a paged gallery list, the pictures of
 * one gallery, liking a picture, and posting and listing picture comments. The like and comment
 * POSTs send the static ShouldLogin header, while the GET calls send no extra header.
 */
package com.alnonia.alletro.api.gallery;

import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.article.Comment;
import com.alnonia.alletro.model.response.article.CommentResponse;
import com.alnonia.alletro.model.response.gallery.Gallery;
import com.alnonia.alletro.model.response.gallery.GalleryList;
import com.alnonia.alletro.model.response.gallery.LikePic;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GalleryClient {
    @GET("gallery/")
    Call<BaseListResponse<Gallery>> getGallery(@Query("page") String page);

    @GET("GalleryPic/")
    Call<GalleryList> galleryList(@Query("gallery_id") String galleryId,@Query("page") String page);

    @POST("FavoritePic/")
    @FormUrlEncoded
    @Headers("ShouldLogin:1")
    Call<LikePic> like(@Field("pic_id") String pic_id);
    
    /**
     * Posts to the same PostComment path as the article client, but with no post_id field.
     */
    @POST("PostComment/")
    @FormUrlEncoded
    @Headers("ShouldLogin:1")
    Call<CommentResponse> commentPic(@Field("match_id") String match_id,@Field("object_id") String object_id,@Field("slug") String slug,@Field("comment_id") String comment_id,@Field("content") String content);

    /**
     * Here the limit sits in the path with no trailing slash, while the page is a query parameter.
     */
    @GET("GetComment/limit=20")
    Call<BaseListResponse<Comment>> listPicComment(@Query("match_id") String match_id,@Query("object_id") String object_id,@Query("slug") String slug,@Query("page") String page);
}
