/*
 * Lets the user edit a group's tags and returns the result as a message, not as an activity
 * result. The incoming tags string seeds a GroupTagsViewModel. When the complete menu item is
 * pressed, the view model's tags are joined with commas, sent through Messenger under resultKey,
 * and the screen closes.
 */
package com.alnonia.alletro.app.community;

import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.ScrollRecyclerBinding;
import com.alnonia.alletro.viewmodel.group.GroupTagsViewModel;

public class GroupTagsActivity extends BaseActivity {

    /**
     * Receivers must listen on this token: "GROUP_TAGS" followed by the suffix from
     * AlleTroApplication.
     */
    public static final String resultKey = "GROUP_TAGS" + AlleTroApplication.keySuffix;

    String tags;

    private ScrollRecyclerBinding binding;
    private GroupTagsViewModel presenter;

    @Override
    public void registerEvents() {
        super.registerEvents();
        super.showTitle("小组标签");
        // This listener only receives clicks on the complete item after onCreateOptionsMenu has
        // inflated the menu.
        toolbar.setOnMenuItemClickListener(menuListener);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (ScrollRecyclerBinding) getBinding();
        presenter = new GroupTagsViewModel(this, this, getSupportFragmentManager(), tags);
        // 30: binding variable id for the view model
        binding.setVariable(30, presenter);
    }

    // Sends the selected tags joined by commas and closes the screen
    private Toolbar.OnMenuItemClickListener menuListener = item -> {
        // The presenter check skips the work after onDestroy has released and cleared it.
        if (item.getItemId() == R.id.group_tags_complete && presenter != null) {
            StringBuilder tags = new StringBuilder();
            for (int i = 0; i < presenter.getTags().size(); i++) {
                tags.append(presenter.getTags().get(i));
                // A comma follows every entry except the last. So ["a","b","c"] becomes "a,b,c", a
                // single tag is sent alone, and an empty list sends no characters.
                if (i < presenter.getTags().size() - 1) {
                    tags.append(",");
                }
            }
            com.mvvm.binding.messenger.Messenger.getDefault().send(tags.toString(), resultKey);
            supportFinishAfterTransition();
        }
        // Returns false on every path, including after a send, so the click is reported as not
        // consumed.
        return false;
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_tags, menu);
        return true;
    }

    /**
     * presenter is cleared after release, which the menu listener's null check depends on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }

    @Override
    public String getPageName() {
        return "GroupTagsActivity";
    }
}
