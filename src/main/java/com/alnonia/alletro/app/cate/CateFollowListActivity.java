/*
 * Shows a list of followed categories, for the current user when userId is empty and for the given
 * user otherwise. userId is filled from the intent by a subclass before registerEvents and onLoad
 * read it.
 */
package com.alnonia.alletro.app.cate;

import android.text.TextUtils;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.ItemListBinding;
import com.alnonia.alletro.viewmodel.cate.FollowCatesViewModel;

public class CateFollowListActivity extends BaseActivity {
    private ItemListBinding binding;
    private FollowCatesViewModel viewModel;
    String userId;

    @Override
    public String getPageName() {
        return CateFollowListActivity.this.getClass().getSimpleName();
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        // A null or empty userId picks the first title, any other value the second.
        super.showTitle(TextUtils.isEmpty(userId) ? "我的关注" : "关注栏目");
        hideToolbar();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (ItemListBinding) getBinding();
        // userId is passed on as is, null included, so the view model decides whose follows to
        // load.
        viewModel = new FollowCatesViewModel(this, this, getSupportFragmentManager(), userId);
        binding.setViewModel(viewModel);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(viewModel != null) {
            // Nulling after release keeps a repeated onDestroy from releasing twice.
            viewModel.release();
            viewModel = null;
        }
    }
}
