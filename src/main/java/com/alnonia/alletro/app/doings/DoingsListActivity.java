/*
 * Shows the activity list page. It binds a ListViewModel for the passed url to the layout and
 * listens for the model's open-detail event, opening DoingsDetailActivity_ with the event's string
 * as its URL. The Messenger registration and the view model are both dropped on destroy.
 */
package com.alnonia.alletro.app.doings;

import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.WebPageBinding;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.doings.ListViewModel;

public class DoingsListActivity extends BaseActivity {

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
                getSupportFragmentManager(),
                url, true);
        // 30 is the data binding variable id of the view model
        binding.setVariable(30, listViewModel);

        // Registered only after the view model exists. The lambda holds this activity, so the
        // unregister in onDestroy is what frees it from the default Messenger.
        Messenger.getDefault().register(this, ListViewModel.openDetailEvent,
                String.class, detailName -> openDetail(detailName));
    }

    private void openDetail(String detailName) {
        DoingsDetailActivity_.intentBuilder(this).setUrl(detailName).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Messenger.getDefault().unregister(this);

        if (listViewModel != null) {
            listViewModel.release();
            listViewModel = null;
        }
    }

    @Override
    public String getPageName() {
        return "DoingsListActivity";
    }
}
