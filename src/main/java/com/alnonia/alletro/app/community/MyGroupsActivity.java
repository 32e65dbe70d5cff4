/*
 * Lists a user's groups through a MyGroupsViewModel. The same userId from the launching intent
 * also chooses the screen title.
 */
package com.alnonia.alletro.app.community;

import android.text.TextUtils;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.MatchPlanListBinding;
import com.alnonia.alletro.viewmodel.group.MyGroupsViewModel;

public class MyGroupsActivity extends BaseActivity {

    String userId;

    private MatchPlanListBinding binding;
    private MyGroupsViewModel presenter;

    @Override
    public void registerEvents() {
        super.registerEvents();
        // A null or empty userId, as when USER_ID was never passed, picks the first title. Any
        // other value picks the second.
        super.showTitle(TextUtils.isEmpty(userId) ? "我的群组" : "他的群组");
        hideToolbar();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (MatchPlanListBinding) getBinding();
        // userId goes to the view model unchanged, null included.
        presenter = new MyGroupsViewModel(this, this, getSupportFragmentManager(), userId);
        // 30: binding variable id for the view model
        binding.setVariable(30, presenter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Setting presenter to null after release stops a released view model from being
            // reached again.
            presenter.release();
            presenter = null;
        }
    }

    @Override
    public String getPageName() {
        return "MyGroupsActivity";
    }
}
