/*
 * Reads the group id, invited user and dialog type for a GroupDialog from the fragment arguments
 * and calls setupViews once the view exists. onCreate installs this fragment's own
 * OnViewChangedNotifier, reads the arguments, registers itself as the listener and then restores
 * the previous notifier. onViewCreated fires the notifier, which reaches onViewChanged and so
 * setupViews. GroupDialogBuilder writes the three keys that readArguments reads.
 */
package com.alnonia.alletro.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.model.response.community.RecommendInviteUsers;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupDialogWrapper
		extends GroupDialog
		implements HasViews, OnViewChangedListener {

	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// While its own notifier is installed, the registration in initBundle attaches this
		// fragment to it; the previous notifier is put back once super.onCreate returns.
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
		// Fired after the binding exists, because GroupDialog.onCreateView created it.
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	private void readArguments() {
		Bundle args = getArguments();
		// A missing key leaves the field at its default: null for groupId and inviteUser, 0 for
		// dialogType.
		if (args != null) {
			if (args.containsKey("GROUP_ID")) {
				groupId = args.getString("GROUP_ID");
			}
			if (args.containsKey("GROUP_INVITE_USER")) {
				inviteUser = ((RecommendInviteUsers.RecommendUser) args.getSerializable("GROUP_INVITE_USER"));
			}
			if (args.containsKey("GROUP_DIALOG_TYPE")) {
				dialogType = args.getInt("GROUP_DIALOG_TYPE");
			}
		}
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		setupViews();
	}

	/**
	 * A static helper to build the GroupDialog fragment.
	 */
	public static class GroupDialogBuilder
			extends FragmentBuilder<GroupDialogBuilder, GroupDialog> {

		/**
		 * Build a fragment instance from the builder.
		 * <p/>
		 * Calls {@link android.support.v4.app.Fragment#setArguments(Bundle)} from arguments set on the builder to return the fragment.
		 *
		 * @return a new {@link com.alnonia.alletro.dialog.GroupDialog} instance.
		 */
		public GroupDialog build() {

			// Returns the wrapper typed as GroupDialog, so the caller gets the version that reads
			// these arguments.
			GroupDialogWrapper fragment_ = new GroupDialogWrapper();
			fragment_.setArguments(args);
			return fragment_;
		}

		/**
		 * The keys "GROUP_ID", "GROUP_INVITE_USER" and "GROUP_DIALOG_TYPE" used by these setters
		 * must match readArguments exactly.
		 */
		public GroupDialogBuilder setGroupId(String groupId) {
			args.putString("GROUP_ID", groupId);
			return this;
		}

		public GroupDialogBuilder setInviteUser(RecommendInviteUsers.RecommendUser inviteUser) {
			args.putSerializable("GROUP_INVITE_USER", inviteUser);
			return this;
		}

		public GroupDialogBuilder setDialogType(int dialogType) {
			args.putInt("GROUP_DIALOG_TYPE", dialogType);
			return this;
		}
	}

}
