package com.alnonia.alletro.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.alnonia.alletro.widget.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinning wheel of the adapter's items; scroll listeners hear the old and new current item.
 */
public class WheelView extends NumberPicker {

    public interface OnWheelScrollListener {
        void onChanged(WheelView wheel, int oldIndex, int newIndex);
    }

    private final List<OnWheelScrollListener> scrollListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            for (OnWheelScrollListener listener : scrollListeners) {
                listener.onChanged(this, oldVal, newVal);
            }
        });
    }

    /**
     * A null or empty adapter leaves the wheel empty; the first item becomes current.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] texts = new String[Math.max(1, count)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(adapter.getItemText(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
        setWrapSelectorWheel(false);
    }

    public void addScrollListener(OnWheelScrollListener listener) {
        scrollListeners.add(listener);
    }
}
