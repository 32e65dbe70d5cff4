/*
 * Rx map step that returns each response unchanged, but throws an ApiException built from the
 * state when the state isn't "SUCCESS". A null response passes through.
 */
package com.alnonia.alletro.passportapi;

import com.alnonia.alletro.model.response.BaseResponse;

import rx.functions.Func1;

public class ResponseChecker<T extends BaseResponse> implements Func1 {

    @Override
    public Object call(Object response) {
        return checkResponse((T) response);
    }

    public T checkResponse(T response){
        if(response != null && !"SUCCESS".equals(response.getState())) {
            throw new ApiException(response.getState());
        }
        return response;
    }

}
