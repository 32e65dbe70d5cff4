/*
 * Binds a SectionListViewModel to a pull-to-refresh screen with a header. A Drawee image shows the
 * view model's icon URI, the refresh layout is driven by its click command, and a RecyclerView
 * lists its article items. Two observable slots feed dirty bits 0x1 (the icon field) and 0x2 (the
 * items list); 0x4 marks a new view model and 0x8 a full invalidate. executeBindings copies and
 * clears the bits under the lock and re-reads only the values whose masks overlap them, so an icon
 * change never touches the adapter and an items change never reloads the image. The scroll view,
 * left icon layout and two text views are exposed for direct use and carry no binding.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.art.ArticleItemViewModel;
import com.alnonia.alletro.viewmodel.section.SectionListViewModel;
import com.alnonia.alletro.widget.specialscrollview.SpecialNestedScrollView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class ScrollableHeaderBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps four ids to indices 3 to 6, so mapBindings can place the views that have no binding
     * expression.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    public final SpecialNestedScrollView nestedScrollView;
    public final PtrFrameLayout refreshLayout;
    public final RelativeLayout leftIconLayout;
    public final RecyclerView recyclerView;
    public final TextView favoriteText;
    public final TextView titleText;
    private final SimpleDraweeView image;
    private SectionListViewModel viewModel;
    private long dirtyFlags = -1L;

    // Views that are looked up by id but carry no binding expression
    static {
        viewIndexMap.put(R.id.nsv_content, 3);
        viewIndexMap.put(R.id.rl_left_icon, 4);
        viewIndexMap.put(R.id.tv_title, 5);
        viewIndexMap.put(R.id.tv_favorite, 6);
    }

    public ScrollableHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Declares two observable slots: 0 for the icon field and 1 for the items list.
        super(bindingComponent, root, 2);
        // Makes seven positions: 0 is the root refresh layout, 1 the image, 2 the recycler, and 3
        // to 6 the id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIndexMap);
        this.image = (SimpleDraweeView) bindings[1];
        this.image.setTag(null);
        this.nestedScrollView = (SpecialNestedScrollView) bindings[3];
        this.refreshLayout = (PtrFrameLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.leftIconLayout = (RelativeLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.favoriteText = (TextView) bindings[6];
        this.titleText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidate bit. Only it re-applies the layout manager, and it is
            // part of every other mask.
            dirtyFlags = 0x8L;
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
        // Handles only id 30, and the cast throws if the value is not a SectionListViewModel.
        if (30 == variableId) {
            setViewModel((SectionListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SectionListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 lies in masks 0xd, 0xe and 0xc, so a new view model refreshes the image, the
            // list and the refresh command, but not the layout manager.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onImageChanged((ObservableField<Uri>) object, fieldId);
            case 1 :
                return onItemsChanged((ObservableArrayList<ArticleItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onImageChanged(ObservableField<Uri> Image, int fieldId) {
        // Only a whole-object notification marks slot 0. Any other property id returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemsChanged(ObservableArrayList<ArticleItemViewModel> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Uri imageUri = null;
        ObservableField<Uri> icon = null;
        ObservableArrayList<ArticleItemViewModel> items = null;
        com.mvvm.binding.command.Command clickCommand = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ArticleItemViewModel> itemItemBinding = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SectionListViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers the icon bit, a new view model and a full invalidate. Example: an icon
            // change leaves dirtyFlags at 0x1; 0x1 & 0xd is nonzero, so the image is reloaded,
            // while 0x1 & 0xe is zero, so the list is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    icon = viewModel.icon;
                }
                // Points slot 0 at the current icon field, or clears the slot when it is null, so
                // a later change there sets bit 0x1.
                updateRegistration(0, icon);
                if (icon != null) {
                    // imageUri stays null if either the view model or its icon field is null, and
                    // null is still passed to the image adapter.
                    imageUri = icon.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    items = viewModel.items;
                    itemItemBinding = viewModel.itemBinding;
                }
                // The items list is re-registered here but not read; the list itself goes straight
                // to the adapter.
                updateRegistration(1, items);
            }
            // The click command has no observable slot, so it is re-read only for a new view model
            // or a full invalidate.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    clickCommand = viewModel.clickCommand;
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.image, imageUri, 0);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Hands the click command to the refresh layout with a fixed 1200L argument, and null
            // for the other command and the string.
            LoadMoreBindings.bindRefresh(this.refreshLayout, clickCommand, 1200L, (com.mvvm.binding.command.Command) null, (String) null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Rebuilt for an items change, a new view model or a full invalidate. With a null view
            // model, both items and the item binding are null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemViewArg.of(itemItemBinding), items,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
    }
}
