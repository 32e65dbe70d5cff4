/*
 * Declares Retrofit calls for match schedules, results, reports, videos and club data. Every path
 * here begins with a slash, so Retrofit resolves it against the host of the base URL and drops any
 * path the base URL carries. An int parameter is always sent, while a String parameter set to null
 * is left out of the query.
 */
package com.alnonia.alletro.api.match;

import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.match.Match;
import com.alnonia.alletro.model.response.match.MatchList;
import com.alnonia.alletro.model.response.match.MatchOutsDetail;
import com.alnonia.alletro.model.response.match.MatchReport;
import com.alnonia.alletro.model.response.match.MatchScheduleDetail;
import com.alnonia.alletro.model.response.match.MatchScheduleSelect;
import com.alnonia.alletro.model.response.match.MatchVideo;
import com.alnonia.alletro.model.response.match.SpreadSchedule;
import com.alnonia.alletro.model.response.match.club.MatchClub;
import com.alnonia.alletro.model.response.match.club.MatchClubAtlas;
import com.alnonia.alletro.model.response.match.club.MatchClubDetail;
import com.alnonia.alletro.model.response.match.club.MatchClubHistory;
import com.alnonia.alletro.model.response.match.figure.Figure;
import com.alnonia.alletro.model.response.match.result.MatchResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 赛事
 */
public interface MatchApi {

    /**
     * Sends no query parameters.
     */
    @GET("/tool/apimatch/MatchAll")
    Call<MatchScheduleSelect> loadMatchSchedule();

    /**
     * year is an int, so it is always present in the query as its decimal form.
     */
    @GET("/tool/apimatch/MatchList/")
    Call<BaseListResponse<MatchList>> loadMatchList(@Query("year") int year);

    /**
     * Deprecated. loadGameVideo calls /tool/apimatch/VideoInfo with game_id alone, while this call
     * uses /apimatch/VideoInfo and also sends schedule_id.
     */
    @Deprecated
    @GET("/apimatch/VideoInfo")
    Call<MatchVideo> loadScheduleVideo(@Query("schedule_id") int schedule_id, @Query("game_id") String game_id);

    /**
     * 根据Game_id去获取视频信息
     */
    @GET("/tool/apimatch/VideoInfo")
    Call<MatchVideo> loadGameVideo(@Query("game_id") String game_id);

    /**
     * match_id and type are ints and always sent. A null last_id leaves only those two in the
     * query.
     */
    @GET("/tool//apimatch/ArticleList")
    Call<BaseListResponse<MatchReport>> loadMatchReports(@Query("last_id") String last_id, @Query("match_id") int match_id, @Query("type") int type);

    /**
     * Of the five parameters only match_id is an int. Passing null for last_id, corps_id, begin
     * and end sends just match_id.
     */
    @GET("/tool//apimatch/MatchSchedule")
    Call<SpreadSchedule> loadSpreadSchedule(@Query("last_id") String last_id, @Query("match_id") int match_id, @Query("corps_id") String corps_id, @Query("begin") String begin, @Query("end") String end);

    /**
     * tag and last_id are both Strings, so either may be null and is then omitted.
     */
    @GET("/tool/corpsgallery/")
    Call<BaseListResponse<MatchClubAtlas>> loadClubAtlas(@Query("tag") String tag, @Query("last_id") String last_id);

    /**
     * Returns the Match body directly rather than inside a BaseListResponse wrapper.
     */
    @GET("/tool//apimatch/matchviewvp/")
    Call<Match> loadMatch(@Query("match_id") int match_id);

    // 获取俱乐部列表
    @GET("/tool/CorpsList/")
    Call<BaseListResponse<MatchClub>> loadClubs(@Query("last_id") String last_id);

    // 获取赛事信息   对战赛程
    @GET("/tool//apimatch/ScheduleView")
    Call<MatchScheduleDetail> loadScheduleDetail(@Query("schedule_id") int schedule_id);

    // 获取俱乐部详情
    @GET("/tool/corpshome/")
    Call<MatchClubDetail> loadClubDetail(@Query("corps_id") String corps_id);

    // 获取赛事详情头部信息
    @GET("/tool/apimatch/matchouts")
    Call<MatchOutsDetail> loadMatchOuts(@Query("match_id") int match_id);

    // 获取俱乐部历史成绩
    @GET("/tool/corpshistory/")
    Call<MatchClubHistory> loadClubHistory(@Query("corps_id") String corps_id);

    // 获取俱乐部选手信息
    @GET("/tool/figurelist/")
    Call<Figure> loadFigures(@Query("corps_id") String corps_id);

    /**
     * 全部赛果列表
     */
    @GET("/tool/NewGetGameAllDay/")
    Call<BaseListResponse<MatchResult>> loadMatchResults(@Query("last_id") String last_id);
}
