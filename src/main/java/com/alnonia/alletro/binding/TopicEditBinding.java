/*
 * Binds a topic editing layout to a TopicEditViewModel. The title observable is shown in editView,
 * and edits in editView are written back to it; two image views run the model's add-image and
 * add-words commands on click. One observable slot watches title. Bit 0x1 of mDirtyFlags marks a
 * title change, 0x2 a new model and 0x4 a full invalidation. bottomMenu and recyclerView are
 * looked up by id and exposed as public fields, but no value is bound to them here.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.group.TopicEditViewModel;

public class TopicEditBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the two layout ids to array indexes 4 and 5, so mapBindings places those views there.
     * Unlike the bound views, their tags are not cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bottom_menu, 4);
        sViewsWithIds.put(R.id.rv_topic_edit, 5);
    }

    // variables
    private TopicEditViewModel mViewModel;
    // views
    public final RelativeLayout bottomMenu;
    /**
     * editView, recyclerView and simpleDraweeView are public and final, so callers can reach these
     * views directly after construction.
     */
    public final EditText editView;
    private final RelativeLayout mboundView0;
    private final SimpleDraweeView mboundView2;
    public final RecyclerView recyclerView;
    public final SimpleDraweeView simpleDraweeView;
    /**
     * Runs on each text change in editView once executeBindings has attached it. It reads
     * mViewModel at call time, and if the model or its title is null the typed text is dropped.
     * Setting title fires slot 0, which sets bit 0x1 and leads to a setText of the same string on
     * editView.
     */
    private InverseBindingListener editViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(editView);
            // localize variables for thread safety
            // viewModel.title
            ObservableField<String> viewModelTitle = null;
            // viewModel
            TopicEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTitle = viewModel.title;

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {

                    viewModelTitle.set(textString);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1;

    public TopicEditBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used only for title.
        super(bindingComponent, root, 1);
        // Six views: indexes 0 to 3 are bound views, and 4 and 5 come from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomMenu = ((RelativeLayout) (bindings[4]));
        this.editView = ((EditText) (bindings[3]));
        this.editView.setTag(null);
        this.mboundView0 = ((RelativeLayout) (bindings[0]));
        this.mboundView0.setTag(null);
        this.mboundView2 = ((SimpleDraweeView) (bindings[2]));
        this.mboundView2.setTag(null);
        this.recyclerView = ((RecyclerView) (bindings[5]));
        this.simpleDraweeView = ((SimpleDraweeView) (bindings[1]));
        this.simpleDraweeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // An assignment, not an OR, since 0x4 already selects every update.
            mDirtyFlags = 0x4L;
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
        // Only variable id 30 is accepted; other ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (30 == variableId) {
            setViewModel((TopicEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TopicEditViewModel ViewModel) {
        // A null model gives editView null text, sets both click commands to null, and makes the
        // edit listener drop typed text.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> title, int fieldId) {
        // Only a change reported as BR._all marks the title dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared in one locked step, so a title change made while this pass runs
            // gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        // viewModel
        TopicEditViewModel viewModel = mViewModel;
        // viewModel.addWordsCommand
        Command viewModelAddWordsCommand = null;
        // viewModel.addImageCommand
        Command viewModelAddImageCommand = null;
        // viewModel != null ? viewModel.title : null
        ObservableField<String> viewModelTitle = null;
        // viewModel.title != null ? viewModel.title.get() : null
        String viewModelTitle1Get = null;

        // Any pending bit rereads title, so a new model moves the slot 0 registration onto its own
        // title and shows that value.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.title
                viewModelTitle = (viewModel != null) ? viewModel.title : null;


                updateRegistration(0, viewModelTitle);


                // read viewModel.title != null ? viewModel.title.get() : null
                viewModelTitle1Get = ((viewModelTitle) != (null)) ? (viewModelTitle.get()) : (null);

            // Worked example: a title change sets only 0x1. 0x1 & 0x6 and 0x1 & 0x4 are both zero,
            // so the commands, the click bindings and the watcher are left alone, and only the
            // setText below runs.
            if ((dirtyFlags & 0x6L) != 0) {



                    if ((viewModel) != (null)) {

                        // read viewModel.addImageCommand
                        viewModelAddImageCommand = viewModel.addImageCommand;
                        // read viewModel.addWordsCommand
                        viewModelAddWordsCommand = viewModel.addWordsCommand;
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.editView, viewModelTitle1Get);
        }
        // The watcher is attached only on a full invalidation; a new model reuses it because it
        // reads mViewModel on each change.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.editView, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null, editViewandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // mboundView2 runs addWordsCommand and simpleDraweeView, at index 1, runs
            // addImageCommand.
            ViewBindingAdapters.setClickCommand(this.mboundView2, viewModelAddWordsCommand);
            ViewBindingAdapters.setClickCommand(this.simpleDraweeView, viewModelAddImageCommand);
        }
    }
}
