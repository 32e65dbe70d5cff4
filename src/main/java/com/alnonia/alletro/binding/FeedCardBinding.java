/*
 * Binds a GroupDetailViewModel to a card with two entries: a main one (cover image, title, click
 * area) and a second one (image, subtitle, click area whose visibility follows a boolean). Five
 * observable fields of the ViewModel are watched under local ids 0–4. A change to one sets that
 * id's bit in dirtyFlags and requests a rebind. executeBindings then copies and clears the flags
 * under the lock, re-reads only the fields whose bit is set (or the ViewModel bit 0x20, or the
 * full-invalidate bit 0x40), and writes the matching views. Until a ViewModel is supplied through
 * setViewModel or setVariable, each pass binds null values.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.group.GroupDetailViewModel;

public class FeedCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray noViewIds = null;
    /**
     * Pending-work bits, guarded by synchronized(this): 0x1 secondLogo, 0x2 title, 0x4
     * secondTitle, 0x8 secondVisible, 0x10 logo, 0x20 ViewModel replaced, 0x40 full invalidate.
     * The -1 start value is overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final LinearLayout infoLayout;
    private final SimpleDraweeView coverImage;
    private final TextView titleView;
    private final LinearLayout actionLayout;
    private final SimpleDraweeView imageView;
    private final TextView subtitleView;

    public FeedCardBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // 5 is the number of observable slots. It must match the local ids 0–4 used by
        // onFieldChange and by the updateRegistration calls.
        super(bindingComponent, view, 5);
        // Collects the 7 tagged views of the inflated layout into an array indexed 0–6. The fixed
        // indices below depend on that order, and each view's tag is cleared once the view is
        // captured.
        final Object[] views = ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, noViewIds);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.infoLayout = (LinearLayout) views[1];
        this.infoLayout.setTag(null);
        this.coverImage = (SimpleDraweeView) views[2];
        this.coverImage.setTag(null);
        this.titleView = (TextView) views[3];
        this.titleView.setTag(null);
        this.actionLayout = (LinearLayout) views[4];
        this.actionLayout.setTag(null);
        this.imageView = (SimpleDraweeView) views[5];
        this.imageView.setTag(null);
        this.subtitleView = (TextView) views[6];
        this.subtitleView.setTag(null);
        setRootTag(view);
        // Marks everything dirty, so the first pass writes every view, even before a ViewModel is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every group mask (0x61, 0x62, 0x64, 0x68, 0x60, 0x70), so this
            // single bit re-reads all fields and refreshes all views.
            dirtyFlags = 64;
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
        // 30 is the only variable id accepted. Any other id returns false and changes nothing. A
        // value that is not a GroupDetailViewModel fails with ClassCastException at the cast.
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
            // 0x20 is in every group mask, so a new ViewModel re-reads all fields and re-points
            // every observable slot at the new instance's fields.
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change to its handler by local id: 0 secondLogo, 1 title, 2 secondTitle, 3
        // secondVisible, 4 logo. These ids must match the updateRegistration calls in
        // executeBindings. A true result makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSecondCoverUrl((ObservableField<android.net.Uri>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelSecondTitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelSecondVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelCoverUrl((ObservableField<android.net.Uri>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSecondCoverUrl(ObservableField<android.net.Uri> viewModelSecondCoverUrl, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification marks the bit. Any other field id returns false, so no
            // rebind is requested; the other handlers below follow the same rule.
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondTitle(ObservableField<String> viewModelSecondTitle, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondVisible(ObservableBoolean viewModelSecondVisible, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x8;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelCoverUrl(ObservableField<android.net.Uri> viewModelCoverUrl, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x10;
                }
                return true;
        }
        return false;
    }

    private GroupDetailViewModel viewModel;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clearing happen in one locked step. A change that arrives during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelSecondVisibleInt4Int0 = 0;
        ObservableBoolean viewModelSecondVisible = null;
        boolean viewModelSecondVisibleBooleanTrueBooleanFalse = false;
        com.alnonia.alletro.viewmodel.group.GroupDetailViewModel viewModel = this.viewModel;
        ObservableField<android.net.Uri> viewModelCoverUrl = null;
        ObservableField<String> viewModelSecondTitle = null;
        String viewModelSecondTitleJavaLangObject = null;
        android.net.Uri viewModelCoverUrlJavaLangObject = null;
        com.mvvm.binding.command.Command viewModelOpenSecondGroupCommand = null;
        com.mvvm.binding.command.Command viewModelOpenGroupCommand = null;
        ObservableField<android.net.Uri> viewModelSecondCoverUrl = null;
        android.net.Uri viewModelSecondCoverUrlJavaLangObject = null;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleJavaLangObject = null;

        // Example: a title change leaves dirtyFlags = 0x2. Of the group masks below, only 0x62
        // matches, so only title is re-read and only titleView is written.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.secondLogo
                    viewModelSecondCoverUrl = viewModel.secondLogo;
                }
                // Registration runs even when the ViewModel or its field is null, so the slot is
                // detached from a previous ViewModel's observable rather than left listening to
                // it.
                updateRegistration(0, viewModelSecondCoverUrl);


                if (viewModelSecondCoverUrl != null) {
                    // read viewModel.secondLogo.get()
                    viewModelSecondCoverUrlJavaLangObject = viewModelSecondCoverUrl.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleJavaLangObject = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.secondTitle
                    viewModelSecondTitle = viewModel.secondTitle;
                }
                updateRegistration(2, viewModelSecondTitle);


                if (viewModelSecondTitle != null) {
                    // read viewModel.secondTitle.get()
                    viewModelSecondTitleJavaLangObject = viewModelSecondTitle.get();
                }
            }
            // When the ViewModel or secondVisible is null, or its value is false, the second entry
            // gets View.INVISIBLE. This hides it but keeps its space in the layout.
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.secondVisible
                    viewModelSecondVisible = viewModel.secondVisible;
                }
                updateRegistration(3, viewModelSecondVisible);


                if (viewModelSecondVisible != null) {
                    // read viewModel.secondVisible.get()
                    viewModelSecondVisibleBooleanTrueBooleanFalse = viewModelSecondVisible.get();
                }


                // read viewModel.secondVisible.get() ? View.VISIBLE : View.INVISIBLE
                viewModelSecondVisibleInt4Int0 = viewModelSecondVisibleBooleanTrueBooleanFalse ? View.VISIBLE : View.INVISIBLE;
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelSecondVisibleBooleanTrueBooleanFalse) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            // The commands are plain fields, not observables. They are read only under bits 0x20
            // or 0x40, so reassigning a command later reaches the views only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.openSecondGroupCommand
                    viewModelOpenSecondGroupCommand = viewModel.openSecondGroupCommand;
                    // read viewModel.openGroupCommand
                    viewModelOpenGroupCommand = viewModel.openGroupCommand;
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.logo
                    viewModelCoverUrl = viewModel.logo;
                }
                updateRegistration(4, viewModelCoverUrl);


                if (viewModelCoverUrl != null) {
                    // read viewModel.logo.get()
                    viewModelCoverUrlJavaLangObject = viewModelCoverUrl.get();
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The main info area runs openGroupCommand, and the second entry's area runs
            // openSecondGroupCommand. Both get null when no ViewModel is set.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.infoLayout, viewModelOpenGroupCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.actionLayout, viewModelOpenSecondGroupCommand);
        }

        if ((dirtyFlags & 0x70L) != 0) {

            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.coverImage, viewModelCoverUrlJavaLangObject);
        }

        if ((dirtyFlags & 0x62L) != 0) {




            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleJavaLangObject);
        }

        if ((dirtyFlags & 0x68L) != 0) {

            // actionLayout is both the second click area and the part hidden by secondVisible, so
            // hiding it also takes the second click target out of sight.
            this.actionLayout.setVisibility(viewModelSecondVisibleInt4Int0);
        }

        if ((dirtyFlags & 0x61L) != 0) {

            // imageView shows secondLogo, while coverImage shows logo. Their separate bits (0x1
            // and 0x10) let one image refresh without reloading the other.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageView, viewModelSecondCoverUrlJavaLangObject);
        }

        if ((dirtyFlags & 0x64L) != 0) {




            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSecondTitleJavaLangObject);
        }
    }
}
