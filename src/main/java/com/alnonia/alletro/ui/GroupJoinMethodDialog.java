/*
 * Lets the user choose one of three group join methods in a bottom dialog and reports the choice
 * as a type code with a display message. A lazily created single instance keeps joinType between
 * uses, so calling setJoinType before show preselects a row. show builds and shows a new dialog
 * each time. createContentView finds the three rows and marks the current one. A click updates
 * joinType and joinMessage, re-marks the rows, dismisses the dialog and calls the listener.
 */
package com.alnonia.alletro.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alletro.library.widget.DialogUtil;

public class GroupJoinMethodDialog implements View.OnClickListener {
    private Dialog dialog;
    private OnJoinMethodSelectedListener listener;

    /**
     * 0 is the all row, 1 the invite row and 2 the group-invite-only row; onClick and
     * updateSelection both rely on this mapping.
     */
    private int joinType = 0;
    private String joinMessage = "所以人都可以加入";
    private static GroupJoinMethodDialog instance;

    private GroupJoinMethodDialog() {

    }

    public static GroupJoinMethodDialog getInstance() {
        if (instance == null) {
            instance = new GroupJoinMethodDialog();
        }
        return instance;
    }

    public void show(Context context, OnJoinMethodSelectedListener listener) {
        this.listener = listener;
        dialog = DialogUtil.createBottomDialog(context, createContentView(context));
        dialog.show();
    }

    public GroupJoinMethodDialog setJoinType(int joinType) {
        this.joinType = joinType;
        return this;
    }

    public interface OnJoinMethodSelectedListener {
        void onJoinMethodSelected(int joinType, String joinMessage);
    }

    private View createContentView(Context context) {
        //Construct layout view.
        View view = View.inflate(context, R.layout.group_bottom_layout, null);
        allItem = (FrameLayout) view.findViewById(R.id.groupTypeAll);
        inviteItem = (FrameLayout) view.findViewById(R.id.groupTypeInvite);
        onlyGroupInviteItem = (FrameLayout) view.findViewById(R.id.groupTypeOnlyGroupInvite);

        allItem.setOnClickListener(this);
        inviteItem.setOnClickListener(this);
        onlyGroupInviteItem.setOnClickListener(this);

        // Runs after the three row fields are assigned, since it dereferences them.
        updateSelection();

        return view;
    }

    private FrameLayout allItem;
    private FrameLayout inviteItem;
    private FrameLayout onlyGroupInviteItem;

    private void updateSelection() {
        // Marks the row for the current type and clears the other two; any other value leaves the
        // icons as inflated.
        switch (joinType) {
            case 0:
                setItemIcon(allItem, R.mipmap.join_method_select_icon);
                setItemIcon(inviteItem, 0);
                setItemIcon(onlyGroupInviteItem, 0);
                break;
            case 1:
                setItemIcon(inviteItem, R.mipmap.join_method_select_icon);
                setItemIcon(allItem, 0);
                setItemIcon(onlyGroupInviteItem, 0);
                break;
            case 2:
                setItemIcon(onlyGroupInviteItem, R.mipmap.join_method_select_icon);
                setItemIcon(allItem, 0);
                setItemIcon(inviteItem, 0);
                break;
        }
    }

    private void setItemIcon(FrameLayout layout, int resId) {
        // Sets the left drawable on every direct TextView child of the row; a resId of 0 removes
        // it.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof TextView) {
                ((TextView) layout.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            }
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // An id matching no case keeps the previous type and message, which are still sent to the
        // listener.
        switch (v.getId()) {
            case R.id.groupTypeAll:
                joinType = 0;
                joinMessage = "所以人都可以加入";
                break;
            case R.id.groupTypeInvite:
                joinMessage = "需要申请验证加入";
                joinType = 1;
                break;
            case R.id.groupTypeOnlyGroupInvite:
                joinMessage = "仅可组内成员邀请加入";
                joinType = 2;
                break;
        }
        updateSelection();
        dismiss();
        if (listener != null) {
            listener.onJoinMethodSelected(joinType, joinMessage);
        }
    }
}
