/*
 * Binds one ArticleItemViewModel to a RelativeLayout that holds a SimpleDraweeView. The root gets
 * the view model's openArticleCommand as its click handler, and the image view shows the Uri held
 * in coverImage. Setting a view model, a change to the observed coverImage, or invalidateAll each
 * set a bit in dirtyFlags and request a rebind. executeBindings then consumes those bits, re-reads
 * only what they cover and pushes the values into the views. Bit 0 (0x1) marks an image change,
 * bit 1 (0x2) a new view model and bit 2 (0x4) a full refresh.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.art.ArticleItemViewModel;

public class AvatarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    private final SimpleDraweeView avatar;
    private ArticleItemViewModel viewModel;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public AvatarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        rootLayout = ((RelativeLayout) bindings[0]);
        rootLayout.setTag(null);
        avatar = ((SimpleDraweeView) bindings[1]);
        avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell the variable is not used here.
        if (30 == variableId) {
            setViewModel((ArticleItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ArticleItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 makes the next pass re-read both the command and the image from the new view
            // model. A null view model passes null to both views.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImage(((ObservableField<Uri>) object), fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelImage(ObservableField<Uri> viewModelImage, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    // Only a whole-object change (BR._all) marks the image dirty. Any other field
                    // id returns false, so no rebind follows.
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock. A change arriving during this pass
            // then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Uri viewModelImageGet = null;
        ArticleItemViewModel viewModel = this.viewModel;
        ObservableField<Uri> viewModelImage = null;
        Command viewModelOpenArticleCommand = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelOpenArticleCommand = viewModel.openArticleCommand;
                }
            }
            if (viewModel != null) {
                viewModelImage = viewModel.coverImage;
            }
            // Re-registers observable slot 0 on the current coverImage so its later changes reach
            // onFieldChange. Passing null when there is no view model drops the listener on the
            // old field.
            updateRegistration(0, viewModelImage);
            if (viewModelImage != null) {
                viewModelImageGet = viewModelImage.get();
            }
        }
        // openArticleCommand is not observed, so it is rebound only for a new view model or a full
        // refresh. For example, an image change leaves dirtyFlags at 0x1, which skips this step
        // and only reloads the image.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.setClickCommand(this.rootLayout, viewModelOpenArticleCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            DraweeBindingAdapters.setImageUri(this.avatar, viewModelImageGet, 0);
        }
    }
}
