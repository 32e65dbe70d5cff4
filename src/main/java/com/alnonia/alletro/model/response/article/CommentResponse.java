package com.alnonia.alletro.model.response.article;

import com.alnonia.alletro.model.response.BaseResponse;

import java.io.Serializable;

/**
 * 发表评论结果
 */
public class CommentResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        private int state;

        public int getIntState() {
            return state;
        }
    }
}
