/*
 * Binds one PagerItemViewModel to a single TextView, setting its text, its text color and its
 * click command. Slot 0 watches the text field and slot 1 watches the ObservableInt inside the
 * model's color holder. Bits 0x1 and 0x2 mark changes to those, 0x4 marks a new view model and 0x8
 * a full invalidate. executeBindings takes a snapshot of the bits and writes only the properties
 * whose mask matches: 0xd for text, 0xe for color, 0xc for the command.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.match.PagerItemViewModel;

public class StatusTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView textView;
    // variables
    private PagerItemViewModel viewModel;
    // values
    private long mDirtyFlags = -1L;

    public StatusTextBinding(DataBindingComponent bindingComponent, View root) {
        // 2 listener slots: the text field and the color value.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = ((TextView) bindings[0]);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls in all three masks, so the next pass sets the text, the color and the
            // click command.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((PagerItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PagerItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 also falls in all three masks, so a new model re-reads the text, the color
            // holder and the command and moves both listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelColor((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelColor(ObservableInt ViewModelColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PagerItemViewModel viewModel = this.viewModel;
        // Starts null because it is assigned only when a color holder exists; otherwise
        // updateRegistration(1, null) drops slot 1's listener.
        ObservableInt viewModelColorValue = null;
        String viewModelTextGet;
        com.mvvm.binding.command.Command starCommand;
        int viewModelColorGet;
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableField<String> viewModelText;
                if (viewModel != null) {
                    viewModelText = viewModel.text;
                } else {
                    viewModelText = null;
                }
                updateRegistration(0, viewModelText);
                if (viewModelText != null) {
                    viewModelTextGet = viewModelText.get();
                } else {
                    viewModelTextGet = null;
                }
            } else {
                viewModelTextGet = null;
            }
            starCommand = (dirtyFlags & 0xcL) != 0L && viewModel != null ? viewModel.starCommand : null;
            if ((dirtyFlags & 0xeL) != 0L) {
                // Slot 1 listens to the ObservableInt inside the holder, not to the holder or its
                // value field. Only a change reported by that ObservableInt, or a new model or
                // invalidate, starts a color pass.
                PagerItemViewModel.StatusColorHolder viewModelColor;
                if (viewModel != null) {
                    viewModelColor = viewModel.color;
                } else {
                    viewModelColor = null;
                }
                if (viewModelColor != null) {
                    viewModelColorValue = viewModelColor.value;
                }
                updateRegistration(1, viewModelColorValue);
                if (viewModelColorValue != null) {
                    viewModelColorGet = viewModelColorValue.get();
                } else {
                    // A missing holder or value gives color 0, which as an ARGB int is fully
                    // transparent, so the text is drawn with no visible color.
                    viewModelColorGet = 0;
                }
            } else {
                viewModelColorGet = 0;
            }
        } else {
            viewModelTextGet = null;
            starCommand = null;
            viewModelColorGet = 0;
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // starCommand has no listener, so it is read only under 0xc. A null model clears the
            // click command.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.textView, starCommand);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.textView, viewModelTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.textView.setTextColor(viewModelColorGet);
        }
    }
}
