/*
 * Reads the items and share parameters for a BottomSelectDialog from the fragment arguments, then
 * calls setupViews once the view exists. During onCreate it installs its own
 * OnViewChangedNotifier, registers itself on it and restores the previous notifier afterwards.
 * onViewCreated then fires that notifier, which calls onViewChanged and so setupViews.
 * BottomSelectDialogBuilder writes the argument keys that readArguments reads.
 */
package com.alnonia.alletro.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BottomSelectDialogWrapper
		extends BottomSelectDialog
		implements HasViews, OnViewChangedListener {

	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// While its own notifier is installed, registerOnViewChangedListener in initBundle
		// attaches this fragment to it; restoring the returned notifier afterwards leaves the
		// previous one in place.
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
		// Arguments are read in onCreate, before any view exists, so items and shareParams are set
		// by the time setupViews runs.
		readArguments();
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fired after super.onViewCreated, and the binding was already created in onCreateView, so
		// setupViews finds it in place.
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	private void readArguments() {
		Bundle args = getArguments();
		// A missing key leaves the field unchanged, which is null unless set earlier.
		if (args != null) {
			if (args.containsKey("DIALOG_ITEMS")) {
				// A value under this key that is not an ArrayList throws a ClassCastException
				// here.
				items = ((ArrayList<DialogItem>) args.getSerializable("DIALOG_ITEMS"));
			}
			if (args.containsKey("SHARE_PARAMS")) {
				shareParams = ((ShareParamBean) args.getSerializable("SHARE_PARAMS"));
			}
		}
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		setupViews();
	}

	/**
	 * A static helper to build the BottomSelectDialog fragment.
	 */
	public static class BottomSelectDialogBuilder
			extends FragmentBuilder<BottomSelectDialogBuilder, BottomSelectDialog> {

		/**
		 * Build a fragment instance from the builder.
		 * <p>
		 * Calls {@link android.support.v4.app.Fragment#setArguments(Bundle)} from arguments set on the builder to return the fragment.
		 *
		 * @return a new {@link BottomSelectDialog} instance.
		 */
		public BottomSelectDialog build() {

			// Returns the wrapper typed as BottomSelectDialog, so the caller gets the version that
			// reads these arguments.
			BottomSelectDialogWrapper fragment_ = new BottomSelectDialogWrapper();
			fragment_.setArguments(args);
			return fragment_;
		}

		public BottomSelectDialogBuilder setItems(ArrayList<DialogItem> items) {
			// The keys "DIALOG_ITEMS" and "SHARE_PARAMS" must match the ones in readArguments, or
			// the dialog opens with null fields.
			args.putSerializable("DIALOG_ITEMS", items);
			return this;
		}

		public BottomSelectDialogBuilder setShareParams(ShareParamBean shareParams) {
			args.putSerializable("SHARE_PARAMS", shareParams);
			return this;
		}
	}

}
