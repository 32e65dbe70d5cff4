package com.alnonia.alletro.viewmodel;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.k;

import com.a.a.b.a;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.ui.ShareHelper;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.e;
import me.tatarka.bindingcollectionadapter.g;

public class BottomDialogViewModel extends BaseViewModel
{
	public static final String SELECT_ONE_EVENT = "bottom_dialog_select_one" + AlleTroApplication.EVENT_TOKEN_SUFFIX;
	public static final String DISMISS_EVENT    = "bottom_dialog_dismiss" + AlleTroApplication.EVENT_TOKEN_SUFFIX;

	public        ObservableBoolean                          hasShare     = new ObservableBoolean();
	public final ObservableField<BottomDialogItemViewModel> selectedItem = new ObservableField<>();
	public final ObservableArrayList<BaseViewModel>         items        = new ObservableArrayList<>();

	public final g<BaseViewModel> itemBinding = new g<BaseViewModel>()
	{
		@Override
		public void a(e binding, int position,
								BaseViewModel item)
		{
			binding.a(30, R.layout.item_bottom_select_dialog);
		}
	};

	public a shareWeChatCommand = new a<>(() -> {
		this.itemListener.a(BottomDialogViewModel.DISMISS_EVENT);
		if (this.shareParam != null)
		{
			ShareHelper.getInstance().share(this.shareParam, 0);
		}
	});
	public a shareWeChatMomentsCommand = new a<>(() -> {
		this.itemListener.a(BottomDialogViewModel.DISMISS_EVENT);
		if (this.shareParam != null)
		{
			ShareHelper.getInstance().share(this.shareParam, 1);
		}
	});
	public a shareQqCommand            = new a<>(() -> {
		this.itemListener.a(BottomDialogViewModel.DISMISS_EVENT);
		if (this.shareParam != null)
		{
			ShareHelper.getInstance().share(this.shareParam, 2);
		}
	});

	private com.a.a.c.a      itemListener;
	private ShareParamBean   shareParam;
	private List<DialogItem> dialogItems;

	public BottomDialogViewModel(Activity activity, k fragment,
								List<DialogItem> dialogItems, ShareParamBean shareParam,
								com.a.a.c.a itemListener)
	{
		super(activity, fragment);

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
			if ("分享".equals(item.getText()))
			{
				hasShare.set(true);
				continue;
			}
			items.add(new BottomDialogItemViewModel(activity, fragment, item, itemListener));
		}
	}
}
