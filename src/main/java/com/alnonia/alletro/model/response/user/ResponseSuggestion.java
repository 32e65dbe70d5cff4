/*
 * Reply to a submitted suggestion: BaseResponse plus the JSON data value kept as a single string,
 * read through getData().
 */
package com.alnonia.alletro.model.response.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.BaseResponse;

/**
 * @描述 用于提交建议
 */
public class ResponseSuggestion extends BaseResponse {
    @JsonProperty(value = "data")
    String data;

    public String getData() {
        return data;
    }
}
