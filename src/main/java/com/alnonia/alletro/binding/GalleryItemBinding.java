/*
 * Binds a GalleryCardViewModel to a gallery card: the root layout gets the model's click command,
 * and two included child bindings get the same model. setViewModel and invalidateAll set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, and pushes the command and model only when either bit is set. It then runs the children's
 * pending bindings on every pass, and hasPendingBindings reports work left in this binding or in
 * either child.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.gallery.GalleryCardViewModel;

public class GalleryItemBinding extends ViewDataBinding {
    /**
     * Four mapped views: the two included layouts sit inside the view at index 1 and fill indices
     * 2 and 3 of the array returned by mapBindings.
     */
    private final static ViewDataBinding.IncludedLayouts includeBindings = new ViewDataBinding.IncludedLayouts(4);

    static {
        includeBindings.setIncludes(1,
                new String[]{"item_gallery_hint", "item_gallery_drawable"},
                new int[]{2, 3}, new int[]{R.layout.item_gallery_hint, R.layout.item_gallery_drawable});
    }

    private final static SparseIntArray viewsWithIds = null;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the constructor replaces the
     * starting -1 with 0x2.
     */
    private long dirtyFlags = -1;
    private final GalleryHintBinding hintBinding;
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    private final GalleryItemDrawableBinding drawableBinding;
    private GalleryCardViewModel viewModel;

    public GalleryItemBinding(android.databinding.DataBindingComponent nfc, View view) {
        // The 0 means no observable fields are watched, so onFieldChange never receives a slot to
        // handle and returns false.
        super(nfc, view, 0);
        final Object[] objects = mapBindings(nfc, view, 4, includeBindings,
                viewsWithIds);
        this.rootLayout = (RelativeLayout) objects[0];
        // The view was found through its tag in mapBindings; the tag is cleared once the reference
        // is held.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) objects[1];
        this.contentLayout.setTag(null);
        this.hintBinding = (GalleryHintBinding) objects[2];
        setContainedBinding(this.hintBinding);
        this.drawableBinding = (GalleryItemDrawableBinding) objects[3];
        setContainedBinding(this.drawableBinding);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Children are invalidated too, so the next pass rebinds them fully and not only this
        // card's own views.
        this.hintBinding.invalidateAll();
        this.drawableBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.hintBinding.hasPendingBindings()) {
            return true;
        }
        if (this.drawableBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId,
                     Object variable) {
        boolean variableSet = true;
        // 30 is the id this binding takes for its view model; any other id is left unset and
        // reported with false. A value of another type makes the cast throw.
        if (30 == variableId) {
            setViewModel((GalleryCardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GalleryCardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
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
        com.mvvm.binding.command.Command command = null;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final GalleryCardViewModel viewModel = this.viewModel;

        // Mask 0x3 matches a new view model or a full invalidation; with a null model the command
        // stays null and is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                command = viewModel.clickCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, command);
            this.hintBinding.setViewModel(viewModel);
            this.drawableBinding.setViewModel(viewModel);
        }
        // Children are flushed on every pass, so work they marked on their own is done even when
        // this card's bits are clear.
        executeBindingsOn(this.hintBinding);
        executeBindingsOn(this.drawableBinding);
    }
}
