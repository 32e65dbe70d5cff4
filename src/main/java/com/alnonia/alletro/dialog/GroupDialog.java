/*
 * Shows a group invitation in a centered dialog that fits its content, using a
 * GroupInviteDialogViewModel built from the group id, invited user and dialog type fields.
 * onCreateView inflates the binding. setupViews, which must run after it, creates the view model,
 * binds it under variable id 30 and closes the dialog when the view model's cancel or confirm
 * event arrives on the default Messenger.
 */
package com.alnonia.alletro.dialog;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.community.RecommendInviteUsers;
import com.alnonia.alletro.viewmodel.group.GroupInviteDialogViewModel;

public class GroupDialog extends DialogFragment {

	/**
	 * Package-visible so GroupDialogWrapper can fill this field and the two below from fragment
	 * arguments before setupViews runs.
	 */
	String groupId;

	RecommendInviteUsers.RecommendUser inviteUser;

	int dialogType;

	private GroupInviteDialogViewModel viewModel;
	private ViewDataBinding binding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.layout_group_dialog, container, false);

		return binding.getRoot();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(0, R.style.ShareDialogTheme);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() == null) {
			return;
		}
		// Both dimensions wrap content and the window is centered, unlike the full-width bottom
		// dialogs in this package.
		int width = WindowManager.LayoutParams.WRAP_CONTENT;
		int height = WindowManager.LayoutParams.WRAP_CONTENT;
		getDialog().getWindow().setLayout(width, height);
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
	}

	public void setupViews() {
		// The view model is created here, not in onCreate, so it always gets the values read from
		// the arguments and a binding that already exists.
		viewModel = new GroupInviteDialogViewModel(getActivity(), getActivity(), getFragmentManager(), groupId, inviteUser, dialogType);
		binding.setVariable(30, viewModel);

		// Both events end in the same dismiss() call. They are registered on the shared default
		// Messenger under the activity, not on a per-dialog Messenger.
		Messenger.getDefault().register(getActivity(), GroupInviteDialogViewModel.cancelEvent, this::dismiss);
		Messenger.getDefault().register(getActivity(), GroupInviteDialogViewModel.confirmEvent, this::dismiss);
	}

}
