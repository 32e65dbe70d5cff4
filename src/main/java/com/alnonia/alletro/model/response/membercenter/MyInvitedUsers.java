package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.BaseResponse;
import java.util.List;

/**
 * 我邀请的用户
 */
public class MyInvitedUsers extends BaseResponse {

    private List<User> invited_users;

    public List<User> getInvited_users() {
        return invited_users;
    }

}
