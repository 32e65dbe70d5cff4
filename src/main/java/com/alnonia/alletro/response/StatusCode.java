/*
 * Holds an int status code set by the constructor, with no getter.
 */
package com.alnonia.alletro.response;

public class StatusCode {

    private int code;

    public StatusCode(int code) {
        this.code = code;
    }
}
