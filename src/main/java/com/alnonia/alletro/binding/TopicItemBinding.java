/*
 * Binds a BottomDialogItemViewModel to one row: an icon, a name and a click command on the row.
 * setViewModel and invalidateAll mark their bits and request a rebind, and a set() on one of the
 * four observed fields marks its own bit through onFieldChange. executeBindings takes the bits
 * under the lock, then moves the listener for and reads each field whose bit is set. A new view
 * model or a full invalidate counts as every field's bit, and only the matching views are written.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.BottomDialogItemViewModel;
import com.alnonia.alletro.viewmodel.binding.text.TextViewBindings;

/**
 * Binds a BottomDialogItemViewModel to a row with an icon and a name. Bits 0x1 to 0x8 stand for
 * hasIcon, icon, textColor and text, 0x10 for a replaced view model, and 0x20 for a full
 * invalidate.
 */
public class TopicItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final ImageView icon;
    private final TextView nameText;
    // variables
    private BottomDialogItemViewModel viewModel;
    // values
    private long dirtyFlags = -1L;

    public TopicItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots, the same count as the updateRegistration ids used in
        // executeBindings.
        super(bindingComponent, root, 4);
        // Three binding slots: the root row, the icon and the name text, all found by their layout
        // tags, which are cleared once each view is stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The dirty flags start with all bits set until this first call; 0x20 (32) is in every
            // mask of executeBindings, so the next pass rereads every field and writes every view.
            this.dirtyFlags = 32l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 30 is the one setViewModel reports through notifyPropertyChanged; other ids return
        // false.
        if (30 == variableId) {
            setViewModel((BottomDialogItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BottomDialogItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is likewise in every mask, so a new view model moves all four listeners to its
            // fields and rewrites the whole row.
            this.dirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the updateRegistration calls: 0 hasIcon, 1 icon, 2 textColor, 3 text.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasIcon((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIcon((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeTextColor((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasIcon(android.databinding.ObservableBoolean viewModelHasIcon, int fieldId) {
        // Observable setters report BR._all, so each set() marks 0x1; other field ids return false
        // and request no rebind. The three handlers below work the same way with their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(android.databinding.ObservableInt Icon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextColor(android.databinding.ObservableInt TextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(android.databinding.ObservableField<java.lang.String> viewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int viewModelTextColorGet = 0;
        int tempVisibility = 0;
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock; a set() made during the pass marks new bits and
            // gets another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelIconGet = 0;
        com.mvvm.binding.command.Command viewModelClick = null;
        android.databinding.ObservableField<java.lang.String> viewModelText = null;
        boolean viewModelHasIconGet = false;
        android.databinding.ObservableBoolean viewModelHasIcon = null;
        android.databinding.ObservableInt viewModelIcon = null;
        android.databinding.ObservableInt viewModelTextColor = null;
        com.alnonia.alletro.viewmodel.BottomDialogItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelTextGet = null;

        // 0x3f spans all six bits; with none set, no field is read and no view is written.
        if ((dirtyFlags & 0x3fl) != 0) {
            // clickCommand is a plain field, not an observable, so it is read only on 0x10 or
            // 0x20; a new command on the same view model is not picked up until then.
            if ((dirtyFlags & 0x30l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clickCommand
                        viewModelClick = viewModel.clickCommand;
                    }
            }
            if ((dirtyFlags & 0x31l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasIcon
                        viewModelHasIcon = viewModel.hasIcon;
                    }
                    // Listener id 0 moves to the current hasIcon field, so an old view model's
                    // field stops marking this binding; a null view model leaves the id
                    // unregistered.
                    updateRegistration(0, viewModelHasIcon);


                    if (viewModelHasIcon != null) {
                        // read viewModel.hasIcon.get()
                        viewModelHasIconGet = viewModelHasIcon.get();
                    }
                if((dirtyFlags & 0x31l) != 0) {
                    if(viewModelHasIconGet) {
                            dirtyFlags |= 0x80l;
                    }
                    else {
                            dirtyFlags |= 0x40l;
                    }
                }


                    // read viewModel.hasIcon.get() ? VISIBLE : INVISIBLE
                    tempVisibility = ((viewModelHasIconGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x32l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconResId
                        viewModelIcon = viewModel.iconResId;
                    }
                    updateRegistration(1, viewModelIcon);


                    if (viewModelIcon != null) {
                        // read viewModel.iconResId.get()
                        viewModelIconGet = viewModelIcon.get();
                    }
            }
            if ((dirtyFlags & 0x34l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textColor
                        viewModelTextColor = viewModel.textColor;
                    }
                    updateRegistration(2, viewModelTextColor);


                    if (viewModelTextColor != null) {
                        // read viewModel.textColor.get()
                        viewModelTextColorGet = viewModelTextColor.get();
                    }
            }
            // Example: a set() on text marks 0x8, and 0x38 & 0x8 is nonzero, so only this read
            // block and the nameText write below run.
            if ((dirtyFlags & 0x38l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.text;
                    }
                    updateRegistration(3, viewModelText);


                    if (viewModelText != null) {
                        // read viewModel.text.get()
                        viewModelTextGet = viewModelText.get();
                    }
            }
        }
        if ((dirtyFlags & 0x30l) != 0) {

            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, viewModelClick);
        }
        if ((dirtyFlags & 0x32l) != 0) {

            // Gets 0 when the view model or its iconResId field is null.
            this.icon.setImageResource(viewModelIconGet);
        }
        if ((dirtyFlags & 0x31l) != 0) {

            // INVISIBLE keeps the icon's space when the item has no icon. A null view model
            // reads as having no icon.
            this.icon.setVisibility(tempVisibility);
        }
        if ((dirtyFlags & 0x38l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelTextGet);
        }
        if ((dirtyFlags & 0x34l) != 0) {
            // Gets 0 when the view model or its textColor field is null; what 0 does is decided
            // inside TextViewBindings.setColor.
            TextViewBindings.setColor(this.nameText, viewModelTextColorGet);
        }
    }

}
