/*
 * Feeds a RecyclerView of gallery pictures laid out in alternating left and right row styles.
 * getItemViewType picks the style from the position's parity, and onCreateViewHolder inflates the
 * matching layout into a ButterKnife-injected holder. onBindViewHolder then casts the item to
 * GalleryItem and fills in the author, number and image. A listener set through
 * setOnItemClickListener is attached to each row when it is bound and is told the bound position.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.GalleryItem;

import java.util.ArrayList;

public class AdapterRecyclerGallery
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type keys; getItemViewType returns only these two values.
     */
    private final int TYPE_LEFT = 1001;
    private final int TYPE_RIGHT = 1002;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Indexed by adapter position; each element must be a GalleryItem.
     */
    private ArrayList items;
    OnItemClickListener itemClickListener;

    public AdapterRecyclerGallery(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions use the left layout and odd ones the right: position 0 is left and
        // position 3 is right.
        return position % 2 == 0 ? TYPE_LEFT : TYPE_RIGHT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_LEFT) {
            // Inflating with the parent but attachToRoot false gives the row the RecyclerView's
            // layout params without adding it to the parent; RecyclerView attaches it itself.
            View view = inflater.inflate(R.layout.list_fragment_gallery_left, parent, false);
            holder = new ViewHolderLeft(view);
        } else if (viewType == TYPE_RIGHT) {
            View view = inflater.inflate(R.layout.list_fragment_gallery_right, parent, false);
            holder = new ViewHolderRight(view);
        } else {
            holder = new ViewHolderRight(null);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class rather than the view type; since the class was chosen
        // from the view type in onCreateViewHolder, the two agree.
        if (holder instanceof ViewHolderLeft) {
            bindLeftItem((GalleryItem) items.get(position), (ViewHolderLeft) holder, position);
        } else if (holder instanceof ViewHolderRight) {
            bindRightItem((GalleryItem) items.get(position), (ViewHolderRight) holder, position);
        }
    }

    public void bindLeftItem(GalleryItem pic, ViewHolderLeft holder, final int position) {
        // Both the listener and the position are captured at bind time, so a row that moved
        // without being rebound reports its old position.
        if (itemClickListener != null) {
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClickListener(v, position);
                }
            });
        }
        // Concatenating with an empty string turns any value into text, so a null author shows as
        // "null".
        holder.tvAuthor.setText("" + pic.getAuthor());
        holder.tvNumber.setText("" + pic.getNumber());
        holder.sdvLeft.setImageURI(Uri.parse(pic.getImageUrl()));
    }

    public void bindRightItem(GalleryItem pic, ViewHolderRight holder, final int position) {
        if (itemClickListener != null) {
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClickListener(v, position);
                }
            });
        }
        holder.tvAuthor.setText("" + pic.getAuthor());
        holder.tvNumber.setText("" + pic.getNumber());
        holder.sdvRight.setImageURI(Uri.parse(pic.getImageUrl()));
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Ids equal positions, so they change whenever items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        if (observer != null) {
            super.unregisterAdapterDataObserver(observer);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    /**
     * Fields are bound by id through ButterKnife.inject in the constructor; the left and right
     * holders share the author and number ids but differ in their image view.
     */
    public static class ViewHolderLeft
            extends RecyclerView.ViewHolder {
        private View view;
        @InjectView(R.id.sdv_fragment_gallery_left)
        SimpleDraweeView sdvLeft;
        @InjectView(R.id.tv_fragment_gallery_author)
        TextView tvAuthor;
        @InjectView(R.id.tv_fragment_gallery_number)
        TextView tvNumber;

        public ViewHolderLeft(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.inject(this, itemView);
        }

        public View getView() {
            return view;
        }
    }

    public static class ViewHolderRight
            extends RecyclerView.ViewHolder {
        private View view;
        @InjectView(R.id.sdv_fragment_gallery_right)
        SimpleDraweeView sdvRight;
        @InjectView(R.id.tv_fragment_gallery_author)
        TextView tvAuthor;
        @InjectView(R.id.tv_fragment_gallery_number)
        TextView tvNumber;

        public ViewHolderRight(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.inject(this, itemView);
        }

        public View getView() {
            return view;
        }
    }
}
