/*
 * Binds an ArticleItemViewModel2 to a card made of a clickable RelativeLayout, an image, a title
 * and a subtitle. The model arrives through setViewModel or setVariable. executeBindings registers
 * its title, desc and imageUrl observable fields, so a later change calls onFieldChange, which
 * marks one bit and asks for a rebind. Each view is refreshed only when its mask matches. The bits
 * are 0x1 title, 0x2 desc, 0x4 imageUrl, 0x8 model and 0x10 full refresh.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.ui.StringUtils;
import com.alnonia.alletro.viewmodel.art.ArticleItemViewModel2;

public class CardItemBinding3 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;
    private final SimpleDraweeView imageView;
    public final TextView subtitleView;
    private final TextView titleView;
    // variables
    private ArticleItemViewModel2 viewModel;

    /**
     * View indexes are 0 root, 1 image, 2 title and 3 subtitle; note the title and subtitle are
     * not in field order. The count of three tracked fields matches local ids 0 to 2 used by
     * updateRegistration.
     */
    public CardItemBinding3(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (SimpleDraweeView) bindings[1];
        this.imageView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 sits in every mask below (0x18, 0x19, 0x1a, 0x1c), so a full refresh
            // rebinds the click command and all three content views.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((ArticleItemViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ArticleItemViewModel2 viewModel) {
        // Bit 0x8 appears in every mask, so a new model, or a null one, rebinds every view. With
        // null, the texts, image input and command all become null.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id equals the index given to updateRegistration: 0 is title, 1 is desc and 2
        // is imageUrl. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelImage((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only a BR._all notification counts as a change here; other property ids are ignored and
        // report false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelImage(ObservableField<String> ViewModelImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and then zeroed under the lock, so marks made during this pass
        // trigger another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ArticleItemViewModel2 viewModel = this.viewModel;
        // Nulls cover a missing model or field. Each view write below is guarded by the same mask
        // that filled its value, so a default never reaches a view whose input was not marked.
        String viewModelSubtitleGet = null;
        Uri stringImageUrlViewModelImageGet = null;
        com.mvvm.binding.command.Command viewModelOpenDetailCommand = null;
        String viewModelTitleGet = null;
        String viewModelImageGet = null;
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                } else {
                    viewModelTitle = null;
                }
                // Registration follows the current model's title field, or clears slot 0 when
                // there is none, so an old model's field stops marking this binding.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // The open-detail command is read only for a new model or a full refresh, because it
            // is a plain field with no change listener.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                viewModelOpenDetailCommand = viewModel.openDetailCommand;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> viewModelSubtitle;
                if (viewModel != null) {
                    // The subtitle view is fed from the model's desc field, not from a field named
                    // subtitle.
                    viewModelSubtitle = viewModel.desc;
                } else {
                    viewModelSubtitle = null;
                }
                updateRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> viewModelImage;
                if (viewModel != null) {
                    viewModelImage = viewModel.imageUrl;
                } else {
                    viewModelImage = null;
                }
                updateRegistration(2, viewModelImage);
                // When the imageUrl field itself is null, the fallback variable is still null, so
                // getImageUrl is called with null either way.
                stringImageUrlViewModelImageGet = StringUtils.getImageUrl(viewModelImage != null ? viewModelImage.get() : viewModelImageGet);
            }
        }
        // Example: a title change alone gives bits 0x1. Only mask 0x19 matches, so the click,
        // image and subtitle writes are skipped.
        if ((dirtyFlags & 0x18L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, viewModelOpenDetailCommand);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageView, stringImageUrlViewModelImageGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGet);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
