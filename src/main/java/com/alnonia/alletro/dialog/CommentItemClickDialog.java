/*
 * Shows a dialog pinned to the bottom of the screen with copy, reply and cancel actions. Copy and
 * reply first call the current OnItemClickListenter and then dismiss; cancel only dismisses. The
 * listener starts as a no-op, so clicks before setOnItemClickListenter do nothing instead of
 * failing.
 */
package com.alnonia.alletro.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.util.DensityUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.dialog_comment_item_click)
public class CommentItemClickDialog extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ShareDialogTheme);
        setCancelable(true);
    }

    /**
     * This default no-op keeps mOnItemClickListenter non-null until a caller sets one. Passing
     * null to the setter would make copy and reply throw on click.
     */
    private OnItemClickListenter mOnItemClickListenter = new OnItemClickListenter() {
        @Override
        public void copy() {

        }

        @Override
        public void reply() {

        }
    };

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter) {
        mOnItemClickListenter = onItemClickListenter;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() is null when the fragment is not shown as a dialog, so the window is changed
        // only when it exists.
        if (getDialog() != null) {
            // Starts from the width given by DensityUtil, but wlp.width = MATCH_PARENT below
            // overrides it. The final window is full width, content height, and anchored at the
            // bottom.
            int dialogWidth = DensityUtil.getWidth(getActivity());
            int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM; //此处可以设置dialog显示的位置
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background lets only the layout's own drawing show around the
        // dialog content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {

        return super.show(transaction, tag);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Click(R.id.tv_comment_copy)
    public void copy() {
         // The listener runs before dismiss, so it gets the callback while the dialog is still
         // attached.
         mOnItemClickListenter.copy();
        dismiss();
    }

    @Click(R.id.tv_comment_reply)
    public void reply() {
       mOnItemClickListenter.reply();
        dismiss();
    }

    @Click(R.id.tv_comment_cancel)
    public void cancel() {
        dismiss();
    }

    public interface OnItemClickListenter {
        void copy();

        void reply();
    }
}
