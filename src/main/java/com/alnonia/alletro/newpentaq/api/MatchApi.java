/*
 * Wraps the match-data endpoints: best and strongest teams, players, schedules, pre- and
 * post-match info, news, likes, predictions, daily and calendar views, details, scores and MVP
 * lists. Each method copies the caller's ids into form fields and passes them, with the
 * ApiCallback that receives the typed bean, to the inherited postWithParams or getWithParams. Most
 * methods never touch baseUrl, so they use whatever host it currently holds. loadMatchInfo and
 * loadGameInfo first reassign baseUrl from getBaseUrl(), and they use GET instead of POST. The
 * same idea goes under different field names from one endpoint to the next (mid or match_id, sid
 * or schedule_id), so each method's keys must match its own path.
 */
package com.alnonia.alletro.newpentaq.api;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.BaseBean;
import com.alnonia.alletro.newpentaq.bean.match.MatchInfoNewBean;
import com.alnonia.alletro.newpentaq.bean.match.MatchInfoScoreBean;
import com.alnonia.alletro.newpentaq.bean.match.MatchPlanGameInfoBean;
import com.alnonia.alletro.newpentaq.bean.match.MatchPlanInfoHeaderBean;
import com.alnonia.alletro.newpentaq.bean.match.MvpBean;
import com.alnonia.alletro.newpentaq.bean.match.SinglePlayerInfoBean;
import com.alnonia.alletro.newpentaq.bean.match.WeeklyBestGroupInfoBean;
import com.alnonia.alletro.newpentaq.bean.match.WeeklyBestGroupListBean;
import com.alnonia.alletro.newpentaq.bean.match.daily.MatchDailyBean;
import com.alnonia.alletro.newpentaq.bean.match.daily.MatchDailyCalendarBean;
import com.alnonia.alletro.newpentaq.bean.match.info.MatchDetailBean;
import com.alnonia.alletro.newpentaq.bean.match.info.MatchInfoDataBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanInfoAfterBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanInfoBeforeBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanInfoNewsBean;
import com.alnonia.alletro.newpentaq.bean.match.prediction.MatchPredictionBean;
import com.alnonia.alletro.newpentaq.bean.match.strongfight.StrongFightInfoBean;
import com.alnonia.alletro.newpentaq.bean.match.strongfight.StrongestFightListBean;
import com.alnonia.alletro.newpentaq.network.ContextProvider;

public class MatchApi extends BaseApi {
    public MatchApi(ContextProvider contextProvider) {
        super(contextProvider);
    }

    /**
     * 获取最佳战队列表
     * @param callback 回调
     * @param matchId 赛事id
     */
    public void loadThebestTeamList(ApiCallback<WeeklyBestGroupListBean> callback, String matchId) {
        RequestParams p = new RequestParams(contextRef.get());
        // The match id goes out as mid here; loadMatchScores and loadMvpList send it as match_id
        // instead.
        p.addFormDataPart("mid", matchId);
        postWithParams(callback, "/apimatch/ThebestteamList", p);
    }

