/*
 * Shows a FigureViewModel's imageUri in a SimpleDraweeView inside a LinearLayout root.
 * setViewModel stores the model and sets bit 0x2, a change to the observed imageUri field sets 0x1
 * through onFieldChange, and invalidateAll sets 0x4. Any of the three makes executeBindings reread
 * the URI, re-register the field in slot 0 and pass the value to the image adapter.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.viewmodel.detail.FigureViewModel;

public class UserAvatarBinding extends ViewDataBinding {
    
    // views
    private final LinearLayout rootLayout;
    private final SimpleDraweeView avatarView;

    private FigureViewModel viewModel;
    private long dirtyFlags = -1;

    public UserAvatarBinding(DataBindingComponent bindingComponent, View root) {
        // One local field slot, for the imageUri observable.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (SimpleDraweeView) bindings[1];
        this.avatarView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones value with just the full-invalidation bit.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            // 在数据绑定布局中，数据绑定规则和视图相关的更新被设置为脏的，表明他们的值
            // 在下一个绑定执行期间需要去计算。脏值保留在脏标记字段的位中。当进行绑定规则
            // 计算时（比如计算变量或改变UI），脏标记就会被检查，然后标记会被清除。
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((FigureViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FigureViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Example: setting a model on a clean binding leaves the flags at 0x2, which masks
            // with 0x7 to nonzero, so the image is reloaded on the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FigureViewModel viewModel = this.viewModel;
        ObservableField<Uri> viewModelImageUri = null;
        Uri viewModelImageUriGet = null;
        // 0x7 is the union of all three bits, so every pending change takes this path.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.imageUri
                    viewModelImageUri = viewModel.imageUri;
                }
                // A null model gives a null observable here, which releases the slot's earlier
                // registration; the adapter then receives a null URI.
                updateRegistration(0, viewModelImageUri);

                if (viewModelImageUri != null) {
                    // read viewModel.imageUri.get()
                    viewModelImageUriGet = viewModelImageUri.get();
                }
        }
        // Uses the same mask as the read block, so the URI written is always the one just read.
        if ((dirtyFlags & 0x7L) != 0) {

            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatarView, viewModelImageUriGet);
        }
    }
    
    @Override protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeAvatar((ObservableField<Uri>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeAvatar(ObservableField<Uri> Avatar, int fieldId) {
        // Other field ids leave the flags alone and return false.
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
}
