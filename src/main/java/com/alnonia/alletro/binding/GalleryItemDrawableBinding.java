/*
 * Shows the imageUri of a GalleryCardViewModel in a SimpleDraweeView. GalleryBinding creates it as
 * its first include and passes its own model in. The URI is an ObservableField watched through
 * observable slot 0, so setting a new URI marks bit 0x1 and asks for a rebind while the model
 * stays the same. All three dirty bits share the single mask 0x7, so any of them reloads the
 * image.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.alnonia.alletro.BR;

public class GalleryItemDrawableBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 means the URI field changed, 0x2 the model was replaced and 0x4 a full refresh.
     * invalidateAll in the constructor replaces the -1 start value with 0x4.
     */
    private long dirtyFlags = -1L;

    private final android.widget.RelativeLayout rootLayout;
    private final com.facebook.drawee.view.SimpleDraweeView imageView;

    private com.alnonia.alletro.viewmodel.gallery.GalleryCardViewModel viewModel;

    public GalleryItemDrawableBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
            // Only variable id 30 is taken, and any other id returns false.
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
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageUri((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageUri(android.databinding.ObservableField<android.net.Uri> ImageUri, int fieldId) {
        // Only a whole-value change counts: BR._all, which is what ObservableField.set reports.
        // Returning true makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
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
            // Snapshot and clear under the lock, so a URI set during binding is kept for the next
            // pass.
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField<android.net.Uri> ViewModelImageUri = null;
        com.alnonia.alletro.viewmodel.gallery.GalleryCardViewModel viewModel = this.viewModel;
        android.net.Uri ViewModelImageUriGet = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.imageUri
                    ViewModelImageUri = viewModel.imageUri;
                }
            // Runs on every pass that has any bit set, so the listener always sits on the current
            // model's field. A null model registers null and stops watching.
            updateRegistration(0, ViewModelImageUri);


                if (ViewModelImageUri != null) {
                    // read viewModel.imageUri.get()
                    ViewModelImageUriGet = ViewModelImageUri.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null model or a null field, the adapter receives null as the URI.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageView, ViewModelImageUriGet);
        }
    }
}
