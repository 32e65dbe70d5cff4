/*
 * A test screen for watching memory use: one button appends a new image view, filled by an
 * uncached network load, to a linear layout, and another removes that layout's first child. A
 * custom list-like layout is also bound to an adapter over placeholder comments. initData fills
 * the comments list and initViews builds the adapter from it, so the adapter receives a real list
 * only if initData has already run. Views are bound by ButterKnife in onCreate and again in
 * initViews.
 */
package com.alnonia.alletro.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.Comments;
import com.alnonia.alletro.model.adapter.AdapterComments;
import com.alnonia.alletro.widget.ImageView.RecyclerImageView;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ActivityTryAnything extends BaseActivity {
    private ActionBar actionBar;

    @InjectView(R.id.ll_try_anything)
    LinearLayout llTryAnything;

    @InjectView(R.id.b_try_anything_add)
    Button bTryAnythingAdd;

    @InjectView(R.id.b_try_anything_sub)
    Button bTryAnythingSub;

    @InjectView(R.id.iv_try_anything_1)
    RecyclerImageView ivTryAnything1;

    @InjectView(R.id.iv_try_anything_2)
    RecyclerImageView ivTryAnything2;

    @InjectView(R.id.iv_try_anything_3)
    RecyclerImageView ivTryAnything3;

    @InjectView(R.id.ll_try)
    LinearLayoutToListView llTry;

    /**
     * Raw list of Comments that stays null until initData creates it.
     */
    private ArrayList comments;
    private AdapterComments adapterComments;

    /**
     * Holds only the most recently added image view; earlier ones stay reachable only as children
     * of llTryAnything.
     */
    RecyclerImageView addedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_anything);
        ButterKnife.inject(this);
        slideIn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initViews() {
        ButterKnife.inject(this);

        actionBar = getActionBar();
        if (null != actionBar) {
            actionBar.setIcon(null);
            actionBar.setCustomView(R.layout.layout_custom_actionbar);
            // With only the custom display option set, the default title is hidden, so the title
            // text has to go on the inflated custom layout looked up below.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            TextView titleTextView = (TextView) actionBar.getCustomView().findViewById(R.id.tv_custom_actionbar_title);
            titleTextView.setText("内存优化1");
        }

        bTryAnythingAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addedImage = new RecyclerImageView(ActivityTryAnything.this);
                // NO_CACHE skips the memory cache lookup and NO_STORE keeps the result out of it,
                // so every tap decodes a fresh bitmap. The view is added straight away and the
                // image arrives asynchronously.
                Picasso.with(ActivityTryAnything.this).load("http://images.example/test_2015_12_17.png").memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).into(addedImage);
                llTryAnything.addView(addedImage);
            }
        });
        bTryAnythingSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removeViewAt on an empty layout would throw, so the guard makes extra taps a
                // no-op; index 0 removes the earliest remaining child.
                if (llTryAnything.getChildCount() > 0) {
                    llTryAnything.removeViewAt(0);
                }
            }
        });

        // The adapter receives whatever comments references at this moment, so the list has to be
        // built by initData beforehand.
        adapterComments = new AdapterComments(this, comments);
        // Item clicks are accepted but do nothing.
        adapterComments.setOnItemClickListener(new AdapterComments.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int id1, int id2) {
            }
        });
        llTry.setAdapter(adapterComments);
    }

    @Override
    public void initData() {
        comments = new ArrayList();
        // Five default-constructed Comments act as placeholder rows for the list.
        for (int i = 0; i < 5;i++){
            Comments comment = new Comments();
            comments.add(comment);
        }
    }

    @Override
    public void checkLogin() {

    }
}
