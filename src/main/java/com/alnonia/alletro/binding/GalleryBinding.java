/*
 * Binds a GalleryCardViewModel to a card. The card's root is a RelativeLayout, and its inner
 * LinearLayout holds two included layouts: an image part (GalleryItemDrawableBinding) and a text
 * part (GalleryHintBinding). Setting the model marks this binding dirty and schedules a rebind.
 * executeBindings then sets the card's click command, hands the same model to both child bindings
 * and runs their pending work in the same pass. The long dirtyFlags is shared state guarded by
 * synchronized(this): setters add bits, and executeBindings takes and clears them in one locked
 * step.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.alnonia.alletro.R;

public class GalleryBinding extends ViewDataBinding {

    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * There are four view slots. Slot 1, listLayout, hosts the two includes, which land in binding
     * slots 2 and 3 in the same order as the layout names and resource ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    static {
        sIncludes.setIncludes(1, new String[]{"item_gallery_drawable", "item_gallery_hint"}, new int[]{2, 3}, new int[]{R.layout.item_gallery_drawable, R.layout.item_gallery_hint});
    }

    /**
     * Bit 0x1 means the model was replaced and 0x2 means a full refresh. The constructor's call to
     * invalidateAll overwrites the -1 start value with 0x2.
     */
    private long dirtyFlags = -1L;

    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout listLayout;
    private final com.alnonia.alletro.binding.GalleryItemDrawableBinding galleryDrawableBinding;
    private final com.alnonia.alletro.binding.GalleryHintBinding galleryHintBinding;

    private com.alnonia.alletro.viewmodel.gallery.GalleryCardViewModel viewModel;

    public GalleryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There are zero observable slots because clickCommand is read as a plain field, so
        // onFieldChange has nothing to track and returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listLayout = (android.widget.LinearLayout) bindings[1];
        this.listLayout.setTag(null);
        this.galleryDrawableBinding = (com.alnonia.alletro.binding.GalleryItemDrawableBinding) bindings[2];
        setContainedBinding(this.galleryDrawableBinding);
        this.galleryHintBinding = (com.alnonia.alletro.binding.GalleryHintBinding) bindings[3];
        setContainedBinding(this.galleryHintBinding);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Children are invalidated as well, so their next executeBindingsOn redoes every view they
        // own.
        galleryDrawableBinding.invalidateAll();
        galleryHintBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (galleryDrawableBinding.hasPendingBindings()) {
            return true;
        }
        if (galleryHintBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 30 is taken, and any other id returns false. A model of another
            // type fails the cast.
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
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setViewModel that lands mid-pass sets fresh
            // bits and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.mvvm.binding.command.Command ViewModelClickCommand = null;
        com.alnonia.alletro.viewmodel.gallery.GalleryCardViewModel viewModel = this.viewModel;

        // Mask 0x3 covers both bits. Example: after the constructor, dirtyFlags is 0x2, so the
        // first pass runs this block even with a null model and passes a null command and a null
        // model on.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.clickCommand
                    ViewModelClickCommand = viewModel.clickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, ViewModelClickCommand);
            this.galleryDrawableBinding.setViewModel(viewModel);
            this.galleryHintBinding.setViewModel(viewModel);
        }
        // Children are flushed last, after they received the model, so their views follow it
        // within this pass.
        executeBindingsOn(galleryDrawableBinding);
        executeBindingsOn(galleryHintBinding);
    }
}