    /**
     * 获取单个最佳战队周详细信息
     * @param callback 回调
     * @param matchId 赛事id
     * @param beginTime 起始时间
     * @param endTime 结束时间
     */
    public void loadWeeklyBestGroupInfo(ApiCallback<WeeklyBestGroupInfoBean> callback, String matchId, String beginTime, String endTime) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("mid", matchId);
        // The week's bounds are sent as the strings given, with no parsing or formatting, so
        // callers must pass them in the form the endpoint expects.
        p.addFormDataPart("beg_time", beginTime);
        p.addFormDataPart("end_time", endTime);
        postWithParams(callback, "/apimatch/ThebestteamInfo", p);
    }

    /**
     * 获取单个选手详情
     * @param callback 回调
     * @param gameId 比赛id
     * @param figureId 选手id
     */
    public void loadSinglePlayerInfo(ApiCallback<SinglePlayerInfoBean> callback, String gameId, String figureId) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("game_id", gameId);
        p.addFormDataPart("figure_id", figureId);
        postWithParams(callback, "/apimatch/FigureGameinfo", p);
    }

    /**
     * 获取赛程列表
     * @param callback 回调
     * @param matchId 赛事id
     * @param lastId 最后一个赛程id
     * @param lastType 最后一个赛程类型
     */
    public void loadMatchSchedule(ApiCallback<MatchPlanBean> callback, String matchId, String lastId, int lastType) {
        // Cursor paging: lastId and lastType describe the last schedule item already received, and
        // both are sent so the next page continues after it.
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("mid", matchId);
        p.addFormDataPart("last_id", lastId);
        p.addFormDataPart("last_type", lastType);
        postWithParams(callback, "/apimatch/ScheduleListinfo", p);
    }

    /**
     * 获取最强战队列表
     * @param callback 回调
     * @param matchId 赛事id
     */
    public void loadStrongestFightList(ApiCallback<StrongestFightListBean> callback, String matchId) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("mid", matchId);
        postWithParams(callback, "/apimatch/PsrListinfo", p);
    }

    /**
     * 获取最强战队详细信息 单个战队
     * @param callback 回调
     * @param matchId 赛事id
     * @param did
     * @param cpId
     */
    public void loadStrongFightInfo(ApiCallback<StrongFightInfoBean> callback, String matchId, String did, String cpId) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("mid", matchId);
        p.addFormDataPart("did", did);
        // did and cpId are passed through untouched as did and cp_id.
        p.addFormDataPart("cp_id", cpId);
        postWithParams(callback, "/apimatch/PsrFigureinfo", p);
    }

    /**
     * 加载赛程新闻
     * @param callback 回调
     * @param scheduleId 赛程Id
     */
    public void loadMatchPlanNews(ApiCallback<MatchPlanInfoNewsBean> callback, String scheduleId) {
        RequestParams p = new RequestParams(contextRef.get());
        // The schedule id is sent as sid, as in loadMatchPlanBefore and loadMatchPlanHeader;
        // loadMatchPlanAfter uses schedule_id for the same value.
        p.addFormDataPart("sid", scheduleId);
        postWithParams(callback, "/apimatch/ScheduleArticleList", p);
    }

    /**
     * 加载赛前信息
     * @param callback 回调
     * @param scheduleId 赛程Id
     */
    public void loadMatchPlanBefore(ApiCallback<MatchPlanInfoBeforeBean> callback, String scheduleId) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("sid", scheduleId);
        postWithParams(callback, "/apimatch/ScheduleInfoBefore", p);
    }

    /**
     * 加载赛后信息
     * @param callback 回调
     * @param scheduleId 赛程Id
     */
    public void loadMatchPlanAfter(ApiCallback<MatchPlanInfoAfterBean> callback, String scheduleId) {
        RequestParams p = new RequestParams(contextRef.get());
        // The key here is schedule_id, not sid, to match this endpoint.
        p.addFormDataPart("schedule_id", scheduleId);
        postWithParams(callback, "/apimatch/NewScheduleView", p);
    }

    /**
     * 赛程详情点赞
     * @param callback
     * @param matchId 赛程id
     * @param user_id 用户id
     * @param target_id 点赞战队id
     */
    public void setScheduleLike(ApiCallback<BaseBean> callback, String matchId, String user_id, String target_id) {
        RequestParams p = new RequestParams(contextRef.get());
        // The argument called matchId is sent as schedule_id, and target_id as corps_id. user_id
        // comes from the caller rather than from AccountManager, and the path sits under /website
        // rather than /apimatch.
        p.addFormDataPart("schedule_id", matchId);
        p.addFormDataPart("user_id", user_id);
        p.addFormDataPart("corps_id", target_id);
        postWithParams(callback, "/website/SetSchedulelike", p);
    }

    /**
     * 加载赛程头部数据
     * @param callback
     * @param scheduleId
     */
    public void loadMatchPlanHeader(ApiCallback<MatchPlanInfoHeaderBean> callback, String scheduleId) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("sid", scheduleId);
        postWithParams(callback, "/apimatch/GetScheduleHeader",p);
    }

    /**
     * 预测赛程接口
     * @param callback 回调
     * @param day 日期
     */
    public void loadMatchForecast(ApiCallback<MatchPredictionBean> callback, String day) {
        RequestParams p = new RequestParams(contextRef.get());
        // day is sent as given; this endpoint sends no match id.
        p.addFormDataPart("day", day);
        postWithParams(callback, "/api/forecast", p);
    }

    /**
     * 单独赛程接口
     * @param callback 回调
     * @param matchId 赛事Id
     * @param day 日期
     */
    public void loadDailyMatch(ApiCallback<MatchDailyBean> callback, String matchId, String day) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("day", day);
        // The day and the match id are both needed to choose one match's schedule for one day.
        p.addFormDataPart("mid", matchId);
        postWithParams(callback, "/api/daily", p);
    }

    /**
     * 单独赛程的历史日赛程接口
     * @param callback 回调
     * @param year 年份
     * @param month 月份
     */
    public void loadDailyCalendar(ApiCallback<MatchDailyCalendarBean> callback, String year, String month) {
        RequestParams p = new RequestParams(contextRef.get());
        // year and month are strings sent as is, so callers control their format, for example zero
        // padding.
        p.addFormDataPart("year", year);
        p.addFormDataPart("month", month);
        postWithParams(callback, "/api/calendar", p);
    }

    /**
     * 获取新闻列表
     * @param callback 回调
     * @param title
     */
    public void loadMatchDetailArticle(ApiCallback<MatchPlanInfoNewsBean> callback, String title) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("match_title", title);
        // The only request in this class that carries the access token; the article list is keyed
        // by match title, not by id.
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/apimatch/GetMatchDetailArticle", p);
    }

    /**
     * 获取赛事信息
     * @param callback 回调
     * @param matchId 赛事id
     */
    public void loadMatchDetail(ApiCallback<MatchDetailBean> callback, String matchId) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("mid", matchId);
        postWithParams(callback, "/apimatch/MatchDetailInfo", p);
    }

    /**
     * 获取赛事数据
     * @param callback 回调
     * @param matchId
     */
    public void loadMatchDetailData(ApiCallback<MatchInfoDataBean> callback, String matchId) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("mid", matchId);
        postWithParams(callback, "/apimatch/getMatchDetailData", p);
    }

    /**
     * 获取赛程信息(通用)
     * @param callback 回调
     * @param matchId 赛事id
     * @param lastId 最后赛程id
     * @param lastType 最后赛程类型
     */
    public void loadMatchScheduleTwo(ApiCallback<MatchPlanBean> callback, String matchId,  String lastId, int lastType) {
        // Same fields and values as loadMatchSchedule, sent to the ScheduleListinfoTwo path; the
        // order in which fields are added makes no difference to the request.
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("mid", matchId);
        p.addFormDataPart("last_type", lastType);
        p.addFormDataPart("last_id", lastId);
        postWithParams(callback, "/apimatch/ScheduleListinfoTwo", p);
    }

    /**
     * 获取赛事总比分
     * @param callback 回调
     * @param matchId 赛事id
     */
    public void loadMatchScores(ApiCallback<MatchInfoScoreBean> callback, String matchId) {
        RequestParams p = new RequestParams(contextRef.get());
        // This endpoint keys the match as match_id, unlike the mid used by loadMatchDetail.
        p.addFormDataPart("match_id", matchId);
        postWithParams(callback, "/apimatch/MatchOutsTwo", p);
    }

    /**
     * 获取MVP列表
     * @param callback 回调
     * @param matchId 赛事id
     */
    public void loadMvpList(ApiCallback<MvpBean> callback, String matchId) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("match_id", matchId);
        postWithParams(callback, "/apimatch/MvpList", p);
    }

    /**
     * 获取赛程及指定赛事信息
     * @param callback 回调
     * @param scheduleId 赛程id
     */
    public void loadMatchInfo(ApiCallback<MatchInfoNewBean> callback, String scheduleId) {
        // Reassigns baseUrl from getBaseUrl() before the GET. The new value persists, so MatchApi
        // calls made afterwards also use it.
        baseUrl = getBaseUrl();
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("schedule_id", scheduleId);
        getWithParams(callback, "/mobile_api/2018jan/match_info", p);
    }

    /**
     * 获取比赛详情
     * @param callback 回调
     * @param gameId 比赛id
     */
    public void loadGameInfo(ApiCallback<MatchPlanGameInfoBean> callback, String gameId) {
        // Same host reassignment and GET as loadMatchInfo, keyed by game_id.
        baseUrl = getBaseUrl();
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("game_id", gameId);
        getWithParams(callback, "/mobile_api/2018jan/game_info", p);
    }
}
