/*
 * Wraps the match forecast endpoints; every request goes out as a GET through the inherited get or
 * getWithParams, against the base URL BaseApi holds, since this class sets none. Calls needing
 * identity mostly attach the access token and the logged-in uid, read from AccountManager each
 * time. submitDivine sends the uid without a token, and getUserForecast takes user_id from its
 * caller. The remaining calls send only an id or nothing.
 */
package com.alnonia.alletro.newpentaq.api;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.BaseBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastInfoBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastLadderBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastListBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.LadderTabBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.MatchForecastLadder;
import com.alnonia.alletro.newpentaq.bean.match.forecast.UserForecastBean;
import com.alnonia.alletro.newpentaq.network.ContextProvider;

/**
 * 比赛预测api
 */
public class ForecastApi extends BaseApi {

    public ForecastApi(ContextProvider contextProvider) {
        super(contextProvider);
    }

    public void listForecastHome(ApiCallback<ForecastListBean> callback) {

        // The token and uid are the only fields; nothing selects a match or a page.
        RequestParams params = new RequestParams(contextRef.get());

        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        params.addFormDataPart("user_id", AccountManager.getInstance().getUser().getUid());

        getWithParams(callback, "/divine/homeTwo", params);
    }


    /**
     * All three ids are Strings sent as given, including type, which ComplaintApi sends as an int.
     */
    public void getForecastRanking(ApiCallback<ForecastLadderBean> callback, String did, String match_id, String type) {
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        params.addFormDataPart("user_id", AccountManager.getInstance().getUser().getUid());
        params.addFormDataPart("match_id", match_id);
        params.addFormDataPart("did", did);
        params.addFormDataPart("type", type);
        getWithParams(callback, "/divine/ranking", params);

    }

    /**
     * No parameters at all: neither token nor uid is sent.
     */
    public void getRankHome(ApiCallback<MatchForecastLadder> callback) {
        get(callback, "/divine/rankHome");
    }

    public void getLadderFilter(ApiCallback<LadderTabBean> callback) {
        get(callback, "/divine/filter");
    }

    /**
     * user_id comes from the caller, so any user's forecasts can be asked for, while the token is
     * still the logged-in one.
     */
    public void getUserForecast(ApiCallback<UserForecastBean> callback, String user_id) {

        RequestParams params = new RequestParams(contextRef.get());

        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        params.addFormDataPart("user_id", user_id);
        getWithParams(callback, "/divine/userhome", params);

    }

    //dsid  user_id  win_id
    public void submitDivine(ApiCallback<BaseBean> callback, String dsid, String win_id) {

        // This submission also travels as a GET; dsid and win_id pass through unchanged and no
        // token is attached.
        RequestParams params = new RequestParams(contextRef.get());

        params.addFormDataPart("user_id", AccountManager.getInstance().getUser().getUid());
        params.addFormDataPart("dsid", dsid);
        params.addFormDataPart("win_id", win_id);
        getWithParams(callback, "/divine/userdivine", params);

    }

    /**
     * Only dsid is sent, with no token or uid.
     */
    public void getForecastInfo(ApiCallback<ForecastInfoBean> callback, String dsid) {

        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("dsid", dsid);
        getWithParams(callback, "/divine/divineInfo", params);

    }

    /**
     * The callback is typed String, unlike the bean-typed calls above.
     */
    public void getChoices(ApiCallback<String> callback) {
        get(callback, "/divine/choose");
    }

}
