/*
 * Binds a club detail screen to a ClubDetailViewModel by copying its observable fields into text
 * views, an image view, a ViewPager and a RadioGroup, and by wiring its commands to the pager, the
 * radio group and a button. The constructor looks up fifteen views and schedules a first full
 * bind. Each observable field is registered under a local slot from 0 to 7, and when one reports a
 * change its handler sets the matching bit in pendingFlags so that a rebind follows.
 * executeBindings takes and clears those bits under the object lock, re-reads only the fields
 * whose own bit, the view-model bit or the full-invalidate bit is set, and updates only the views
 * that depend on them.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.collapsingtoolbar.CollapsingToolbarBinder;
import com.alnonia.alletro.viewmodel.radiogroup.RadioGroupBinder;
import com.alnonia.alletro.viewmodel.matchclub.ClubDetailViewModel;

public class ClubDetailBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings resolves only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Views without binding expressions are found by id, and each id is given an array slot
        // after the tagged views (12 to 14), so the mapped array has 15 entries in all.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.app_bar, 12);
        VIEWS_WITH_IDS.put(R.id.ll_club_info, 13);
        VIEWS_WITH_IDS.put(R.id.toolbar, 14);
    }

    // bits 0-7: observed view model fields, bit 8: view model, bit 9: initial bind
    private long pendingFlags = -1L;
    /**
     * The public view fields can be reached by callers directly, while the private ones are
     * touched only inside this class.
     */
    public final AppBarLayout appBar;
    public final LinearLayout clubInfoLayout;
    private final CoordinatorLayout coordinatorLayout;
    private final ViewPager viewPager;
    private final RadioGroup tabGroup;
    private final TextView matchStatusText;
    private final TextView matchTimeText;
    private final TextView clubNameText;
    private final TextView matchScoreText;
    private final TextView matchVenueText;
    private final SimpleDraweeView clubAvatar;
    private final Button followButton;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView titleText;
    /**
     * executeBindings reads this field once into a local, so a single pass works on one view model
     * even if setViewModel runs during it.
     */
    private ClubDetailViewModel viewModel;

    public ClubDetailBinding(DataBindingComponent bindingComponent, View view) {
        // The count 8 reserves local observer slots 0 to 7, which are the same ids used by
        // updateRegistration and switched on in onFieldChange.
        super(bindingComponent, view, 8);
        // mapBindings fills each slot either by binding tag or by VIEWS_WITH_IDS, so the casts
        // below rely on the layout placing exactly these view types at these slots.
        final Object[] mapped = mapBindings(bindingComponent, view, 15, INCLUDES, VIEWS_WITH_IDS);
        this.appBar = (AppBarLayout) mapped[12]
                ;
        this.clubInfoLayout = (LinearLayout) mapped[13]
                ;
        this.coordinatorLayout = (CoordinatorLayout) mapped[0]
                ;
        // Each view found by binding tag has its tag set to null once captured; the three
        // id-mapped views (app bar, club info layout, toolbar) are left as they are.
        this.coordinatorLayout.setTag(null);
        this.viewPager = (ViewPager) mapped[1]
                ;
        this.viewPager.setTag(null);
        this.tabGroup = (RadioGroup) mapped[11]
                ;
        this.tabGroup.setTag(null);
        this.matchStatusText = (TextView) mapped[3]
                ;
        this.matchStatusText.setTag(null);
        this.matchTimeText = (TextView) mapped[4]
                ;
        this.matchTimeText.setTag(null);
        this.clubNameText = (TextView) mapped[5]
                ;
        this.clubNameText.setTag(null);
        this.matchScoreText = (TextView) mapped[6]
                ;
        this.matchScoreText.setTag(null);
        this.matchVenueText = (TextView) mapped[7]
                ;
        this.matchVenueText.setTag(null);
        this.clubAvatar = (SimpleDraweeView) mapped[8]
                ;
        this.clubAvatar.setTag(null);
        this.followButton = (Button) mapped[9]
                ;
        this.followButton.setTag(null);
        this.toolbar = (Toolbar) mapped[14]
                ;
        this.collapsingToolbar = (CollapsingToolbarLayout) mapped[2]
                ;
        this.collapsingToolbar.setTag(null);
        this.titleText = (TextView) mapped[10]
                ;
        this.titleText.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll then replaces the
        // starting value of -1 with only the full-invalidate bit before scheduling the first pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200 (bit 9) and is assigned rather than ORed, so earlier field bits are
            // dropped; every block in executeBindings still runs, because each of its masks
            // includes bit 9.
            pendingFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones start value that exists before
            // the constructor calls invalidateAll.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted and is cast to ClubDetailViewModel, so an object of
        // another type throws ClassCastException; any other id returns false to tell the caller
        // the variable was not used.
        if (30 == variableId) {
            setViewModel((ClubDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ClubDetailViewModel viewModel) {
        // The field is assigned outside the lock; bit 8 (0x100) then makes the next pass re-read
        // every field and command and move all eight registrations to the new view model's
        // observables, or to nothing if the argument is null.
        this.viewModel = viewModel;
        synchronized (this) {
            pendingFlags |= 0x100L;
        }
        // Observers of this binding are notified under the same id 30 before the rebind is
        // scheduled.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration, so each case casts the
        // object to the type registered there; a true result tells the caller to schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onThumbnailChanged((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 1:
                return onItemsChanged((ObservableList<BaseViewModel>) object, fieldId);
            case 2:
                return onSubtitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onStatusChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onVenueChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onScoreChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onTabIndexChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onThumbnailChanged(android.databinding.ObservableField<android.net.Uri> thumbnail, int fieldId) {
        // Only a BR._all change sets the bit; any other fieldId returns false and leads to no
        // rebind. The other seven handlers follow the same pattern, using bits 0x2 through 0x80.
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 reaches mask 0x302, which re-reads tabs and tabBinding and rebuilds the ViewPager
     * adapter.
     */
    private boolean onItemsChanged(ObservableList<BaseViewModel> items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 reaches mask 0x304, which refreshes matchScoreText from clubNameEn.
     */
    private boolean onSubtitleChanged(android.databinding.ObservableField<java.lang.String> subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 reaches mask 0x308, which refreshes matchStatusText from clubName.
     */
    private boolean onTitleChanged(android.databinding.ObservableField<java.lang.String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 reaches mask 0x310, which refreshes matchTimeText from slogan.
     */
    private boolean onStatusChanged(android.databinding.ObservableField<java.lang.String> status, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 reaches mask 0x320, which refreshes matchVenueText from description.
     */
    private boolean onVenueChanged(android.databinding.ObservableField<java.lang.String> venue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 reaches mask 0x340, which refreshes both clubNameText and titleText from
     * clubNameSort.
     */
    private boolean onScoreChanged(android.databinding.ObservableField<java.lang.String> score, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 reaches mask 0x380, which moves both the ViewPager page and the RadioGroup
     * selection to the current tabIndex.
     */
    private boolean onTabIndexChanged(ObservableInt tabIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a change that arrives while views
        // are being updated sets a fresh bit and is handled in the next pass instead of being
        // lost.
        long pendingFlags = 0;
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        ClubDetailViewModel viewModel = this.viewModel;
        // Every value defaults to null, or to 0 for the tab index, so with a null view model each
        // bound text and image is cleared and both the pager and the radio group are sent to index
        // 0.
        Uri viewModelThumbnailGet = null;
        ObservableList<BaseViewModel> viewModelTabs = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> viewModelTabBinding = null;
        String viewModelSubtitleGet = null;
        String viewModelTitleGet = null;
        String viewModelSloganGet = null;
        String viewModelDescriptionGet = null;
        String viewModelClubNameSortGet = null;
        com.mvvm.binding.command.Command viewModelAtlasCommand = null;
        com.mvvm.binding.command.Command<Integer> viewModelVideoCommand = null;
        int viewModelTabIndexGet = 0;

        // The mask 0x3ff covers all ten flag bits. Each inner mask is one field bit plus 0x300
        // (the view-model and full-invalidate bits); for example, 0x301 is used for logoUri.
        if ((pendingFlags & 0x3ffL) != 0) {
            if ((pendingFlags & 0x301L) != 0) {
                ObservableField<Uri> viewModelThumbnail = null;
                if (viewModel != null) {
                    // read viewModel.logoUri
                    viewModelThumbnail = viewModel.logoUri;
                }
                // updateRegistration points slot 0's listener at the current observable, or drops
                // it when that is null, so a field belonging to a replaced view model stops
                // triggering this binding.
                updateRegistration(0, viewModelThumbnail);
                if (viewModelThumbnail != null) {
                    viewModelThumbnailGet = viewModelThumbnail.get();
                }
            }
            if ((pendingFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tabs
                    viewModelTabs = viewModel.tabs;
                    // read viewModel.tabBinding
                    viewModelTabBinding = viewModel.tabBinding;
                }
                // Only the list is registered for change notices; tabBinding is read plainly, so
                // it refreshes only when bit 1, 8 or 9 is set.
                updateRegistration(1, viewModelTabs);
            }
            if ((pendingFlags & 0x304L) != 0) {
                ObservableField<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.clubNameEn
                    viewModelSubtitle = viewModel.clubNameEn;
                }
                updateRegistration(2, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((pendingFlags & 0x308L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.clubName
                    viewModelTitle = viewModel.clubName;
                }
                updateRegistration(3, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((pendingFlags & 0x310L) != 0) {
                ObservableField<String> viewModelSlogan = null;
                if (viewModel != null) {
                    // read viewModel.slogan
                    viewModelSlogan = viewModel.slogan;
                }
                updateRegistration(4, viewModelSlogan);
                if (viewModelSlogan != null) {
                    viewModelSloganGet = viewModelSlogan.get();
                }
            }
            if ((pendingFlags & 0x320L) != 0) {
                ObservableField<String> viewModelDescription = null;
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                }
                updateRegistration(5, viewModelDescription);
                if (viewModelDescription != null) {
                    viewModelDescriptionGet = viewModelDescription.get();
                }
            }
            // The commands are plain fields with no registration, so replacing one within the same
            // view model is not seen until setViewModel or invalidateAll is called.
            if ((pendingFlags & 0x300L) != 0 && viewModel != null) {
                // read viewModel.atlasCommand
                viewModelAtlasCommand = viewModel.atlasCommand;
                // read viewModel.videoCommand
                viewModelVideoCommand = viewModel.videoCommand;
            }
            if ((pendingFlags & 0x340L) != 0) {
                ObservableField<String> viewModelClubNameSort = null;
                if (viewModel != null) {
                    // read viewModel.clubNameSort
                    viewModelClubNameSort = viewModel.clubNameSort;
                }
                updateRegistration(6, viewModelClubNameSort);
                if (viewModelClubNameSort != null) {
                    viewModelClubNameSortGet = viewModelClubNameSort.get();
                }
            }
            if ((pendingFlags & 0x380L) != 0) {
                ObservableInt viewModelTabIndex = null;
                if (viewModel != null) {
                    // read viewModel.tabIndex
                    viewModelTabIndex = viewModel.tabIndex;
                }
                updateRegistration(7, viewModelTabIndex);
                if (viewModelTabIndex != null) {
                    viewModelTabIndexGet = viewModelTabIndex.get();
                }
            }
        }

        if ((pendingFlags & 0x380L) != 0) {
            // setCurrentItem and checkByIndex receive the same tabIndex value in the same pass,
            // which keeps the page and the tab selection aligned.
            com.mvvm.binding.adapter.viewpager.ViewPagerBindingAdapters.setCurrentItem(this.viewPager, viewModelTabIndexGet);
            RadioGroupBinder.checkByIndex(this.tabGroup, viewModelTabIndexGet);
        }
        if ((pendingFlags & 0x302L) != 0) {
            // The adapter uses tabBinding as the item view selector and tabs as the items, with no
            // custom factory and no page titles.
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.viewPager, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelTabBinding), viewModelTabs, (me.tatarka.bindingcollectionadapter.factories.BindingViewPagerAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingViewPagerAdapter.PageTitles) null);
        }
        if ((pendingFlags & 0x300L) != 0) {
            // videoCommand is passed both as the second of the three page commands and to
            // bindCheckedIndex on tabGroup, while clicks on followButton run atlasCommand.
            com.mvvm.binding.adapter.viewpager.ViewPagerBindingAdapters.setPageCommands(this.viewPager, (com.mvvm.binding.command.Command) null, viewModelVideoCommand, (com.mvvm.binding.command.Command) null);
            RadioGroupBinder.bindCheckedIndex(this.tabGroup, viewModelVideoCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.followButton, viewModelAtlasCommand);
        }
        if ((pendingFlags & 0x308L) != 0) {
            // matchStatusText shows clubName, and the following blocks pair slogan with
            // matchTimeText, clubNameEn with matchScoreText and description with matchVenueText.
            TextViewBindingAdapter.setText(this.matchStatusText, viewModelTitleGet);
        }
        if ((pendingFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.matchTimeText, viewModelSloganGet);
        }
        if ((pendingFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.clubNameText, viewModelClubNameSortGet);
            // One field, clubNameSort, feeds both the header name and the toolbar title.
            TextViewBindingAdapter.setText(this.titleText, viewModelClubNameSortGet);
        }
        if ((pendingFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.matchScoreText, viewModelSubtitleGet);
        }
        if ((pendingFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.matchVenueText, viewModelDescriptionGet);
        }
        if ((pendingFlags & 0x301L) != 0) {
            // A null Uri is passed when the view model, its logoUri field or that field's value is
            // null.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.clubAvatar, viewModelThumbnailGet);
        }
        if ((pendingFlags & 0x200L) != 0) {
            // Only bit 9 triggers this call, so the fixed scrim setting is applied on
            // invalidateAll and not on view model or field changes.
            CollapsingToolbarBinder.applyContentScrim(this.collapsingToolbar, true);
        }
    }
}
