/*
 * Shows one category's article list in a ListView with pull-to-refresh and load-more, fed either
 * by a cache in SharedPreferences or by paged HTTP requests. Responses from requestArticles or
 * from the helper's message channel go through parseArticleList into pendingArticles. A handler
 * message then calls loadNextPage, which moves up to 20 items into the displayed articles list and
 * writes this category's capped raw items back to the cache. initViews and initListeners must both
 * run before initData, since loadLocalCache uses the lists, preferences, state view, refresh
 * layout and adapter they set up. Reading positions per article are kept in a separate preference
 * entry, handed to the detail screen and updated from its result.
 */
package com.alnonia.alletro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.common.util.MessageUtil;
import com.kennyc.view.MultiStateView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.util.ActivityCallback;
import com.alnonia.alletro.util.DateFormatter;
import com.alnonia.alletro.util.NetworkUtils;
import com.alnonia.alletro.util.ResourceLoader;
import com.alnonia.alletro.activity.ActivityArticleDetail;
import com.alnonia.alletro.model.Article;
import com.alnonia.alletro.model.UserInfo;
import com.alnonia.alletro.model.adapter.ArticleListAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class FragmentOtherArticle extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, ActivityCallback {

    /**
     * Cache entries for every category, keyed by the category id as a string, each a JSON array of
     * raw article objects.
     */
    private JSONObject localArticleCache;
    /**
     * This category's raw items; parseArticleList stops adding at 40, two pages of 20.
     */
    private JSONArray localArticles;
    private ArticleListAdapter adapter;
    private ListView listView;
    private ArrayList tempList;
    private UserInfo userInfo;

    /**
     * articles is what the adapter displays; pendingArticles holds parsed items not yet moved into
     * it by loadNextPage.
     */
    ArrayList articles, pendingArticles;
    MultiStateView stateView;
    BGARefreshLayout refreshLayout;
    /**
     * Time of the last refresh in seconds, read from preferences with a fixed default when none
     * was stored.
     */
    private long updateTime;
    long currentTime;
    /**
     * Maps an article id, as a string, to the last scrollY reported by the detail screen.
     */
    JSONObject scrollPositions;

    //通过cateId加载不同文章
    int cateId = -1,
        //当前所在页数
        page = 1;

    //文章列表分页加载控制变量
    boolean isRequesting = false, isRefreshing = false;
    //文章列表打开详情页控制变量和被点击项目
    boolean isDetailOpened = false;
    /**
     * Index into articles of the item opened, with the list header already subtracted; -1 before
     * any click.
     */
    int clickedPosition = -1;
    //是否是第一次加载数据
    private boolean firstLoad = true;
    //是否读取到本地缓存
    boolean hasLocalCache = false;
    //是否在后台读取下一页数据中
    boolean isLoadingMore = false;
    /**
     * Whole cached pages: localArticles.length() / 20, so 40 items give 2 and 39 give 1;
     * parseArticleList resets it to 0 on refresh.
     */
    int totalPages = 0;

    /**
     * Results reach the UI only through handler messages, because this runs on the HTTP callback
     * or the message channel. State 0 sends 2336 with no obj, which the handler ignores. Parse
     * errors send 2336 with the network error text.
     */
    private void parseArticleList(String json) {
        Message msg = handler.obtainMessage();
        try {
            JSONObject jsonObject = new JSONObject(json);
            int state = jsonObject.getInt("state");
            if (state == 0) {
                //没有新的文章列表项目
                isRequesting = false;
                msg.what = 2336;
                handler.sendMessage(msg);
            } else {
                JSONArray jArray = jsonObject.getJSONArray("data");
                // On the first response after a pull-to-refresh, everything shown, pending and
                // cached is dropped; page becomes 0 so that loadNextPage's increment brings it
                // back to 1.
                if (isRefreshing) {
                    articles.clear();
                    pendingArticles.clear();
                    tempList.clear();
                    localArticles = new JSONArray("[]");
                    totalPages = 0;
                    page = 0;
                    isRefreshing = false;
                }
                isRequesting = false;
                //解析原始json
                for (int i = 0; i < jArray.length(); i++) {
                    //如果缓存的文章没有超过40篇，加入到缓存列表中
                    if (localArticles.length() < 40) {
                        localArticles.put(jArray.get(i));
                    }
                    Article article = new Article();
                    article.initArticleList((JSONObject) jArray.get(i));
                    pendingArticles.add(article);
                }
                // The handler then shows the next 20 pending items, or the empty state if both
                // lists are empty.
                msg.what = 2335;
                handler.sendMessage(msg);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            //获取加载文章列表项目失败
            isRequesting = false;
            msg.obj = "连接失败,请检查网络.";
            msg.what = 2336;
            handler.sendMessage(msg);
        }
    }

    /**
     * Setting isLoadingMore stops onBGARefreshLayoutBeginLoadingMore from serving the remaining cached pages.
     */
    private void requestArticles(int paging) {
        // isRequesting stays true until the response is parsed or the request fails; the refresh
        // loop waits on it before asking for the next page.
        isRequesting = true;
        isLoadingMore = true;
        KJHttp client = new KJHttp();
        HttpParams params = new HttpParams();
        params.put("time", -1);
        params.put("token", "d2VuZGFjcC4zMTU4LmNudsdf");
        // The user id is sent only for a logged-in session.
        if(userInfo != null && userInfo.isLoggedIn()){
            params.put("user_id", userInfo.getUserId());
        }
        params.put("page", paging);
        // The limit of 20 matches the page size loadNextPage moves at a time.
        params.put("limit", 20);
        // Category 0 asks only for today's items, category 8 sends a tag instead of today and cid,
        // and every other id is sent as cid with today. Category 5 is rewritten to 146 in the
        // field itself, so later requests and the cache and scroll-record keys use 146 too.
        if (cateId != 0) {
            if (cateId == 5) {
                cateId = 146;
            }
            if (cateId == 8) {
                params.put("tag", "s5");
            } else {
                params.put("today", 1);
                params.put("cid", cateId);
            }
        } else {
            params.put("today", 1);
        }
        client.post("https://service.example/api/articlelist", params, new HttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A failure shows the error view, whose retry button asks for the same page again.
                super.onFailure(errorNo, strMsg);
                //获取加载文章列表项目失败
                isRequesting = false;
                showNetworkError();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                parseArticleList(t);
            }
        });
    }


    private void initRefreshLayout(BGARefreshLayout layout) {
        // 为BGARefreshLayout设置代理
        refreshLayout = (BGARefreshLayout) getView().findViewById(R.id.rl_articleList_refresh);
        // Makes the two onBGARefreshLayout methods below receive pull-to-refresh and load-more
        // events; needs getView(), so it can only run after onCreateView.
        refreshLayout.setDelegate(this);
        // 设置下拉刷新样式
        //设置加载的style
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // 设置是否显示上拉加载更多的视图
        refreshLayout.setIsShowLoadingMoreView(true);
        // 设置正在加载更多时的文本
        refreshViewHolder.setLoadingMoreText("正在加载...");
    }

    private boolean isCacheExpired() {
        // The cache counts as expired when getTimeDifference reports more than 1 between the
        // current and the stored update time, both held in seconds.
        return DateFormatter.getTimeDifference(currentTime, updateTime) > 1;
    }

    final void loadNextPage() {
        // Moves up to 20 items from the front of pendingArticles; with 45 pending, 20 move and 25
        // remain. page is incremented even when nothing moved.
        for (int i = 0; i < 20 && pendingArticles.size() > 0; i++) {
            articles.add(pendingArticles.remove(0));
        }
        page++;
        adapter.notifyDataSetChanged();
        // Every page shown rewrites the whole cache object, including other categories' entries.
        saveLocalCache();
    }

    final void showNetworkError() {
        stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        final View errorView = stateView.getView(MultiStateView.VIEW_STATE_ERROR);
        TextView tvError = (TextView) errorView.findViewById(R.id.tv_error);
        // Same text the handler checks for, so both error paths show one message.
        tvError.setText("连接失败,请检查网络.");
    }

    @Override
    public void initViews() {
        // A missing cate_id reads as 0; a value of -1 skips all setup, leaving the lists,
        // preferences and scroll record unset.
        cateId = getArguments().getInt("cate_id");
        if (cateId != -1) {
            userInfo = app.getSession();
            pendingArticles = new ArrayList();
            articles = new ArrayList();
            tempList = new ArrayList();
            //注册消息通道
            helper.setCallback(this);
            // One preference file is shared by all categories; per-category data is told apart by
            // keys holding cateId.
            prefs = getActivity().getSharedPreferences("AlleTro_Article_List_Cache", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            updateTime = prefs.getLong("updateTime", 1451577600);
            //获取当前刷新时间 10 位时间戳是精确到秒
            currentTime = System.currentTimeMillis() / 1000;
            try {
                // An empty entry starts an empty record; malformed stored JSON is only logged and
                // leaves scrollPositions unset.
                String str = prefs.getString("scrollArticle" + cateId, "");
                if (str.equals("")) {
                    scrollPositions = new JSONObject();
                } else {
                    scrollPositions = new JSONObject(str);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onRequestStart(int i) {

    }

    @Override
    public void onRequestResult(int source, int action, String data) {
        // 2333 is forwarded with its data to the handler; RESULT_OK runs the same parse path as an
        // HTTP success; RESULT_FAILED passes the data as the error text the handler compares
        // against its known messages.
        switch (action) {
            case 2333: {
                Message msg = handler.obtainMessage();
                msg.what = 2333;
                msg.obj = data;
                handler.sendMessage(msg);
                break;
            }
            case ResourceLoader.RESULT_OK:
                parseArticleList(data);
                break;
            case ResourceLoader.RESULT_FAILED: {
                Message msg = handler.obtainMessage();
                msg.what = 2336;
                msg.obj = data;
                handler.sendMessage(msg);
                break;
            }
        }
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Runs the whole reload off the main thread because it waits for each page's response
            // in turn.
            AsyncTask task = new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    // Set first, so that the first parsed response clears the old lists and cache
                    // before adding the new items.
                    isRefreshing = true;
                    //获取当前刷新时间 10 位时间戳是精确到秒
                    currentTime = System.currentTimeMillis() / 1000;
                    prefsEditor.putLong("updateTime", currentTime);
                    prefsEditor.apply();

                    //清空滚动记录
                    scrollPositions = new JSONObject();
                    // A refresh also drops every saved reading position for this category.
                    prefsEditor.putString("scrollArticle" + cateId, scrollPositions.toString());
                    prefsEditor.apply();

                    // Copied because parseArticleList resets totalPages to 0 during the refresh;
                    // with 2 cached pages, pages 0, 1 and 2 are requested one after another.
                    int temp = totalPages;
                    for (int i = 0; i <= temp; i++) {
                        requestArticles(i);
                        while (isRequesting) {
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    // Runs on the main thread once every page has been requested.
                    refreshLayout.endRefreshing();
                }
            };
            task.execute(new Void[0]);
        } else {
            MessageUtil.showToast("网络不可用");
            // Offline, the refresh indicator is closed at once and nothing is reloaded.
            refreshLayout.endRefreshing();
        }
    }

    @Override
    public void initData() {
        loadLocalCache();
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        boolean ableToLoadMore = false;
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // doInBackground does nothing; the decision and loading happen in onPostExecute on the
            // main thread once the task finishes.
            AsyncTask task = new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    refreshLayout.endLoadingMore();
                    // Cached pages are served only when the cache was read, no request has been
                    // made since, and page has not passed totalPages. With 40 cached items,
                    // startup shows 20 and page becomes 2; the first load-more shows the other 20
                    // and page becomes 3; the next one requests page 3.
                    if (hasLocalCache && !isLoadingMore && page <= totalPages) {
                        loadNextPage();
                    } else {
                        requestArticles(page);
                    }

                }
            };
            task.execute(new Void[0]);
            // true tells the layout loading has begun; offline it gets false and only a toast
            // appears.
            ableToLoadMore = true;
        } else {
            MessageUtil.showToast("网络不可用");
        }
        return ableToLoadMore;
    }

    @Override
    public void initListeners() {
        listView = (ListView) getView().findViewById(R.id.lv_fragmentOtherArticle);
        adapter = new ArticleListAdapter(
                listView,
                articles,
                R.layout.item_fragment_article_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // position 0 是列表头部的边距视图
                if (!isDetailOpened && position > 0) {
                    // Blocks a second detail screen until onActivityResult clears it.
                    isDetailOpened = true;
                    clickedPosition = position - 1;
                    Intent intent = new Intent(getActivity(), ActivityArticleDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("article", (Serializable) articles.get(position - 1));
                    try {
                        //如果该文章存在于滚动记录中的话，取出文章滚动记录上一次阅读位置
                        bundle.putInt("scrollY", scrollPositions.getInt(((Article) articles.get(position - 1)).get__article_id() + ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent.putExtras(bundle);
                    // The point and scrollY extras of the result are read back in
                    // onActivityResult.
                    startActivityForResult(intent, 1000);
                }
            }
        });
        // Because of this header, item positions are one higher than indexes into articles.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_article_top_margins, null);
        listView.addHeaderView(v);

        // The header is added before setAdapter, since ListView on older Android versions rejects
        // headers added after the adapter.
        listView.setAdapter(adapter);

        stateView = (MultiStateView) getView().findViewById(R.id.multiStateView);

        stateView.getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(R.id.b_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying asks for the current page, not a reload from the start.
                        requestArticles(page);
                    }
                });

        stateView.getView(MultiStateView.VIEW_STATE_EMPTY)
                .findViewById(R.id.b_reload)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestArticles(page);
                    }
                });

        //初始化下拉刷新上拉加载控制
        initRefreshLayout(refreshLayout);
    }

    public void saveLocalCache() {
        try {
            // Replaces only this category's entry, then writes the whole object back with a
            // synchronous commit.
            localArticleCache.put(cateId + "", localArticles);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        prefsEditor.putString("localArticle", localArticleCache.toString());
        if (prefsEditor.commit()) {
        }
    }

    public void loadLocalCache() {
        // Three cases start with an empty array: no stored entry, unreadable JSON, or no entry for
        // this category; in the last case other categories' entries are kept.
        String json = prefs.getString("localArticle", "");
        if (json.equals("")) {
            hasLocalCache = false;
            localArticleCache = new JSONObject();
            localArticles = new JSONArray();
        } else {
            try {
                localArticleCache = new JSONObject(json);
                try {
                    localArticles = localArticleCache.getJSONArray(cateId + "");
                    totalPages = localArticles.length() / 20;
                    hasLocalCache = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    hasLocalCache = false;
                    localArticles = new JSONArray();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                hasLocalCache = false;
                localArticleCache = new JSONObject();
                localArticles = new JSONArray();
            }
        }
        // A fresh cache shows its first 20 items at once; an expired one starts a pull-to-refresh;
        // no cache requests the current page, which is 1 at startup.
        if (hasLocalCache) {
            if (!isCacheExpired()) {
                stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                try {
                    for (int i = 0; i < localArticles.length(); i++) {
                        Article article = new Article();
                        article.initArticleList((JSONObject) localArticles.get(i));
                        pendingArticles.add(article);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadNextPage();
            } else {
                // Leads to onBGARefreshLayoutBeginRefreshing, which replaces the stale items when
                // the first page arrives.
                refreshLayout.beginRefreshing();
            }
        } else {
            requestArticles(page);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reads extras; for any result isDetailOpened is cleared afterwards so
        // another item can be opened.
        switch (resultCode) {
            case Activity.RESULT_OK:
                int point = data.getIntExtra("point", -1);
                // point updates the opened article's shown value; scrollY is saved under its id
                // for the next visit.
                if (point != -1 && clickedPosition != -1 && isDetailOpened) {
                    Article article = (Article) articles.get(clickedPosition);
                    article.set__article_point(point);
                    adapter.notifyDataSetChanged();
                }
                int scrollY = data.getIntExtra("scrollY", -1);
                if (scrollY != -1 && clickedPosition != -1 && isDetailOpened) {
                    try {
                        scrollPositions.put(((Article) articles.get(clickedPosition)).get__article_id() + "", scrollY);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    prefsEditor.putString("scrollArticle" + cateId, scrollPositions.toString());
                    prefsEditor.apply();
                }
                break;
        }
        isDetailOpened = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_other_article, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Saves this category's cache when the fragment leaves its activity.
        saveLocalCache();
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, so results
     * sent from the refresh task or callbacks are applied there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //成功获取到文章列表项目
                case 2335:
                    if (articles.isEmpty() && pendingArticles.isEmpty()){
                        stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    } else {
                        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        // Shows the next pending page; with both lists empty the empty state
                        // appears instead.
                        loadNextPage();
                    }
                    break;
                //获取文章列表失败
                case 2336:
                    // A null obj, which parseArticleList sends for state 0, changes nothing.
                    // Text other than the two known messages shows the empty state.
                    if (msg.obj != null) {
                        String err = (String) msg.obj;
                        // A timeout text only shows a toast and keeps the current view.
                        if (err.equals("连接超时,正在重试.")) {
                            Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                        } else if (err.equals("连接失败,请检查网络.")) {
                            showNetworkError();
                        } else {
                            stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }
                    break;
            }
        }
    };


}
