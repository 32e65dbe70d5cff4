/*
 * Binds a ReplyViewModel onto a nine-view layout: author avatar and name, created time, like icon
 * and count, content text, three click targets and a nested list of sub-replies. Seven observables
 * (subReplies, likeIcon, content, authorName, authorAvatar, likesCount, createdTime) own dirty
 * bits 0x1 to 0x40, set through onFieldChange; setViewModel sets 0x80 and invalidateAll sets
 * 0x100. executeBindings snapshots and clears the bits under the lock. It then reads each value
 * whose mask overlaps the snapshot, re-registers the matching observable and writes only those
 * views. Because 0x180 is part of every mask, a new model or an invalidation refreshes everything.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.art.ReplyViewModel;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

public class GameListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout is reached through a binding tag; all nine come from
     * tagged indexes.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final SimpleDraweeView bannerImage;
    private final TextView footerText;
    private final SimpleDraweeView firstImage;
    private final LinearLayoutToListView itemList;
    private final LinearLayout listContainer;
    private final LinearLayout rootLayout;
    private final TextView subtitleText;
    private final TextView titleText;
    private final TextView hintText;
    private ReplyViewModel viewModel;
    /**
     * All bits are set at first, so hasPendingBindings is true until the first pass; the
     * constructor's invalidateAll then replaces this with 0x100.
     */
    private long dirtyFlags = -1L;

    public GameListBinding(DataBindingComponent bindingComponent, View root) {
        // Seven observable slots, localFieldId 0 to 6, matching the cases in onFieldChange.
        super(bindingComponent, root, 7);
        // Nine views at indexes 0 to 8; each one has its binding tag cleared after the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.firstImage = ((SimpleDraweeView) bindings[1]);
        this.firstImage.setTag(null);
        this.titleText = ((TextView) bindings[2]);
        this.titleText.setTag(null);
        this.subtitleText = ((TextView) bindings[3]);
        this.subtitleText.setTag(null);
        this.listContainer = ((LinearLayout) bindings[4]);
        this.listContainer.setTag(null);
        this.bannerImage = ((SimpleDraweeView) bindings[5]);
        this.bannerImage.setTag(null);
        this.hintText = ((TextView) bindings[6]);
        this.hintText.setTag(null);
        this.itemList = ((LinearLayoutToListView) bindings[7]);
        this.itemList.setTag(null);
        this.footerText = ((TextView) bindings[8]);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags together means a change notified during this pass sets
            // new bits for a later pass rather than being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ReplyViewModel viewModel = this.viewModel;
        // Pre-set to null because the createdTime block below assigns it only when that field is
        // non-null, and the variable must be definitely assigned before it is read.
        String viewModelFooterGet = null;
        String viewModelSubtitleGet;
        String viewModelTitleGet;
        com.mvvm.binding.command.Command viewModelMoreCommand;
        com.mvvm.binding.command.Command viewModelAuthorCommand;
        com.mvvm.binding.command.Command viewModelLikeCommand;
        ObservableArrayList viewModelItems;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> viewModelItemBinding;
        Uri viewModelImageGet;
        Uri viewModelBannerGet;
        String viewModelHintGet;
        // 0x1FF is the union of all nine bits; with none set, every value is nulled in the else
        // branch and no setter runs.
        if ((dirtyFlags & 0x1FFL) != 0) {
            // moreCommand, authorCommand and likeCommand are plain fields, so they refresh only on 0x180.
            // With a null viewModel, all three become null.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // read viewModel.moreCommand
                viewModelMoreCommand = viewModel.moreCommand;
                // read viewModel.authorCommand
                viewModelAuthorCommand = viewModel.authorCommand;
                // read viewModel.likeCommand
                viewModelLikeCommand = viewModel.likeCommand;
            } else {
                viewModelMoreCommand = null;
                viewModelAuthorCommand = null;
                viewModelLikeCommand = null;
            }
            // subReplies and itemBinding are read together, so a change to the list (bit 0x1) also
            // re-reads itemBinding. Only the list is registered, in slot 0, because itemBinding is
            // a plain field.
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subReplies
                    viewModelItems = viewModel.subReplies;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                } else {
                    viewModelItems = null;
                    viewModelItemBinding = null;
                }
                // Also called with null, so slot 0 follows the current model rather than staying
                // on the previous model's list.
                updateRegistration(0, viewModelItems);
            } else {
                viewModelItems = null;
                viewModelItemBinding = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                final ObservableField<Uri> viewModelImage = viewModel != null ? viewModel.likeIcon : null;
                // Slots 1 to 6 follow the same read, register and get steps for likeIcon, content,
                // authorName, authorAvatar, likesCount and createdTime. A null model or a null
                // field yields null, which the setters below pass on to the views.
                updateRegistration(1, viewModelImage);
                // read viewModel.likeIcon.get()
                viewModelImageGet = viewModelImage != null ? viewModelImage.get() : null;
            } else {
                viewModelImageGet = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                final ObservableField<String> viewModelTitle = viewModel != null ? viewModel.content : null;
                updateRegistration(2, viewModelTitle);
                // read viewModel.content.get()
                viewModelTitleGet = viewModelTitle != null ? viewModelTitle.get() : null;
            } else {
                viewModelTitleGet = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                final ObservableField<String> viewModelSubtitle = viewModel != null ? viewModel.authorName : null;
                updateRegistration(3, viewModelSubtitle);
                // read viewModel.authorName.get()
                viewModelSubtitleGet = viewModelSubtitle != null ? viewModelSubtitle.get() : null;
            } else {
                viewModelSubtitleGet = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                final ObservableField<Uri> viewModelBanner = viewModel != null ? viewModel.authorAvatar : null;
                updateRegistration(4, viewModelBanner);
                // read viewModel.authorAvatar.get()
                viewModelBannerGet = viewModelBanner != null ? viewModelBanner.get() : null;
            } else {
                viewModelBannerGet = null;
            }
            if ((dirtyFlags & 0x1A0L) != 0) {
                final ObservableField<String> viewModelHint = viewModel != null ? viewModel.likesCount : null;
                updateRegistration(5, viewModelHint);
                // read viewModel.likesCount.get()
                viewModelHintGet = viewModelHint != null ? viewModelHint.get() : null;
            } else {
                viewModelHintGet = null;
            }
            if ((dirtyFlags & 0x1C0L) != 0) {
                // read viewModel.createdTime
                final ObservableField<String> viewModelFooter = viewModel != null ? viewModel.createdTime : null;
                updateRegistration(6, viewModelFooter);
                // When createdTime itself is null, viewModelFooterGet keeps its initial null.
                if (viewModelFooter != null) {
                    // read viewModel.createdTime.get()
                    viewModelFooterGet = viewModelFooter.get();
                }
            }
        } else {
            viewModelFooterGet = null;
            viewModelSubtitleGet = null;
            viewModelTitleGet = null;
            viewModelMoreCommand = null;
            viewModelAuthorCommand = null;
            viewModelLikeCommand = null;
            viewModelItems = null;
            viewModelItemBinding = null;
            viewModelImageGet = null;
            viewModelBannerGet = null;
            viewModelHintGet = null;
        }
        // moreCommand handles clicks on the whole row, authorCommand clicks on the avatar image
        // and likeCommand clicks on listContainer.
        if ((dirtyFlags & 0x180L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, viewModelMoreCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.firstImage, viewModelAuthorCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.listContainer, viewModelLikeCommand);
        }
        // Mapping by bit: authorAvatar fills firstImage, authorName titleText, createdTime
        // subtitleText, likeIcon bannerImage, likesCount hintText and content footerText.
        if ((dirtyFlags & 0x190L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.firstImage, viewModelBannerGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x1C0L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelFooterGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.bannerImage, viewModelImageGet);
        }
        // Example: likesCount is set and onChangeViewModelHint adds 0x20. 0x20 AND 0x1A0 is
        // non-zero, but 0x20 AND 0x182, 0x184, 0x188, 0x190, 0x1C0 and 0x181 are all zero, so only
        // hintText is rewritten.
        if ((dirtyFlags & 0x1A0L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelHintGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Hands the sub-reply list and its item view selector to LinearLayoutBinder, which
            // fills itemList; with a null model both are null.
            LinearLayoutBinder.bindItems(this.itemList, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelTitleGet);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is in every mask, so assigning it alone forces a full rebind; any bits it
            // overwrites are covered by that full rebind.
            this.dirtyFlags = 0x100;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the initial all-ones value, means a pass is still due.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Variable id 30 is the only one this binding handles; other ids return false without
        // touching state.
        if (30 == variableId) {
            this.setViewModel((ReplyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(final ReplyViewModel viewModel) {
        // Stored before the flag is set, so the requested pass reads the new model and moves each
        // slot's registration to that model's observables.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(30);
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot numbers must match the updateRegistration calls in executeBindings: 0 subReplies, 1
        // likeIcon, 2 content, 3 authorName, 4 authorAvatar, 5 likesCount, 6 createdTime.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelItems((ObservableArrayList<BaseViewModel>) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelImage((ObservableField<Uri>) object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelBanner((ObservableField<Uri>) object, fieldId);
            }
            case 5: {
                return this.onChangeViewModelHint((ObservableField<String>) object, fieldId);
            }
            case 6: {
                return this.onChangeViewModelFooter((ObservableField<String>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModelItems(final ObservableArrayList<BaseViewModel> ViewModelItems, final int fieldId) {
        // Only a BR._all notification marks the list dirty. Every handler below follows the same
        // rule with its own bit, from 0x2 to 0x40, and returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImage(final ObservableField<Uri> ViewModelImage, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(final ObservableField<String> ViewModelTitle, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(final ObservableField<String> ViewModelSubtitle, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBanner(final ObservableField<Uri> ViewModelBanner, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHint(final ObservableField<String> ViewModelHint, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFooter(final ObservableField<String> ViewModelFooter, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
}
