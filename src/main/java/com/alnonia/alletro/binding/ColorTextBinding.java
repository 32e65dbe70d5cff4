package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for a text label on a background whose color is given as a string.
 */
public class ColorTextBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private String mText;
    private String mBackgroundColor;
    /**
     * Dirty bits: 0x1 text, 0x2 background color, 0x4 full rebind from invalidateAll().
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout container;
    private final TextView label;
    
    public ColorTextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observed fields: both values are plain strings set through setters.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = ((RelativeLayout) bindings[0]);
        this.container.setTag(null);
        this.label = ((TextView) bindings[1]);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    // Applies the pending bindings to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = mText;
        String backgroundColor = mBackgroundColor;
        int backgroundColorParse = 0;
        // 0x6 = color | full rebind. Color.parseColor throws IllegalArgumentException on an
        // unknown color, so the color must be non-null and valid, such as "#FF0000", on any pass
        // that carries 0x2 or 0x4. The constructor's invalidateAll() sets 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            backgroundColorParse = Color.parseColor(backgroundColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, android.databinding.adapters.Converters.convertColorToDrawable(backgroundColorParse));
        }
        // 0x5 = text | full rebind. A color-only change leaves the label untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, text);
        }
    }
    
    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    // Whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    // Sets a layout variable by its id; 28 is the text, 2 the background color.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 28 and 2 must match the ids passed to notifyPropertyChanged in setText and
        // setBackgroundColor.
        if (28 == variableId) {
            setText((String) variable);
        }
        else if (2 == variableId) {
            setBackgroundColor((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setText(String text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setBackgroundColor(String backgroundColor) {
        this.mBackgroundColor = backgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    // Called when an observed field changes.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
