/*
 * Fills an article row from an ArticleItemViewModel2. setViewModel and the per-field change
 * handlers set bits in mDirtyFlags, and executeBindings takes a snapshot of those bits, re-reads
 * only the fields whose masks match and writes only the views fed by them. The string fields
 * authorCover and imageUrl go through StringUtils.toUri before reaching the two image views. The
 * integer commentNum becomes both the count text and the visibility of countLayout. No layouts are
 * included, so all pending state lives in mDirtyFlags alone.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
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
import com.alnonia.alletro.ui.StringUtils;
import com.alnonia.alletro.viewmodel.art.ArticleItemViewModel2;

/**
 * Binds one ArticleItemViewModel2 to ten views. mDirtyFlags keeps one bit per observable field:
 * 0x1 cateName, 0x2 title, 0x4 count, 0x8 authorCover, 0x10 desc, 0x20 imageUrl, 0x40 author and
 * 0x80 showTime. It also uses 0x100 for a new view model and 0x200 for a full invalidate, and each
 * field is re-read only when its own bit or one of those two is set.
 */
public class PageInfoBinding extends ViewDataBinding {

    /**
     * Null because this layout has no includes, so there is no child binding to invalidate, check
     * or execute.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView descView;
    /**
     * descView and subtitleView are public, so callers can reach them directly; the other views
     * are private and changed only by executeBindings.
     */
    public final TextView subtitleView;
    private final android.widget.RelativeLayout rootLayout;
    private final com.facebook.drawee.view.SimpleDraweeView imageView;
    private final android.widget.TextView captionView;
    private final android.widget.TextView titleView;
    private final android.widget.TextView nameView;
    private final com.facebook.drawee.view.SimpleDraweeView thumbView;
    private final android.widget.LinearLayout countLayout;
    private final android.widget.TextView countView;
    // variables
    private ArticleItemViewModel2 viewModel;
    // values
    private long mDirtyFlags = -1L;

