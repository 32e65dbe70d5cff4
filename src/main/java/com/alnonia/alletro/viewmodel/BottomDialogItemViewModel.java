/*
 * View model for one row of a bottom selection dialog. The constructor copies a DialogItem's text,
 * icon and colour into bindable fields, and a click sends the item to the dialog's messenger under
 * BottomDialogViewModel.SELECT_ONE_EVENT.
 */
package com.alnonia.alletro.viewmodel;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class BottomDialogItemViewModel extends BaseViewModel
{
	public final ObservableField<String> text = new ObservableField<>();
	public final ObservableInt textColor = new ObservableInt(Color.parseColor("#333333"));
	public final ObservableInt iconResId = new ObservableInt();
	public final ObservableBoolean hasIcon = new ObservableBoolean();
	/**
	 * A null item is replaced with a Cancel item before sending, so a listener receives a
	 * DialogItem. When the constructor was given a null item, the listener also stays null and
	 * nothing is sent.
	 */
	public final Command clickCommand = new Command<>(() -> {
		if (this.dialogItem == null)
		{
			this.dialogItem = new DialogItem(DialogItem.ItemFunction.Cancel);
		}
		if (this.itemListener != null)
		{
			this.itemListener.send(this.dialogItem, BottomDialogViewModel.SELECT_ONE_EVENT);
		}
	});

	private DialogItem          dialogItem;
	private com.mvvm.binding.messenger.Messenger itemListener;

	public BottomDialogItemViewModel(Activity activity, FragmentManager fragment, DialogItem dialogItem,
									com.mvvm.binding.messenger.Messenger itemListener)
	{
		super(activity, fragment);

		// Returning here leaves empty text, colour #333333, no icon and no listener.
		if (dialogItem == null)
		{
			return;
		}

		this.dialogItem = dialogItem;
		this.itemListener = itemListener;

		if (!TextUtils.isEmpty(dialogItem.getText()))
		{
			text.set(dialogItem.getText());
		}
		if (!TextUtils.isEmpty(dialogItem.getIcon()))
		{
			// The icon string is parsed as a URI whose last path segment must be an integer
			// resource id, so a URI ending in /42 gives 42. Any other ending makes parseInt throw
			// NumberFormatException.
			iconResId.set(Integer.parseInt(Uri.parse(dialogItem.getIcon()).getLastPathSegment()));
			hasIcon.set(true);
		}
		if (!TextUtils.isEmpty(dialogItem.getTextColor()))
		{
			textColor.set(Color.parseColor(dialogItem.getTextColor()));
		}
		// This check runs after the item's own colour is applied, so a row whose text is exactly
		// 取消 ends up grey #999999 even if the item set a colour.
		if ("取消".equals(text.get()))
		{
			textColor.set(Color.parseColor("#999999"));
		}
	}
}
