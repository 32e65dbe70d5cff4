/*
 * Binds a PhotoSaveViewModel to a PhotoView inside a root RelativeLayout. A tap runs the model's
 * close command, a long press runs its save command, and the model's title string is handed to
 * PhotoViewBinder.loadImage. Three bits of dirtyFlags drive this: 0x1 when the title observable
 * changes, 0x2 when a model is set, and 0x4 from invalidateAll. executeBindings copies and clears
 * them under the lock, re-reads what they call for, and applies only the matching setters.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.photo.PhotoSaveViewModel;

public class PhotoViewBinding extends ViewDataBinding {

    private final RelativeLayout rootView;
    private final PhotoView photoView;

    private PhotoSaveViewModel viewModel;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Starts with every bit set, so a pending binding is reported until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public PhotoViewBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // One listener slot, id 0, which is used for the title observable.
        super(bindingComponent, view, 1);
        Object[] os = mapBindings(bindingComponent, view, 2, includes, viewsWithIds);
        rootView = (RelativeLayout) os[0];
        rootView.setTag(null);
        photoView = (PhotoView)os[1];
        photoView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both setter masks, 0x6 and 0x7, so the next pass rebinds the commands
            // and reloads the image.
            dirtyFlags = 0x4L;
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
        // Only variable id 30 is accepted. Other ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.photo.PhotoSaveViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PhotoSaveViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 is in both masks, so a new model re-reads the commands and the title.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        // Only BR._all marks bit 0x1. Returning true asks the base class for a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.alnonia.alletro.viewmodel.photo.PhotoSaveViewModel viewModel = this.viewModel;
        com.mvvm.binding.command.Command viewModelCloseCommand = null;
        com.mvvm.binding.command.Command viewModelSaveCommand = null;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // A title change alone (0x1) skips this block, so the click listeners are left as they
            // were.
            if (((dirtyFlags & 0x6L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.closeCommand
                        viewModelCloseCommand = viewModel.closeCommand;
                        // read viewModel.saveCommand
                        viewModelSaveCommand = viewModel.saveCommand;
                    }
            }
                // The title is read on any dirty bit, and slot 0 is re-pointed each time, which
                // moves the listener when the model changes.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.photoView, viewModelCloseCommand);
                com.mvvm.binding.adapter.view.ViewBindingAdapters.setLongClickCommand(this.photoView, viewModelSaveCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The title string is passed to loadImage, and it is null when the model or its
                // title observable is null. For example, flags of 0x1 skip the command setters but
                // still reload the image.
                com.alnonia.alletro.viewmodel.photoview.PhotoViewBinder.loadImage(this.photoView, viewModelTitleGet);
        }
    }
}
