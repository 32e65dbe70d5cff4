package com.alnonia.alletro.viewmodel.figure;

import android.databinding.ObservableInt;

import rx.a.b;

/**
 * Writes each received value into the target ObservableInt.
 */
final class ObservableIntSetter implements b {

    private final ObservableInt target;

    private ObservableIntSetter(ObservableInt target) {
        this.target = target;
    }

    static b create(ObservableInt target) {
        return new ObservableIntSetter(target);
    }

    @Override
    public void call(Object o) {
        // The value must be an Integer: any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        target.set((Integer) o);
    }
}
