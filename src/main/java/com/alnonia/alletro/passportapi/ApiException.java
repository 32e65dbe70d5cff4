/*
 * Unchecked exception whose message is given directly or looked up from an integer code. Code 100
 * and code 101 each map to their own fixed text, and any other code, e.g. 5, falls to the default
 * unknown-error text.
 */
package com.alnonia.alletro.passportapi;

/**
 * 通用错误异常
 */
public class ApiException extends RuntimeException {

    public static final int USER_NOT_EXIST = 100;
    public static final int WRONG_PASSWORD = 101;


    public ApiException(int code){
        this(getApiExceptionMessage(code));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 返回对应的错误信息
     * @param code 错误码
     * @return 错误信息
     */
    private static String getApiExceptionMessage(int code){
        String errorMessage;
        switch(code){
            case USER_NOT_EXIST:
                errorMessage = "该用户不存在";
                break;

            case WRONG_PASSWORD:
                errorMessage = "密码错误";
                break;
            default:
                errorMessage = "未知错误";
        }
        return errorMessage;
    }
}
