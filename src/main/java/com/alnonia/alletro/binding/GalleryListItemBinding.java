/*
 * Binds a ReplyViewModel to a reply row: an avatar image, several text views, a nested list of
 * floor items, two backgrounds, two visibilities and three click commands. Ten observable members
 * of the model sit in observable slots 0 to 9, each with its own dirty bit. setViewModel and
 * invalidateAll set bits that fall inside every mask. executeBindings first reads each part whose
 * mask matches and re-registers its observable, then writes only the views whose masks match, so a
 * change to one field touches one view. dirtyFlags is shared under synchronized(this) between the
 * setters, the ten change callbacks and executeBindings.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;

public class GalleryListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bits 0x1 to 0x200 follow slots 0 to 9 in onFieldChange order: floors, isChild,
     * showAllFloors, avatarUri, content, authorName, isTopLevel, showMoreFloors, floorText,
     * likesText. 0x400 is a new model and 0x800 a full refresh. Each part's mask is its own bit
     * plus 0xc00.
     */
    private long dirtyFlags = -1L;

    private final android.widget.LinearLayout rootLayout;
    private final com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView recyclerView;
    private final android.widget.TextView titleView;
    private final android.widget.TextView subtitleView;
    private final android.widget.TextView priceView;
    private final android.widget.LinearLayout footerLayout;
    private final com.facebook.drawee.view.SimpleDraweeView imageView;
    private final android.widget.TextView badgeView;
    private final android.widget.TextView countView;
    private final android.view.View divider;
    private final android.widget.RelativeLayout actionLayout;

    private com.alnonia.alletro.viewmodel.flash.ReplyViewModel viewModel;

    public GalleryListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There are ten observable slots and eleven views. titleView comes from view slot 10, not
        // slot 1, so the fields are not filled in index order.
        super(bindingComponent, root, 10);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView) bindings[1];
        this.recyclerView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[10];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[3];
        this.priceView.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[4];
        this.footerLayout.setTag(null);
        this.imageView = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.imageView.setTag(null);
        this.badgeView = (android.widget.TextView) bindings[6];
        this.badgeView.setTag(null);
        this.countView = (android.widget.TextView) bindings[7];
        this.countView.setTag(null);
        this.divider = (android.view.View) bindings[8];
        this.divider.setTag(null);
        this.actionLayout = (android.widget.RelativeLayout) bindings[9];
        this.actionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x800 instead of OR-ing drops any pending field bits. Nothing is lost,
                // because 0x800 alone matches every mask and re-reads everything.
                dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 30 is taken, and any other id returns false. A model of another
            // type fails the cast.
            if (30 == variableId) {
                setViewModel((com.alnonia.alletro.viewmodel.flash.ReplyViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.flash.ReplyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x400 is inside every part's mask, so a new model redoes every read, registration
            // and write. Each slot is moved off the old model's observable as it is re-registered.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers must match the first argument of each updateRegistration call in
        // executeBindings. A slot with no case returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFloors((android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel>) object, fieldId);
            case 1 :
                return onChangeIsChild((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeShowAllFloors((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeAvatarUri((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 4 :
                return onChangeContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeAuthorName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeIsTopLevel((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeShowMoreFloors((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeFloorText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeLikesText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFloors(android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel> floors, int fieldId) {
        // A change reported as BR._all marks 0x1, which reruns bindItems on the floor list in the
        // next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIsChild(android.databinding.ObservableBoolean isChild, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeShowAllFloors(android.databinding.ObservableBoolean showAllFloors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAvatarUri(android.databinding.ObservableField<android.net.Uri> avatarUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeContent(android.databinding.ObservableField<java.lang.String> content, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAuthorName(android.databinding.ObservableField<java.lang.String> authorName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIsTopLevel(android.databinding.ObservableBoolean isTopLevel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeShowMoreFloors(android.databinding.ObservableBoolean showMoreFloors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFloorText(android.databinding.ObservableField<java.lang.String> floorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLikesText(android.databinding.ObservableField<java.lang.String> likesText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock. Bits set by a change during this pass stay in the
            // field and lead to another pass.
            this.dirtyFlags = 0;
        }
        com.alnonia.alletro.viewmodel.flash.ReplyViewModel viewModel = this.viewModel;
        android.graphics.drawable.Drawable rootBackground;
        java.lang.String floorText;
        java.lang.String authorName;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<com.alnonia.alletro.viewmodel.base.BaseViewModel> itemBinding;
        java.lang.String likesText;
        android.databinding.ObservableArrayList floors;
        android.graphics.drawable.Drawable listBackground;
        com.mvvm.binding.command.Command replyCommand;
        android.net.Uri avatarUri;
        com.mvvm.binding.command.Command likeCommand;
        com.mvvm.binding.command.Command showFloorCommand;
        int dividerVisibility;
        int actionVisibility;
        java.lang.String content;

        // 0xfff covers all twelve bits. When none is set, the else branch nulls every local and no
        // write below matches.
        if ((dirtyFlags & 0xfffL) != 0) {
            // itemBinding is a plain field, so it is re-read only together with the floors list:
            // when that list changes, or when the model is set or refreshed.
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.floors
                    floors = viewModel.floors;
                    // read viewModel.itemBinding
                    itemBinding = viewModel.itemBinding;
                } else {
                    floors = null;
                    itemBinding = null;
                }
                // Slot 0 is moved onto the current floors list, or cleared when there is no model.
                updateRegistration(0, floors);
            } else {
                itemBinding = null;
                floors = null;
            }

            // Example: isChild.set(true) gives 0x2. Since 0x2 & 0xc02 is nonzero, isChild is read
            // and the divider becomes VISIBLE, while every other block is skipped.
            long isChildDirty = dirtyFlags & 0xc02L;
            if (isChildDirty != 0) {
                android.databinding.ObservableBoolean isChild;
                if (viewModel != null) {
                    // read viewModel.isChild
                    isChild = viewModel.isChild;
                } else {
                    isChild = null;
                }
                // A null isChild field reads as false, which hides the divider with GONE.
                updateRegistration(1, isChild);
                boolean isChildValue;
                if (isChild != null) {
                    isChildValue = isChild.get();
                } else {
                    isChildValue = false;
                }
                if (isChildDirty != 0) {
                    dirtyFlags = isChildValue ? dirtyFlags | 0x2000L : dirtyFlags | 0x1000L;
                }
                // read viewModel.isChild.get() ? View.VISIBLE : View.GONE
                dividerVisibility = isChildValue ? View.VISIBLE : View.GONE;
            } else {
                // The 0 given in skipped branches is never applied, because each view write below
                // uses the same mask as the read that fills its value.
                dividerVisibility = 0;
            }

            long showAllFloorsDirty = dirtyFlags & 0xc04L;
            if (showAllFloorsDirty != 0) {
                android.databinding.ObservableBoolean showAllFloors;
                if (viewModel != null) {
                    // read viewModel.showAllFloors
                    showAllFloors = viewModel.showAllFloors;
                } else {
                    showAllFloors = null;
                }
                updateRegistration(2, showAllFloors);
                boolean showAllFloorsValue;
                if (showAllFloors != null) {
                    showAllFloorsValue = showAllFloors.get();
                } else {
                    showAllFloorsValue = false;
                }
                if (showAllFloorsDirty != 0) {
                    dirtyFlags = showAllFloorsValue ? dirtyFlags | 0x20000L : dirtyFlags | 0x10000L;
                }
                // A true showAllFloors gives the list the rectangle_f7f7f7_e7e7e7 background.
                // False, or a missing field, gives rectangle_transparent.
                listBackground = showAllFloorsValue
                        ? getDrawableFromResource(this.recyclerView, R.drawable.rectangle_f7f7f7_e7e7e7)
                        : getDrawableFromResource(this.recyclerView, R.drawable.rectangle_transparent);
            } else {
                listBackground = null;
            }

            // The three commands are plain fields with no slot, so only a new model (0x400) or a
            // full refresh (0x800) re-reads them.
            if ((dirtyFlags & 0xc00L) != 0 && viewModel != null) {
                // read viewModel.replyCommand
                replyCommand = viewModel.replyCommand;
                // read viewModel.likeCommand
                likeCommand = viewModel.likeCommand;
                // read viewModel.showFloorCommand
                showFloorCommand = viewModel.showFloorCommand;
            } else {
                replyCommand = null;
                likeCommand = null;
                showFloorCommand = null;
            }

            // Avatar, content and author name follow one pattern: read the field, move slot 3, 4
            // or 5 onto it, then take its value. The value is null when the model or the field is
            // null.
            if ((dirtyFlags & 0xc08L) != 0) {
                android.databinding.ObservableField<android.net.Uri> avatarUriField;
                if (viewModel != null) {
                    // read viewModel.avatarUri
                    avatarUriField = viewModel.avatarUri;
                } else {
                    avatarUriField = null;
                }
                updateRegistration(3, avatarUriField);
                if (avatarUriField != null) {
                    avatarUri = avatarUriField.get();
                } else {
                    avatarUri = null;
                }
            } else {
                avatarUri = null;
            }

            if ((dirtyFlags & 0xc10L) != 0) {
                android.databinding.ObservableField<java.lang.String> contentField;
                if (viewModel != null) {
                    // read viewModel.content
                    contentField = viewModel.content;
                } else {
                    contentField = null;
                }
                updateRegistration(4, contentField);
                if (contentField != null) {
                    content = contentField.get();
                } else {
                    content = null;
                }
            } else {
                content = null;
            }

            if ((dirtyFlags & 0xc20L) != 0) {
                android.databinding.ObservableField<java.lang.String> authorNameField;
                if (viewModel != null) {
                    // read viewModel.authorName
                    authorNameField = viewModel.authorName;
                } else {
                    authorNameField = null;
                }
                updateRegistration(5, authorNameField);
                if (authorNameField != null) {
                    authorName = authorNameField.get();
                } else {
                    authorName = null;
                }
            } else {
                authorName = null;
            }

            long isTopLevelDirty = dirtyFlags & 0xc40L;
            if (isTopLevelDirty != 0) {
                android.databinding.ObservableBoolean isTopLevel;
                if (viewModel != null) {
                    // read viewModel.isTopLevel
                    isTopLevel = viewModel.isTopLevel;
                } else {
                    isTopLevel = null;
                }
                updateRegistration(6, isTopLevel);
                boolean isTopLevelValue;
                if (isTopLevel != null) {
                    isTopLevelValue = isTopLevel.get();
                } else {
                    isTopLevelValue = false;
                }
                if (isTopLevelDirty != 0) {
                    dirtyFlags = isTopLevelValue ? dirtyFlags | 0x8000L : dirtyFlags | 0x4000L;
                }
                // The root uses the same two drawables as the list, picked by isTopLevel instead
                // of showAllFloors.
                rootBackground = getDrawableFromResource(this.rootLayout,
                        isTopLevelValue ? R.drawable.rectangle_f7f7f7_e7e7e7 : R.drawable.rectangle_transparent);
            } else {
                rootBackground = null;
            }

            long showMoreFloorsDirty = dirtyFlags & 0xc80L;
            if (showMoreFloorsDirty != 0) {
                android.databinding.ObservableBoolean showMoreFloors;
                if (viewModel != null) {
                    // read viewModel.showMoreFloors
                    showMoreFloors = viewModel.showMoreFloors;
                } else {
                    showMoreFloors = null;
                }
                updateRegistration(7, showMoreFloors);
                boolean showMoreFloorsValue;
                if (showMoreFloors != null) {
                    showMoreFloorsValue = showMoreFloors.get();
                } else {
                    showMoreFloorsValue = false;
                }
                if (showMoreFloorsDirty != 0) {
                    dirtyFlags = showMoreFloorsValue ? dirtyFlags | 0x80000L : dirtyFlags | 0x40000L;
                }
                // read viewModel.showMoreFloors.get() ? View.VISIBLE : View.GONE
                actionVisibility = showMoreFloorsValue ? View.VISIBLE : View.GONE;
            } else {
                actionVisibility = 0;
            }

            // 0xd00 is 0xc00 plus 0x100, the floorText bit. likesText below uses 0xe00, which is
            // 0xc00 plus 0x200.
            if ((dirtyFlags & 0xd00L) != 0) {
                android.databinding.ObservableField<java.lang.String> floorTextField;
                if (viewModel != null) {
                    // read viewModel.floorText
                    floorTextField = viewModel.floorText;
                } else {
                    floorTextField = null;
                }
                updateRegistration(8, floorTextField);
                if (floorTextField != null) {
                    floorText = floorTextField.get();
                } else {
                    floorText = null;
                }
            } else {
                floorText = null;
            }

            if ((dirtyFlags & 0xe00L) != 0) {
                android.databinding.ObservableField<java.lang.String> likesTextField;
                if (viewModel != null) {
                    // read viewModel.likesText
                    likesTextField = viewModel.likesText;
                } else {
                    likesTextField = null;
                }
                // Slot 9 is the last one, which matches the ten slots given to the constructor.
                updateRegistration(9, likesTextField);
                if (likesTextField != null) {
                    likesText = likesTextField.get();
                } else {
                    likesText = null;
                }
            } else {
                likesText = null;
            }
        } else {
            // Reached only when dirtyFlags has no bit inside 0xfff, such as a pass with nothing
            // pending.
            rootBackground = null;
            floorText = null;
            authorName = null;
            itemBinding = null;
            likesText = null;
            floors = null;
            listBackground = null;
            replyCommand = null;
            avatarUri = null;
            content = null;
            likeCommand = null;
            showFloorCommand = null;
            dividerVisibility = 0;
            actionVisibility = 0;
        }

        // Writes run in a fixed order after all reads. Example: a new model (0x400) matches all
        // eleven masks, so every view is reset from the new model in one pass.
        if ((dirtyFlags & 0xc00L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, replyCommand);
            // titleView receives showFloorCommand and footerLayout receives likeCommand, while the
            // row root gets replyCommand.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.titleView, showFloorCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.footerLayout, likeCommand);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // The root background changes only with isTopLevel or a model reset, under mask 0xc40.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, rootBackground);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.recyclerView, listBackground);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // The floor list and the item selector go to LinearLayoutBinder.bindItems, with the
            // selector wrapped by ItemViewArg.of. Both may be null when the model is null.
            com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder.bindItems(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBinding), floors);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // Text targets as the code wires them: subtitleView gets floorText, priceView
            // authorName, badgeView likesText and countView content.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, floorText);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, authorName);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // The avatar URI reaches DraweeBindingAdapters.setImageUri and is null when there is
            // no model or field.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageView, avatarUri);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, likesText);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countView, content);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // dividerVisibility here is always View.VISIBLE or View.GONE, never the placeholder,
            // because this write shares mask 0xc02 with the read.
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // actionLayout is VISIBLE only when showMoreFloors is true. False, or a missing field,
            // gives GONE.
            this.actionLayout.setVisibility(actionVisibility);
        }
    }
}
