/*
 * Shows a GalleryDetailViewModel's image in a SimpleDraweeView and wires the model's click command
 * to the root layout. The model's imageUri is an ObservableField watched through observable slot
 * 0, so a new URI marks bit 0x1 and triggers a rebind without a new model. The click command is a
 * plain field, read only when the model is set or everything is invalidated. dirtyFlags is shared
 * under synchronized(this) between the setters, the field-change callback and executeBindings.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.alnonia.alletro.BR;

public class GalleryDrawableBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 means imageUri changed, 0x2 means the model was replaced and 0x4 means a full
     * refresh from invalidateAll.
     */
    private long dirtyFlags = -1L;

    private final android.widget.RelativeLayout rootLayout;
    private final com.facebook.drawee.view.SimpleDraweeView imageView;

    private com.alnonia.alletro.viewmodel.gallery.GalleryDetailViewModel viewModel;

    public GalleryDrawableBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There is one observable slot, index 0, used for imageUri, which is why onFieldChange
        // handles only case 0.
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
            // Only variable id 30 is taken, and any other id returns false so the caller knows it
            // was not consumed.
            if (30 == variableId) {
                setViewModel((com.alnonia.alletro.viewmodel.gallery.GalleryDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.gallery.GalleryDetailViewModel viewModel) {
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
        // ObservableField.set reports its change with BR._all, so this is the path a new URI
        // takes. Returning true makes the base class request a rebind.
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
            // Clearing under the lock lets a URI change that arrives during binding set new bits
            // and schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField<android.net.Uri> ViewModelImageUri = null;
        com.mvvm.binding.command.Command ViewModelClickCommand = null;
        com.alnonia.alletro.viewmodel.gallery.GalleryDetailViewModel viewModel = this.viewModel;
        android.net.Uri ViewModelImageUriGet = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // Example: a new URI alone gives 0x1, which misses mask 0x6, so the command is
                // left as it was and only the image is reloaded.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.clickCommand
                    ViewModelClickCommand = viewModel.clickCommand;
                }
                if (viewModel != null) {
                    // read viewModel.imageUri
                    ViewModelImageUri = viewModel.imageUri;
                }
            // Re-registering on each pass moves the listener onto the current model's field. With
            // a null model the slot gets null and no field is watched.
            updateRegistration(0, ViewModelImageUri);


                if (ViewModelImageUri != null) {
                    // read viewModel.imageUri.get()
                    ViewModelImageUriGet = ViewModelImageUri.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, ViewModelClickCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any of the three bits reaches here. With a null model or a null field, the adapter
            // receives null as the URI.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageView, ViewModelImageUriGet);
        }
    }
}
