/*
 * Binds a group detail screen, with a collapsing toolbar, images, texts, tabs, a view pager and a
 * floating action button, to a GroupDetailViewModel2. Fifteen observable fields of the view model
 * are registered under local ids 0 to 14, each owning one bit of mDirtyFlags, while 0x8000 marks a
 * new view model and 0x10000 a full refresh. onFieldChange turns a field notification into its
 * bit. executeBindings takes and clears the bits, re-reads only the fields whose masks are hit and
 * pushes the values into views through binding adapters. Click commands are read only for a new
 * view model or a full refresh, and the tabs are tied to the pager only on a full refresh.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnykov.fab.FloatingActionButton;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.collapsingtoolbar.CollapsingToolbarBinder;
import com.alnonia.alletro.viewmodel.binding.fab.FabBinder;
import com.alnonia.alletro.viewmodel.binding.tab.TabLayoutBindings;
import com.alnonia.alletro.viewmodel.group.GroupDetailViewModel2;

public class GroupDetailBinding extends android.databinding.ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views with no binding expressions, found by resource id and stored at array indices 15 to 19
     * so they can be exposed as the public fields below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nsv_content, 15);
        sViewsWithIds.put(R.id.app_bar, 16);
        sViewsWithIds.put(R.id.ll_group_detail_info, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.tv_toolbar_title, 19);
    }

    public final ViewPager viewPager;
    public final SimpleDraweeView coverImage;
    private final CoordinatorLayout coordinator;
    private final TextView subtitle;
    private final TextView nameText;
    private final FloatingActionButton fab;
    private final SimpleDraweeView backdrop;
    private final SimpleDraweeView avatar;
    private final SimpleDraweeView banner;
    private final TextView description;
    private final FrameLayout container;
    private final SimpleDraweeView photo;
    private final TextView titleText;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * executeBindings copies this into a local first, so all reads in one pass come from the same
     * view model.
     */
    private GroupDetailViewModel2 viewModel;
    /**
     * Pending-work bits, as listed in the flag mapping at the end of the class. The field starts
     * all ones, but the constructor's invalidateAll call replaces that with 0x10000 before the
     * first pass.
     */
    private long mDirtyFlags = -1L;
    public final AppBarLayout appBar;
    public final LinearLayout groupDetailInfo;
    public final NestedScrollView nestedScrollView;
    public final TabLayout tabLayout;
    public final TextView toolbarTitle;
    public final Toolbar toolbar;

    public GroupDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the number of observed fields. It must match the local ids 0 to 14 passed to
        // updateRegistration in executeBindings() and dispatched in onFieldChange.
        super(bindingComponent, root, 15);
        // The layout has 20 views. Indices 0 to 14 hold the views written by executeBindings, and
        // 15 to 19 hold those listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Views found by id, such as this one, keep their tags. Only the bound views at indices 0
        // to 14 have their tags cleared below.
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[16];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        this.viewPager.setTag(null);
        this.coverImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[10];
        this.coverImage.setTag(null);
        this.groupDetailInfo = (android.widget.LinearLayout) bindings[17];
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[11];
        this.subtitle.setTag(null);
        this.nameText = (android.widget.TextView) bindings[12];
        this.nameText.setTag(null);
        this.fab = (com.melnykov.fab.FloatingActionButton) bindings[14];
        this.fab.setTag(null);
        this.backdrop = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.backdrop.setTag(null);
        this.avatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.avatar.setTag(null);
        this.banner = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.banner.setTag(null);
        this.description = (android.widget.TextView) bindings[6];
        this.description.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[7];
        this.container.setTag(null);
        this.photo = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        this.photo.setTag(null);
        this.titleText = (android.widget.TextView) bindings[9];
        this.titleText.setTag(null);
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.collapsingToolbar.setTag(null);
        this.nestedScrollView = (android.support.v4.widget.NestedScrollView) bindings[15];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[13];
        this.tabLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[18];
        this.toolbarTitle = (android.widget.TextView) bindings[19];
        setRootTag(root);
        // The first pass then writes every view, adds the tabs, attaches the tab layout to the
        // pager and applies the scrim setting.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so any pending bits are replaced by the full-refresh bit.
            // Nothing is lost, because every mask in executeBindings() includes 0x10000.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it comes from a field, a view model change or
            // a full refresh.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 30 is the same id passed to notifyPropertyChanged in setViewModel. Other ids return
            // false so the caller knows they were not handled.
            case 30 :
                setViewModel((GroupDetailViewModel2) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(GroupDetailViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Every mask in executeBindings() includes 0x8000, so replacing the view model re-reads all fields,
            // including the commands that are never observed.
            mDirtyFlags |= 0x8000L;
        }
        // Listeners of this binding are told first, then a pass is scheduled. In that pass each
        // updateRegistration call moves its listener from the old view model's fields to the new
        // ones.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings(). Id n must set bit 1 << n;
        // for example, id 11 (cover) sets 0x800 and is tested by mask 0x18800.
        switch (localFieldId) {
            // Each cast matches the type registered under that id in executeBindings: ids 3 and 12
            // are lists, 2 and 9 are booleans, 6, 13 and 14 are ints, and the rest are
            // ObservableField values. An unknown id falls through and returns false.
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelImage((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 2 :
                return onChangeViewModelSignedIn((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelItems((android.databinding.ObservableArrayList<BaseViewModel>) object, fieldId);
            case 4 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelLevelIconTwo((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 6 :
                return onChangeViewModelJoinBtnIcon((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelLevelIconOne((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 8 :
                return onChangeViewModelLevelText((android.databinding.ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelJoined((android.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelDescription((android.databinding.ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelCover((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 12 :
                return onChangeViewModelTabs((android.databinding.ObservableArrayList<String>) object, fieldId);
            case 13 :
                return onChangeViewModelLevelBackground((android.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeViewModelIndex((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one pattern. Only a BR._all notification sets the field's bit,
     * and the true return lets the base class schedule a rebind. Here title sets 0x1, which
     * re-reads the title and sets the text of titleText.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered for signInIcon under id 1. Bit 0x2 re-reads it and updates the photo's image.
     */
    private boolean onChangeViewModelImage(android.databinding.ObservableField<android.net.Uri> ViewModelImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignedIn(android.databinding.ObservableBoolean viewModelSignedIn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 makes executeBindings re-read the topic items and call setAdapter on the pager
     * again.
     */
    private boolean onChangeViewModelItems(android.databinding.ObservableArrayList<BaseViewModel> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 re-reads levelIconTwo and updates the banner image.
     */
    private boolean onChangeViewModelLevelIconTwo(android.databinding.ObservableField<android.net.Uri> viewModelLevelIconTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJoinBtnIcon(android.databinding.ObservableInt viewModelJoinBtnIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-reads levelIconOne and updates the avatar image.
     */
    private boolean onChangeViewModelLevelIconOne(android.databinding.ObservableField<android.net.Uri> viewModelLevelIconOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 re-reads levelText and updates the text of nameText.
     */
    private boolean onChangeViewModelLevelText(android.databinding.ObservableField<String> viewModelLevelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 makes executeBindings recompute the container's visibility from joined.
     */
    private boolean onChangeViewModelJoined(android.databinding.ObservableBoolean viewModelJoined, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(android.databinding.ObservableField<String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCover(android.databinding.ObservableField<android.net.Uri> ViewModelCover, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 makes executeBindings pass the current tabs list to addTabs again.
     */
    private boolean onChangeViewModelTabs(android.databinding.ObservableArrayList<String> viewModelTabs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLevelBackground(android.databinding.ObservableInt viewModelLevelBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 makes executeBindings set the pager's current item to the new index.
     */
    private boolean onChangeViewModelIndex(android.databinding.ObservableInt ViewModelIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
                // The flags are read and cleared under the lock. A notification that arrives
                // during the view writes below sets new bits and gets its own pass.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        // Every read below uses this one reference even if setViewModel runs meanwhile. That call
        // sets 0x8000 and schedules a later pass for the new view model.
        GroupDetailViewModel2 viewModel = this.viewModel;
        com.mvvm.binding.command.Command<Integer> viewModelPlaceholderCommand = null;
        int viewModelIndexGet = 0;
        com.mvvm.binding.command.Command viewModelSignInCommand = null;
        Uri viewModelCoverGet = null;
        ObservableArrayList<BaseViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> viewModelTopicItemBinding = null;
        me.tatarka.bindingcollectionadapter.BindingViewPagerAdapter.PageTitles viewModelTopicItemView = null;
        com.mvvm.binding.command.Command viewModelManageMembersCommand = null;
        com.mvvm.binding.command.Command viewModelPrimaryActionCommand = null;
        com.mvvm.binding.command.Command viewModelGroupInfoCommand = null;
        int viewModelJoinBtnIconGet = 0;
        Uri viewModelLevelIconOneGet = null;
        Uri viewModelLevelIconTwoGet = null;
        String viewModelDescriptionGet = null;
        int viewModelJoinedViewVISIBLEViewGONE = 0;
        boolean viewModelSignedInNot = false;
        Uri viewModelImageGet = null;
        String viewModelTitleGet = null;
        int viewModelLevelBackgroundGet = 0;
        ObservableArrayList<String> viewModelTabs = null;
        String viewModelLevelTextGet = null;
        String viewModelSubtitleGet = null;

        // 0x1ffff covers bits 0 to 16: every field bit plus the view-model and full-refresh bits.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Each block below tests 0x18000 plus its own field bit, so it runs when that field
            // changed, the view model was replaced, or a full refresh was asked for. For example,
            // a title change alone sets 0x1, so only this read and the setText on titleText run,
            // and every other block is skipped.
            if ((dirtyFlags & 0x18001L) != 0) {
                    ObservableField<String> viewModelTitle = null;
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // This call is made even when the field is null, so that any earlier
                    // registration for id 0 is dropped.
                    updateRegistration(0, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                    ObservableField<Uri> viewModelImage = null;
                    if (viewModel != null) {
                        // read viewModel.signInIcon
                        viewModelImage = viewModel.signInIcon;
                    }
                    updateRegistration(1, viewModelImage);

                    if (viewModelImage != null) {
                        // read viewModel.signInIcon.get()
                        viewModelImageGet = viewModelImage.get();
                    }
            }
            // The photo is made clickable only when the user is not signed in. A null view model
            // or field counts as not signed in, which leaves the photo clickable.
            if ((dirtyFlags & 0x18004L) != 0) {
                    ObservableBoolean viewModelSignedIn = null;
                    if (viewModel != null) {
                        // read viewModel.signedIn
                        viewModelSignedIn = viewModel.signedIn;
                    }
                    updateRegistration(2, viewModelSignedIn);

                    // read !viewModel.signedIn.get(), true when the field is missing
                    viewModelSignedInNot = viewModelSignedIn != null ? !viewModelSignedIn.get() : true;
            }
            // Items, item binding and page titles are read together, but only the items list is
            // registered. A new topicItemBinding or topicItemView alone is picked up only after a
            // new view model or a full refresh.
            if ((dirtyFlags & 0x18008L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.topicItems
                        viewModelItems = viewModel.topicItems;
                        // read viewModel.topicItemBinding
                        viewModelTopicItemBinding = viewModel.topicItemBinding;
                        // read viewModel.topicItemView
                        viewModelTopicItemView = viewModel.topicItemView;
                    }
                    updateRegistration(3, viewModelItems);
            }
            // The five commands are plain fields that are never registered, so they are re-read
            // only under bit 0x8000 or 0x10000. With no view model they stay null, and null
            // commands are then given to the click adapters.
            if ((dirtyFlags & 0x18000L) != 0 && viewModel != null) {
                // read viewModel.manageMembersCommand
                viewModelManageMembersCommand = viewModel.manageMembersCommand;
                // read viewModel.primaryActionCommand
                viewModelPrimaryActionCommand = viewModel.primaryActionCommand;
                // read viewModel.groupInfoCommand
                viewModelGroupInfoCommand = viewModel.groupInfoCommand;
                // read viewModel.signInCommand
                viewModelSignInCommand = viewModel.signInCommand;
                // read viewModel.placeholderCommand
                viewModelPlaceholderCommand = viewModel.placeholderCommand;
            }
            // memberCountText is shown in the subtitle view, which also carries the manage-members
            // click command.
            if ((dirtyFlags & 0x18010L) != 0) {
                    ObservableField<String> viewModelSubtitle = null;
                    if (viewModel != null) {
                        // read viewModel.memberCountText
                        viewModelSubtitle = viewModel.memberCountText;
                    }
                    updateRegistration(4, viewModelSubtitle);

                    if (viewModelSubtitle != null) {
                        // read viewModel.memberCountText.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                    ObservableField<Uri> viewModelLevelIconTwo = null;
                    if (viewModel != null) {
                        // read viewModel.levelIconTwo
                        viewModelLevelIconTwo = viewModel.levelIconTwo;
                    }
                    updateRegistration(5, viewModelLevelIconTwo);

                    if (viewModelLevelIconTwo != null) {
                        // read viewModel.levelIconTwo.get()
                        viewModelLevelIconTwoGet = viewModelLevelIconTwo.get();
                    }
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                    ObservableInt viewModelJoinBtnIcon = null;
                    if (viewModel != null) {
                        // read viewModel.joinBtnIcon
                        viewModelJoinBtnIcon = viewModel.joinBtnIcon;
                    }
                    updateRegistration(6, viewModelJoinBtnIcon);

                    if (viewModelJoinBtnIcon != null) {
                        // read viewModel.joinBtnIcon.get()
                        viewModelJoinBtnIconGet = viewModelJoinBtnIcon.get();
                    }
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                    ObservableField<Uri> viewModelLevelIconOne = null;
                    if (viewModel != null) {
                        // read viewModel.levelIconOne
                        viewModelLevelIconOne = viewModel.levelIconOne;
                    }
                    updateRegistration(7, viewModelLevelIconOne);

                    if (viewModelLevelIconOne != null) {
                        // read viewModel.levelIconOne.get()
                        viewModelLevelIconOneGet = viewModelLevelIconOne.get();
                    }
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                    ObservableField<String> viewModelLevelText = null;
                    if (viewModel != null) {
                        // read viewModel.levelText
                        viewModelLevelText = viewModel.levelText;
                    }
                    updateRegistration(8, viewModelLevelText);

                    if (viewModelLevelText != null) {
                        // read viewModel.levelText.get()
                        viewModelLevelTextGet = viewModelLevelText.get();
                    }
            }
            // For example, when joined flips to true, onChangeViewModelJoined sets 0x200. This
            // block then runs, and the container at index 7 is made VISIBLE near the end of the
            // pass.
            if ((dirtyFlags & 0x18200L) != 0) {
                    ObservableBoolean viewModelJoined = null;
                    if (viewModel != null) {
                        // read viewModel.joined
                        viewModelJoined = viewModel.joined;
                    }
                    updateRegistration(9, viewModelJoined);

                    boolean viewModelJoinedGet = false;
                    if (viewModelJoined != null) {
                        // read viewModel.joined.get()
                        viewModelJoinedGet = viewModelJoined.get();
                    }
                    if (viewModelJoinedGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                    // A missing joined field leaves this false, so the container is GONE.
                    viewModelJoinedViewVISIBLEViewGONE = viewModelJoinedGet
                        ? android.view.View.VISIBLE
                        : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                    ObservableField<String> viewModelDescription = null;
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.description;
                    }
                    updateRegistration(10, viewModelDescription);

                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        viewModelDescriptionGet = viewModelDescription.get();
                    }
            }
            // logoUri feeds two image views, coverImage and backdrop.
            if ((dirtyFlags & 0x18800L) != 0) {
                    ObservableField<Uri> viewModelCover = null;
                    if (viewModel != null) {
                        // read viewModel.logoUri
                        viewModelCover = viewModel.logoUri;
                    }
                    updateRegistration(11, viewModelCover);

                    if (viewModelCover != null) {
                        // read viewModel.logoUri.get()
                        viewModelCoverGet = viewModelCover.get();
                    }
            }
            // The tabs list is registered as a whole. Its mask 0x19000 is bit 12 plus the
            // view-model and full-refresh bits.
            if ((dirtyFlags & 0x19000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tabs
                        viewModelTabs = viewModel.tabs;
                    }
                    updateRegistration(12, viewModelTabs);
            }
            // Mask 0x1a000 is bit 13 (levelBackground) plus 0x8000 and 0x10000. levelBackground is 0 when the view model
            // or the field is null.
            if ((dirtyFlags & 0x1a000L) != 0) {
                    ObservableInt viewModelLevelBackground = null;
                    if (viewModel != null) {
                        // read viewModel.levelBackground
                        viewModelLevelBackground = viewModel.levelBackground;
                    }
                    updateRegistration(13, viewModelLevelBackground);

                    if (viewModelLevelBackground != null) {
                        // read viewModel.levelBackground.get()
                        viewModelLevelBackgroundGet = viewModelLevelBackground.get();
                    }
            }
            // 0x1c000 is bit 14 (index) plus 0x8000 and 0x10000. When the view model or field is
            // missing, index is 0, which moves the pager to its first page.
            if ((dirtyFlags & 0x1c000L) != 0) {
                    ObservableInt viewModelIndex = null;
                    if (viewModel != null) {
                        // read viewModel.index
                        viewModelIndex = viewModel.index;
                    }
                    updateRegistration(14, viewModelIndex);

                    if (viewModelIndex != null) {
                        // read viewModel.index.get()
                        viewModelIndexGet = viewModelIndex.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            com.mvvm.binding.adapter.viewpager.ViewPagerBindingAdapters.setCurrentItem(this.viewPager, viewModelIndexGet);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            // Runs when the items list changes, when the view model is replaced or on a full
            // refresh. topicItemView supplies the page titles, and no adapter factory is passed.
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.viewPager, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelTopicItemBinding), viewModelItems, (me.tatarka.bindingcollectionadapter.factories.BindingViewPagerAdapterFactory) null, viewModelTopicItemView);
        }
        if ((dirtyFlags & 0x18000L) != 0) {
            // Only the second command slot is filled, with placeholderCommand. The first and third
            // slots are passed as null.
            com.mvvm.binding.adapter.viewpager.ViewPagerBindingAdapters.setPageCommands(this.viewPager, (com.mvvm.binding.command.Command) null, viewModelPlaceholderCommand, (com.mvvm.binding.command.Command) null);
            // Clicks on subtitle, fab, description and photo go to four view-model commands, and
            // each gets null when there is no view model.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.subtitle, viewModelManageMembersCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.fab, viewModelPrimaryActionCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.description, viewModelGroupInfoCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.photo, viewModelSignInCommand);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.coverImage, viewModelCoverGet);
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.backdrop, viewModelCoverGet);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelLevelTextGet);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            // joinBtnIcon is 0 when the view model or the field is null.
            FabBinder.setFabIcon(this.fab, viewModelJoinBtnIconGet);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatar, viewModelLevelIconOneGet);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.banner, viewModelLevelIconTwoGet);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescriptionGet);
        }
        // Uses the VISIBLE or GONE value worked out from joined in the read phase.
        if ((dirtyFlags & 0x18200L) != 0) {
            this.container.setVisibility(viewModelJoinedViewVISIBLEViewGONE);
        }
        // The photo's clickability comes from !signedIn, while its image at the next step comes
        // from signInIcon. Each has its own bit, so either can change alone.
        if ((dirtyFlags & 0x18004L) != 0) {
            this.photo.setClickable(viewModelSignedInNot);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.photo, viewModelImageGet);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        // titleText takes its text under mask 0x18001 and its background resource under mask
        // 0x1a000, so a change to one field does not rewrite the other. With no view model or
        // field the resource passed is 0.
        if ((dirtyFlags & 0x1a000L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setBackgroundResource(this.titleText, viewModelLevelBackgroundGet);
        }
        // Each time bit 12, 0x8000 or 0x10000 is set, addTabs gets the current tabs list. With no
        // view model that list is null.
        if ((dirtyFlags & 0x19000L) != 0) {
            TabLayoutBindings.addTabs(this.tabLayout, viewModelTabs);
        }
        // Only a full refresh, from the constructor or from invalidateAll, reaches this block. A
        // new view model alone, bit 0x8000, does not re-link the tabs to the pager or apply the
        // scrim setting again.
        if ((dirtyFlags & 0x10000L) != 0) {
            TabLayoutBindings.bindViewPager(this.tabLayout, this.viewPager);
            CollapsingToolbarBinder.applyContentScrim(this.collapsingToolbar, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.signInIcon
        flag 2 (0x4L): viewModel.signedIn
        flag 3 (0x8L): viewModel.topicItems
        flag 4 (0x10L): viewModel.memberCountText
        flag 5 (0x20L): viewModel.levelIconTwo
        flag 6 (0x40L): viewModel.joinBtnIcon
        flag 7 (0x80L): viewModel.levelIconOne
        flag 8 (0x100L): viewModel.levelText
        flag 9 (0x200L): viewModel.joined
        flag 10 (0x400L): viewModel.description
        flag 11 (0x800L): viewModel.logoUri
        flag 12 (0x1000L): viewModel.tabs
        flag 13 (0x2000L): viewModel.levelBackground
        flag 14 (0x4000L): viewModel.index
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): invalidate all
        flag 17 (0x20000L): viewModel.joined.get() is false
        flag 18 (0x40000L): viewModel.joined.get() is true
    flag mapping end*/
}
