/*
 * Declares the account endpoints as a Retrofit interface: phone and email registration, sending
 * and verifying SMS codes, listing and uploading avatars, invitations, resetting and changing the
 * password, changing the nickname, feedback, login and member info. Form-encoded POSTs carry
 * credentials as body fields, GETs carry their arguments in the query string, and the two upload
 * calls use multipart bodies. Three calls deserialize straight into classes from the event
 * package.
 */
package com.alnonia.alletro.api.user;

import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.event.ChangeNickNameEvent;
import com.alnonia.alletro.event.CheckCanmodifyNicknameTimeEvent;
import com.alnonia.alletro.event.UpdateAvatarEvent;
import com.alnonia.alletro.model.response.LoginResponse;
import com.alnonia.alletro.model.response.user.ChangePwd;
import com.alnonia.alletro.model.response.user.CheckInviteCode;
import com.alnonia.alletro.model.response.user.CheckRisterPhoneCode;
import com.alnonia.alletro.model.response.user.DefaultAvatar;
import com.alnonia.alletro.model.response.user.InviteCode;
import com.alnonia.alletro.model.response.user.InviteFriend;
import com.alnonia.alletro.model.response.user.RegisterByEmail;
import com.alnonia.alletro.model.response.user.RegisterByPhone;
import com.alnonia.alletro.model.response.user.RegisterPhoneCode;
import com.alnonia.alletro.model.response.user.ResetPassword;
import com.alnonia.alletro.model.response.user.ResponseSuggestion;
import com.alnonia.alletro.model.response.user.UserG;
import com.alnonia.alletro.model.response.user.UserResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserClient {
    @POST("PhoneReg/")
    @FormUrlEncoded
    Call<RegisterByPhone> registerByPhone(@Field("phone") String phone, @Field("password") String password, @Field("nickname")String nickname, @Field("code")String code);

    @POST("EmailReg/")
    @FormUrlEncoded
    Call<RegisterByEmail> registerByEmail(@Field("email") String email, @Field("password") String password, @Field("nickname")String nickname, @Field("code")String code);

    @GET("SmsSend/")
    Call<RegisterPhoneCode> getRegisterPhoneCode(@Query("phone") String phone,@Query("type") String type);

    /**
     * Takes the same phone and type parameters as getRegisterPhoneCode, plus the code itself.
     */
    @GET("VerifyPhone/")
    Call<CheckRisterPhoneCode> checkRegisterPhoneCode(@Query("code") String code,@Query("phone") String phone,@Query("type") String type);

    @GET("defaultavatar/")
    Call< BaseListResponse<DefaultAvatar> > defaultAvatar();

    /**
     * The part is sent as it is, so the caller must set the form field name and the file name when
     * building the MultipartBody.Part.
     */
    @POST("uploadavator/")
    @Multipart
    Call<UpdateAvatarEvent> updateAvatar(@Part MultipartBody.Part avatar);

    @GET("CheckInvitation/")
    Call<CheckInviteCode> checkInviteCode(@Query("code") String code);

    @GET("InvitationUser/")
    Call<BaseListResponse<InviteFriend>> invitedFriend();

    @GET("SendInvitation/")
    Call<InviteCode> inviteCode();

    @POST("ResetPass/")
    @FormUrlEncoded
    Call<ResetPassword> resetPassword(@Field("account") String account,@Field("code") String code,@Field("newpass") String newpass,@Field("chkpass") String chkpass);

    @POST("modifynickname/")
    @FormUrlEncoded
    Call<ChangeNickNameEvent> changeNickName(@Field("nickname") String nickname);

    @GET("ModifyNicknameTime/")
    Call<CheckCanmodifyNicknameTimeEvent> checkCanmodifynicknameTime();

    @POST("ModifyPass/")
    @FormUrlEncoded
    Call<ChangePwd> changePwd(@Field("oldpwd") String oldpwd,@Field("newpwd") String newpwd,@Field("chkpwd") String chkpwd);

    /**
     * This overload sends the feedback text as GET query parameters, so the content ends up in the
     * URL. The multipart overload below posts to the same path with a file instead of text.
     */
    @GET("feedback/")
    Call<ResponseSuggestion> responseSuggestion(@Query("content") String content,@Query("type") int type,@Query("user_id") String user_id,@Query("iden_id") String iden_id);

    @POST("PhoneLogin/")
    @FormUrlEncoded
    Call<LoginResponse> login(@Field("account") String account,@Field("password") String password);

    /**
     * Each RequestBody becomes a named part, and the file part carries its own name. This overload
     * has no content part.
     */
    @Multipart
    @POST("feedback/")
    Call<ResponseSuggestion> responseSuggestion(@Part("type")RequestBody type,@Part("user_id")RequestBody userId,@Part("iden_id")RequestBody idenId,@Part MultipartBody.Part file);

    /**
     * Unlike the cursor-style list calls, paging here uses numeric page and limit values chosen by
     * the caller.
     */
    @GET("GetFeedback/")
    Call< BaseListResponse<UserResponse>> userResponse(@Query("page") int page,@Query("limit") int limit,@Query("iden_id")String iden_id,@Query("user_id")String user_id);

    @GET("MemberInfo/")
    Call<UserG> updateUserInfo();
}
