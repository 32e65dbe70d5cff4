/*
 * Binds one AttentionReplyViewModel to a member-center item layout of seventeen views: text views,
 * Fresco image views, click containers and a LinearLayoutToListView of reference items. Each of
 * the model's thirteen observables owns one dirty bit. When an observable reports a change,
 * onFieldChange routes it to an onChange method that sets the bit. The framework later calls
 * executeBindings, which copies and clears the bits under the lock and refreshes only the views
 * whose masks match. setViewModel and invalidateAll set 0x2000 and 0x4000, which every mask
 * includes, so a new model or a full invalidation rebinds every view.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.viewmodel.membercenter.AttentionReplyViewModel;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

/**
 * The view fields are final and fixed at construction; only viewModel and mDirtyFlags change
 * afterwards, and mDirtyFlags is read and written only inside synchronized(this) blocks.
 */
public class MemberCenterItemBinding2 extends ViewDataBinding {
    /**
     * Both tables passed to mapBindings are null, so every view used here comes from the indexed
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout rootLayout;
    /**
     * Receives no text; a click on it runs the model's onLoadRefs command.
     */
    private final TextView titleText;
    /**
     * Filled from refItems through LinearLayoutBinder and hidden with GONE when that list is
     * empty.
     */
    private final LinearLayoutToListView itemList;
    /**
     * Shows the model's content text, not a name.
     */
    private final TextView nameText;
    /**
     * A click on it runs onItemClick.
     */
    private final LinearLayout nameContainer;
    /**
     * Loads the authorAvatar URI.
     */
    private final SimpleDraweeView avatarImage;
    /**
     * Loads the logo URI.
     */
    private final SimpleDraweeView bannerImage;
    /**
     * Shows the model's title.
     */
    private final TextView nicknameText;
    /**
     * Its text comes from subtitle, but its visibility comes from showLikeState.
     */
    private final TextView subtitleText;
    /**
     * Shows authorName.
     */
    private final TextView descText;
    /**
     * Shows createdTime.
     */
    private final TextView summaryText;
    /**
     * A click on it runs onLikeClick.
     */
    private final LinearLayout footerContainer;
    /**
     * Loads the likeIcon URI.
     */
    private final SimpleDraweeView iconImage;
    /**
     * Shows likesCount.
     */
    private final TextView captionText;
    /**
     * Shows actionText.
     */
    private final TextView footerText;
    /**
     * A click on it runs onMoreClick.
     */
    private final LinearLayout actionContainer;
    /**
     * Visible only while hasRefs is true.
     */
    private final RelativeLayout panelLayout;
    /**
     * May be null; executeBindings then binds null values and null commands.
     */
    private AttentionReplyViewModel viewModel;
    // One bit per observed field (0x1..0x1000), 0x2000 for the view model itself.
    private long mDirtyFlags = -1L;

