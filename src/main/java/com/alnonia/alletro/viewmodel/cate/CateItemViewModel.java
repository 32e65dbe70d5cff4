/*
 * View model for one category card. It copies the name, description, icon and background from a
 * LeftMenuItem into bindable fields, and opens the article list for that item through openCommand.
 */
package com.alnonia.alletro.viewmodel.cate;

import android.app.Activity;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.app.article.ArticleListActivity_;
import com.alnonia.alletro.model.leftmenu.LeftMenu_1_5.LeftMenuItem;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class CateItemViewModel extends BaseViewModel{
    public final ObservableField<String> cateName = new ObservableField<>();
    public final ObservableField<String> describe = new ObservableField<>();
    public final ObservableField<Uri> iconUri = new ObservableField<>();
    public final ObservableField<Uri> backgroundUri = new ObservableField<>();
    /**
     * openCommand does nothing if the view model was built with a null item.
     */
    public final Command openCommand = new Command(() -> {
        if (this.menuItem != null){
            ArticleListActivity_.intent(activityRef.get()).putCateItem(this.menuItem).start();
        }
    });

    private LeftMenuItem menuItem;

    public CateItemViewModel(Activity activity, FragmentManager fragment, LeftMenuItem item){
        super(activity, fragment);

        // A null item leaves every field empty and menuItem null.
        if (item == null){
            return;
        }
        this.menuItem = item;
        populateFields();
    }

    private void populateFields() {
        cateName.set(menuItem.getCateName());
        describe.set(menuItem.getDescribe());
        // Icon and background URIs are parsed only from non-empty strings, so empty values leave
        // the fields null rather than holding an empty Uri.
        if (!TextUtils.isEmpty(menuItem.getIcon())){
            iconUri.set(Uri.parse(menuItem.getIcon()));
        }
        if (!TextUtils.isEmpty(menuItem.getBackgroundFollow())){
            backgroundUri.set(Uri.parse(menuItem.getBackgroundFollow()));
        }
    }

}
