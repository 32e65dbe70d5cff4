/*
 * Shows the atlas list inside one gallery. onLoad binds a GalleryListViewModel built from
 * galleryId, starts a refresh, and wires the view model's messenger events to the refresh layout
 * and to the expandable header. onDestroy removes those registrations.
 */
package com.alnonia.alletro.app.art;

import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.DetailBinding2;
import com.alnonia.alletro.viewmodel.gallery.GalleryListViewModel;

/**
 * Comments: 画廊内部的图集列表页
 */
public class GalleryGridActivity extends BaseActivity {

   /**
    * Package-visible so that the GalleryGridActivity_ subclass can fill it from the GALLERYID
    * extra; it stays null if that extra is absent.
    */
   String galleryId;

   private DetailBinding2 binding4;
   private GalleryListViewModel viewModel;

   @Override
   public void registerEvents() {
      super.registerEvents();

      super.showTitle("Bluefin画廊");
   }

   @Override
   public void onLoad() {
      super.onLoad();

      binding4 = (DetailBinding2) getBinding();
      viewModel = new GalleryListViewModel(this, galleryId);
      binding4.setVariable(30, viewModel);

      binding4.refreshLayout.autoRefresh();

      Messenger.getDefault().register(this, GalleryListViewModel.REFRESH_FINISH_EVENT, PtrFrameAutoRefresh.of(binding4.refreshLayout));

      // The small-header event expands the layout, while the big-header event collapses it.
      Messenger.getDefault().register(this, GalleryListViewModel.EXPAND_HEADER_SMALL_EVENT, ExpandableLayoutExpandAction.of(binding4.expandableLayout));
      Messenger.getDefault().register(this, GalleryListViewModel.EXPAND_HEADER_BIG_EVENT, ExpandableLayoutCollapseAction.of(binding4.expandableLayout));
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      Messenger.getDefault().unregister(this);
   }

   @Override
   public String getPageName() {
      return "GalleryGridActivity";
   }
}
