/*
 * Arranges RadioView children in a linear layout and keeps exactly one of them selected, like a
 * radio group. After inflation each child gets a click handler and an entry in a map from child to
 * position. Clicks and setCheckAt both change selectedIndex, and updateSelection then pushes that
 * choice to every child and notifies the listener. A layout inflated with no children shows a
 * clickable message instead and ignores selection calls.
 */
package com.alnonia.alletro.widget.radioLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Hashtable;
import java.util.Map;

public class RadioLayout extends LinearLayout {
    
    /**
     * Built once in setupChildren; stays null when there were no children, which setCheckAt uses
     * as its guard.
     */
    private Map<RadioView, Integer> childIndexMap;
    private OnSelectedListener listener;
    private int selectedIndex = -1;
    
    public RadioLayout(Context context) {
        this(context, null);
    }
    
    public RadioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public RadioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    
    @Override
    protected void onFinishInflate() {
        setupChildren();
    }
    
    private void setupChildren() {
        if (getChildCount() > 0) {
            childIndexMap = new Hashtable<>();
            for (int i = 0; i < getChildCount(); i++) {
                // Every child must be a RadioView, or this cast throws.
                RadioView child = (RadioView) getChildAt(i);
                child.setOnClickListener(v -> {
                    // A click reselects and notifies even when that child was already selected.
                    selectedIndex = childIndexMap.get(v);
                    updateSelection();
                });
                childIndexMap.put(child, i);
                // Only the first child marked selected keeps it; later ones are cleared, and with
                // none marked the first child is selected. The listener is not told of this
                // initial choice.
                if (child.isSelected()) {
                    if (selectedIndex == -1) {
                        selectedIndex = i;
                    } else {
                        child.setSelected(false);
                    }
                }
            }
            if (selectedIndex == -1) {
                selectedIndex = 0;
                getChildAt(0).setSelected(true);
            }
        } else {
            // With no children a message view is shown instead; childIndexMap stays null, so
            // setCheckAt does nothing.
            TextView alterView = new TextView(getContext());
            alterView.setClickable(true);
            alterView.setTextColor(0xffff6600);
            alterView.setGravity(Gravity.CENTER);
            alterView.setTextSize(20);
            alterView.setText("RadioLayout must have last one child!");
            removeAllViews();
            addView(alterView);
        }
    }
    
    
    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }
    
    public void setCheckAt(int index) {
        // Ignores calls before setup, for the current index, and for indexes outside 0 to
        // childCount - 1.
        if (childIndexMap != null && selectedIndex != index && index >= 0 && index < getChildCount()) {
            selectedIndex = index;
            updateSelection();
        }
    }
    
    private void updateSelection() {
        // Each child's state comes from its own index, so the map's iteration order does not
        // matter.
        for (RadioView child : childIndexMap.keySet()) {
            child.setSelected(selectedIndex == childIndexMap.get(child));
        }
        if (listener != null) {
            listener.onSelected(this, selectedIndex);
        }
    }
    
    public interface OnSelectedListener {
        void onSelected(RadioLayout radioLayout, int index);
    }
}
