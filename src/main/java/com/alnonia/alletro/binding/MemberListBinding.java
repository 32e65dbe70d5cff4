/*
 * Binds a DefaultAvatarViewModel to a layout with an avatar image, a name text and a RecyclerView
 * of avatar items. Three observables are watched under local ids 0 to 2 (avatarItems, name,
 * imageUri), each owning a dirty bit from 0x1 to 0x4, with 0x8 for a new view model and 0x10 for a
 * full rebind. Setters and change callbacks only set bits and request a rebind. executeBindings
 * snapshots and clears the bits under the lock, re-reads and re-registers only the observables
 * whose masks match, then pushes the new values to their views.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.membercenter.DefaultAvatarViewModel;
import com.alnonia.alletro.viewmodel.membercenter.DefaultAvatarItemViewModel;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

public class MemberListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;
    private final SimpleDraweeView avatarView;
    private final TextView nameView;
    private final RecyclerView itemList;
    // variables
    private DefaultAvatarViewModel mViewModel;
    // dirty bits: 0x1 items, 0x2 name, 0x4 avatar uri, 0x8 view model, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public MemberListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 reserves one slot per observed field, local ids 0, 1 and 2.
        super(bindingComponent, root, 3/*bindingFlags*/);
        final Object[] bindings = mapBindings(bindingComponent, root, 4/*numBindings*/, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        this.avatarView = (SimpleDraweeView) bindings[1];
        this.avatarView.setTag(null);

        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);

        this.itemList = (RecyclerView) bindings[3];
        this.itemList.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is part of every mask in executeBindings, so it refreshes all views and is
            // the only bit that sets the layout manager.
            mDirtyFlags = 0x10L;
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
        // Only id 30 is accepted; null clears the view model, so the image, name and list all
        // receive null on the next pass.
        if (30 == variableId) {
            setViewModel((DefaultAvatarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DefaultAvatarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Each case must match the local id passed to updateRegistration for the same
                // observable, or a change would set the wrong dirty bit.
                return onChangeItems((ObservableArrayList<DefaultAvatarItemViewModel>) object, fieldId);
            case 1:
                return onChangeName((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeAvatarUri((ObservableField<Uri>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(ObservableArrayList<DefaultAvatarItemViewModel> Items, int fieldId) {
        // The three handlers differ only in the bit they set; any field id other than BR._all is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeName(ObservableField<String> Name, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarUri(ObservableField<Uri> AvatarUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Bits set while this pass runs stay in mDirtyFlags and trigger another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Uri avatarUriGet = null;
        String nameGet = null;
        ObservableArrayList<DefaultAvatarItemViewModel> items = null;
        ObservableField<Uri> avatarUri = null;
        ObservableField<String> name = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<DefaultAvatarItemViewModel> viewModelItemBinding = null;
        DefaultAvatarViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is items (0x1), view model (0x8) or full rebind (0x10); for example a name
            // change alone sets 0x2, fails this test and leaves the list untouched.
            if ((dirtyFlags & 0x19L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.avatarItems
                    items = ViewModel.avatarItems;
                    // read ViewModel.itemBinding
                    viewModelItemBinding = ViewModel.itemBinding;
                }
                // Registering null when the view model is null removes the listener from the
                // previous list.
                updateRegistration(0, items);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.name
                    name = ViewModel.name;
                }
                // Re-registering under id 1 follows a replaced name field; a null field leaves
                // nameGet null, so the text is set to null.
                updateRegistration(1, name);

                if (name != null) {
                    // read ViewModel.name.get()
                    nameGet = name.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.imageUri
                    avatarUri = ViewModel.imageUri;
                }
                // Id 2 tracks the view model's imageUri field, which feeds avatarView.
                updateRegistration(2, avatarUri);

                if (avatarUri != null) {
                    // read ViewModel.imageUri.get()
                    avatarUriGet = avatarUri.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatarView, avatarUriGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, nameGet);
        }
        // Reached only through invalidateAll, since setViewModel and the change handlers never set
        // 0x10, so the layout manager is set once and kept across view model changes.
        if ((dirtyFlags & 0x10L) != 0) {
            // The list is laid out horizontally with reverseLayout true.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.itemList, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(android.support.v7.widget.LinearLayoutManager.HORIZONTAL, true));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Passes null factory, item-id and view-holder-factory arguments, so the library
            // defaults apply; items and the item binding are both null when the view model is
            // null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.itemList, ItemViewArg.of(viewModelItemBinding), items,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
    }
}
