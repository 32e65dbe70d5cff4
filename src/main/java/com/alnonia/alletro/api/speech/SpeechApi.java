/*
 * Declares one Retrofit call that loads a SpeechList page. page is a String, so a null page is
 * left out of the query.
 */
package com.alnonia.alletro.api.speech;

import com.alnonia.alletro.model.response.speech.SpeechList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SpeechApi {

    @GET("Quotations/")
    Call<SpeechList> loadSpeeches(@Query("page") String page);

}
