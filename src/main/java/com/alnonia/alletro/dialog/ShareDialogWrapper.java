/*
 * Reads the share parameters, download and cancel flags and background color for a ShareDialog
 * from the fragment arguments, then calls setupViews once the view exists. onCreate installs this
 * fragment's own OnViewChangedNotifier, reads the arguments, registers itself as the listener and
 * restores the previous notifier. onViewCreated fires the notifier, which reaches onViewChanged
 * and so setupViews. ShareDialogBuilder writes only the share-parameters and download keys.
 */
package com.alnonia.alletro.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.model.ShareParams;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareDialogWrapper
		extends ShareDialog
		implements HasViews, OnViewChangedListener {

	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// While its own notifier is installed, the registration in initBundle attaches this
		// fragment to it; the previous notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		initBundle(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView and after onDestroyView.
		return contentView_ == null ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared so that lookups after the view is destroyed return null instead of searching the
		// old view.
		contentView_ = null;
	}

	private void initBundle(Bundle savedInstanceState) {
		readArguments();
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fired after ShareDialog.onCreateView has created the binding that setupViews needs.
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	private void readArguments() {
		Bundle args = getArguments();
		// A missing key keeps ShareDialog's default, for example showCancel stays true and
		// backgroundColor stays the parsed default.
		if (args != null) {
			if (args.containsKey("SHAREPARAMS")) {
				shareParams = ((ShareParams) args.getSerializable("SHAREPARAMS"));
			}
			if (args.containsKey("DOWNLOAD")) {
				showDownload = args.getBoolean("DOWNLOAD");
			}
			// ShareDialogBuilder has no setter for "CANCEL" or "BACKGROUND", so these two are only
			// read when the arguments are filled some other way.
			if (args.containsKey("CANCEL")) {
				showCancel = args.getBoolean("CANCEL");
			}
			if (args.containsKey("BACKGROUND")) {
				backgroundColor = args.getInt("BACKGROUND");
			}
		}
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		setupViews();
	}

	/**
	 * A static helper to build the ShareDialog fragment.
	 */
	public static class ShareDialogBuilder
			extends FragmentBuilder<ShareDialogBuilder, ShareDialog> {

		/**
		 * Build a fragment instance from the builder.
		 * <p/>
		 * Calls {@link android.support.v4.app.Fragment#setArguments(Bundle)} from arguments set on the builder to return the fragment.
		 *
		 * @return a new {@link com.alnonia.alletro.dialog.ShareDialog} instance.
		 */
		public ShareDialog build() {

			// Returns the wrapper typed as ShareDialog, so the caller gets the version that reads
			// these arguments.
			ShareDialogWrapper fragment_ = new ShareDialogWrapper();
			fragment_.setArguments(args);
			return fragment_;
		}

		public ShareDialogBuilder setShareParams(ShareParams shareParams) {
			args.putSerializable("SHAREPARAMS", shareParams);
			return this;
		}

		public ShareDialogBuilder setDownload(boolean download) {
			args.putBoolean("DOWNLOAD", download);
			return this;
		}
	}

}
