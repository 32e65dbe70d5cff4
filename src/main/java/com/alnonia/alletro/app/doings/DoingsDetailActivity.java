/*
 * Shows one activity page under a fixed title: when views are ready it sets the title and sends
 * the load-finished event, and on load it binds a ListViewModel for the passed url. The view model
 * is released on destroy.
 */
package com.alnonia.alletro.app.doings;

import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.WebPageBinding;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.doings.ListViewModel;

public class DoingsDetailActivity extends BaseActivity {

    /**
     * Set from the URL intent extra by the subclass before super.onCreate runs; stays null if the
     * extra is absent.
     */
    String url;

    private WebPageBinding binding;
    private ListViewModel listViewModel;

    @Override
    public void registerEvents() {
        super.registerEvents();

        super.showTitle("活动");

        Messenger.getDefault().send(BaseViewModel.loadDataFinishEvent);
    }

    @Override
    public void onLoad() {
        super.onLoad();

        binding = (WebPageBinding) getBinding();
        listViewModel = new ListViewModel(this, this,
                getSupportFragmentManager(), url, false);
        // 30 is the data binding variable id of the view model
        binding.setVariable(30, listViewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (listViewModel != null) {
            listViewModel.release();
            listViewModel = null;
        }
    }

    @Override
    public String getPageName() {
        return "DoingsDetailActivity";
    }

}
