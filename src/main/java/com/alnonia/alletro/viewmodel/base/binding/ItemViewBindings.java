package com.alnonia.alletro.viewmodel.base.binding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.mvvm.binding.command.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binding adapters for list item views.
 */
public class ItemViewBindings {

    // The animation each view runs now, so a rebind replaces it instead of stacking another.
    private static final Map<View, AnimatorSet> RUNNING = new WeakHashMap<>();

    /**
     * A click on view executes flipCommand. While running is true, each named property of view is
     * animated from its start value to its end value (same index), repeated repeatCount times.
     */
    public static void setFlipAnimation(View view, String[] propertyNames, int repeatCount, float[] startValues,
                                        float[] endValues, final Command flipCommand, boolean running) {
        if (flipCommand == null) {
            view.setOnClickListener(null);
        } else {
            view.setOnClickListener(v -> flipCommand.execute());
        }
        AnimatorSet old = RUNNING.remove(view);
        if (old != null) {
            old.cancel();
        }
        if (!running || propertyNames == null || startValues == null || endValues == null) {
            return;
        }
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < propertyNames.length && i < startValues.length && i < endValues.length; i++) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyNames[i], startValues[i], endValues[i]);
            animator.setRepeatCount(repeatCount);
            animators.add(animator);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        RUNNING.put(view, set);
        set.start();
    }
}
