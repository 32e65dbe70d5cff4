package com.alnonia.alletro.widget.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One icon a page; the current page's icon is opaque, the others faded. A tap on an icon shows
 * its page.
 */
public class ImageIndicator extends LinearLayout {

    private static final float FADED = 0.4F;
    private ViewPager viewPager;

    public ImageIndicator(Context context) {
        this(context, null);
    }

    public ImageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * Icons are taken in order and repeat when there are more pages than icons.
     */
    public void setCount(int count, int[] icons) {
        removeAllViews();
        for (int i = 0; i < count && icons != null && icons.length > 0; i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(icons[i % icons.length]);
            final int position = i;
            icon.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(icon, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1F : FADED);
        }
    }
}
