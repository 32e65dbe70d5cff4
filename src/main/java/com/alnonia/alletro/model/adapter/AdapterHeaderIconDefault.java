/*
 * Binds each HeaderIcon item into a row with the author's icon and name and a nested horizontal
 * list of that author's icons, and reports a tap on a nested icon together with its URL. The base
 * adapter calls the Object-typed bindItemData, which casts to HeaderIcon and forwards to the typed
 * overload. That overload builds a new single-row StaggeredGridLayoutManager and
 * HeaderIconListAdapter for the row's nested RecyclerView on every bind.
 */
package com.alnonia.alletro.model.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.HeaderIcon;
import com.alnonia.alletro.model.HeaderIconItem;

import java.util.Collection;

public class AdapterHeaderIconDefault extends ZBaseRecyclerAdapter {
    OnHeaderIconClickListener headerIconClickListener;

    /**
     * These three fields hold only the objects of the row bound last; each bind replaces them.
     */
    HeaderIconListAdapter iconAdapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;

    public AdapterHeaderIconDefault(RecyclerView rv, Collection dataList, int itemLayoutId) {
        super(rv, dataList, itemLayoutId);
    }

    public void setOnHeaderIconClickListener(OnHeaderIconClickListener headerIconClickListener) {
        this.headerIconClickListener = headerIconClickListener;
    }

    public void bindItemData(ItemViewHolder holder, final HeaderIcon headerIcon, int position, boolean isSelecteMode) {
        SimpleDraweeView sdvAuthorIcon = (SimpleDraweeView) holder.getView(R.id.sdv_header_icon_list_author_icon);
        // A null or empty author icon clears the image, so a recycled row does not keep the
        // previous author's picture.
        if (headerIcon.getAuthorIcon() != null && !headerIcon.getAuthorIcon().equals("")) {
            sdvAuthorIcon.setImageURI(Uri.parse(headerIcon.getAuthorIcon()));
        } else {
            sdvAuthorIcon.setImageURI((Uri) null);
        }
        holder.setText(R.id.tv_header_icon_list_author, headerIcon.getAuthor());

        recyclerView = (RecyclerView) holder.getView(R.id.rv_header_icon_list_content);
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Each bind gives the nested list a new adapter over this item's icons.
        iconAdapter = new HeaderIconListAdapter(recyclerView, headerIcon.getIcons(), R.layout.list_header_icon_default_h);
        recyclerView.setAdapter(iconAdapter);

        iconAdapter.setOnItemClickListener(new ZBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, int pos) {
                // Clicks are ignored while no listener is set; the URL is taken from entry pos in
                // the icons list of the HeaderIcon captured at bind time.
                if (headerIconClickListener != null) {
                    headerIconClickListener.onHeaderIconClick(view, ((HeaderIconItem) headerIcon.getIcons().get(pos)).getUrl(), pos);
                }
            }
        });
    }

    @Override
    public void bindItemData(ItemViewHolder holder, Object item, int position, boolean isSelecteMode) {
        // Every item in the data list must be a HeaderIcon, or this cast throws
        // ClassCastException.
        bindItemData(holder, (HeaderIcon) item, position, isSelecteMode);
    }

    public interface OnHeaderIconClickListener {
        public void onHeaderIconClick(View view, String url, int position);
    }


}
