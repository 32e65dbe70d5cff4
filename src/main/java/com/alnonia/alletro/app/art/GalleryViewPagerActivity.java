/*
 * Pages through a gallery's images. onLoad wraps the galleryDetails array in a list for a
 * GalleryViewPagerViewModel that starts at position. The view model's title-update event writes a
 * centered "n/total" counter into the toolbar TextView that registerEvents adds.
 */
package com.alnonia.alletro.app.art;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.BannerBinding;
import com.alnonia.alletro.model.response.gallery.GalleryList;
import com.alnonia.alletro.viewmodel.gallery.GalleryViewPagerViewModel;

import java.util.Arrays;

/**
 * Comments: 图集查看页
 */
public class GalleryViewPagerActivity extends BaseActivity {

   /**
    * Filled from the GALLERYDETAIL extra; it must be non-null when onLoad runs, since both
    * Arrays.asList and length need it.
    */
   GalleryList.GalleryDetail[] galleryDetails;

   int position;

   private TextView titleView;

   @Override
   public void registerEvents() {
      super.registerEvents();

      super.showTitle("");

      titleView = new TextView(this);
      titleView.setTextColor(Color.WHITE);
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
      toolbar.addView(titleView);
      // Read only after addView, because the Toolbar assigns the Toolbar.LayoutParams that the
      // cast relies on when the view is added.
      Toolbar.LayoutParams params = (Toolbar.LayoutParams) titleView.getLayoutParams();
      params.gravity = Gravity.CENTER;
      titleView.setLayoutParams(params);
      setViewState(MultiStateView.VIEW_STATE_CONTENT);
   }

   @Override
   public void onLoad() {
      super.onLoad();

      BannerBinding binding5 = (BannerBinding) getBinding();
      GalleryViewPagerViewModel viewModel = new GalleryViewPagerViewModel(this, getSupportFragmentManager(), Arrays.asList(galleryDetails), position);
      binding5.setVariable(30, viewModel);

      // The event carries a zero-based page index. For example, index 0 with 5 details shows
      // "1/5", because integer + 1 is added before the string is joined.
      Messenger.getDefault().registerWithType(this, GalleryViewPagerViewModel.VIEW_PAGER_TITLE_UPDATE_EVENT, Integer.class, integer-> titleView.setText(integer + 1 + "/" + galleryDetails.length));
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      Messenger.getDefault().unregister(this);
   }

   @Override
   public String getPageName() {
      return "GalleryViewPagerActivity";
   }
}
