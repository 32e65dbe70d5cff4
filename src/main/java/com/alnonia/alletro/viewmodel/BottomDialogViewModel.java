/*
 * Builds the model behind a bottom dialog. Each DialogItem except one whose text is 分享 becomes a
 * BottomDialogItemViewModel in items, and a separate Cancel row is held in selectedItem. A 分享
 * entry instead turns on hasShare so that the share commands are shown. Row clicks and share
 * commands reach the caller only through the Messenger passed in, using the two event keys
 * declared here.
 */
package com.alnonia.alletro.viewmodel;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.ui.ShareHelper;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

public class BottomDialogViewModel extends BaseViewModel
{
	/**
	 * Row clicks send this key with the chosen DialogItem; the share commands send DISMISS_EVENT
	 * with no payload.
	 */
	public static final String SELECT_ONE_EVENT = "bottom_dialog_select_one" + AlleTroApplication.EVENT_TOKEN_SUFFIX;
	public static final String DISMISS_EVENT    = "bottom_dialog_dismiss" + AlleTroApplication.EVENT_TOKEN_SUFFIX;

	public        ObservableBoolean                          hasShare     = new ObservableBoolean();
	public final ObservableField<BottomDialogItemViewModel> selectedItem = new ObservableField<>();
	public final ObservableArrayList<BaseViewModel>         items        = new ObservableArrayList<>();

	/**
	 * Every row uses the same layout, whatever its position or type.
	 */
	public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>()
	{
		@Override
		public void select(ItemView binding, int position,
								BaseViewModel item)
		{
			binding.set(30, R.layout.item_bottom_select_dialog);
		}
	};

	/**
	 * Each share command first sends DISMISS_EVENT so the dialog closes, then shares only if a
	 * ShareParamBean was given. The three commands differ only in the integer passed to
	 * ShareHelper: 0, 1 or 2.
	 */
	public Command shareWeChatCommand = new Command<>(() -> {
		this.itemListener.send(BottomDialogViewModel.DISMISS_EVENT);
		if (this.shareParam != null)
		{
			ShareHelper.getInstance().share(this.shareParam, 0);
		}
	});
	public Command shareWeChatMomentsCommand = new Command<>(() -> {
		this.itemListener.send(BottomDialogViewModel.DISMISS_EVENT);
		if (this.shareParam != null)
		{
			ShareHelper.getInstance().share(this.shareParam, 1);
		}
	});
	public Command shareQqCommand            = new Command<>(() -> {
		this.itemListener.send(BottomDialogViewModel.DISMISS_EVENT);
		if (this.shareParam != null)
		{
			ShareHelper.getInstance().share(this.shareParam, 2);
		}
	});

	private com.mvvm.binding.messenger.Messenger      itemListener;
	private ShareParamBean   shareParam;
	private List<DialogItem> dialogItems;

	public BottomDialogViewModel(Activity activity, FragmentManager fragment,
								List<DialogItem> dialogItems, ShareParamBean shareParam,
								com.mvvm.binding.messenger.Messenger itemListener)
	{
		super(activity, fragment);

		// With no items, the constructor returns before storing the listener or the share params,
		// so items stays empty and hasShare stays false.
		if (dialogItems == null || dialogItems.isEmpty())
		{
			return;
		}

		this.itemListener = itemListener;
		this.shareParam = shareParam;
		this.dialogItems = dialogItems;
		selectedItem.set(new BottomDialogItemViewModel(activity, fragment,
				new DialogItem(DialogItem.ItemFunction.Cancel), itemListener));
		for (DialogItem item : dialogItems)
		{
			// A share entry never becomes a row; it only sets hasShare, and several such entries
			// still give one flag.
			if ("分享".equals(item.getText()))
			{
				hasShare.set(true);
				continue;
			}
			items.add(new BottomDialogItemViewModel(activity, fragment, item, itemListener));
		}
	}
}
