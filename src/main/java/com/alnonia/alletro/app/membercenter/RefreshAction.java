/*
 * Adapts a pull-to-refresh layout to an Rx Action0, so calling it ends the layout's refresh.
 * UserResponseActivity registers it as a messenger handler.
 */
package com.alnonia.alletro.app.membercenter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import rx.functions.Action0;


final class RefreshAction implements Action0 {

    private final PtrFrameLayout layout;

    private RefreshAction(PtrFrameLayout layout) {
        this.layout = layout;
    }

    static Action0 of(PtrFrameLayout layout) {
        return new RefreshAction(layout);
    }

    @Override
    public void call() {
        layout.refreshComplete();
    }
}
