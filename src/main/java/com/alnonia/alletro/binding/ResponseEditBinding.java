/*
 * Binds a response editing screen to a ResponseListViewModel. The screen has a RecyclerView of
 * ResponseItemViewModel items with selection and empty state, a pull-to-refresh frame, an EditText
 * bound both ways to viewModel.inputText with a send command, and a picture area that runs a
 * pick-photo command on click. setViewModel and the four observable callbacks set bits in
 * mDirtyFlags. executeBindings then reads only what those bits name and pushes it to the views.
 * Text typed into the EditText flows back through textWatcher into inputText, and that write in
 * turn raises the bit that sets the text again.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mvvm.binding.adapter.edittext.EditTextBindingAdapters;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.binding.recycler.RecyclerBindingAdapter;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.membercenter.ResponseItemViewModel;
import com.alnonia.alletro.viewmodel.membercenter.ResponseListViewModel;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class ResponseEditBinding extends ViewDataBinding  {

    /**
     * This layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 and 6 hold views that have ids but no expressions; they are exposed as fields
        // only.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_response_edit, 5);
        sViewsWithIds.put(R.id.sdv_response_picture, 6);
    }
    // views
    @NonNull
    public final EditText responseEdit;
    @NonNull
    public final LinearLayout responseEditLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RelativeLayout pictureLayout;
    @NonNull
    public final PtrFrameLayout refreshLayout;
    @NonNull
    public final RecyclerView responseList;
    @NonNull
    public final SimpleDraweeView responsePicture;
    // variables
    private ResponseListViewModel viewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener textWatcher = new android.databinding.InverseBindingListener() {
        // This is the reverse half of the two-way text binding. Each change in responseEdit is
        // read as a string and written into viewModel.inputText. If the view model or its
        // inputText is null, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputText.get()
            //         is viewModel.inputText.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(responseEdit);
            // localize variables for thread safety
            // viewModel.inputText != null
            boolean viewModelInputTextJavaLangObjectNull = false;
            // viewModel
            ResponseListViewModel viewModel = ResponseEditBinding.this.viewModel;
            // viewModel.inputText
            android.databinding.ObservableField<java.lang.String> viewModelInputText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelInputText = viewModel.inputText;

                viewModelInputTextJavaLangObjectNull = (viewModelInputText) != (null);
                if (viewModelInputTextJavaLangObjectNull) {
                    // The write notifies local id 3 and sets bit 0x8, so the next pass calls
                    // setText with the same text. TextViewBindingAdapter.setText leaves the view
                    // alone when the contents are unchanged, so the echo stops there.
                    viewModelInputText.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x8 stand for local ids 0 to 3 (items, selectedIndex, isEmpty, inputText), 0x10
     * for the view model and 0x20 for a full invalidation. The constructor's invalidateAll
     * replaces the initial -1.
     */
    private long mDirtyFlags = -1;

    public ResponseEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four local observable ids, 0 to 3.
        super(bindingComponent, root, 4);
        // Seven slots: 0 to 4 come from binding tags and 5 and 6 from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.responseEdit = (EditText) bindings[1];
        this.responseEdit.setTag(null);
        this.responseEditLayout = (LinearLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pictureLayout = (RelativeLayout) bindings[2];
        this.pictureLayout.setTag(null);
        this.refreshLayout = (PtrFrameLayout) bindings[3];
        this.refreshLayout.setTag(null);
        this.responseList = (RecyclerView) bindings[4];
        this.responseList.setTag(null);
        this.responsePicture = (SimpleDraweeView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every section mask. It is also the only bit that attaches the text
            // watcher and the layout manager.
            mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id returns false.
        if (30 == variableId) {
            setViewModel((ResponseListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ResponseListViewModel ViewModel) {
        // Bit 0x10 reaches every section except the 0x20-only one. A new model therefore re-reads
        // all fields and re-registers its observables, but the text watcher and layout manager are
        // not attached again.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 is items, 1 is selectedIndex, 2 is
        // isEmpty and 3 is inputText. A true return schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onItemsChanged((ObservableList<ResponseItemViewModel>) object, fieldId);
            case 1:
                return onCountChanged((ObservableInt) object, fieldId);
            case 2:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onHintChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onItemsChanged(ObservableList<ResponseItemViewModel> items, int fieldId) {
        // Any property id other than BR._all is ignored and does not schedule a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 re-reads items and itemBinding and sets the adapter again.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onCountChanged(ObservableInt count, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2 re-reads the selected index.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onEnabledChanged(ObservableBoolean enabled, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x4 re-reads the empty state.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onHintChanged(ObservableField<String> hint, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x8 re-reads inputText and puts it into the EditText.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock means changes that arrive during this pass
            // set new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResponseListViewModel viewModel = this.viewModel;
        Command viewModelRefreshCommand = null;
        Command viewModelSendTextCommand = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ResponseItemViewModel> viewModelItemBinding = null;
        // With a null view model, the empty flag stays false, the selection stays 0, and the
        // commands, items and text stay null.
        boolean viewModelIsEmptyGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelInputText = null;
        // viewModel.inputText.get()
        java.lang.String viewModelInputTextGet = null;
        android.databinding.ObservableList<ResponseItemViewModel> viewModelItems = null;
        // viewModel.selectedIndex.get()
        int viewModelSelectedIndexGet = 0;
        Command viewModelPickPhotoCommand = null;
        android.databinding.ObservableBoolean viewModelIsEmpty = null;
        android.databinding.ObservableInt viewModelSelectedIndex = null;

        // For example, typing in the EditText sets only bit 0x8. Just the inputText section and
        // setText run, and the adapter and commands are left untouched.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }

                // Only items is observed. itemBinding is a plain field that is read alongside it.
                updateRegistration(0, viewModelItems);
            }

            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedIndex
                    viewModelSelectedIndex = viewModel.selectedIndex;
                }

                updateRegistration(1, viewModelSelectedIndex);

                if (viewModelSelectedIndex != null) {
                    // read viewModel.selectedIndex.get()
                    viewModelSelectedIndexGet = viewModelSelectedIndex.get();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty;
                }

                updateRegistration(2, viewModelIsEmpty);

                if (viewModelIsEmpty != null) {
                    // read viewModel.isEmpty.get()
                    viewModelIsEmptyGet = viewModelIsEmpty.get();
                }
            }

            // The three commands are plain fields, re-read only when the model changes or
            // everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                    // read viewModel.sendTextCommand
                    viewModelSendTextCommand = viewModel.sendTextCommand;
                    // read viewModel.pickPhotoCommand
                    viewModelPickPhotoCommand = viewModel.pickPhotoCommand;
                }
            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.inputText
                    viewModelInputText = viewModel.inputText;
                }

                updateRegistration(3, viewModelInputText);

                if (viewModelInputText != null) {
                    // read viewModel.inputText.get()
                    viewModelInputTextGet = viewModelInputText.get();
                }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.responseEdit, viewModelInputTextGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            EditTextBindingAdapters.bindCommand(this.responseEdit, viewModelSendTextCommand);
            ViewBindingAdapters.setClickCommand(this.pictureLayout, viewModelPickPhotoCommand);
            LoadMoreBindings.bindRefresh(this.refreshLayout, viewModelRefreshCommand, 1200L, (Command) null, (String) null);
        }
        // Only invalidateAll sets bit 0x20. The watcher and the linear layout manager are
        // therefore attached on the first pass and on later full invalidations, not on each
        // view-model change.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.responseEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcher);
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.responseList, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Re-applied whenever selectedIndex changes (bit 0x2).
            RecyclerBindingAdapter.setSelection(this.responseList, viewModelSelectedIndexGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            RecyclerBindingAdapter.setEmpty(this.responseList, viewModelIsEmptyGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Runs when items changes (bit 0x1) or the model changes. A null list or a null
            // selector is passed through as it is.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.responseList, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
    }
}
