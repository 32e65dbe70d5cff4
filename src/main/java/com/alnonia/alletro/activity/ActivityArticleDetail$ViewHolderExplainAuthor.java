/*
 * Holds the cover image view and the title, words and close text views of a dialog.
 */
package com.alnonia.alletro.activity;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnonia.alletro.R;

class ActivityArticleDetail$ViewHolderExplainAuthor {
    @InjectView(R.id.iv_explain_cover)
  ImageView ivExplainCover;
    @InjectView(R.id.tv_explain_title)
  TextView tvExplainTitle;
    @InjectView(R.id.tv_explain_words)
  TextView tvExplainWords;
    @InjectView(R.id.tv_explain_close)
  TextView tvExplainClose;

      /**
       * Binding runs in the constructor, so the dialog's content must already contain all four
       * ids.
       */
      ActivityArticleDetail$ViewHolderExplainAuthor(Dialog holderView) {
        ButterKnife.inject(this, holderView);
    }
}
