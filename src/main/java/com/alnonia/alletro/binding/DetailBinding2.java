/*
 * Binds a GalleryListViewModel to a header (an image and four texts), a pull-to-refresh container
 * and a three-column grid RecyclerView. Setting the view model, or a change reported by one of its
 * six observed fields, sets a bit in dirtyFlags. setViewModel requests a rebind itself, and for
 * field changes the result of onFieldChange tells the base class whether to request one.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * mask meets them. Bits 1 to 32 stand for the observed fields in slot order, 64 for a new view
 * model and 128 for a full rebind.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.gallery.GalleryDetailViewModel;
import com.alnonia.alletro.viewmodel.gallery.GalleryListViewModel;
import com.alnonia.alletro.widget.expandbalelayout.CcExpandableLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

/**
 * Data binding for the gallery detail layout: header texts and image,
 * a pull-to-refresh container and a grid RecyclerView.
 */

public class DetailBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two views that have no binding expression the slots 8 and 9 in the array
     * mapBindings returns, where the constructor reads them as expandableLayout and footer.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ex_gallery_grid, 8);
        sViewsWithIds.put(R.id.ll_gallery_grid_bottom, 9);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 128 before any binding
     * pass runs.
     */
    private long dirtyFlags = -1L;

    /**
     * Read only by executeBindings and may be null; then every value bound from it stays null.
     */
    private GalleryListViewModel viewModel;

    public final CcExpandableLayout expandableLayout;

    public final LinearLayout footer;

    private final RelativeLayout headerLayout;

    private final SimpleDraweeView avatar;

    private final TextView titleView;

    private final TextView subtitleView;

    private final TextView timeView;

    private final TextView contentView;

    public final PtrFrameLayout refreshLayout;

    public final RecyclerView galleryList;

    public DetailBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the number of observed fields, matching local field ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // 10 views are collected: slots 0 to 7 hold views with binding expressions, and 8 and 9
        // come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);

        this.expandableLayout = (CcExpandableLayout) bindings[8];

        this.footer = (LinearLayout) bindings[9];

        this.headerLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view; the same is done for each
        // bound view below.
        this.headerLayout.setTag(null);

        this.avatar = (SimpleDraweeView) bindings[1];
        this.avatar.setTag(null);

        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);

        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);

        this.timeView = (TextView) bindings[4];
        this.timeView.setTag(null);

        this.contentView = (TextView) bindings[5];
        this.contentView.setTag(null);

        this.refreshLayout = (PtrFrameLayout) bindings[6];
        this.refreshLayout.setTag(null);

        this.galleryList = (RecyclerView) bindings[7];
        this.galleryList.setTag(null);

        // Tags the root with this binding, then invalidateAll schedules the first full pass.
        setRootTag(root);
        this.invalidateAll();

    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 128 is part of every mask tested in executeBindings, so any
            // pending bits it overwrites are covered by the full pass anyway.
            dirtyFlags = 128L;

        }

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from a change or invalidateAll until executeBindings takes the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Only id 30 is accepted; any other id changes nothing and returns false, so the caller
        // knows this layout has no such variable.
        if (30 == variableId) {
            setViewModel((GalleryListViewModel) variable);

            variableSet = true;

        } else {
            variableSet = false;

        }

        return variableSet;

    }

    /**
     * Stores the model, sets bit 64 and requests a rebind; 64 is in every mask except the
     * layout-manager one, so all values are reread from the new model while the grid layout
     * manager is kept.
     */
    public void setViewModel(GalleryListViewModel ViewModel) {
        this.viewModel = ViewModel;

        synchronized (this) {
            dirtyFlags = dirtyFlags | 64L;

        }

        this.notifyPropertyChanged(30);
        super.requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
            int fieldId) {
        // Returns true when a handler recorded the change, so a rebind follows; an unknown local
        // field id returns false.
        boolean updateFailed = false;

        switch (localFieldId) {
            case 0: {
                updateFailed = onChangeFeedItems((android.databinding.ObservableList<GalleryDetailViewModel>) object, fieldId);
                break;
            }

            case 1: {
                updateFailed = onChangeTitle((ObservableField<String>) object, fieldId);
                break;
            }

            case 2: {
                updateFailed = onChangeSubtitle((ObservableField<String>) object, fieldId);
                break;
            }

            case 3: {
                updateFailed = onChangeTime((ObservableField<String>) object, fieldId);
                break;
            }

            case 4: {
                updateFailed = onChangeContent((ObservableField<String>) object, fieldId);
                break;
            }

            case 5: {
                updateFailed = onChangeAvatarUrl((ObservableField<android.net.Uri>) object, fieldId);
                break;
            }

        }

        return updateFailed;

    }

    private boolean onChangeFeedItems(android.databinding.ObservableList<GalleryDetailViewModel> object, int fieldId) {
        // Only whole-object notifications (BR._all) mark the field dirty; a notification for any
        // other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 1L;

                return true;

            }

        }

        return false;

    }

    private boolean onChangeTitle(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 2L;

                return true;

            }

        }

        return false;

    }

    private boolean onChangeSubtitle(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 4L;

                return true;

            }

        }

        return false;

    }

    private boolean onChangeTime(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 8L;

                return true;

            }

        }

        return false;

    }

    private boolean onChangeContent(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 16L;

                return true;

            }

        }

        return false;

    }

    /**
     * Same pattern as the other handlers; bit 32 drives the avatar image block in executeBindings.
     */
    private boolean onChangeAvatarUrl(ObservableField<android.net.Uri> object,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 32L;

                return true;

            }

        }

        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Each local starts as null, so when the model or one of its fields is null the views are
        // bound to null instead of to values from an earlier pass.
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<GalleryDetailViewModel> itemBinding = null;
        ObservableField<String> viewModelAuthorDesc = null;
        android.net.Uri viewModelHeaderImageUriGet = null;
        com.mvvm.binding.command.Command<Integer> commandLoadMoreCommand = null;
        String titleGet = null;
        ObservableField<String> viewModelAuthor = null;
        com.mvvm.binding.command.Command commandRefreshCommand = null;
        com.mvvm.binding.command.Command commandExpandCommand = null;
        com.mvvm.binding.command.Command<com.mvvm.binding.adapter.recyclerview.RecyclerViewBindingAdapters.ScrollEvent> commandScrollCommand = null;
        String authorGet = null;
        android.databinding.ObservableList<GalleryDetailViewModel> items = null;
        ObservableField<String> viewModelTitle = null;
        String viewModelAuthorDescGet = null;
        ObservableField<android.net.Uri> viewModelHeaderImageUri = null;
        ObservableField<String> viewModelCopyRight = null;
        String viewModelCopyRightGet = null;

        synchronized (this) {
            // Takes and clears the flags inside the lock; a change that arrives while views are
            // being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }

        // Read once so that one pass works with a single model even if setViewModel is called
        // meanwhile.
        GalleryListViewModel viewModel = this.viewModel;

        // 255 covers all eight bits, so this phase runs whenever anything is pending; it only
        // reads values and moves listeners, and the view updates follow below.
        if ((dirtyFlags & 255L) != 0) {
            // 193 = 128 | 64 | 1: the list and its item binding are reread on a full rebind, a new
            // model or a change to the items list.
            if ((dirtyFlags & 193L) != 0) {
                if (viewModel != null) {
                    items = viewModel.items;
                    itemBinding = viewModel.itemBinding;

                }

                // Called even with null, so the listener on a previous model's list is dropped
                // when the model is replaced or cleared.
                updateRegistration(0, items);

            }

            if ((dirtyFlags & 194L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;

                }

                updateRegistration(1, viewModelTitle);

                // The observed field may itself be null; then the text stays null.
                if (viewModelTitle != null) {
                    titleGet = viewModelTitle.get();

                }

            }

            if ((dirtyFlags & 196L) != 0) {
                if (viewModel != null) {
                    viewModelAuthorDesc = viewModel.authorDesc;

                }

                updateRegistration(2, viewModelAuthorDesc);

                if (viewModelAuthorDesc != null) {
                    viewModelAuthorDescGet = viewModelAuthorDesc.get();

                }

            }

            // 192 = 128 | 64: the commands are plain fields without listeners, so only a new model
            // or a full rebind rereads them.
            if ((dirtyFlags & 192L) != 0) {
                if (viewModel != null) {
                    commandLoadMoreCommand = viewModel.loadMoreCommand;
                    commandRefreshCommand = viewModel.refreshCommand;
                    commandExpandCommand = viewModel.expandCommand;
                    commandScrollCommand = viewModel.scrollCommand;

                }

            }

            // 200 = 128 | 64 | 8; author is observed in slot 3, and its text is put into titleView
            // below.
            if ((dirtyFlags & 200L) != 0) {
                if (viewModel != null) {
                    viewModelAuthor = viewModel.author;

                }

                updateRegistration(3, viewModelAuthor);

                if (viewModelAuthor != null) {
                    authorGet = viewModelAuthor.get();

                }

            }

            if ((dirtyFlags & 208L) != 0) {
                if (viewModel != null) {
                    viewModelCopyRight = viewModel.copyRight;

                }

                updateRegistration(4, viewModelCopyRight);

                if (viewModelCopyRight != null) {
                    viewModelCopyRightGet = viewModelCopyRight.get();

                }

            }

            // 224 adds bit 32 for headerImageUri, which is shown in avatar.
            if ((dirtyFlags & 224L) != 0) {
                if (viewModel != null) {
                    viewModelHeaderImageUri = viewModel.headerImageUri;

                }

                updateRegistration(5, viewModelHeaderImageUri);

                if (viewModelHeaderImageUri != null) {
                    viewModelHeaderImageUriGet = viewModelHeaderImageUri.get();

                }

            }

        }

        // Each view is updated under the same mask that computed its value. Example: a change to
        // author sets bit 8; 8 & 200 is non-zero so titleView is updated, while 8 & 194, 8 & 196,
        // 8 & 208 and 8 & 224 are zero, leaving the other texts and the image as they are.
        if ((dirtyFlags & 224L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatar, viewModelHeaderImageUriGet);

        }

        if ((dirtyFlags & 200L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, authorGet);

        }

        if ((dirtyFlags & 192L) != 0) {
            // Passes 1200L and the expand command as given; the refresh container and the list's
            // load-more and scroll hooks share mask 192 and are rebound together.
            LoadMoreBindings.bindRefresh(this.refreshLayout, commandRefreshCommand, 1200L, commandExpandCommand, (String) null);
            com.mvvm.binding.adapter.recyclerview.RecyclerViewBindingAdapters.onLoadMoreCommand(this.galleryList, commandLoadMoreCommand);
            com.mvvm.binding.adapter.recyclerview.RecyclerViewBindingAdapters.setScrollCommand(this.galleryList, commandScrollCommand, (com.mvvm.binding.command.Command) null);

        }

        if ((dirtyFlags & 196L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelAuthorDescGet);

        }

        if ((dirtyFlags & 208L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, viewModelCopyRightGet);

        }

        if ((dirtyFlags & 194L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, titleGet);

        }

        // Only a full rebind (128) installs the three-column grid layout manager; setViewModel
        // leaves bit 128 clear, so the layout manager from the constructor's pass is kept.
        if ((dirtyFlags & 128L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.galleryList, me.tatarka.bindingcollectionadapter.LayoutManagers.grid(3));

        }

        // The adapter is set again from itemBinding and items on a list change, a new model or a
        // full rebind; with a null model both arguments are null.
        if ((dirtyFlags & 193L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.galleryList, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBinding), items, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null, false);

        }

    }

}
