/*
 * Shows one group's detail page with a collapsing app bar and a bottom-dialog action menu whose
 * entries follow the user's standing in the group. The view model built in onLoad reports status
 * over Messenger. Joined and top messages rebuild menuItems from scratch. MANAGE and MASTER
 * messages record isAdmin and isOwner and, when true, patch a menu that is already built. The
 * toolbar button appends Share and sends the list under SHOW_BOTTOM_DIALOG_ACTION. Any OK activity
 * result triggers a refresh, and onDestroy releases the view model and empties the list.
 */
package com.alnonia.alletro.app.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.GroupDetailBinding;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.viewmodel.group.GroupDetailViewModel2;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;

public class GroupDetailActivity extends BaseActivity {
    /**
     * Stays 0 when the intent has no GROUP_ID, because GroupDetailActivity_ only overwrites it
     * when the key exists.
     */
    int groupId;
    private GroupDetailViewModel2 viewModel;
    private GroupDetailBinding binding;
    private ArrayList<DialogItem> menuItems;
    /**
     * Only the MASTER_ACTION and MANAGE_ACTION messages set these. Until then both are false, so a
     * menu built earlier includes Quit and leaves out Manage.
     */
    private boolean isOwner, isAdmin;
    /**
     * Every rebuild resets this, because clearing the list also drops any Share entry.
     */
    private boolean shareAdded = false;
    /**
     * Set by the first rebuild and never cleared here.
     */
    private boolean menuBuilt = false;


    @Override public void registerEvents() {
        super.registerEvents();
        // Hides the base toolbar; the binding's own toolbar becomes the support action bar
        // instead. binding is assigned only in onLoad, so this method needs onLoad to have run
        // first.
        toolbar.setVisibility(View.GONE);
        setViewState(MultiStateView.VIEW_STATE_CONTENT);

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Up navigation finishes with the shared-element transition rather than a plain finish.
        binding.toolbar.setNavigationOnClickListener((view) -> supportFinishAfterTransition());
        // menuItemListener is a field initializer, so it is already set by the time this runs.
        binding.toolbar.setOnMenuItemClickListener(menuItemListener);
        setAppBarScrollable(true);
    }

