/*
 * Shows a screen with a black toolbar titled with the tag. Its back arrow finishes the activity,
 * and fl_container hosts an ArticleTagsFragmentBinding built for that same tag.
 */
package com.alnonia.alletro.app;

import android.graphics.Color;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.list.tags.ArticleTagsFragmentBinding;
import com.kennyc.view.MultiStateView;

public class ArticleTagsActivity extends BaseActivity{

    String title;


    public void setupViews() {
        super.registerEvents();
        // Switches straight to the content state so the hosted fragment is visible.
        setViewState(MultiStateView.VIEW_STATE_CONTENT);
        toolbar.setBackgroundColor(Color.BLACK);

        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.iv_article_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The fragment is added only when the container is empty, so a fragment restored after
        // recreation is not stacked with a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,
                    ArticleTagsFragmentBinding.builder()
                            .tag(title)
                            .build()).commit();
        }
    }

    @Override
    public String getPageName() {
        return "ArticleTagsActivity";
    }
}
