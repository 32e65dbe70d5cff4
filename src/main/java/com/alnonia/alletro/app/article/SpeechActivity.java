/*
 * Screen that hosts a speech list fragment under a black back-arrow toolbar and shows its content
 * state as soon as events are registered.
 */
package com.alnonia.alletro.app.article;

import android.graphics.Color;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.speech.SpeechListFragmentArgs;
import com.kennyc.view.MultiStateView;

public class SpeechActivity extends BaseActivity {
    @Override
    public String getPageName() {
        return SpeechActivity.this.getClass().getSimpleName();
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        // Switches straight to the content state, since the list fragment handles its own loading.
        setViewState(MultiStateView.VIEW_STATE_CONTENT);
        toolbar.setBackgroundColor(Color.BLACK);
        toolbar.setTitle("言论");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.iv_article_back);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        // Adds the fragment only when the container is empty, so a screen restored with its
        // fragment does not get a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, SpeechListFragmentArgs.builder().build()).commit();
        }
    }


}
