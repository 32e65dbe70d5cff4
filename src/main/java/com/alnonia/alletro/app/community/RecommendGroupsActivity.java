/*
 * Shows the full group list through a RecommendGroupsViewModel bound to the layout. It needs no
 * launch data.
 */
package com.alnonia.alletro.app.community;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.LoadMoreListBinding2;
import com.alnonia.alletro.viewmodel.group.RecommendGroupsViewModel;

public class RecommendGroupsActivity extends BaseActivity {


    private LoadMoreListBinding2 binding;
    private RecommendGroupsViewModel presenter;


    @Override
    public void registerEvents() {
        super.registerEvents();
        super.showTitle("全部小组");
        // The title is set before the toolbar is hidden.
        hideToolbar();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (LoadMoreListBinding2) getBinding();
        // The view model gets only the activity and the fragment manager, with no extras.
        presenter = new RecommendGroupsViewModel(this, this, getSupportFragmentManager());
        // 30: binding variable id for the view model
        binding.setVariable(30, presenter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the view model and clears the field, so a destroyed instance does not keep
            // it.
            presenter.release();
            presenter = null;
        }
    }

    @Override
    public String getPageName() {
        return "RecommendGroupsActivity";
    }
}
