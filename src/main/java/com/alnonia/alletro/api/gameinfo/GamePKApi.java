/*
 * Declares two GET endpoints as a Retrofit interface: a page of game records, forty per page as
 * fixed in the path, and the image for one game, both filtered by a report value.
 */
package com.alnonia.alletro.api.gameinfo;

import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.pkinfo.PKImage;
import com.alnonia.alletro.model.response.pkinfo.PKInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GamePKApi {

    @GET("GetGameAllDay/limit=40/")
    Call<BaseListResponse<PKInfo>> pkInfo(@Query("page") int page,@Query("report") String report);

    @GET("getmatchimg/")
    Call<PKImage> pkImg(@Query("report") String report,@Query("game_id") String game_id);


}
