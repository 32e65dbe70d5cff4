/*
 * Holds one image view and three text views of a dialog, bound by ButterKnife.
 */
package com.alnonia.alletro.activity;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnonia.alletro.R;

class ActivityArticleDetail$ViewHolderExplainExp {
    @InjectView(R.id.iv_explain_cover)
  ImageView ivExplainCover;
    @InjectView(R.id.tv_explain_title)
  TextView tvExplainTitle;
    @InjectView(R.id.tv_explain_words)
  TextView tvExplainWords;
    @InjectView(R.id.tv_explain_close)
  TextView tvExplainClose;

      /**
       * Injection happens here, so the dialog's content view must be set with all four ids before
       * construction.
       */
      ActivityArticleDetail$ViewHolderExplainExp(Dialog holderView) {
        ButterKnife.inject(this, holderView);
    }
}
