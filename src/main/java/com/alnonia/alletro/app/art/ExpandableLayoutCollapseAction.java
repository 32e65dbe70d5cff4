/*
 * Adapts a CcExpandableLayout to an rx Action0 so that a messenger event can collapse it. Each
 * call() runs collapse() on the same layout.
 */
package com.alnonia.alletro.app.art;

import com.alnonia.alletro.widget.expandbalelayout.CcExpandableLayout;

import rx.functions.Action0;

final class ExpandableLayoutCollapseAction implements Action0 {

   private final CcExpandableLayout layout;

   private ExpandableLayoutCollapseAction(CcExpandableLayout layout) {
      this.layout = layout;
   }

   static Action0 of(CcExpandableLayout layout) {
      return new ExpandableLayoutCollapseAction(layout);
   }

   @Override
   public void call() {
      layout.collapse();
   }
}