    @Override public void onLoad() {
        super.onLoad();
        binding = (GroupDetailBinding) getBinding();
        viewModel = new GroupDetailViewModel2(
                this, this,
                getSupportFragmentManager(),
                groupId);
        binding.setVariable(30, viewModel);

        // Starts with Report only. The menuBuilt flag and size() > 1 check below tell this
        // placeholder apart from a rebuilt menu.
        menuItems = new ArrayList<>();
        menuItems.add(new DialogItem(DialogItem.ItemFunction.ReportGroup));
        // JOINED and NOT_TOP both lead to the rebuild with TopGroup. TOP swaps in CancelTopGroup.
        // NOT_JOINED keeps only Manage (when admin) and Report.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, GroupDetailViewModel2.JOINED_ACTION, () -> buildOwnerMenu());
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, GroupDetailViewModel2.NOT_JOINED_ACTION, () -> buildMemberMenu());
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, GroupDetailViewModel2.TOP_ACTION, () -> buildTopMenu());
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, GroupDetailViewModel2.NOT_TOP_ACTION, () -> buildOwnerMenu());
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, GroupDetailViewModel2.MANAGE_ACTION, Boolean.class, (value) -> {
            // The flag is recorded before the check, so a later rebuild includes Manage even when
            // this message arrives first. A false value only clears the flag; an existing Manage
            // entry stays.
            isAdmin = value;
            if (value) {
                // Adds Manage only to a rebuilt menu and never twice. DialogItem has no equals,
                // so the entries are compared by function.
                boolean hasManage = false;
                for (DialogItem item : menuItems) {
                    hasManage |= DialogItem.ItemFunction.ManageGroup == item.getFunction();
                }
                // Example: a rebuilt [Quit, Top, Report] becomes [Quit, Top, Report, Manage]. On
                // the placeholder [Report] nothing is added, and the next rebuild inserts Manage
                // itself.
                if (menuBuilt && !hasManage) {
                    menuItems.add(new DialogItem(DialogItem.ItemFunction.ManageGroup));
                }
            }
        });
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, GroupDetailViewModel2.MASTER_ACTION, Boolean.class, (value) -> {
            // Recorded so that later rebuilds leave out Quit. A false value does not put back a
            // Quit that was removed.
            isOwner = value;
            if (value) {
                // The loop stops at the first QuitGroup. When there is none, index ends equal to
                // size and the bounds check skips removal. Example: [Quit, Top, Manage, Report]
                // loses position 0, while [Manage, Report] ends with index 2 and stays unchanged.
                if (menuItems.size() > 1) {
                    int index = 0;
                    for (int j = 0; j < menuItems.size(); j++) {
                        DialogItem item = menuItems.get(j);
                        if (DialogItem.ItemFunction.QuitGroup == item.getFunction()) {
                            break;
                        }
                        index++;
                    }
                    if (index >= 0 && index < menuItems.size()) {
                        menuItems.remove(index);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the list after JOINED or NOT_TOP: Quit unless owner, Top, Manage when admin, and
     * Report to close the list.
     */
    private void buildOwnerMenu() {
        menuItems.clear();
        menuBuilt = true;
        shareAdded = false;
        if (!isOwner) {
            menuItems.add(new DialogItem(DialogItem.ItemFunction.QuitGroup));
        }
        menuItems.add(new DialogItem(DialogItem.ItemFunction.TopGroup));
        if (isAdmin) {
            menuItems.add(new DialogItem(DialogItem.ItemFunction.ManageGroup));
        }
        menuItems.add(new DialogItem(DialogItem.ItemFunction.ReportGroup));
    }

    /**
     * Rebuilds the list after NOT_JOINED: no Quit or Top entry, only Manage when admin and then
     * Report.
     */
    private void buildMemberMenu() {
        menuItems.clear();
        menuBuilt = true;
        shareAdded = false;
        if (isAdmin) {
            menuItems.add(new DialogItem(DialogItem.ItemFunction.ManageGroup));
        }
        menuItems.add(new DialogItem(DialogItem.ItemFunction.ReportGroup));
    }

    /**
     * Builds the same list as buildOwnerMenu but with CancelTopGroup in place of TopGroup; it runs
     * after TOP_ACTION.
     */
    private void buildTopMenu() {
        menuItems.clear();
        menuBuilt = true;
        shareAdded = false;
        if (!isOwner) {
            menuItems.add(new DialogItem(DialogItem.ItemFunction.QuitGroup));
        }
        menuItems.add(new DialogItem(DialogItem.ItemFunction.CancelTopGroup));
        if (isAdmin) {
            menuItems.add(new DialogItem(DialogItem.ItemFunction.ManageGroup));
        }
        menuItems.add(new DialogItem(DialogItem.ItemFunction.ReportGroup));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible; its group_detail_action item is the one
        // menuItemListener handles.
        getMenuInflater().inflate(R.menu.menu_group_detail, menu);
        return true;
    }

    private Toolbar.OnMenuItemClickListener menuItemListener = (item) -> {
        if (item.getItemId() == R.id.group_detail_action) {
            // Share is appended at most once per list, so repeated taps do not stack it.
            if (!shareAdded) {
                shareAdded = true;
                menuItems.add(new DialogItem(DialogItem.ItemFunction.Share));
            }
            // Sends the whole current list, including Share and any Manage patched in, under
            // SHOW_BOTTOM_DIALOG_ACTION.
            com.mvvm.binding.messenger.Messenger.getDefault().send(menuItems, GroupDetailViewModel2.SHOW_BOTTOM_DIALOG_ACTION);
        }
        // Returning false reports the click as not handled.
        return false;
    };

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts: an OK result from any screen started here re-runs the view
        // model's refresh command.
        if (resultCode == Activity.RESULT_OK) {
            if (viewModel != null) {
                viewModel.refreshCommand.execute();
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.release();
            viewModel = null;
        }
        if (menuItems != null) {
            menuItems.clear();
        }
    }

    @Override public String getPageName() {
        return "GroupDetailActivity";
    }

    /**
     * true installs a callback whose canDrag returns false, so touches on the app bar itself
     * cannot drag it. false clears the callback and leaves the behavior's default.
     */
    private void setAppBarScrollable(boolean scrollable) {
        boolean laidOut = ViewCompat.isLaidOut(binding.appBar);
        if (scrollable) {
            // If the app bar has not been laid out yet, the change waits for the next global
            // layout pass.
            if (laidOut) {
                setAppBarBehavior(new AppBarLayout.Behavior.DragCallback() {
                    @Override public boolean canDrag(AppBarLayout appBarLayout) {
                        return false;
                    }
                });
            } else {
                binding.appBar.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override public void onGlobalLayout() {
                                // The listener removes itself on its first call, so the behavior
                                // is applied only once. removeOnGlobalLayoutListener exists from
                                // API 16; older versions use the deprecated name.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    binding.appBar.getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                                } else {
                                    //noinspection deprecation
                                    binding.appBar.getViewTreeObserver().
                                            removeGlobalOnLayoutListener(this);
                                }
                                setAppBarBehavior(new AppBarLayout.Behavior.DragCallback() {
                                    @Override public boolean canDrag(AppBarLayout appBarLayout) {
                                        return false;
                                    }
                                });
                            }
                        });
            }
        } else {
            if (laidOut) {
                setAppBarBehavior(null);
            } else {
                binding.appBar.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override public void onGlobalLayout() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    binding.appBar.getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                                } else {
                                    //noinspection deprecation
                                    binding.appBar.getViewTreeObserver().
                                            removeGlobalOnLayoutListener(this);
                                }
                                setAppBarBehavior(null);
                            }
                        });
            }
        }
    }

    /**
     * The cast needs appBar's parent to be a CoordinatorLayout. An existing behavior is reused
     * with its current state; when none is set, a new one is created and attached.
     */
    private void setAppBarBehavior(AppBarLayout.Behavior.DragCallback callback) {
        final CoordinatorLayout.LayoutParams layoutParams
                = (CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams();

        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (behavior == null) {
            behavior = new AppBarLayout.Behavior();
        }
        layoutParams.setBehavior(behavior);
        behavior.setDragCallback(callback);
    }
}
