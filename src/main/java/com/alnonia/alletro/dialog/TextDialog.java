/*
 * Shows a text in a dialog and, when autoDismiss is set, calls dismissSelf right after setting it;
 * subclasses can override dismissSelf to change how dismissal happens.
 */
package com.alnonia.alletro.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.alnonia.alletro.R;

public class TextDialog extends DialogFragment {

	TextView textView;

	String text;

	boolean autoDismiss;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(0, R.style.ShareDialogThemePushInAlphaOut);
	}

	public void showText() {
		// textView must be assigned before this call, or setText throws a NullPointerException.
		textView.setText(text);
		if (autoDismiss) {
			dismissSelf();
		}
	}

	public void dismissSelf() {
		dismiss();
	}
}
