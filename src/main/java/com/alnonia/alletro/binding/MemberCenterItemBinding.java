/*
 * Binds a member-center list row to a MemberActionViewModel. Four text views, the subtitle's
 * visibility, the avatar's background and image, and the root's click command each follow one
 * view-model member. Each of the seven observables has its own dirty bit, 0x1 through 0x40, which
 * its onChange handler sets, while 0x80 marks a new view model and 0x100 a full invalidation.
 * executeBindings takes and clears the bits, re-reads and re-registers only the members whose mask
 * is hit, and then writes only the affected views. Every bit change happens under the object lock,
 * and the view-model reference is read once per pass.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.membercenter.MemberActionViewModel;

public class MemberCenterItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Shows titleText.
     */
    private final TextView nameView;
    /**
     * Shows actionText.
     */
    private final TextView nicknameView;
    // views
    private final TextView subtitleView;
    /**
     * Shows timeText.
     */
    private final TextView titleView;
    private final RelativeLayout rootView;
    /**
     * Gets both a background drawable chosen from isCateAction and an image from iconUri.
     */
    private final SimpleDraweeView avatarView;
    // variables
    private MemberActionViewModel viewModel;
    /**
     * Bits 0x1 to 0x40 follow observable slots 0 to 6, 0x80 marks a new view model and 0x100 a
     * full invalidation. Starting at -1 keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public MemberCenterItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven observable slots, 0 to 6, one for each observable member read in executeBindings.
        super(bindingComponent, root, 7);
        // Six views are mapped by index: 0 root, 1 nickname, 2 title, 3 avatar, 4 name and 5
        // subtitle.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.nicknameView = (TextView) bindings[1];
        this.nicknameView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.avatarView = (SimpleDraweeView) bindings[3];
        this.avatarView.setTag(null);
        this.nameView = (TextView) bindings[4];
        this.nameView.setTag(null);
        this.subtitleView = (TextView) bindings[5];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // --------------------
    // status
    // --------------------

    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x100, which lies in every mask executeBindings tests
            // (all are 0x1xx values), so all six views and the click command are rewritten.
            mDirtyFlags = 0x100L;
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
        // Id 30 is the one handed to setViewModel and is also the id notified there; other ids
        // return false.
        if (30 == variableId) {
            setViewModel((MemberActionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MemberActionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is in every inner mask, so a new view model re-reads every member and
            // re-registers all seven slots against its observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    // --------------------
    // base methods
    // --------------------

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration ids. Slot 0 is titleText, 1 contentText, 2
        // hasContent, 3 isCateAction, 4 actionText, 5 timeText and 6 iconUri.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelContentText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelHasContent((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsCate((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelActionText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelTimeText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelIconUri((ObservableField<Uri>) object, fieldId);
        }
        return false;
    }

    // --------------------
    // field methods
    // --------------------
    private boolean onChangeViewModelTitleText(ObservableField<String> viewModelTitleText, int fieldId) {
        // Each handler below has this shape: only the field id in the case ORs its bit in and
        // returns true, and any other id returns false and changes nothing.
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentText(ObservableField<String> viewModelContentText, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasContent(ObservableBoolean viewModelHasContent, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsCate(ObservableBoolean viewModelIsCate, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelActionText(ObservableField<String> viewModelActionText, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelTimeText(ObservableField<String> viewModelTimeText, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelIconUri(ObservableField<Uri> viewModelIconUri, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock keeps changes that arrive
            // during the pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MemberActionViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelTimeText = null;
        Command viewModelClickCommand = null;
        ObservableBoolean viewModelHasContentObservableGet = null;
        int viewModelHasContentObservableVisibilityResolved = 0;
        boolean viewModelHasContentObservableGet1 = false;
        ObservableField<String> viewModelActionText = null;
        ObservableField<String> viewModelTitleText = null;
        ObservableField<Uri> viewModelIconUri = null;
        String viewModelActionTextGet = null;
        Uri viewModelIconUriGet = null;
        ObservableField<String> viewModelContentText = null;
        String viewModelTimeTextGet = null;
        boolean viewModelIsCateGet1 = false;
        ObservableBoolean viewModelIsCate = null;
        Drawable viewModelIsCateBooleanFalseUseDrawableRectangleE7e7e7AvataR = null;
        String viewModelContentTextGet = null;
        String viewModelTitleTextGet = null;

        // Each inner test pairs one observable's bit with 0x80 and 0x100. For example, 0x181 is
        // titleText (0x1) plus those two, so a change to titleText alone leaves the other members
        // unread.
        if ((dirtyFlags & 0x1ffL) != 0) {
                if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.titleText;
                    }
                    // Called even with null, so slot 0 stops listening when the view model or its
                    // titleText is missing, and otherwise follows the current observable.
                    updateRegistration(0, viewModelTitleText);

                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.get()
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.contentText
                        viewModelContentText = viewModel.contentText;
                    }
                    updateRegistration(1, viewModelContentText);

                    if (viewModelContentText != null) {
                        // read viewModel.contentText.get()
                        viewModelContentTextGet = viewModelContentText.get();
                    }
                }
                // clickCommand is read as a plain member and has no slot, so only a new view model
                // or a full invalidation (mask 0x180) re-reads it.
                if ((dirtyFlags & 0x180L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.clickCommand
                        viewModelClickCommand = viewModel.clickCommand;
                    }
                }
                // Worked case: hasContent turning false sets only 0x4. Only 0x184 contains 0x4, so
                // the pass writes just the subtitle visibility as GONE, removing it from the
                // layout, and leaves its text untouched.
                if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hasContent
                        viewModelHasContentObservableGet = viewModel.hasContent;
                    }
                updateRegistration(2, viewModelHasContentObservableGet);


                if (viewModelHasContentObservableGet != null) {
                    // read viewModel.hasContent.get()
                    viewModelHasContentObservableGet1 = viewModelHasContentObservableGet.get();
                }
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelHasContentObservableGet1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.hasContent.get() ? View.VISIBLE : View.GONE
                    viewModelHasContentObservableVisibilityResolved = viewModelHasContentObservableGet1 ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // With isCateAction true the background is rectangle_e6d8cd_avatar. False, or a
                // missing view model or observable, gives rectangle_e7e7e7_avatar. Both are looked
                // up through avatarView.
                if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isCateAction
                        viewModelIsCate = viewModel.isCateAction;
                    }
                updateRegistration(3, viewModelIsCate);


                if (viewModelIsCate != null) {
                    // read viewModel.isCateAction.get()
                    viewModelIsCateGet1 = viewModelIsCate.get();
                }
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelIsCateGet1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.isCateAction.get() ? R.drawable.rectangle_e6d8cd_avatar : R.drawable.rectangle_e7e7e7_avatar
                    viewModelIsCateBooleanFalseUseDrawableRectangleE7e7e7AvataR = viewModelIsCateGet1 ? getDrawableFromResource(avatarView, R.drawable.rectangle_e6d8cd_avatar) : getDrawableFromResource(avatarView, R.drawable.rectangle_e7e7e7_avatar);
                }
                // actionText feeds nicknameView; when the view model or its observable is null,
                // the string passed on is null.
                if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionText
                        viewModelActionText = viewModel.actionText;
                    }
                updateRegistration(4, viewModelActionText);


                if (viewModelActionText != null) {
                    // read viewModel.actionText.get()
                    viewModelActionTextGet = viewModelActionText.get();
                }
                }
                // timeText feeds titleView.
                if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeText
                        viewModelTimeText = viewModel.timeText;
                    }
                updateRegistration(5, viewModelTimeText);


                if (viewModelTimeText != null) {
                    // read viewModel.timeText.get()
                    viewModelTimeTextGet = viewModelTimeText.get();
                }
                }
                // iconUri gives the avatar image; a null value is passed on to
                // DraweeBindingAdapters.setImageUri as is.
                if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconUri
                        viewModelIconUri = viewModel.iconUri;
                    }
                updateRegistration(6, viewModelIconUri);


                if (viewModelIconUri != null) {
                    // read viewModel.iconUri.get()
                    viewModelIconUriGet = viewModelIconUri.get();
                }
            }
        }
        // Writes come after all reads, and each repeats the mask of the member it uses, so a view
        // is touched only when that member's bit or 0x80 or 0x100 is set.
        if ((dirtyFlags & 0x180L) != 0) {

            ViewBindingAdapters.setClickCommand(this.rootView, viewModelClickCommand);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, viewModelActionTextGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTimeTextGet);
        }
        // The background is written before the image URI. The two masks share only 0x80 and 0x100,
        // so an isCateAction change alone leaves the image as it is.
        if ((dirtyFlags & 0x188L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.avatarView, viewModelIsCateBooleanFalseUseDrawableRectangleE7e7e7AvataR);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            DraweeBindingAdapters.setImageUri(this.avatarView, viewModelIconUriGet);
        }
        // titleText is shown in nameView.
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelTitleTextGet);
        }
        // contentText sets subtitleView's text. Its visibility is set separately below under mask
        // 0x184.
        if ((dirtyFlags & 0x182L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelContentTextGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.subtitleView.setVisibility(viewModelHasContentObservableVisibilityResolved);
        }
    }
}
