/*
 * Binds a MatchVideoViewModel to a pull-to-refresh screen. The screen has a state view driven by
 * loadingState, an image loaded from coverUri, title and count texts, two linear lists fed from
 * infoItems and videoItems, and click and refresh commands. setViewModel stores the model and
 * raises a dirty bit. executeBindings then reads each model member whose bits are set, re-points
 * the listener slots at the current observables and applies the values through binding adapters.
 * Observable changes come back through onFieldChange, which turns each of the six listener slots
 * into its own dirty bit, so the next pass touches only the views that depend on it.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kennyc.view.MultiStateView;
import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.binding.state.MultiStateBinder;
import com.alnonia.alletro.viewmodel.detail.MatchVideoViewModel;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;
import com.alnonia.alletro.widget.specialscrollview.SpecialNestedScrollView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

public class ProfileHeaderBinding3 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * These views are reached by tag and kept private because this binding sets their content
     * itself.
     */
    private final MultiStateView stateView;
    private final SimpleDraweeView avatarImage;
    private final TextView nameText;
    private final SimpleDraweeView coverImage;
    private final LinearLayoutToListView leftList;
    private final LinearLayoutToListView rightList;
    private final TextView countText;

    /**
     * Left public for the hosting code. scrollView and header are found by id (slots 8 and 9);
     * refreshLayout is the root, slot 0.
     */
    public final PtrFrameLayout refreshLayout;
    public final RelativeLayout header;
    public final SpecialNestedScrollView scrollView;

    private MatchVideoViewModel mViewModel;

    /**
     * Bit layout: 0x1 title, 0x2 infoItems, 0x4 count text, 0x8 coverUri, 0x10 loadingState, 0x20
     * videoItems, 0x40 new view model, 0x80 full invalidate. Starting at -1 marks all of them
     * pending.
     */
    private long mDirtyFlags = -1l;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_image, 8);
        sViewsWithIds.put(R.id.header, 9);
    }

    public ProfileHeaderBinding3(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 reserves one listener slot per observable: 0 title, 1 infoItems, 2 count, 3
        // coverUri, 4 loadingState, 5 videoItems. These are the same numbers used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // Ten slots: 0 is the refresh layout, 1 to 7 are the tagged views, and 8 and 9 are the
        // scroll view and header from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.header = (RelativeLayout) bindings[9];
        this.stateView = (MultiStateView) bindings[1];
        this.stateView.setTag(null);
        this.avatarImage = (SimpleDraweeView) bindings[2];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.coverImage = (SimpleDraweeView) bindings[4];
        this.coverImage.setTag(null);
        this.leftList = (LinearLayoutToListView) bindings[5];
        this.leftList.setTag(null);
        this.rightList = (LinearLayoutToListView) bindings[6];
        this.rightList.setTag(null);
        this.countText = (TextView) bindings[7];
        this.countText.setTag(null);
        this.refreshLayout = (PtrFrameLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.scrollView = (SpecialNestedScrollView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone redraws everything, because every mask tested in executeBindings includes
            // it (0xff, 0xc2, 0xc1, 0xc4, 0xe0, 0xc0, 0xc8, 0xd0).
            mDirtyFlags = 0x80l;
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
        // Only variable id 30 is applied; any other id returns false so the caller knows nothing
        // was set. A value of another type throws ClassCastException at the cast.
        if (30 == variableId) {
            setViewModel((MatchVideoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MatchVideoViewModel ViewModel) {
        // The field is assigned before the 0x40 bit is raised, so a pass that sees the bit already
        // reads the new model. Null is accepted, and then every value read in executeBindings
        // stays null or 0.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40l;
        }
        // Notifies observers of this binding under the same id 30, then schedules executeBindings.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here are the first argument of the matching updateRegistration calls.
        // Each cast relies on that slot holding the stated observable type.
        switch (localFieldId) {
            case 0:
                return onChangeName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeLeftItems((ObservableArrayList<BaseViewModel>) object, fieldId);
            case 2:
                return onChangeCount((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeAvatarUri((ObservableField<Uri>) object, fieldId);
            case 4:
                return onChangeStateIndex((ObservableInt) object, fieldId);
            case 5:
                return onChangeRightItems((ObservableArrayList<BaseViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeName(ObservableField<String> Name, int fieldId) {
        // Only a whole-object notification (BR._all) marks the title bit. Any other field id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLeftItems(ObservableArrayList<BaseViewModel> LeftItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableField<String> Count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarUri(ObservableField<Uri> AvatarUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateIndex(ObservableInt StateIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRightItems(ObservableArrayList<BaseViewModel> RightItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes arriving during the pass set
        // fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses a single model even if setViewModel runs
        // meanwhile.
        MatchVideoViewModel ViewModel = mViewModel;
        Command pkShareCommand = null;
        Command pointClickCommand = null;
        BaseItemViewSelector<BaseViewModel> rightItemBinding = null;
        ObservableArrayList<BaseViewModel> rightItems = null;
        ObservableField<Uri> avatarUriField = null;
        Uri avatarUri = null;
        BaseItemViewSelector<BaseViewModel> leftItemBinding = null;
        ObservableArrayList<BaseViewModel> leftItems = null;
        ObservableInt stateIndexField = null;
        String name = null;
        ObservableField<String> nameField = null;
        int stateIndex = 0;
        String count = null;
        ObservableField<String> countField = null;

        // 0xff covers every bit. When none is set, all locals keep their defaults, and the apply
        // masks below cannot match either.
        if ((dirtyFlags & 0xffl) != 0) {


            // Each mask is the value's own bit plus 0x40 and 0x80. For example, 0xc2 =
            // 0x80|0x40|0x2, so the info list is re-read after invalidateAll, a new model or an
            // infoItems change, but not after a title change (0x1).
            if ((dirtyFlags & 0xc2l) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.infoItemBinding
                        leftItemBinding = ViewModel.infoItemBinding;
                        // read ViewModel.infoItems
                        leftItems = ViewModel.infoItems;
                    }
                // Runs even when the model is null, so slot 1 follows the current list; with no
                // list, the listener on the old one is dropped.
                updateRegistration(1, leftItems);

            }
            if ((dirtyFlags & 0xc1l) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.videoTitle
                        nameField = ViewModel.videoTitle;
                    }
                updateRegistration(0, nameField);


                // nameField is null when there is no model or no title field; the null name is
                // then passed on to the text view.
                if (nameField != null) {
                    // read ViewModel.videoTitle.get()
                    name = nameField.get();
                }
            }
            if ((dirtyFlags & 0xc4l) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.videoCountText
                        countField = ViewModel.videoCountText;
                    }
                updateRegistration(2, countField);


                if (countField != null) {
                    // read ViewModel.videoCountText.get()
                    count = countField.get();
                }
            }
            if ((dirtyFlags & 0xe0l) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.videoItemBinding
                        rightItemBinding = ViewModel.videoItemBinding;
                        // read ViewModel.videoItems
                        rightItems = ViewModel.videoItems;
                    }
                updateRegistration(5, rightItems);

            }
            // Commands are plain members with no listener slot, so they are re-read only for a new
            // model or a full invalidate.
            if ((dirtyFlags & 0xc0l) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.shareCommand
                        pkShareCommand = ViewModel.shareCommand;
                        // read ViewModel.openBrowserCommand
                        pointClickCommand = ViewModel.openBrowserCommand;
                    }
            }
            if ((dirtyFlags & 0xc8l) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.coverUri
                        avatarUriField = ViewModel.coverUri;
                    }
                updateRegistration(3, avatarUriField);


                if (avatarUriField != null) {
                    // read ViewModel.coverUri.get()
                    avatarUri = avatarUriField.get();
                }
            }
            if ((dirtyFlags & 0xd0l) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.loadingState
                        stateIndexField = ViewModel.loadingState;
                    }
                updateRegistration(4, stateIndexField);


                // With no model or field, stateIndex stays 0, and that 0 is still handed to the
                // state view below.
                if (stateIndexField != null) {
                    // read ViewModel.loadingState.get()
                    stateIndex = stateIndexField.get();
                }
            }
        }
        // Apply phase: each view is updated under the same mask its value was read under, so no
        // view is set from a local that was skipped in the read phase.
        if ((dirtyFlags & 0xd0l) != 0) {

            MultiStateBinder.setViewState(this.stateView, stateIndex);
        }
        if ((dirtyFlags & 0xc8l) != 0) {

            // avatarImage shows the model's coverUri, which was read under 0xc8.
            DraweeBindingAdapters.setImageUri(this.avatarImage, avatarUri);
        }
        if ((dirtyFlags & 0xc1l) != 0) {

            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0xc0l) != 0) {

            // A click on coverImage runs openBrowserCommand, and a pull on refreshLayout runs
            // shareCommand. 1200L and the two nulls are passed unchanged to bindRefresh.
            ViewBindingAdapters.setClickCommand(this.coverImage, pointClickCommand);
            LoadMoreBindings.bindRefresh(this.refreshLayout, pkShareCommand, 1200L, (Command) null, (String) null);
        }
        if ((dirtyFlags & 0xc2l) != 0) {

            // ItemViewArg.of wraps infoItemBinding so LinearLayoutBinder can pick a layout for
            // each element of infoItems.
            LinearLayoutBinder.bindItems(this.leftList, ItemViewArg.of(leftItemBinding), leftItems);
        }
        if ((dirtyFlags & 0xe0l) != 0) {

            // Same as the left list, but fed from videoItems with videoItemBinding and refreshed
            // under 0xe0.
            LinearLayoutBinder.bindItems(this.rightList, ItemViewArg.of(rightItemBinding), rightItems);
        }
        if ((dirtyFlags & 0xc4l) != 0) {

            TextViewBindingAdapter.setText(this.countText, count);
        }
    }


}
