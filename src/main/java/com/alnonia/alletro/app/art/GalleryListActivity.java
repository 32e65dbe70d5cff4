/*
 * Shows the list of gallery albums. onLoad binds a GalleryCollectionViewModel and lets its
 * refresh-finished event end the pull-to-refresh through PtrFrameRefreshTask; onDestroy removes
 * that registration.
 */
package com.alnonia.alletro.app.art;

import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.RefreshListBinding4;
import com.alnonia.alletro.viewmodel.gallery.GalleryCollectionViewModel;

/**
 * Comments: 画廊的画册列表页
 */
public class GalleryListActivity extends BaseActivity {

   @Override
   public void registerEvents() {
      super.registerEvents();

      super.showTitle("瓦罗兰画廊");
   }

   @Override
   public void onLoad() {
      super.onLoad();

      RefreshListBinding4 binding4 = (RefreshListBinding4) getBinding();
      // Unlike the grid page, this page needs no extra or field, because the view model is built
      // from the activity alone.
      binding4.setVariable(30, new GalleryCollectionViewModel(this));

      //刷新操作完成事件
      Messenger.getDefault().register(this, GalleryCollectionViewModel.REFRESH_FINISH_EVENT, PtrFrameRefreshTask.of(binding4.refreshLayout));

   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      Messenger.getDefault().unregister(this);
   }

   @Override
   public String getPageName() {
      return "GalleryListActivity";
   }
}
