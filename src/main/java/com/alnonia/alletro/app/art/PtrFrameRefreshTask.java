/*
 * Adapts a PtrFrameLayout to an rx Action0. Each call() runs refreshComplete() to end the
 * pull-to-refresh, and GalleryListActivity registers it for its refresh-finished event.
 */
package com.alnonia.alletro.app.art;

import in.srain.cube.views.ptr.PtrFrameLayout;
import rx.functions.Action0;

final class PtrFrameRefreshTask implements Action0 {

   private final PtrFrameLayout layout;

   private PtrFrameRefreshTask(PtrFrameLayout layout) {
      this.layout = layout;
   }

   static Action0 of(PtrFrameLayout layout) {
      return new PtrFrameRefreshTask(layout);
   }

   @Override
   public void call() {
      layout.refreshComplete();
   }
}
