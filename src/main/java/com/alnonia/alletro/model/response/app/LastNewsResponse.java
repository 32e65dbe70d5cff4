/*
 * Holds one JSON "count" value, kept as the string received.
 */
package com.alnonia.alletro.model.response.app;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LastNewsResponse {

    @JsonProperty("count")
    private String count;

    public String getCount() {
        return count;
    }
}
