/*
 * Shows a thread of UserResponse items in a RecyclerView with two row layouts, one for admin
 * messages and one for the user's own messages. getItemViewType reads the type code stored on each
 * item, and onCreateViewHolder turns code 1001 into an admin holder and 1002 into a user holder.
 * onBindViewHolder then picks bindAdminItem or bindUserItem by holder class. Each row holds either
 * text or a Fresco image whose aspect ratio comes from the image size but never drops below 0.6;
 * user rows also show a progress or error indicator taken from the item's load state.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.UserResponse;

import java.util.ArrayList;

public class AdapterRecyclerResponse extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Caller's list, not copied; each element is cast to UserResponse when read.
     */
    private ArrayList data;
    private LayoutInflater inflater;

    public AdapterRecyclerResponse(Context context, ArrayList data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The type code comes from the item itself, so it must be one of the codes tested in
        // onCreateViewHolder.
        UserResponse item = (UserResponse) data.get(position);

        return item.getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) { // i is the return value of getItemViewTYpe
        // 1001 inflates the admin layout and 1002 the user layout; neither is attached to the
        // parent here, because RecyclerView adds the row view itself.
        if (i == 1001) {
            View view = inflater.inflate(R.layout.layout_user_response_admin_item, viewGroup, false);
            return new ViewHolderAdmin(view);
        } else if (i == 1002) {
            View view = inflater.inflate(R.layout.layout_user_response_user_item, viewGroup, false);
            return new ViewHolderUser(view);
        } else {
            return new ViewHolderUser(null);
        }
    }

    /**
     * An empty text marks an image message: the text view is hidden and the image is shown, sized
     * from the width and height already stored in the item.
     */
    public void bindAdminItem(final UserResponse item, final ViewHolderAdmin holder) {
        if (item.getText().equals("")) {
            holder.tvUserResponseAdminItem.setVisibility(View.GONE);
            holder.sdvUserResponseAdminItem.setVisibility(View.VISIBLE);
            holder.sdvUserResponseAdminItem.setImageURI(item.getImageUri());
            // A width-over-height ratio below 0.6 is raised to 0.6, which caps how tall a picture
            // can get: 300 by 600 gives 0.5 and is drawn at 0.6, while 800 by 400 keeps its ratio
            // of 2.
            if (item.getWidth() / item.getHeight() > 0.6) {
                holder.sdvUserResponseAdminItem.setAspectRatio(item.getWidth() / item.getHeight());
            } else {
                holder.sdvUserResponseAdminItem.setAspectRatio(0.6f);
            }
        } else {
            // Any non-empty text hides the image view, so a recycled holder does not keep showing
            // an earlier picture.
            holder.sdvUserResponseAdminItem.setVisibility(View.GONE);
            holder.tvUserResponseAdminItem.setVisibility(View.VISIBLE);
            holder.tvUserResponseAdminItem.setText(item.getText());
        }

    }

    public static class ViewHolderAdmin extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_user_response_admin_item)
        TextView tvUserResponseAdminItem;
        @InjectView(R.id.sdv_user_response_admin_item)
        SimpleDraweeView sdvUserResponseAdminItem;

        public ViewHolderAdmin(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public void bindUserItem(final UserResponse item, final ViewHolderUser holder) {

        // Content type 1 is an image and 0 is text; any other value leaves both views as the
        // recycled holder had them.
        if (item.getContentType() == 1) {
            holder.tvUserResponseUserItem.setVisibility(View.GONE);
            holder.sdvUserResponseUserItem.setVisibility(View.VISIBLE);
            ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // A missing ImageInfo leaves both the item's size and the view's ratio
                    // untouched.
                    if (imageInfo == null) {
                        return;
                    }

                    item.setWidth((float) imageInfo.getWidth());
                    item.setHeight((float) imageInfo.getHeight());

                    if (item.getWidth() / item.getHeight() > 0.6) {
                        holder.sdvUserResponseUserItem.setAspectRatio(item.getWidth() / item.getHeight());
                    } else {
                        holder.sdvUserResponseUserItem.setAspectRatio(0.6f);
                    }

                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    super.onIntermediateImageSet(id, imageInfo);
                }
            };

            // A new controller is built on each bind, so this listener is attached to the request
            // for this item's URI.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(item.getImageUri())
                    .build();
            holder.sdvUserResponseUserItem.setController(draweeController);

        } else if (item.getContentType() == 0) {
            holder.sdvUserResponseUserItem.setVisibility(View.GONE);
            holder.tvUserResponseUserItem.setVisibility(View.VISIBLE);
            holder.tvUserResponseUserItem.setText(item.getText());
        }

        // Load state 0 shows the progress bar, 1 hides both indicators and -1 shows the error
        // image; any other value leaves them as they were.
        if (item.getLoadState() == 0) {
            holder.progressBarCircularIndeterminate.setVisibility(View.VISIBLE);
            holder.sdvResponsePictureError.setVisibility(View.GONE);
        } else if (item.getLoadState() == 1) {
            holder.progressBarCircularIndeterminate.setVisibility(View.GONE);
            holder.sdvResponsePictureError.setVisibility(View.GONE);
        } else if (item.getLoadState() == -1) {
            holder.progressBarCircularIndeterminate.setVisibility(View.GONE);
            holder.sdvResponsePictureError.setVisibility(View.VISIBLE);
        }


    }

    public static class ViewHolderUser extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_user_response_user_item)
        TextView tvUserResponseUserItem;
        @InjectView(R.id.sdv_user_response_user_item)
        SimpleDraweeView sdvUserResponseUserItem;
        @InjectView(R.id.progressBarCircularIndeterminate)
        ProgressBarCircularIndeterminate progressBarCircularIndeterminate;
        @InjectView(R.id.sdv_response_picture_error)
        SimpleDraweeView sdvResponsePictureError;

        public ViewHolderUser(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatch is by holder class rather than view type, so each cast matches the layout the
        // holder was created for.
        if (viewHolder instanceof ViewHolderAdmin) {
            bindAdminItem((UserResponse) data.get(i), (ViewHolderAdmin) viewHolder);
        } else if (viewHolder instanceof ViewHolderUser) {
            bindUserItem((UserResponse) data.get(i), (ViewHolderUser) viewHolder);
        }
    }

    // Ignore attempts to unregister a null observer
    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        if (observer != null) {
            super.unregisterAdapterDataObserver(observer);
        }
    }

    public interface OnItemClickListener {

        public void onItemClickListener(View view, int position);
    }
}
