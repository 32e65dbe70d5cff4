/*
 * Fills a rating row's image, title, subtitle and status text, plus an included rating bar, from a
 * ColumnHeaderViewModel whose five observable fields it watches. setViewModel or a change in any
 * watched field sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the object's lock, re-reads only the fields whose bit, the model bit or
 * the invalidate bit is set, re-registers listeners on them and writes the results into the views.
 * The included bar's binding is invalidated, checked and executed along with this one and receives
 * the cateInfo value as its model.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.ui.StringUtils;
import com.alnonia.alletro.viewmodel.art.ColumnHeaderViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

public class FlexibleRatingItemBinding extends ViewDataBinding {
    /**
     * Seven slots in all: the include declared on slot 2 places one layout_flexible_rating_bar
     * binding in slot 6, inside the container held in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes.setIncludes(2, new String[] {"layout_flexible_rating_bar"}, new int[] {6}, new int[] {R.layout.layout_flexible_rating_bar});
    }
    // views
    private final LinearLayout layoutContainer;
    private final SimpleDraweeView imageView;
    private final LinearLayout ratingContainer;
    /**
     * Binding of the included bar; it keeps its own dirty state, so invalidation, pending checks
     * and execution are all forwarded to it.
     */
    private final RatingItemBinding2 ratingBar;
    private final TextView subtitleText;
    private final TextView titleText;
    private final TextView dateText;
    // variables
    private ColumnHeaderViewModel viewModel;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every mask tested in executeBindings contains 0x40, so this one bit forces a full
            // pass over all fields and views.
            mDirtyFlags = 0x40L;
        }
        ratingBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar also counts, so a caller waiting on this row also waits
        // for the bar.
        if (ratingBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; a value of another type under that id fails the cast
        // with a ClassCastException.
        if (30 == variableId) {
            setViewModel((ColumnHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No null check: a null model makes every field read come out null, so the next pass sets the
     * texts to null and drops all five listeners.
     */
    public void setViewModel(ColumnHeaderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 appears in all five field masks, so a new model makes every field be
            // re-read from it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public FlexibleRatingItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable fields this binding can listen to, matching local ids
        // 0 to 4 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        // There is no id map, so slots 0 to 5 hold the views marked for binding in the layout and
        // slot 6 holds the included binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutContainer = (LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.imageView = (SimpleDraweeView) bindings[1];
        this.imageView.setTag(null);
        this.ratingContainer = (LinearLayout) bindings[2];
        this.ratingContainer.setTag(null);
        this.ratingBar = (RatingItemBinding2) bindings[6];
        // Links the bar to this binding as its container, so rebinds the bar requests run through
        // this binding.
        setContainedBinding(this.ratingBar);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[5];
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 cateName, 1 cateIntro, 2 cateInfo, 3
        // cateStatus, 4 cateIcon; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCateInfo((ObservableField<StarItemViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelCateStatus((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeImageUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // ObservableField.set notifies with BR._all, so each new cateName value sets bit 0x1;
        // returning true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCateInfo(ObservableField<StarItemViewModel> viewModelCateInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCateStatus(ObservableField<String> viewModelCateStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageUrl(ObservableField<String> ViewModelImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        ObservableField<String> viewModelImageUrl = null;
        String viewModelImageUrlGet = null;
        Uri StringUtilsImageUrlUri = null;
        ObservableField<StarItemViewModel> viewModelCateInfo = null;
        StarItemViewModel viewModelCateInfoGet = null;
        ObservableField<String> viewModelSubtitle = null;
        String viewModelSubtitleGet = null;
        ObservableField<String> viewModelCateStatus = null;
        String viewModelCateStatusGet = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColumnHeaderViewModel viewModel = this.viewModel;
        // 0x7f covers all seven bits; each block below then tests its own field bit together with
        // 0x20 for a new model and 0x40 for invalidateAll.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Example: if only cateName changed, dirtyFlags is 0x1, so 0x1 & 0x61 runs this block
            // while the 0x62, 0x64, 0x68 and 0x70 blocks skip, and only titleText is rewritten.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cateName
                    viewModelTitle = viewModel.cateName;
                }
                // Registering on every pass moves the listener from a previous model's field to
                // the current one, or removes it when the field reads null.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.cateName.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cateIntro
                    viewModelSubtitle = viewModel.cateIntro;
                }
                updateRegistration(1, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.cateIntro.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cateInfo
                    viewModelCateInfo = viewModel.cateInfo;
                }
                updateRegistration(2, viewModelCateInfo);

                if (viewModelCateInfo != null) {
                    // read viewModel.cateInfo.get()
                    viewModelCateInfoGet = viewModelCateInfo.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cateStatus
                    viewModelCateStatus = viewModel.cateStatus;
                }
                updateRegistration(3, viewModelCateStatus);

                if (viewModelCateStatus != null) {
                    // read viewModel.cateStatus.get()
                    viewModelCateStatusGet = viewModelCateStatus.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cateIcon
                    viewModelImageUrl = viewModel.cateIcon;
                }
                updateRegistration(4, viewModelImageUrl);

                if (viewModelImageUrl != null) {
                    // read viewModel.cateIcon.get()
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
                // read StringUtils.toUri(viewModel.cateIcon.get())
                StringUtilsImageUrlUri = StringUtils.toUri(viewModelImageUrlGet);
            }
        }
        // The writes reuse the read masks, so a view is touched only when its value was just
        // recomputed; the other locals stay null but are never used.
        if ((dirtyFlags & 0x70L) != 0) {
            DraweeBindingAdapters.setImageUri(this.imageView, StringUtilsImageUrlUri);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // This passes null when the model or its cateInfo is absent.
            this.ratingBar.setViewModel(viewModelCateInfoGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, viewModelCateStatusGet);
        }
        // Runs the bar's bindings after its model was set above, so a new cateInfo shows in the
        // same pass.
        executeBindingsOn(this.ratingBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cateName
        flag 1 (0x2L): viewModel.cateIntro
        flag 2 (0x4L): viewModel.cateInfo
        flag 3 (0x8L): viewModel.cateStatus
        flag 4 (0x10L): viewModel.cateIcon
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
