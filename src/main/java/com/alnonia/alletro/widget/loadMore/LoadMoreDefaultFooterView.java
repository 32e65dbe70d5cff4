/*
 * Built-in footer that inflates a layout holding a coloured container and a status text, then
 * rewrites that text from the container's callbacks. The callbacks cover pull progress, the start
 * of a load, its finish and its error. Pull progress picks one of three prompts depending on how
 * far past the footer's height the user has dragged.
 */
package com.alnonia.alletro.widget.loadMore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnonia.alletro.R;

public class LoadMoreDefaultFooterView extends RelativeLayout implements LoadMoreUIHandler {


    private RelativeLayout container;
    private TextView infoText;

    public LoadMoreDefaultFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout's views directly under it, so
        // the lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_load_more_default_footer, this);
        container = (RelativeLayout) findViewById(R.id.rv_container);
        infoText = (TextView) findViewById(R.id.tv_load_more_info);
    }

    public void setFooterColor(int color){
        container.setBackgroundColor(color);
    }

    @Override
    public void onPullProgress(LoadMoreContainer loadMoreContainer, float progress) {
        // Below 1 the footer is not yet fully exposed; from 1 up to 1.1 the pull is at most 10%
        // beyond its height; anything higher gets the third prompt.
        if (progress < 1) {
            infoText.setText("上拉加载更多...");
        } else if (progress < 1.1) {
            infoText.setText("放开加载数据...");
        } else {
            infoText.setText("够啦够啦,快松手...");
        }
    }

    @Override
    public void onLoadStart(LoadMoreContainer loadMoreContainer) {
        infoText.setText("正在加载...");
    }

    @Override
    public void onLoadFinished(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore) {
        // With more data the text is left as it is, and the next pull rewrites it.
        if (!hasMore){
            if (empty) {
                infoText.setText("暂无更多数据");
            } else {
                infoText.setText("数据加载完成");
            }
        }
    }

    @Override
    public void onLoadError(LoadMoreContainer loadMoreContainer, int errorCode, String errorMessage) {
        infoText.setText("加载出错,请重试.");
    }
}
