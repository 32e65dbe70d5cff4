/*
 * Wraps a PtrFrameLayout as an Action0 whose call() ends its pull-to-refresh through
 * refreshComplete. Instances come only from create.
 */
package com.alnonia.alletro.app.match;

import in.srain.cube.views.ptr.PtrFrameLayout;

import rx.functions.Action0;

final class PtrFrameReloadAction implements Action0 {
    private final PtrFrameLayout layout;

    private PtrFrameReloadAction(PtrFrameLayout layout) {
        this.layout = layout;
    }

    /**
     * Sole factory method, since the constructor is private.
     */
    static Action0 create(PtrFrameLayout layout) {
        return new PtrFrameReloadAction(layout);
    }

    @Override
    public void call() {
        layout.refreshComplete();
    }
}
