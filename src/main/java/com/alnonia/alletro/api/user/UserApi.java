package com.alnonia.alletro.api.user;

import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.user.CheckInviteCode;
import com.alnonia.alletro.model.response.user.CheckRisterPhoneCode;
import com.alnonia.alletro.model.response.user.DefaultAvatar;
import com.alnonia.alletro.model.response.user.RegisterPhoneCode;
import com.alnonia.alletro.model.response.user.ResponseSuggestion;
import com.alnonia.alletro.model.response.user.UserResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 用户信息
 */

public interface UserApi {

    /**
     * 获取默认头像
     */
    @GET("defaultavatar/")
    Call<BaseListResponse<DefaultAvatar>> loadDefaultAvatars();

    /**
     * 加载反馈
     */
    @GET("GetFeedback/")
    Call<BaseListResponse<UserResponse>> loadFeedbacks(@Query("limit") int limit, @Query("last_id") String last_id,
                                                            @Query("iden_id") String iden_id , @Query("user_id") String user_id);


    /**
     * 查询邀请码是否有效
     */
    @GET("CheckInvitation/")
    Call<CheckInviteCode> checkInviteCode(@Query("code") String code);

    /**
     * 提交意见反馈
     */
    @GET("feedback/")
    Call<ResponseSuggestion> submitSuggestion(@Query("content") String apply_content, @Query("type") int type,
                                                    @Query("user_id") String user_id, @Query("iden_id") String iden_id);

    /**
     * 发送验证码
     */
    @GET("SmsSend/")
    Call<RegisterPhoneCode> sendSmsCode(@Query("phone") String phone , @Query("type") String type);

    /**
     * 验证用户验证码是否正确
     */
    @GET("VerifyPhone/")
    Call<CheckRisterPhoneCode> verifyPhone(@Query("code") String code , @Query("phone") String phone , @Query("type") String type);

    /**
     * 提交意见反馈 通过传图片
     */
    @Multipart
    @POST("feedback/")
    Call<ResponseSuggestion> submitSuggestionForm(@Part("type") RequestBody type
            ,@Part("user_id") RequestBody user_id
            , @Part("iden_id") RequestBody iden_id
            , @Part MultipartBody.Part file);

}
