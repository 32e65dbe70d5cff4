/*
 * Holds two unread counters, attention and notice, as plain ints with getters and setters. Both
 * read 0 when never set, so 0 alone cannot tell an unset count from a real zero.
 */
package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.BaseResponse;

public class NoReadAttention extends BaseResponse {
    private int noread_attention_count;
    private int noread_notice_count;

    public int getNoread_attention_count() {
        return noread_attention_count;
    }

    public void setNoread_attention_count(int noread_attention_count) {
        this.noread_attention_count = noread_attention_count;
    }

    public int getNoread_notice_count() {
        return noread_notice_count;
    }

    public void setNoread_notice_count(int noread_notice_count) {
        this.noread_notice_count = noread_notice_count;
    }
}
