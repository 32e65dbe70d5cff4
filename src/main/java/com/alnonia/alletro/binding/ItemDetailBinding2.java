/*
 * Binds one FigureMemberViewModel to a detail row. The row has text views for several string
 * fields, an avatar image, alpha levels on three views, click commands and a flip animation on the
 * public container. Three inputs set bits in mDirtyFlags under the object lock: setViewModel,
 * invalidateAll, and the onChange handlers that observable slots reach through onFieldChange.
 * executeBindings takes those bits and clears them, re-reads and re-registers only the groups
 * whose masks match, and then pushes each value to its views. An absent view model, sub-state or
 * field falls back to a default value.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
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
import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.binding.ItemViewBindings;
import com.alnonia.alletro.viewmodel.figure.FigureMemberViewModel;

/**
 * One long holds all pending work. Bit 1<<n marks observable slot n (slots 0 to 12), 0x2000 marks
 * a new view model and 0x4000 marks a full rebind. Nearly every mask below includes 0x6000, so
 * either of those last two bits refreshes that binding.
 */
public class ItemDetailBinding2 extends ViewDataBinding {
    /**
     * With no included layouts and no id-only views, mapBindings fills the bindings array only
     * from tagged views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final RelativeLayout mboundView0;
    /**
     * Only the container is public. It is the view that receives the flip animation in
     * executeBindings.
     */
    public final LinearLayout container;
    private final View mboundView1;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final SimpleDraweeView mboundView2;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final SimpleDraweeView mboundView7;
    private final LinearLayout mboundView8;
    private final TextView mboundView9;
    // variables
    private FigureMemberViewModel viewModel;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x4000. All
     * reads and writes happen inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    public ItemDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // 13 is the number of observable slots (0 to 12) that updateRegistration may use.
        // mapBindings returns a 12-entry array, and each view is cast from its index.
        super(bindingComponent, root, 13);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[6];
        this.container.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (SimpleDraweeView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag ties this binding to the root view. invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced. Nothing is lost, because
            // 0x4000 by itself passes every mask in executeBindings.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including bits added after the last
            // executeBindings cleared the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 30. Any other id returns false, so the caller can tell that the
        // variable was not taken.
        if (30 == variableId) {
            setViewModel((FigureMemberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FigureMemberViewModel viewModel) {
        // The view model is stored before the flag is set, so the next pass reads the new object.
        // A null view model is accepted, and every binding then gets its default.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot map, going by the registrations in executeBindings: 0 style.startIndex, 1
        // style.toValues, 2 style.properties, 3 style.fromValues, 4 alphaState.alphaFrom, 5 corps,
        // 6 name, 7 alphaState.alphaTo, 8 duty, 9 country, 10 image, 11 displayName, 12
        // style.animating.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSlideStateStartIndex((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelSlideStateToValues((ObservableField<float[]>) object, fieldId);
            case 2:
                return onChangeViewModelSlideStateProperties((ObservableField<String[]>) object, fieldId);
            case 3:
                return onChangeViewModelSlideStateFromValues((ObservableField<float[]>) object, fieldId);
            case 4:
                return onChangeViewModelAlphaStateAlphaFrom((ObservableFloat) object, fieldId);
            case 5:
                return onChangeViewModelCorps((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelAlphaStateAlphaTo((ObservableFloat) object, fieldId);
            case 8:
                return onChangeViewModelDuty((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelCountry((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModelImage((ObservableField<Uri>) object, fieldId);
            case 11:
                return onChangeViewModelDisplayName((ObservableField<String>) object, fieldId);
            case 12:
                return onChangeViewModelSlideStateAnimating((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSlideStateStartIndex(ObservableInt viewModelSlideStateStartIndex, int fieldId) {
        // All thirteen handlers share this shape. Only a whole-object notification (BR._all) marks
        // the slot dirty, using bit 1<<slot (slot 4 gives 0x10). Any other property id returns
        // false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSlideStateToValues(ObservableField<float[]> viewModelSlideStateToValues, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSlideStateProperties(ObservableField<String[]> viewModelSlideStateProperties, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSlideStateFromValues(ObservableField<float[]> viewModelSlideStateFromValues, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAlphaStateAlphaFrom(ObservableFloat viewModelAlphaStateAlphaFrom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCorps(ObservableField<String> viewModelCorps, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(ObservableField<String> viewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAlphaStateAlphaTo(ObservableFloat viewModelAlphaStateAlphaTo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDuty(ObservableField<String> viewModelDuty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCountry(ObservableField<String> viewModelCountry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImage(ObservableField<Uri> viewModelImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDisplayName(ObservableField<String> viewModelDisplayName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSlideStateAnimating(ObservableBoolean viewModelSlideStateAnimating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that lands while views are
        // being updated sets fresh bits, and those are handled on a later pass rather than lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FigureMemberViewModel viewModel = this.viewModel;
        // These defaults (0, null, false) reach the views whenever the view model, alphaState,
        // slideState or a field is null.
        float viewModelAlphaStateAlphaGet = 0.0f;
        String viewModelDisplayNameGet = null;
        Command viewModelDetailCommand = null;
        Command viewModelTopCommand = null;
        String viewModelCountryGet = null;
        String viewModelDutyGet = null;
        String viewModelSubtitleGet = null;
        Uri viewModelAvatarGet = null;
        String viewModelNameGet = null;
        String[] viewModelSlideStatePropertiesGet = null;
        float[] viewModelSlideStateFromValuesGet = null;
        float[] viewModelSlideStateToValuesGet = null;
        Command viewModelToggleCommand = null;
        float viewModelAlphaStateAlphaToGet = 0.0f;
        int viewModelSlideStateStartIndexGet = 0;
        boolean viewModelSlideStateAnimatingGet = false;

        // 0x7fff covers all fifteen bits, so any pending flag enters the read phase.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // detailCommand and topCommand are plain fields with no slot. They are re-read only
            // for a new view model or a full rebind.
            if (((dirtyFlags & 0x6000L) != 0) && viewModel != null) {
                // read viewModel.detailCommand
                viewModelDetailCommand = viewModel.detailCommand;
                // read viewModel.topCommand
                viewModelTopCommand = viewModel.topCommand;
            }
            // For example, when corps changes, slot 5 sets 0x20. That bit passes this mask, so
            // corps is re-registered and read. Of the setters below, only the mboundView10 text
            // call runs.
            if (((dirtyFlags & 0x6020L) != 0)) {
                    ObservableField<String> viewModelCorps = null;

                    if (viewModel != null) {
                        // read viewModel.corps
                        viewModelCorps = viewModel.corps;
                    }
                    // updateRegistration moves slot 5's listener from the previously registered
                    // observable to this one. With null, it only removes the old listener.
                    updateRegistration(5, viewModelCorps);

                if (viewModelCorps != null) {
                    viewModelSubtitleGet = viewModelCorps.get();
                }
            }
            if (((dirtyFlags & 0x6040L) != 0)) {
                    ObservableField<String> viewModelName = null;

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    updateRegistration(6, viewModelName);

                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
            // 0x6090 is entered when either alpha slot changed. The inner masks then choose which
            // one to read. For example, an alphaTo change alone (0x80) skips the alphaFrom read,
            // and the 0x6010 setter below also stays skipped, so the default 0 never reaches
            // mboundView1 or mboundView2.
            if (((dirtyFlags & 0x6090L) != 0)) {
                FigureMemberViewModel.ItemAnimation viewModelAlphaState = null;

                if (viewModel != null) {
                    // read viewModel.alphaState
                    viewModelAlphaState = viewModel.alphaState;
                }
                if ((dirtyFlags & 0x6010L) != 0) {
                    ObservableFloat viewModelAlphaStateAlpha = null;
                    if (viewModelAlphaState != null) {
                        // read viewModel.alphaState.alphaFrom
                        viewModelAlphaStateAlpha = viewModelAlphaState.alphaFrom;
                    }
                    updateRegistration(4, viewModelAlphaStateAlpha);
                    if (viewModelAlphaStateAlpha != null) {
                        viewModelAlphaStateAlphaGet = viewModelAlphaStateAlpha.get();
                    }
                }
                if ((dirtyFlags & 0x6080L) != 0) {
                    ObservableFloat viewModelAlphaStateAlphaTo = null;
                    if (viewModelAlphaState != null) {
                        // read viewModel.alphaState.alphaTo
                        viewModelAlphaStateAlphaTo = viewModelAlphaState.alphaTo;
                    }
                    updateRegistration(7, viewModelAlphaStateAlphaTo);
                    if (viewModelAlphaStateAlphaTo != null) {
                        viewModelAlphaStateAlphaToGet = viewModelAlphaStateAlphaTo.get();
                    }
                }
            }
            if (((dirtyFlags & 0x6100L) != 0)) {
                    ObservableField<String> viewModelDuty = null;

                    if (viewModel != null) {
                        // read viewModel.duty
                        viewModelDuty = viewModel.duty;
                    }
                    updateRegistration(8, viewModelDuty);

                if (viewModelDuty != null) {
                    viewModelDutyGet = viewModelDuty.get();
                }
            }
            // 0x700f is slots 0 to 3, slot 12 and 0x6000. All five slideState values are re-read
            // together because animate takes them in a single call. For example, a change to
            // startIndex alone (0x1) still re-reads properties, fromValues, toValues and
            // animating.
            if (((dirtyFlags & 0x700fL) != 0)) {
                FigureMemberViewModel.ItemStyle viewModelSlideState = null;

                if (viewModel != null) {
                    // read viewModel.slideState
                    viewModelSlideState = viewModel.slideState;
                    // read viewModel.toggleCommand
                    viewModelToggleCommand = viewModel.toggleCommand;
                }
                ObservableInt viewModelSlideStateStartIndex = null;
                ObservableField<float[]> viewModelSlideStateToValues = null;
                ObservableField<String[]> viewModelSlideStateProperties = null;
                ObservableField<float[]> viewModelSlideStateFromValues = null;
                ObservableBoolean viewModelSlideStateAnimating = null;
                if (viewModelSlideState != null) {
                    viewModelSlideStateStartIndex = viewModelSlideState.startIndex;
                    viewModelSlideStateToValues = viewModelSlideState.toValues;
                    viewModelSlideStateProperties = viewModelSlideState.properties;
                    viewModelSlideStateFromValues = viewModelSlideState.fromValues;
                    viewModelSlideStateAnimating = viewModelSlideState.animating;
                }
                // When slideState is null, all five slots are registered with null, which drops
                // listeners left on an earlier slideState.
                updateRegistration(0, viewModelSlideStateStartIndex);
                updateRegistration(1, viewModelSlideStateToValues);
                updateRegistration(2, viewModelSlideStateProperties);
                updateRegistration(3, viewModelSlideStateFromValues);
                updateRegistration(12, viewModelSlideStateAnimating);
                // A missing slot object yields 0, null or false. These are the same defaults that
                // setFlipAnimation receives when slideState is null.
                viewModelSlideStateStartIndexGet = viewModelSlideStateStartIndex != null ? viewModelSlideStateStartIndex.get() : 0;
                viewModelSlideStateToValuesGet = viewModelSlideStateToValues != null ? viewModelSlideStateToValues.get() : null;
                viewModelSlideStatePropertiesGet = viewModelSlideStateProperties != null ? viewModelSlideStateProperties.get() : null;
                viewModelSlideStateFromValuesGet = viewModelSlideStateFromValues != null ? viewModelSlideStateFromValues.get() : null;
                viewModelSlideStateAnimatingGet = viewModelSlideStateAnimating != null ? viewModelSlideStateAnimating.get() : false;
            }
            if (((dirtyFlags & 0x6200L) != 0)) {
                    ObservableField<String> viewModelCountry = null;

                    if (viewModel != null) {
                        // read viewModel.country
                        viewModelCountry = viewModel.country;
                    }
                    updateRegistration(9, viewModelCountry);

                if (viewModelCountry != null) {
                    viewModelCountryGet = viewModelCountry.get();
                }
            }
            if (((dirtyFlags & 0x6400L) != 0)) {
                    ObservableField<Uri> viewModelAvatar = null;

                    if (viewModel != null) {
                        // read viewModel.image
                        viewModelAvatar = viewModel.image;
                    }
                    updateRegistration(10, viewModelAvatar);

                if (viewModelAvatar != null) {
                    viewModelAvatarGet = viewModelAvatar.get();
                }
            }
            if (((dirtyFlags & 0x6800L) != 0)) {
                    ObservableField<String> viewModelDisplayName = null;

                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelDisplayName = viewModel.displayName;
                    }
                    updateRegistration(11, viewModelDisplayName);

                if (viewModelDisplayName != null) {
                    viewModelDisplayNameGet = viewModelDisplayName.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x700fL) != 0) {

            // All six flip inputs go to setFlipAnimation in one call. The mask matches the read
            // block above, so the values are never stale relative to each other.
            ItemViewBindings.setFlipAnimation(this.container, viewModelSlideStatePropertiesGet, viewModelSlideStateStartIndexGet, viewModelSlideStateFromValuesGet, viewModelSlideStateToValuesGet, viewModelToggleCommand, viewModelSlideStateAnimatingGet);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

            // The root, mboundView3 and mboundView8 share detailCommand. mboundView2 is the only
            // view that gets topCommand.
            ViewBindingAdapters.setClickCommand(this.mboundView0, viewModelDetailCommand);
            ViewBindingAdapters.setClickCommand(this.mboundView2, viewModelTopCommand);
            ViewBindingAdapters.setClickCommand(this.mboundView3, viewModelDetailCommand);
            ViewBindingAdapters.setClickCommand(this.mboundView8, viewModelDetailCommand);
        }
        // View.setAlpha exists from API 11. On older builds this block and the alphaTo block
        // below are skipped.
        if (((dirtyFlags & 0x6010L) != 0) && getBuildSdkInt() >= 11) {

            // alphaFrom is applied to both mboundView1 and mboundView2. alphaTo is applied to
            // mboundView3 alone.
            this.mboundView1.setAlpha(viewModelAlphaStateAlphaGet);
            this.mboundView2.setAlpha(viewModelAlphaStateAlphaGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            // mboundView10 shows the value of corps, which was read into viewModelSubtitleGet.
            TextViewBindingAdapter.setText(this.mboundView10, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView11, viewModelCountryGet);
        }
        if (((dirtyFlags & 0x6080L) != 0) && getBuildSdkInt() >= 11) {

            this.mboundView3.setAlpha(viewModelAlphaStateAlphaToGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelDisplayNameGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelDutyGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            // The image Uri goes through the Drawee adapter. It is null when the view model or its
            // image field is null.
            DraweeBindingAdapters.setImageUri(this.mboundView7, viewModelAvatarGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // name goes to mboundView9. displayName is bound separately, to mboundView4.
            TextViewBindingAdapter.setText(this.mboundView9, viewModelNameGet);
        }
    }
}
