/*
 * Binds a GameViewModel's observable fields to a fixed tree of 27 views, following the Android
 * data binding pattern. The constructor collects the views and calls invalidateAll. setViewModel,
 * or setVariable with id 30, stores the model and marks it dirty. Fifteen observables on the model
 * are watched through updateRegistration, and onFieldChange turns a change in any of them into a
 * bit in mDirtyFlags. executeBindings takes a snapshot of those bits and clears them, re-reads the
 * observables whose bits are set, derives colors, visibilities and drawables, and applies them to
 * the views.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.viewmodel.binding.text.TextViewBindings;
import com.alnonia.alletro.viewmodel.detail.item.GameViewModel;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

/**
 * Holds a reference to each bound view plus the current model. leftPanel and rightPanel are the
 * two public fields, and they are also the two views located by id rather than by tag.
 */
public class ItemBinding extends ViewDataBinding {
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    private GameViewModel viewModel;
    private final LinearLayout firstContainer;
    private final TextView firstLabel;
    private final LinearLayout firstRow;
    private final LinearLayout secondRow;
    private final SimpleDraweeView secondAvatar;
    private final TextView secondLabel;
    private final LinearLayout thirdRow;
    private final SimpleDraweeView thirdAvatar;
    private final TextView thirdLabel;
    private final LinearLayout fourthRow;
    private final SimpleDraweeView fourthAvatar;
    private final TextView fourthLabel;
    private final View fourthDivider;
    private final TextView fifthLabel;
    private final LinearLayout fifthRow;
    private final SimpleDraweeView fifthAvatar;
    private final LinearLayoutToListView itemList;
    private final View itemDivider;
    private final TextView titleLabel;
    private final TextView subtitleLabel;
    private final View firstDivider;
    private final View secondDivider;
    private final View badgeView;
    private final RelativeLayout bottomPanel;
    private final LinearLayout badgeRow;
    /**
     * Pending work as a bit set. Bits 0x1 to 0x4000 stand for observable ids 0 to 14 (bit = 1 <<
     * id), 0x8000 for a newly set model, and 0x10000 for invalidateAll. The constructor's
     * invalidateAll call overwrites the starting value of -1.
     */
    private long mDirtyFlags = -1L;
    /**
     * No included layouts are bound in this layout, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that carry ids to slots 25 and 26 of the bindings array. Slots 0 to 24
     * are filled from view tags instead, which is why the constructor clears those tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // rightPanel is read from slot 25 and leftPanel from slot 26, so these numbers must match
        // the indexes used in the constructor.
        sViewsWithIds.put(R.id.right, 25);
        sViewsWithIds.put(R.id.left, 26);
    }

    public ItemBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the number of observable slots this binding can register. It matches the local ids
        // 0 to 14 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 15);
        // 27 is the array size: slots 0 to 24 for tagged views, plus the id-mapped right and left
        // panels.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.leftPanel = ((RelativeLayout) bindings[26]);
        this.firstContainer = ((LinearLayout) bindings[0]);
        // Each tag-found view has its lookup tag removed once stored. The two panels found by id
        // are left as they are.
        this.firstContainer.setTag(null);
        this.firstLabel = ((TextView) bindings[1]);
        this.firstLabel.setTag(null);
        this.firstRow = ((LinearLayout) bindings[10]);
        this.firstRow.setTag(null);
        this.secondRow = ((LinearLayout) bindings[11]);
        this.secondRow.setTag(null);
        this.secondAvatar = ((SimpleDraweeView) bindings[12]);
        this.secondAvatar.setTag(null);
        this.secondLabel = ((TextView) bindings[13]);
        this.secondLabel.setTag(null);
        this.thirdRow = ((LinearLayout) bindings[14]);
        this.thirdRow.setTag(null);
        this.thirdAvatar = ((SimpleDraweeView) bindings[15]);
        this.thirdAvatar.setTag(null);
        this.thirdLabel = ((TextView) bindings[16]);
        this.thirdLabel.setTag(null);
        this.fourthRow = ((LinearLayout) bindings[17]);
        this.fourthRow.setTag(null);
        this.fourthAvatar = ((SimpleDraweeView) bindings[18]);
        this.fourthAvatar.setTag(null);
        this.fourthLabel = ((TextView) bindings[19]);
        this.fourthLabel.setTag(null);
        this.fourthDivider = ((View) bindings[2]);
        this.fourthDivider.setTag(null);
        this.fifthLabel = ((TextView) bindings[20]);
        this.fifthLabel.setTag(null);
        this.fifthRow = ((LinearLayout) bindings[21]);
        this.fifthRow.setTag(null);
        this.fifthAvatar = ((SimpleDraweeView) bindings[22]);
        this.fifthAvatar.setTag(null);
        this.itemList = ((LinearLayoutToListView) bindings[23]);
        this.itemList.setTag(null);
        this.itemDivider = ((View) bindings[24]);
        this.itemDivider.setTag(null);
        this.titleLabel = ((TextView) bindings[3]);
        this.titleLabel.setTag(null);
        this.subtitleLabel = ((TextView) bindings[4]);
        this.subtitleLabel.setTag(null);
        this.firstDivider = ((View) bindings[5]);
        this.firstDivider.setTag(null);
        this.secondDivider = ((View) bindings[6]);
        this.secondDivider.setTag(null);
        this.badgeView = ((View) bindings[7]);
        this.badgeView.setTag(null);
        this.bottomPanel = ((RelativeLayout) bindings[8]);
        this.bottomPanel.setTag(null);
        this.badgeRow = ((LinearLayout) bindings[9]);
        this.badgeRow.setTag(null);
        this.rightPanel = ((RelativeLayout) bindings[25]);
        // Stores this binding as the root view's tag, so it can be recovered from the view later.
        setRootTag(root);
        // Schedules the first full pass. The views show no model data until executeBindings runs.
        invalidateAll();
    }

    /**
     * Forces every view to refresh on the next pass. Setting 0x10000 alone is enough because each
     * mask in executeBindings contains that bit. It assigns rather than ORs, so any bits already
     * pending are replaced by it.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10000L;
        }
        // Asks for executeBindings to run later rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the model and invalidate bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry used by the binding framework. Id 30 is routed to setViewModel, and any other
     * id leaves the binding unchanged and reports false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            // The cast throws if a non-GameViewModel object is passed with id 30.
            setViewModel((com.alnonia.alletro.viewmodel.detail.item.GameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A new model sets 0x8000, which every field mask in executeBindings also contains. As a
     * result, every value is re-read from the new model and every registration is moved onto its
     * observables. With a null model, the pass uses false, 0 and null for everything.
     */
    public void setViewModel(GameViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        // Notifies observers of this binding that variable 30 changed, before the rebind is
        // requested.
        notifyPropertyChanged(30);
        super.requestRebind();
    }


