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

import okhttp3.v;

import retrofit2.b.f;
import retrofit2.b.l;
import retrofit2.b.o;
import retrofit2.b.q;
import retrofit2.b.t;

import rx.c_2;

public interface AccountApi {

	//Account
	@f(a = "get_curr_user")
	c_2<User> getCurrentUser();// 获取当前用户信息

	@f(a = "get_a_user")
	c_2<User> getUser(@t(a = "uid") String uid);

	@f(a = "check_mobile_check_token")
	c_2<CheckVerificationCode> checkMobileToken(@t(a = "mobile") String mobile, @t(a = "token") String token);// 检查手机验证码是否有效

	@f(a = "change_pass")
	c_2<ChangePassword> changePassword(@t(a = "old_pass") String oldPass,
									  @t(a = "new_pass") String newPass,
									  @t(a = "new_pass_again") String newPasswordAgain);// 修改旧密码

	@f(a = "reset_pass")
	c_2<ResetPassword> resetPassword(@t(a = "login") String login, @t(a = "new_pass") String newPass,
								   @t(a = "new_pass_again") String newPasswordAgain, @t(a = "token") String token);// 重置密码


	@f(a = "register")
	c_2<SimpleResponse> register(@t(a = "invite_code") String inviteCode, @t(a = "way") String way, @t(a = "login") String userName,
			@t(a = "mobile_check_code") String verificationCode, @t(a = "pass") String pass, @t(a = "pass_again") String rePass, @t(a = "display_name") String displayName);// 用户注册

	@l
	@o(a = "upload")
	c_2<UploadPicture> uploadPicture(@q v.b file);// 上传图片

	@f(a = "list_my_invited_users")
	c_2<MyInvitedUsers> listMyInvitedUsers();// 获取邀请列表

	@f(a = "gen_a_reset_pass_token_to_mobile")
	c_2<SimpleResponse> generateResetTokenToMobile(@t(a = "login") String phone);// 发送验证码到手机

	@f(a = "set_display_name")
	c_2<ChangeNickName> setDisplayName(@t(a = "display_name") String userName, @t(a = "signature") String signature);// 修改个人信息

	@f(a = "show_my_invite_code")
	c_2<MyInviteCodes> showMyInviteCodes();// 得到邀请码

	@f(a = "gen_a_reset_pass_token_to_email")
	c_2<ResetPassword> generateResetTokenToEmail(@t(a = "login") String email);// 发送验证码到邮箱

	@f(a = "set_mobile")
	c_2<SetMobile> setMobile(@t(a = "mobile") String mobile, @t(a = "token") String token);// 更改验证手机

	@f(a = "set_avatar")
	c_2<ChangeAvatar> setAvatar(@t(a = "avatar") String avatar);// 修改用户头像

	@f(a = "check_user_login")
	c_2<CheckUserName> checkUserLogin(@t(a = "login") String email);// 检测用户名可用

	@f(a = "set_signature")
	c_2<ChangeNickName> setSignature(@t(a = "signature") String signature);// 设置个人签名

	@f(a = "check_mobile")
	c_2<CheckMobile> checkMobile(@t(a = "mobile") String mobile);// 检查手机合法性

	@f(a = "gen_a_mobile_check_token")
	c_2<SimpleResponse> generateMobileCheckToken(@t(a = "mobile") String mobile);// 发送验证码（注册）

	@f(a = "check_email")
	c_2<CheckEmail> checkEmail(@t(a = "email") String email);// 检查邮箱合法性


}
