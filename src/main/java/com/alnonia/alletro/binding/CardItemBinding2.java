/*
 * Binds one MyGroupItemViewModel to a card layout of ten views: a drawee thumbnail, two clickable
 * layouts, two dividers and five text views. The view model comes in through setViewModel or
 * setVariable, after which executeBindings reads its nine observable fields, registers a listener
 * on each, and pushes their values into the views. When one of those fields fires, onFieldChange
 * sets that field's bit in mDirtyFlags, and the next executeBindings pass redoes only the
 * read-and-apply blocks whose bits are set. After construction, mDirtyFlags is read and written
 * only inside blocks synchronized on this binding.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.group.MyGroupItemViewModel;

public class CardItemBinding2 extends ViewDataBinding {
    /**
     * Both null, so mapBindings gets no included layouts and no id-only views to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The thumbnail is the only view exposed publicly; the rest are reached only through
     * executeBindings.
     */
    public final SimpleDraweeView thumbnail;
    private final RelativeLayout headerLayout;
    private final RelativeLayout footerLayout;
    private final View dividerTop;
    private final View dividerBottom;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView valueText;
    private final TextView labelText;
    private final TextView countText;
    /**
     * May be null, and is null until setViewModel runs; executeBindings then leaves every source
     * value at its default.
     */
    private MyGroupItemViewModel viewModel;
    // One bit per binding expression that still has to be re-evaluated
    private long mDirtyFlags = -1;

    public CardItemBinding2(DataBindingComponent bindingComponent, View root) {
        // The 9 is the number of observable slots, matching localFieldId 0 to 8 in onFieldChange
        // and the first argument of each updateRegistration call.
        super(bindingComponent, root, 9);
        // Ten views come back, at indices 0 to 9, and each one is cast to the type its bindings
        // below expect.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.thumbnail = (SimpleDraweeView) bindings[4];
        this.thumbnail.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.footerLayout = (RelativeLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.dividerTop = (View) bindings[2];
        this.dividerTop.setTag(null);
        this.dividerBottom = (View) bindings[3];
        this.dividerBottom.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[6];
        this.subtitleText.setTag(null);
        this.valueText = (TextView) bindings[7];
        this.valueText.setTag(null);
        this.labelText = (TextView) bindings[8];
        this.labelText.setTag(null);
        this.countText = (TextView) bindings[9];
        this.countText.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass, so the views are filled even if no view model is ever
        // set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but every mask in executeBindings contains 0x400, so the
            // next pass redoes every block anyway.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones starting value before the first
            // pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; for any other id it returns false so the caller knows
        // this binding has no such variable.
        if (30 == variableId) {
            setViewModel((MyGroupItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MyGroupItemViewModel viewModel) {
        // The reference is stored outside the lock; only the dirty bit is set under it.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x200 is part of every mask in executeBindings, so swapping the view model
            // re-reads all nine fields and the click command from the new object.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot that executeBindings passed to updateRegistration for that
        // field; an unknown slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeUnreadText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeHasUnread((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeRoleText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeIsAdminOrMaster((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeLogo((ObservableField<Uri>) object, fieldId);
            case 7:
                return onChangeIsTop((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeLevelBackground((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // Only BR._all counts, which is the id an observable field reports when its value is set;
        // any other id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescription(ObservableField<String> description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUnreadText(ObservableField<String> unreadText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHasUnread(ObservableBoolean hasUnread, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRoleText(ObservableField<String> roleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsAdminOrMaster(ObservableBoolean isAdminOrMaster, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLogo(ObservableField<Uri> logo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsTop(ObservableBoolean isTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLevelBackground(ObservableInt levelBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.mvvm.binding.command.Command clickCommand = null;
        ObservableField<String> title = null;
        ObservableField<String> subtitle = null;
        String labelText = null;
        ObservableField<String> count = null;
        String countValue = null;
        ObservableBoolean unreadFlag = null;
        boolean flag = false;
        int inverseNeedUnreadVisible = 0;
        int needUnreadVisible = 0;
        ObservableField<String> label = null;
        String labelValue = null;
        ObservableBoolean adminOrMaster = null;
        boolean needAdminVisible = false;
        int adminVisibility = 0;
        ObservableField<Uri> imageUri = null;
        Uri imageUriValue = null;
        ObservableBoolean isTopField = null;
        boolean isTop = false;
        int inverseNeedVisibleDividerTop = 0;
        int needVisibleDividerBottom = 0;
        ObservableInt levelBackgroundField = null;
        int levelBackground = 0;
        String valueText = null;
        // Snapshotting and clearing under the lock means a field that changes mid-pass sets a
        // fresh bit and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MyGroupItemViewModel viewModel1 = viewModel;
        // 0x7ff covers the nine field bits plus 0x200 and 0x400; the higher bits OR'd in below are
        // set only on this local copy during the pass.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Example: after title.set(...) only bit 0x1 is dirty, so 0x1 & 0x601 is nonzero and
            // this block runs while every block except the title apply step is skipped.
            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel1 != null) {
                    // read viewModel1.title
                    title = viewModel1.title;
                }
                // Passing a null field drops the listener held in slot 0, so after a view model
                // swap the old title no longer triggers rebinds.
                updateRegistration(0, title);


                if (title != null) {
                    // read viewModel1.title.get()
                    valueText = title.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel1 != null) {
                    // read viewModel1.description
                    subtitle = viewModel1.description;
                }
                updateRegistration(1, subtitle);


                if (subtitle != null) {
                    // read viewModel1.description.get()
                    labelText = subtitle.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel1 != null) {
                    // read viewModel1.unreadText
                    count = viewModel1.unreadText;
                }
                updateRegistration(2, count);


                if (count != null) {
                    // read viewModel1.unreadText.get()
                    countValue = count.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel1 != null) {
                    // read viewModel1.hasUnread
                    unreadFlag = viewModel1.hasUnread;
                }
                updateRegistration(3, unreadFlag);


                if (unreadFlag != null) {
                    // read viewModel1.hasUnread.get()
                    flag = unreadFlag.get();
                }
                if ((dirtyFlags & 0x608L) != 0) {
                    if (flag) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    }
                }


                // Example: hasUnread true gives the count text VISIBLE and countText GONE; false
                // gives the reverse, and a null view model counts as false.
                inverseNeedUnreadVisible = ((flag) ? (View.GONE) : (View.VISIBLE));
                needUnreadVisible = ((flag) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel1 != null) {
                    // read viewModel1.roleText
                    label = viewModel1.roleText;
                }
                updateRegistration(4, label);


                if (label != null) {
                    // read viewModel1.roleText.get()
                    labelValue = label.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel1 != null) {
                    // read viewModel1.isAdminOrMaster
                    adminOrMaster = viewModel1.isAdminOrMaster;
                }
                updateRegistration(5, adminOrMaster);


                if (adminOrMaster != null) {
                    // read viewModel1.isAdminOrMaster.get()
                    needAdminVisible = adminOrMaster.get();
                }
                // This repeats the enclosing mask test, so it always passes here.
                if ((dirtyFlags & 0x620L) != 0) {
                    if (needAdminVisible) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }


                // A null view model leaves needAdminVisible false, so the role text is hidden.
                adminVisibility = ((needAdminVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // The click command is a plain field, not an observable, so it is refreshed only when
            // the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x600L) != 0) {

                if (viewModel1 != null) {
                    // read viewModel1.clickCommand
                    clickCommand = viewModel1.clickCommand;
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel1 != null) {
                    // read viewModel1.logo
                    imageUri = viewModel1.logo;
                }
                updateRegistration(6, imageUri);


                if (imageUri != null) {
                    // read viewModel1.logo.get()
                    imageUriValue = imageUri.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel1 != null) {
                    // read viewModel1.isTop
                    isTopField = viewModel1.isTop;
                }
                updateRegistration(7, isTopField);


                if (isTopField != null) {
                    // read viewModel1.isTop.get()
                    isTop = isTopField.get();
                }
                if ((dirtyFlags & 0x680L) != 0) {
                    if (isTop) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                    }
                }


                // INVISIBLE rather than GONE keeps each divider's space in the layout; isTop true
                // shows the top divider and hides the bottom one, and false does the opposite.
                inverseNeedVisibleDividerTop = ((isTop) ? (View.VISIBLE) : (View.INVISIBLE));
                needVisibleDividerBottom = (isTop) ? (View.INVISIBLE) : (View.VISIBLE);
            }
            // With no view model or no field, levelBackground stays 0 and 0 is passed on as the
            // background resource.
            if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel1 != null) {
                    // read viewModel1.levelBackground
                    levelBackgroundField = viewModel1.levelBackground;
                }
                updateRegistration(8, levelBackgroundField);


                if (levelBackgroundField != null) {
                    // read viewModel1.levelBackground.get()
                    levelBackground = levelBackgroundField.get();
                }
            }
        }


        // Apply steps run only after all reads, and each uses the same mask as its read, so a view
        // is touched only when its own source or the whole model changed.
        if ((dirtyFlags & 0x640L) != 0) {

            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.thumbnail, imageUriValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.headerLayout, clickCommand);
            // Both layouts get the same command, so a tap on either one runs it; a null command is
            // passed through when the view model is null.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.footerLayout, clickCommand);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.dividerTop.setVisibility(inverseNeedVisibleDividerTop);
            this.dividerBottom.setVisibility(needVisibleDividerBottom);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, valueText);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // The title view gets both the title text and, separately, a background resource from
            // levelBackground, each under its own bit.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setBackgroundResource(this.titleText, levelBackground);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, labelText);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // The valueText view shows roleText, and its visibility comes from isAdminOrMaster in
            // the next block.
            TextViewBindingAdapter.setText(this.valueText, labelValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.valueText.setVisibility(adminVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // The labelText view shows unreadText, and its visibility follows hasUnread; countText
            // gets no text here, only the opposite visibility.
            TextViewBindingAdapter.setText(this.labelText, countValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.labelText.setVisibility(needUnreadVisible);
            this.countText.setVisibility(inverseNeedUnreadVisible);
        }
    }
}
