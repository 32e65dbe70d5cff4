/*
 * Shows a full-width dialog anchored to the bottom of the screen and reports the user's choice
 * through an ActionListener before closing. Callers set a listener. confirm() and cancel() call
 * the matching listener method and then dismiss(), while dismissDialog() closes without notifying
 * anyone.
 */
package com.alnonia.alletro.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.ui.DensityUtils;

public class ActionDialog extends DialogFragment {

	/**
	 * The default listener does nothing, so confirm() and cancel() can be called before
	 * setListener without a null check.
	 */
	private ActionListener listener = new ActionListener() {

		@Override
		public void onConfirm() {

		}

		@Override
		public void onCancel() {

		}
	};

	/**
	 * Passing null replaces the no-op default, and a later confirm() or cancel() would then throw
	 * a NullPointerException.
	 */
	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(0, R.style.ShareDialogTheme);
		setCancelable(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		// getDialog() is null when the fragment is not being shown as a dialog; the window sizing
		// is skipped then.
		if (getDialog() == null) {
			return;
		}
		//设置窗口大小
		int width = DensityUtils.getScreenWidth(getActivity());
		// The height wraps content; the screen width given here is replaced below by MATCH_PARENT
		// in the layout params.
		getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A transparent window leaves only the layout's own background visible.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return super.onCreateDialog(savedInstanceState);
	}

	public void confirm() {
		// The listener runs before dismiss(), while the dialog is still attached.
		listener.onConfirm();
		dismiss();
	}

	public void cancel() {
		listener.onCancel();
		dismiss();
	}

	/**
	 * Unlike confirm() and cancel(), no listener method runs.
	 */
	public void dismissDialog() {
		dismiss();
	}

	public interface ActionListener {

		void onConfirm();

		void onCancel();
	}
}
