package com.alnonia.alletro.model.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alnonia.alletro.R;

/**
 * Binds the four views of the star explanation dialog by id.
 */
public class AdapterComments$ViewHolderExplainUser$$ViewInjector implements ButterKnife.Injector<AdapterComments.ViewHolderExplainUser> {
    @Override
    public void inject(ButterKnife.Finder finder, final AdapterComments.ViewHolderExplainUser target, Object source) {
        View view;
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
    public void reset(AdapterComments.ViewHolderExplainUser target) {
        target.ivExplainCover = null;
        target.tvExplainTitle = null;
        target.tvExplainWords = null;
        target.tvExplainClose = null;
    }
}
