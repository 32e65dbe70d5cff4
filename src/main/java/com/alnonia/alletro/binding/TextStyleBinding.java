/*
 * Binds an ExplainViewModel to a single TextView inside a LinearLayout root. executeBindings reads
 * three observables from the model (text, textSize and style), registers each in local slots 0 to
 * 2 so later changes come back through onFieldChange, and applies them to the TextView as its
 * text, its maximum width in ems and its maximum line count. Each slot has its own dirty bit (0x1
 * style, 0x2 textSize, 0x4 text), with 0x8 for a new model and 0x10 for a full invalidation, so a
 * single field change reapplies only its own property.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.viewmodel.detail.item.ExplainViewModel;

public class TextStyleBinding extends ViewDataBinding {
    
    // views
    private final LinearLayout rootLayout;
    private final TextView textView;

    private ExplainViewModel viewModel;
    private long dirtyFlags = -1;

    public TextStyleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // Slot 0 is the root and slot 1 the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 appears in every mask below, so a full invalidation rereads and reapplies all
            // three values.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            // 在数据绑定布局中，数据绑定规则和视图相关的更新被设置为脏的，表明他们的值
            // 在下一个绑定执行期间需要去计算。脏值保留在脏标记字段的位中。当进行绑定规则
            // 计算时（比如计算变量或改变UI），脏标记就会被检查，然后标记会被清除。
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 30 is accepted; passing another type under that id fails the cast with a
        // ClassCastException.
        if (30 == variableId) {
            setViewModel((ExplainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ExplainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 makes every block run again against the new model, including re-registration of
            // its observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExplainViewModel viewModel = this.viewModel;

        // Stays 0 when the model or its style field is null, and that 0 is what reaches
        // setMaxLines.
        int viewModelStyle = 0;
        ObservableInt viewModelStyle1 = null;
        String viewModelTextGet = null;
        ObservableField<String> viewModelText = null;
        int textViewMaxEms = 0;
        ObservableInt viewModelTextSize = null;
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 covers the style slot, a new model and a full invalidation. For example, a
                // change to text alone sets 0x4: 0x19 and 0x1a give zero, 0x1c matches, and only
                // setText runs.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.style
                            viewModelStyle1 = viewModel.style;
                        }
                        // Passing a null observable releases any earlier registration in slot 0.
                        updateRegistration(0, viewModelStyle1);

                        if (viewModelStyle1 != null) {
                            // read viewModel.style.get()
                            viewModelStyle = viewModelStyle1.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.textSize
                            viewModelTextSize = viewModel.textSize;
                        }
                        updateRegistration(1, viewModelTextSize);

                        if (viewModelTextSize != null) {
                            // read viewModel.textSize.get()
                            textViewMaxEms = viewModelTextSize.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.text
                            viewModelText = viewModel.text;
                        }
                        updateRegistration(2, viewModelText);

                        if (viewModelText != null) {
                            // read viewModel.text.get()
                            viewModelTextGet = viewModelText.get();
                        }
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.textView, viewModelTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives the textSize value; with no model it is 0.
            this.textView.setMaxEms(textViewMaxEms);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.textView.setMaxLines(viewModelStyle);
        }
    }
    
    /**
     * localFieldId is the index given to updateRegistration: 0 style, 1 textSize, 2 text.
     */
    @Override protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelStyle((ObservableInt) object, fieldId);
            }
            case 1: {
                return onChangeViewModelTextSize((ObservableInt) object, fieldId);
            }
            case 2: {
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelStyle(ObservableInt viewModelStyle, int fieldId) {
        // Any field id other than BR._all returns false and leaves the flags unchanged.
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextSize(ObservableInt viewModelTextSize, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(ObservableField<String> viewModelText, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
}