    public PageInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 8 listener slots, one per observable field, matching cases 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8);
        // 10 views are mapped. The field order below differs from the index order (descView is 6,
        // subtitleView 7, countLayout 8, countView 9), so each cast must follow the index, not the
        // line order.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.imageView = ((com.facebook.drawee.view.SimpleDraweeView) bindings[1]);
        this.imageView.setTag(null);
        this.captionView = ((android.widget.TextView) bindings[2]);
        this.captionView.setTag(null);
        this.titleView = ((android.widget.TextView) bindings[3]);
        this.titleView.setTag(null);
        this.nameView = ((android.widget.TextView) bindings[4]);
        this.nameView.setTag(null);
        this.thumbView = ((com.facebook.drawee.view.SimpleDraweeView) bindings[5]);
        this.thumbView.setTag(null);
        this.countLayout = ((android.widget.LinearLayout) bindings[8]);
        this.countLayout.setTag(null);
        this.countView = ((android.widget.TextView) bindings[9]);
        this.countView.setTag(null);
        this.subtitleView = ((android.widget.TextView) bindings[7]);
        this.subtitleView.setTag(null);
        this.descView = ((android.widget.TextView) bindings[6]);
        this.descView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 lies in every mask that executeBindings tests, so the next pass re-reads all
            // eight fields and rewrites every view.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count, since there is no child binding.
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
        // Only variable id 30 is accepted; any other id returns false and leaves the model
        // unchanged.
        if (30 == variableId) {
            setViewModel((ArticleItemViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ArticleItemViewModel2 viewModel) {
        // Written before bit 0x100 is set, so the scheduled pass sees the new model. 0x100 forces
        // every field and the open-detail command to be re-read and moves all eight listeners.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 7 match the updateRegistration calls in executeBindings. Slot 2 is the only
        // ObservableInt and the rest are ObservableField<String>, so each cast must keep to that
        // order.
        switch (localFieldId) {
            case 0:
                return onChangeCateName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelCount((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelAuthorCover((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelDesc((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelImageUrl((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelAuthor((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelShowTime((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCateName(ObservableField<String> cateName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 re-reads commentNum and refreshes both the count text and countLayout's visibility
     * in one pass.
     */
    private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAuthorCover(ObservableField<String> ViewModelAuthorCover, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDesc(ObservableField<String> ViewModelDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(ObservableField<String> ViewModelImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAuthor(ObservableField<String> ViewModelAuthor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowTime(ObservableField<String> ViewModelShowTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear happen under the handlers' lock, so a change that lands mid-pass sets a
        // new bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Local copy for the whole pass. With a null model every field reads as null, each
        // listener slot is dropped, and commentNum counts as 0.
        ArticleItemViewModel2 viewModel = this.viewModel;
        String viewModelShowTime;
        String viewModelCateName;
        com.mvvm.binding.command.Command viewModelOpenDetailCommand;
        int viewModelCountVisibility;
        Uri viewModelAuthorCoverUri;
        String viewModelCountString;
        String viewModelDesc;
        Uri viewModelImageUri;
        String viewModelAuthor;
        String viewModelTitle;
        // Example: a cateName change alone gives 0x1, which matches only the 0x301 masks, so only
        // cateName is re-read and only titleView is written.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            if ((dirtyFlags & 0x301L) != 0L) {
                ObservableField<String> cateName;
                if (viewModel != null) {
                    cateName = viewModel.cateName;
                } else {
                    cateName = null;
                }
                // Moves slot 0's listener to the current cateName field, or drops it when there is
                // none, so a replaced view model stops driving this binding.
                updateRegistration(0, cateName);
                if (cateName != null) {
                    viewModelCateName = cateName.get();
                } else {
                    viewModelCateName = null;
                }
            } else {
                viewModelCateName = null;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                ObservableField<String> title;
                if (viewModel != null) {
                    title = viewModel.title;
                } else {
                    title = null;
                }
                updateRegistration(1, title);
                if (title != null) {
                    viewModelTitle = title.get();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }
            // openDetailCommand has no listener slot, so it is read only for a new model or a full
            // invalidate (0x300).
            viewModelOpenDetailCommand = (dirtyFlags & 0x300L) != 0L && viewModel != null ? viewModel.openDetailCommand : null;
            // Held in a local so the same mask decides both the read and the flag update below.
            long countFlags = dirtyFlags & 0x304L;
            if (countFlags != 0L) {
                ObservableInt count;
                if (viewModel != null) {
                    count = viewModel.commentNum;
                } else {
                    count = null;
                }
                updateRegistration(2, count);
                // A missing commentNum counts as 0. Example: 5 gives the text "5" and VISIBLE; 0
                // gives the text "0" but GONE, so countLayout collapses and takes no space.
                int countValue;
                if (count != null) {
                    countValue = count.get();
                } else {
                    countValue = 0;
                }
                viewModelCountString = String.valueOf(countValue);
                boolean hasCount = countValue > 0;
                if (countFlags != 0L) {
                    dirtyFlags = hasCount ? dirtyFlags | 0x800L : dirtyFlags | 0x400L;
                }
                if (!hasCount) {
                    viewModelCountVisibility = View.GONE;
                } else {
                    viewModelCountVisibility = View.VISIBLE;
                }
            } else {
                viewModelCountString = null;
                viewModelCountVisibility = 0;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                ObservableField<String> authorCover;
                if (viewModel != null) {
                    authorCover = viewModel.authorCover;
                } else {
                    authorCover = null;
                }
                updateRegistration(3, authorCover);
                // The field's string, or null when the field is missing, is passed to
                // StringUtils.toUri; any change to that string sets 0x8 and is converted again.
                viewModelAuthorCoverUri = StringUtils.toUri(authorCover != null ? authorCover.get() : null);
            } else {
                viewModelAuthorCoverUri = null;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                ObservableField<String> desc;
                if (viewModel != null) {
                    desc = viewModel.desc;
                } else {
                    desc = null;
                }
                updateRegistration(4, desc);
                if (desc != null) {
                    viewModelDesc = desc.get();
                } else {
                    viewModelDesc = null;
                }
            } else {
                viewModelDesc = null;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                ObservableField<String> imageUrl;
                if (viewModel != null) {
                    imageUrl = viewModel.imageUrl;
                } else {
                    imageUrl = null;
                }
                updateRegistration(5, imageUrl);
                // Same conversion for imageUrl; the resulting Uri goes to thumbView.
                viewModelImageUri = StringUtils.toUri(imageUrl != null ? imageUrl.get() : null);
            } else {
                viewModelImageUri = null;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                ObservableField<String> author;
                if (viewModel != null) {
                    author = viewModel.author;
                } else {
                    author = null;
                }
                updateRegistration(6, author);
                if (author != null) {
                    viewModelAuthor = author.get();
                } else {
                    viewModelAuthor = null;
                }
            } else {
                viewModelAuthor = null;
            }
            if ((dirtyFlags & 0x380L) != 0L) {
                ObservableField<String> showTime;
                if (viewModel != null) {
                    showTime = viewModel.showTime;
                } else {
                    showTime = null;
                }
                updateRegistration(7, showTime);
                if (showTime != null) {
                    viewModelShowTime = showTime.get();
                } else {
                    viewModelShowTime = null;
                }
            } else {
                viewModelShowTime = null;
            }
        } else {
            viewModelShowTime = null;
            viewModelCateName = null;
            viewModelOpenDetailCommand = null;
            viewModelCountVisibility = 0;
            viewModelAuthorCoverUri = null;
            viewModelCountString = null;
            viewModelDesc = null;
            viewModelImageUri = null;
            viewModelAuthor = null;
            viewModelTitle = null;
        }
        // The open-detail command is attached to the row's root layout and cleared when the model
        // is null.
        if ((dirtyFlags & 0x300L) != 0L) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, viewModelOpenDetailCommand);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageView, viewModelAuthorCoverUri);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            // Texts are fed crosswise: captionView shows author, titleView shows cateName, nameView
            // shows showTime, descView shows title and subtitleView shows desc.
            TextViewBindingAdapter.setText(this.captionView, viewModelAuthor);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, viewModelCateName);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, viewModelShowTime);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.thumbView, viewModelImageUri);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            // Visibility and count text share the 0x304 mask, so they always change together;
            // countView's text is still set while countLayout is GONE.
            this.countLayout.setVisibility(viewModelCountVisibility);
            TextViewBindingAdapter.setText(this.countView, viewModelCountString);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelDesc);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            TextViewBindingAdapter.setText(this.descView, viewModelTitle);
        }
    }
}
