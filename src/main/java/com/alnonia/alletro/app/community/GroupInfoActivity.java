/*
 * Shows a group's description in a text editor and, when editable is set, lets the user confirm
 * it. The view model is built in onLoad from groupInfo and editable, which GroupInfoActivity_
 * reads from the intent. The toolbar's complete item posts the edited text over Messenger under
 * descriptionEventKey and closes the screen.
 */
package com.alnonia.alletro.app.community;

import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.EditBarBinding;
import com.alnonia.alletro.viewmodel.group.TextInputDialogViewModel;

public class GroupInfoActivity extends BaseActivity {
    /**
     * Built with TOKEN_SUFFIX; senders and listeners have to use this same constant for the keys
     * to match.
     */
    public static final String descriptionEventKey = "GROUP_INFO_DESCRIPTION" + AlleTroApplication.TOKEN_SUFFIX;

    String groupInfo;
    boolean editable;

    private TextInputDialogViewModel viewModel;
    private EditBarBinding binding;

    @Override public void registerEvents() {
        super.registerEvents();
        super.showTitle("小组简介");
        toolbar.setOnMenuItemClickListener(menuItemListener);
    }

    @Override public void onLoad() {
        super.onLoad();
        binding = (EditBarBinding) getBinding();
        viewModel = new TextInputDialogViewModel(
                this, this,
                getSupportFragmentManager(),
                groupInfo, editable);
        binding.setVariable(30, viewModel);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        // Returning editable hides the whole menu when it is false, so a read-only screen has no
        // complete item.
        return editable;
    }

    private Toolbar.OnMenuItemClickListener menuItemListener = item -> {
        if (item.getItemId() == R.id.group_info_complete) {
            if (viewModel != null) {
                // The text is read from the view model at tap time. With a null view model the tap
                // neither sends nor closes.
                com.mvvm.binding.messenger.Messenger.getDefault().send(viewModel.text.get(), descriptionEventKey);
                supportFinishAfterTransition();
            }
        }
        return false;
    };

    @Override protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.release();
            viewModel = null;
        }
    }

    @Override public String getPageName() {
        return "GroupInfoActivity";
    }
}
