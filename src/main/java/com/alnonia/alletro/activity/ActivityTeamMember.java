/*
 * Shows a vertical list titled LGD in which double-tapping the action bar scrolls back to the top.
 * initData fills items with thirty placeholder strings. initViews passes items, as it stands at
 * that moment, to a RecyclerAdapter using the list_team_member row layout, so initData has to run
 * before initViews. onCreate sets the layout, binds the views and starts the slide-in animation.
 */
package com.alnonia.alletro.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.util.MessageUtil;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.adapter.RecyclerAdapter;
import com.alnonia.alletro.model.adapter.ZBaseRecyclerAdapter;

import java.util.ArrayList;

public class ActivityTeamMember extends BaseActivity {
    /**
     * Row data for the adapter; null until initData fills it.
     */
    private ArrayList items;
    private LinearLayoutManager layoutManager;
    private RecyclerAdapter adapter;

    /**
     * Times of the latest and the previous action bar click, in milliseconds; both start at 0.
     */
    private long lastClickTime;
    private long previousClickTime;

    @InjectView(R.id.rv_team_member_content)
    RecyclerView rvTeamMemberContent;
    @InjectView(R.id.tv_custom_actionbar_title)
    TextView tvCustomActionbarTitle;
    @InjectView(R.id.rl_custom_actionbar_container)
    RelativeLayout rlCustomActionbarContainer;

    @Override
    public void initViews() {
        tvCustomActionbarTitle.setText("LGD");
        rlCustomActionbarContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTopOnDoubleClick();
            }
        });

        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rvTeamMemberContent.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout for them.
        rvTeamMemberContent.setHasFixedSize(true);
        adapter = new RecyclerAdapter(rvTeamMemberContent, items, R.layout.list_team_member);
        rvTeamMemberContent.setAdapter(adapter);
        // Item clicks only log the position.
        adapter.setOnItemClickListener(new ZBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                MessageUtil.log("Click:" + position);
            }
        });
    }

    /**
     * Each click moves lastClickTime into previousClickTime and records the current time. Two
     * clicks less than 1000 ms apart scroll to row 0. For example, clicks at 5000 and 5600 give
     * 600, so the list scrolls; a third click at 6800 gives 1200, so it does not. The first click
     * ever is compared with 0 and never qualifies.
     */
    final void scrollToTopOnDoubleClick() {
        previousClickTime = lastClickTime;
        lastClickTime = System.currentTimeMillis();
        if (lastClickTime - previousClickTime < 1000) {
            rvTeamMemberContent.scrollToPosition(0);
        }
    }

    @Override
    public void initData() {
        items = new ArrayList();
        for (int i = 0; i < 30; i++) {
            String s = "hello" + i;
            items.add(s);
        }
    }

    @Override
    public void back(View v) {
        super.back(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_member);
        ButterKnife.inject(this);
        slideIn();
    }

    @Override
    public void checkLogin() {
        // adapter is only set in initViews, so this must not run before it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
