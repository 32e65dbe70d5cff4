/*
 * Binds a ClubMemberViewModel's logoUri observable to a SimpleDraweeView inside a RelativeLayout
 * root. Setting the view model, a change to the observed Uri, and invalidateAll each set or add a
 * bit in dirtyFlags and ask for a rebind. executeBindings then takes and clears those bits, moves
 * the listener onto the current logoUri field and pushes its value to the image view. dirtyFlags
 * is shared by all these callers and is guarded by synchronizing on the binding itself.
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
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.matchclub.ClubMemberViewModel;

public class AvatarBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    private final SimpleDraweeView avatarView;
    private final RelativeLayout rootLayout;

    private ClubMemberViewModel viewModel;
    private long dirtyFlags = -1;

    public AvatarBinding2(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots this binding can listen to; slot 0 holds the
        // logoUri field.
        super(bindingComponent, root, 1);
        // 2 is the number of bound views: index 0 is the root layout and index 1 is the image
        // view.
        final Object[] views = mapBindings(bindingComponent, root, 2, includes, viewIds);

        this.rootLayout = (RelativeLayout) views[0];
        this.rootLayout.setTag(null);

        this.avatarView = (SimpleDraweeView) views[1];
        this.avatarView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 means rebind everything. It replaces any pending bits rather than adding to
            // them, and nothing is lost because every check in executeBindings includes 0x4.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 30 is the binding variable id of the view model
        if (30 == variableId) {
            setViewModel((ClubMemberViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ClubMemberViewModel item) {
        this.viewModel = item;
        synchronized (this) {
            // Bit 0x2 marks the model as replaced, so the next pass moves the listener to the new
            // model's field even if the Uri itself has not fired.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAvatar((ObservableField<Uri>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAvatar(ObservableField<Uri> field, int fieldId) {
        // Only a whole-value notification, as ObservableField.set sends, marks the image dirty.
        // Any other id returns false, and the base class then skips the rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step, so a change that arrives while
            // views are being updated sets fresh bits and schedules another pass instead of being
            // wiped out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ClubMemberViewModel item = this.viewModel;
        Uri avatarUri = null;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Uri> avatarField = null;
            if (item != null) {
                avatarField = item.logoUri;
            }
            // This moves the slot 0 listener onto the current field. With a null model or a null
            // field the slot ends up with no listener and the image is given a null Uri.
            updateRegistration(0, avatarField);
            if (avatarField != null) {
                avatarUri = avatarField.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatarView, avatarUri);
        }
    }
}
