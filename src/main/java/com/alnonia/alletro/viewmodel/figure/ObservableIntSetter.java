/*
 * Adapts an ObservableInt to an untyped Action1, so a Messenger registration can write each
 * received Integer into it. A non-Integer value fails the cast, and a null value fails unboxing.
 */
package com.alnonia.alletro.viewmodel.figure;

import android.databinding.ObservableInt;
import rx.functions.Action1;


final class ObservableIntSetter implements Action1 {

    private final ObservableInt target;

    private ObservableIntSetter(ObservableInt target) {
        this.target = target;
    }

    static Action1 create(ObservableInt target) {
        return new ObservableIntSetter(target);
    }

    @Override
    public void call(Object o) {
        target.set((Integer) o);
    }
}