    public MemberCenterItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 13 is the number of observable slots, matching cases 0 to 12 in onFieldChange and the
        // updateRegistration indices.
        super(bindingComponent, root, 13);
        // Seventeen views are gathered into an array whose indices follow the layout's own order
        // rather than field order; for example, titleText is index 10 and descText is index 2.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Each view's tag is reset to null once the view has been captured into its field.
        this.rootLayout.setTag(null);
        this.avatarImage = (SimpleDraweeView) bindings[1];
        this.avatarImage.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.itemList = (LinearLayoutToListView) bindings[11];
        this.itemList.setTag(null);
        this.nameText = (TextView) bindings[12];
        this.nameText.setTag(null);
        this.nameContainer = (LinearLayout) bindings[13];
        this.nameContainer.setTag(null);
        this.bannerImage = (SimpleDraweeView) bindings[14];
        this.bannerImage.setTag(null);
        this.nicknameText = (TextView) bindings[15];
        this.nicknameText.setTag(null);
        this.subtitleText = (TextView) bindings[16];
        this.subtitleText.setTag(null);
        this.descText = (TextView) bindings[2];
        this.descText.setTag(null);
        this.summaryText = (TextView) bindings[3];
        this.summaryText.setTag(null);
        this.footerContainer = (LinearLayout) bindings[4];
        this.footerContainer.setTag(null);
        this.iconImage = (SimpleDraweeView) bindings[5];
        this.iconImage.setTag(null);
        this.captionText = (TextView) bindings[6];
        this.captionText.setTag(null);
        this.footerText = (TextView) bindings[7];
        this.footerText.setTag(null);
        this.actionContainer = (LinearLayout) bindings[8];
        this.actionContainer.setTag(null);
        this.panelLayout = (RelativeLayout) bindings[9];
        this.panelLayout.setTag(null);
        // Stores this binding on the root view so that it can be retrieved from that view later.
        setRootTag(root);
        // Schedules the first full bind; nothing is shown until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x4000 instead of ORing it in. Because every mask in
            // executeBindings contains 0x4000, one pass rereads all thirteen observables,
            // re-registers each slot and rebinds every view.
            this.mDirtyFlags = 16384L;
        }
        // Schedules executeBindings through the framework rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, when the flags start at -1, until the first executeBindings
            // clears them, and true again after any change sets a bit.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted. Any other id returns false to tell the caller this
        // binding has no such variable. A value of the wrong type throws ClassCastException in the
        // cast.
        if (30 == variableId) {
            setViewModel((AttentionReplyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AttentionReplyViewModel viewModel) {
        // Assigned before the bit is set, so the next executeBindings reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Every mask in executeBindings contains 0x2000, so swapping models rereads every
            // observable and moves all thirteen registrations to the new model's fields.
            mDirtyFlags |= 0x2000L;
        }
        // Announces property 30 to any observers of this binding.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * The localFieldId is the slot index passed to updateRegistration. Each cast must match the
     * type registered in that slot, or it throws. Returning true asks the framework for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to view-model field: 0 refItems, 1 hasRefs, 2 title, 3 subtitle, 4 likeIcon, 5
        // showLikeState, 6 content, 7 authorName, 8 authorAvatar, 9 actionText, 10 likesCount, 11
        // logo, 12 createdTime.
        switch (localFieldId) {
            case 0:
                return onChangeRefItems((ObservableArrayList<BaseViewModel>) object, fieldId);
            case 1:
                return onChangeHasRefs((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeLikeIcon((ObservableField<Uri>) object, fieldId);
            case 5:
                return onChangeShowLikeState((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeContent((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeAuthorName((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeAuthorAvatar((ObservableField<Uri>) object, fieldId);
            case 9:
                return onChangeActionText((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeLikesCount((ObservableField<String>) object, fieldId);
            case 11:
                return onChangeLogo((ObservableField<Uri>) object, fieldId);
            case 12:
                return onChangeCreatedTime((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Every handler below follows one pattern: only fieldId BR._all counts as a change and sets
     * the slot's bit, while any other fieldId returns false and sets nothing. Here bit 0x1 leads
     * the next pass to rebind only itemList, through mask 0x6001.
     */
    private boolean onChangeRefItems(ObservableArrayList<BaseViewModel> refItems, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    /**
     * Bit 0x2 drives only panelLayout's visibility.
     */
    private boolean onChangeHasRefs(ObservableBoolean hasRefs, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    /**
     * Example: title.set("x") arrives as BR._all and sets 0x4. executeBindings then matches mask
     * 0x6004, rereads title and sets nicknameText to "x", leaving every other view untouched.
     */
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    private boolean onChangeLikeIcon(ObservableField<Uri> likeIcon, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    /**
     * Bit 0x20 changes only subtitleText's visibility, never any text.
     */
    private boolean onChangeShowLikeState(ObservableBoolean showLikeState, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    private boolean onChangeContent(ObservableField<String> content, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    private boolean onChangeAuthorName(ObservableField<String> authorName, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    /**
     * Bit 0x100 reloads only avatarImage.
     */
    private boolean onChangeAuthorAvatar(ObservableField<Uri> authorAvatar, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    private boolean onChangeActionText(ObservableField<String> actionText, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    private boolean onChangeLikesCount(ObservableField<String> likesCount, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    /**
     * Bit 0x800 reloads only bannerImage.
     */
    private boolean onChangeLogo(ObservableField<Uri> logo, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    /**
     * Bit 0x1000 pairs with mask 0x7000, which is this bit plus the model and invalidate bits.
     */
    private boolean onChangeCreatedTime(ObservableField<String> createdTime, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    /**
     * Each block rereads one observable only when its own bit, 0x2000 or 0x4000 is set. A view is
     * touched only when the same mask matches, so unchanged views keep their state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock. A change that arrives while views are
            // updating sets a fresh bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemListViewVisibility = 0;
        ObservableBoolean hasRefs = null;
        ObservableField<Uri> likeIcon = null;
        com.mvvm.binding.command.Command onLoadRefs = null;
        ObservableField<String> title = null;
        String titleGet = null;
        ObservableBoolean showLikeState = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> refItemBinding = null;
        com.mvvm.binding.command.Command onMoreClick = null;
        ObservableField<String> subtitle = null;
        ObservableField<String> content = null;
        ObservableField<String> authorName = null;
        com.mvvm.binding.command.Command onItemClick = null;
        String contentGet = null;
        String authorNameGet = null;
        ObservableField<String> actionText = null;
        boolean showLikeStateGet = false;
        com.mvvm.binding.command.Command onLikeClick = null;
        String actionTextGet = null;
        ObservableArrayList<BaseViewModel> refItems = null;
        ObservableField<Uri> logo = null;
        ObservableField<String> createdTime = null;
        ObservableField<Uri> authorAvatar = null;
        ObservableField<String> likesCount = null;
        Uri likeIconUrl = null;
        String likesCountGet = null;
        int showLikeStateViewGONEViewVISIBLE = 0;
        int hasRefsViewVisibility = 0;
        String subtitleGet = null;
        Uri authorAvatarUrl = null;
        boolean hasRefsGet1 = false;
        String createdTimeGet = null;
        Uri logoUrl = null;

        // Read once into a local, so every block in this pass uses the same model.
        AttentionReplyViewModel viewModel = this.viewModel;

        // 0x7fff covers every bit from 0x1 to 0x4000; when none is set, no value is read.
        if ((dirtyFlags & 0x7fffL) != 0) {

            // The four commands have no observable of their own, so they are reread only with a
            // new model or a full invalidation.
            if ((dirtyFlags & 0x6000L) != 0) {
                if (viewModel != null) {
                    onLoadRefs = viewModel.onLoadRefs;
                    onMoreClick = viewModel.onMoreClick;
                    onItemClick = viewModel.onItemClick;
                    onLikeClick = viewModel.onLikeClick;
                }
            }
            if ((dirtyFlags & 0x6001L) != 0) {
                if (viewModel != null) {
                    refItems = viewModel.refItems;
                    refItemBinding = viewModel.refItemBinding;
                }
                // Called even when refItems is null, which leaves slot 0 without a list from an
                // earlier model.
                updateRegistration(0, refItems);

                boolean itemListViewModelRefItemsIsEmpty = false;
                if (refItems != null) {
                    // A null list counts as not empty. With no model, itemList therefore stays
                    // VISIBLE and is handed a null list.
                    itemListViewModelRefItemsIsEmpty = refItems.isEmpty();
                }
                if ((dirtyFlags & 0x6001L) != 0) {
                    if (itemListViewModelRefItemsIsEmpty) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                // Example: an empty list gives GONE, and a list of two items gives VISIBLE.
                itemListViewVisibility = itemListViewModelRefItemsIsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                if (viewModel != null) {
                    hasRefs = viewModel.hasRefs;
                }
                updateRegistration(1, hasRefs);
                hasRefsGet1 = false;
                if (hasRefs != null) {
                    // The value defaults to false, so a missing model or observable hides
                    // panelLayout.
                    hasRefsGet1 = hasRefs.get();
                }
                if ((dirtyFlags & 0x6002L) != 0) {
                    if (hasRefsGet1) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                hasRefsViewVisibility = hasRefsGet1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                if (viewModel != null) {
                    title = viewModel.title;
                }
                updateRegistration(2, title);
                if (title != null) {
                    titleGet = title.get();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                if (viewModel != null) {
                    subtitle = viewModel.subtitle;
                }
                updateRegistration(3, subtitle);
                if (subtitle != null) {
                    subtitleGet = subtitle.get();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                if (viewModel != null) {
                    likeIcon = viewModel.likeIcon;
                }
                updateRegistration(4, likeIcon);
                if (likeIcon != null) {
                    likeIconUrl = likeIcon.get();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                if (viewModel != null) {
                    showLikeState = viewModel.showLikeState;
                }
                updateRegistration(5, showLikeState);
                // The value defaults to false, so a missing model or observable hides
                // subtitleText.
                showLikeStateGet = false;
                if (showLikeState != null) {
                    showLikeStateGet = showLikeState.get();
                }
                if ((dirtyFlags & 0x6020L) != 0) {
                    if (showLikeStateGet) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                showLikeStateViewGONEViewVISIBLE = showLikeStateGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                if (viewModel != null) {
                    content = viewModel.content;
                }
                updateRegistration(6, content);
                if (content != null) {
                    contentGet = content.get();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                if (viewModel != null) {
                    authorName = viewModel.authorName;
                }
                updateRegistration(7, authorName);
                if (authorName != null) {
                    authorNameGet = authorName.get();
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                if (viewModel != null) {
                    authorAvatar = viewModel.authorAvatar;
                }
                updateRegistration(8, authorAvatar);
                if (authorAvatar != null) {
                    authorAvatarUrl = authorAvatar.get();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                if (viewModel != null) {
                    actionText = viewModel.actionText;
                }
                updateRegistration(9, actionText);
                if (actionText != null) {
                    actionTextGet = actionText.get();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                if (viewModel != null) {
                    likesCount = viewModel.likesCount;
                }
                updateRegistration(10, likesCount);
                if (likesCount != null) {
                    likesCountGet = likesCount.get();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                if (viewModel != null) {
                    logo = viewModel.logo;
                }
                updateRegistration(11, logo);
                if (logo != null) {
                    logoUrl = logo.get();
                }
            }
            // The mask is 0x7000 rather than a low bit plus 0x6000 because createdTime's bit is
            // 0x1000.
            if ((dirtyFlags & 0x7000L) != 0) {
                if (viewModel != null) {
                    createdTime = viewModel.createdTime;
                }
                updateRegistration(12, createdTime);
                if (createdTime != null) {
                    createdTimeGet = createdTime.get();
                }
            }
        }
        // View updates run only after all values are read, and each uses the same mask as its read
        // block. A local default is therefore applied only in a pass where its block also ran.
        if ((dirtyFlags & 0x6100L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatarImage, authorAvatarUrl);
        }
        // A null model sets null commands on all four clickable views.
        if ((dirtyFlags & 0x6000L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.titleText, onLoadRefs);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.nameContainer, onItemClick);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.footerContainer, onLikeClick);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.actionContainer, onMoreClick);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.itemList.setVisibility(itemListViewVisibility);
            // refItemBinding and refItems come from the same model; with a null model both are
            // passed as null.
            LinearLayoutBinder.bindItems(this.itemList, me.tatarka.bindingcollectionadapter.ItemViewArg.of(refItemBinding), refItems);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // nameText receives content, not authorName.
            TextViewBindingAdapter.setText(this.nameText, contentGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.bannerImage, logoUrl);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            TextViewBindingAdapter.setText(this.nicknameText, titleGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            // Only the visibility comes from showLikeState. The 0x6008 block sets the text, so the
            // two change independently.
            this.subtitleText.setVisibility(showLikeStateViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            TextViewBindingAdapter.setText(this.descText, authorNameGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            // summaryText shows createdTime.
            TextViewBindingAdapter.setText(this.summaryText, createdTimeGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.iconImage, likeIconUrl);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            // captionText shows likesCount.
            TextViewBindingAdapter.setText(this.captionText, likesCountGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // footerText shows actionText.
            TextViewBindingAdapter.setText(this.footerText, actionTextGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            // panelLayout is GONE unless hasRefs is true, which includes the case of no model.
            this.panelLayout.setVisibility(hasRefsViewVisibility);
        }
    }
}
