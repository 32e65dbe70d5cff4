/*
 * Binds one MatchVideo video entry and its list position to a row. The root LinearLayout's
 * background comes from the position, and the title, thumbnail and time views come from the
 * entity. setVideoEntity and setPosition, or setVariable with ids 11 and 18, store a value, mark a
 * bit and request a rebind. No observable fields are tracked, so the views change only through
 * these setters or invalidateAll. The bits are 0x1 entity, 0x2 position and 0x4 full refresh.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.model.response.match.MatchVideo;
import com.alnonia.alletro.ui.StringUtils;

public class VideoItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final SimpleDraweeView thumbView;
    private final TextView timeView;
    private final TextView titleView;
    private final LinearLayout rootLayout;
    // variables
    private MatchVideo.Data.VideoEntity videoEntity;
    private Integer position;

    /**
     * The zero in the super call means no observable fields are watched. The four views come by
     * index: 0 root, 1 title, 2 thumbnail and 3 time.
     */
    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.thumbView = (SimpleDraweeView) bindings[2];
        this.thumbView.setTag(null);
        this.timeView = (TextView) bindings[3];
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is in both masks, 0x5 and 0x6, so a full refresh redraws the background and
            // all entity views.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setVideoEntity((MatchVideo.Data.VideoEntity) variable);
        } else if (18 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVideoEntity(MatchVideo.Data.VideoEntity videoEntity) {
        // The entity is a plain object with no listener. Changing its fields after this call shows
        // nothing until setVideoEntity or invalidateAll runs again.
        this.videoEntity = videoEntity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setPosition(Integer position) {
        // A null position is accepted and treated as 0 when the background is chosen.
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final MatchVideo.Data.VideoEntity videoEntity = this.videoEntity;
        final Integer position = this.position;
        String videoTitle = null;
        Uri imageUrl;
        String date;
        // With no entity, the title, date and thumbnail are all null, and getImageUrl is called
        // with a null thumbnail.
        if ((dirtyFlags & 0x5L) != 0) {
            String thumb;
            if (videoEntity != null) {
                videoTitle = videoEntity.getTitle();
                date = videoEntity.getCreate_time();
                thumb = videoEntity.getThumb();
            } else {
                thumb = null;
                date = null;
            }
            imageUrl = StringUtils.getImageUrl(thumb);
        } else {
            imageUrl = null;
            date = null;
        }
        // Mask 0x6 means the position changed or a full refresh is pending.
        long positionDirty = dirtyFlags & 0x6L;
        boolean positionEven = false;
        int backgroundColor;
        if (positionDirty != 0) {
            // even rows get the lighter background
            if (ViewDataBinding.safeUnbox(position) % 2 == 0) {
                positionEven = true;
            }
            if (positionDirty != 0) {
                if (positionEven) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // The chosen hex string is parsed into an int color on every pass that covers the
            // position.
            backgroundColor = Color.parseColor(positionEven ? "#f7f7f7" : "#e7e7e7");
        } else {
            backgroundColor = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(backgroundColor));
        }
        // The three entity views are refreshed together, since a single entity bit covers all of
        // them.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, videoTitle);
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.thumbView, imageUrl);
            TextViewBindingAdapter.setText(this.timeView, date);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
