/*
 * Declares the account endpoints as a Retrofit service interface, and each method returns an
 * RxJava Observable of a typed response model. Lookups and most settings are GETs with @Query
 * parameters, password changes and registration post form-encoded @Field bodies, and image upload
 * posts one multipart part. Several calls form flows: a mobile check-token call sends a code that
 * register or setMobile then submits, and the reset-token calls to mobile or email issue the token
 * that resetPassword needs.
 */
package com.alnonia.alletro.passportapi.account;

import com.alnonia.alletro.model.response.membercenter.ChangeAvatar;
import com.alnonia.alletro.model.response.membercenter.ChangeNickName;
import com.alnonia.alletro.model.response.membercenter.ChangePassword;
import com.alnonia.alletro.model.response.membercenter.CheckEmail;
import com.alnonia.alletro.model.response.membercenter.CheckMobile;
import com.alnonia.alletro.model.response.membercenter.CheckUserName;
import com.alnonia.alletro.model.response.membercenter.CheckVerificationCode;
import com.alnonia.alletro.model.response.membercenter.MyInviteCodes;
import com.alnonia.alletro.model.response.membercenter.MyInvitedUsers;
import com.alnonia.alletro.model.response.membercenter.ResetPassword;
import com.alnonia.alletro.model.response.membercenter.SetMobile;
import com.alnonia.alletro.model.response.membercenter.SimpleResponse;
import com.alnonia.alletro.model.response.membercenter.UploadPicture;
import com.alnonia.alletro.model.response.membercenter.User;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface AccountApi {

	//Account
	@GET("get_curr_user")
	Observable<User> getCurrentUser();// 获取当前用户信息

	@GET("get_a_user")
	Observable<User> getUser(@Query("uid") String uid);

	@GET("check_mobile_check_token")
	Observable<CheckVerificationCode> checkMobileToken(@Query("mobile") String mobile, @Query("token") String token);// 检查手机验证码是否有效

	@FormUrlEncoded
	@POST("change_pass")
	Observable<ChangePassword> changePassword(@Field("old_pass") String oldPass,
									  @Field("new_pass") String newPass,
									  @Field("new_pass_again") String newPasswordAgain);// 修改旧密码

	@FormUrlEncoded
	@POST("reset_pass")
	Observable<ResetPassword> resetPassword(@Field("login") String login, @Field("new_pass") String newPass,
								   @Field("new_pass_again") String newPasswordAgain, @Field("token") String token);// 重置密码


	/**
	 * The code from generateMobileCheckToken is submitted here as mobile_check_code, and userName
	 * is sent under the key login.
	 */
	@FormUrlEncoded
	@POST("register")
	Observable<SimpleResponse> register(@Field("invite_code") String inviteCode, @Field("way") String way, @Field("login") String userName,
			@Field("mobile_check_code") String verificationCode, @Field("pass") String pass, @Field("pass_again") String rePass, @Field("display_name") String displayName);// 用户注册

	/**
	 * The caller builds the MultipartBody.Part, including its form name and file name; only one
	 * part is sent per call.
	 */
	@Multipart
	@POST("upload")
	Observable<UploadPicture> uploadPicture(@Part MultipartBody.Part file);// 上传图片

	@GET("list_my_invited_users")
	Observable<MyInvitedUsers> listMyInvitedUsers();// 获取邀请列表

	/**
	 * The phone number is sent under the key login, the same key resetPassword uses, so both calls
	 * must name the same account.
	 */
	@GET("gen_a_reset_pass_token_to_mobile")
	Observable<SimpleResponse> generateResetTokenToMobile(@Query("login") String phone);// 发送验证码到手机

	/**
	 * Sends both display_name and signature in one GET; the parameter named userName carries the
	 * display name.
	 */
	@GET("set_display_name")
	Observable<ChangeNickName> setDisplayName(@Query("display_name") String userName, @Query("signature") String signature);// 修改个人信息

	@GET("show_my_invite_code")
	Observable<MyInviteCodes> showMyInviteCodes();// 得到邀请码

	@GET("gen_a_reset_pass_token_to_email")
	Observable<ResetPassword> generateResetTokenToEmail(@Query("login") String email);// 发送验证码到邮箱

	@GET("set_mobile")
	Observable<SetMobile> setMobile(@Query("mobile") String mobile, @Query("token") String token);// 更改验证手机

	@GET("set_avatar")
	Observable<ChangeAvatar> setAvatar(@Query("avatar") String avatar);// 修改用户头像

	/**
	 * Despite the parameter name email, the value is sent under the key login.
	 */
	@GET("check_user_login")
	Observable<CheckUserName> checkUserLogin(@Query("login") String email);// 检测用户名可用

	@GET("set_signature")
	Observable<ChangeNickName> setSignature(@Query("signature") String signature);// 设置个人签名

	@GET("check_mobile")
	Observable<CheckMobile> checkMobile(@Query("mobile") String mobile);// 检查手机合法性

	@GET("gen_a_mobile_check_token")
	Observable<SimpleResponse> generateMobileCheckToken(@Query("mobile") String mobile);// 发送验证码（注册）

	@GET("check_email")
	Observable<CheckEmail> checkEmail(@Query("email") String email);// 检查邮箱合法性


}
