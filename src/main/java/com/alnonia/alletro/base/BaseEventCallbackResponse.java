package com.alnonia.alletro.base;

import com.alnonia.alletro.model.response.BaseResponse;

import java.io.Serializable;

/**
 * An /api/ answer to an action that may earn community points: state 1 when it did.
 */
public class BaseEventCallbackResponse extends BaseResponse {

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
