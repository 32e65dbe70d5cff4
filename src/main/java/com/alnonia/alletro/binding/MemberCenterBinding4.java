/*
 * Binds a ReplyActionViewModel to a fixed tree of seventeen views, keeping them in step with the
 * model's thirteen observable fields and four click commands. Each observable owns one bit of
 * dirtyFlags, from 0x1 for local id 0 up to 0x1000 for id 12. Setting a new model adds 0x2000, and
 * invalidateAll sets 0x4000. The change callbacks only set bits and ask for a rebind.
 * executeBindings later takes and clears the flags, re-reads every group whose own bit or either
 * high bit is set, re-registers listeners on the observables it read, and then pushes the values
 * into the matching views. dirtyFlags is the only state shared across threads and is guarded by
 * synchronizing on this.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.membercenter.ReplyActionViewModel;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

/**
 * Owns the view references and the current model. Callers set the model through setViewModel or
 * setVariable and let the base class schedule executeBindings.
 */
public class MemberCenterBinding4 extends ViewDataBinding {

    /**
     * Each view field is filled once in the constructor from a fixed index of the mapBindings
     * array. The setters in executeBindings reach the views only through these fields.
     */
    private final RelativeLayout rootView;
    private final LinearLayout actionLayout;
    private final SimpleDraweeView avatarView;
    private final TextView badgeView;
    private final TextView summaryView;
    private final LinearLayout footerLayout;
    private final SimpleDraweeView bannerView;
    private final TextView subtitleView;
    private final TextView nameView;
    private final TextView dateView;
    private final LinearLayoutToListView listView;
    private final RelativeLayout emptyLayout;
    private final TextView titleView;
    private final LinearLayout infoLayout;
    private final SimpleDraweeView coverView;
    private final TextView levelView;
    private final TextView priceView;

    /**
     * May be null. Every read in executeBindings checks for null, so a null model leaves text and
     * images null, emptyLayout and priceView GONE, and listView VISIBLE with no items.
     */
    private ReplyActionViewModel viewModel;
    /**
     * Both are passed as null to mapBindings, so nothing beyond the tagged views in the layout is
     * looked up.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x4000.
     */
    private long dirtyFlags = -1L;

