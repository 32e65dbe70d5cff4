/*
 * Binds a MatchItemViewModel to one match-list item: a cover image, several texts, state-driven
 * layouts and background, a winner banner, a horizontal RecyclerView of figures, and a flip
 * animation on the center container. Each observable the item reads is registered under its own
 * local id, 0 to 15, and a change to it sets one bit in mDirtyFlags. Bit 0x10000 marks a new view
 * model and 0x20000 a full refresh. executeBindings copies and clears the bits, rereads and
 * re-registers only the observables whose masks match, then writes only the affected views. Every
 * view-update mask includes 0x20000, and all but the layout-manager mask include 0x10000.
 */
package com.alnonia.alletro.binding;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.detail.MatchItemViewModel;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class MatchListBinding extends android.databinding.ViewDataBinding  {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps v_center to slot 15, which mapBindings fills by view id instead of by binding tag.
     * centerView is the only view below that gets no setTag(null).
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_center, 15);
    }
    // views
    public final android.widget.RelativeLayout centerContainer;
    public final android.view.View centerView;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.RelativeLayout mainContainer;
    private final com.facebook.drawee.view.SimpleDraweeView coverImage;
    private final android.widget.TextView titleText;
    private final android.widget.LinearLayout infoLayout;
    private final android.widget.TextView infoText;
    private final android.widget.TextView subtitleText;
    private final android.widget.RelativeLayout itemContainer;
    private final android.widget.LinearLayout statusLayout;
    private final android.widget.TextView statusText;
    private final android.widget.LinearLayout leftLayout;
    private final android.widget.LinearLayout rightLayout;
    private final com.facebook.drawee.view.SimpleDraweeView bannerImage;
    private final android.support.v7.widget.RecyclerView recyclerView;

    // variables
    private MatchItemViewModel viewModel;

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x20000 before the
     * first binding pass.
     */
    private long mDirtyFlags = -1L;

    public MatchListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The third argument reserves 16 local observable ids, matching cases 0 to 15 in
        // onFieldChange.
        super(bindingComponent, root, 16);
        // mapBindings fills 16 view slots, with slot 0 the root layout. The index used for each
        // cast below must match the layout, or the cast fails or binds the wrong view.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.centerContainer = (android.widget.RelativeLayout) bindings[9];
        this.centerContainer.setTag(null);
        this.centerView = (android.view.View) bindings[15];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mainContainer = (android.widget.RelativeLayout) bindings[1];
        this.mainContainer.setTag(null);
        this.coverImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[10];
        this.coverImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[11];
        this.titleText.setTag(null);
        this.infoLayout = (android.widget.LinearLayout) bindings[12];
        this.infoLayout.setTag(null);
        this.infoText = (android.widget.TextView) bindings[13];
        this.infoText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[14];
        this.subtitleText.setTag(null);
        this.itemContainer = (android.widget.RelativeLayout) bindings[2];
        this.itemContainer.setTag(null);
        this.statusLayout = (android.widget.LinearLayout) bindings[3];
        this.statusLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        this.leftLayout = (android.widget.LinearLayout) bindings[5];
        this.leftLayout.setTag(null);
        this.rightLayout = (android.widget.LinearLayout) bindings[6];
        this.rightLayout.setTag(null);
        this.bannerImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[7];
        this.bannerImage.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[8];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The first pass sets the RecyclerView layout manager and runs every other view write,
        // because 0x20000 is in every mask.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x20000 alone passes every view-update mask and
                // the 0x3ffff gate.
                mDirtyFlags = 0x20000L;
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
        // Only variable id 30 is accepted. Any other id returns false, so the caller can tell it
        // was not handled.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.detail.MatchItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.detail.MatchItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10000 is in every view mask except the layout-manager one. A new view model
            // therefore rereads every field and re-registers every observable under its id.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case must match the local id given to updateRegistration in executeBindings. Id 2
        // is registered with animation.endValues and id 0 with animation.repeatCount.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelItems((android.databinding.ObservableList) object, fieldId);
            case 2 :
                return onChangeViewModelAnimationEndValues((android.databinding.ObservableField<float[]>) object, fieldId);
            case 3 :
                return onChangeViewModelState((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelWinnerLogo((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 6 :
                return onChangeViewModelAlphaFrontAlpha((android.databinding.ObservableFloat) object, fieldId);
            case 7 :
                return onChangeViewModelAlphaBackAlpha((android.databinding.ObservableFloat) object, fieldId);
            case 8 :
                return onChangeViewModelAnimationPropertyNames((android.databinding.ObservableField<java.lang.String[]>) object, fieldId);
            case 9 :
                return onChangeViewModelAnimationStartValues((android.databinding.ObservableField<float[]>) object, fieldId);
            case 10 :
                return onChangeViewModelMatchPic((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 11 :
                return onChangeViewModelMatchEndDay((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelWinShow((android.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelDesc((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelMatchTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelAnimationRunning((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCount(android.databinding.ObservableInt ViewModelCount, int fieldId) {
        // A set on an observable wrapper is reported as BR._all. Any other field id is ignored and
        // returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds mask 0x30002, which reinstalls the RecyclerView adapter with the current
     * figures list and item selector.
     */
    private boolean onChangeViewModelItems(android.databinding.ObservableList ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * End values share the flip-animation mask 0x38305 with repeatCount, start values, property
     * names and running. A change to any one of them reruns the whole setFlipAnimation call.
     */
    private boolean onChangeViewModelAnimationEndValues(android.databinding.ObservableField<float[]> viewModelAnimationEndValues, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds mask 0x30008, which rewrites the itemContainer background and the visibility
     * of statusLayout, leftLayout and rightLayout together.
     */
    private boolean onChangeViewModelState(android.databinding.ObservableInt ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds mask 0x30010, and the title value is written to infoText.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds only the banner image URI. The banner's visibility is driven separately by
     * winShow (bit 0x1000), so either can change alone.
     */
    private boolean onChangeViewModelWinnerLogo(android.databinding.ObservableField<android.net.Uri> ViewModelWinnerLogo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the alpha of titleText, and the back alpha (bit 0x80) drives infoLayout.
     * Both share the outer read mask 0x300c0.
     */
    private boolean onChangeViewModelAlphaFrontAlpha(android.databinding.ObservableFloat ViewModelAlphaFrontAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlphaBackAlpha(android.databinding.ObservableFloat ViewModelAlphaBackAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnimationPropertyNames(android.databinding.ObservableField<java.lang.String[]> ViewModelAnimationPropertyNames, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnimationStartValues(android.databinding.ObservableField<float[]> ViewModelAnimationStartValues, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 feeds mask 0x30400, which loads the cover image URI into coverImage.
     */
    private boolean onChangeViewModelMatchPic(android.databinding.ObservableField<android.net.Uri> ViewModelMatchPic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 feeds mask 0x30800, which writes the end-day text into statusText.
     */
    private boolean onChangeViewModelMatchEndDay(android.databinding.ObservableField<java.lang.String> ViewModelMatchEndDay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWinShow(android.databinding.ObservableInt ViewModelWinShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 feeds mask 0x32000, and desc is written to titleText.
     */
    private boolean onChangeViewModelDesc(android.databinding.ObservableField<java.lang.String> ViewModelDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 feeds mask 0x34000, which writes matchTime into subtitleText.
     */
    private boolean onChangeViewModelMatchTime(android.databinding.ObservableField<java.lang.String> ViewModelMatchTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnimationRunning(android.databinding.ObservableBoolean ViewModelAnimationRunning, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen under one lock, so an observable change that arrives during
        // this pass sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, 0 or false. When the view model or one of its observables is
        // null, those defaults are what reach the views.
        android.databinding.ObservableList viewModelItems = null;
        android.databinding.ObservableField<java.lang.String[]> viewModelAnimationPropertyNames = null;
        android.databinding.ObservableInt viewModelCount = null;
        java.lang.String viewModelMatchEndDayGet = null;
        float viewModelAlphaBackAlphaGet = 0;
        boolean viewModelAnimationRunningGet = false;
        com.alnonia.alletro.viewmodel.detail.MatchItemViewModel viewModel = this.viewModel;
        float viewModelAlphaFrontAlphaGet = 0;
        int frontlayoutVisibility = 0;
        android.databinding.ObservableInt viewModelState = null;
        int viewModelWinShowGet = 0;
        int bannerLogoVisibility = 0;
        java.lang.String viewModelDescGet = null;
        int viewModelStateGet = 0;
        int frontlayoutFrontVisibility = 0;
        java.lang.String viewModelMatchTimeGet = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<com.alnonia.alletro.viewmodel.detail.FigureViewModel> viewModelItemView = null;
        android.net.Uri viewModelMatchPicGet = null;
        float[] viewModelAnimationStartValuesGet = null;
        android.net.Uri viewModelWinnerLogoGet = null;
        int frontlayoutBackVisibility = 0;
        float[] viewModelAnimationEndValuesGet = null;
        java.lang.String[] viewModelAnimationPropertyNamesGet = null;
        java.lang.String viewModelTitleGet1 = null;
        android.databinding.ObservableFloat viewModelAlphaFrontAlpha = null;
        android.databinding.ObservableField<float[]> viewModelAnimationStartValues = null;
        android.databinding.ObservableField<android.net.Uri> viewModelWinnerLogo = null;
        android.databinding.ObservableField<java.lang.String> viewModelDesc = null;
        int viewModelCountGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelMatchTime = null;
        android.databinding.ObservableInt viewModelWinShow = null;
        com.alnonia.alletro.viewmodel.detail.MatchItemViewModel.AlphaState viewModelAlpha = null;
        com.alnonia.alletro.viewmodel.detail.MatchItemViewModel.FlipAnimation viewModelAnimation = null;
        android.databinding.ObservableField<android.net.Uri> viewModelMatchPic = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        android.databinding.ObservableFloat viewModelAlphaBackAlpha = null;
        android.databinding.ObservableBoolean viewModelAnimationRunning = null;
        android.databinding.ObservableField<java.lang.String> viewModelMatchEndDay = null;
        android.databinding.ObservableField<float[]> viewModelAnimationEndValues = null;
        android.graphics.drawable.Drawable itemContainerBackground = null;
        com.mvvm.binding.command.Command viewModelOpenMatchCommand = null;
        com.mvvm.binding.command.Command viewModelAnimationCommand = null;

        // 0x3ffff covers all 18 flag bits, 0x1 through 0x20000, so any pending change enters the
        // read phase.
        if ((dirtyFlags & 0x3ffffL) != 0) {
                if ((dirtyFlags & 0x30002L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.figures
                            viewModelItems = viewModel.figures;
                            // read viewModel.figureBinding
                            viewModelItemView = viewModel.figureBinding;
                        }
                        // Registers the figures list under local id 1, so its changes return
                        // through onChangeViewModelItems with bit 0x2.
                        updateRegistration(1, viewModelItems);
                }
                // State 1 shows only statusLayout, and state 2 only leftLayout. State 3 shows only
                // rightLayout and gives itemContainer rectangle_transparent. Any other value,
                // including 0 when state or the view model is null, hides all three and uses
                // rectangle_match_list_item_bg.
                if ((dirtyFlags & 0x30008L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.state
                            viewModelState = viewModel.state;
                        }
                        // Re-registering on every pass keeps local id 3 watching whatever state
                        // object the current view model holds.
                        updateRegistration(3, viewModelState);


                        // If state is null, viewModelStateGet stays 0, which matches none of 1, 2
                        // or 3.
                        if (viewModelState != null) {
                            // read viewModel.state.get()
                            viewModelStateGet = viewModelState.get();
                        }


                        // read viewModel.state.get() == 2
                        boolean viewModelStateGetJavaLangObjectNull2 = (viewModelStateGet) == (2);
                        // read viewModel.state.get() == 3
                        boolean viewModelStateGetJavaLangObjectNull3 = (viewModelStateGet) == (3);
                        // read viewModel.state.get() == 1
                        boolean viewModelStateGetJavaLangObjectNull1 = (viewModelStateGet) == (1);
                        if((dirtyFlags & 0x30008L) != 0) {
                            if(viewModelStateGetJavaLangObjectNull2) {
                                    dirtyFlags |= 0x8000000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000000L;
                            }
                        }
                        if((dirtyFlags & 0x30008L) != 0) {
                            if(viewModelStateGetJavaLangObjectNull3) {
                                    dirtyFlags |= 0x200000L;
                                    dirtyFlags |= 0x800000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                                    dirtyFlags |= 0x400000L;
                            }
                        }
                        if((dirtyFlags & 0x30008L) != 0) {
                            if(viewModelStateGetJavaLangObjectNull1) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }
                        // read viewModel.state.get() == 2 ? View.VISIBLE : View.GONE
                        frontlayoutBackVisibility = ((viewModelStateGetJavaLangObjectNull2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.state.get() == 3 ? @drawable/rectangle_transparent : @drawable/rectangle_match_list_item_bg
                        itemContainerBackground = ((viewModelStateGetJavaLangObjectNull3) ? (getDrawableFromResource(itemContainer, R.drawable.rectangle_transparent)) : (getDrawableFromResource(itemContainer, R.drawable.rectangle_match_list_item_bg)));
                        // read viewModel.state.get() == 3 ? View.VISIBLE : View.GONE
                        frontlayoutFrontVisibility = ((viewModelStateGetJavaLangObjectNull3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.state.get() == 1 ? View.VISIBLE : View.GONE
                        frontlayoutVisibility = ((viewModelStateGetJavaLangObjectNull1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x30010L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }
                        updateRegistration(4, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet1 = viewModelTitle.get();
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
                // openMatchCommand is a plain field, not an observable. It is read again only when
                // the view model is replaced or all bindings are invalidated.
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
                // winShow decides only the banner's visibility, and only 1 shows it. Any other
                // value, including 0 with no view model, makes bannerImage INVISIBLE, so it keeps
                // its space in the layout.
                if ((dirtyFlags & 0x31000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.winShow
                            viewModelWinShow = viewModel.winShow;
                        }
                        updateRegistration(12, viewModelWinShow);


                        if (viewModelWinShow != null) {
                            // read viewModel.winShow.get()
                            viewModelWinShowGet = viewModelWinShow.get();
                        }


                        // read viewModel.winShow.get() == 1
                        boolean viewModelWinShowGetJavaLangObjectNull1 = (viewModelWinShowGet) == (1);
                        if((dirtyFlags & 0x31000L) != 0) {
                            if(viewModelWinShowGetJavaLangObjectNull1) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }
                        // read viewModel.winShow.get() == 1 ? View.VISIBLE : View.INVISIBLE
                        bannerLogoVisibility = ((viewModelWinShowGetJavaLangObjectNull1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // 0x300c0 covers both alpha bits, so viewModel.alpha is read once for either. The
                // inner masks then reread only the alpha whose bit or whole-model bit is set.
                if ((dirtyFlags & 0x300c0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.alpha
                            viewModelAlpha = viewModel.alpha;
                        }


                        if ((dirtyFlags & 0x30040L) != 0) {

                                if (viewModelAlpha != null) {
                                    // read viewModel.alpha.frontAlpha
                                    viewModelAlphaFrontAlpha = viewModelAlpha.frontAlpha;
                                }
                                // Registers frontAlpha under local id 6, matching
                                // onChangeViewModelAlphaFrontAlpha and bit 0x40.
                                updateRegistration(6, viewModelAlphaFrontAlpha);


                                if (viewModelAlphaFrontAlpha != null) {
                                    // read viewModel.alpha.frontAlpha.get()
                                    viewModelAlphaFrontAlphaGet = viewModelAlphaFrontAlpha.get();
                                }
                        }
                        if ((dirtyFlags & 0x30080L) != 0) {

                                if (viewModelAlpha != null) {
                                    // read viewModel.alpha.backAlpha
                                    viewModelAlphaBackAlpha = viewModelAlpha.backAlpha;
                                }
                                // Registers backAlpha under local id 7, matching
                                // onChangeViewModelAlphaBackAlpha and bit 0x80.
                                updateRegistration(7, viewModelAlphaBackAlpha);


                                if (viewModelAlphaBackAlpha != null) {
                                    // read viewModel.alpha.backAlpha.get()
                                    viewModelAlphaBackAlphaGet = viewModelAlphaBackAlpha.get();
                                }
                        }
                }
                if ((dirtyFlags & 0x32000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.desc
                            viewModelDesc = viewModel.desc;
                        }
                        updateRegistration(13, viewModelDesc);


                        if (viewModelDesc != null) {
                            // read viewModel.desc.get()
                            viewModelDescGet = viewModelDesc.get();
                        }
                }
                if ((dirtyFlags & 0x34000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.matchTime
                            viewModelMatchTime = viewModel.matchTime;
                        }
                        updateRegistration(14, viewModelMatchTime);


                        if (viewModelMatchTime != null) {
                            // read viewModel.matchTime.get()
                            viewModelMatchTimeGet = viewModelMatchTime.get();
                        }
                }
                // 0x38305 is 0x1 repeatCount, 0x4 endValues, 0x100 propertyNames, 0x200
                // startValues and 0x8000 running, plus the two whole-model bits. Example: a
                // start-values change sets 0x200, and all five animation values and flipCommand
                // are reread together because setFlipAnimation takes them in one call.
                if ((dirtyFlags & 0x38305L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.animation
                            viewModelAnimation = viewModel.animation;
                            // read viewModel.flipCommand
                            viewModelAnimationCommand = viewModel.flipCommand;
                        }
                        // With no animation object, all five observables stay null. They are still
                        // registered below, and their values stay null, 0 or false.
                        if (viewModelAnimation != null) {
                            // read viewModel.animation.endValues
                            viewModelAnimationEndValues = viewModelAnimation.endValues;
                            // read viewModel.animation.startValues
                            viewModelAnimationStartValues = viewModelAnimation.startValues;
                            // read viewModel.animation.propertyNames
                            viewModelAnimationPropertyNames = viewModelAnimation.propertyNames;
                            // read viewModel.animation.repeatCount
                            viewModelCount = viewModelAnimation.repeatCount;
                            // read viewModel.animation.running
                            viewModelAnimationRunning = viewModelAnimation.running;
                        }
                        // The id passed for each observable here must equal the onFieldChange case
                        // for it, or its changes would set the wrong flag bit.
                        updateRegistration(0, viewModelCount);
                        updateRegistration(2, viewModelAnimationEndValues);
                        updateRegistration(9, viewModelAnimationStartValues);
                        updateRegistration(8, viewModelAnimationPropertyNames);
                        updateRegistration(15, viewModelAnimationRunning);


                        if (viewModelCount != null) {
                            // read viewModel.animation.repeatCount.get()
                            viewModelCountGet = viewModelCount.get();
                        }
                        if (viewModelAnimationEndValues != null) {
                            // read viewModel.animation.endValues.get()
                            viewModelAnimationEndValuesGet = viewModelAnimationEndValues.get();
                        }
                        if (viewModelAnimationStartValues != null) {
                            // read viewModel.animation.startValues.get()
                            viewModelAnimationStartValuesGet = viewModelAnimationStartValues.get();
                        }
                        if (viewModelAnimationPropertyNames != null) {
                            // read viewModel.animation.propertyNames.get()
                            viewModelAnimationPropertyNamesGet = viewModelAnimationPropertyNames.get();
                        }
                        if (viewModelAnimationRunning != null) {
                            // read viewModel.animation.running.get()
                            viewModelAnimationRunningGet = viewModelAnimationRunning.get();
                        }
                }
        }
        // The click command on mainContainer is reinstalled only when the view model changes or
        // all bindings are invalidated.
        if ((dirtyFlags & 0x30000L) != 0) {

            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.mainContainer, viewModelOpenMatchCommand);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.coverImage, viewModelMatchPicGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
                // View.setAlpha exists from API 11, so on older builds the front alpha is not
                // applied.
                if (getBuildSdkInt() >= 11) {

                        // api target 11

                        this.titleText.setAlpha(viewModelAlphaFrontAlphaGet);
                }
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            // titleText shows viewModel.desc, while viewModel.title goes to infoText further down.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDescGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
                // Same API 11 check as above, applied to infoLayout with the back alpha.
                if (getBuildSdkInt() >= 11) {

                        // api target 11

                        this.infoLayout.setAlpha(viewModelAlphaBackAlphaGet);
                }
        }
        if ((dirtyFlags & 0x30010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, viewModelTitleGet1);
        }
        if ((dirtyFlags & 0x34000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelMatchTimeGet);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            // All four writes share the state mask, so background and layout visibility always
            // change in one pass and cannot get out of step with each other.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.itemContainer, itemContainerBackground);
            this.statusLayout.setVisibility(frontlayoutVisibility);
            this.leftLayout.setVisibility(frontlayoutBackVisibility);
            this.rightLayout.setVisibility(frontlayoutFrontVisibility);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelMatchEndDayGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            // Visibility and image URI of bannerImage come from different observables and
            // different masks, so each is written only when its own source changes.
            this.bannerImage.setVisibility(bannerLogoVisibility);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.bannerImage, viewModelWinnerLogoGet);
        }
        if ((dirtyFlags & 0x20000L) != 0) {

            // The layout manager is set only under the full-refresh bit, so it is installed once
            // per construction or invalidateAll, as a horizontal, non-reversed linear layout.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(android.support.v7.widget.LinearLayoutManager.HORIZONTAL, false));
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            // Installs the adapter with figureBinding as the item view selector and figures as the
            // data. The three nulls pass no adapter factory, item-id provider or view-holder
            // factory.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemView), viewModelItems, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((dirtyFlags & 0x38305L) != 0) {

            // Passes property names, repeat count, start values, end values, flipCommand and the
            // running flag together. With no view model or animation, these arrive as null, 0 and
            // false.
            com.alnonia.alletro.viewmodel.base.binding.ItemViewBindings.setFlipAnimation(this.centerContainer, viewModelAnimationPropertyNamesGet, viewModelCountGet, viewModelAnimationStartValuesGet, viewModelAnimationEndValuesGet, viewModelAnimationCommand, viewModelAnimationRunningGet);
        }
    }
}
