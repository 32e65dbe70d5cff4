// Stand-in for PagerBottomTabStrip: a red round badge with a message count or a plain dot.
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RoundMessageView extends FrameLayout {

    private final TextView badge;
    private int messageNumber;
    private boolean hasMessage;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.rgb(0xE5, 0x39, 0x35));
        badge.setBackground(background);
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        update();
    }

    /**
     * Counts above 99 show as "99+"; 0 or less leaves only the dot, if any.
     */
    public void setMessageNumber(int number) {
        messageNumber = number;
        update();
    }

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
        update();
    }

    private void update() {
        float density = getResources().getDisplayMetrics().density;
        if (messageNumber > 0) {
            int size = (int) (16 * density);
            badge.setMinWidth(size);
            badge.setMinHeight(size);
            badge.setText(messageNumber > 99 ? "99+" : String.valueOf(messageNumber));
            badge.setVisibility(VISIBLE);
        } else if (hasMessage) {
            int size = (int) (8 * density);
            badge.setMinWidth(size);
            badge.setMinHeight(size);
            badge.setText("");
            badge.setVisibility(VISIBLE);
        } else {
            badge.setVisibility(GONE);
        }
    }
}
