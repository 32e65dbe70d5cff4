/*
 * Static setters that apply text, colour and an asset font to a TextView.
 */
package com.alnonia.alletro.viewmodel.binding.text;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewBindings {
    public static void setText(final TextView textView, CharSequence text){
        textView.setText(text);
    }

    public static void setColor(final TextView textView, int color){
        textView.setTextColor(color);
    }

    public static void setFont(final TextView textView, String fontName){
        // The font is read from assets/fonts/<fontName>.ttf on each call; no Typeface is cached.
        Typeface face = Typeface.createFromAsset(textView.getContext().getAssets(),
                "fonts/" + fontName + ".ttf");
        textView.setTypeface(face);
    }
}
