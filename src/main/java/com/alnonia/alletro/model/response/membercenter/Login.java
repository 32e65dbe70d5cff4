package com.alnonia.alletro.model.response.membercenter;

/**
 * Answer of passport_api/login: the logged-in user with its access_token.
 */
public class Login extends User {
}
