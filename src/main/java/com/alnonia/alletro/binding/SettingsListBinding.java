package com.alnonia.alletro.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.share.ShareViewModel;

/**
 * Binding for a {@link ShareViewModel} layout of six rows and a button.
 */
public class SettingsListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private ShareViewModel mViewModel;
    /**
     * Dirty bits: 0x1 progress, 0x2 withImage, 0x4 withText, 0x8 view model, 0x10 full rebind from
     * invalidateAll(). The starting value -1 is replaced by invalidateAll() in the constructor.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout firstItem;
    private final LinearLayout secondItem;
    private final LinearLayout thirdItem;
    private final LinearLayout fourthItem;
    private final LinearLayout fifthItem;
    private final LinearLayout sixthItem;
    private final Button actionButton;
    
    public SettingsListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 observed-field indices, 0 to 2, used in executeBindings() and in onFieldChange.
        super(bindingComponent, root, 3);
        // 7 slots, 0 to 6, one for each view cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.firstItem = ((LinearLayout) bindings[0]);
        this.firstItem.setTag(null);
        this.secondItem = ((LinearLayout) bindings[1]);
        this.secondItem.setTag(null);
        this.thirdItem = ((LinearLayout) bindings[2]);
        this.thirdItem.setTag(null);
        this.fourthItem = ((LinearLayout) bindings[3]);
        this.fourthItem.setTag(null);
        this.fifthItem = ((LinearLayout) bindings[4]);
        this.fifthItem.setTag(null);
        this.sixthItem = ((LinearLayout) bindings[5]);
        this.sixthItem.setTag(null);
        this.actionButton = ((Button) bindings[6]);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    // Applies the pending bindings to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so bits set during the update carry over
        // to the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelWithText = null;
        ObservableBoolean viewModelWithImage = null;
        com.mvvm.binding.command.Command viewModelSaveImageCommand = null;
        boolean viewModelWithImageGet = false;
        ShareViewModel.ProgressState viewModelProgressState = null;
        ObservableInt viewModelProgressStateProgress = null;
        boolean viewModelWithTextGet = false;
        com.mvvm.binding.command.Command viewModelShareWechatCommand = null;
        ShareViewModel viewModel = mViewModel;
        int viewModelProgressStateProgressGet = 0;
        com.mvvm.binding.command.Command viewModelShareWeiboCommand = null;
        com.mvvm.binding.command.Command viewModelShareMomentsCommand = null;
        com.mvvm.binding.command.Command viewModelCloseCommand = null;
        int viewModelWithImageViewVISIBLEViewGONE = 0;
        int viewModelWithTextViewVISIBLEViewGONE = 0;
        // 0x1f is the union of the five bits.
        if ((dirtyFlags & 0x1fL) != 0) {
            
            // 0x1a = withImage (0x2) | view model (0x8) | full rebind (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {
                
                    if (viewModel != null) {
                        // read viewModel.withImage
                        viewModelWithImage = viewModel.withImage;
                    }
                    // Index 1 must match case 1 of onFieldChange.
                    updateRegistration(1, viewModelWithImage);
        
                    // A null view model or observable leaves withImage false, which hides the fifth
                    // row with GONE.
                    if (viewModelWithImage != null) {
                        // read viewModel.withImage.get()
                        viewModelWithImageGet = viewModelWithImage.get();
                    }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelWithImageGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                    // read viewModelWithImageGet ? View.VISIBLE : View.GONE
                    viewModelWithImageViewVISIBLEViewGONE = viewModelWithImageGet ? View.VISIBLE : View.GONE;
            }
            // The commands are plain fields, reread only for a new view model or a full rebind
            // (0x18).
            if ((dirtyFlags & 0x18L) != 0) {
                
                    if (viewModel != null) {
                        // read viewModel.saveImageCommand
                        viewModelSaveImageCommand = viewModel.saveImageCommand;
                        // read viewModel.closeCommand
                        viewModelCloseCommand = viewModel.closeCommand;
                        // read viewModel.shareMomentsCommand
                        viewModelShareMomentsCommand = viewModel.shareMomentsCommand;
                        // read viewModel.shareWeiboCommand
                        viewModelShareWeiboCommand = viewModel.shareWeiboCommand;
                        // read viewModel.shareWechatCommand
                        viewModelShareWechatCommand = viewModel.shareWechatCommand;
                    }
        
            }
            // 0x19 = progress (0x1) | 0x8 | 0x10. The progress sits two levels down. A null view model
            // or progress state gives progress 0 and no observable for index 0.
            if ((dirtyFlags & 0x19L) != 0) {
                
                    if (viewModel != null) {
                        // read viewModel.progressState
                        viewModelProgressState = viewModel.progressState;
                    }
        
                    if (viewModelProgressState != null) {
                        // read viewModel.progressState.progress
                        viewModelProgressStateProgress = viewModelProgressState.progress;
                    }
                    // Only the progress observable is watched. Replacing progressState itself
                    // is not picked up until the view model is set again.
                    updateRegistration(0, viewModelProgressStateProgress);
        
                    if (viewModelProgressStateProgress != null) {
                        // read viewModel.progressState.progress.get()
                        viewModelProgressStateProgressGet = viewModelProgressStateProgress.get();
                    }
            }
            // 0x1c = withText (0x4) | 0x8 | 0x10. A false or missing withText gives GONE for the action
            // button.
            if ((dirtyFlags & 0x1cL) != 0) {
                
                    if (viewModel != null) {
                        // read viewModel.withText
                        viewModelWithText = viewModel.withText;
                    }
                    updateRegistration(2, viewModelWithText);
        
                    if (viewModelWithText != null) {
                        // read viewModel.withText.get()
                        viewModelWithTextGet = viewModelWithText.get();
                    }
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelWithTextGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                    // read viewModelWithTextGet ? View.VISIBLE : View.GONE
                    viewModelWithTextViewVISIBLEViewGONE = viewModelWithTextGet ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.firstItem, android.databinding.adapters.Converters.convertColorToDrawable(viewModelProgressStateProgressGet));
        }
        // Rows two, three, four and six each get a command. The fifth row has only its visibility
        // bound.
        if ((dirtyFlags & 0x18L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.secondItem, viewModelShareWechatCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.thirdItem, viewModelShareMomentsCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.fourthItem, viewModelShareWeiboCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.sixthItem, viewModelSaveImageCommand);
            // actionButton gets the close command here and its withText-driven visibility below.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.actionButton, viewModelCloseCommand);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.fifthItem.setVisibility(viewModelWithImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.actionButton.setVisibility(viewModelWithTextViewVISIBLEViewGONE);
        }
    }
    
    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 is in every mask checked in executeBindings().
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    // Whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    // Sets a layout variable by its id; 30 is the view model.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((ShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(ShareViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 is in every mask, so a new view model rereads everything.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    
    // Called when an observed field changes; marks the matching bindings dirty.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case must match the index passed to a(index, observable) in executeBindings().
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressStateProgress((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelWithImage((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelWithText((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    
    /**
     * Only fieldId 0 sets a bit; other ids return false.
     */
    private boolean onChangeViewModelProgressStateProgress(ObservableInt viewModelProgressStateProgress, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelWithImage(ObservableBoolean viewModelWithImage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelWithText(ObservableBoolean viewModelWithText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
}
