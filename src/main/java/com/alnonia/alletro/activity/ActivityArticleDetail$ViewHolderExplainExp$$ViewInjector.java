/*
 * Binds the four explain-dialog views of an ActivityArticleDetail$ViewHolderExplainExp for
 * ButterKnife: inject finds each id in source and assigns the cast view to its field, and reset
 * undoes that.
 */
package com.alnonia.alletro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnonia.alletro.R;

public class ActivityArticleDetail$ViewHolderExplainExp$$ViewInjector implements ButterKnife.Injector<ActivityArticleDetail$ViewHolderExplainExp> {
    @Override
    public void inject(ButterKnife.Finder finder, final ActivityArticleDetail$ViewHolderExplainExp target, Object source) {
        View view;
        // Either call throws if the id is missing from source or its view has the wrong type, so
        // an incomplete layout fails at injection.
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
    public void reset(ActivityArticleDetail$ViewHolderExplainExp target) {
        // Every field is set back to null, so the holder no longer refers to the views.
        target.ivExplainCover = null;
        target.tvExplainTitle = null;
        target.tvExplainWords = null;
        target.tvExplainClose = null;
    }
}
