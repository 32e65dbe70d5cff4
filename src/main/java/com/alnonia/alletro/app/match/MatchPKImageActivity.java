/*
 * Shows a match's images in a pager under its own black toolbar, with a share menu and a dropdown
 * popup. onLoad builds three share slots, the toolbar, the popup and the pager view model. It also
 * registers Messenger handlers that set the title, store finished share params by tag, move the
 * pager, and show or hide the popup. The share item sends the params stored for currentPage to a
 * share dialog, and onDestroy unregisters the handlers.
 */
package com.alnonia.alletro.app.match;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.MatchFragmentBinding;
import com.alnonia.alletro.dialog.ShareDialogWrapper.ShareDialogBuilder;
import com.alnonia.alletro.model.ShareParams;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.ui.ScreenInfo;
import com.alnonia.alletro.viewmodel.detail.ImagePopupViewModel;
import com.alnonia.alletro.viewmodel.detail.PkImagePagerViewModel;
import com.alnonia.alletro.viewmodel.detail.PkImageViewModel;

import java.util.ArrayList;
import java.util.List;

public class MatchPKImageActivity extends BaseActivity {

    ArrayList<String> imagePaths;
    String matchTitle;
    String matchTime;
    String matchPlace;
    int currentIndex;

    /**
     * Page the pager shows, updated from pagerFinishEvent and used to index shareParamsList.
     */
    private int currentPage = 0;
    private boolean firstShow = true;

    private PkImagePagerViewModel pagerAdapter;

    /**
     * One ShareParams slot per page, each replaced by tag as shares finish.
     */
    private List<ShareParams> shareParamsList;
    private PopupWindow sharePopup;

    private MatchFragmentBinding binding21;

    @Override
    public void registerEvents() {
        super.registerEvents();
        // The toolbar inherited from BaseActivity is hidden; the binding's toolbar becomes the
        // action bar in onLoad.
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Three placeholder slots at indexes 0 to 2. List.set only replaces an existing index, so
        // a finished share whose tag lies outside 0 to 2 throws IndexOutOfBoundsException.
        shareParamsList = new ArrayList<ShareParams>();
        shareParamsList.add(new ShareParams());
        shareParamsList.add(new ShareParams());
        shareParamsList.add(new ShareParams(3000));

        binding21 = (MatchFragmentBinding) getBinding();
        binding21.toolbar.setTitle("");
        binding21.toolbar.setBackgroundColor(Color.BLACK);

        // Becoming the support action bar is what lets onCreateOptionsMenu inflate the share menu
        // into this toolbar.
        setSupportActionBar(binding21.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding21.toolbar.setNavigationIcon(R.mipmap.iv_article_back);
        binding21.toolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        binding21.toolbar.setOnMenuItemClickListener(menuItemListener);

/**
 * 顶部的弹出窗口
 */

        ViewDataBinding popupView = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_match_image_popup_window, null, false);
        // imagePaths must be non-null here; its size and currentIndex seed the popup's view model.
        popupView.setVariable(30, new ImagePopupViewModel(this, getSupportFragmentManager(), currentIndex, imagePaths.size()));
        // The popup takes focus and closes on outside touches; setting a background drawable lets
        // those outside touches dismiss it.
        sharePopup = new PopupWindow(popupView.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());

        //--------------events---------------------------------------------------------------------
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, PkImageViewModel.dataLoadFinishEvent, String.class, title -> {
            toolbar.setTitle(title);
        });

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, PkImageViewModel.shareFinishEvent, ShareParams.class, shareParams -> {
            // Params already in the list, by ShareParams equality, are ignored; any others
            // overwrite the slot whose index is their tag.
            if (!shareParamsList.contains(shareParams)) {
                Log.e(logTag, "share OK~ "+shareParams.getTag());
                shareParamsList.set(shareParams.getTag(), shareParams);
            }
        });

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, PkImagePagerViewModel.pagerFinishEvent, Integer.class, page -> {
            // currentPage changes before the pager scrolls, so a share tapped after this uses the
            // new page's slot.
            currentPage = page;

            binding21.viewPager.setCurrentItem(page, true);
        });

        //-----------top Action-------------------------------------------
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, PkImagePagerViewModel.showPopupEvent, () -> {
            showPopup();
        });

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, PkImagePagerViewModel.hidePopupEvent, () -> {
            dismissPopup();
        });


        Log.e(logTag, "refresh: "+matchTitle);

        // The pager view model is bound last, after every Messenger handler is registered.
        pagerAdapter = new PkImagePagerViewModel(this, getSupportFragmentManager(), matchTitle, matchTime, matchPlace, currentIndex, imagePaths);
        binding21.setVariable(30, pagerAdapter);
    }

    private void showPopup() {
        if (sharePopup != null) {
            Log.e(logTag, "onMenuItemClick: "+ScreenInfo.pixelWidth + "\t" + DensityUtils.dpToPx(this, 228));
            // Centres a popup 228 dp wide under the toolbar, e.g. a 1080 px screen where 228 dp is
            // 684 px gives a margin of (1080 - 684) / 2 = 198 px.
            int magin = (ScreenInfo.pixelWidth - DensityUtils.dpToPx(this, 228)) / 2;
            sharePopup.showAsDropDown(binding21.toolbar, magin, 0);
        }
    }

    private void dismissPopup() {
        // Dismisses only when the popup is showing, so repeated hide events do nothing.
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
    }

    private Toolbar.OnMenuItemClickListener menuItemListener = (item) -> {
        if (item.getItemId() == R.id.share) {
            // Sharing is skipped when the current page has no slot or its slot has no image path
            // yet. The listener returns false on every path.
            if (shareParamsList == null || shareParamsList.isEmpty() || shareParamsList.size() <= currentPage || TextUtils.isEmpty(shareParamsList.get(currentPage).getImagePath())) {
                return false;
            }
            new ShareDialogBuilder().setShareParams(shareParamsList.get(currentPage)).build().show(getSupportFragmentManager(), "");
        }
        return false;
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the Messenger registrations made in onLoad with this activity as the recipient.
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);
    }

    @Override
    public String getPageName() {
        return "MatchPKImageActivity";
    }
}
