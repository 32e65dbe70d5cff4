package com.alnonia.alletro.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.MatchInfoPhoto;
import com.alnonia.alletro.util.ViewCleaner;
import com.alnonia.alletro.widget.ImageView.SelectableRoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterRecyclerMatchInfoPhotos extends RecyclerView.Adapter<AdapterRecyclerMatchInfoPhotos.ViewHolderPhoto> {
    /**
     * Raw list shared with the caller; every element is cast to MatchInfoPhoto.DataEntity, so any
     * other element type fails with ClassCastException when it is bound.
     */
    ArrayList dataList ;
    private LayoutInflater inflater;
    private Context context;

    public AdapterRecyclerMatchInfoPhotos(Context context, ArrayList dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolderPhoto onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createPhotoViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(ViewHolderPhoto viewHolderPhoto, int i) {
        bindPhoto(viewHolderPhoto, i);
    }

    public void bindPhoto(final ViewHolderPhoto photo,final int position) {
        if(((MatchInfoPhoto.DataEntity) dataList.get(position)).getPhoto_pic()!=null&&!((MatchInfoPhoto.DataEntity) dataList.get(position)).getPhoto_pic().equals("")) {
            // NO_CACHE skips the memory-cache lookup and NO_STORE keeps the result out of that
            // cache, so every bind fetches again; the app default icon stands in while loading and
            // on error.
            Picasso.with(context)
                    .load(((MatchInfoPhoto.DataEntity) dataList.get(position)).getPhoto_pic())
                    .placeholder(R.mipmap.icon_app_default)
                    .error(R.mipmap.icon_app_default)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(photo.ivListMatchInfoPictureContent, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The entry is flagged as loaded only after Picasso reports success;
                            // on error the callback leaves the flag unchanged.
                            ViewCleaner.adjust(photo.ivListMatchInfoPictureContent, 0.5f);
                            ((MatchInfoPhoto.DataEntity) dataList.get(position)).setLoadImageOK(true);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        } else {
            // Cancelling stops an earlier request for this recycled view from later writing a
            // picture into a row that has none.
            Picasso.with(context).cancelRequest(photo.ivListMatchInfoPictureContent);
            photo.ivListMatchInfoPictureContent.setImageDrawable(null);
        }
        if(((MatchInfoPhoto.DataEntity) dataList.get(position)).getPhoto_desc()!=null&&!((MatchInfoPhoto.DataEntity) dataList.get(position)).getPhoto_desc().equals("")) {
            photo.tvListMatchInfoPictureDesc.setVisibility(View.VISIBLE);
            photo.tvListMatchInfoPictureDesc.setText(((MatchInfoPhoto.DataEntity) dataList.get(position)).getPhoto_desc());
        }else {
            photo.tvListMatchInfoPictureDesc.setVisibility(View.GONE);
        }

        if(((MatchInfoPhoto.DataEntity) dataList.get(position)).getCopyright()!=null&&!((MatchInfoPhoto.DataEntity) dataList.get(position)).getCopyright().equals("")) {
            photo.tvListMatchInfoPictureCopyright.setVisibility(View.VISIBLE);
            photo.tvListMatchInfoPictureCopyright.setText("© " + ((MatchInfoPhoto.DataEntity) dataList.get(position)).getCopyright());
        }else {
            photo.tvListMatchInfoPictureCopyright.setVisibility(View.GONE);
        }

    }

    // Ignore attempts to unregister a null observer
    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        if(observer!=null) {
            // The base Observable throws IllegalArgumentException on null, which the guard avoids.
            super.unregisterAdapterDataObserver(observer);
        }
    }

    public ViewHolderPhoto createPhotoViewHolder(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.list_match_info_picture, container, false);
        return new ViewHolderPhoto(view);
    }


    public static class ViewHolderPhoto extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_list_match_info_picture_content)
        SelectableRoundedImageView ivListMatchInfoPictureContent;
        @InjectView(R.id.tv_list_match_info_picture_desc)
        TextView tvListMatchInfoPictureDesc;
        @InjectView(R.id.tv_list_match_info_picture_copyright)
        TextView tvListMatchInfoPictureCopyright;

        public ViewHolderPhoto(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView by id, so the inflated layout must
            // contain all of them.
            ButterKnife.inject(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onItemClickListener(View view, int position);
    }
}
