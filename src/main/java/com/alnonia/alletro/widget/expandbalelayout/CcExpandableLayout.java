package com.alnonia.alletro.widget.expandbalelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical header that is either big (every child shown) or small (only the first child shown).
 * A tap reports the current state to the CcExpandableState listener.
 */
public class CcExpandableLayout extends LinearLayout {

    public interface CcExpandableState {
        void onSmallClick();

        void onBigClick();

        void onSmall();

        void onBig();

        void onBigComplete();
    }

    private boolean big = true;
    private CcExpandableState state;

    public CcExpandableLayout(Context context) {
        this(context, null);
    }

    public CcExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setOnClickListener(v -> {
            if (state == null) {
                return;
            }
            if (big) {
                state.onBigClick();
            } else {
                state.onSmallClick();
            }
        });
    }

    public void setExpandableState(CcExpandableState state) {
        this.state = state;
    }

    /** Shows every child. */
    public void expand() {
        big();
    }

    /** Shows only the first child. */
    public void collapse() {
        small();
    }

    public void big() {
        if (state != null) {
            state.onBig();
        }
        big = true;
        showChildren(true);
        if (state != null) {
            state.onBigComplete();
        }
    }

    public void small() {
        if (state != null) {
            state.onSmall();
        }
        big = false;
        showChildren(false);
    }

    private void showChildren(boolean all) {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(all ? View.VISIBLE : View.GONE);
        }
    }
}
