/*
 * Shows an ActionDialog whose layout has copy, reply and cancel controls and maps them to
 * confirm(), cancel() and dismissDialog(). A caller's ActionListener therefore gets onConfirm for
 * copy and onCancel for reply, while the cancel control closes the dialog without notifying
 * anyone. The layout is inflated here because ActionDialog supplies no view. The click handlers
 * are attached in onViewChanged, which the notifier registered in onCreate fires from
 * onViewCreated.
 */
package com.alnonia.alletro.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentItemClickDialogWrapper
		extends ActionDialog
		implements HasViews, OnViewChangedListener {

	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping in this fragment's notifier means the registration in initBundle attaches to
		// it, and onViewCreated later fires only this fragment's onViewChanged.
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
		// ActionDialog's onCreateView defers to DialogFragment, which gives no view, so the
		// dialog_comment_item_click layout is inflated here.
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.dialog_comment_item_click, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView_ = null;
	}

	private void initBundle(Bundle savedInstanceState) {
		// No arguments are read; the dialog's behaviour comes only from the listener set on it.
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		View view_tv_reply_comment_copy = hasViews.internalFindViewById(R.id.tv_reply_comment_copy);
		View view_tv_reply_comment_reply = hasViews.internalFindViewById(R.id.tv_reply_comment_reply);
		View view_bt_reply_comment_cancel = hasViews.internalFindViewById(R.id.bt_reply_comment_cancel);
		// Each control is optional: if its id is missing from the layout, that handler is simply
		// not attached.
		if (view_tv_reply_comment_copy != null) {
			view_tv_reply_comment_copy.setOnClickListener(
					new View.OnClickListener() {


						@Override
						public void onClick(View view) {
							// Copy goes through confirm(): the listener's onConfirm runs first,
							// then the dialog closes.
							CommentItemClickDialogWrapper.this.confirm();
						}
					});
		}
		if (view_tv_reply_comment_reply != null) {
			view_tv_reply_comment_reply.setOnClickListener(
					new View.OnClickListener() {


						@Override
						public void onClick(View view) {
							// Reply goes through cancel(), so onCancel is what the listener
							// receives for a reply; the dialog then closes.
							CommentItemClickDialogWrapper.this.cancel();
						}
					});
		}
		if (view_bt_reply_comment_cancel != null) {
			view_bt_reply_comment_cancel.setOnClickListener(
					new View.OnClickListener() {


						@Override
						public void onClick(View view) {
							// The cancel control only closes the dialog; neither listener method
							// is called.
							CommentItemClickDialogWrapper.this.dismissDialog();
						}
					});
		}
	}

	/**
	 * A static helper to build the ActionDialog fragment.
	 */
	public static class CommentItemClickDialogBuilder
			extends FragmentBuilder<CommentItemClickDialogBuilder, ActionDialog> {

		/**
		 * Build a fragment instance from the builder.
		 * <p>
		 * Calls {@link android.support.v4.app.Fragment#setArguments(Bundle)} from arguments set on the builder to return the fragment.
		 *
		 * @return a new {@link ActionDialog} instance.
		 */
		public ActionDialog build() {

			// Callers must still call setListener on the result, otherwise the clicks reach
			// ActionDialog's default no-op listener.
			CommentItemClickDialogWrapper fragment_ = new CommentItemClickDialogWrapper();
			fragment_.setArguments(args);
			return fragment_;
		}
	}

}
