package com.alnonia.alletro.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a 1 dp gap below every item but the last, so the list background shows as a divider.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context) {
        space = Math.max(1, (int) (context.getResources().getDisplayMetrics().density + 0.5F));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = position < state.getItemCount() - 1 ? space : 0;
    }
}
