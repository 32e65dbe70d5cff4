package com.alnonia.alletro.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Shows a section's explanation picture below the tapped title; a tap anywhere closes it.
 */
public class TitleDescPopup {

    private static final TitleDescPopup INSTANCE = new TitleDescPopup();

    private PopupWindow popupWindow;

    private TitleDescPopup() {
    }

    public static TitleDescPopup getInstance() {
        return INSTANCE;
    }

    public void show(Context context, View anchorView, int imageRes) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageRes);
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow = new PopupWindow(imageView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchorView);
    }
}
