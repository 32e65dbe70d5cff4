/*
 * An Rx Action1 that casts each emitted value to Boolean and stores it in the target
 * ObservableBoolean. Any non-Boolean value throws ClassCastException.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.databinding.ObservableBoolean;

import rx.functions.Action1;

final class ObservableBooleanSetter implements Action1 {
    private final ObservableBoolean target;

    private ObservableBooleanSetter(ObservableBoolean target) {
        this.target = target;
    }

    static Action1 create(ObservableBoolean target) {
        return new ObservableBooleanSetter(target);
    }

    @Override
    public void call(Object value) {
        target.set((Boolean) value);
    }
}
