/*
 * Shows a PkInfoItemViewModel's dateText in a single TextView and updates it when that field
 * changes. Three dirty bits drive executeBindings: 0x1 from onFieldChange when dateText notifies,
 * 0x2 from setViewModel and 0x4 from invalidateAll. Any one of them refreshes the text after the
 * bits are taken and cleared under the lock.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.detail.PkInfoItemViewModel;

public class GameNameBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private PkInfoItemViewModel viewModel;
    /**
     * All ones at the start, so hasPendingBindings reports true before the first pass.
     */
    private long dirtyFlags = -1L;

    public GameNameBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot (viewModel.dateText, localFieldId 0) and two tagged views.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.nameText = ((TextView) bindings[1]);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PkInfoItemViewModel viewModel = this.viewModel;
        String viewModelNameGet = null;
        // Mask 7 is the union of all three bits, so any change re-reads dateText and re-registers
        // it in slot 0. A null model or a null field shows null text.
        if ((dirtyFlags & 7L) != 0) {
            // read viewModel.dateText
            final ObservableField<String> viewModelName = (viewModel != null ? viewModel.dateText : null);
            updateRegistration(0, viewModelName);
            if (viewModelName != null) {
                // read viewModel.dateText.get()
                viewModelNameGet = viewModelName.get();
            }
        }

        if ((dirtyFlags & 7L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelNameGet);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x4 alone already triggers the full update.
            this.dirtyFlags = 0x4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the initial all-ones value, means the text still has to
            // be written.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is handled; other ids return false and leave the model unchanged.
        if (30 == variableId) {
            this.setViewModel((PkInfoItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(final PkInfoItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(30);
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelName((ObservableField<String>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModelName(final ObservableField<String> ViewModelName, final int fieldId) {
        // Only whole-value notifications (BR._all) set 0x1; other field ids return false and no
        // rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
