package com.alnonia.alletro.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.alnonia.alletro.R;

/**
 * Makes the app's plain dialogs from a layout, in the context given to init.
 */
public class DialogFactory {

    private static Context context;

    public static void init(Context context) {
        DialogFactory.context = context;
    }

    public static Dialog create(int layoutId) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(layoutId);
        return dialog;
    }
}
