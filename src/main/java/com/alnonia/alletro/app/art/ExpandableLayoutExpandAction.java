/*
 * Adapts a CcExpandableLayout to an rx Action0 so that a messenger event can expand it. Each
 * call() runs expand() on the same layout.
 */
package com.alnonia.alletro.app.art;

import com.alnonia.alletro.widget.expandbalelayout.CcExpandableLayout;

import rx.functions.Action0;

final class ExpandableLayoutExpandAction implements Action0 {

   private final CcExpandableLayout layout;

   private ExpandableLayoutExpandAction(CcExpandableLayout layout) {
      this.layout = layout;
   }

   static Action0 of(CcExpandableLayout layout) {
      return new ExpandableLayoutExpandAction(layout);
   }

   @Override
   public void call() {
      layout.expand();
   }
}
