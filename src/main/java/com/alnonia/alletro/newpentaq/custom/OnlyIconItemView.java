/*
 * A bottom-tab item that shows only an icon plus a round message badge. The constructors chain to
 * the three-argument form, which inflates the item layout and finds the icon and badge views.
 * setIconResources stores two drawable ids, and setChecked later picks between them, so the ids
 * must be set before the first check.
 */
package com.alnonia.alletro.newpentaq.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.alnonia.alletro.R;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class OnlyIconItemView extends BaseTabItem {

    private RoundMessageView messageView;

    private ImageView iconView;
    /**
     * Both ids stay 0 until setIconResources runs.
     */
    private int selectedIconRes;
    private int unselectedIconRes;
    public OnlyIconItemView(Context context) {
        this(context,null);
    }

    public OnlyIconItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OnlyIconItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attach set to true puts the layout's views inside this item, which the
        // findViewById calls just below depend on.
        LayoutInflater.from(context).inflate(R.layout.item_only_icon, this, true);
        iconView = (ImageView) findViewById(R.id.icon);
        messageView = (RoundMessageView) findViewById(R.id.onlyIconMessage);
    }

    /**
     * Only stores the ids; the shown icon changes on the next setChecked call.
     */
    public void setIconResources(int unselectedIconRes,int selectedIconRes){
        this.unselectedIconRes=unselectedIconRes;
        this.selectedIconRes=selectedIconRes;
    }

    @Override
    public void setChecked(boolean isChecked) {
        // Chooses the stored id from the checked state, so the icon matches only the values last
        // given to setIconResources.
        iconView.setImageResource(isChecked ? selectedIconRes : unselectedIconRes);
    }

    @Override
    public void setMessageNumber(int number) {
        messageView.setMessageNumber(number);
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        messageView.setHasMessage(hasMessage);
    }

    @Override
    public String getTitle() {
        // No text is shown, so a fixed placeholder is returned.
        return "no title";
    }
}
