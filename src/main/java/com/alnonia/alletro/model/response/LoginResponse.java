/*
 * Login reply that adds the raw string carried under the JSON "data" key.
 */
package com.alnonia.alletro.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 登陆
 */

public class LoginResponse extends com.alnonia.alletro.model.response.BaseResponse {

    @JsonProperty("data")
    private String data;
	public String getData() {
		return data;
	}
	
}
