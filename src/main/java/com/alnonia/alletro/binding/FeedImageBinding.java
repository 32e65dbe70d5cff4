/*
 * Binds a GroupDetailViewModel to a smaller image card. The ViewModel's logo goes to a cover
 * image, its title to a text view, and its openGroupCommand to the info area's click. title and
 * logo are watched under local ids 0 and 1, and a change to either sets its own dirty bit.
 * executeBindings takes a snapshot of the flags and refreshes only the views whose bits are set,
 * or all of them when the ViewModel bit 0x4 or the full-invalidate bit 0x8 is present.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.group.GroupDetailViewModel;

public class FeedImageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray noViewIds = null;
    /**
     * Bits, guarded by synchronized(this): 0x1 title, 0x2 logo, 0x4 ViewModel replaced, 0x8 full
     * invalidate. Here title uses local id 0, unlike FeedCardBinding, so these ids only hold
     * within this class.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final LinearLayout infoLayout;
    private final SimpleDraweeView coverImage;
    private final TextView titleView;

    public FeedImageBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // Two observable slots, matching local ids 0 (title) and 1 (logo).
        super(bindingComponent, view, 2);
        final Object[] views = ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, noViewIds);
        this.rootLayout = (RelativeLayout) views[0];
        this.rootLayout.setTag(null);
        this.infoLayout = (LinearLayout) views[1];
        this.infoLayout.setTag(null);
        this.coverImage = (SimpleDraweeView) views[2];
        this.coverImage.setTag(null);
        this.titleView = (TextView) views[3];
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of the masks 0xd, 0xc and 0xe, so it refreshes all three views.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((GroupDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GroupDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is part of all three group masks, so a new ViewModel re-reads title, logo and
            // the command, and re-points both observable slots.
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeImage((ObservableField<android.net.Uri>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks title dirty. Other field ids return false, and no rebind follows;
            // onChangeImage works the same way.
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeImage(ObservableField<android.net.Uri> image, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    private GroupDetailViewModel viewModel;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> viewModelTitle = null;
        com.alnonia.alletro.viewmodel.group.GroupDetailViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitleJavaLangObject = null;
        com.mvvm.binding.command.Command viewModelOpenGroupCommand = null;
        android.net.Uri viewModelCoverUrlJavaLangObject = null;
        ObservableField<android.net.Uri> viewModelCoverUrl = null;

        // Example: a logo change sets 0x2. 0xf matches, 0xd and 0xc do not, and 0xe does, so only
        // logo is re-read and only coverImage reloads.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleJavaLangObject = viewModelTitle.get();
                }
            }
            // openGroupCommand is not observed, so it is read only for a new ViewModel or a full
            // invalidate.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.openGroupCommand
                    viewModelOpenGroupCommand = viewModel.openGroupCommand;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.logo
                    viewModelCoverUrl = viewModel.logo;
                }
                updateRegistration(1, viewModelCoverUrl);


                if (viewModelCoverUrl != null) {
                    // read viewModel.logo.get()
                    viewModelCoverUrlJavaLangObject = viewModelCoverUrl.get();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.infoLayout, viewModelOpenGroupCommand);
        }

        if ((dirtyFlags & 0xeL) != 0) {

            // When the ViewModel or logo is null, setImageUri receives a null Uri.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.coverImage, viewModelCoverUrlJavaLangObject);
        }

        if ((dirtyFlags & 0xdL) != 0) {




            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleJavaLangObject);
        }
    }
}
