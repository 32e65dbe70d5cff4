/*
 * Declares the match endpoints as a Retrofit interface: the match list for a year, match detail,
 * schedules, schedule detail, videos and reports. The list calls take a last_id string alongside
 * int ids.
 */
package com.alnonia.alletro.api.match;

import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.match.Match;
import com.alnonia.alletro.model.response.match.MatchList;
import com.alnonia.alletro.model.response.match.MatchReport;
import com.alnonia.alletro.model.response.match.MatchSchedule;
import com.alnonia.alletro.model.response.match.MatchScheduleDetail;
import com.alnonia.alletro.model.response.match.MatchVideo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MatchClient {

    /**
     * Every path in this interface starts with a slash, so Retrofit resolves it against the host
     * root and drops any path part of the base URL.
     */
    @GET("/apimatch/MatchList/")
    Call<BaseListResponse<MatchList>> GetMatchList(@Query("year") int year);

    @GET("/apimatch/matchviewvp/")
    Call<Match> matchDetail(@Query("match_id") int match_id);

    @GET("/apimatch/MatchSchedule")
    Call<BaseListResponse<MatchSchedule>> matchSchedule(@Query("last_id") String last_id,@Query("match_id") int match_id,@Query("corps_id") int corps_id);

    @GET("/apimatch/ScheduleView")
    Call<MatchScheduleDetail> matchScheduleDetail(@Query("schedule_id") int schedule_id);

    @GET("/apimatch/VideoList")
    Call<BaseListResponse<MatchVideo>> matchVideo(@Query("last_id") String last_id,@Query("match_id") int match_id);

    @GET("/apimatch/ArticleList")
    Call<BaseListResponse<MatchReport>> matchReport(@Query("last_id") String last_id,@Query("match_id") int match_id);
}
