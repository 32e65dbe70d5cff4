/*
 * Binds a PkImageViewModel to a pull-to-refresh screen holding a scroll view, a state view and an
 * image. loadState drives the state view, imageUri feeds the image together with shareTypeCommand,
 * retryCommand serves the refresh gesture, and shareCommand is attached to scrolling. setViewModel
 * raises a dirty bit, executeBindings reads only the members whose bits are set and re-registers
 * the two observables, and onFieldChange turns their notifications back into dirty bits.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.kennyc.view.MultiStateView;
import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.mvvm.binding.adapter.scrollview.ScrollViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.binding.state.MultiStateBinder;
import com.alnonia.alletro.viewmodel.detail.PkImageViewModel;
import com.alnonia.alletro.widget.specialscrollview.SpecialNestedScrollView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrStateImageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table, so all four views are found by tag and the constructor clears each tag after
     * mapping.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final SpecialNestedScrollView scrollView;
    private final MultiStateView stateView;
    private final ImageView imageView;

    public final PtrFrameLayout refreshLayout;

    private PkImageViewModel mViewModel;

    /**
     * Bits: 0x1 loadState, 0x2 imageUri, 0x4 new view model, 0x8 full invalidate. -1 starts with
     * everything pending.
     */
    private long mDirtyFlags = -1l;

    public PtrStateImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two listener slots: 0 for loadState, 1 for imageUri, matching updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.scrollView = (SpecialNestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.stateView = (MultiStateView) bindings[2];
        this.stateView.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.refreshLayout = (PtrFrameLayout) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is inside every mask tested in executeBindings (0xf, 0xe, 0xc, 0xd), so this
            // redraws all views.
            mDirtyFlags = 0x8l;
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
        // Only id 30 is applied, cast to PkImageViewModel; other ids return false and leave the
        // binding unchanged.
        if (30 == variableId) {
            setViewModel((PkImageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PkImageViewModel ViewModel) {
        // Assigned before 0x4 is raised, so the next pass reads this model. A null model leaves
        // every value null or 0.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewState((ObservableInt) object, fieldId);
            case 1:
                return onChangeImageUri((ObservableField<Uri>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewState(ObservableInt ViewState, int fieldId) {
        // Only a BR._all notification marks loadState dirty; other field ids return false and
        // request no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageUri(ObservableField<Uri> ImageUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so changes that arrive during the
        // pass schedule a fresh one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PkImageViewModel ViewModel = mViewModel;
        Command pointClickCommand = null;
        Uri ImageUri = null;
        ObservableField<Uri> imageUri = null;
        Command pkShareCommand = null;
        Command<Integer> layoutRefresh = null;
        ObservableInt ViewState = null;
        int stateCode = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xe = 0x8|0x4|0x2: the image URI and shareTypeCommand are read together, so an
            // imageUri change also refetches the command. A loadState change (0x1) skips both.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.shareTypeCommand
                        layoutRefresh = ViewModel.shareTypeCommand;
                        // read ViewModel.imageUri
                        imageUri = ViewModel.imageUri;
                    }
                // Runs even without a model, so slot 1 tracks the current imageUri field or drops
                // the listener when there is none.
                updateRegistration(1, imageUri);


                if (imageUri != null) {
                    // read ViewModel.imageUri.get()
                    ImageUri = imageUri.get();
                }
            }
            // 0xc = 0x8|0x4: these commands are not observed, so only a new model or a full
            // invalidate re-reads them.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.retryCommand
                        pointClickCommand = ViewModel.retryCommand;
                        // read ViewModel.shareCommand
                        pkShareCommand = ViewModel.shareCommand;
                    }
            }
            // 0xd = 0x8|0x4|0x1: the state is re-read on its own change, a new model or a full
            // invalidate.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.loadState
                        ViewState = ViewModel.loadState;
                    }
                updateRegistration(0, ViewState);


                // With no model or field, stateCode stays 0 and is still passed to the state view.
                if (ViewState != null) {
                    // read ViewModel.loadState.get()
                    stateCode = ViewState.get();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The scroll view receives shareCommand, and the refresh layout receives retryCommand.
            // The numeric arguments are fixed here and passed unchanged to the adapters.
            ScrollViewBindingAdapters.setOnScrollCommand(this.scrollView, 0.85, pkShareCommand);
            LoadMoreBindings.bindRefresh(this.refreshLayout, pointClickCommand, 1200L, (Command) null, (String) null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            MultiStateBinder.setViewState(this.stateView, stateCode);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // loadImage receives the possibly null URI and shareTypeCommand in the same call.
            DraweeBindingAdapters.loadImage(this.imageView, ImageUri, layoutRefresh);
        }
    }
}
