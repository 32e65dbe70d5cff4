/*
 * Binds one TopicViewModel to the views of a post item layout, including a nested rating bar
 * binding. The constructor takes views from the inflated tree by index and marks everything for a
 * full rebind. Each observable on the view model is watched under its own local id from 0 to 21.
 * When one changes, onFieldChange sets that id's bit in dirtyFlags and a rebind is scheduled.
 * executeBindings then takes and clears the bits under the lock, rereads only the observables
 * whose bit is set, and pushes the values into the views. Bit 0x400000 (model replaced) or
 * 0x800000 (invalidateAll) makes it reread all of them.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.group.TopicViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

/**
 * Every dirty bit is read and written under the monitor of this instance, which is the same lock
 * the framework uses when it calls the change handlers. Views are reached only through the final
 * fields filled in the constructor.
 */
public class ItemPostBinding extends ViewDataBinding {

    /**
     * Covers 24 tagged slots, which are the indexes 0 to 23 used in the constructor. Slot 23 is
     * not a plain view but the included rating bar layout.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(
            24);

    /**
     * No view is looked up by id alone, so every view this class touches comes from a tagged slot
     * in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // Records that the view in slot 7 (layoutTags) contains an include of
        // layout_flexible_rating_bar. The binding for that include is put in slot 23, which the
        // constructor casts to RatingItemBinding2.
        includes.setIncludes(7, new String[]{"layout_flexible_rating_bar"}, new int[]{23},
                new int[]{R.layout.layout_flexible_rating_bar});
    }

    public ItemPostBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 is the number of local observable ids (0 to 21). It must match the highest id passed
        // to updateRegistration plus one, or registering the extra ids would fail.
        super(bindingComponent, root, 22);
        // Returns an array of 24 entries indexed by the slot numbers set up above. Each cast below
        // must match the type of the view at that slot in the layout, or a ClassCastException is
        // thrown at inflation.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, includes,
                sViewsWithIds);
        this.layoutRoot = (RelativeLayout) bindings[0];
        // Clears the slot tag after the view is picked up so that the view's tag is free again.
        // The same is done for every plain view below.
        this.layoutRoot.setTag(null);
        this.layoutHeader = (RelativeLayout) bindings[1];
        this.layoutHeader.setTag(null);
        this.imageBadge = (com.facebook.drawee.view.SimpleDraweeView) bindings[10];
        this.imageBadge.setTag(null);
        this.textTitle = (TextView) bindings[11];
        this.textTitle.setTag(null);
        this.textSubtitle = (TextView) bindings[12];
        this.textSubtitle.setTag(null);
        this.textFooter = (TextView) bindings[13];
        this.textFooter.setTag(null);
        this.layoutBanner = (RelativeLayout) bindings[14];
        this.layoutBanner.setTag(null);
        this.imageAvatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[15];
        this.imageAvatar.setTag(null);
        this.layoutActions = (LinearLayout) bindings[16];
        this.layoutActions.setTag(null);
        this.textCount = (TextView) bindings[17];
        this.textCount.setTag(null);
        this.layoutComments = (LinearLayout) bindings[18];
        this.layoutComments.setTag(null);
        this.listItems = (com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView) bindings[19];
        this.listItems.setTag(null);
        this.imageCover = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.imageCover.setTag(null);
        this.textName = (TextView) bindings[20];
        this.textName.setTag(null);
        this.imageIcon = (ImageView) bindings[21];
        this.imageIcon.setTag(null);
        this.textAction = (TextView) bindings[22];
        this.textAction.setTag(null);
        this.textDate = (TextView) bindings[3];
        this.textDate.setTag(null);
        this.textDescription = (TextView) bindings[4];
        this.textDescription.setTag(null);
        this.layoutRating = (RelativeLayout) bindings[5];
        this.layoutRating.setTag(null);
        this.imageThumb = (com.facebook.drawee.view.SimpleDraweeView) bindings[6];
        this.imageThumb.setTag(null);
        this.layoutTags = (LinearLayout) bindings[7];
        this.layoutTags.setTag(null);
        // Slot 23 holds a binding, not a view, so its tag is not cleared. setContainedBinding ties
        // the included binding to this one so that it can be driven from here.
        this.ratingBar = (RatingItemBinding2) bindings[23];
        setContainedBinding(this.ratingBar);
        this.textTime = (TextView) bindings[8];
        this.textTime.setTag(null);
        this.textSummary = (TextView) bindings[9];
        this.textSummary.setTag(null);
        // Stores this binding on the root view so that the framework can later find the binding
        // from the view.
        setRootTag(root);
        // Replaces the all-ones field initializer with the single full-rebind bit, so the first
        // executeBindings reads every observable and sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x800000 is part of every section mask in
            // executeBindings, so any bits set earlier add nothing to a full pass.
            dirtyFlags = 0x800000L;
        }
        // The included rating bar has its own dirty bits, so it must be invalidated on its own to
        // be fully redrawn as well.
        ratingBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the change handlers, so a bit set on another thread is seen here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the nested rating bar has changes, even if none of this
        // binding's own bits are set.
        if (ratingBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((TopicViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TopicViewModel ViewModel) {
        // Null is accepted. The next pass then gives every view null text, a null image,
        // false-based visibility and null click commands, and it removes every observable
        // listener.
        this.viewModel = ViewModel;
        synchronized (this) {
            // Flag 22 is in every section mask, so every observable is read again and its listener
            // is moved from the old model to the new one. Example: after setViewModel, 0x400000 &
            // 0xc00004 is not zero, so the title is read again.
            dirtyFlags |= 0x400000L;
        }
        // Tells listeners of this binding object that its property 30 changed, before the views
        // themselves are updated.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change to the handler for the local id under which the observable was registered
        // in executeBindings. Each cast here must match the type passed to updateRegistration for
        // that id. Returning true asks for a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems(
                        (ObservableArrayList<BaseViewModel>) object, fieldId);
            case 1:
                return onChangeViewModelLiked(
                        (ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelTitle((ObservableField<String>) object,
                        fieldId);
            case 3:
                return onChangeViewModelSubtitle(
                        (ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelHasWord(
                        (ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelRepliesCount(
                        (ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelName((ObservableField<String>) object,
                        fieldId);
            case 7:
                return onChangeViewModelAuthorName((ObservableField<String>) object,
                        fieldId);
            case 8:
                return onChangeViewModelTags(
                        (ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelMultiPic(
                        (ObservableBoolean) object, fieldId);
            case 10:
                return onChangeViewModelThumb((ObservableField<Uri>) object,
                        fieldId);
            case 11:
                return onChangeViewModelTop(
                        (ObservableBoolean) object, fieldId);
            case 12:
                return onChangeViewModelHasReplies(
                        (ObservableBoolean) object, fieldId);
            case 13:
                return onChangeViewModelAvatar((ObservableField<Uri>) object,
                        fieldId);
            case 14:
                return onChangeViewModelRating(
                        (ObservableField<StarItemViewModel>) object, fieldId);
            case 15:
                return onChangeViewModelTime((ObservableField<String>) object,
                        fieldId);
            case 16:
                return onChangeViewModelCover((ObservableField<Uri>) object,
                        fieldId);
            case 17:
                return onChangeViewModelFire(
                        (ObservableBoolean) object, fieldId);
            case 18:
                return onChangeViewModelShowActions(
                        (ObservableBoolean) object, fieldId);
            case 19:
                return onChangeViewModelHasPicLoaded((ObservableBoolean) object,
                        fieldId);
            case 20:
                return onChangeViewModelCount((ObservableField<String>) object,
                        fieldId);
            case 21:
                return onChangeViewModelGroupTitle(
                        (ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Reacts only to BR._all, the id sent when the whole value changes; changes reported for
     * single properties are ignored. Local id 0, the liker list, maps to bit 0x1. The handlers
     * that follow repeat this pattern, each with its own single bit.
     */
    private boolean onChangeViewModelItems(ObservableArrayList<BaseViewModel> ViewModelItems,
                                           int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1 maps to bit 0x2. In executeBindings this bit drives the visibility of
     * layoutComments.
     */
    private boolean onChangeViewModelLiked(ObservableBoolean ViewModelCommentsVisible,
                                                     int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2 maps to bit 0x4. One change to the title refreshes the text of both textTitle and
     * textSubtitle.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3 is the wordContent field and maps to bit 0x8, which refreshes the text of
     * textFooter.
     */
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle,
                                              int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4 is hasWord and maps to bit 0x10. It controls only the visibility of textFooter,
     * apart from the text set by bit 0x8.
     */
    private boolean onChangeViewModelHasWord(ObservableBoolean ViewModelFooterVisible,
                                                   int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5 maps to bit 0x20, which refreshes the text of textAction.
     */
    private boolean onChangeViewModelRepliesCount(ObservableField<String> viewModelRepliesCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6 is likeUsersText and maps to bit 0x40, which refreshes textName.
     */
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7 maps to bit 0x80. The author name is written into textTime.
     */
    private boolean onChangeViewModelAuthorName(ObservableField<String> viewModelAuthorName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8 is the tags field and maps to bit 0x100, which refreshes textDescription.
     */
    private boolean onChangeViewModelTags(ObservableField<String> ViewModelDescription,
                                                 int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9 is multiPic and maps to bit 0x200, which drives the visibility of layoutActions.
     */
    private boolean onChangeViewModelMultiPic(ObservableBoolean ViewModelTagsVisible,
                                                 int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10 is authorAvatar and maps to bit 0x400, which reloads the image in imageThumb.
     */
    private boolean onChangeViewModelThumb(ObservableField<Uri> ViewModelThumb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11 is top and maps to bit 0x800, which shows or hides imageBadge.
     */
    private boolean onChangeViewModelTop(ObservableBoolean ViewModelBadgeVisible,
                                                  int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 12 is hasReplies and maps to bit 0x1000, which drives the visibility of textAction.
     */
    private boolean onChangeViewModelHasReplies(ObservableBoolean ViewModelActionsVisible,
                                                    int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 13 is groupLogo and maps to bit 0x2000, which reloads imageCover.
     */
    private boolean onChangeViewModelAvatar(ObservableField<Uri> ViewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 14 is star and maps to bit 0x4000. It passes the new StarItemViewModel to the
     * nested rating bar.
     */
    private boolean onChangeViewModelRating(ObservableField<StarItemViewModel> ViewModelRating,
                                            int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 15 is createdTime and maps to bit 0x8000, which is written into textSummary.
     */
    private boolean onChangeViewModelTime(ObservableField<String> ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 16 is firstPicUri and maps to bit 0x10000, which reloads imageAvatar.
     */
    private boolean onChangeViewModelCover(ObservableField<Uri> ViewModelCover, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 17 is fire and maps to bit 0x20000, which toggles the pair textTitle and
     * textSubtitle.
     */
    private boolean onChangeViewModelFire(ObservableBoolean ViewModelRatingVisible,
                                                   int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 18 is showActions and maps to bit 0x40000, which toggles the pair layoutHeader and
     * layoutRating.
     */
    private boolean onChangeViewModelShowActions(ObservableBoolean ViewModelRatingHidden,
                                                  int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 19 is hasPicLoaded and maps to bit 0x80000, which drives the visibility of
     * layoutBanner.
     */
    private boolean onChangeViewModelHasPicLoaded(ObservableBoolean ViewModelListVisible,
                                                 int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 20 is picCountText and maps to bit 0x100000, which refreshes textCount.
     */
    private boolean onChangeViewModelCount(ObservableField<String> ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 21 is groupTitle and maps to bit 0x200000, which refreshes textDate.
     */
    private boolean onChangeViewModelGroupTitle(ObservableField<String> ViewModelDateText,
                                              int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a copy of the bits and clears the field under the lock. A change that arrives
        // while views are being written sets a new bit and leads to another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every local starts as null, false or 0. A section that is skipped, or a null model,
        // leaves these defaults, but a view is written only when its own mask matches, so the
        // defaults are never written over values that did not change.
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> ViewModelItemBinding = null;
        ObservableArrayList ViewModelItems = null;
        ObservableBoolean ViewModelLiked = null;
        boolean ViewModelLikedGet = false;
        int ViewModelLikedVISIBLEGONE = 0;
        ObservableField<String> ViewModelTitle = null;
        String ViewModelTitleGet = null;
        ObservableField<String> ViewModelSubtitle = null;
        String ViewModelSubtitleGet = null;
        com.mvvm.binding.command.Command ViewModelAuthorCommand = null;
        com.mvvm.binding.command.Command ViewModelShareCommand = null;
        com.mvvm.binding.command.Command ViewModelReplyCommand = null;
        com.mvvm.binding.command.Command ViewModelPostDetailCommand = null;
        ObservableBoolean ViewModelHasWord = null;
        boolean ViewModelHasWordGet = false;
        int ViewModelHasWordVISIBLEGONE = 0;
        ObservableField<String> ViewModelRepliesCount = null;
        String ViewModelRepliesCountGet = null;
        ObservableField<String> ViewModelName = null;
        String ViewModelNameGet = null;
        ObservableField<String> ViewModelAuthorName = null;
        String ViewModelAuthorNameGet = null;
        ObservableField<String> ViewModelTags = null;
        String ViewModelTagsGet = null;
        ObservableBoolean ViewModelMultiPic = null;
        boolean ViewModelMultiPicGet = false;
        int ViewModelMultiPicVISIBLEINVISIBLE = 0;
        ObservableField<Uri> ViewModelThumb = null;
        Uri ViewModelThumbGet = null;
        ObservableBoolean ViewModelTop = null;
        boolean ViewModelTopGet = false;
        int ViewModelTopVISIBLEGONE = 0;
        ObservableBoolean ViewModelHasReplies = null;
        boolean ViewModelHasRepliesGet = false;
        int ViewModelHasRepliesVISIBLEINVISIBLE = 0;
        ObservableField<Uri> ViewModelAvatar = null;
        Uri ViewModelAvatarGet = null;
        ObservableField<StarItemViewModel> ViewModelRating = null;
        StarItemViewModel ViewModelRatingGet = null;
        ObservableField<String> ViewModelTime = null;
        String ViewModelTimeGet = null;
        ObservableField<Uri> ViewModelCover = null;
        Uri ViewModelCoverGet = null;
        ObservableBoolean ViewModelFire = null;
        boolean ViewModelFireGet = false;
        int ViewModelFireVISIBLEGONE = 0;
        int ViewModelFireGONEVISIBLE = 0;
        ObservableBoolean ViewModelShowActions = null;
        boolean ViewModelShowActionsGet = false;
        int ViewModelShowActionsGONEVISIBLE = 0;
        int ViewModelShowActionsVISIBLEGONE = 0;
        ObservableBoolean ViewModelHasPicLoaded = null;
        boolean ViewModelHasPicLoadedGet = false;
        int ViewModelHasPicLoadedVISIBLEGONE = 0;
        ObservableField<String> ViewModelCount = null;
        String ViewModelCountGet = null;
        ObservableField<String> ViewModelGroupTitle = null;
        String ViewModelGroupTitleGet = null;
        // Reads the model field once, so a concurrent setViewModel cannot switch models partway
        // through one pass.
        TopicViewModel viewModel = this.viewModel;

        // 0xffffff covers flags 0 to 23. Every read and write mask below fits inside it, so when
        // none of these bits is set the pass only runs the nested rating bar.
        if ((dirtyFlags & 0xffffff) != 0) {


            // Each mask is 0xc00000 (model replaced or full invalidate) plus the bit of one
            // observable. Example: a change to likeUsers alone gives 0x1, and 0x1 & 0xc00001 is
            // not zero, while 0x1 & 0xc00002 is zero, so only the list is read again.
            if ((dirtyFlags & 0xc00001) != 0) {

                if (viewModel != null) {
                    // read ViewModel.likeUsers
                    ViewModelItems = viewModel.likeUsers;
                    // read ViewModel.likeUsersBinding
                    ViewModelItemBinding = viewModel.likeUsersBinding;
                }
                // Moves the listener for local id 0 to the list just read and drops the listener
                // on the previous list. With a null model this passes null, which removes the
                // listener and leaves the list unwatched.
                updateRegistration(0, ViewModelItems);
            }
            if ((dirtyFlags & 0xc00002) != 0) {

                if (viewModel != null) {
                    // read ViewModel.liked
                    ViewModelLiked = viewModel.liked;
                }
                // Registered even when the model is null, so a listener on an old model's field
                // does not keep firing into this binding.
                updateRegistration(1, ViewModelLiked);


                // A missing field reads as false, which maps to GONE for layoutComments.
                if (ViewModelLiked != null) {
                    // read ViewModel.liked.get()
                    ViewModelLikedGet = ViewModelLiked.get();
                }

                if ((dirtyFlags & 0xc00002) != 0) {
                    if (ViewModelLikedGet) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }


                // read ViewModel.liked.get() ? View.VISIBLE : View.GONE
                ViewModelLikedVISIBLEGONE = ViewModelLikedGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc00004) != 0) {

                // The title String may be null, and the null is passed straight to setText.
                if (viewModel != null) {
                    // read ViewModel.title
                    ViewModelTitle = viewModel.title;
                }
                updateRegistration(2, ViewModelTitle);


                if (ViewModelTitle != null) {
                    // read ViewModel.title.get()
                    ViewModelTitleGet = ViewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xc00008) != 0) {

                if (viewModel != null) {
                    // read ViewModel.wordContent
                    ViewModelSubtitle = viewModel.wordContent;
                }
                updateRegistration(3, ViewModelSubtitle);


                if (ViewModelSubtitle != null) {
                    // read ViewModel.wordContent.get()
                    ViewModelSubtitleGet = ViewModelSubtitle.get();
                }
            }
            // The four click commands are plain fields, not observables. They are therefore read
            // only when the model is replaced or everything is invalidated, and a command
            // reassigned on the same model is not picked up until then.
            if ((dirtyFlags & 0xc00000) != 0) {

                if (viewModel != null) {
                    // read ViewModel.authorCommand
                    ViewModelAuthorCommand = viewModel.authorCommand;
                    // read ViewModel.shareCommand
                    ViewModelShareCommand = viewModel.shareCommand;
                    // read ViewModel.replyCommand
                    ViewModelReplyCommand = viewModel.replyCommand;
                    // read ViewModel.topicDetailCommand
                    ViewModelPostDetailCommand = viewModel.topicDetailCommand;
                }
            }
            // A false or missing hasWord maps to GONE, so textFooter takes no layout space.
            if ((dirtyFlags & 0xc00010) != 0) {

                if (viewModel != null) {
                    // read ViewModel.hasWord
                    ViewModelHasWord = viewModel.hasWord;
                }
                updateRegistration(4, ViewModelHasWord);


                if (ViewModelHasWord != null) {
                    // read ViewModel.hasWord.get()
                    ViewModelHasWordGet = ViewModelHasWord.get();
                }

                if ((dirtyFlags & 0xc00010) != 0) {
                    if (ViewModelHasWordGet) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }


                // read ViewModel.hasWord.get() ? View.VISIBLE : View.GONE
                ViewModelHasWordVISIBLEGONE = ViewModelHasWordGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc00020) != 0) {

                // repliesCount becomes the text of textAction, while hasReplies further down
                // decides whether that view is visible.
                if (viewModel != null) {
                    // read ViewModel.repliesCount
                    ViewModelRepliesCount = viewModel.repliesCount;
                }
                updateRegistration(5, ViewModelRepliesCount);


                if (ViewModelRepliesCount != null) {
                    // read ViewModel.repliesCount.get()
                    ViewModelRepliesCountGet = ViewModelRepliesCount.get();
                }
            }
            if ((dirtyFlags & 0xc00040) != 0) {

                // likeUsersText is stored under the local named ViewModelName, and its value goes
                // to textName.
                if (viewModel != null) {
                    // read ViewModel.likeUsersText
                    ViewModelName = viewModel.likeUsersText;
                }
                updateRegistration(6, ViewModelName);


                if (ViewModelName != null) {
                    // read ViewModel.likeUsersText.get()
                    ViewModelNameGet = ViewModelName.get();
                }
            }
            if ((dirtyFlags & 0xc00080) != 0) {

                // The author name is written into textTime below.
                if (viewModel != null) {
                    // read ViewModel.authorName
                    ViewModelAuthorName = viewModel.authorName;
                }
                updateRegistration(7, ViewModelAuthorName);


                if (ViewModelAuthorName != null) {
                    // read ViewModel.authorName.get()
                    ViewModelAuthorNameGet = ViewModelAuthorName.get();
                }
            }
            if ((dirtyFlags & 0xc00100) != 0) {

                // tags ends up as the text of textDescription.
                if (viewModel != null) {
                    // read ViewModel.tags
                    ViewModelTags = viewModel.tags;
                }
                updateRegistration(8, ViewModelTags);


                if (ViewModelTags != null) {
                    // read ViewModel.tags.get()
                    ViewModelTagsGet = ViewModelTags.get();
                }
            }
            // A false or missing multiPic maps to INVISIBLE, not GONE. The view keeps its space
            // in the layout while hidden. hasReplies below is treated the same way.
            if ((dirtyFlags & 0xc00200) != 0) {

                if (viewModel != null) {
                    // read ViewModel.multiPic
                    ViewModelMultiPic = viewModel.multiPic;
                }
                updateRegistration(9, ViewModelMultiPic);


                if (ViewModelMultiPic != null) {
                    // read ViewModel.multiPic.get()
                    ViewModelMultiPicGet = ViewModelMultiPic.get();
                }

                if ((dirtyFlags & 0xc00200) != 0) {
                    if (ViewModelMultiPicGet) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }


                // read ViewModel.multiPic.get() ? View.VISIBLE : View.INVISIBLE
                ViewModelMultiPicVISIBLEINVISIBLE = ViewModelMultiPicGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0xc00400) != 0) {

                // authorAvatar is stored under the local named ViewModelThumb, and its Uri is
                // loaded into imageThumb.
                if (viewModel != null) {
                    // read ViewModel.authorAvatar
                    ViewModelThumb = viewModel.authorAvatar;
                }
                updateRegistration(10, ViewModelThumb);


                if (ViewModelThumb != null) {
                    // read ViewModel.authorAvatar.get()
                    ViewModelThumbGet = ViewModelThumb.get();
                }
            }
            if ((dirtyFlags & 0xc00800) != 0) {

                // A false or missing top maps to GONE for imageBadge.
                if (viewModel != null) {
                    // read ViewModel.top
                    ViewModelTop = viewModel.top;
                }
                updateRegistration(11, ViewModelTop);


                if (ViewModelTop != null) {
                    // read ViewModel.top.get()
                    ViewModelTopGet = ViewModelTop.get();
                }

                if ((dirtyFlags & 0xc00800) != 0) {
                    if (ViewModelTopGet) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }


                // read ViewModel.top.get() ? View.VISIBLE : View.GONE
                ViewModelTopVISIBLEGONE = ViewModelTopGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc01000) != 0) {

                if (viewModel != null) {
                    // read ViewModel.hasReplies
                    ViewModelHasReplies = viewModel.hasReplies;
                }
                updateRegistration(12, ViewModelHasReplies);


                if (ViewModelHasReplies != null) {
                    // read ViewModel.hasReplies.get()
                    ViewModelHasRepliesGet = ViewModelHasReplies.get();
                }

                if ((dirtyFlags & 0xc01000) != 0) {
                    if (ViewModelHasRepliesGet) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }


                // read ViewModel.hasReplies.get() ? View.VISIBLE : View.INVISIBLE
                ViewModelHasRepliesVISIBLEINVISIBLE = ViewModelHasRepliesGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0xc02000) != 0) {

                // groupLogo is stored under the local named ViewModelAvatar, and its Uri is loaded
                // into imageCover.
                if (viewModel != null) {
                    // read ViewModel.groupLogo
                    ViewModelAvatar = viewModel.groupLogo;
                }
                updateRegistration(13, ViewModelAvatar);


                if (ViewModelAvatar != null) {
                    // read ViewModel.groupLogo.get()
                    ViewModelAvatarGet = ViewModelAvatar.get();
                }
            }
            if ((dirtyFlags & 0xc04000) != 0) {

                // The StarItemViewModel object itself is read here. Its own fields are bound by
                // the nested rating bar, which is told about the new object further down.
                if (viewModel != null) {
                    // read ViewModel.star
                    ViewModelRating = viewModel.star;
                }
                updateRegistration(14, ViewModelRating);


                if (ViewModelRating != null) {
                    // read ViewModel.star.get()
                    ViewModelRatingGet = ViewModelRating.get();
                }
            }
            if ((dirtyFlags & 0xc08000) != 0) {

                // createdTime ends up as the text of textSummary.
                if (viewModel != null) {
                    // read ViewModel.createdTime
                    ViewModelTime = viewModel.createdTime;
                }
                updateRegistration(15, ViewModelTime);


                if (ViewModelTime != null) {
                    // read ViewModel.createdTime.get()
                    ViewModelTimeGet = ViewModelTime.get();
                }
            }
            if ((dirtyFlags & 0xc10000) != 0) {

                // firstPicUri is stored under the local named ViewModelCover, and its Uri is
                // loaded into imageAvatar.
                if (viewModel != null) {
                    // read ViewModel.firstPicUri
                    ViewModelCover = viewModel.firstPicUri;
                }
                updateRegistration(16, ViewModelCover);


                if (ViewModelCover != null) {
                    // read ViewModel.firstPicUri.get()
                    ViewModelCoverGet = ViewModelCover.get();
                }
            }
            if ((dirtyFlags & 0xc20000) != 0) {

                // Two visibilities are derived from the one fire value, so textTitle and
                // textSubtitle always change together in a single pass.
                if (viewModel != null) {
                    // read ViewModel.fire
                    ViewModelFire = viewModel.fire;
                }
                updateRegistration(17, ViewModelFire);


                if (ViewModelFire != null) {
                    // read ViewModel.fire.get()
                    ViewModelFireGet = ViewModelFire.get();
                }

                if ((dirtyFlags & 0xc20000) != 0) {
                    if (ViewModelFireGet) {
                        dirtyFlags |= 0x20000000L | 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x10000000L | 0x40000000000L;
                    }
                }


                // read ViewModel.fire.get() ? View.VISIBLE : View.GONE
                ViewModelFireVISIBLEGONE = ViewModelFireGet ? android.view.View.VISIBLE : android.view.View.GONE;
                // read ViewModel.fire.get() ? View.GONE : View.VISIBLE
                ViewModelFireGONEVISIBLE = ViewModelFireGet ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Same pairing as fire. When showActions is true, the header is shown and
            // the rating area is gone; when it is false or missing, the reverse holds.
            if ((dirtyFlags & 0xc40000) != 0) {

                if (viewModel != null) {
                    // read ViewModel.showActions
                    ViewModelShowActions = viewModel.showActions;
                }
                updateRegistration(18, ViewModelShowActions);


                if (ViewModelShowActions != null) {
                    // read ViewModel.showActions.get()
                    ViewModelShowActionsGet = ViewModelShowActions.get();
                }

                if ((dirtyFlags & 0xc40000) != 0) {
                    if (ViewModelShowActionsGet) {
                        dirtyFlags |= 0x80000000L | 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x40000000L | 0x10000000000L;
                    }
                }


                // read ViewModel.showActions.get() ? View.GONE : View.VISIBLE
                ViewModelShowActionsGONEVISIBLE = ViewModelShowActionsGet ? android.view.View.GONE : android.view.View.VISIBLE;
                // read ViewModel.showActions.get() ? View.VISIBLE : View.GONE
                ViewModelShowActionsVISIBLEGONE = ViewModelShowActionsGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc80000) != 0) {

                // A false or missing hasPicLoaded maps to GONE for layoutBanner.
                if (viewModel != null) {
                    // read ViewModel.hasPicLoaded
                    ViewModelHasPicLoaded = viewModel.hasPicLoaded;
                }
                updateRegistration(19, ViewModelHasPicLoaded);


                if (ViewModelHasPicLoaded != null) {
                    // read ViewModel.hasPicLoaded.get()
                    ViewModelHasPicLoadedGet = ViewModelHasPicLoaded.get();
                }

                if ((dirtyFlags & 0xc80000) != 0) {
                    if (ViewModelHasPicLoadedGet) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }


                // read ViewModel.hasPicLoaded.get() ? View.VISIBLE : View.GONE
                ViewModelHasPicLoadedVISIBLEGONE = ViewModelHasPicLoadedGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0xd00000 is 0xc00000 | 0x100000, which is flag 20 for picCountText.
            if ((dirtyFlags & 0xd00000) != 0) {

                if (viewModel != null) {
                    // read ViewModel.picCountText
                    ViewModelCount = viewModel.picCountText;
                }
                updateRegistration(20, ViewModelCount);


                if (ViewModelCount != null) {
                    // read ViewModel.picCountText.get()
                    ViewModelCountGet = ViewModelCount.get();
                }
            }
            // 0xe00000 = 0xc00000 | 0x200000, where 0x200000 is flag 21 for groupTitle.
            if ((dirtyFlags & 0xe00000) != 0) {

                if (viewModel != null) {
                    // read ViewModel.groupTitle
                    ViewModelGroupTitle = viewModel.groupTitle;
                }
                updateRegistration(21, ViewModelGroupTitle);


                if (ViewModelGroupTitle != null) {
                    // read ViewModel.groupTitle.get()
                    ViewModelGroupTitleGet = ViewModelGroupTitle.get();
                }
            }
        }
        if ((dirtyFlags & 0xc00000) != 0) {

            // Clicking the whole item runs topicDetailCommand, imageIcon runs shareCommand,
            // textAction runs replyCommand and imageThumb runs authorCommand. With a null model,
            // each command is null.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.layoutRoot, ViewModelPostDetailCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.imageIcon, ViewModelShareCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.textAction, ViewModelReplyCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.imageThumb, ViewModelAuthorCommand);
        }
        if ((dirtyFlags & 0xc40000) != 0) {

            // layoutHeader follows showActions directly and layoutRating follows its inverse.
            // Example: showActions true gives VISIBLE and GONE, while false or missing gives GONE
            // and VISIBLE.
            this.layoutHeader.setVisibility(ViewModelShowActionsVISIBLEGONE);
            this.layoutRating.setVisibility(ViewModelShowActionsGONEVISIBLE);
        }
        if ((dirtyFlags & 0xc00800) != 0) {

            this.imageBadge.setVisibility(ViewModelTopVISIBLEGONE);
        }
        if ((dirtyFlags & 0xc00004) != 0) {

            // Both text views get the same title string, and the fire section below decides which
            // one is shown.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, ViewModelTitleGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textSubtitle, ViewModelTitleGet);
        }
        // textTitle follows fire directly and textSubtitle follows its inverse, so
        // exactly one of the two is visible.
        if ((dirtyFlags & 0xc20000) != 0) {

            this.textTitle.setVisibility(ViewModelFireVISIBLEGONE);
            this.textSubtitle.setVisibility(ViewModelFireGONEVISIBLE);
        }
        if ((dirtyFlags & 0xc00008) != 0) {

            // The text and the visibility of textFooter have separate masks, so a change to
            // hasWord alone leaves the text as it was.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textFooter, ViewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xc00010) != 0) {

            this.textFooter.setVisibility(ViewModelHasWordVISIBLEGONE);
        }
        if ((dirtyFlags & 0xc80000) != 0) {

            this.layoutBanner.setVisibility(ViewModelHasPicLoadedVISIBLEGONE);
        }
        if ((dirtyFlags & 0xc10000) != 0) {

            // The Drawee image views are loaded through DraweeBindingAdapters.setImageUri. A null
            // Uri reaches the adapter unchanged.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageAvatar, ViewModelCoverGet);
        }
        if ((dirtyFlags & 0xc00200) != 0) {

            // Uses INVISIBLE when multiPic is false, as the earlier comment notes, so
            // layoutActions keeps its place.
            this.layoutActions.setVisibility(ViewModelMultiPicVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0xd00000) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCount, ViewModelCountGet);
        }
        if ((dirtyFlags & 0xc00002) != 0) {

            // layoutComments is shown only while liked is true.
            this.layoutComments.setVisibility(ViewModelLikedVISIBLEGONE);
        }
        if ((dirtyFlags & 0xc00001) != 0) {

            // The item-view selector and the list are passed together. With a null model,
            // ItemViewArg.of receives null and the list is null.
            com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder.bindItems(this.listItems, me.tatarka.bindingcollectionadapter.ItemViewArg.of(ViewModelItemBinding), ViewModelItems);
        }
        if ((dirtyFlags & 0xc02000) != 0) {

            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageCover, ViewModelAvatarGet);
        }
        if ((dirtyFlags & 0xc00040) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textName, ViewModelNameGet);
        }
        if ((dirtyFlags & 0xc00020) != 0) {

            // textAction gets its text from repliesCount here and its visibility from hasReplies
            // just below, under separate masks.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textAction, ViewModelRepliesCountGet);
        }
        if ((dirtyFlags & 0xc01000) != 0) {

            this.textAction.setVisibility(ViewModelHasRepliesVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0xe00000) != 0) {

            // Uses the 0xe00000 mask, so groupTitle updates textDate.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDate, ViewModelGroupTitleGet);
        }
        if ((dirtyFlags & 0xc00100) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDescription, ViewModelTagsGet);
        }
        if ((dirtyFlags & 0xc00400) != 0) {

            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageThumb, ViewModelThumbGet);
        }
        if ((dirtyFlags & 0xc04000) != 0) {

            // Gives the new StarItemViewModel to the nested binding. This happens before
            // executeBindingsOn below, so the rating bar draws the new value in this same pass.
            this.ratingBar.setViewModel(ViewModelRatingGet);
        }
        if ((dirtyFlags & 0xc00080) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textTime, ViewModelAuthorNameGet);
        }
        if ((dirtyFlags & 0xc08000) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textSummary, ViewModelTimeGet);
        }
        // Runs any pending bindings of the included rating bar at the end of every pass, even when
        // none of this binding's own bits were set.
        executeBindingsOn(this.ratingBar);
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.likeUsers
        flag 1 (0x2L): viewModel.liked
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.wordContent
        flag 4 (0x10L): viewModel.hasWord
        flag 5 (0x20L): viewModel.repliesCount
        flag 6 (0x40L): viewModel.likeUsersText
        flag 7 (0x80L): viewModel.authorName
        flag 8 (0x100L): viewModel.tags
        flag 9 (0x200L): viewModel.multiPic
        flag 10 (0x400L): viewModel.authorAvatar
        flag 11 (0x800L): viewModel.top
        flag 12 (0x1000L): viewModel.hasReplies
        flag 13 (0x2000L): viewModel.groupLogo
        flag 14 (0x4000L): viewModel.star
        flag 15 (0x8000L): viewModel.createdTime
        flag 16 (0x10000L): viewModel.firstPicUri
        flag 17 (0x20000L): viewModel.fire
        flag 18 (0x40000L): viewModel.showActions
        flag 19 (0x80000L): viewModel.hasPicLoaded
        flag 20 (0x100000L): viewModel.picCountText
        flag 21 (0x200000L): viewModel.groupTitle
        flag 22 (0x400000L): viewModel
        flag 23 (0x800000L): null
        flag 24 (0x1000000L): viewModel.multiPic.get() ? View.VISIBLE : View.INVISIBLE
        flag 25 (0x2000000L): viewModel.multiPic.get() ? View.VISIBLE : View.INVISIBLE
        flag 26 (0x4000000L): viewModel.hasReplies.get() ? View.VISIBLE : View.INVISIBLE
        flag 27 (0x8000000L): viewModel.hasReplies.get() ? View.VISIBLE : View.INVISIBLE
        flag 28 (0x10000000L): viewModel.fire.get() ? View.VISIBLE : View.GONE
        flag 29 (0x20000000L): viewModel.fire.get() ? View.VISIBLE : View.GONE
        flag 30 (0x40000000L): viewModel.showActions.get() ? View.GONE : View.VISIBLE
        flag 31 (0x80000000L): viewModel.showActions.get() ? View.GONE : View.VISIBLE
        flag 32 (0x100000000L): viewModel.hasPicLoaded.get() ? View.VISIBLE : View.GONE
        flag 33 (0x200000000L): viewModel.hasPicLoaded.get() ? View.VISIBLE : View.GONE
        flag 34 (0x400000000L): viewModel.liked.get() ? View.VISIBLE : View.GONE
        flag 35 (0x800000000L): viewModel.liked.get() ? View.VISIBLE : View.GONE
        flag 36 (0x1000000000L): viewModel.hasWord.get() ? View.VISIBLE : View.GONE
        flag 37 (0x2000000000L): viewModel.hasWord.get() ? View.VISIBLE : View.GONE
        flag 38 (0x4000000000L): viewModel.top.get() ? View.VISIBLE : View.GONE
        flag 39 (0x8000000000L): viewModel.top.get() ? View.VISIBLE : View.GONE
        flag 40 (0x10000000000L): viewModel.showActions.get() ? View.VISIBLE : View.GONE
        flag 41 (0x20000000000L): viewModel.showActions.get() ? View.VISIBLE : View.GONE
        flag 42 (0x40000000000L): viewModel.fire.get() ? View.GONE : View.VISIBLE
        flag 43 (0x80000000000L): viewModel.fire.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
    private TopicViewModel viewModel;

    /**
     * Root of the item. It is only clickable for the detail command and has no bound visibility.
     */
    private final RelativeLayout layoutRoot;
    private final RelativeLayout layoutHeader;
    private final com.facebook.drawee.view.SimpleDraweeView imageBadge;
    /**
     * textTitle and textSubtitle hold the same title text, and fire makes exactly one of them
     * visible.
     */
    private final TextView textTitle;
    private final TextView textSubtitle;
    /**
     * Shows wordContent, and it is visible only while hasWord is true.
     */
    private final TextView textFooter;
    private final RelativeLayout layoutBanner;
    private final com.facebook.drawee.view.SimpleDraweeView imageAvatar;
    private final LinearLayout layoutActions;
    private final TextView textCount;
    private final LinearLayout layoutComments;
    /**
     * Custom linear layout that is filled from the likeUsers list through
     * LinearLayoutBinder.bindItems.
     */
    private final com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView listItems;
    private final com.facebook.drawee.view.SimpleDraweeView imageCover;
    private final TextView textName;
    /**
     * Receives only the share click command; no other value is bound to it.
     */
    private final ImageView imageIcon;
    /**
     * Shows repliesCount, is clickable for replies, and its visibility depends on hasReplies.
     */
    private final TextView textAction;
    private final TextView textDate;
    private final TextView textDescription;
    /**
     * Shown only when showActions is false, the reverse of layoutHeader.
     */
    private final RelativeLayout layoutRating;
    private final com.facebook.drawee.view.SimpleDraweeView imageThumb;
    /**
     * Hosts the included rating bar layout and has no value of its own bound to it.
     */
    private final LinearLayout layoutTags;
    /**
     * Included binding that is driven only through setViewModel, invalidateAll, hasPendingBindings
     * and executeBindingsOn from this class.
     */
    private final RatingItemBinding2 ratingBar;
    private final TextView textTime;
    private final TextView textSummary;
}
