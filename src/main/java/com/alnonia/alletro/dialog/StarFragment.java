/*
 * Shows a title, a body text and an image resource, all passed as fragment arguments, in a dialog
 * that the close icon dismisses.
 */
package com.alnonia.alletro.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnonia.alletro.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_star)
public class StarFragment extends DialogFragment {

    @FragmentArg("TITLE")
    String title;

    @FragmentArg("WORDS")
    String words;

    /**
     * Holds an image resource id taken from the "CORVERRES" argument. afterViews passes it
     * straight to setImageResource.
     */
    @FragmentArg("CORVERRES")
    int corverRes;

    @ViewById(R.id.tv_explain_title)
    TextView tvTitle;

    @ViewById(R.id.tv_explain_words)
    TextView tvWords;

    @ViewById(R.id.iv_explain_cover)
    ImageView ivCorver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ShareDialogTheme);
    }

    @AfterViews
    public void afterViews() {
        // The arguments are injected before the views are bound, so all three values are already
        // set when this runs.
        tvTitle.setText(title);
        tvWords.setText(words);
        ivCorver.setImageResource(corverRes);

    }
    @Click(R.id.iv_explain_close)
    public void close() {
        dismiss();
    }
}
