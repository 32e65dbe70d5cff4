/*
 * Shows a drop-down list of three tab titles below an anchor view and reports which one the user
 * picks. The single shared instance is set up by show, which stores the context and selected index
 * and inflates the list. It then binds an adapter that highlights the selected row and shows the
 * popup 10 pixels right of the anchor. Picking a row updates the highlight, dismisses the popup
 * and notifies the listener. When the popup is dismissed, the view references and the context are
 * released.
 */
package com.alnonia.alletro.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;

import java.util.Arrays;
import java.util.List;

public class ComplaintIndexPopWindow {

    private RecyclerView recyclerView;
    private ComplaintIndexAdapter adapter;
    private com.example.zhouwei.library.CustomPopWindow popWindow;
    private int selectedIndex;
    private OnIndexItemSelectedListener listener;
    private Context context;
    /**
     * Row positions match indices in this list, so the selected index and the position passed to
     * the listener range from 0 to 2.
     */
    private List<String> tabTitles = Arrays.asList("最新", "推荐", "我的制作");


    private ComplaintIndexPopWindow() {
    }

    private static final ComplaintIndexPopWindow instance = new ComplaintIndexPopWindow();

    public static ComplaintIndexPopWindow getInstance() {
        return instance;
    }


    public void show(Context context, View v, int selected) {
        this.context = context;
        this.selectedIndex = selected;

        createView(v);
    }

    public void setListener(OnIndexItemSelectedListener listener) {
        this.listener = listener;
    }

    private void createView(View v) {
        View view = LayoutInflater.from(context).inflate(R.layout.complaint_index_popwindow_layout, null, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.complaintIndexPopWindowRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        setupAdapter();

        // Captures this popup's list so the dismiss callback can tell whether a later show call
        // has replaced the fields since.
        final RecyclerView shownList = recyclerView;
        popWindow = new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> {
                    // Releases only when the fields still belong to this popup; if show ran again
                    // before this dismiss fired, the newer views are kept.
                    if (recyclerView == shownList) {
                        releaseViews();
                    }
                })
                .create().showAsDropDown(v, 10, 0);
    }

    private void releaseViews() {
        context = null;
        recyclerView = null;
        adapter = null;
        popWindow = null;
    }

    private void setupAdapter() {
        adapter = new ComplaintIndexAdapter();
        recyclerView.setAdapter(adapter);
        // The selection is set before the data, so the first bind already highlights the right
        // row.
        adapter.setSelected(selectedIndex);
        adapter.setNewData(tabTitles);
        // position is the clicked row's position, handed unchanged to the listener after the popup
        // is dismissed.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.setSelected(position);
            dismiss();
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
    }

    public void dismiss() {
        if (popWindow != null) {
            popWindow.dissmiss();
        }
    }


    private class ComplaintIndexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int selectedPosition;

        public ComplaintIndexAdapter() {
            super(R.layout.complaint_index_popwindow_item_layout);
        }

        public void setSelected(int selected) {
            this.selectedPosition = selected;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, String info) {
            bindItem(holder, info);
        }

        protected void bindItem(BaseViewHolder holder, String info) {
            TextView tv = holder.getView(R.id.complaint_index_popwindow_item_text);

            // Compared with the layout position, so each rebind after setSelected gives the
            // highlight color and dot to exactly one row.
            if (selectedPosition == holder.getLayoutPosition()) {
                tv.setTextColor(Color.parseColor("#3393BA"));
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_complaint_popwindow_index, 0, 0, 0);
            } else {
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            tv.setText(info);
        }
    }

    public interface OnIndexItemSelectedListener {
        void onItemSelected(int position);
    }
}
