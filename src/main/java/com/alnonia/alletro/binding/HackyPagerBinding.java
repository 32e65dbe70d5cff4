/*
 * Keeps a photo pager screen in step with a PhotoDetailViewModel. It feeds a HackyViewPager from
 * the model's items and selects its position, and fills a TextView from pageText whose visibility
 * follows multiplePhotos. Setting the model, or a change in one of its four observables, only sets
 * a bit in dirtyFlags and requests a rebind. executeBindings later snapshots those bits, rereads
 * just the members they cover and pushes the values to the views. Bits 0x1 to 0x8 are items,
 * pageText, multiplePhotos and position; 0x10 is a new view model and 0x20 a full invalidate, and
 * these two fall inside every mask.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.photo.PhotoDetailViewModel;
import com.alnonia.alletro.widget.viewPager.HackyViewPager;

public class HackyPagerBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final RelativeLayout rootLayout;
    private final HackyViewPager viewPager;
    private final TextView titleView;
    // view model
    private PhotoDetailViewModel viewModel;
    // dirty flag
    private long dirtyFlags = -1;

    public HackyPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Four is the number of observable slots registered in executeBindings (0 items, 1
        // pageText, 2 multiplePhotos, 3 position); onFieldChange dispatches on the same slot
        // numbers.
        super(bindingComponent, root, 4);
        // Three views are mapped, in layout order: root layout at index 0, pager at 1, title at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag removes the marker the layout used to locate this view for binding.
        this.rootLayout.setTag(null);
        this.viewPager = (HackyViewPager) bindings[1];
        this.viewPager.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // Starting from the full-invalidate bit makes the first pass bind every view, even before
        // any view model is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because 0x20 is inside every mask in executeBindings, so
            // any older bits would be redundant.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits from field changes whose rebind has
            // not yet run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted, the same id announced in setViewModel; any other id
        // changes nothing and returns false.
        if (30 == variableId) {
            setViewModel((PhotoDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PhotoDetailViewModel variable) {
        // The reference is stored before the bit is set, so the pass requested here reads the new
        // model; null is accepted and makes every bound value null, false or 0.
        this.viewModel = variable;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; returning true tells the
        // base class the change needs a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItems((ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel>) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeMultiplePhotos((ObservableBoolean) object, fieldId);
            case 3:
                return onChangePageIndex((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel> items, int fieldId) {
        // Only notifications for the whole object (fieldId BR._all) mark the items bit; any other
        // fieldId is ignored and returns false. The three handlers below follow the same rule for
        // their own bits.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMultiplePhotos(ObservableBoolean multiplePhotos, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageIndex(ObservableInt pageIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while the views
        // are updated sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean multiplePhotosVisibleBoolean = false;
        PhotoDetailViewModel viewModel = this.viewModel;
        String titleTitleGet = null;
        int multiplePhotosVisible = 0;
        ObservableBoolean multiplePhotos = null;
        int pageIndexPageIndexGet = 0;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> itemBindingItems = null;
        ObservableArrayList<BaseViewModel> items = null;
        ObservableField<String> title = null;
        ObservableInt pageIndex = null;
        com.mvvm.binding.command.Command pageChangeCommand = null;

        // 0x3f covers all six input bits; if none is set, nothing is reread and every view update
        // below is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is items, a new view model or a full invalidate.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel
                    // read items
                    items = viewModel.items;
                    // read viewModel
                    // read viewModel.itemBinding
                    itemBindingItems = viewModel.itemBinding;
                }
                // Registering the current list, or null when there is no model, moves the slot 0
                // listener to the object now bound, so a list that was replaced no longer triggers
                // rebinds.
                updateRegistration(0, items);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel
                    // read viewModel.pageText
                    title = viewModel.pageText;
                }
                updateRegistration(1, title);

                // With no model, title stays null and the text below is set to null.
                if (title != null) {
                    // read viewModel.pageText.get()
                    titleTitleGet = title.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.multiplePhotos
                    multiplePhotos = viewModel.multiplePhotos;
                }
                updateRegistration(2, multiplePhotos);


                boolean multiplePhotosGet = false;
                if (multiplePhotos != null) {
                    // read viewModel.multiplePhotos.get()
                    multiplePhotosGet = multiplePhotos.get();
                }
                multiplePhotosVisibleBoolean = multiplePhotosGet;
                if((dirtyFlags & 0x34L) != 0) {
                    if(multiplePhotosGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // Example: multiplePhotos true gives VISIBLE. False, or no view model, gives
                // INVISIBLE, which keeps the title's layout space.
                multiplePhotosVisible = multiplePhotosVisibleBoolean ? View.VISIBLE : View.INVISIBLE;
            }
            // 0x38 is a position change, a new model or a full invalidate; with no model the index
            // stays 0.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.position
                    pageIndex = viewModel.position;
                }
                updateRegistration(3, pageIndex);


                if (pageIndex != null) {
                    // read viewModel.position.get()
                    pageIndexPageIndexGet = pageIndex.get();
                }
            }
            // pageChangeCommand is a plain field rather than an observable, so only a new model or
            // a full invalidate rereads it.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pageChangeCommand
                    pageChangeCommand = viewModel.pageChangeCommand;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {
            // Example: a position change to 2 sets only bit 0x8, so this selects page 2 while the
            // adapter step below is skipped.
            com.mvvm.binding.adapter.viewpager.ViewPagerBindingAdapters.setCurrentItem(this.viewPager, pageIndexPageIndexGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The item binding and the list travel together; a change in items alone still passes
            // the binding reread in the same block.
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.viewPager, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBindingItems), items,
                    (me.tatarka.bindingcollectionadapter.factories.BindingViewPagerAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingViewPagerAdapter.PageTitles) null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Only the middle command argument is bound, with pageChangeCommand; the first and
            // third are passed null.
            com.mvvm.binding.adapter.viewpager.ViewPagerBindingAdapters.setPageCommands(this.viewPager, (com.mvvm.binding.command.Command) null, pageChangeCommand, (com.mvvm.binding.command.Command) null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The visibility is written only for 0x34, so a change in pageText alone leaves it
            // untouched.
            this.titleView.setVisibility(multiplePhotosVisible);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleTitleGet);
        }
    }
}
