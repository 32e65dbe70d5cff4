/*
 * Binds a PkImagePagerViewModel to a layout of twelve views, among them a toolbar and a ViewPager.
 * Ten observable fields of the view model are watched through numbered slots, and a change in any
 * of them sets one bit in mDirtyFlags. Setting the view model sets 0x400, and invalidateAll sets
 * 0x800. A rebind request leads the base class to run executeBindings, which takes and clears the
 * flags under the lock, re-reads and re-registers only the fields whose masks match, and then
 * pushes those values to the views. Commands are plain fields, so they are re-read only when the
 * view model is replaced or everything is invalidated.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.binding.text.TextViewBindings;
import com.alnonia.alletro.viewmodel.detail.PkImagePagerViewModel;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;

public class MatchFragmentBinding extends ViewDataBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar's view id to index 11 of the bindings array, so the toolbar is found by id
     * rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_match_image, 11);
    }

    public final Toolbar toolbar;
    public final ViewPager viewPager;

    /**
     * These views sit at indexes 0 to 9 of the bindings array, in declaration order; index 10 is
     * the pager and index 11 the toolbar.
     */
    private final LinearLayout matchLayout;
    private final LinearLayout tabLayout;
    private final TextView titleText;
    private final View dividerView;
    private final RelativeLayout expandLayout;
    private final TextView countText;
    private final RelativeLayout badgeLayout;
    private final TextView scoreText;
    private final RelativeLayout filterLayout;
    private final TextView rankText;

    /**
     * May be null; executeBindings then passes null commands, null text, false and 0 ints to the
     * views.
     */
    private PkImagePagerViewModel viewModel;

    /**
     * Bits 0x1 to 0x200 stand for observable slots 0 to 9, 0x400 for a new view model and 0x800
     * for a full invalidation. The initial -1 is replaced by 0x800 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public MatchFragmentBinding(DataBindingComponent bindingComponent, View matchLayout) {
        // The 10 is the number of observable slots that onFieldChange and updateRegistration use.
        super(bindingComponent, matchLayout, 10);

        // Walks the layout once and returns its 12 views by index, using their binding tags and
        // the id map above.
        Object[] bindings = mapBindings(bindingComponent, matchLayout, 12,
                sIncludes, sViewsWithIds);


        this.matchLayout = (LinearLayout) bindings[0];
        // The binding tag has done its job of locating the view, so it is cleared; each tagged
        // view below gets the same treatment.
        this.matchLayout.setTag(null);


        this.tabLayout = (LinearLayout) bindings[1];
        this.tabLayout.setTag(null);


        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);


        this.dividerView = (View) bindings[3];
        this.dividerView.setTag(null);


        this.expandLayout = (RelativeLayout) bindings[4];
        this.expandLayout.setTag(null);


        this.countText = (TextView) bindings[5];
        this.countText.setTag(null);


        this.badgeLayout = (RelativeLayout) bindings[6];
        this.badgeLayout.setTag(null);


        this.scoreText = (TextView) bindings[7];
        this.scoreText.setTag(null);


        this.filterLayout = (RelativeLayout) bindings[8];
        this.filterLayout.setTag(null);


        this.rankText = (TextView) bindings[9];
        this.rankText.setTag(null);



        // The toolbar comes from sViewsWithIds and carries no binding tag, so nothing is cleared
        // for it.
        this.toolbar = (Toolbar) bindings[11];
        this.viewPager = (ViewPager) bindings[10];
        this.viewPager.setTag(null);

        // Stores this binding on the root view's tag before the first rebind is requested.
        setRootTag(matchLayout);
        // Schedules the first full bind; without it the views keep their layout defaults until
        // some field changes.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, since 0x800 alone matches every mask in executeBindings: each mask
     * includes 0xc00.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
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
        if (30 == variableId) {
            setViewModel((PkImagePagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The view model is stored before 0x400 is set, so a pass that sees the flag also reads the
     * new object. Because 0x400 is in every mask, every view is refreshed and every slot is
     * re-registered against the new model's observables.
     */
    public void setViewModel(PkImagePagerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItems((ObservableList<BaseViewModel>) object, fieldId);
            case 1:
                return onChangeViewModelFirstTabTextColor((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelThirdTabTextColor((ObservableInt) object, fieldId);
            case 3:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelThirdTabBackground((ObservableInt) object, fieldId);
            case 5:
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelSecondTabBackground((ObservableInt) object, fieldId);
            case 7:
                return onChangeViewModelCurrentItem((ObservableInt) object, fieldId);
            case 8:
                return onChangeViewModelFirstTabBackground((ObservableInt) object, fieldId);
            case 9:
                return onChangeViewModelSecondTabTextColor((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all notifications mark slot 0; any other field id changes nothing and returns
     * false. The other handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeItems(ObservableList<BaseViewModel> items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2: the 0xc02 mask re-reads tab0TextColor and recolors countText.
     */
    private boolean onChangeViewModelFirstTabTextColor(ObservableInt viewModelFirstTabTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4: the 0xc04 mask re-reads tab2TextColor and recolors rankText.
     */
    private boolean onChangeViewModelThirdTabTextColor(ObservableInt viewModelThirdTabTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8: the 0xc08 mask re-reads the view model's titleText and sets it on the
     * titleText view.
     */
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10: the 0xc10 mask re-reads tab2Background and applies it to filterLayout.
     */
    private boolean onChangeViewModelThirdTabBackground(ObservableInt viewModelThirdTabBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20: the 0xc20 mask re-reads visible and picks the dividerView drawable.
     */
    private boolean onChangeViewModelVisible(ObservableBoolean viewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40: the 0xc40 mask re-reads tab1Background and applies it to badgeLayout.
     */
    private boolean onChangeViewModelSecondTabBackground(ObservableInt viewModelSecondTabBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80: the 0xc80 mask re-reads selectedType and moves the pager to that index.
     */
    private boolean onChangeViewModelCurrentItem(ObservableInt viewModelCurrentItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, bit 0x100: the 0xd00 mask re-reads tab0Background and applies it to expandLayout.
     */
    private boolean onChangeViewModelFirstTabBackground(ObservableInt viewModelFirstTabBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200: the 0xe00 mask re-reads tab1TextColor and recolors scoreText.
     */
    private boolean onChangeViewModelSecondTabTextColor(ObservableInt viewModelSecondTabTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen in one locked step. A change that arrives during the pass
        // sets a fresh bit and triggers another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one view model even if setViewModel runs meanwhile.
        PkImagePagerViewModel viewModel = this.viewModel;
        // These defaults are what the views receive when the view model or one of its fields is
        // null.
        ObservableList<BaseViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> viewModelItemBinding = null;
        com.mvvm.binding.command.Command viewModelShowPopupCommand = null;
        com.mvvm.binding.command.Command viewModelFirstTabClickCommand = null;
        com.mvvm.binding.command.Command viewModelSecondTabClickCommand = null;
        com.mvvm.binding.command.Command viewModelThirdTabClickCommand = null;
        com.mvvm.binding.command.Command<Integer> viewModelPageSelectedCommand = null;
        ObservableInt viewModelFirstTabTextColor = null;
        int viewModelFirstTabTextColorGet = 0;
        ObservableInt viewModelSecondTabTextColor = null;
        int viewModelSecondTabTextColorGet = 0;
        ObservableInt viewModelThirdTabTextColor = null;
        int viewModelThirdTabTextColorGet = 0;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        ObservableInt viewModelFirstTabBackground = null;
        int viewModelFirstTabBackgroundGet = 0;
        ObservableInt viewModelSecondTabBackground = null;
        int viewModelSecondTabBackgroundGet = 0;
        ObservableInt viewModelThirdTabBackground = null;
        int viewModelThirdTabBackgroundGet = 0;
        ObservableBoolean viewModelVisible = null;
        boolean viewModelVisibleGet = false;
        Drawable dividerViewBackground = null;
        ObservableInt viewModelCurrentItem = null;
        int viewModelCurrentItemGet = 0;


        // 0xfff covers every flag bit, so all reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Commands have no observable slot, so they are read only under 0x400 or 0x800 (mask
            // 0xc00).
            if (((dirtyFlags & 0xc00L) != 0) && viewModel != null) {
                // read viewModel.tab2Command
                viewModelThirdTabClickCommand = viewModel.tab2Command;
                // read viewModel.tab0Command
                viewModelFirstTabClickCommand = viewModel.tab0Command;
                // read viewModel.tab1Command
                viewModelSecondTabClickCommand = viewModel.tab1Command;
                // read viewModel.showPopupCommand
                viewModelShowPopupCommand = viewModel.showPopupCommand;
                // read viewModel.selectTabCommand
                viewModelPageSelectedCommand = viewModel.selectTabCommand;
            }
            // Mask 0xc01 is bit 0x1 for the items slot plus 0xc00 for a replaced or invalidated
            // view model.
            if (((dirtyFlags & 0xc01L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }

                // Re-points slot 0 at the current list, or unregisters it when the list is null,
                // so an old view model's list stops reaching onChangeItems.
                updateRegistration(0, viewModelItems);

            }
            if (((dirtyFlags & 0xc02L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.tab0TextColor
                    viewModelFirstTabTextColor = viewModel.tab0TextColor;
                }

                // A null field leaves the slot unregistered and the color at 0.
                updateRegistration(1, viewModelFirstTabTextColor);


                if (viewModelFirstTabTextColor != null) {
                    // read viewModel.tab0TextColor.get()
                    viewModelFirstTabTextColorGet = viewModelFirstTabTextColor.get();
                }
            }
            if (((dirtyFlags & 0xc04L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.tab2TextColor
                    viewModelThirdTabTextColor = viewModel.tab2TextColor;
                }

                updateRegistration(2, viewModelThirdTabTextColor);


                if (viewModelThirdTabTextColor != null) {
                    // read viewModel.tab2TextColor.get()
                    viewModelThirdTabTextColorGet = viewModelThirdTabTextColor.get();
                }
            }
            if (((dirtyFlags & 0xc08L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitle = viewModel.titleText;
                }

                // A null title field leaves the text null, and that null is what setText receives.
                updateRegistration(3, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.titleText.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if (((dirtyFlags & 0xc10L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.tab2Background
                    viewModelThirdTabBackground = viewModel.tab2Background;
                }

                updateRegistration(4, viewModelThirdTabBackground);


                if (viewModelThirdTabBackground != null) {
                    // read viewModel.tab2Background.get()
                    viewModelThirdTabBackgroundGet = viewModelThirdTabBackground.get();
                }
            }
            if (((dirtyFlags & 0xc20L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.visible;
                }

                updateRegistration(5, viewModelVisible);


                // A null visible field leaves viewModelVisibleGet false, which selects
                // more_column_btn_up. A true value selects more_column_btn_down.
                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGet = viewModelVisible.get();
                }
                if ((dirtyFlags & 0xc20L) != 0) {
                    if (viewModelVisibleGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                // read viewModel.visible.get() ? @drawable/more_column_btn_down : @drawable/more_column_btn_up
                dividerViewBackground = getDrawableFromResource(this.dividerView, viewModelVisibleGet ? R.drawable.more_column_btn_down : R.drawable.more_column_btn_up);
            }
            if (((dirtyFlags & 0xc40L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.tab1Background
                    viewModelSecondTabBackground = viewModel.tab1Background;
                }

                // Same pattern for slot 6; a null field passes background resource 0 to
                // badgeLayout.
                updateRegistration(6, viewModelSecondTabBackground);


                if (viewModelSecondTabBackground != null) {
                    // read viewModel.tab1Background.get()
                    viewModelSecondTabBackgroundGet = viewModelSecondTabBackground.get();
                }
            }
            if (((dirtyFlags & 0xc80L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.selectedType
                    viewModelCurrentItem = viewModel.selectedType;
                }

                // The selectedType value is used as the pager index; a null field leaves index 0.
                updateRegistration(7, viewModelCurrentItem);


                if (viewModelCurrentItem != null) {
                    // read viewModel.selectedType.get()
                    viewModelCurrentItemGet = viewModelCurrentItem.get();
                }
            }
            // 0xd00 is 0x100 for slot 8 plus 0xc00; likewise 0xe00 is 0x200 for slot 9 plus 0xc00.
            if (((dirtyFlags & 0xd00L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.tab0Background
                    viewModelFirstTabBackground = viewModel.tab0Background;
                }

                updateRegistration(8, viewModelFirstTabBackground);


                if (viewModelFirstTabBackground != null) {
                    // read viewModel.tab0Background.get()
                    viewModelFirstTabBackgroundGet = viewModelFirstTabBackground.get();
                }
            }
            if (((dirtyFlags & 0xe00L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.tab1TextColor
                    viewModelSecondTabTextColor = viewModel.tab1TextColor;
                }

                updateRegistration(9, viewModelSecondTabTextColor);


                if (viewModelSecondTabTextColor != null) {
                    // read viewModel.tab1TextColor.get()
                    viewModelSecondTabTextColorGet = viewModelSecondTabTextColor.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc00L) != 0) {

            // tabLayout gets showPopupCommand. expandLayout, badgeLayout and filterLayout get the
            // tab0, tab1 and tab2 commands in that order.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.tabLayout, viewModelShowPopupCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.expandLayout, viewModelFirstTabClickCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.badgeLayout, viewModelSecondTabClickCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.filterLayout, viewModelThirdTabClickCommand);
            // Only the middle command argument comes from the view model; the other two are passed
            // null.
            com.mvvm.binding.adapter.viewpager.ViewPagerBindingAdapters.setPageCommands(this.viewPager, (com.mvvm.binding.command.Command) null, viewModelPageSelectedCommand, (com.mvvm.binding.command.Command) null);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // Receives null when there is no view model or no title field.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // The drawable was chosen during the read phase under the same 0xc20 mask, so it is
            // always set when this runs.
            ViewBindingAdapter.setBackground(this.dividerView, dividerViewBackground);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // A null view model or field passes resource id 0.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setBackgroundResource(this.expandLayout, viewModelFirstTabBackgroundGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // The color int comes straight from tab0TextColor, or 0 when that field is missing.
            TextViewBindings.setColor(this.countText, viewModelFirstTabTextColorGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            com.mvvm.binding.adapter.view.ViewBindingAdapters.setBackgroundResource(this.badgeLayout, viewModelSecondTabBackgroundGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            TextViewBindings.setColor(this.scoreText, viewModelSecondTabTextColorGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            com.mvvm.binding.adapter.view.ViewBindingAdapters.setBackgroundResource(this.filterLayout, viewModelThirdTabBackgroundGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextViewBindings.setColor(this.rankText, viewModelThirdTabTextColorGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // In a full pass this runs before setAdapter below, so the index is applied before the
            // adapter is replaced.
            com.mvvm.binding.adapter.viewpager.ViewPagerBindingAdapters.setCurrentItem(this.viewPager, viewModelCurrentItemGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The item selector and the list come from the same read block, so they always change
            // together. No adapter factory and no page titles are given.
            BindingCollectionAdapters.setAdapter(this.viewPager, ItemViewArg.of(viewModelItemBinding), viewModelItems,
                    (me.tatarka.bindingcollectionadapter.factories.BindingViewPagerAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingViewPagerAdapter.PageTitles) null);
        }
    }
}
