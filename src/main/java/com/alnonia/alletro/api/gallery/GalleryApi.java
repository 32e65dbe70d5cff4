/*
 * Declares Retrofit calls for gallery listings, the pictures of one gallery and comments on an
 * object, plus two calls that act for the user: posting a comment and liking a picture. Each
 * method returns an unexecuted Call. The two acting calls carry the ShouldLogin header, and
 * likePic sends pic_id as a form-encoded POST body instead of a query.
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

/**
 * 图片集
 */
public interface GalleryApi {

    /**
     * page is a String, so passing null sends the request with no page parameter at all.
     */
    @GET("gallery/")
    Call<BaseListResponse<Gallery>> loadGalleries(@Query("page") String page);

    /**
     * Both parameters are Strings, so a null last_id is dropped from the query and only gallery_id
     * is sent.
     */
    @GET("GalleryPic/")
    Call<GalleryList> loadGalleryPics(@Query("gallery_id") String galleryId, @Query("last_id") String last_id);

    /**
     * The path is relative, so it resolves under the base URL's path. postComment below uses the
     * same tool/apimatch/ prefix.
     */
    @GET("tool/apimatch/GetComment/")
    Call<BaseListResponse<Comment>> loadComments(@Query("match_id") String match_id,
                                                       @Query("object_id") String object_id,
                                                       @Query("slug") String slug,
                                                       @Query("last_id") String last_id);

    /**
     * Sends the header ShouldLogin: 1. All five values, including the comment text, go into the
     * URL query, and any of them that is null is left out.
     */
    @GET("tool/apimatch/PostComment/")
    @Headers("ShouldLogin:1")
    Call<CommentResponse> postComment(@Query("match_id") String match_id,
                                            @Query("object_id") String object_id,
                                            @Query("slug") String slug,
                                            @Query("comment_id") String comment_id,
                                            @Query("content") String comment);

    // 赞高清组图
    @FormUrlEncoded
    @POST("FavoritePic/")
    @Headers("ShouldLogin:1")
    Call<LikePic> likePic(@Field("pic_id") String picId);
}
