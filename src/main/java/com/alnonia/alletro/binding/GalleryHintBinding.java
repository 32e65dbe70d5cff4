/*
 * Shows two strings from a GalleryCardViewModel in two TextViews and keeps each one in step with
 * an ObservableField on the model: author in observable slot 0 and count in slot 1. Each field's
 * change sets its own dirty bit. executeBindings reads and writes only the parts whose masks
 * match, so a change to one field leaves the other text untouched. dirtyFlags is shared under
 * synchronized(this) by the setters, the change callbacks and executeBindings, which takes and
 * clears it in one step.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.alnonia.alletro.BR;

public class GalleryHintBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 is the author field, 0x2 the count field, 0x4 a replaced model and 0x8 a full
     * refresh. The author masks use 0xd (0x1|0x4|0x8) and the count masks use 0xe (0x2|0x4|0x8).
     */
    private long dirtyFlags = -1L;

    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView titleView;
    private final android.widget.TextView subtitleView;

    private com.alnonia.alletro.viewmodel.gallery.GalleryCardViewModel viewModel;

    public GalleryHintBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The two observable slots match the two cases in onFieldChange and the two
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 30 is taken. A model of another type fails the cast instead of
            // returning false.
            if (30 == variableId) {
                setViewModel((com.alnonia.alletro.viewmodel.gallery.GalleryCardViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.gallery.GalleryCardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler. An unknown slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // Only a change reported as BR._all, which is what ObservableField.set sends, marks the
        // bit. Returning true asks the base class for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSubtitle(android.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a change that arrives mid-pass set new bits and
            // schedule one more pass.
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> ViewModelTitle = null;
        java.lang.String ViewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> ViewModelSubtitle = null;
        com.alnonia.alletro.viewmodel.gallery.GalleryCardViewModel viewModel = this.viewModel;
        java.lang.String ViewModelSubtitleGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: viewModel.author.set(...) gives 0x1. Since 0x1 & 0xd is 1, author is
            // re-read; since 0x1 & 0xe is 0, count is neither read nor re-registered.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.author
                    ViewModelTitle = viewModel.author;
                }
                // Registering the current field keeps slot 0 tied to this model. A null field
                // clears the slot, and the text read stays null.
                updateRegistration(0, ViewModelTitle);


                if (ViewModelTitle != null) {
                    // read viewModel.author.get()
                    ViewModelTitleGet = ViewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.count
                    ViewModelSubtitle = viewModel.count;
                }
                // Slot 1 follows the count field the same way slot 0 follows author, and it is
                // refreshed only when a bit in 0xe is set.
                updateRegistration(1, ViewModelSubtitle);


                if (ViewModelSubtitle != null) {
                    // read viewModel.count.get()
                    ViewModelSubtitleGet = ViewModelSubtitle.get();
                }
            }
        }
        // Mask 0xe belongs to the subtitle field, so titleView here follows viewModel.count.
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ViewModelSubtitleGet);
        }
        // Mask 0xd belongs to the title field, so subtitleView here follows viewModel.author.
        // Either text becomes null when the model or its field is null.
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, ViewModelTitleGet);
        }
    }
}
