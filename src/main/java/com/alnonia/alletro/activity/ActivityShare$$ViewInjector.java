/*
 * Binds the four share-sheet views of an ActivityShare by looking each one up by id in the source
 * and casting it to its field's type. reset sets those same fields back to null.
 */
package com.alnonia.alletro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

public class ActivityShare$$ViewInjector implements Injector<ActivityShare> {
    @Override
    public void inject(Finder finder, final ActivityShare target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the source, and the quoted field text
        // names the field in that failure, so the layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.ll_share_SinaWeiBo, "field 'llShareSinaWeiBo'");
        target.llShareSinaWeiBo = finder.castView(view, R.id.ll_share_SinaWeiBo, "field 'llShareSinaWeiBo'");
        view = finder.findRequiredView(source, R.id.ll_share_WeiChat, "field 'llShareWeiChat'");
        target.llShareWeiChat = finder.castView(view, R.id.ll_share_WeiChat, "field 'llShareWeiChat'");
        // The Moments row id is bound to the field llShareWeiChatComment; the two names differ, so
        // keep the id and field in step when renaming either.
        view = finder.findRequiredView(source, R.id.ll_share_WeiChatMoments, "field 'llShareWeiChatComment'");
        target.llShareWeiChatComment = finder.castView(view, R.id.ll_share_WeiChatMoments, "field 'llShareWeiChatComment'");
        view = finder.findRequiredView(source, R.id.bt_share_cancel, "field 'btShareCancel'");
        target.btShareCancel = finder.castView(view, R.id.bt_share_cancel, "field 'btShareCancel'");
    }

    @Override
    public void reset(ActivityShare target) {
        // After reset every bound field is null, so the activity no longer holds these views.
        target.llShareSinaWeiBo = null;
        target.llShareWeiChat = null;
        target.llShareWeiChatComment = null;
        target.btShareCancel = null;
    }
}
