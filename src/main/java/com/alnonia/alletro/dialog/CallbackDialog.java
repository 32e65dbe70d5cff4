/*
 * Shows the text passed as the "TXT" fragment argument in a dialog and closes the dialog on its
 * own about one second after its views are bound.
 */
package com.alnonia.alletro.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.alnonia.alletro.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_callback)
public class CallbackDialog extends DialogFragment {
    @ViewById(R.id.tv_call_back)
    TextView textView;
    @FragmentArg("TXT")
    String text;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ShareDialogThemePushInAlphaOut);
    }
    @AfterViews
    public void afterViews(){
        textView.setText(text);
        // Called once the views are bound, so the one-second timer starts only after the text is
        // shown.
        dissmss();
    }

    /**
     * Runs on the main thread after 1000 ms. It is skipped if the fragment is detached by then,
     * and dismissAllowingStateLoss lets the dismissal go ahead even after the activity has saved
     * its state.
     */
    @UiThread(delay = 1000)
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void dissmss(){
        dismissAllowingStateLoss();
    }
}
