/*
 * Adapts an ObservableInt into a raw Rx Action1, so a command can write its argument straight into
 * the bound int.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.databinding.ObservableInt;
import rx.functions.Action1;


/**
 * Sets the target ObservableInt to each received value.
 */

final class ObservableIntSetter implements Action1 {

    private final ObservableInt target;

    private ObservableIntSetter(ObservableInt target) {
        this.target = target;
    }

    static Action1 create(ObservableInt target) {
        return new ObservableIntSetter(target);
    }

    @Override
    public void call(Object s) {
        // The argument is cast and unboxed: a non-Integer throws ClassCastException, and null
        // throws NullPointerException.
        target.set((Integer) s);
    }
}
