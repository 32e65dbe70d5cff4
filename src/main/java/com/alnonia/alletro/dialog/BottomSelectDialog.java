/*
 * Shows a list of DialogItem entries at the bottom of the screen through a BottomDialogViewModel
 * and passes the chosen item to the default Messenger under ACTION_RESPONSE_KEY. onCreateView
 * inflates the binding. setupViews must run after that, because it puts the view model on the
 * binding and registers the selection and dismiss handlers on a Messenger owned by this dialog.
 * The fields items and shareParams must be filled before setupViews; BottomSelectDialogWrapper
 * reads them from the arguments.
 */
package com.alnonia.alletro.dialog;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.viewmodel.BottomDialogViewModel;

import java.util.ArrayList;

public class BottomSelectDialog extends DialogFragment {

	/**
	 * Receivers listen on this key on the default Messenger to get the selected DialogItem.
	 */
	public static final String ACTION_RESPONSE_KEY = "dialog_item_action_response" + AlleTroApplication.KEY_SUFFIX;

	ArrayList<DialogItem> items;

	ShareParamBean shareParams;

	private BottomDialogViewModel viewModel;
	private ViewDataBinding binding;

	private Messenger messenger;
	/**
	 * Set by the selection handler so that only the first selection event is acted on.
	 */
	private boolean cancelled = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.layout_bottom_select_dialog, group, false);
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
		//databinding
		messenger = new Messenger();
		viewModel = new BottomDialogViewModel(getActivity(), getFragmentManager(), items, shareParams, messenger);
		// binding is set only in onCreateView, so calling setupViews before the view exists throws
		// a NullPointerException.
		binding.setVariable(30, viewModel);
		Log.e("ContentValues", "afterViews: init");
		messenger.register(
				getActivity(),
				BottomDialogViewModel.SELECT_ONE_EVENT,
				DialogItem.class,
				i -> {
					// On the first selection the handler unregisters itself, forwards the item
					// unless its function is Cancel, and dismisses; a Cancel item closes the
					// dialog without sending a response.
					if (!cancelled) {
						Log.e("ContentValues", "afterViews: Messenger");
						messenger.unregister(getActivity(), BottomDialogViewModel.SELECT_ONE_EVENT);
						if (i.getFunction() != DialogItem.ItemFunction.Cancel) {
							Messenger.getDefault().send(i, ACTION_RESPONSE_KEY);
						}
						dismiss();
					}
					// This sits outside the if, so the flag stays true after the first event and
					// later events are ignored.
					cancelled = true;
				});

		// A DISMISS_EVENT closes the dialog without sending any response.
		messenger.register(getActivity(), BottomDialogViewModel.DISMISS_EVENT, this::dismiss);
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// An IllegalStateException from show, for example after the fragment manager has saved its
		// state, is swallowed and the dialog simply does not appear.
		try {
			super.show(manager, tag);
		} catch (IllegalStateException e) {
			// 忽略此异常
		}
	}
}
