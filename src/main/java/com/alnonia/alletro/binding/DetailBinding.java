/*
 * Keeps one article card's views in step with an ArticleItemViewModel. setViewModel stores the
 * model, each observable field's change handler sets one bit in mDirtyFlags, and executeBindings
 * takes those bits, re-reads only the matching fields and writes only the views they feed. Bits
 * 0x1 through 0x200 stand for author, title, category, commentCount, authorAvatar, visible, desc,
 * starViewModel, coverImage and showTime, held in listener slots 0 to 9. Bit 0x400 marks a new
 * view model and 0x800 a full invalidate, and every field's mask contains both. A rating bar
 * included under infoLayout is a child binding: it gets starViewModel, and it is invalidated,
 * checked for pending work and executed together with this binding.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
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
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.art.ArticleItemViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

public class DetailBinding extends ViewDataBinding {

    /**
     * Null, so mapBindings gets no extra id-to-slot table, and every entry of the bindings array
     * comes from the layout's binding tags and from sIncludes.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Sized 11, the same count passed to mapBindings, so both describe one bindings array: views
     * at indexes 0 to 9 plus the included rating bar at 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(11);
    // views
    private final RatingItemBinding2 ratingBar;
    private final android.widget.RelativeLayout rootLayout;
    private final com.facebook.drawee.view.SimpleDraweeView imageView;
    private final android.widget.LinearLayout infoLayout;
    private final android.widget.TextView nameView;
    private final android.widget.TextView titleView;
    private final android.widget.TextView detailView;
    private final android.widget.TextView ratingView;
    private final com.facebook.drawee.view.SimpleDraweeView badgeView;
    private final android.widget.TextView subtitleView;
    private final android.widget.TextView tagView;
    // variables
    private ArticleItemViewModel viewModel;
    // values
    private long mDirtyFlags = -1L;

    static {
        // Slot 2 (infoLayout) holds one include of layout_flexible_rating_bar, whose binding lands
        // at index 10. The constructor reads bindings[10] as a RatingItemBinding2, so the index
        // here and the one used there must stay equal.
        sIncludes.setIncludes(2,
                new String[]{"layout_flexible_rating_bar"},
                new int[]{10},
                new int[]{R.layout.layout_flexible_rating_bar});
    }

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 10 is the number of observable listener slots, matching localFieldId 0 to 9 in
        // onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 10);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.imageView = ((com.facebook.drawee.view.SimpleDraweeView) bindings[1]);
        this.imageView.setTag(null);
        this.infoLayout = ((android.widget.LinearLayout) bindings[2]);
        this.infoLayout.setTag(null);
        // Must be assigned before invalidateAll runs at the end of the constructor, because
        // invalidateAll calls into ratingBar.
        this.ratingBar = ((RatingItemBinding2) bindings[10]);
        // Registers this binding as the rating bar's container, so a rebind that the child
        // requests is routed through this binding.
        setContainedBinding(this.ratingBar);
        this.nameView = ((android.widget.TextView) bindings[3]);
        this.nameView.setTag(null);
        this.titleView = ((android.widget.TextView) bindings[4]);
        this.titleView.setTag(null);
        this.detailView = ((android.widget.TextView) bindings[5]);
        this.detailView.setTag(null);
        this.ratingView = ((android.widget.TextView) bindings[6]);
        this.ratingView.setTag(null);
        this.badgeView = ((com.facebook.drawee.view.SimpleDraweeView) bindings[7]);
        this.badgeView.setTag(null);
        this.subtitleView = ((android.widget.TextView) bindings[8]);
        this.subtitleView.setTag(null);
        this.tagView = ((android.widget.TextView) bindings[9]);
        this.tagView.setTag(null);
        setRootTag(root);
        // Marks every field dirty and schedules the first pass, so every view is written once,
        // with nulls while no view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because 0x800 alone lies in every mask that
            // executeBindings tests; the next pass re-reads each field and rewrites each view.
            mDirtyFlags = 0x800L;
        }
        // The child keeps its own flags, so it must be invalidated as well, or its views would
        // keep stale values.
        this.ratingBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the child still counts, since executeBindings runs the child's
        // bindings at its end.
        if (this.ratingBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is taken. Any other id returns false, telling the caller this layout
        // has no such variable. A value of another type passed under id 30 fails the cast with
        // ClassCastException.
        if (30 == variableId) {
            setViewModel((ArticleItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ArticleItemViewModel viewModel) {
        // The field is written before the bit is set, so the scheduled pass reads the new model.
        // Because 0x400 lies in every field mask, all ten fields and the click command are
        // re-read, and every listener slot moves to the new model's observables.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // notifyPropertyChanged reports id 30 to observers of this binding. requestRebind then
        // schedules executeBindings instead of running it now, so several setter calls in a row
        // can share one pass.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration for that field in executeBindings,
        // so each cast here must match the type registered in that slot. A slot with no case
        // returns false, and nothing is redrawn.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelCategory((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelCommentCount((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelPhoto((ObservableField<Uri>) object, fieldId);
            case 5:
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelNote((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelStarViewModel((ObservableField<StarItemViewModel>) object, fieldId);
            case 8:
                return onChangeViewModelCoverImage((ObservableField<Uri>) object, fieldId);
            case 9:
                return onChangeViewModelShowTime((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler sets only its own bit, and only for a fieldId equal to BR._all. Any other id
     * returns false, so no rebind follows from it. Slot 0 is registered on viewModel.author, so
     * bit 0x1 tracks author.
     */
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCategory(ObservableField<String> viewModelCategory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommentCount(ObservableField<String> viewModelCommentCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds viewModel.authorAvatar; its bit 0x10 drives imageView only.
     */
    private boolean onChangeViewModelPhoto(ObservableField<Uri> ViewModelPhoto, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds the ObservableBoolean visible; its bit 0x20 drives only ratingView's
     * visibility.
     */
    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNote(ObservableField<String> ViewModelNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds starViewModel; its bit 0x80 leads to the new value being handed to the rating
     * bar child.
     */
    private boolean onChangeViewModelStarViewModel(ObservableField<StarItemViewModel> viewModelStarViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCoverImage(ObservableField<Uri> viewModelCoverImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowTime(ObservableField<String> viewModelShowTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the same lock the handlers use. A change that
            // arrives while views are being written therefore sets a fresh bit and leads to
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A local copy keeps one view model for the whole pass. When it is null, each field below
        // is taken as null, updateRegistration drops that slot's listener, and the views receive
        // null text and images.
        ArticleItemViewModel viewModel = this.viewModel;
        int viewModelRatingVisibility;
        String viewModelShowTimeGet;
        Uri viewModelCoverImageGet;
        String viewModelNameGet;
        com.mvvm.binding.command.Command itemClickCommand;
        String viewModelTitleGet;
        String viewModelCategoryGet;
        String viewModelCommentCountGet;
        String viewModelNoteGet;
        Uri viewModelPhotoGet;
        StarItemViewModel viewModelStarViewModelGet;
        // Example: a coverImage change alone gives 0x100, which matches only 0xd00, so only coverImage is
        // re-read and only badgeView is written.
        if ((dirtyFlags & 0xfffL) != 0L) {
            // Mask 0xc01 is bit 0x1 plus the two whole-model bits. The same pattern, one field bit
            // plus 0xc00, repeats for each field below and again for the matching view writes.
            if ((dirtyFlags & 0xc01L) != 0L) {
                ObservableField<String> viewModelName;
                if (viewModel != null) {
                    viewModelName = viewModel.author;
                } else {
                    viewModelName = null;
                }
                // Points slot 0 at the current author field so each slot has at most one listener;
                // a null field removes it.
                updateRegistration(0, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                } else {
                    viewModelNameGet = null;
                }
            } else {
                viewModelNameGet = null;
            }
            if ((dirtyFlags & 0xc02L) != 0L) {
                ObservableField<String> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                } else {
                    viewModelTitle = null;
                }
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                } else {
                    viewModelTitleGet = null;
                }
            } else {
                viewModelTitleGet = null;
            }
            // openArticleCommand is a plain field with no listener slot. It is re-read only when
            // the view model is new or everything is invalidated, so a later change to it is not
            // seen until then.
            itemClickCommand = (dirtyFlags & 0xc00L) != 0L && viewModel != null ? viewModel.openArticleCommand : null;
            if ((dirtyFlags & 0xc04L) != 0L) {
                ObservableField<String> viewModelCategory;
                if (viewModel != null) {
                    viewModelCategory = viewModel.category;
                } else {
                    viewModelCategory = null;
                }
                updateRegistration(2, viewModelCategory);
                if (viewModelCategory != null) {
                    viewModelCategoryGet = viewModelCategory.get();
                } else {
                    viewModelCategoryGet = null;
                }
            } else {
                viewModelCategoryGet = null;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                ObservableField<String> viewModelCommentCount;
                if (viewModel != null) {
                    viewModelCommentCount = viewModel.commentCount;
                } else {
                    viewModelCommentCount = null;
                }
                updateRegistration(3, viewModelCommentCount);
                if (viewModelCommentCount != null) {
                    viewModelCommentCountGet = viewModelCommentCount.get();
                } else {
                    viewModelCommentCountGet = null;
                }
            } else {
                viewModelCommentCountGet = null;
            }
            if ((dirtyFlags & 0xc10L) != 0L) {
                ObservableField<Uri> viewModelPhoto;
                if (viewModel != null) {
                    viewModelPhoto = viewModel.authorAvatar;
                } else {
                    viewModelPhoto = null;
                }
                updateRegistration(4, viewModelPhoto);
                if (viewModelPhoto != null) {
                    viewModelPhotoGet = viewModelPhoto.get();
                } else {
                    viewModelPhotoGet = null;
                }
            } else {
                viewModelPhotoGet = null;
            }
            // Held in a local so the same mask decides both the read here and the flag update
            // below.
            long visibleFlags = dirtyFlags & 0xc20L;
            if (visibleFlags != 0L) {
                ObservableBoolean viewModelVisible;
                if (viewModel != null) {
                    viewModelVisible = viewModel.visible;
                } else {
                    viewModelVisible = null;
                }
                updateRegistration(5, viewModelVisible);
                boolean viewModelVisibleGet;
                if (viewModelVisible != null) {
                    viewModelVisibleGet = viewModelVisible.get();
                } else {
                    viewModelVisibleGet = false;
                }
                if (visibleFlags != 0L) {
                    dirtyFlags = viewModelVisibleGet ? dirtyFlags | 0x2000L : dirtyFlags | 0x1000L;
                }
                // A false or missing visible value gives INVISIBLE, which hides ratingView but
                // keeps its space in the layout. For example, a null view model reads false and so
                // hides it.
                if (viewModelVisibleGet) {
                    viewModelRatingVisibility = View.VISIBLE;
                } else {
                    viewModelRatingVisibility = View.INVISIBLE;
                }
            } else {
                // This 0 is never applied, because ratingView's visibility is only set under the
                // same 0xc20 mask that leads to the branch above.
                viewModelRatingVisibility = 0;
            }
            if ((dirtyFlags & 0xc40L) != 0L) {
                ObservableField<String> viewModelNote;
                if (viewModel != null) {
                    viewModelNote = viewModel.desc;
                } else {
                    viewModelNote = null;
                }
                updateRegistration(6, viewModelNote);
                if (viewModelNote != null) {
                    viewModelNoteGet = viewModelNote.get();
                } else {
                    viewModelNoteGet = null;
                }
            } else {
                viewModelNoteGet = null;
            }
            if ((dirtyFlags & 0xc80L) != 0L) {
                ObservableField<StarItemViewModel> viewModelStarViewModel;
                if (viewModel != null) {
                    viewModelStarViewModel = viewModel.starViewModel;
                } else {
                    viewModelStarViewModel = null;
                }
                updateRegistration(7, viewModelStarViewModel);
                if (viewModelStarViewModel != null) {
                    // The StarItemViewModel is taken out of its ObservableField here. Setting a
                    // new one in the field raises bit 0x80, and the next pass passes it on to the
                    // child.
                    viewModelStarViewModelGet = viewModelStarViewModel.get();
                } else {
                    viewModelStarViewModelGet = null;
                }
            } else {
                viewModelStarViewModelGet = null;
            }
            if ((dirtyFlags & 0xd00L) != 0L) {
                ObservableField<Uri> viewModelCoverImage;
                if (viewModel != null) {
                    viewModelCoverImage = viewModel.coverImage;
                } else {
                    viewModelCoverImage = null;
                }
                updateRegistration(8, viewModelCoverImage);
                if (viewModelCoverImage != null) {
                    viewModelCoverImageGet = viewModelCoverImage.get();
                } else {
                    viewModelCoverImageGet = null;
                }
            } else {
                viewModelCoverImageGet = null;
            }
            // 0xe00 is showTime's bit 0x200 plus the two whole-model bits; detailView is written
            // under the same mask.
            if ((dirtyFlags & 0xe00L) != 0L) {
                ObservableField<String> viewModelShowTime;
                if (viewModel != null) {
                    viewModelShowTime = viewModel.showTime;
                } else {
                    viewModelShowTime = null;
                }
                updateRegistration(9, viewModelShowTime);
                if (viewModelShowTime != null) {
                    viewModelShowTimeGet = viewModelShowTime.get();
                } else {
                    viewModelShowTimeGet = null;
                }
            } else {
                viewModelShowTimeGet = null;
            }
        } else {
            // With no dirty bit set, every write below is skipped, so these defaults only give
            // each local a value.
            viewModelRatingVisibility = 0;
            viewModelShowTimeGet = null;
            viewModelCoverImageGet = null;
            viewModelNameGet = null;
            itemClickCommand = null;
            viewModelTitleGet = null;
            viewModelCategoryGet = null;
            viewModelCommentCountGet = null;
            viewModelNoteGet = null;
            viewModelPhotoGet = null;
            viewModelStarViewModelGet = null;
        }
        // Only views whose inputs changed are written. Texts are fed crosswise: nameView shows
        // commentCount, titleView shows name, detailView shows showTime, ratingView shows category and tagView
        // shows note.
        if ((dirtyFlags & 0xc00L) != 0L) {
            // The click command goes on the card's root layout. A null view model sets it to null.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, itemClickCommand);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageView, viewModelPhotoGet);
        }
        if ((dirtyFlags & 0xc80L) != 0L) {
            // The child gets its new view model before executeBindingsOn below, so it binds the
            // new starViewModel in this same pass.
            this.ratingBar.setViewModel(viewModelStarViewModelGet);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, viewModelCommentCountGet);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, viewModelNameGet);
        }
        if ((dirtyFlags & 0xe00L) != 0L) {
            TextViewBindingAdapter.setText(this.detailView, viewModelShowTimeGet);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            TextViewBindingAdapter.setText(this.ratingView, viewModelCategoryGet);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            // ratingView takes its text from category but its visibility from visible.
            this.ratingView.setVisibility(viewModelRatingVisibility);
        }
        if ((dirtyFlags & 0xd00L) != 0L) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.badgeView, viewModelCoverImageGet);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            TextViewBindingAdapter.setText(this.tagView, viewModelNoteGet);
        }
        // Runs the child's pending bindings now, after its new view model was set above and after
        // every view of this binding has been written.
        executeBindingsOn(this.ratingBar);
    }
}
