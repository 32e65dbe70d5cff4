package com.alnonia.alletro.app.membercenter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import rx.a.a;

/**
 * Holds one PtrFrameLayout for UserResponseActivity's REFRESH_FINISH_EVENT registration. Every
 * call() acts on that same layout.
 */
final class RefreshAction implements a {

    private final PtrFrameLayout layout;

    private RefreshAction(PtrFrameLayout layout) {
        this.layout = layout;
    }

    static a of(PtrFrameLayout layout) {
        return new RefreshAction(layout);
    }

    @Override
    public void call() {
        layout.d();
    }
}
