// Stand-in for recyclerview-flexibledivider's FlexibleDividerDecoration: the base of the dividers,
// with the hook that hides the divider of a position.
package com.yqritc.recyclerviewflexibledivider;

import android.support.v7.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }
}
