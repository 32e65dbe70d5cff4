/*
 * A comment dialog with a title and an input box, styled with ShareDialogTheme; the cancel button
 * closes it.
 */
package com.alnonia.alletro.fragment.article;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.alnonia.alletro.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 文章评论
 */
@EFragment(R.layout.activity_comment)
public class ArticleCommentDialog extends DialogFragment {
    @ViewById(R.id.tv_articleDetail_title)
    TextView tvCommentTitle;
    @ViewById(R.id.et_articleDetail_commentsContent)
    EditText etComment;

    @Click(R.id.rl_article_comment_post)
    public void post(){

    }

    @Click(R.id.rl_comment_cancel)
    public void cancel(){
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL. The theme is set in onCreate, before the dialog
        // is built.
        setStyle(0, R.style.ShareDialogTheme);
    }
}
