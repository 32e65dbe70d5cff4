/*
 * Binds a layout holding a BaseWebView to a ListViewModel. The URL, the loading flag and the
 * page-start and page-finish commands are all handed together to WebViewBindings.loadPage. url and
 * loading are observed, and setViewModel and their change handlers set bits in mDirtyFlags and
 * request a rebind. The bits are 0x1 url, 0x2 loading, 0x4 view model replaced and 0x8 full
 * invalidation; any of them sends all five arguments again.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.newpentaq.base.BaseWebView;
import com.alnonia.alletro.viewmodel.doings.ListViewModel;

public class WebPageBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    public final BaseWebView webView;
    // variables
    private ListViewModel viewModel;

    public WebPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for url and 1 for loading.
        super(bindingComponent, root, 2);
        // Two bound views: the root at 0 and the web view at 1, which is public so callers can
        // reach it directly.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webView = (BaseWebView) bindings[1];
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 30 is routed to setViewModel; other ids return false.
        if (30 == variableId) {
            setViewModel((ListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ListViewModel ViewModel) {
        // The field shares its name with the local copy in executeBindings, which reads it through
        // this.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUrl((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUrl(ObservableField<String> ViewModelUrl, int fieldId) {
        // set() on the url or loading field reports BR._all; returning true lets the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnonia.alletro.viewmodel.doings.ListViewModel viewModel = this.viewModel;
        java.lang.String viewModelUrlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelUrl = null;
        com.mvvm.binding.command.Command<java.lang.String> viewModelFinishViewModelPageCommand = null;
        boolean viewModelLoadingGet = false;
        android.databinding.ObservableBoolean viewModelLoading = null;
        com.mvvm.binding.command.Command viewModelStartViewModelPageCommand = null;

        // 0xf covers every bit, so even a loading change alone (0x2) re-reads url and both
        // commands and calls loadPage with the current url.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.url
                    viewModelUrl = viewModel.url;
                    // read viewModel.finishViewModelPageCommand
                    viewModelFinishViewModelPageCommand = viewModel.finishViewModelPageCommand;
                    // read viewModel.startViewModelPageCommand
                    viewModelStartViewModelPageCommand = viewModel.startViewModelPageCommand;
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Both slots are re-registered on each pass, so the old fields of a replaced view
                // model stop triggering rebinds; a null field unregisters its slot.
                updateRegistration(0, viewModelUrl);
                updateRegistration(1, viewModelLoading);

                if (viewModelUrl != null) {
                    // read viewModel.url.get()
                    viewModelUrlGet = viewModelUrl.get();
                }
                // Without a view model or a loading field, loading is passed as false and the url
                // and commands as null.
                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
        }
        if ((0xfL & dirtyFlags) != 0) {

            // 0xf matches whenever any bit is set, so loadPage runs on every pass that has work;
            // when loading goes from true to false, for example, the same url is passed again with
            // the new flag.
            com.alnonia.alletro.viewmodel.binding.web.WebViewBindings.loadPage(this.webView, viewModelUrlGet, viewModelStartViewModelPageCommand, viewModelFinishViewModelPageCommand, viewModelLoadingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
