/*
 * Binds a SubReplyViewModel to an eleven-view card layout and keeps those views in step with the
 * model's observable fields. Each observable is registered in one of ten slots, and a change
 * reaches onFieldChange, which dispatches by slot to a handler that sets one bit in mDirtyFlags.
 * setViewModel and invalidateAll set their own bits and call requestRebind. executeBindings then
 * takes and clears the flags under the instance lock, re-reads and re-registers only the
 * observables whose masks are dirty, and writes values only into the views covered by the same
 * masks.
 */
package com.alnonia.alletro.binding;

import android.view.View;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;

public class ItemCardBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no id table.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout containerLayout;
    private final com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView listView;
    private final android.widget.TextView titleView;
    private final android.widget.TextView headerView;
    private final android.widget.TextView priceView;
    private final android.widget.LinearLayout bodyLayout;
    private final com.facebook.drawee.view.SimpleDraweeView imageView;
    private final android.widget.TextView labelView;
    private final android.widget.TextView subtitleView;
    private final android.view.View divider;
    private final android.widget.RelativeLayout footerLayout;
    /**
     * The view model itself is not observed, so a new one reaches the views only through
     * setViewModel or setVariable.
     */
    private com.alnonia.alletro.viewmodel.art.SubReplyViewModel viewModel;

    public ItemCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 10 passed to super matches the ten observable slots, 0 to 9, used by onFieldChange
        // and updateRegistration. mapBindings is asked for 11 views, indices 0 to 10.
        super(bindingComponent, root, 10);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Array indices follow the views' places in the layout, not field order: titleView comes
        // from index 10 while headerView comes from 2.
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.listView = (com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView) bindings[1];
        this.listView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[10];
        this.titleView.setTag(null);
        this.headerView = (android.widget.TextView) bindings[2];
        this.headerView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[3];
        this.priceView.setTag(null);
        this.bodyLayout = (android.widget.LinearLayout) bindings[4];
        this.bodyLayout.setTag(null);
        this.imageView = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.imageView.setTag(null);
        this.labelView = (android.widget.TextView) bindings[6];
        this.labelView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[7];
        this.subtitleView.setTag(null);
        this.divider = (android.view.View) bindings[8];
        this.divider.setTag(null);
        this.footerLayout = (android.widget.RelativeLayout) bindings[9];
        this.footerLayout.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every view field is assigned, so the first pass can
        // safely write to all of them.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x800, a bit no other path sets. 0x800 is in every mask in
     * executeBindings, so the next pass refreshes every view, and no pending bit is lost by the
     * overwrite.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.art.SubReplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x400 is in every mask, so a new model, or null, makes the next pass re-read every
     * observable and move each slot's registration to the new model's fields.
     * notifyPropertyChanged uses the same id 30 that setVariable accepts.
     */
    public void setViewModel(com.alnonia.alletro.viewmodel.art.SubReplyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel>) object, fieldId);
            case 1 :
                return onChangeIsRoot((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeShowFloors((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeImageUri((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 4 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeIsNested((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeHasMoreFloors((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeFloorCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the slot dirty and returns true, which reports that the
     * binding needs another pass. Any other fieldId returns false. The nine handlers below follow
     * the same rule, each with its own bit.
     */
    private boolean onChangeItems(android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsRoot(android.databinding.ObservableBoolean isRoot, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowFloors(android.databinding.ObservableBoolean showFloors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageUri(android.databinding.ObservableField<android.net.Uri> ImageUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(android.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsNested(android.databinding.ObservableBoolean isNested, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasMoreFloors(android.databinding.ObservableBoolean hasMoreFloors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFloorCount(android.databinding.ObservableField<java.lang.String> floorCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x200 is the highest field bit. Together with 0x400 and 0x800 it forms the 0xe00 mask, which
     * alone drives labelView.
     */
    private boolean onChangeLabel(android.databinding.ObservableField<java.lang.String> Label, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets a fresh bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model, even if setViewModel runs
        // meanwhile.
        final com.alnonia.alletro.viewmodel.art.SubReplyViewModel viewModel = this.viewModel;
        android.graphics.drawable.Drawable containerLayoutBackground;
        java.lang.String FloorCountGet;
        java.lang.String SubtitleGet;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<com.alnonia.alletro.viewmodel.base.BaseViewModel> Item;
        java.lang.String LabelGet;
        android.databinding.ObservableArrayList Items;
        android.graphics.drawable.Drawable listViewBackground;
        com.mvvm.binding.command.Command Command;
        android.net.Uri ImageUriGet;
        com.mvvm.binding.command.Command LikeCommand;
        com.mvvm.binding.command.Command ShowAllCommand;
        int IsRootViewVISIBLEViewGONE;
        int HasMoreFloorsViewVISIBLEViewGONE;
        java.lang.String TitleGet;

        // 0xfff covers all twelve bits. For example, when only likesCount fires, the flags are
        // 0x200: this test passes, among the groups only the 0xe00 test passes, and only labelView
        // is rewritten.
        if ((dirtyFlags & 0xfffL) != 0) {
            // 0xc01 = 0x800 | 0x400 | 0x1, so the list is re-read on a full refresh, on a new view
            // model, or when the floors list reports a change. itemBinding has no slot of its own,
            // so it is refreshed only through the first two.
            if ((dirtyFlags & 0xc01L) != 0) {
                // read viewModel.floors and viewModel.itemBinding
                if (viewModel != null) {
                    Items = viewModel.floors;
                    Item = viewModel.itemBinding;
                } else {
                    Items = null;
                    Item = null;
                }
                // Registering slot 0 lets later changes to floors reach onChangeItems. With a null
                // list the slot is left with nothing to observe.
                updateRegistration(0, Items);
            } else {
                // These defaults are never shown, because each view write below tests the same
                // mask as the read that would have set the value.
                Item = null;
                Items = null;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                android.databinding.ObservableBoolean IsRoot;
                if (viewModel != null) {
                    IsRoot = viewModel.isRoot;
                } else {
                    IsRoot = null;
                }
                updateRegistration(1, IsRoot);

                    // read viewModel.isRoot.get()
                boolean IsRootGet;
                if (IsRoot != null) {
                    IsRootGet = IsRoot.get();
                } else {
                    // A null view model or null IsRoot reads as false, which hides the
                    // divider with GONE.
                    IsRootGet = false;
                }
                if((dirtyFlags & 0xc02L) != 0) {
                    if(IsRootGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read viewModel.isRoot.get() ? View.VISIBLE : View.GONE
                    IsRootViewVISIBLEViewGONE = ((IsRootGet) ? (View.VISIBLE) : (View.GONE));
            } else {
                IsRootViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                android.databinding.ObservableBoolean ShowFloors;
                if (viewModel != null) {
                    ShowFloors = viewModel.showFloors;
                } else {
                    ShowFloors = null;
                }
                updateRegistration(2, ShowFloors);

                    // read viewModel.showFloors.get()
                boolean ShowFloorsGet;
                if (ShowFloors != null) {
                    ShowFloorsGet = ShowFloors.get();
                } else {
                    ShowFloorsGet = false;
                }
                if((dirtyFlags & 0xc04L) != 0) {
                    if(ShowFloorsGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // The list background follows ShowFloors. It uses rectangle_f7f7f7_e7e7e7 when
                // true, and rectangle_transparent when false or null.
                listViewBackground = ShowFloorsGet
                        ? getDrawableFromResource(this.listView, R.drawable.rectangle_f7f7f7_e7e7e7)
                        : getDrawableFromResource(this.listView, R.drawable.rectangle_transparent);
            } else {
                listViewBackground = null;
            }
            // Commands are plain fields, not observables, so they are picked up only on 0x400 or
            // 0x800. A command replaced on the same view model reaches the views only after
            // setViewModel or invalidateAll.
            if ((dirtyFlags & 0xc00L) != 0 && viewModel != null) {
                Command = viewModel.moreCommand;
                LikeCommand = viewModel.likeCommand;
                ShowAllCommand = viewModel.showAllCommand;
            } else {
                Command = null;
                LikeCommand = null;
                ShowAllCommand = null;
            }
            // viewModel.likeIcon feeds imageView. A null Uri, from a null model or a null field
            // value, is passed on to setImageUri as is.
            if ((dirtyFlags & 0xc08L) != 0) {
                android.databinding.ObservableField<android.net.Uri> ImageUri;
                if (viewModel != null) {
                    ImageUri = viewModel.likeIcon;
                } else {
                    ImageUri = null;
                }
                updateRegistration(3, ImageUri);

                    // read viewModel.likeIcon.get()
                if (ImageUri != null) {
                    ImageUriGet = ImageUri.get();
                } else {
                    ImageUriGet = null;
                }
            } else {
                ImageUriGet = null;
            }
            // viewModel.content, held in slot 4, is written to subtitleView at the end, and
            // authorName, in slot 5, goes to priceView.
            if ((dirtyFlags & 0xc10L) != 0) {
                android.databinding.ObservableField<java.lang.String> Title;
                if (viewModel != null) {
                    Title = viewModel.content;
                } else {
                    Title = null;
                }
                updateRegistration(4, Title);

                    // read viewModel.content.get()
                if (Title != null) {
                    TitleGet = Title.get();
                } else {
                    TitleGet = null;
                }
            } else {
                TitleGet = null;
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                android.databinding.ObservableField<java.lang.String> Subtitle;
                if (viewModel != null) {
                    Subtitle = viewModel.authorName;
                } else {
                    Subtitle = null;
                }
                updateRegistration(5, Subtitle);

                    // read viewModel.authorName.get()
                if (Subtitle != null) {
                    SubtitleGet = Subtitle.get();
                } else {
                    SubtitleGet = null;
                }
            } else {
                SubtitleGet = null;
            }
            // viewModel.isNested, in slot 6, is the input that controls only the container
            // background.
            if ((dirtyFlags & 0xc40L) != 0) {
                android.databinding.ObservableBoolean IsNested;
                if (viewModel != null) {
                    IsNested = viewModel.isNested;
                } else {
                    IsNested = null;
                }
                updateRegistration(6, IsNested);

                    // read viewModel.isNested.get()
                boolean IsNestedGet;
                if (IsNested != null) {
                    IsNestedGet = IsNested.get();
                } else {
                    IsNestedGet = false;
                }
                if((dirtyFlags & 0xc40L) != 0) {
                    if(IsNestedGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // IsNested picks the container background by the same rule: the drawn rectangle
                // when true, transparent when false or null.
                containerLayoutBackground = getDrawableFromResource(this.containerLayout,
                        IsNestedGet ? R.drawable.rectangle_f7f7f7_e7e7e7 : R.drawable.rectangle_transparent);
            } else {
                containerLayoutBackground = null;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                android.databinding.ObservableBoolean HasMoreFloors;
                if (viewModel != null) {
                    HasMoreFloors = viewModel.hasMoreFloors;
                } else {
                    HasMoreFloors = null;
                }
                updateRegistration(7, HasMoreFloors);

                    // read viewModel.hasMoreFloors.get()
                boolean HasMoreFloorsGet;
                if (HasMoreFloors != null) {
                    HasMoreFloorsGet = HasMoreFloors.get();
                } else {
                    HasMoreFloorsGet = false;
                }
                if((dirtyFlags & 0xc80L) != 0) {
                    if(HasMoreFloorsGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // HasMoreFloors false or null gives GONE, so the footer takes no space.
                HasMoreFloorsViewVISIBLEViewGONE = ((HasMoreFloorsGet) ? (View.VISIBLE) : (View.GONE));
            } else {
                HasMoreFloorsViewVISIBLEViewGONE = 0;
            }
            // FloorCount uses 0xd00 = 0x800 | 0x400 | 0x100 and Label uses 0xe00 with 0x200. Each low
            // bit matches its local field slot, 8 and 9.
            if ((dirtyFlags & 0xd00L) != 0) {
                android.databinding.ObservableField<java.lang.String> FloorCount;
                if (viewModel != null) {
                    FloorCount = viewModel.floorCount;
                } else {
                    FloorCount = null;
                }
                updateRegistration(8, FloorCount);

                    // read viewModel.floorCount.get()
                if (FloorCount != null) {
                    FloorCountGet = FloorCount.get();
                } else {
                    FloorCountGet = null;
                }
            } else {
                FloorCountGet = null;
            }
            // viewModel.likesCount, held in slot 9, is the text written to labelView.
            if ((dirtyFlags & 0xe00L) != 0) {
                android.databinding.ObservableField<java.lang.String> Label;
                if (viewModel != null) {
                    Label = viewModel.likesCount;
                } else {
                    Label = null;
                }
                updateRegistration(9, Label);

                    // read viewModel.likesCount.get()
                if (Label != null) {
                    LabelGet = Label.get();
                } else {
                    LabelGet = null;
                }
            } else {
                LabelGet = null;
            }
        } else {
            // Reached only when no bit is set. The values exist to satisfy Java's
            // definite-assignment rule, since none of the writes below run in this case.
            containerLayoutBackground = null;
            FloorCountGet = null;
            SubtitleGet = null;
            Item = null;
            LabelGet = null;
            Items = null;
            listViewBackground = null;
            Command = null;
            ImageUriGet = null;
            TitleGet = null;
            LikeCommand = null;
            ShowAllCommand = null;
            IsRootViewVISIBLEViewGONE = 0;
            HasMoreFloorsViewVISIBLEViewGONE = 0;
        }

        // The three click commands, for the container, titleView and bodyLayout, are rebound
        // together. With a null view model each gets null.
        if ((dirtyFlags & 0xc00L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.containerLayout, Command);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.titleView, ShowAllCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.bodyLayout, LikeCommand);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.containerLayout, containerLayoutBackground);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.listView, listViewBackground);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // bindItems gets the selector wrapped by ItemViewArg.of and the floors list. Both are
            // null when there is no view model.
            com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder.bindItems(this.listView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(Item), Items);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // headerView shows floorCount. Its mask 0xd00 lets a floorCount change update this
            // view alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerView, FloorCountGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, SubtitleGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageView, ImageUriGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, LabelGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, TitleGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // IsRoot decides the divider's visibility, and HasMoreFloors below decides the
            // footer's, each only when its own bit or a refresh bit is set.
            this.divider.setVisibility(IsRootViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.footerLayout.setVisibility(HasMoreFloorsViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
