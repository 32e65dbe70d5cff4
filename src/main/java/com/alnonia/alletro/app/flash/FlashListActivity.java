/*
 * Shows the tab-pager screen under a fixed title. On load it builds a HomeTabsViewModel with the
 * support fragment manager and binds it to the layout. On destroy it releases the model and clears
 * the field, so release runs at most once.
 */
package com.alnonia.alletro.app.flash;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.TabPagerBinding2;
import com.alnonia.alletro.viewmodel.flash.HomeTabsViewModel;

public class FlashListActivity extends BaseActivity {

    private TabPagerBinding2 binding;
    private HomeTabsViewModel viewModel;

    @Override
    public void registerEvents() {
        super.registerEvents();

        super.showTitle("快讯");
    }

    @Override
    public void onLoad() {
        super.onLoad();

        binding = (TabPagerBinding2) getBinding();
        viewModel = new HomeTabsViewModel(this, this, getSupportFragmentManager());
        // 30 is the data binding variable id of the view model
        binding.setVariable(30, viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (viewModel != null) {
            viewModel.release();
            viewModel = null;
        }
    }

    @Override
    public String getPageName() {
        return "FlashListActivity";
    }
}
