/*
 * Static binding helper that switches an EditText between visible and hidden password input,
 * returning early when that exact type is already set.
 */
package com.alnonia.alletro.viewmodel.edittext;

import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.widget.EditText;

public final class EditTextBinder {

    public static void setPasswordVisible(EditText editText, boolean visible) {

        if(visible) {
            // The whole input type is compared, so a field with extra flags counts as different
            // and is reset to plain text plus the variation.
            if(editText.getInputType()==(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                return;
            }
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else {
            if(editText.getInputType()==(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                return;
            }
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // keep the cursor at the end after the input type changed
        CharSequence charSequence = editText.getText();
        if(charSequence!=null)
            Selection.setSelection((Spannable) charSequence, charSequence.length());
    }
}
