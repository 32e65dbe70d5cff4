/*
 * Binds a section layout to a MemberYearViewModel: a title, an item list, and a footer with its
 * own text. setViewModel sets bit 0x20 and each of five observed fields sets one of bits 0x1 to
 * 0x10 through onFieldChange; executeBindings takes and clears the bits, re-reads and re-registers
 * the matching fields in slots 0 to 4, and updates only the views whose masks contain a set bit.
 * Bit 0x40, set by invalidateAll, and the view-model bit 0x20 are in every mask, so either one
 * refreshes everything.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.viewmodel.membercenter.MemberYearViewModel;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

public class MemberSectionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    private final LinearLayout llFooter;
    private final LinearLayout llRoot;
    private final LinearLayoutToListView listView;
    private final TextView tvCount;
    private final TextView tvTitle;
    private MemberYearViewModel mViewModel;
    /**
     * Bit layout: 0x1 items, 0x2 yearText, 0x4 hasJoinDate, 0x8 hasItems, 0x10 joinText, 0x20 view
     * model, 0x40 full refresh. Starting at -1 keeps the binding pending until the constructor's
     * invalidateAll sets just 0x40.
     */
    private long mDirtyFlags = -1L;

    public MemberSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Five observer slots for the five observed fields, and five bound views: slot 0 of the
        // bindings array is the root and 1 to 4 are children; with no id map each is found by its
        // tag, which is then cleared.
        super(bindingComponent, root, 5);
        Object[] bindings = mapBindings(bindingComponent, root, 5,
                INCLUDES, VIEW_IDS);
        this.llFooter = (LinearLayout) bindings[3];
        this.llFooter.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.listView = (LinearLayoutToListView) bindings[2];
        this.listView.setTag(null);
        this.tvCount = (TextView) bindings[4];
        this.tvCount.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the invalidate-all bit
            mDirtyFlags = 0x40L;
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
        // Accepts only variable id 30 and passes it to setViewModel; other ids return false, and a
        // value of another type throws ClassCastException.
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((MemberYearViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x20, which every mask in executeBindings contains, so the next pass re-reads all five
     * fields and moves the observer slots to the new objects; notifyPropertyChanged(30) tells
     * listeners on this binding that the variable changed.
     */
    public void setViewModel(MemberYearViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((ObservableArrayList) object, fieldId);
            case 1:
                return onChangeViewModelYearText((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelHasJoinDate((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelHasItems((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelJoinText((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Reacts only to BR._all; the other four handlers do the same for bits 0x2, 0x4, 0x8 and 0x10,
     * and any other field id leaves the flags untouched and returns false.
     */
    private boolean onChangeViewModelItems(ObservableArrayList<BaseViewModel> ViewModelItems, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelYearText(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasJoinDate(ObservableBoolean viewModelHasJoinDate, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasItems(ObservableBoolean viewModelHasItems, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelJoinText(ObservableField<String> ViewModelJoinText, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a change that arrives during this pass
        // schedule another one rather than being cleared unseen.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ObservableArrayList<BaseViewModel> viewModelItems = null;
        int footerVisibility = 0;
        ObservableBoolean viewModelHasJoinDate = null;
        boolean viewModelHasJoinDateGet = false;
        String viewModelJoinTextGet = null;
        int listVisibility = 0;
        MemberYearViewModel viewModel = mViewModel;
        String viewModelYearTextGet = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> viewModelItemBinding = null;
        ObservableField<String> viewModelYearText = null;
        ObservableBoolean viewModelHasItems = null;
        boolean viewModelHasItemsGet = false;
        ObservableField<String> viewModelJoinText = null;

        // 0x7f is the union of all seven bits; when it tests zero nothing is read and, since every
        // later mask lies inside it, nothing is written.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                updateRegistration(0, viewModelItems);
            }
            // Example: setViewModel followed by a yearText change leaves 0x22; 0x22 & 0x62 is
            // nonzero so yearText is re-read, and because 0x20 is in every mask the other four
            // blocks run as well.
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.yearText
                    viewModelYearText = viewModel.yearText;
                }
                updateRegistration(1, viewModelYearText);

                if (viewModelYearText != null) {
                    // read viewModel.yearText.get()
                    viewModelYearTextGet = viewModelYearText.get();
                }
            }
            // A false or null hasJoinDate, or no view model, hides llFooter with GONE; true shows
            // it.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasJoinDate
                    viewModelHasJoinDate = viewModel.hasJoinDate;
                }
                updateRegistration(2, viewModelHasJoinDate);

                if (viewModelHasJoinDate != null) {
                    viewModelHasJoinDateGet = viewModelHasJoinDate.get();
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelHasJoinDateGet) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // read viewModel.hasJoinDate ? View.VISIBLE : View.GONE
                footerVisibility = viewModelHasJoinDateGet ? View.VISIBLE : View.GONE;
            }
            // The list's visibility follows hasItems alone, independent of how many entries items
            // holds; with no view model it is GONE.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasItems
                    viewModelHasItems = viewModel.hasItems;
                }
                updateRegistration(3, viewModelHasItems);

                if (viewModelHasItems != null) {
                    viewModelHasItemsGet = viewModelHasItems.get();
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModelHasItemsGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read viewModel.hasItems ? View.VISIBLE : View.GONE
                listVisibility = viewModelHasItemsGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.joinText
                    viewModelJoinText = viewModel.joinText;
                }
                updateRegistration(4, viewModelJoinText);

                if (viewModelJoinText != null) {
                    // read viewModel.joinText.get()
                    viewModelJoinTextGet = viewModelJoinText.get();
                }
            }
        }
        // Each view update uses the same mask as the read that produced its value, so a view is
        // written only in a pass that computed it.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelYearTextGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.listView.setVisibility(listVisibility);
        }
        // The rows are rebound whenever the list object or view model is flagged, even in a pass
        // where listVisibility has just hidden the list.
        if ((dirtyFlags & 0x61L) != 0) {
            LinearLayoutBinder.bindItems(this.listView,
                    me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding),
                    viewModelItems);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.llFooter.setVisibility(footerVisibility);
        }
        // tvCount shows joinText; a null joinText or missing view model passes null to setText.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.tvCount, viewModelJoinTextGet);
        }
    }
}
