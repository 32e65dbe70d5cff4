/*
 * Binds a GalleryDetailViewModel2 to a pull-to-refresh screen that holds an image and a comment
 * list. Two observables from the model are watched: the comments list in slot 0 and the image URI
 * field in slot 1. Their change callbacks set dirty bits, as do setViewModel and invalidateAll.
 * executeBindings reads only the model members whose bits are set and re-registers the observables
 * it reads, so later changes come back through onFieldChange. It then updates the image, the
 * refresh handler and the recycler adapter.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.binding.recycler.RecyclerBindingAdapter;
import com.alnonia.alletro.viewmodel.comment.CommentItemViewModel;
import com.alnonia.alletro.viewmodel.gallery.GalleryDetailViewModel2;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class GalleryListBinding extends ViewDataBinding {
    private final static ViewDataBinding.IncludedLayouts includeBindings = null;
    private final static SparseIntArray viewIds = null;
    /**
     * Bits: 0x1 comments list, 0x2 image field, 0x4 view model, 0x8 full invalidation; the
     * constructor replaces the starting -1 with 0x8.
     */
    private long dirtyFlags = -1;

    private final SimpleDraweeView imageView;
    public final PtrFrameLayout refreshLayout;
    public final RecyclerView recyclerView;
    private GalleryDetailViewModel2 viewModel;

    public GalleryListBinding(android.databinding.DataBindingComponent nfc, View view) {
        // The 2 reserves the two observable slots that updateRegistration fills in
        // executeBindings.
        super(nfc, view, 2);
        // Three views: index 0 is the refresh layout at the root, 1 the image and 2 the list.
        final Object[] objects = mapBindings(nfc, view, 3, includeBindings,
                viewIds);
        this.imageView = (SimpleDraweeView) objects[1];
        this.imageView.setTag(null);
        this.refreshLayout = (PtrFrameLayout) objects[0];
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) objects[2];
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this object's flags count.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId,
                     Object variable) {
        boolean variableSet = true;
        // Id 30 selects the view model; other ids return false without changing anything.
        if (30 == variableId) {
            setViewModel((GalleryDetailViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GalleryDetailViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which registered observable fired; an unknown slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onItemsChanged((android.databinding.ObservableList<CommentItemViewModel>) object, fieldId);
            case 1:
                return onUriChanged((ObservableField<Uri>) object, fieldId);
        }
        return false;
    }

    private boolean onItemsChanged(android.databinding.ObservableList<CommentItemViewModel> items, int fieldId) {
        // Only BR._all is handled; any other fieldId returns false and leaves the flags alone, so
        // no rebind is asked for.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onUriChanged(ObservableField<Uri> uri, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<CommentItemViewModel> itemBinding = null;
        android.databinding.ObservableList<CommentItemViewModel> items = null;
        Uri uri = null;
        ObservableField<Uri> uri1 = null;
        com.mvvm.binding.command.Command command = null;
        // The flags are copied and cleared under the lock, so changes arriving during the view
        // updates are kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final GalleryDetailViewModel2 viewModel = this.viewModel;

        // Mask 0xd is list, model or invalidation; 0xc is model or invalidation; 0xe is image,
        // model or invalidation. For example, a change to the image field alone sets 0x2, which
        // matches only 0xe, so the image is reread and set while the adapter and refresh handler
        // stay as they were.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    items = viewModel.comments;
                    itemBinding = viewModel.itemBinding;
                }
                // Registering the list, even when it is null, replaces whatever was held in slot
                // 0, so only the current model's list reports changes.
                updateRegistration(0, items);
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    command = viewModel.reloadCommand;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    uri1 = viewModel.image;
                }
                updateRegistration(1, uri1);

                if (uri1 != null) {
                    // get() takes the value at bind time; later sets on the field come back
                    // through slot 1 and bit 0x2.
                    uri = uri1.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageView, uri, 0);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The refresh layout gets the model's reload command with the fixed 1200L value; with
            // no model the command is null.
            LoadMoreBindings.bindRefresh(this.refreshLayout, command, 1200L, (com.mvvm.binding.command.Command) null, (String) null);
        }
        // One-time recycler setup runs only on a full rebind. The constructor calls invalidateAll,
        // so this setup happens on the first pass.
        if ((dirtyFlags & 0x8L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
            RecyclerBindingAdapter.configure(this.recyclerView, true);
        }
        // A change to the comments list and a new model both rerun setAdapter with the current
        // items and item binding.
        if ((dirtyFlags & 0xdL) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBinding), items,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
    }
}
