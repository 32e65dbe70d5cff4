/*
 * Binds a GameTabViewModel to a tab header made of a root layout and a title text. The title text
 * follows the observable title. Its background switches between two drawables according to the
 * observable selected flag. The root receives clickCommand. Bits are 0x1 for title, 0x2 for
 * selected, 0x4 for a new view model and 0x8 for a full rebind. setViewModel and the field
 * callbacks set them, and executeBindings consumes them.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.detail.GameTabViewModel;

public class PullRefreshBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final RelativeLayout root;
    private final TextView titleText;
    // variables
    private GameTabViewModel viewModel;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public PullRefreshBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 is title and 1 is selected. mapBindings returns two views.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
            setViewModel((GameTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GameTabViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all marks 0x1. Other ids return false.
     */
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds the background chosen for the title during this pass. It stays null unless the
        // selected block runs.
        Drawable titleTextAndroidDrawableTitleTextAndroidDrawableRectangleTransparentDrawableTitleTextAndroidDrawableRectangleTransparent = null;
        boolean viewModelSelectedGet = false;
        Command viewModelClickCommand = null;
        String viewModelTitleGet = null;
        GameTabViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines a title change, a new view model and a full rebind.
            if (((dirtyFlags & 0xdL) != 0)) {
                    ObservableField<String> viewModelTitle = null;

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // clickCommand has no slot. It is re-read only for a new view model or a full rebind,
            // and stays null when the view model is null.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.clickCommand
                viewModelClickCommand = viewModel.clickCommand;
            }
            // 0xe combines a selected change, a new view model and a full rebind.
            if (((dirtyFlags & 0xeL) != 0)) {
                    ObservableBoolean viewModelSelected = null;

                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.selected;
                    }
                    updateRegistration(1, viewModelSelected);

                if (viewModelSelected != null) {
                    viewModelSelectedGet = viewModelSelected.get();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags = viewModelSelectedGet ? dirtyFlags | 0x20L : dirtyFlags | 0x10L;
                }
                // selected true loads pull_selected_bg. selected false, or a missing view model or
                // flag, loads rectangle_transparent. Both drawables are resolved through
                // titleText.
                titleTextAndroidDrawableTitleTextAndroidDrawableRectangleTransparentDrawableTitleTextAndroidDrawableRectangleTransparent = viewModelSelectedGet ? getDrawableFromResource(this.titleText, R.drawable.pull_selected_bg) : getDrawableFromResource(this.titleText, R.drawable.rectangle_transparent);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingAdapters.setClickCommand(this.root, viewModelClickCommand);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Background and text both target titleText but use separate masks. A selection change
            // (0x2) redraws only the background, and a title change (0x1) resets only the text.
            ViewBindingAdapter.setBackground(this.titleText, titleTextAndroidDrawableTitleTextAndroidDrawableRectangleTransparentDrawableTitleTextAndroidDrawableRectangleTransparent);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
}
