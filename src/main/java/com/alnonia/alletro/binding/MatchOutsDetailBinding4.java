/*
 * Binds a MatchItemViewModel to a match row: texts, two images, a horizontal figure list, a click
 * command on the header, visibility and background driven by state, alpha on two columns and the
 * outs text, and a flip animation on the chart layout. setViewModel and invalidateAll set high
 * dirty bits, and each of the 16 observables read here sets its own low bit through onFieldChange.
 * executeBindings takes and clears those bits under the lock, re-reads only the values whose bits
 * are set, re-registers their listeners, and then pushes them to the views in a second phase. With
 * a null view model every read keeps its default, so texts become null and the state-driven views
 * become GONE.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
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
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.binding.ItemViewBindings;
import com.alnonia.alletro.viewmodel.detail.FigureViewModel;
import com.alnonia.alletro.viewmodel.detail.MatchItemViewModel;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class MatchOutsDetailBinding4
        extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sBindingsHolder = null;

    private static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        // v_center has no binding expression, so it is found by id and placed in slot 18, just
        // after the 18 tagged views in slots 0 to 17.
        sViewIds.put(R.id.v_center, 18);
    }

    // views
    private final LinearLayout rootLayout;
    private final RelativeLayout headerLayout;
    private final TextView titleText;
    private final RecyclerView recyclerView;
    private final SimpleDraweeView imageView;
    private final LinearLayout leftColumn;
    private final TextView leftText;
    private final TextView rightText;
    private final TextView outsText;
    private final RelativeLayout itemLayout;
    private final LinearLayout detailContainer;
    private final TextView statusText;
    private final LinearLayout firstColumn;
    private final LinearLayout secondColumn;
    public final RelativeLayout chartLayout;
    private final LinearLayout rightColumn;
    private final TextView rightTitleText;
    public final SimpleDraweeView chartImage;
    public final View centerView;
    // variables
    private MatchItemViewModel viewModel;

    public MatchOutsDetailBinding4(DataBindingComponent bindingComponent, View root) {
        // 16 is the number of observable slots, matching localFieldId 0 to 15 in onFieldChange and
        // in the updateRegistration calls.
        super(bindingComponent, root, 16);
        // 19 slots: 18 tagged views plus centerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sBindingsHolder, sViewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[11];
        this.recyclerView.setTag(null);
        this.imageView = (SimpleDraweeView) bindings[13];
        this.imageView.setTag(null);
        this.leftColumn = (LinearLayout) bindings[14];
        this.leftColumn.setTag(null);
        this.leftText = (TextView) bindings[15];
        this.leftText.setTag(null);
        this.rightText = (TextView) bindings[16];
        this.rightText.setTag(null);
        this.outsText = (TextView) bindings[17];
        this.outsText.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[2];
        this.itemLayout.setTag(null);
        this.detailContainer = (LinearLayout) bindings[3];
        this.detailContainer.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.firstColumn = (LinearLayout) bindings[5];
        this.firstColumn.setTag(null);
        this.secondColumn = (LinearLayout) bindings[6];
        this.secondColumn.setTag(null);
        this.chartLayout = (RelativeLayout) bindings[12];
        this.chartLayout.setTag(null);
        this.chartImage = (SimpleDraweeView) bindings[7];
        this.chartImage.setTag(null);
        this.rightColumn = (LinearLayout) bindings[8];
        this.rightColumn.setTag(null);
        this.rightTitleText = (TextView) bindings[9];
        this.rightTitleText.setTag(null);
        // centerView is located by id rather than by a binding tag, so its tag is not cleared like
        // the others.
        this.centerView = (View) bindings[18];
        setRootTag(root);
        // Schedules the first pass; invalidateAll replaces the all-ones starting flags with the
        // single full-refresh bit.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x20000 alone is enough because every mask tested in
            // executeBindings contains it, and it is the only bit that sets the layout manager.
            dirtyFlags = 0x20000;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 30, the same id that setViewModel announces, is accepted; any other id returns
        // false, telling the caller that the variable does not belong to this layout.
        if (30 == variableId) {
            setViewModel((MatchItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MatchItemViewModel viewModel) {
        // The field is written outside the lock, and only the dirty bit is guarded;
        // executeBindings reads the field after taking the bits.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10000 is in every mask except the layout-manager one. A new view model
            // therefore refreshes every view value and re-registers every observable, which moves
            // the listeners off the old model's fields.
            dirtyFlags |= 0x10000;
        }
        notifyPropertyChanged(30);
        // Schedules executeBindings instead of running it now, so several setters called in a row
        // produce one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Each handler
        // turns a change into the dirty bit 1 << slot: slot 3 (state) sets 0x8, and slot 15
        // (running) sets 0x8000.
        switch (localFieldId) {
            case 0:
                return onChangeRepeatCount((ObservableInt) object, fieldId);
            case 1:
                return onChangeFigures((android.databinding.ObservableList<FigureViewModel>) object, fieldId);
            case 2:
                return onChangeEndValues((ObservableField) object, fieldId);
            case 3:
                return onChangeState((ObservableInt) object, fieldId);
            case 4:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeWinnerLogo((ObservableField<Uri>) object, fieldId);
            case 6:
                return onChangeFrontAlpha((ObservableFloat) object, fieldId);
            case 7:
                return onChangeBackAlpha((ObservableFloat) object, fieldId);
            case 8:
                return onChangePropertyNames((ObservableField) object, fieldId);
            case 9:
                return onChangeStartValues((ObservableField) object, fieldId);
            case 10:
                return onChangeMatchPic((ObservableField<Uri>) object, fieldId);
            case 11:
                return onChangeMatchEndDay((ObservableField<String>) object, fieldId);
            case 12:
                return onChangeWinShow((ObservableInt) object, fieldId);
            case 13:
                return onChangeMatchTime((ObservableField<String>) object, fieldId);
            case 14:
                return onChangeDesc((ObservableField<String>) object, fieldId);
            case 15:
                return onChangeRunning((ObservableBoolean) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }

    private boolean onChangeRepeatCount(ObservableInt RepeatCount, int fieldId) {
        // Reacts only when the whole value is reported changed (BR._all), which is how these
        // single-value observables signal a new value; any other field id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFigures(android.databinding.ObservableList<FigureViewModel> Figures, int fieldId) {
        // Slot 1; bit 0x2 resets the recycler adapter with the current list and item selector.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEndValues(ObservableField EndValues, int fieldId) {
        // Slot 2; end values feed the flip animation, so this bit re-reads all five animation
        // observables together.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeState(ObservableInt State, int fieldId) {
        // Slot 3; bit 0x8 reruns the state block, which sets the background and three visibilities
        // at once.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // Slot 4; the title reaches two text views, leftText and rightTitleText.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWinnerLogo(ObservableField<Uri> WinnerLogo, int fieldId) {
        // Slot 5; bit 0x20 reloads only the image of chartImage, not its visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFrontAlpha(ObservableFloat FrontAlpha, int fieldId) {
        // Slot 6; front alpha applies to outsText only.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBackAlpha(ObservableFloat BackAlpha, int fieldId) {
        // Slot 7; back alpha reapplies to the two outer columns only and does not re-read front
        // alpha.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropertyNames(ObservableField PropertyNames, int fieldId) {
        // Slot 8; property names are one of the five inputs to setFlipAnimation.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStartValues(ObservableField StartValues, int fieldId) {
        // Slot 9; start values are read with the other animation inputs under mask 0x38305.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMatchPic(ObservableField<Uri> MatchPic, int fieldId) {
        // Slot 10; the match picture is loaded into imageView.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMatchEndDay(ObservableField<String> MatchEndDay, int fieldId) {
        // Slot 11; the end-day text goes to statusText.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWinShow(ObservableInt WinShow, int fieldId) {
        // Slot 12; winShow controls only the visibility of chartImage.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMatchTime(ObservableField<String> MatchTime, int fieldId) {
        // Slot 13; match time goes to both titleText and rightText.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDesc(ObservableField<String> Desc, int fieldId) {
        // Slot 14; desc supplies the text of outsText, whose alpha comes from slot 6.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRunning(ObservableBoolean Running, int fieldId) {
        // Slot 15; a change in running re-sends every animation input, not just the flag.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8000;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear the flags under the lock, so changes that arrive while the views are
        // being updated set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every local starts at its default (0, null or false), and that default is what reaches
        // the views when the view model or one of its observables is null.
        int viewModelRepeatCount = 0;
        MatchItemViewModel viewModel = this.viewModel;
        android.databinding.ObservableList<FigureViewModel> viewModelFigures = null;
        ObservableInt stateObservable = null;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        ObservableField<Uri> viewModelWinnerLogo = null;
        Uri viewModelWinnerLogoGet = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<FigureViewModel> viewModelFigureBinding = null;
        ObservableField<Uri> viewModelMatchPic = null;
        Uri viewModelMatchPicGet = null;
        ObservableField<String> viewModelMatchEndDay = null;
        String viewModelMatchEndDayGet = null;
        int viewModelStateInt1 = 0;
        ObservableFloat viewModelAlphaBackAlpha = null;
        float viewModelAlphaBackAlphaGet = 0;
        ObservableField<String> viewModelMatchTime = null;
        String viewModelMatchTimeGet = null;
        ObservableField<String> viewModelDesc = null;
        String viewModelDescGet = null;
        MatchItemViewModel.FlipAnimation viewModelAnimation = null;
        ObservableInt viewModelAnimationRepeatCount = null;
        ObservableField<String[]> viewModelAnimationPropertyNames = null;
        ObservableField<float[]> viewModelAnimationEndValues = null;
        ObservableField<float[]> viewModelAnimationStartValues = null;
        ObservableBoolean viewModelAnimationRunning = null;
        String[] viewModelAnimationPropertyNamesGet = null;
        float[] viewModelAnimationEndValuesGet = null;
        float[] viewModelAnimationStartValuesGet = null;
        Drawable viewModelItemLayoutItemLayoutDrawablePencentageValDrawable = null;
        int viewModelStateInt1RectangleTransparentDetailContainerC = 0;
        int detailContainerAndroidVisibilityView = 0;
        ObservableFloat viewModelAlphaFrontAlpha = null;
        float viewModelAlphaFrontAlphaFloat = 0;
        boolean viewModelAnimationRunningGet = false;
        ObservableInt viewModelWinShow = null;
        int viewModelWinShowVisibility = 0;
        Command viewModelFlipCommand = null;
        Command viewModelOpenMatchCommand = null;
        MatchItemViewModel.AlphaState viewModelAlpha = null;

        // 0x3ffff covers all eighteen bits in use (sixteen field bits plus 0x10000 and 0x20000).
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // 0x30002 means view model set (0x10000), full refresh (0x20000) or figures list
            // changed (0x2). Each later mask pairs the same two high bits with one field bit.
            if ((dirtyFlags & 0x30002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.figures
                    viewModelFigures = viewModel.figures;
                    // read viewModel.figureBinding
                    viewModelFigureBinding = viewModel.figureBinding;
                }
                // Registers slot 1 on the current list, or drops the registration when the list is
                // null, so later list changes come back through onFieldChange.
                updateRegistration(1, viewModelFigures);
            }


            // State 1 shows detailContainer, 2 shows firstColumn, and 3 shows secondColumn and a
            // transparent background; every view not chosen is GONE. For state 3, detailContainer
            // and firstColumn are GONE, secondColumn is VISIBLE and the background is
            // rectangle_transparent. For 0 or a null state, all three are GONE and the background
            // is rectangle_match_list_item_bg.
            if ((dirtyFlags & 0x30008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    stateObservable = viewModel.state;
                }
                updateRegistration(3, stateObservable);


                // A null state reads as 0, which matches none of 1, 2 or 3.
                int stateObservableGet = 0;
                if (stateObservable != null) {
                    // read viewModel.state.get()
                    stateObservableGet = stateObservable.get();
                }

                // read viewModel.state == 2
                boolean stateObservableGetIs2boolean01 = (stateObservableGet) == (2);
                // read viewModel.state == 3
                boolean stateObservableGetIs3boolean02 = (stateObservableGet) == (3);
                // read viewModel.state == 1
                boolean stateObservableGetIs1boolean03 = (stateObservableGet) == (1);
                if ((dirtyFlags & 0x30008L) != 0) {
                    if (stateObservableGetIs2boolean01) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x30008L) != 0) {
                    if (stateObservableGetIs3boolean02) {
                        dirtyFlags |= 0x200000L | 0x800000L;
                    } else {
                        dirtyFlags |= 0x100000L | 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x30008L) != 0) {
                    if (stateObservableGetIs1boolean03) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x30008L) != 0) {
                    if (stateObservableGetIs2boolean01) {
                        // read viewModel.state == 2 ? View.VISIBLE : View.GONE
                        viewModelStateInt1 = View.VISIBLE;
                    } else {
                        // read viewModel.state == 2 ? View.VISIBLE : View.GONE
                        viewModelStateInt1 = View.GONE;
                    }
                }
                if ((dirtyFlags & 0x30008L) != 0) {
                    if (stateObservableGetIs3boolean02) {
                        // read viewModel.state == 3 ? View.VISIBLE : View.GONE
                        viewModelStateInt1RectangleTransparentDetailContainerC = View.VISIBLE;
                    } else {
                        // read viewModel.state == 3 ? View.VISIBLE : View.GONE
                        viewModelStateInt1RectangleTransparentDetailContainerC = View.GONE;
                    }
                }
                if ((dirtyFlags & 0x30008L) != 0) {
                    if (stateObservableGetIs1boolean03) {
                        // read viewModel.state == 1 ? View.VISIBLE : View.GONE
                        detailContainerAndroidVisibilityView = View.VISIBLE;
                    } else {
                        // read viewModel.state == 1 ? View.VISIBLE : View.GONE
                        detailContainerAndroidVisibilityView = View.GONE;
                    }
                }
                // The background drawable is fetched from resources on each state pass, and only
                // state 3 gets the transparent one.
                if ((dirtyFlags & 0x30008L) != 0) {
                    if (stateObservableGetIs3boolean02) {
                        viewModelItemLayoutItemLayoutDrawablePencentageValDrawable = getDrawableFromResource(itemLayout, R.drawable.rectangle_transparent);
                    } else {
                        viewModelItemLayoutItemLayoutDrawablePencentageValDrawable = getDrawableFromResource(itemLayout, R.drawable.rectangle_match_list_item_bg);
                    }
                }
            }


            if ((dirtyFlags & 0x30010L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                // Registration comes before the read, so a later change to this field reaches
                // onFieldChange as slot 4.
                updateRegistration(4, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }


            if ((dirtyFlags & 0x30020L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.winnerLogo
                        viewModelWinnerLogo = viewModel.winnerLogo;
                    }
                updateRegistration(5, viewModelWinnerLogo);
                if (viewModelWinnerLogo != null) {
                    // read viewModel.winnerLogo.get()
                    viewModelWinnerLogoGet = viewModelWinnerLogo.get();
                }
            }
            // openMatchCommand is a plain field with no listener, so a new command is picked up
            // only when the view model is set again or everything is invalidated.
            if ((dirtyFlags & 0x30000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.openMatchCommand
                    viewModelOpenMatchCommand = viewModel.openMatchCommand;
                }
            }


            if ((dirtyFlags & 0x30400L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.matchPic
                        viewModelMatchPic = viewModel.matchPic;
                    }
                // Slot 10 follows the current matchPic; a null field unregisters it, and the image
                // gets a null Uri.
                updateRegistration(10, viewModelMatchPic);
                if (viewModelMatchPic != null) {
                    // read viewModel.matchPic.get()
                    viewModelMatchPicGet = viewModelMatchPic.get();
                }
            }


            if ((dirtyFlags & 0x30800L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.matchEndDay
                        viewModelMatchEndDay = viewModel.matchEndDay;
                    }
                updateRegistration(11, viewModelMatchEndDay);
                if (viewModelMatchEndDay != null) {
                    // read viewModel.matchEndDay.get()
                    viewModelMatchEndDayGet = viewModelMatchEndDay.get();
                }
            }


            if ((dirtyFlags & 0x31000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.winShow
                        viewModelWinShow = viewModel.winShow;
                    }
                updateRegistration(12, viewModelWinShow);


                // winShow equal to 1 gives VISIBLE, and anything else, including a null field,
                // gives INVISIBLE, which hides chartImage but keeps its space in the layout.
                int viewModelWinShowGet = 0;
                if (viewModelWinShow != null) {
                    // read viewModel.winShow.get()
                    viewModelWinShowGet = viewModelWinShow.get();
                }

                // read viewModel.winShow.get() == 1
                boolean viewModelWinShowGetboolean = (viewModelWinShowGet) == (1);
                if ((dirtyFlags & 0x31000L) != 0) {
                    if (viewModelWinShowGetboolean) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x31000L) != 0) {
                    if (viewModelWinShowGetboolean) {
                        // read viewModel.winShow.get() == 1 ? View.VISIBLE : View.INVISIBLE
                        viewModelWinShowVisibility = View.VISIBLE;
                    } else {
                        // read viewModel.winShow.get() == 1 ? View.VISIBLE : View.INVISIBLE
                        viewModelWinShowVisibility = View.INVISIBLE;
                    }
                }
            }
            // viewModel.alpha is read here and again in the front-alpha block, because either
            // block can run without the other.
            if ((dirtyFlags & 0x30080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.alpha
                    viewModelAlpha = viewModel.alpha;
                }

                // A null alpha object leaves back alpha at 0, which makes both columns fully
                // transparent once it is applied.
                if (viewModelAlpha != null) {
                    // read viewModel.alpha.backAlpha
                    viewModelAlphaBackAlpha = viewModelAlpha.backAlpha;
                }
                updateRegistration(7, viewModelAlphaBackAlpha);
                if (viewModelAlphaBackAlpha != null) {
                    // read viewModel.alpha.backAlpha.get()
                    viewModelAlphaBackAlphaGet = viewModelAlphaBackAlpha.get();
                }
            }


            if ((dirtyFlags & 0x32000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.matchTime
                        viewModelMatchTime = viewModel.matchTime;
                    }
                updateRegistration(13, viewModelMatchTime);
                if (viewModelMatchTime != null) {
                    // read viewModel.matchTime.get()
                    viewModelMatchTimeGet = viewModelMatchTime.get();
                }
            }


            if ((dirtyFlags & 0x34000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.desc
                        viewModelDesc = viewModel.desc;
                    }
                updateRegistration(14, viewModelDesc);
                if (viewModelDesc != null) {
                    // read viewModel.desc.get()
                    viewModelDescGet = viewModelDesc.get();
                }
            }
            // Mask 0x30040 rereads only front alpha, for outsText.
            if ((dirtyFlags & 0x30040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.alpha
                    viewModelAlpha = viewModel.alpha;
                }

                if (viewModelAlpha != null) {
                    // read viewModel.alpha.frontAlpha
                    viewModelAlphaFrontAlpha = viewModelAlpha.frontAlpha;
                }
                updateRegistration(6, viewModelAlphaFrontAlpha);
                if (viewModelAlphaFrontAlpha != null) {
                    // read viewModel.alpha.frontAlpha.get()
                    viewModelAlphaFrontAlphaFloat = viewModelAlphaFrontAlpha.get();
                }
            }
            // 0x38305 is running 0x8000, start values 0x200, property names 0x100, end values 0x4
            // and repeat count 0x1, plus the two high bits. All five inputs and flipCommand are
            // re-read together because they feed one call.
            if ((dirtyFlags & 0x38305L) != 0) {
                if (viewModel != null) {
                    // read viewModel.flipCommand
                    viewModelFlipCommand = viewModel.flipCommand;
                    // read viewModel.animation
                    viewModelAnimation = viewModel.animation;
                }

                if (viewModelAnimation != null) {
                    // read viewModel.animation.repeatCount
                    viewModelAnimationRepeatCount = viewModelAnimation.repeatCount;
                    // read viewModel.animation.endValues
                    viewModelAnimationEndValues = viewModelAnimation.endValues;
                    // read viewModel.animation.propertyNames
                    viewModelAnimationPropertyNames = viewModelAnimation.propertyNames;
                    // read viewModel.animation.startValues
                    viewModelAnimationStartValues = viewModelAnimation.startValues;
                    // read viewModel.animation.running
                    viewModelAnimationRunning = viewModelAnimation.running;
                }
                // The five animation observables go into their own slots (0, 2, 8, 9 and 15); a
                // null animation unregisters all of them.
                updateRegistration(0, viewModelAnimationRepeatCount);
                updateRegistration(2, viewModelAnimationEndValues);
                updateRegistration(8, viewModelAnimationPropertyNames);
                updateRegistration(9, viewModelAnimationStartValues);
                updateRegistration(15, viewModelAnimationRunning);

                // Each value falls back to its default when its observable is null: repeat count
                // 0, arrays null, running false.
                if (viewModelAnimationRepeatCount != null) {
                    viewModelRepeatCount = viewModelAnimationRepeatCount.get();
                }
                if (viewModelAnimationEndValues != null) {
                    viewModelAnimationEndValuesGet = viewModelAnimationEndValues.get();
                }
                if (viewModelAnimationPropertyNames != null) {
                    viewModelAnimationPropertyNamesGet = viewModelAnimationPropertyNames.get();
                }
                if (viewModelAnimationStartValues != null) {
                    viewModelAnimationStartValuesGet = viewModelAnimationStartValues.get();
                }
                if (viewModelAnimationRunning != null) {
                    viewModelAnimationRunningGet = viewModelAnimationRunning.get();
                }
            }
        }
        // Second phase: each view setter runs only under the same mask that read its value, so
        // views whose inputs did not change keep their current state.
        if ((dirtyFlags & 0x30000L) != 0) {

            // The whole header reacts to clicks with the open-match command, which may be null
            // when no view model is set.
            ViewBindingAdapters.setClickCommand(this.headerLayout, viewModelOpenMatchCommand);
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelMatchTimeGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, viewModelMatchTimeGet);
        }
        // Only the full-refresh bit sets the layout manager, so a horizontal linear manager is
        // created once per invalidateAll and not for each new view model.
        if ((dirtyFlags & 0x20000L) != 0) {

            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(android.support.v7.widget.LinearLayoutManager.HORIZONTAL, false));
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            // The adapter is reset whenever the list or the item selector may have changed; the
            // null arguments leave the adapter factory, item ids and view-holder factory
            // unspecified.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelFigureBinding), viewModelFigures, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            DraweeBindingAdapters.setImageUri(this.imageView, viewModelMatchPicGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            // View.setAlpha exists from API 11, so on older platforms the alpha values are
            // skipped.
            if (getBuildSdkInt() >= 11) {

                this.leftColumn.setAlpha(viewModelAlphaBackAlphaGet);
                this.rightColumn.setAlpha(viewModelAlphaBackAlphaGet);
            }
        }
        if ((dirtyFlags & 0x30010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, viewModelTitleGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightTitleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            // Same API 11 guard as above; the text of outsText is still set below under its own
            // mask.
            if (getBuildSdkInt() >= 11) {

                this.outsText.setAlpha(viewModelAlphaFrontAlphaFloat);
            }
        }
        if ((dirtyFlags & 0x34000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.outsText, viewModelDescGet);
        }
        // The four state results are applied together because they were computed in one block from
        // a single state value.
        if ((dirtyFlags & 0x30008L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.itemLayout, viewModelItemLayoutItemLayoutDrawablePencentageValDrawable);
            this.detailContainer.setVisibility(detailContainerAndroidVisibilityView);
            this.firstColumn.setVisibility(viewModelStateInt1);
            this.secondColumn.setVisibility(viewModelStateInt1RectangleTransparentDetailContainerC);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelMatchEndDayGet);
        }
        if ((dirtyFlags & 0x38305L) != 0) {

            // setFlipAnimation receives every animation input and the flip command in one call, so
            // a change to any of them re-sends all of them.
            ItemViewBindings.setFlipAnimation(this.chartLayout, viewModelAnimationPropertyNamesGet, viewModelRepeatCount, viewModelAnimationStartValuesGet, viewModelAnimationEndValuesGet, viewModelFlipCommand, viewModelAnimationRunningGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            // chartImage takes its visibility from winShow here and its image from winnerLogo
            // below, under separate masks.
            this.chartImage.setVisibility(viewModelWinShowVisibility);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            DraweeBindingAdapters.setImageUri(this.chartImage, viewModelWinnerLogoGet);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
