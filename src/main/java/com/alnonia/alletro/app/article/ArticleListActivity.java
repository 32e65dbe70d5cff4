/*
 * Shows one category's article list under a toolbar that turns from transparent to black as the
 * page scrolls, plus a bottom sheet of category actions. onLoad builds the view model from
 * cateItem and fills the sheet entries; registerEvents sets up the toolbar and scroll effects. It
 * reads binding, which onLoad assigns, so onLoad has to run first. Messenger events from the view
 * model then drive the load-more footer and rebuild the sheet entries.
 */
package com.alnonia.alletro.app.article;

import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.ArtDetailBinding;
import com.alnonia.alletro.dialog.BottomSelectDialogWrapper;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.model.leftmenu.LeftMenu_1_5;
import com.alnonia.alletro.viewmodel.art.ArticleListViewModel;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;

public class ArticleListActivity extends BaseActivity {

    /**
     * Package-private so a subclass can fill it from the launch intent before these methods run;
     * when null, the toolbar title text is left unset.
     */
    LeftMenu_1_5.LeftMenuItem cateItem;

    private ArtDetailBinding binding;
    private ArticleListViewModel viewModel;
    /**
     * Entries for the bottom sheet, rebuilt in place by the follow-change event so the sheet shows
     * the latest follow state the next time it opens.
     */
    private ArrayList<DialogItem> dialogItems = new ArrayList<>();

    @Override
    public void registerEvents() {
        super.registerEvents();
        toolbar.setVisibility(View.GONE);
        if (cateItem != null) {
            binding.toolbarTitle.setText(cateItem.getCateName());
            // Starts fully transparent; the scroll listener below raises the alpha as the header
            // scrolls away.
            binding.toolbarTitle.setAlpha(0);
        }
        // Blank title so the toolbar shows only the binding's own title view, not a second title
        // from the action bar.
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        binding.toolbar.setOnMenuItemClickListener(menuItemListener);

        // Fade the title in while scrolling and darken the toolbar once the header is scrolled past
        binding.nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Alpha is the fraction of the header scrolled past: header height 400 and scrollY 200
            // give 0.5; past the header the value goes above 1.
            binding.toolbarTitle.setAlpha((float) scrollY / binding.headerLayout.getHeight());
            // Once scrollY reaches the header height the toolbar becomes solid black; scrolling
            // back above it makes it transparent again.
            if(scrollY >= binding.headerLayout.getHeight()) {
                binding.toolbar.setBackgroundColor(Color.BLACK);
            } else {
                binding.toolbar.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (ArtDetailBinding) getBinding();
        viewModel = new ArticleListViewModel(this, this, getSupportFragmentManager(), cateItem);
        binding.setViewModel(viewModel);
        // The unfollow entry is offered only when the view model hides its follow button; the
        // report entry is always added after it.
        if(!viewModel.showFollowButton.get()) {
            dialogItems.add(new DialogItem(DialogItem.ItemFunction.DeleteFollowCate));
        }
        dialogItems.add(new DialogItem(DialogItem.ItemFunction.ReportCate));

        // true from the view model leads to finishLoadMore(false, true) and false to
        // finishLoadMore(true, false); the null checks skip events that arrive without a loaded
        // binding.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, "load_more_complete", Boolean.class, loadComplete -> {
            if (binding != null && binding.loadMore != null) {
                if (loadComplete) {
                    binding.loadMore.finishLoadMore(false, true);
                } else {
                    binding.loadMore.finishLoadMore(true, false);
                }
            }
        });

        // Any data-load error from the view model marks the load-more footer failed with code -1
        // and an empty message.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, BaseViewModel.loadDataErrorEvent, () -> {
            binding.loadMore.loadFailed(-1, "");
        });

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, ArticleListViewModel.CATE_FOLLOW_CHANGE_EVENT, Boolean.class, (follow) -> {
            // Clearing first keeps the list at one or two entries however often the event fires,
            // in the order unfollow then report.
            dialogItems.clear();
            if (follow) {
                dialogItems.add(new DialogItem(DialogItem.ItemFunction.DeleteFollowCate));
            }
            dialogItems.add(new DialogItem(DialogItem.ItemFunction.ReportCate));
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_article_list, menu);
        return true;
    }

    /**
     * Action menu handler: one item opens the bottom sheet with the current entries, the other
     * sends a share event to the view model; it returns false for every item.
     */
    private Toolbar.OnMenuItemClickListener menuItemListener = item -> {
        switch (item.getItemId()) {
            case R.id.article_list_action:
                new BottomSelectDialogWrapper.BottomSelectDialogBuilder()
                        .setItems(dialogItems)
                        .build()
                        .show(getSupportFragmentManager(), "");
                break;
            case R.id.article_list_share_action:
                com.mvvm.binding.messenger.Messenger.getDefault().send(ArticleListViewModel.SHARE_ACTION_EVENT);
                break;
        }
        return false;
    };

    @Override
    protected void onDestroy() {
        // Release happens only once, because viewModel is nulled afterwards; the sheet entries are
        // cleared in the same step.
        super.onDestroy();
        if(viewModel != null) {
            viewModel.release();
            viewModel = null;
            dialogItems.clear();
        }
    }

    @Override
    public String getPageName() {
        return ArticleListActivity.class.getSimpleName();
    }

}
