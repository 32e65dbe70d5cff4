/*
 * Binds a FlashViewModel to a layout of text views, a cover image, a grid and three clickable
 * areas. Eight observables from the view model are watched under local ids 0 to 7, each owning one
 * dirty bit from 0x1 to 0x80, with 0x100 marking a new view model and 0x200 a full rebind. Setters
 * and change callbacks only set bits and request a rebind. executeBindings snapshots and clears
 * the bits under the lock, re-reads and re-registers each observable whose mask matches, then
 * updates only the views tied to those masks. Every mask includes 0x300, so a new view model or
 * invalidateAll refreshes everything.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.flash.FlashViewModel;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToGridView;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

public class ProductDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView titleView;
    public final ImageView thumbView;
    private final RelativeLayout headerLayout;
    private final TextView priceView;
    private final TextView stockView;
    private final LinearLayoutToGridView gridView;
    private final TextView brandView;
    private final LinearLayout footerLayout;
    private final SimpleDraweeView coverImageView;
    private final TextView descriptionView;
    // variables
    private FlashViewModel mViewModel;
    // dirty bits 0x1..0x80: observed fields in local field id order, 0x100 view model, 0x200 full rebind
    private long mDirtyFlags = -1L;

    public ProductDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 8 reserves one slot per observed field, local ids 0 to 7, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 8/*bindingFlags*/);
        final Object[] bindings = mapBindings(bindingComponent, root, 10/*numBindings*/, sIncludes, sViewsWithIds);
        this.titleView = (TextView) bindings[6];
        this.titleView.setTag(null);

        this.thumbView = (ImageView) bindings[5];
        this.thumbView.setTag(null);

        this.headerLayout = (RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);

        this.priceView = (TextView) bindings[1];
        this.priceView.setTag(null);

        this.stockView = (TextView) bindings[2];
        this.stockView.setTag(null);

        this.gridView = (LinearLayoutToGridView) bindings[3];
        this.gridView.setTag(null);

        this.brandView = (TextView) bindings[4];
        this.brandView.setTag(null);

        this.footerLayout = (LinearLayout) bindings[7];
        this.footerLayout.setTag(null);

        this.coverImageView = (SimpleDraweeView) bindings[8];
        this.coverImageView.setTag(null);

        this.descriptionView = (TextView) bindings[9];
        this.descriptionView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x200 discards any pending field bits, which is enough because every mask
            // in executeBindings contains 0x200.
            mDirtyFlags = 0x200L;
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
        // Only id 30 is accepted; any other id returns false, and a value of another type throws
        // ClassCastException.
        if (30 == variableId) {
            setViewModel((FlashViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FlashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x100 is in every mask, so a new view model re-reads all eight observables, the
            // three commands and the item binding.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 7 are items, hasImages, title, likeIcon, repliesCount, likesCount,
        // time and content, in that order. Each id must match its dirty bit (0x1 to 0x80) and its
        // updateRegistration call in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeItems((ObservableArrayList<BaseViewModel>) object, fieldId);
            case 1:
                return onChangeHasImages((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeLikeIcon((ObservableField<Uri>) object, fieldId);
            case 4:
                return onChangeRepliesCount((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeLikesCount((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeTime((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeContent((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(ObservableArrayList<BaseViewModel> Items, int fieldId) {
        // Each handler ignores field ids other than BR._all, returning false so no rebind is
        // scheduled.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHasImages(ObservableBoolean hasImages, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLikeIcon(ObservableField<Uri> likeIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRepliesCount(ObservableField<String> repliesCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLikesCount(ObservableField<String> likesCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTime(ObservableField<String> time, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContent(ObservableField<String> content, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Changes arriving after this point set new bits in mDirtyFlags and lead to another
            // pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        String titleGet = null;
        String contentGet = null;
        String timeGet = null;
        String likesCountGet = null;
        String repliesCountGet = null;
        Uri likeIconGet = null;
        int hasImagesViewVISIBLEViewGONE = 0;
        ObservableArrayList<BaseViewModel> items = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> viewModelItemBinding = null;
        ObservableBoolean hasImages = null;
        ObservableField<String> title = null;
        ObservableField<Uri> likeIcon = null;
        ObservableField<String> repliesCount = null;
        ObservableField<String> likesCount = null;
        ObservableField<String> time = null;
        ObservableField<String> content = null;
        com.mvvm.binding.command.Command viewModelItemClickCommand = null;
        com.mvvm.binding.command.Command viewModelOpenDetailCommand = null;
        com.mvvm.binding.command.Command viewModelLikeCommand = null;
        FlashViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x301 means items (0x1), view model or full rebind; re-registering under id 0 moves
            // the listener to the current items list, or drops it when the view model is null.
            if ((dirtyFlags & 0x301L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.items
                    items = ViewModel.items;
                    // read ViewModel.itemBinding
                    viewModelItemBinding = ViewModel.itemBinding;
                }
                updateRegistration(0, items);
            }
            // 0x302 combines the hasImages bit 0x2 with the view model and full-rebind bits.
            long hasImagesDirty = dirtyFlags & 0x302L;
            if (hasImagesDirty != 0) {
                if (ViewModel != null) {
                    // read ViewModel.hasImages
                    hasImages = ViewModel.hasImages;
                }
                updateRegistration(1, hasImages);

                // A null view model or null hasImages leaves this false, so the grid is hidden.
                boolean hasImagesGet = false;
                if (hasImages != null) {
                    // read ViewModel.hasImages.get()
                    hasImagesGet = hasImages.get();
                }
                if (hasImagesDirty != 0) {
                    if (hasImagesGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Example: hasImages true gives View.VISIBLE; false or missing gives View.GONE,
                // which removes the grid from layout rather than only hiding it.
                hasImagesViewVISIBLEViewGONE = hasImagesGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.title
                    title = ViewModel.title;
                }
                updateRegistration(2, title);

                if (title != null) {
                    // read ViewModel.title.get()
                    titleGet = title.get();
                }
            }
            // Commands are not observed, so they are read only when the view model is replaced or
            // on a full rebind; a null view model leaves all three null.
            if ((dirtyFlags & 0x300L) != 0 && ViewModel != null) {
                // read ViewModel.openDetailCommand
                viewModelItemClickCommand = ViewModel.openDetailCommand;
                // read ViewModel.openDetailCommand
                viewModelOpenDetailCommand = ViewModel.openDetailCommand;
                // read ViewModel.likeCommand
                viewModelLikeCommand = ViewModel.likeCommand;
            }
            // Each remaining block follows the same pattern with its own bit: likeIcon 0x8,
            // repliesCount 0x10, likesCount 0x20, time 0x40 and content 0x80, each registered
            // under the matching local id.
            if ((dirtyFlags & 0x308L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.likeIcon
                    likeIcon = ViewModel.likeIcon;
                }
                updateRegistration(3, likeIcon);

                if (likeIcon != null) {
                    // read ViewModel.likeIcon.get()
                    likeIconGet = likeIcon.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.repliesCount
                    repliesCount = ViewModel.repliesCount;
                }
                updateRegistration(4, repliesCount);

                if (repliesCount != null) {
                    // read ViewModel.repliesCount.get()
                    repliesCountGet = repliesCount.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.likesCount
                    likesCount = ViewModel.likesCount;
                }
                updateRegistration(5, likesCount);

                if (likesCount != null) {
                    // read ViewModel.likesCount.get()
                    likesCountGet = likesCount.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.time
                    time = ViewModel.time;
                }
                updateRegistration(6, time);

                if (time != null) {
                    // read ViewModel.time.get()
                    timeGet = time.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.content
                    content = ViewModel.content;
                }
                updateRegistration(7, content);

                if (content != null) {
                    // read ViewModel.content.get()
                    contentGet = content.get();
                }
            }
        }
        // Each view below is refreshed only when its source bit, 0x100 or 0x200 is set; for
        // example a likesCount change sets 0x20 and passes only the 0x320 test, so only
        // descriptionView is rewritten.
        if ((dirtyFlags & 0x310L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, repliesCountGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // The three click commands are set together because all are read under the single
            // 0x300 test.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.thumbView, viewModelOpenDetailCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.headerLayout, viewModelItemClickCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.footerLayout, viewModelLikeCommand);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, titleGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stockView, contentGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // Visibility is applied before the items are bound into the grid, and both calls use
            // the same gridView.
            this.gridView.setVisibility(hasImagesViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Receives null items and a null item binding when the view model is null.
            LinearLayoutBinder.bindItemsInGrid(this.gridView, ItemViewArg.of(viewModelItemBinding), items, 3);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.brandView, timeGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The likeIcon URI is loaded into coverImageView; a null URI is passed on unchanged.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.coverImageView, likeIconGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, likesCountGet);
        }
    }
}
