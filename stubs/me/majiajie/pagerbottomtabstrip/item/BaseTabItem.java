// Stand-in for PagerBottomTabStrip: one item of a bottom tab bar.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setChecked(boolean checked);

    /**
     * Shows the number on the item's badge; 0 hides it.
     */
    public abstract void setMessageNumber(int number);

    /**
     * Shows a dot without a number on the item's badge.
     */
    public abstract void setHasMessage(boolean hasMessage);

    public abstract String getTitle();
}
