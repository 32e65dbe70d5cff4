/*
 * Draws one of two drawables, centered horizontally at the top, by its own selected flag, scaled
 * down to fit the view. The constructor reads the normal and selected drawables and an initial
 * flag from the RadioLayout styleable. fitIndicator sizes the indicator from the normal drawable's
 * intrinsic size, and draw uses that size for whichever drawable it paints. Without an exact size
 * the view measures only to its padding.
 */
package com.alnonia.alletro.widget.radioLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.alnonia.alletro.R;

public class RadioView extends View {
    /**
     * Each must be non-null when its state is drawn, since draw calls setBounds on it directly.
     */
    private Drawable selectedDrawable, normalDrawable;
    /**
     * Kept alongside View's own selected state; setSelected updates both.
     */
    private boolean selected = false;
    
    /**
     * -1 means not yet fitted; draw then fits before painting.
     */
    private int indicatorWidth = -1, indicatorHeight = -1;
    
    
    public RadioView(Context context) {
        this(context, null);
    }
    
    public RadioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public RadioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RadioLayout,
                defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // Cases are styleable indexes: 0 is the normal drawable, 2 the selected one, 1 the
            // initial selected flag.
            switch (attr) {
                case 0:
                    normalDrawable = a.getDrawable(attr);
                    break;
                
                case 2:
                    selectedDrawable = a.getDrawable(attr);
                    break;
                
                case 1:
                    selected = a.getBoolean(attr, false);
                    setSelected(selected);
                    break;
                
                default:
                    break;
            }
        }
        a.recycle();
    }
    
    private void fitIndicator(Drawable indicator) {
        // Uses the laid-out size, so before the first layout it returns early and leaves the size
        // at -1.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // Each side is capped to the view; if a side overflows, both are scaled by the smaller ratio.
        // An intrinsic 200x100 in a 100x100 view gives width 100 and height 100 * (100 / 200) =
        // 50.
        indicatorWidth = Math.min(indicator.getIntrinsicWidth(), getWidth());
        indicatorHeight = Math.min(indicator.getIntrinsicHeight(), getHeight());
        
        if (indicator.getIntrinsicWidth() > getWidth() || indicator.getIntrinsicHeight() > getHeight()) {
            float scale = Math.min((float) getWidth() / indicator.getIntrinsicWidth(),
                    (float) getHeight() / indicator.getIntrinsicHeight());
            indicatorWidth = (int) (indicator.getIntrinsicWidth() * scale);
            indicatorHeight = (int) (indicator.getIntrinsicHeight() * scale);
        }
    }
    
    @Override
    public boolean isSelected() {
        return selected;
    }
    
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.selected = selected;
        // postInvalidate may be called from any thread and schedules a redraw with the matching
        // drawable.
        postInvalidate();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode   = MeasureSpec.getMode(widthMeasureSpec),
                widthSize   = MeasureSpec.getSize(widthMeasureSpec),
                heightMode  = MeasureSpec.getMode(heightMeasureSpec),
                heightSize  = MeasureSpec.getSize(heightMeasureSpec),
                width, height;
        
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Without an exact size the width is the horizontal padding, capped by an AT_MOST
            // limit (8 + 8 under AT_MOST 50 gives 16); under UNSPECIFIED it stays 0.
            width = 0;
            int desiredWidth = getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(desiredWidth, widthSize);
            }
        }
        
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = 0;
            int desiredHeight = getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(desiredHeight, heightSize);
            }
        }
        
        // Fits against the previous layout's size, not the one being measured here.
        fitIndicator(normalDrawable);
        
        setMeasuredDimension(width, height);
    }
    
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (indicatorWidth == -1 || indicatorHeight == -1) {
            fitIndicator(normalDrawable);
        }
        
        if (!selected) {
            // Centered from the top: view width 100, indicator 50 by 50 gives left 25, right 75,
            // bottom 50.
            Rect dstRect = new Rect(getWidth() / 2 - indicatorWidth / 2, 0, getWidth() / 2 + indicatorWidth / 2, indicatorHeight);
            normalDrawable.setBounds(dstRect);
            normalDrawable.draw(canvas);
        } else {
            // The selected drawable reuses the size fitted from the normal one.
            Rect dstRect = new Rect(getWidth() / 2 - indicatorWidth / 2, 0, getWidth() / 2 + indicatorWidth / 2, indicatorHeight);
            selectedDrawable.setBounds(dstRect);
            selectedDrawable.draw(canvas);
        }
    }
}
