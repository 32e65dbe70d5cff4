/*
 * Declares three Retrofit GET calls keyed by report and game_id strings. Their relative paths
 * resolve under the base URL, and each returns an unexecuted Call.
 */
package com.alnonia.alletro.api.pkinfo;

import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.match.MatchPKImageReadCallBack;
import com.alnonia.alletro.model.response.pkinfo.PKImage;
import com.alnonia.alletro.model.response.pkinfo.PKInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * page is an int and always sent. report, like the String parameters of the other two calls, is
 * dropped from the query when null.
 */
public interface PkInfoApi {
    /**
     * PK播报列表
     */
    @GET("GetGameAllDay/")
    Call<BaseListResponse<PKInfo>> loadPkInfos(@Query("page") int page , @Query("report") String report);

    /**
     * 获取比赛图片
     */
    @GET("getmatchimg/")
    Call<PKImage> loadMatchImage(@Query("report") String report , @Query("game_id") String game_id);

    /**
     * 查看比赛竞猜图数据统计
     */
    @GET("RecordViewMatchIntegral/")
    Call<MatchPKImageReadCallBack> recordMatchView(@Query("game_id") String game_id , @Query("report") String report);
}
