// Stand-in for recyclerview-flexibledivider's HorizontalDividerItemDecoration: a drawable of the
// given height under each item, inset by the margin on both sides, except where the visibility
// provider hides it.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private final Drawable drawable;
    private final int size;
    private final int margin;
    private final VisibilityProvider visibilityProvider;

    private HorizontalDividerItemDecoration(Builder builder) {
        drawable = builder.drawable;
        size = builder.size;
        margin = builder.margin;
        visibilityProvider = builder.visibilityProvider;
    }

    private boolean shown(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return position != RecyclerView.NO_POSITION
                && (visibilityProvider == null || !visibilityProvider.shouldHideDivider(position, parent));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, shown(view, parent) ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (drawable != null && shown(child, parent)) {
                drawable.setBounds(parent.getPaddingLeft() + margin, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - margin, child.getBottom() + size);
                drawable.draw(c);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private Drawable drawable;
        private int size;
        private int margin;
        private VisibilityProvider visibilityProvider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder drawable(int drawableResId) {
            drawable = ContextCompat.getDrawable(context, drawableResId);
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder visibilityProvider(VisibilityProvider provider) {
            visibilityProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
