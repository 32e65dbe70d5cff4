/*
 * Shows a group's members through a GroupMemberListViewModel bound to the layout. The view model
 * is built from groupMember and joinedInfo, which the launching intent fills in.
 */
package com.alnonia.alletro.app.community;

import android.view.View;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.SearchActivityBinding;
import com.alnonia.alletro.model.response.community.GroupMember;
import com.alnonia.alletro.model.response.community.IsJoinedGroups;
import com.alnonia.alletro.viewmodel.group.GroupMemberListViewModel;

public class GroupMemberActivity extends BaseActivity {

    GroupMember groupMember;
    IsJoinedGroups.JoinedInfo joinedInfo;

    private SearchActivityBinding binding;
    private GroupMemberListViewModel presenter;

    @Override
    public void registerEvents() {
        super.registerEvents();
        super.showTitle("小组成员");
        toolbar.setVisibility(View.GONE);
        // Reads the toolbar inside the binding, so onLoad must already have assigned binding.
        // Navigation from that toolbar closes the screen.
        binding.toolbar.setNavigationOnClickListener(view -> finish());
    }


    @Override
    public void onLoad() {
        super.onLoad();
        binding = (SearchActivityBinding) getBinding();
        // groupMember and joinedInfo are passed as they are, and either may be null if the intent
        // did not carry it.
        presenter = new GroupMemberListViewModel(this, this, getSupportFragmentManager(), groupMember, joinedInfo);
        // 30: binding variable id for the view model
        binding.setVariable(30, presenter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Setting the field to null after release stops a released view model from being used
            // again.
            presenter.release();
            presenter = null;
        }
    }

    @Override
    public String getPageName() {
        return "GroupMemberActivity";
    }
}
