/*
 * Shows a dialog with a title, body text and cover image. fillViews copies the title, words and
 * coverRes fields into the bound views, and the close action dismisses the dialog.
 */
package com.alnonia.alletro.dialog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnonia.alletro.R;

public class ExplainDialog extends android.support.v4.app.DialogFragment {

    TextView titleView;

    TextView wordsView;

    ImageView coverView;

    int coverRes;

    String title;

    String words;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is DialogFragment.STYLE_NORMAL, so the call changes only the theme.
        setStyle(0, R.style.ShareDialogTheme);
    }

    public void fillViews() {
        titleView.setText(title);
        wordsView.setText(words);
        coverView.setImageResource(coverRes);
    }

    public void onCloseClick() {
        dismiss();
    }
}