    /**
     * Called by the base class when a registered observable reports a change. localFieldId is the
     * id given to updateRegistration, and each case marks bit 1 << localFieldId. Returning true
     * asks the base class for a rebind; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHasHighlight(((android.databinding.ObservableBoolean) object), fieldId);
            case 1:
                return onChangeViewModelItems(((android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel>) object), fieldId);
            case 2:
                return onChangeViewModelState(((android.databinding.ObservableInt) object), fieldId);
            case 3:
                return onChangeViewModelStateTextColor(((android.databinding.ObservableInt) object), fieldId);
            case 4:
                return onChangeViewModelWinnerLogo(((android.databinding.ObservableField<android.net.Uri>) object), fieldId);
            case 5:
                return onChangeViewModelHasReport(((android.databinding.ObservableBoolean) object), fieldId);
            case 6:
                return onChangeViewModelIsLast(((android.databinding.ObservableBoolean) object), fieldId);
            case 7:
                return onChangeViewModelStateText(((android.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 8:
                return onChangeViewModelHasVideo(((android.databinding.ObservableBoolean) object), fieldId);
            case 9:
                return onChangeViewModelReportIcon(((android.databinding.ObservableField<android.net.Uri>) object), fieldId);
            case 10:
                return onChangeViewModelTime(((android.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 11:
                return onChangeViewModelHighlightIcon(((android.databinding.ObservableField<android.net.Uri>) object), fieldId);
            case 12:
                return onChangeViewModelStateBackgroundColor(((android.databinding.ObservableInt) object), fieldId);
            case 13:
                return onChangeViewModelGameName(((android.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 14:
                return onChangeViewModelVideoIcon(((android.databinding.ObservableField<android.net.Uri>) object), fieldId);
        }
        return false;
    }

    /**
     * Reacts only when fieldId is BR._all, the id a plain ObservableBoolean, ObservableInt or
     * ObservableField reports when set. Any other property id leaves the flags untouched and
     * returns false.
     */
    private boolean onChangeViewModelHasHighlight(android.databinding.ObservableBoolean viewModelHasHighlight, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 makes the next pass hand the list and its item selector to bindItems again.
     */
    private boolean onChangeViewModelItems(android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel> ViewModelItems, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 drives the largest group of derived values: four visibilities and the two state
     * drawables.
     */
    private boolean onChangeViewModelState(android.databinding.ObservableInt ViewModelState, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 only affects the text color applied to titleLabel.
     */
    private boolean onChangeViewModelStateTextColor(android.databinding.ObservableInt viewModelStateTextColor, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 reloads the image shown in fifthAvatar.
     */
    private boolean onChangeViewModelWinnerLogo(android.databinding.ObservableField<android.net.Uri> viewModelWinnerLogo, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 refreshes both secondRow's clickability and secondLabel's color.
     */
    private boolean onChangeViewModelHasReport(android.databinding.ObservableBoolean viewModelHasReport, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 recomputes the visibility of itemDivider and secondDivider.
     */
    private boolean onChangeViewModelIsLast(android.databinding.ObservableBoolean viewModelIsLast, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 resets the text of titleLabel.
     */
    private boolean onChangeViewModelStateText(android.databinding.ObservableField<java.lang.String> viewModelStateText, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 refreshes thirdRow's clickability and thirdLabel's color.
     */
    private boolean onChangeViewModelHasVideo(android.databinding.ObservableBoolean viewModelHasVideo, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 reloads secondAvatar's image.
     */
    private boolean onChangeViewModelReportIcon(android.databinding.ObservableField<android.net.Uri> viewModelReportIcon, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 resets subtitleLabel's text.
     */
    private boolean onChangeViewModelTime(android.databinding.ObservableField<java.lang.String> viewModelTime, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 reloads fourthAvatar's image.
     */
    private boolean onChangeViewModelHighlightIcon(android.databinding.ObservableField<android.net.Uri> viewModelHighlightIcon, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 repaints the four divider views.
     */
    private boolean onChangeViewModelStateBackgroundColor(android.databinding.ObservableInt viewModelStateBackgroundColor, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 resets firstLabel's text.
     */
    private boolean onChangeViewModelGameName(android.databinding.ObservableField<java.lang.String> viewModelGameName, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000 reloads thirdAvatar's image.
     */
    private boolean onChangeViewModelVideoIcon(android.databinding.ObservableField<android.net.Uri> viewModelVideoIcon, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. Copying and zeroing the bits under the lock means a change that
     * arrives during the pass sets fresh bits and causes another pass, instead of being cleared
     * unseen. Each block in the first half reads an observable only when its mask matches, then
     * re-registers it against the current model. The second half applies the results to views
     * under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works against a single model.
        GameViewModel viewModel = this.viewModel;
        // These defaults are what the views receive when the model or an observable is null. For
        // example, a null model gives state 0, so the e8d7cf drawables, gray labels and
        // non-clickable rows.
        boolean viewModelHasReport = false;
        int fifthLabelVisibility = 0;
        int secondLabelTextColor = 0;
        String viewModelGameName = null;
        int stateTwoVisibility = 0;
        com.mvvm.binding.command.Command viewModelThirdRowCommand = null;
        boolean viewModelStateOne = false;
        com.mvvm.binding.command.Command viewModelOpenPkImageFirst = null;
        int badgeRowVisibility = 0;
        boolean viewModelStateZero = false;
        int thirdLabelTextColor = 0;
        Uri viewModelVideoIcon = null;
        boolean viewModelHasHighlight = false;
        int fourthLabelTextColor = 0;
        Uri viewModelHighlightIcon = null;
        Uri viewModelWinnerLogo = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> viewModelItemView = null;
        ObservableArrayList<BaseViewModel> viewModelItems = null;
        int itemDividerVisibility = 0;
        int secondDividerVisibility = 0;
        String viewModelStateText = null;
        int viewModelStateTextColor = 0;
        String viewModelTime = null;
        Uri viewModelReportIcon = null;
        boolean viewModelHasVideo = false;
        com.mvvm.binding.command.Command viewModelOpenPkImageAll = null;
        int viewModelStateBackgroundColor = 0;

        // 0x1ffff covers all 17 input bits. The higher bits set below exist only in this local
        // copy and are never written back to mDirtyFlags.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            if ((dirtyFlags & 0x18001L) != 0) {
                ObservableBoolean ViewModelHasHighlight = null;
                if (viewModel != null) {
                    ViewModelHasHighlight = viewModel.hasHighlight;
                }
                // Moves listener slot 0 onto the current model's observable, so a replaced model's
                // field no longer marks this binding dirty.
                updateRegistration(0, ViewModelHasHighlight);
                if (ViewModelHasHighlight != null) {
                    viewModelHasHighlight = ViewModelHasHighlight.get();
                }
                if ((dirtyFlags & 0x18001L) != 0) {
                    if (viewModelHasHighlight) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // HasHighlight shows color_333333, otherwise color_999999. The fourth row is clickable
                // under the same condition further down.
                fourthLabelTextColor = viewModelHasHighlight ?
                        getColorFromResource(fourthLabel, R.color.color_333333) : getColorFromResource(fourthLabel, R.color.color_999999);
            }
            // Commands are read only on invalidate or a new model. They are plain fields with no
            // registration, so the views keep whatever command objects were read at that moment.
            if ((dirtyFlags & 0x18000L) != 0) {
                if (viewModel != null) {
                    viewModelThirdRowCommand = viewModel.openPkImageThird;
                    viewModelOpenPkImageAll = viewModel.openPkImageAll;
                    viewModelOpenPkImageFirst = viewModel.openPkImageFirst;
                }
            }
            // The item list and its view selector share bit 0x2. Only the list is registered, so
            // the selector is re-read with it, with a new model, or on invalidate.
            if (((dirtyFlags & 0x18002L) != 0)) {
                if (viewModel != null) {
                    viewModelItems = viewModel.explains;
                    viewModelItemView = viewModel.explainItemView;
                }
                // Registration uses slot 1 even when the list is null, which detaches the listener
                // from a previous model's list.
                updateRegistration(1, viewModelItems);
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                ObservableInt ViewModelState = null;
                if (viewModel != null) {
                    ViewModelState = viewModel.state;
                }
                updateRegistration(2, ViewModelState);
                int viewModelState = 0;
                if (ViewModelState != null) {
                    viewModelState = ViewModelState.get();
                }
                // Four booleans are derived from one int. With state 2, notTwo is false and two is
                // true, so firstRow and fifthRow show while fifthLabel and badgeRow hide. With
                // state 1, fifthLabel and badgeRow show and both rows hide.
                boolean viewModelStateNotTwo = viewModelState != 2;
                boolean viewModelStateTwo = viewModelState == 2;
                viewModelStateZero = viewModelState == 0;
                viewModelStateOne = viewModelState == 1;
                if ((dirtyFlags & 0x18004L) != 0) {
                    if (viewModelStateNotTwo) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x18004L) != 0) {
                    if (viewModelStateTwo) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                // A state other than 0 sets 0x200000 and 0x8000000000 in the local copy. Those two
                // bits later choose between the ff9300 and e7e7e7 drawables. State 0 sets neither
                // of them.
                if ((dirtyFlags & 0x18004L) != 0) {
                    if (viewModelStateZero) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                // Reached only when state is not 0, so this picks between state 1 and the fallback
                // for stateBackgroundColor.
                if ((dirtyFlags & 0x200000L) != 0) {
                    if (viewModelStateOne) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x18004L) != 0) {
                    if (viewModelStateOne) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x8000000000L) != 0) {
                    if (viewModelStateOne) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // GONE removes a view from layout, so outside state 2 firstRow and fifthRow take
                // no space.
                fifthLabelVisibility = viewModelStateNotTwo ? View.VISIBLE : View.GONE;
                stateTwoVisibility = viewModelStateTwo ? View.VISIBLE : View.GONE;
                badgeRowVisibility = viewModelStateOne ? View.VISIBLE : View.GONE;
            }
            // The color is kept as a raw int and later passed to TextViewBindings.setColor.
            if ((dirtyFlags & 0x18008L) != 0) {
                ObservableInt ViewModelStateTextColor = null;
                if (viewModel != null) {
                    ViewModelStateTextColor = viewModel.stateTextColor;
                }
                updateRegistration(3, ViewModelStateTextColor);
                if (ViewModelStateTextColor != null) {
                    viewModelStateTextColor = ViewModelStateTextColor.get();
                }
            }
            // The Uri is passed to the image adapter as read, null included.
            if ((dirtyFlags & 0x18010L) != 0) {
                ObservableField<Uri> ViewModelWinnerLogo = null;
                if (viewModel != null) {
                    ViewModelWinnerLogo = viewModel.winnerLogo;
                }
                updateRegistration(4, ViewModelWinnerLogo);
                if (ViewModelWinnerLogo != null) {
                    viewModelWinnerLogo = ViewModelWinnerLogo.get();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                ObservableBoolean ViewModelHasReport = null;
                if (viewModel != null) {
                    ViewModelHasReport = viewModel.hasReport;
                }
                updateRegistration(5, ViewModelHasReport);
                if (ViewModelHasReport != null) {
                    viewModelHasReport = ViewModelHasReport.get();
                }
                if ((dirtyFlags & 0x18020L) != 0) {
                    if (viewModelHasReport) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // HasReport shows color_333333, otherwise color_999999. The second row is clickable
                // only while hasReport.
                secondLabelTextColor = viewModelHasReport ? getColorFromResource(secondLabel, R.color.color_333333)
                        : getColorFromResource(secondLabel, R.color.color_999999);
            }
            // isLast feeds only the two divider visibilities computed at the end of this block.
            if ((dirtyFlags & 0x18040L) != 0) {
                ObservableBoolean ViewModelIsLast = null;
                if (viewModel != null) {
                    ViewModelIsLast = viewModel.isLast;
                }
                updateRegistration(6, ViewModelIsLast);
                boolean viewModelIsLast = false;
                if (ViewModelIsLast != null) {
                    viewModelIsLast = ViewModelIsLast.get();
                }
                if ((dirtyFlags & 0x18040L) != 0) {
                    if (viewModelIsLast) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000000L;
                    }
                }
                // When isLast is true, both dividers are hidden. itemDivider collapses (GONE)
                // while secondDivider keeps its space (INVISIBLE). When isLast is false, both are
                // shown.
                itemDividerVisibility = viewModelIsLast ? View.GONE : View.VISIBLE;
                secondDividerVisibility = viewModelIsLast ? View.INVISIBLE : View.VISIBLE;
            }
            // The text is passed on as read, so a null string reaches titleLabel unchanged.
            if ((dirtyFlags & 0x18080L) != 0) {
                ObservableField<String> ViewModelStateText = null;
                if (viewModel != null) {
                    ViewModelStateText = viewModel.stateText;
                }
                updateRegistration(7, ViewModelStateText);
                if (ViewModelStateText != null) {
                    viewModelStateText = ViewModelStateText.get();
                }
            }
            // hasVideo sets both thirdLabel's color here and, later, thirdRow's clickability.
            if (((dirtyFlags & 0x18100L) != 0)) {
                ObservableBoolean ViewModelHasVideo = null;
                if (viewModel != null) {
                    ViewModelHasVideo = viewModel.hasVideo;
                }
                updateRegistration(8, ViewModelHasVideo);
                if (ViewModelHasVideo != null) {
                    viewModelHasVideo = ViewModelHasVideo.get();
                }
                if ((dirtyFlags & 0x18100L) != 0) {
                    if (viewModelHasVideo) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // HasVideo shows color_333333, otherwise color_999999. The third row is clickable only
                // while hasVideo is true.
                thirdLabelTextColor = viewModelHasVideo ?
                        getColorFromResource(thirdLabel, R.color.color_333333) : getColorFromResource(thirdLabel, R.color.color_999999);
            }
            // reportIcon is the image for secondAvatar, the same row whose clickability follows
            // hasReport.
            if (((dirtyFlags & 0x18200L) != 0)) {
                ObservableField<Uri> ViewModelReportIcon = null;
                if (viewModel != null) {
                    ViewModelReportIcon = viewModel.reportIcon;
                }
                updateRegistration(9, ViewModelReportIcon);
                if (ViewModelReportIcon != null) {
                    viewModelReportIcon = ViewModelReportIcon.get();
                }
            }
            // time is the text for subtitleLabel.
            if (((dirtyFlags & 0x18400L) != 0)) {
                ObservableField<String> ViewModelTime = null;
                if (viewModel != null) {
                    ViewModelTime = viewModel.time;
                }
                updateRegistration(10, ViewModelTime);
                if (ViewModelTime != null) {
                    viewModelTime = ViewModelTime.get();
                }
            }
            // highlightIcon is the image for fourthAvatar, the row governed by hasHighlight.
            if (((dirtyFlags & 0x18800L) != 0)) {
                ObservableField<Uri> ViewModelHighlightIcon = null;
                if (viewModel != null) {
                    ViewModelHighlightIcon = viewModel.highlightIcon;
                }
                updateRegistration(11, ViewModelHighlightIcon);
                if (ViewModelHighlightIcon != null) {
                    viewModelHighlightIcon = ViewModelHighlightIcon.get();
                }
            }
            // The color int is converted to a drawable separately for each divider when it is
            // applied.
            if (((dirtyFlags & 0x19000L) != 0)) {
                ObservableInt ViewModelStateBackgroundColor = null;
                if (viewModel != null) {
                    ViewModelStateBackgroundColor = viewModel.stateBackgroundColor;
                }
                updateRegistration(12, ViewModelStateBackgroundColor);
                if (ViewModelStateBackgroundColor != null) {
                    viewModelStateBackgroundColor = ViewModelStateBackgroundColor.get();
                }
            }
            // 0x1a000 is invalidate (0x10000), view model (0x8000) and gameName (0x2000). The other
            // single-field masks are built the same way.
            if (((dirtyFlags & 0x1a000L) != 0)) {
                ObservableField<String> ViewModelGameName = null;
                if (viewModel != null) {
                    ViewModelGameName = viewModel.gameName;
                }
                updateRegistration(13, ViewModelGameName);
                if (ViewModelGameName != null) {
                    viewModelGameName = ViewModelGameName.get();
                }
            }
            // Mask 0x1c000 combines invalidate, model and videoIcon (0x4000).
            if (((dirtyFlags & 0x1c000L) != 0)) {
                ObservableField<Uri> ViewModelVideoIcon = null;
                if (viewModel != null) {
                    ViewModelVideoIcon = viewModel.videoIcon;
                }
                updateRegistration(14, ViewModelVideoIcon);
                if (ViewModelVideoIcon != null) {
                    viewModelVideoIcon = ViewModelVideoIcon.get();
                }
            }
        }
        // state 0 uses the e8d7cf backgrounds, state 1 the ff9300 ones, anything else e7e7e7
        Drawable badgeViewBackground = null;
        // Reached only for non-zero states. State 1 selects circle_ff9300, and any other non-zero
        // value selects circle_e7e7e7.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (viewModelStateOne) {
                badgeViewBackground = getDrawableFromResource(badgeView, R.drawable.circle_ff9300);
            } else {
                badgeViewBackground = getDrawableFromResource(badgeView, R.drawable.circle_e7e7e7);
            }
        }
        Drawable titleLabelBackground = null;
        // The same split for titleLabel's rectangle drawable, keyed by the second non-zero bit.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            if (viewModelStateOne) {
                titleLabelBackground = getDrawableFromResource(titleLabel, R.drawable.rectangle_ff9300);
            } else {
                titleLabelBackground = getDrawableFromResource(titleLabel, R.drawable.rectangle_e7e7e7);
            }
        }
        // For state 0, neither derived bit is set, so the drawables are assigned here instead.
        // Exactly one path assigns each drawable, so the order of these blocks does not change the
        // result.
        if ((dirtyFlags & 0x18004L) != 0) {
            if (viewModelStateZero) {
                badgeViewBackground = getDrawableFromResource(badgeView, R.drawable.circle_e8d7cf);
            }
            if (viewModelStateZero) {
                titleLabelBackground = getDrawableFromResource(titleLabel, R.drawable.rectangle_e8d7cf);
            }
        } else {
            titleLabelBackground = null;
            badgeViewBackground = null;
        }
        // firstLabel shows gameName. Mask 0x1a000 also refreshes it for a new model or on
        // invalidate.
        if ((dirtyFlags & 0x1a000L) != 0) {
            TextViewBindingAdapter.setText(this.firstLabel, viewModelGameName);
        }
        // Every state-derived value is applied together, so one state change updates four
        // visibilities and both backgrounds in the same pass.
        if ((dirtyFlags & 0x18004L) != 0) {
            this.firstRow.setVisibility(stateTwoVisibility);
            this.fifthLabel.setVisibility(fifthLabelVisibility);
            this.fifthRow.setVisibility(stateTwoVisibility);
            ViewBindingAdapter.setBackground(this.titleLabel, titleLabelBackground);
            ViewBindingAdapter.setBackground(badgeView, badgeViewBackground);
            badgeRow.setVisibility(badgeRowVisibility);
        }
        // secondRow's clickable flag follows hasReport and is set here, before the click commands
        // below in the same pass.
        if ((dirtyFlags & 0x18020L) != 0) {
            // The row is clickable only while hasReport, so a disabled-looking label cannot be
            // tapped.
            this.secondRow.setClickable(viewModelHasReport);
            this.secondLabel.setTextColor(secondLabelTextColor);
        }
        // secondRow and bottomPanel both receive openPkImageFirst, so either view runs the same
        // command.
        if ((dirtyFlags & 0x18000L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.secondRow, viewModelOpenPkImageFirst);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.thirdRow, viewModelThirdRowCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.fourthRow, viewModelOpenPkImageAll);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(bottomPanel, viewModelOpenPkImageFirst);
        }
        // secondAvatar shows reportIcon, matching the hasReport rules for its row.
        if ((dirtyFlags & 0x18200L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.secondAvatar, viewModelReportIcon);
        }
        // hasVideo governs thirdRow in the same way hasReport governs secondRow: clickable flag
        // and label color together.
        if ((dirtyFlags & 0x18100L) != 0) {
            this.thirdRow.setClickable(viewModelHasVideo);
            this.thirdLabel.setTextColor(thirdLabelTextColor);
        }
        // thirdAvatar shows videoIcon.
        if ((dirtyFlags & 0x1c000L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.thirdAvatar, viewModelVideoIcon);
        }
        // fourthRow follows hasHighlight for both clickability and label color.
        if ((dirtyFlags & 0x18001L) != 0) {
            this.fourthRow.setClickable(viewModelHasHighlight);
            this.fourthLabel.setTextColor(fourthLabelTextColor);
        }
        // fourthAvatar shows highlightIcon.
        if ((dirtyFlags & 0x18800L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.fourthAvatar, viewModelHighlightIcon);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            // The single stateBackgroundColor value goes to all four divider views.
            ViewBindingAdapter.setBackground(this.fourthDivider, android.databinding.adapters.Converters.convertColorToDrawable(viewModelStateBackgroundColor));
            ViewBindingAdapter.setBackground(itemDivider, android.databinding.adapters.Converters.convertColorToDrawable(viewModelStateBackgroundColor));
            ViewBindingAdapter.setBackground(firstDivider, android.databinding.adapters.Converters.convertColorToDrawable(viewModelStateBackgroundColor));
            ViewBindingAdapter.setBackground(secondDivider, android.databinding.adapters.Converters.convertColorToDrawable(viewModelStateBackgroundColor));
        }
        // fifthAvatar shows winnerLogo, and fifthRow's visibility comes from state.
        if ((dirtyFlags & 0x18010L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(fifthAvatar, viewModelWinnerLogo);
        }
        // Uses the list and selector read in the 0x18002 block. With a null model, both arguments
        // are null.
        if ((dirtyFlags & 0x18002L) != 0) {
            LinearLayoutBinder.bindItems(itemList, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemView), viewModelItems);
        }
        // Both visibilities are recomputed from isLast together, so the two dividers never
        // disagree about which case applies.
        if ((dirtyFlags & 0x18040L) != 0) {
            itemDivider.setVisibility(itemDividerVisibility);
            secondDivider.setVisibility(secondDividerVisibility);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            // titleLabel is driven by three groups: text from title, background from state and a
            // call with stateTextColor below. Each is applied under its own mask.
            TextViewBindingAdapter.setText(this.titleLabel, viewModelStateText);
        }
        // The color is applied after the text in the same pass. Each step runs only when its own
        // mask is set.
        if ((dirtyFlags & 0x18008L) != 0) {
            TextViewBindings.setColor(this.titleLabel, viewModelStateTextColor);
        }
        // subtitleLabel receives time as read, null included.
        if ((dirtyFlags & 0x18400L) != 0) {
            TextViewBindingAdapter.setText(subtitleLabel, viewModelTime);
        }
    }
}
