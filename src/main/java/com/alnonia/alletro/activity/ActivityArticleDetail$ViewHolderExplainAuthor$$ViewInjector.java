/*
 * Binds the four explain-dialog views of an ActivityArticleDetail$ViewHolderExplainAuthor for
 * ButterKnife: inject looks up each id in source and stores the cast view in its field, and reset
 * clears those fields again.
 */
package com.alnonia.alletro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnonia.alletro.R;

public class ActivityArticleDetail$ViewHolderExplainAuthor$$ViewInjector implements ButterKnife.Injector<ActivityArticleDetail$ViewHolderExplainAuthor> {
    @Override
    public void inject(ButterKnife.Finder finder, final ActivityArticleDetail$ViewHolderExplainAuthor target, Object source) {
        View view;
        // findRequiredView throws if source lacks the id, and castView throws if the view has the
        // wrong type, so a layout missing any of these ids fails here.
        view = finder.findRequiredView(source, R.id.iv_explain_cover, "field 'ivExplainCover'");
        target.ivExplainCover = finder.castView(view, R.id.iv_explain_cover, "field 'ivExplainCover'");
        view = finder.findRequiredView(source, R.id.tv_explain_title, "field 'tvExplainTitle'");
        target.tvExplainTitle = finder.castView(view, R.id.tv_explain_title, "field 'tvExplainTitle'");
        view = finder.findRequiredView(source, R.id.tv_explain_words, "field 'tvExplainWords'");
        target.tvExplainWords = finder.castView(view, R.id.tv_explain_words, "field 'tvExplainWords'");
        view = finder.findRequiredView(source, R.id.tv_explain_close, "field 'tvExplainClose'");
        target.tvExplainClose = finder.castView(view, R.id.tv_explain_close, "field 'tvExplainClose'");
    }

    @Override
    public void reset(ActivityArticleDetail$ViewHolderExplainAuthor target) {
        // Nulling every field releases the holder's references to the views.
        target.ivExplainCover = null;
        target.tvExplainTitle = null;
        target.tvExplainWords = null;
        target.tvExplainClose = null;
    }
}
