/*
 * Fetches a list of matches with one HTTP POST and shows them in a horizontal, page-snapping
 * RecyclerViewPager whose off-centre pages are shrunk vertically. initViews creates matchList and
 * shows the loading state, initListeners hands that same list to the adapter, and initData posts
 * the request. The request's success callback parses the response into the list and notifies the
 * adapter. Because the adapter holds the list object created in initViews, initViews must run
 * before initListeners, and the list is only ever appended to, never replaced. A scroll listener
 * and a layout listener together keep the centred page at full height and its neighbours at 90%.
 */
package com.alnonia.alletro.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.kennyc.view.MultiStateView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.adapter.AdapterRecyclerMatchContainer;
import com.alnonia.alletro.model.Match;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class FragmentMatchInfo extends BaseFragment{

    /**
     * Bound by ButterKnife in onCreateView and reset to null in onDestroyView.
     */
    @InjectView(R.id.rvp_match_container) RecyclerViewPager rvpMatchContainer;
    @InjectView(R.id.multiStateView) MultiStateView multiStateView;
    private LinearLayoutManager layoutManager;
    private AdapterRecyclerMatchContainer adapter;
    /**
     * Shared with the adapter; parseMatchList appends to it in place and never clears it.
     */
    private ArrayList matchList;
    private boolean isLoading = false;

    private void parseMatchList(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            int state = jo.getInt("state");
            // Only a state of 1 switches to content and adds matches; any other state leaves the
            // view showing loading.
            if (state != 0 && 1 == state) {
                // The HTTP callback can arrive after onDestroyView has reset the injected views,
                // hence the null check.
                if(multiStateView != null) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                JSONArray ja = jo.getJSONArray("data");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject object = ja.optJSONObject(i);
                    Match match = new Match(object);
                    matchList.add(match);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, so the view stays in its loading state.
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        matchList = new ArrayList();
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void initData() {
        KJHttp client = new KJHttp();
        HttpParams params = new HttpParams();
        params.put("time", -1);
        params.put("token", "d2VuZGFjcC4zMTU4LmNudsdf");
        params.put("year", 2015);
        // A failed request changes nothing here, leaving the loading state in place.
        client.post("https://service.example/apimatch/MatchList", params, new HttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                parseMatchList(t);
            }
        });
    }

    @Override
    public void initListeners() {
        adapter = new AdapterRecyclerMatchContainer(
                rvpMatchContainer,
                matchList,
                R.layout.list_match_container);
        rvpMatchContainer.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvpMatchContainer.setLayoutManager(layoutManager);
        rvpMatchContainer.setAdapter(adapter);
        rvpMatchContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Takes every page to be as wide as the first child; padding is the gap left on
                // each side when one page is centred, e.g. a 1080 px pager with 900 px pages gives
                // padding 90.
                int childCount = rvpMatchContainer.getChildCount();
                int width = rvpMatchContainer.getChildAt(0).getWidth();
                int padding = (rvpMatchContainer.getWidth() - width) / 2;

                for (int j = 0; j < childCount; j++) {
                    View v = recyclerView.getChildAt(j);
                    //往左 从 padding 到 -(v.getWidth()-padding) 的过程中，由大到小
                    if (v.getLeft() <= padding) {
                        if (v.getLeft() >= padding - v.getWidth()) {
                            // Left of centre, height falls linearly from 1.0 to 0.9 as the page
                            // moves one page width left: with padding 90 and width 900, left 90
                            // gives 1.0, left -360 gives 0.95 and left -810 gives 0.9.
                            v.setScaleY(1 - (padding - v.getLeft()) * 1f / v.getWidth() * 0.1f);
                        } else {
                            v.setScaleY(1 - 0.1f);
                        }
                    } else {
                        //往右 从 padding 到 recyclerView.getWidth()-padding 的过程中，由小到大
                        if (v.getLeft() <= recyclerView.getWidth() - padding) {
                            // Right of centre, height falls from 1.0 at left = padding to 0.9 at
                            // left = pager width - padding: with the numbers above, left 90 gives
                            // (1080-90-90)/900*0.1+0.9 = 1.0 and left 990 gives 0.9.
                            v.setScaleY((recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth() * 0.1f + 0.9f);
                        } else {
                            v.setScaleY(0.9f);
                        }
                    }
                }

            }
        });

        rvpMatchContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Sets the initial shrink before any scroll happens: with fewer than three
                // children the first is taken as centred and only the second is shrunk; otherwise
                // the first and third flank the centred second.
                if (rvpMatchContainer.getChildCount() < 3) {
                    if (rvpMatchContainer.getChildAt(1) != null) {
                            rvpMatchContainer.getChildAt(1).setScaleY(0.9f);
                    }
                } else {
                    if (rvpMatchContainer.getChildAt(0) != null) {
                        rvpMatchContainer.getChildAt(0).setScaleY(0.9f);
                    }
                    if (rvpMatchContainer.getChildAt(2) != null) {
                        rvpMatchContainer.getChildAt(2).setScaleY(0.9f);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_info, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isLoading = false;
    }
}
