/*
 * Shows a full-width share sheet at the bottom of the screen, driven by a ShareViewModel. The view
 * model is built from shareParams, the download and cancel visibility flags, a background color
 * and this fragment. onCreateView inflates the binding, and setupViews must run after it to create
 * the view model and bind it under variable id 30.
 */
package com.alnonia.alletro.dialog;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.binding.SettingsListBinding;
import com.alnonia.alletro.model.ShareParams;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.viewmodel.share.ShareViewModel;

public class ShareDialog extends DialogFragment {

	private ShareViewModel viewModel;
	private SettingsListBinding binding;

	ShareParams shareParams;

	/**
	 * Defaults apply when the arguments do not override them: both flags true and a color parsed
	 * from "#fafafa".
	 */
	boolean showDownload = true;

	boolean showCancel = true;

	int backgroundColor = Color.parseColor("#fafafa");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.layout_share, container, false);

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
		//设置窗口大小
		int width = DensityUtils.getScreenWidth(getActivity());
		getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
	}

	public void setupViews() {
		// Both this fragment and its fragment manager go to the view model, with the fields as
		// read from the arguments.
		viewModel = new ShareViewModel(getActivity(), this, getFragmentManager(), shareParams, showDownload, showCancel, backgroundColor);
		binding.setVariable(30, viewModel);
	}

}
