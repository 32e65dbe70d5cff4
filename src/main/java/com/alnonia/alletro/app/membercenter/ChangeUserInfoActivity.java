/*
 * Edits the user's profile nickname. onLoad binds a NicknameViewModel, onCreateOptionsMenu
 * inflates the toolbar menu, and tapping the change_user_info item asks the view model to save the
 * profile. onDestroy releases the view model and clears it.
 */
package com.alnonia.alletro.app.membercenter;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.MemberInfoEditBinding;
import com.alnonia.alletro.viewmodel.membercenter.NicknameViewModel;

public class ChangeUserInfoActivity extends BaseActivity {
    private MemberInfoEditBinding binding32;

    private NicknameViewModel viewModel;

    /**
     * Clicks are ignored while viewModel is null, which is the case before onLoad and after
     * onDestroy. Returning false reports the click as not consumed.
     */
    private Toolbar.OnMenuItemClickListener menuItemListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.change_user_info) {
                if (viewModel != null) {
                    viewModel.saveProfile();
                }
            }
            return false;
        }
    };

    @Override
    public void registerEvents() {
        super.registerEvents();
        // The title is set to empty. The toolbar listener is attached here because registerEvents
        // is called from onViewChanged, after the layout has been set.
        super.showTitle("");
        toolbar.setOnMenuItemClickListener(menuItemListener);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding32 = (MemberInfoEditBinding) getBinding();

        viewModel = new NicknameViewModel(this,this,getSupportFragmentManager());
        binding32.setVariable(30,viewModel);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_change_user_info, menu);
        return true;
    }

    @Override
    public String getPageName() {
        return "ChangeUserInfoActivity";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.release();
            // Clearing the field after release turns any later menu click into a no-op instead of
            // a call on a released view model.
            viewModel = null;
        }
    }
}
