/*
 * Binds a FlexibleRatingBar inside a RelativeLayout to a StarItemViewModel. level decides whether
 * the bar shows and how many stars it has, fill sets its rating, color and borderColor set its two
 * colors, and clickCommand is attached to the root layout. The four observable fields sit in slots
 * 0 to 3. Their callbacks, setViewModel (bit 0x10) and invalidateAll (bit 0x20) mark mDirtyFlags,
 * and executeBindings clears those bits and updates only the bar properties whose source changed.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;
import com.alnonia.alletro.widget.FlexibleRatingBar;

public class RatingItemBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FlexibleRatingBar ratingBar;
    private final RelativeLayout rootLayout;
    // variables
    private StarItemViewModel viewModel;

    public RatingItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observable slots: color, rating, borderColor and stars, which are local
        // field ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        // Two views: index 0 is the root layout and index 1 is the rating bar.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar = (FlexibleRatingBar) bindings[1];
        this.ratingBar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x20 and schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask executeBindings tests (0x31, 0x30, 0x32, 0x34, 0x38),
                // so a full invalidate re-reads all fields.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 30 is the viewModel variable id, matching notifyPropertyChanged in setViewModel;
            // other ids return false.
            if (30 == variableId) {
                setViewModel((StarItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.star.StarItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 also lies in every mask, so replacing the view model, or setting it to null,
            // refreshes the click command and every bar property.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is color, 1 is fill, 2 is borderColor and 3 is level; each handler sets bit 1 <<
        // slot, but only for a whole-value change (BR._all).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelColor((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelRating((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewModelBorderColor((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelStars((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelColor(ObservableField<String> viewModelColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRating(ObservableFloat ViewModelRating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBorderColor(ObservableField<String> viewModelBorderColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStars(ObservableInt ViewModelStars, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change during the pass sets fresh bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String viewModelColorGet = null;
        int viewModelStars = 0;
        float viewModelRating = 0.0f;
        android.databinding.ObservableInt viewModelStars1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelColor = null;
        com.alnonia.alletro.viewmodel.star.StarItemViewModel viewModel = this.viewModel;
        com.mvvm.binding.command.Command viewModelItemClick = null;
        int viewModelStarsGetValueViewVISIBLEViewGONE = 0;
        java.lang.String viewModelBorderColorGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelBorderColor = null;
        android.databinding.ObservableFloat viewModelRating1 = null;

        // 0x3f covers bits 0 to 5; bits 6 and 7 are set only in the local copy.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.color
                    viewModelColor = viewModel.color;
                }
                // Slot 0 tracks the current view model's color field, or nothing when the view
                // model or the field is null, dropping any listener on an earlier one.
                updateRegistration(0, viewModelColor);


                if (viewModelColor != null) {
                    // read viewModel.color.get()
                    viewModelColorGet = viewModelColor.get();
                }
            }
            // clickCommand is not observable, so it is re-read only for a new view model or a full
            // invalidate (0x30).
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clickCommand
                        viewModelItemClick = viewModel.clickCommand;
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fill
                        viewModelRating1 = viewModel.fill;
                    }
                    // fill is an ObservableFloat; without a view model or field the rating stays
                    // 0.0f.
                    updateRegistration(1, viewModelRating1);


                    if (viewModelRating1 != null) {
                        // read viewModel.fill.get()
                        viewModelRating = viewModelRating1.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.borderColor
                        viewModelBorderColor = viewModel.borderColor;
                    }
                    updateRegistration(2, viewModelBorderColor);


                    if (viewModelBorderColor != null) {
                        // read viewModel.borderColor.get()
                        viewModelBorderColorGet = viewModelBorderColor.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.level
                        viewModelStars1 = viewModel.level;
                    }
                    // level is read as an int and stays 0 without a view model or field.
                    updateRegistration(3, viewModelStars1);


                    if (viewModelStars1 != null) {
                        // read viewModel.level.get()
                        viewModelStars = viewModelStars1.get();
                    }


                // read viewModel.level.get() > 0
                boolean viewModelStarsGetValueViewVISIBLEViewGoneViewModelStarsGetInt0 = (viewModelStars) > (0);
                if((dirtyFlags & 0x38L) != 0) {
                    // Notes the branch in the local copy: 0x80 when level is above zero, 0x40
                    // otherwise.
                    if(viewModelStarsGetValueViewVISIBLEViewGoneViewModelStarsGetInt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.level.get() > 0 ? View.VISIBLE : View.GONE
                    viewModelStarsGetValueViewVISIBLEViewGONE = ((viewModelStarsGetValueViewVISIBLEViewGoneViewModelStarsGetInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The command, null without a view model, goes to the root layout rather than to the
            // bar.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, viewModelItemClick);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Example: level 3 makes the bar VISIBLE with 3 stars; level 0, a negative level or no
            // view model makes it GONE, and that same number (0 without a view model) goes to
            // setNumStars.
            this.ratingBar.setVisibility(viewModelStarsGetValueViewVISIBLEViewGONE);
            this.ratingBar.setNumStars(viewModelStars);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // borderColor goes to the empty stars and color to the filled ones. Each is
            // null when the view model or its field is null.
            this.ratingBar.setBorderColor(viewModelBorderColorGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.ratingBar.setColor(viewModelColorGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The same fill value goes to both setRating and setStarRating.
            this.ratingBar.setRating(viewModelRating);
            this.ratingBar.setStarRating(viewModelRating);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.color
        flag 1 (0x2L): viewModel.fill
        flag 2 (0x4L): viewModel.borderColor
        flag 3 (0x8L): viewModel.level
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.level.get() > 0 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.level.get() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
