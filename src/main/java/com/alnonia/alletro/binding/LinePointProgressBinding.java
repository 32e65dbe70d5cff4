/*
 * Shows an item row from an ItemViewModel: an image, a title, an info area that swaps with a
 * loading area, a progress bar, and a LinePointProgress widget given a full count and a current
 * position. Six observable fields are watched through local ids 0 to 5, each owning one bit of
 * mDirtyFlags, with 0x40 for a new model and 0x80 for invalidateAll. Field changes and
 * setViewModel set bits and request a rebind. executeBindings takes and clears the bits under the
 * lock, re-reads only the matching fields, re-registers their listeners and writes only the views
 * whose inputs were recomputed.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.binding.text.TextViewBindings;
import com.alnonia.alletro.viewmodel.item.ItemViewModel;
import com.alnonia.alletro.widget.progress.LinePointProgress;

public class LinePointProgressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout layoutRoot;
    private final SimpleDraweeView imageView;
    /**
     * Custom widget fed twice per full pass: the count through setPointFull and the position
     * through setProgressCount.
     */
    private final LinePointProgress linePointProgress;
    private final LinearLayout layoutInfo;
    private final TextView subtitleText;
    private final LinearLayout layoutLoading;
    private final ProgressBar progressBar;
    private final TextView titleText;
    // variables
    private ItemViewModel viewModel;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every mask in executeBindings, so this alone forces all fields to be
            // re-read and all views rewritten.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; anything else returns false and leaves the binding
        // unchanged.
        if (30 == variableId) {
            setViewModel((ItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model makes every field read null, so the next pass uses the defaults: false for
     * selected and enabled, 0 for count and position, null for title and image.
     */
    public void setViewModel(ItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is included in all six field masks, so a new model re-reads every field.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public LinePointProgressBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the number of observable fields tracked, matching local ids 0 to 5 passed to
        // updateRegistration.
        super(bindingComponent, root, 6);
        // With neither id map nor include, all 8 slots are views marked for binding in the layout,
        // slot 0 being the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.imageView = (SimpleDraweeView) bindings[1];
        this.imageView.setTag(null);
        this.layoutInfo = (LinearLayout) bindings[2];
        this.layoutInfo.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.layoutLoading = (LinearLayout) bindings[5];
        this.layoutLoading.setTag(null);
        this.linePointProgress = (LinePointProgress) bindings[6];
        this.linePointProgress.setTag(null);
        this.subtitleText = (TextView) bindings[7];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 selected, 1 title, 2 position, 3
        // enabled, 4 iconUri, 5 count; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeImage((ObservableField<Uri>) object, fieldId);
            case 5 :
                return onChangeViewModelCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelected(ObservableBoolean viewModelSelected, int fieldId) {
        // Observable setters notify with BR._all, so a new value in the watched field sets bit 0x1
        // and returns true to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(ObservableInt ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean viewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(ObservableField<Uri> ViewModelImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(ObservableInt viewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableBoolean viewModelSelected = null;
        boolean viewModelSelectedGet = false;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        ObservableInt viewModelProgress = null;
        int viewModelProgressGet = 0;
        ObservableBoolean viewModelEnabled = null;
        boolean viewModelEnabledGet = false;
        // The visibility locals start at 0, which is View.VISIBLE, but each is written to a view
        // only when its block below has set it.
        int layoutInfoVisibility = 0;
        ObservableField<Uri> viewModelImage = null;
        Uri viewModelImageGet = null;
        int layoutLoadingVisibility = 0;
        ObservableInt viewModelCount = null;
        int viewModelCountGet = 0;
        int progressBarVisibility = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemViewModel viewModel = this.viewModel;
        // 0xff covers all eight bits, so the reads run on any dirty state; each block tests its
        // field bit plus 0xc0.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is 0x80 | 0x40 | 0x1: invalidateAll, a new model, or a change in selected.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.selected;
                }
                updateRegistration(0, viewModelSelected);

                if (viewModelSelected != null) {
                    // read viewModel.selected.get()
                    viewModelSelectedGet = viewModelSelected.get();
                }
                // while loading, the loading area replaces the info area
                layoutInfoVisibility = ((viewModelSelectedGet) ? (View.GONE) : (View.VISIBLE));
                // Example: selected true gives info GONE and loading VISIBLE; false, or a null
                // field read as false, gives info VISIBLE and loading GONE.
                layoutLoadingVisibility = ((viewModelSelectedGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // Example: if only position changed, dirtyFlags is 0x4, so this block and the
            // setProgressCount write are the only work in the pass.
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.position
                    viewModelProgress = viewModel.position;
                }
                updateRegistration(2, viewModelProgress);

                if (viewModelProgress != null) {
                    // read viewModel.position.get()
                    viewModelProgressGet = viewModelProgress.get();
                }
            }

            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.enabled;
                }
                updateRegistration(3, viewModelEnabled);

                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
                // A null enabled field reads as false, so the progress bar is GONE and takes no
                // space in the layout.
                progressBarVisibility = ((viewModelEnabledGet) ? (View.VISIBLE) : (View.GONE));
            }
            // The Uri is read as stored; a null value goes straight to setImageUri.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.iconUri
                    viewModelImage = viewModel.iconUri;
                }
                updateRegistration(4, viewModelImage);

                if (viewModelImage != null) {
                    // read viewModel.iconUri.get()
                    viewModelImageGet = viewModelImage.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.count;
                }
                updateRegistration(5, viewModelCount);

                if (viewModelCount != null) {
                    // read viewModel.count.get()
                    viewModelCountGet = viewModelCount.get();
                }
            }
        }
        // Each write repeats its read mask, so views whose inputs were not recomputed keep their
        // current state.
        if ((dirtyFlags & 0xd0L) != 0) {
            DraweeBindingAdapters.setImageUri(this.imageView, viewModelImageGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The two areas are written together from opposite values, so one is VISIBLE and the
            // other GONE after every pass.
            this.layoutInfo.setVisibility(layoutInfoVisibility);
            this.layoutLoading.setVisibility(layoutLoadingVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindings.setText(this.titleText, (CharSequence) viewModelTitleGet);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // When both count and position changed in one pass, setPointFull runs before
            // setProgressCount.
            LinePointProgress.setPointFull(this.linePointProgress, viewModelCountGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            LinePointProgress.setProgressCount(this.linePointProgress, viewModelProgressGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.position
        flag 3 (0x8L): viewModel.enabled
        flag 4 (0x10L): viewModel.iconUri
        flag 5 (0x20L): viewModel.count
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
