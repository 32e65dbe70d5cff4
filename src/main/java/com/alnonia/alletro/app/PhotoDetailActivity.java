/*
 * Shows an image pager with the toolbar hidden. On load it hands the image URL list and starting
 * position to a PhotoDetailViewModel bound to the pager layout.
 */
package com.alnonia.alletro.app;

import android.view.View;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.HackyPagerBinding;
import com.alnonia.alletro.viewmodel.photo.PhotoDetailViewModel;

import java.util.ArrayList;

public class PhotoDetailActivity extends BaseActivity{
    /**
     * Filled by PhotoDetailActivity_ from the intent extras IMAGE_URLS and POSITION.
     */
    ArrayList<String> imageUrls;
    int position;

    private HackyPagerBinding binding2;
    private PhotoDetailViewModel pagerViewModel;

    @Override
    public void registerEvents() {
        super.registerEvents();
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding2 = (HackyPagerBinding) getBinding();
        pagerViewModel = new PhotoDetailViewModel(this, this, getSupportFragmentManager(), imageUrls, position);
        binding2.setVariable(30, pagerViewModel);
    }

    @Override
    public String getPageName() {
        return "PhotoDetailActivity";
    }
}