    public MemberCenterBinding4(android.databinding.DataBindingComponent bindingComponent, View view) {
        // 13 is the number of observable listener slots, matching local field ids 0 to 12 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, view, 13);
        // 17 is the length of the view array. Indices 0 to 16 are each cast below, so a view of
        // another class at any index throws ClassCastException here.
        Object[] os = mapBindings(bindingComponent, view, 17, includes, viewsWithIds);
        rootView = (RelativeLayout) os[0];
        // Clears the tag that mapBindings used to locate this view. The same is done for every
        // view below.
        rootView.setTag(null);
        actionLayout = (LinearLayout) os[8];
        actionLayout.setTag(null);
        avatarView = (SimpleDraweeView) os[1];
        avatarView.setTag(null);
        badgeView = (TextView)os[2];
        badgeView.setTag(null);
        summaryView = (TextView)os[3];
        summaryView.setTag(null);
        footerLayout = (LinearLayout) os[4];
        footerLayout.setTag(null);
        bannerView = (SimpleDraweeView) os[5];
        bannerView.setTag(null);
        subtitleView = (TextView)os[6];
        subtitleView.setTag(null);
        nameView = (TextView)os[10];
        nameView.setTag(null);
        dateView = (TextView)os[7];
        dateView.setTag(null);
        listView = (LinearLayoutToListView)os[11];
        listView.setTag(null);
        emptyLayout = (RelativeLayout)os[9];
        emptyLayout.setTag(null);
        titleView = (TextView)os[12];
        titleView.setTag(null);
        infoLayout = (LinearLayout) os[13];
        infoLayout.setTag(null);
        coverView = (SimpleDraweeView) os[14];
        coverView.setTag(null);
        levelView = (TextView)os[15];
        levelView.setTag(null);
        priceView = (TextView)os[16];
        priceView.setTag(null);
        // Links the root view back to this binding so the binding can later be found from the
        // view.
        setRootTag(view);
        // Schedules the first full pass. Until it runs, the views keep their layout defaults.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. It replaces any pending bits with 0x4000, and
            // every block mask in executeBindings includes that bit, so the next pass refreshes
            // every view.
            dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, whether it came from setViewModel, invalidateAll or a field change
            // that has not been executed yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted. Any other id returns false so the caller knows nothing
        // was applied. A value of the wrong type for id 30 throws ClassCastException at the cast.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.membercenter.ReplyActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ReplyActionViewModel viewModel) {
        // There is no null check. A null model takes effect on the next pass and resets the views
        // to the defaults listed on the field.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2000 is part of every block mask. A new model therefore makes all thirteen
            // observables and four commands be re-read and their listeners moved to the new
            // model's objects.
            dirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that property 30 changed. This happens before the rebind
        // runs.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration in executeBindings, and slot
        // n maps to bit 1 << n. For example, createdTime is slot 12, giving 0x1000. An unknown id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
        case 0:
            return onChangeViewModelRefItems((ObservableArrayList<BaseViewModel>) object, fieldId);
        case 1:
            return onChangeViewModelHasReplies((ObservableBoolean) object, fieldId);
        case 2:
            return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        case 3:
            return onChangeViewModelSummary((ObservableField<String>) object, fieldId);
        case 4:
            return onChangeViewModelLikeIcon((ObservableField<Uri>) object, fieldId);
        case 5:
            return onChangeViewModelShowLoading((ObservableBoolean) object, fieldId);
        case 6:
            return onChangeViewModelContent((ObservableField<String>) object, fieldId);
        case 7:
            return onChangeViewModelAuthorName((ObservableField<String>) object, fieldId);
        case 8:
            return onChangeViewModelAvatar((ObservableField<Uri>) object, fieldId);
        case 9:
            return onChangeViewModelActionText((ObservableField<String>) object, fieldId);
        case 10:
            return onChangeViewModelLikesCount((ObservableField<String>) object, fieldId);
        case 11:
            return onChangeViewModelLogo((ObservableField<Uri>) object, fieldId);
        case 12:
            return onChangeViewModelCreatedTime((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefItems(ObservableArrayList<BaseViewModel> viewModelRefItems, int fieldId) {
        // Only the whole-object change id BR._all marks the bit. Returning true makes the base
        // class request a rebind. Any other field id returns false and leaves the views untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasReplies(ObservableBoolean viewModelHasReplies, int fieldId) {
        // Bit 0x2 feeds the 0x6002 block, which recomputes emptyLayout visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        // Bit 0x4 feeds the 0x6004 block, which sets levelView's text.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummary(ObservableField<String> viewModelSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLikeIcon(ObservableField<Uri> viewModelLikeIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoading(ObservableBoolean viewModelShowLoading, int fieldId) {
        // Bit 0x20 feeds the 0x6020 block, which recomputes priceView visibility and does not
        // touch its text.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(ObservableField<String> viewModelContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthorName(ObservableField<String> viewModelAuthorName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(ObservableField<Uri> viewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionText(ObservableField<String> viewModelActionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLikesCount(ObservableField<String> viewModelLikesCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogo(ObservableField<Uri> viewModelLogo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCreatedTime(ObservableField<String> viewModelCreatedTime, int fieldId) {
        // Bit 0x1000 is the highest observable bit. Its block mask is 0x7000, which is this bit
        // combined with 0x6000.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while the pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local copy of viewModel is used so that a setViewModel call on another thread cannot
        // swap the model partway through the pass.
        com.alnonia.alletro.viewmodel.membercenter.ReplyActionViewModel viewModel = this.viewModel;
        int viewModelLoadingInt1 = 0;
        android.databinding.ObservableField<android.net.Uri> viewModelAvatar = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        com.mvvm.binding.command.Command viewModelLoadRefsCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelActionText = null;
        com.mvvm.binding.command.Command viewModelLikeClickCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelLikesCount = null;
        java.lang.String viewModelActionTextGet = null;
        boolean viewModelHasRepliesGet = false;
        com.mvvm.binding.command.Command viewModelActionClickCommand = null;
        java.lang.String viewModelTitleGet = null;
        int viewModelEmptyInt1 = 0;
        android.databinding.ObservableField<java.lang.String> viewModelContent = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<com.alnonia.alletro.viewmodel.base.BaseViewModel> viewModelRefItemBinding = null;
        java.lang.String viewModelSummaryGet = null;
        android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel> viewModelItems = null;
        android.net.Uri viewModelAvatarGet = null;
        boolean viewModelLoadingGet = false;
        int viewModelEmptyInt = 0;
        android.databinding.ObservableBoolean viewModelShowLoading = null;
        android.databinding.ObservableBoolean viewModelHasReplies = null;
        java.lang.String viewModelAuthorNameGet = null;
        boolean viewModelItemsEmptyBoolean = false;
        android.net.Uri viewModelLikeIconGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSummary = null;
        android.databinding.ObservableField<android.net.Uri> viewModelLikeIcon = null;
        com.mvvm.binding.command.Command viewModelMoreClickCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelAuthorName = null;
        java.lang.String viewModelContentGet = null;
        java.lang.String viewModelLikesCountGet = null;
        android.databinding.ObservableField<android.net.Uri> viewModelLogo = null;
        android.net.Uri viewModelLogoGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCreatedTime = null;
        java.lang.String viewModelCreatedTimeGet = null;

        // 0x7fff covers bits 0 to 14: the thirteen observables, the new-model bit and
        // invalidateAll. When none is set, nothing is read, and every setter below is skipped as
        // well because each setter mask lies inside this range.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // The commands are plain fields, not observables, so they are re-read only when the
            // model is replaced or invalidateAll runs.
            if (((dirtyFlags & 0x6000L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.loadRefsCommand
                        viewModelLoadRefsCommand = viewModel.loadRefsCommand;
                        // read viewModel.moreClickCommand
                        viewModelMoreClickCommand = viewModel.moreClickCommand;
                        // read viewModel.actionClickCommand
                        viewModelActionClickCommand = viewModel.actionClickCommand;
                        // read viewModel.likeClickCommand
                        viewModelLikeClickCommand = viewModel.likeClickCommand;
                    }
            }


            if (((dirtyFlags & 0x6001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.refItems
                        viewModelItems = viewModel.refItems;
                        // read viewModel.refItemBinding
                        viewModelRefItemBinding = viewModel.refItemBinding;
                    }
                    // Points slot 0 at the current list, so replacing the model moves the listener
                    // to the new list. A null list leaves slot 0 watching nothing.
                    updateRegistration(0, viewModelItems);
                // read viewModel.refItems.isEmpty()
                viewModelItemsEmptyBoolean = (viewModelItems) != null ? viewModelItems.isEmpty() : false;
                if((dirtyFlags & 0x6001L) != 0) {
                    if(viewModelItemsEmptyBoolean) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            // read viewModel.refItems.isEmpty() ? View.GONE : View.VISIBLE
            viewModelEmptyInt = ((viewModelItemsEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


            if (((dirtyFlags & 0x6002L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.hasReplies
                        viewModelHasReplies = viewModel.hasReplies;
                    }
                    // Slot 1 is re-pointed on every pass that enters this block, even when only
                    // the model changed.
                    updateRegistration(1, viewModelHasReplies);


                    // A null observable leaves the value false. With hasReplies null or false,
                    // emptyLayout gets GONE, and only true gives VISIBLE. This is the reverse of
                    // the list test above.
                    if (viewModelHasReplies != null) {
                        // read viewModel.hasReplies.get()
                        viewModelHasRepliesGet = viewModelHasReplies.get();
                    }
                    if((dirtyFlags & 0x6002L) != 0) {
                        if(viewModelHasRepliesGet) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                // read viewModel.hasReplies.get() ? View.VISIBLE : View.GONE
                viewModelEmptyInt1 = ((viewModelHasRepliesGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            if (((dirtyFlags & 0x6004L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // Re-registration happens before the value is read, so a change fired right
                    // after this pass still reaches slot 2.
                    updateRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }


            if (((dirtyFlags & 0x6008L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.summary
                        viewModelSummary = viewModel.summary;
                    }
                    updateRegistration(3, viewModelSummary);


                    if (viewModelSummary != null) {
                        // read viewModel.summary.get()
                        viewModelSummaryGet = viewModelSummary.get();
                    }
            }


            if (((dirtyFlags & 0x6010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.likeIcon
                        viewModelLikeIcon = viewModel.likeIcon;
                    }
                    updateRegistration(4, viewModelLikeIcon);


                    if (viewModelLikeIcon != null) {
                        // read viewModel.likeIcon.get()
                        viewModelLikeIconGet = viewModelLikeIcon.get();
                    }
            }


            if (((dirtyFlags & 0x6020L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.showLoading
                        viewModelShowLoading = viewModel.showLoading;
                    }
                    updateRegistration(5, viewModelShowLoading);


                    // With showLoading true, priceView becomes VISIBLE. With false or a null
                    // observable, it becomes GONE.
                    if (viewModelShowLoading != null) {
                        // read viewModel.showLoading.get()
                        viewModelLoadingGet = viewModelShowLoading.get();
                    }
                    if((dirtyFlags & 0x6020L) != 0) {
                        if(viewModelLoadingGet) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                // read viewModel.showLoading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingInt1 = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            if (((dirtyFlags & 0x6040L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.content;
                    }
                    updateRegistration(6, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.get()
                        viewModelContentGet = viewModelContent.get();
                    }
            }


            if (((dirtyFlags & 0x6080L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.authorName
                        viewModelAuthorName = viewModel.authorName;
                    }
                    updateRegistration(7, viewModelAuthorName);


                    if (viewModelAuthorName != null) {
                        // read viewModel.authorName.get()
                        viewModelAuthorNameGet = viewModelAuthorName.get();
                    }
            }


            if (((dirtyFlags & 0x6100L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.avatar
                        viewModelAvatar = viewModel.avatar;
                    }
                    updateRegistration(8, viewModelAvatar);


                    if (viewModelAvatar != null) {
                        // read viewModel.avatar.get()
                        viewModelAvatarGet = viewModelAvatar.get();
                    }
            }


            if (((dirtyFlags & 0x6200L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.actionText
                        viewModelActionText = viewModel.actionText;
                    }
                    updateRegistration(9, viewModelActionText);


                    if (viewModelActionText != null) {
                        // read viewModel.actionText.get()
                        viewModelActionTextGet = viewModelActionText.get();
                    }
            }


            if (((dirtyFlags & 0x6400L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.likesCount
                        viewModelLikesCount = viewModel.likesCount;
                    }
                    updateRegistration(10, viewModelLikesCount);


                    if (viewModelLikesCount != null) {
                        // read viewModel.likesCount.get()
                        viewModelLikesCountGet = viewModelLikesCount.get();
                    }
            }


            if (((dirtyFlags & 0x6800L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.logo
                        viewModelLogo = viewModel.logo;
                    }
                    updateRegistration(11, viewModelLogo);


                    if (viewModelLogo != null) {
                        // read viewModel.logo.get()
                        viewModelLogoGet = viewModelLogo.get();
                    }
            }


            // Mask 0x7000 is createdTime's own bit 0x1000 together with the two high bits.
            if (((dirtyFlags & 0x7000L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.createdTime
                        viewModelCreatedTime = viewModel.createdTime;
                    }
                    updateRegistration(12, viewModelCreatedTime);


                    if (viewModelCreatedTime != null) {
                        // read viewModel.createdTime.get()
                        viewModelCreatedTimeGet = viewModelCreatedTime.get();
                    }
            }
        }


        // All setters run after all reads. Each uses the same mask as its read block, so a view is
        // touched only when its value was just re-read. Values from skipped blocks keep their null
        // defaults, but their setters are skipped too.
        if ((dirtyFlags & 0x6100L) != 0) {

                com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatarView, viewModelAvatarGet);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

                // Without a model, all four commands are null and are passed to setClickCommand
                // unchanged.
                com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.nameView, viewModelLoadRefsCommand);
                com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.infoLayout, viewModelActionClickCommand);
                com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.footerLayout, viewModelLikeClickCommand);
                com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.actionLayout, viewModelMoreClickCommand);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

                // Visibility is set before the items are bound. ItemViewArg.of wraps the model's
                // refItemBinding selector, which chooses each row's layout, and LinearLayoutBinder
                // fills listView from viewModelItems.
                this.listView.setVisibility(viewModelEmptyInt);
                com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder.bindItems(this.listView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelRefItemBinding), viewModelItems);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

                // titleView shows the content observable. Its text changes only on bit 0x40 or the
                // two high bits.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelContentGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

                com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.coverView, viewModelLogoGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.levelView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

                // priceView's text and its visibility, set at 607, are driven by separate bits. A
                // summary change alone rewrites the text without touching visibility, and the
                // reverse also holds.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, viewModelSummaryGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

                this.priceView.setVisibility(viewModelLoadingInt1);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, viewModelAuthorNameGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, viewModelCreatedTimeGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

                // bannerView receives the likeIcon Uri, so a null icon is passed through when
                // there is no model.
                com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.bannerView, viewModelLikeIconGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelLikesCountGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, viewModelActionTextGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

                // emptyLayout is visible only while hasReplies is true. This is independent of
                // whether refItems is empty.
                this.emptyLayout.setVisibility(viewModelEmptyInt1);
        }
    }
}
