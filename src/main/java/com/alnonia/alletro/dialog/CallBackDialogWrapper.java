/*
 * Shows a text message in a TextDialog, and when it dismisses itself it first waits 1200
 * milliseconds. Arguments supply the text and the autoDismiss flag. After the view exists,
 * onViewChanged finds the text view and calls showText, which sets the text and, if autoDismiss is
 * true, calls the delayed dismissSelf. The notifier swap in onCreate registers this fragment, so
 * that onViewCreated can trigger onViewChanged.
 */
package com.alnonia.alletro.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnonia.alletro.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallBackDialogWrapper
		extends TextDialog
		implements HasViews, OnViewChangedListener {

	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		initBundle(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return contentView_ == null ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		// TextDialog does not override onCreateView and DialogFragment's default gives no view, so
		// the dialog_call_back layout is inflated here.
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.dialog_call_back, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView_ = null;
		// The text view is cleared along with the content view, so no reference to the destroyed
		// layout is kept.
		textView = null;
	}

	private void initBundle(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		// Runs during onCreate, before the view exists, so text and autoDismiss are set when
		// showText is called from onViewChanged.
		readArguments();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The lookup goes through internalFindViewById, so it searches the view just returned from
		// onCreateView.
		textView = ((TextView) hasViews.internalFindViewById(R.id.tv_call_back));
		showText();
	}

	private void readArguments() {
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey("TXT")) {
				text = args.getString("TXT");
			}
			// CallBackDialogBuilder writes only "TXT", so autoDismiss stays false unless the
			// arguments carry "AUTO_DISMISS" by some other route.
			if (args.containsKey("AUTO_DISMISS")) {
				autoDismiss = args.getBoolean("AUTO_DISMISS");
			}
		}
	}

	@Override
	public void dismissSelf() {
		// The superclass dismissSelf runs inside the Runnable passed to UiThreadExecutor.runTask together with 1200L,
		// not directly in this call.
		UiThreadExecutor.runTask(
				"", new Runnable() {


					@Override
					public void run() {
						// The qualified super call reaches TextDialog.dismissSelf, which calls
						// dismiss(); calling this class's dismissSelf here instead would just
						// schedule another delayed task.
						CallBackDialogWrapper.super.dismissSelf();
					}
				}, 1200L);
	}

	/**
	 * A static helper to build the TextDialog fragment.
	 */
	public static class CallBackDialogBuilder
			extends FragmentBuilder<CallBackDialogBuilder, TextDialog> {

		/**
		 * Build a fragment instance from the builder.
		 * <p>
		 * Calls {@link android.support.v4.app.Fragment#setArguments(Bundle)} from arguments set on the builder to return the fragment.
		 *
		 * @return a new {@link TextDialog} instance.
		 */
		public TextDialog build() {

			// The wrapper is returned typed as TextDialog, so showing it gives the
			// argument-reading and delayed-dismiss behaviour.
			CallBackDialogWrapper fragment_ = new CallBackDialogWrapper();
			fragment_.setArguments(args);
			return fragment_;
		}

		public CallBackDialogBuilder setText(String text) {
			args.putString("TXT", text);
			return this;
		}
	}

}
