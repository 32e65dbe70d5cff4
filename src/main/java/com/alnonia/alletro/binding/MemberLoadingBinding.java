/*
 * Binds a RelativeLayout with a progress bar, a TextView and a SimpleDraweeView to a
 * ResponseItemViewModel. The progress bar follows loading, and hasText switches between showing
 * the text and the image. Bits 0x1 loading, 0x2 image, 0x4 content and 0x8 hasText track the
 * observed fields, 0x10 marks a new view model and 0x20 marks invalidateAll. Setters and change
 * handlers record bits and request a rebind; executeBindings consumes them under the instance lock
 * and updates only the covered views.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

public class MemberLoadingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout container;
    private final android.support.v4.widget.ContentLoadingProgressBar progressBar;
    private final android.widget.TextView textView;
    private final com.facebook.drawee.view.SimpleDraweeView imageView;
    // variables
    private com.alnonia.alletro.viewmodel.membercenter.ResponseItemViewModel viewModel;
    /**
     * The start value of -1 keeps a bind pending until the first pass; the constructor's
     * invalidateAll then sets 0x20.
     */
    private long mDirtyFlags = -1L;

    /**
     * There are four observable slots (0 loading, 1 image, 2 content, 3 hasText) and four mapped
     * views; container has no binding of its own.
     */
    public MemberLoadingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (android.support.v4.widget.ContentLoadingProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        this.imageView = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x20 is part of every mask in executeBindings, so the next pass refreshes every view.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        // 30 is the BR id of the viewModel variable
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.membercenter.ResponseItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x10, which every block in executeBindings includes, so all fields and the command are
     * re-read from the new model.
     */
    public void setViewModel(com.alnonia.alletro.viewmodel.membercenter.ResponseItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onImageChanged((android.databinding.ObservableField<Uri>) object, fieldId);
            case 2:
                return onTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0, loading: sets 0x1 for BR._all.
     */
    private boolean onLoadingChanged(android.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case com.alnonia.alletro.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, image: sets 0x2 for BR._all.
     */
    private boolean onImageChanged(android.databinding.ObservableField<Uri> viewModel, int fieldId) {
        switch (fieldId) {
            case com.alnonia.alletro.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, content: sets 0x4 for BR._all.
     */
    private boolean onTextChanged(android.databinding.ObservableField<String> viewModel, int fieldId) {
        switch (fieldId) {
            case com.alnonia.alletro.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, hasText: sets 0x8 for BR._all.
     */
    private boolean onVisibleChanged(android.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case com.alnonia.alletro.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so changes arriving during the pass
        // request a new pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnonia.alletro.viewmodel.membercenter.ResponseItemViewModel viewModel = this.viewModel;
        boolean viewModelLoading = false;
        boolean viewModelHasTextGet = false;
        com.mvvm.binding.command.Command viewModelPreviewImageCommand = null;
        java.lang.String viewModelContentGet = null;
        android.databinding.ObservableField<String> viewModelContent = null;
        android.net.Uri viewModelImage = null;
        android.databinding.ObservableField<Uri> viewModelImage1 = null;
        int hasTextField2VISIBLEViewGONE = 0;
        int loadingField0VISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelLoadingGet = null;
        android.databinding.ObservableBoolean viewModelHasText = null;
        int hasTextField2GONEHasTextField2VISIBLEInvisi = 0;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Here viewModelLoadingGet holds the observable and viewModelLoading its value. A
            // false or missing value gives GONE.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoadingGet = viewModel.loading;
                }
                // Moves the slot-0 listener to the current loading observable, or drops it when
                // there is none.
                updateRegistration(0, viewModelLoadingGet);


                if (viewModelLoadingGet != null) {
                    // read viewModel.loading.get()
                    viewModelLoading = viewModelLoadingGet.get();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelLoading) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                loadingField0VISIBLEViewGONE = ((viewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // previewImageCommand has no listener and is re-read only when 0x10 or 0x20 is set.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.previewImageCommand
                    viewModelPreviewImageCommand = viewModel.previewImageCommand;
                }
            }
            // Moves the slot-1 listener to the current image observable and reads its value.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage1 = viewModel.image;
                }
                updateRegistration(1, viewModelImage1);
                if (viewModelImage1 != null) {
                    // read viewModel.image.get()
                    viewModelImage = viewModelImage1.get();
                }
            }
            // Moves the slot-2 listener to the current content observable and reads its value.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                updateRegistration(2, viewModelContent);
                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }
            // One read of hasText yields both visibilities: true shows textView and hides
            // imageView, while false or missing does the reverse.
            if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasText
                    viewModelHasText = viewModel.hasText;
                }
                updateRegistration(3, viewModelHasText);


                if (viewModelHasText != null) {
                    // read viewModel.hasText.get()
                    viewModelHasTextGet = viewModelHasText.get();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModelHasTextGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.hasText.get() ? View.GONE : View.VISIBLE
                hasTextField2GONEHasTextField2VISIBLEInvisi = ((viewModelHasTextGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.hasText.get() ? View.VISIBLE : View.GONE
                hasTextField2VISIBLEViewGONE = ((viewModelHasTextGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // Applies the visibility derived from loading.
            this.progressBar.setVisibility(loadingField0VISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Sets textView from content; with no model it receives null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelContentGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The two visibilities are applied together so only one of the views is shown after
            // this step.
            this.textView.setVisibility(hasTextField2VISIBLEViewGONE);
            this.imageView.setVisibility(hasTextField2GONEHasTextField2VISIBLEInvisi);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // imageView's click command; with no model it is set to null.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.imageView, viewModelPreviewImageCommand);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Sets imageView from the image value, or null when the model or field is missing.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageView, viewModelImage);
        }
    }

}
