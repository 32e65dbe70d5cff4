/*
 * Binds one MatchVideoItemViewModel to a row of seven views: two text views, an image, a clickable
 * content layout and two views whose visibility follows a boolean. setViewModel, invalidateAll and
 * four observed-field callbacks each put a bit into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, rereads only the view-model
 * parts whose mask matches, re-registers the field listeners and pushes the values to the views.
 * Bits: 0x1 title, 0x2 featured, 0x4 createTime, 0x8 thumbUri, 0x10 new view model, 0x20 full
 * invalidation.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.BR;

public class FeedItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout layoutContainer;
    private final android.widget.TextView titleView;
    private final android.view.View dividerView;
    private final android.widget.LinearLayout contentLayout;
    private final com.facebook.drawee.view.SimpleDraweeView imageView;
    private final android.widget.TextView subtitleView;
    private final android.view.View separatorView;

    // variables


    private com.alnonia.alletro.viewmodel.match.spread.MatchVideoItemViewModel viewModel;

    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x20.
     */
    private long mDirtyFlags = -1L;

    public FeedItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable-field listener slots, numbered 0 to 3 as used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4);
        // mapBindings fills seven entries in layout order. Each view's binding tag is cleared
        // after the view is cached, so the tag does not stay on the view.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutContainer = (android.widget.LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.dividerView = (android.view.View) bindings[2];
        this.dividerView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.imageView = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.imageView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[5];
        this.subtitleView.setTag(null);
        this.separatorView = (android.view.View) bindings[6];
        this.separatorView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any other pending bits are dropped. 0x20 is part of
            // every mask in executeBindings, so the next pass refreshes every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable id 30 is the view model
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.match.spread.MatchVideoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.match.spread.MatchVideoItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is also part of every mask, so replacing the view model rereads every field.
            // For example, 0x10 & 0x38 is nonzero, so thumbUri is re-registered and the image is
            // reloaded.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 title, 1 featured, 2 createTime,
        // 3 thumbUri. The slot decides which bit is set, whatever the helper method is called.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onExpandedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSubtitleChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onImageChanged((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(android.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        // Only a whole-object change notification marks the field dirty. Any other fieldId returns
        // false, so no rebind follows from it.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onExpandedChanged(android.databinding.ObservableBoolean ViewModelExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(android.databinding.ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onImageChanged(android.databinding.ObservableField<android.net.Uri> ViewModelImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock. A change that arrives while the
            // views are being updated therefore sets fresh bits and gets its own pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelFeaturedviewModelFeaturedViewVISIBLEViewGONE = 0;
        com.alnonia.alletro.viewmodel.match.spread.MatchVideoItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableBoolean viewModelFeatured = null;
        java.lang.String viewModelCreateTimeGet = null;
        android.net.Uri viewModelThumbUriGet = null;
        com.mvvm.binding.command.Command viewModelPlayCommand = null;
        boolean viewModelFeaturedGet = false;
        int ViewModelFeaturedviewModelFeaturedViewVISIBLEViewGONE1 = 0;
        android.databinding.ObservableField<String> viewModelTitle = null;
        android.databinding.ObservableField<String> viewModelCreateTime = null;
        android.databinding.ObservableField<android.net.Uri> viewModelThumbUri = null;

        // 0x38 = 0x20 | 0x10 | 0x8, so this block runs on a full invalidation, a new view model,
        // or a thumbUri change.
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewModel != null) {
                    // read viewModel.thumbUri
                    viewModelThumbUri = viewModel.thumbUri;
                }
            // Points listener slot 3 at the current thumbUri field, so later changes to it arrive
            // through onFieldChange as case 3. Null is passed when there is no view model.
            updateRegistration(3, viewModelThumbUri);


                if (viewModelThumbUri != null) {
                    // read viewModel.thumbUri.get()
                    viewModelThumbUriGet = viewModelThumbUri.get();
                }
        }
        // 0x31 adds bit 0x1. A title change alone, with flags 0x1, reaches only this block and the
        // subtitleView update at the end.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
            updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        // playCommand is a plain field with no listener, so it is reread only when the view model
        // is replaced or everything is invalidated.
        if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // read viewModel.playCommand
                    viewModelPlayCommand = viewModel.playCommand;
                }
        }
        // If the view model or its featured field is null, viewModelFeaturedGet stays false and
        // both visibility values come out VISIBLE.
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.featured
                    viewModelFeatured = viewModel.featured;
                }
            updateRegistration(1, viewModelFeatured);


                if (viewModelFeatured != null) {
                    // read viewModel.featured.get()
                    viewModelFeaturedGet = viewModelFeatured.get();
                }
            // This repeats the outer mask check. The bits set here mark the chosen branch in the
            // local copy only and are never written back to mDirtyFlags.
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelFeaturedGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.featured.get() ? View.GONE : View.VISIBLE
                ViewModelFeaturedviewModelFeaturedViewVISIBLEViewGONE = ((viewModelFeaturedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read viewModel.featured.get() ? View.INVISIBLE : View.VISIBLE
                ViewModelFeaturedviewModelFeaturedViewVISIBLEViewGONE1 = ((viewModelFeaturedGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // createTime is slot 2, and its value is the text placed in titleView below.
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.createTime
                    viewModelCreateTime = viewModel.createTime;
                }
            updateRegistration(2, viewModelCreateTime);


                if (viewModelCreateTime != null) {
                    // read viewModel.createTime.get()
                    viewModelCreateTimeGet = viewModelCreateTime.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Without a view model or a createTime field, null is passed as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelCreateTimeGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // When featured, dividerView becomes INVISIBLE, keeping its space, and separatorView
            // becomes GONE. When not featured, both are VISIBLE.
            this.dividerView.setVisibility(ViewModelFeaturedviewModelFeaturedViewVISIBLEViewGONE1);
            this.separatorView.setVisibility(ViewModelFeaturedviewModelFeaturedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Makes playCommand the click action of contentLayout; the command is null when there
            // is no view model.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.contentLayout, viewModelPlayCommand);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // imageView receives thumbUri's current value, or null if the view model or the field
            // is missing.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageView, viewModelThumbUriGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // subtitleView shows viewModel.title, so a title change updates this view and not
            // titleView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelTitleGet);
        }
    }
}
