/*
 * Binds a chat screen layout to a ChatDetailViewModel: an input EditText, a menu container whose
 * visibility follows menuVisible, three drawee views wired to click commands, and a
 * pull-to-refresh RecyclerView of message items. Changes arrive through setViewModel or through
 * the five observables the binding listens to; each one ORs its own bit into mDirtyFlags and asks
 * for a rebind. executeBindings then takes and clears the flags under the lock, reads only the
 * model fields whose masks match, and afterwards writes only the matching views. Text typed into
 * the EditText flows back into viewModel.inputText through textChangeListener.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.binding.recycler.RecyclerBindingAdapter;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.membercenter.ChatDetailItemViewModel;
import com.alnonia.alletro.viewmodel.membercenter.ChatDetailViewModel;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

/**
 * Keeps every bound view of the layout and the current view model, and turns model changes into
 * view updates through a bit set of pending work.
 */
public class ChatDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that carry no binding expression to their slot in the bindings
     * array, so mapBindings can find messageBox, messageMenu and divider (slots 8 to 10) by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_chat_detail_message_box, 8);
        sViewsWithIds.put(R.id.rl_chat_detail_message_menu, 9);
        sViewsWithIds.put(R.id.v_chat_detail_line, 10);
    }
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1;
    public final android.widget.EditText inputField;
    private final android.widget.RelativeLayout root;
    private final android.widget.LinearLayout menuContainer;
    private final com.facebook.drawee.view.SimpleDraweeView avatarLeft;
    private final com.facebook.drawee.view.SimpleDraweeView avatarRight;
    private final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.RelativeLayout messageBox;
    public final android.widget.RelativeLayout messageMenu;
    public final com.facebook.drawee.view.SimpleDraweeView avatarImage;
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    public final android.view.View divider;
    public ChatDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the number of observable slots, local field ids 0 to 4, that updateRegistration and
        // onFieldChange share.
        super(bindingComponent, root, 5);
        // 11 slots: 0 to 7 are views found through their binding tags, which are cleared below
        // with setTag(null); 8 to 10 are the id-only views from sViewsWithIds and need no
        // clearing.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.inputField = (android.widget.EditText) bindings[2];
        this.inputField.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.menuContainer = (android.widget.LinearLayout) bindings[3];
        this.menuContainer.setTag(null);
        this.avatarLeft = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.avatarLeft.setTag(null);
        this.avatarRight = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.avatarRight.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[7];
        this.recyclerView.setTag(null);
        this.messageBox = (android.widget.RelativeLayout) bindings[8];
        this.messageMenu = (android.widget.RelativeLayout) bindings[9];
        this.avatarImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.avatarImage.setTag(null);
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[6];
        this.refreshLayout.setTag(null);
        this.divider = (android.view.View) bindings[10];
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, including the text watcher
        // and layout manager that are set only on a full rebind.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR: 0x40 is part of every mask in executeBindings, so
            // any per-field bits set earlier would add nothing.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before the constructor
            // finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than the view model, telling the caller the variable does
        // not belong to this layout.
        boolean variableSet = true;
            // 30 is the id of the viewModel variable
            if (30 == variableId) {
                // A value of another type fails this cast with a ClassCastException; null is
                // accepted and empties every model-driven value on the next pass.
                setViewModel((ChatDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(ChatDetailViewModel viewModel) {
        // A new model sets 0x20, which is in every field mask, so the next pass rereads all fields
        // and commands and moves each registration onto the new model's observables.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 items, 1
        // scrollPosition, 2 empty, 3 menuVisible, 4 inputText. A true result means a bit was set
        // and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((android.databinding.ObservableArrayList<ChatDetailItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelScrollPosition((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelEmpty((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelInputField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableArrayList<ChatDetailItemViewModel> ViewModelItems, int fieldId) {
        // Only whole-object notifications (BR._all) set a bit; any other fieldId returns false and
        // requests no rebind. The four handlers below follow the same rule, each with its own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScrollPosition(android.databinding.ObservableInt viewModelScrollPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(android.databinding.ObservableBoolean ViewModelEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(android.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputField(android.databinding.ObservableField<java.lang.String> ViewModelInputField, int fieldId) {
        if (fieldId == BR._all) {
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
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        android.databinding.ObservableArrayList<ChatDetailItemViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ChatDetailItemViewModel> viewModelItemBinding = null;
        int viewModelScrollPositionGet = 0;
        boolean viewModelEmptyGet = false;
        android.databinding.ObservableInt viewModelScrollPosition = null;
        android.databinding.ObservableBoolean viewModelEmpty = null;
        boolean viewModelVisibleGet = false;
        java.lang.String viewModelInputFieldGet = null;
        android.databinding.ObservableBoolean viewModelVisible = null;
        android.databinding.ObservableField<java.lang.String> viewModelInputField = null;
        com.mvvm.binding.command.Command viewModelRefreshCommand = null;
        com.mvvm.binding.command.Command viewModelTextChangedCommand = null;
        com.mvvm.binding.command.Command viewModelTakePhotoCommand = null;
        com.mvvm.binding.command.Command viewModelPickPhotoCommand = null;
        com.mvvm.binding.command.Command viewModelToggleMenuCommand = null;
        synchronized (this) {
            // Copying and clearing under the lock means a change raised while the views are being
            // written lands in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every step of this pass works on the same model even if setViewModel runs
        // meanwhile.
        ChatDetailViewModel viewModel = this.viewModel;

        // Example: only scrollPosition changed, so dirtyFlags is 0x2; it passes this check, only
        // the 0x62 branch below matches, and in the write phase only setSelection runs.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each mask is one field bit with 0x60 (viewModel | full), e.g. 0x62 = scrollPosition 0x2
            // | 0x20 | 0x40. 0x7f is any bit.
            if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.items and viewModel.itemBinding
                            viewModelItems = viewModel.items;
                            viewModelItemBinding = viewModel.itemBinding;
                        }
                        // updateRegistration moves slot 0's listener to the current list; with a
                        // null model it receives null and drops the old listener. The same pattern
                        // is repeated for slots 1 to 4, whose numbers must match the switch in
                        // onFieldChange.
                        updateRegistration(0, viewModelItems);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.scrollPosition
                            viewModelScrollPosition = viewModel.scrollPosition;
                        }
                        updateRegistration(1, viewModelScrollPosition);

                // A null viewModel or scrollPosition leaves the position at 0, and that 0 is passed to
                // setSelection.
                if (viewModelScrollPosition != null) {
                    // read viewModel.scrollPosition.get()
                    viewModelScrollPositionGet = viewModelScrollPosition.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.empty
                            viewModelEmpty = viewModel.empty;
                        }
                        updateRegistration(2, viewModelEmpty);

                if (viewModelEmpty != null) {
                    // read viewModel.empty.get()
                    viewModelEmptyGet = viewModelEmpty.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.menuVisible
                            viewModelVisible = viewModel.menuVisible;
                        }
                        updateRegistration(3, viewModelVisible);

                // A null model or field leaves the flag false, so the menu container becomes
                // View.GONE.
                if (viewModelVisible != null) {
                    // read viewModel.menuVisible.get()
                    viewModelVisibleGet = viewModelVisible.get();
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelVisibleGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                        // read viewModel.menuVisible.get() ? View.VISIBLE : View.GONE
                        viewModelVisibleViewVISIBLEViewGONE = ((viewModelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.inputText
                            viewModelInputField = viewModel.inputText;
                        }
                        updateRegistration(4, viewModelInputField);

                // A null model or inputText leaves the string null, and that null is what setText
                // below receives.
                if (viewModelInputField != null) {
                    // read viewModel.inputText.get()
                    viewModelInputFieldGet = viewModelInputField.get();
                }
            }
            // The commands are plain fields, not observables, so they are reread only when the
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {

                        if (viewModel != null) {
                            // read the commands of viewModel
                            viewModelRefreshCommand = viewModel.refreshCommand;
                            viewModelTakePhotoCommand = viewModel.takePhotoCommand;
                            viewModelTextChangedCommand = viewModel.sendTextCommand;
                            viewModelToggleMenuCommand = viewModel.toggleMenuCommand;
                            viewModelPickPhotoCommand = viewModel.pickPhotoCommand;
                        }
            }
        }
        // The write phase starts only after every value has been read; each guard reuses the mask
        // of its read branch, so a view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, viewModelInputFieldGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // With a null model all five commands are passed on as null.
            com.mvvm.binding.adapter.edittext.EditTextBindingAdapters.bindCommand(this.inputField, viewModelTextChangedCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.avatarLeft, viewModelTakePhotoCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.avatarRight, viewModelPickPhotoCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.avatarImage, viewModelToggleMenuCommand);
            // The refresh binding is redone on every model change with the same fixed arguments.
            LoadMoreBindings.bindRefresh(this.refreshLayout, viewModelRefreshCommand, 1200L, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached only on a full rebind because the listener reads
            // ChatDetailBinding.this.viewModel when it fires, so it keeps working after the model
            // is replaced.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textChangeListener);
            // The linear layout manager is likewise set only on a full rebind; model changes never
            // replace it.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.menuContainer.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            RecyclerBindingAdapter.setSelection(this.recyclerView, viewModelScrollPositionGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            RecyclerBindingAdapter.setEmpty(this.recyclerView, viewModelEmptyGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The adapter is rebound when the list or the model changes; with a null model both
            // the list and the item selector handed to ItemViewArg.of are null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemViewArg.of(viewModelItemBinding), viewModelItems, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null, false);
        }
    }
    // Writes the text typed into inputField back to viewModel.inputText
    private android.databinding.InverseBindingListener textChangeListener = new android.databinding.InverseBindingListener() {
        // The typed text is written only when both viewModel and viewModel.inputText are
        // non-null; otherwise it is dropped. The write marks 0x10, and the rebind calls setText
        // again, which leaves the EditText alone when its text already matches and so ends the
        // round trip.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputText.get()
            //         is viewModel.inputText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
            // viewModel.inputText
            android.databinding.ObservableField<java.lang.String> viewModelInputField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.inputText != null
            boolean viewModelInputFieldJavaLangObjectNull = false;
            // viewModel
            ChatDetailViewModel viewModel = ChatDetailBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInputField = viewModel.inputText;

                viewModelInputFieldJavaLangObjectNull = (viewModelInputField) != (null);
                if (viewModelInputFieldJavaLangObjectNull) {




                    viewModelInputField.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Written only by setViewModel and null until then; read at the start of each pass and by
     * textChangeListener.
     */
    private ChatDetailViewModel viewModel;
}
