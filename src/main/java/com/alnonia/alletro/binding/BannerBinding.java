/*
 * Binds a GalleryViewPagerViewModel to a layout built around a ViewPager of gallery items, with
 * two text views, three image views and a container that carry the model's texts, like icon URI
 * and click commands. Each observable the model exposes is watched under a local id from 0 to 4,
 * and a change to it sets one bit in dirtyFlags and requests a rebind. setViewModel and
 * invalidateAll set broader bits instead. executeBindings then takes and clears the bits under the
 * lock, re-reads only the fields whose masks match, moves their listeners, and pushes the new
 * values to the views through the binding adapters.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.adapter.viewpager.ViewPagerBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.gallery.GalleryDetailViewModel2;
import com.alnonia.alletro.viewmodel.gallery.GalleryViewPagerViewModel;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

/**
 * Holds eight views found in the root layout and one GalleryViewPagerViewModel, and exposes only
 * viewPager to callers.
 */
public class BannerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // One bit per observed field, 0x20 for the view model itself, 0x40 for a full rebind.
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final TextView captionView;
    private final LinearLayout containerLayout;
    private final TextView titleView;
    private final SimpleDraweeView imageView;
    private final SimpleDraweeView thumbnailView;
    private final SimpleDraweeView badgeView;
    private GalleryViewPagerViewModel viewModel;
    public final ViewPager viewPager;

    /**
     * The super call reserves 5 observable slots, matching local ids 0 to 4 in onFieldChange, and
     * mapBindings returns the 8 views by their binding index, each tag being cleared after lookup.
     * Ending with invalidateAll makes the first pass bind every view even before a model is set;
     * in that case the texts are null, the pager index is 0 and every command is null.
     */
    public BannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 5);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.captionView = (TextView)bindings[2];
        this.captionView.setTag((Object)null);
        this.containerLayout = (LinearLayout)bindings[3];
        this.containerLayout.setTag((Object)null);
        this.titleView = (TextView)bindings[4];
        this.titleView.setTag((Object)null);
        this.imageView = (SimpleDraweeView)bindings[5];
        this.imageView.setTag((Object)null);
        this.thumbnailView = (SimpleDraweeView)bindings[6];
        this.thumbnailView.setTag((Object)null);
        this.badgeView = (SimpleDraweeView)bindings[7];
        this.badgeView.setTag((Object)null);
        this.viewPager = (ViewPager)bindings[1];
        this.viewPager.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Replaces all bits with 64 alone, and because every group mask in executeBindings contains
     * 64, the next pass rebinds every view.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id returns false so the caller knows this
        // layout has no such variable, and a value of the wrong type throws ClassCastException on
        // the cast.
        if(30 == variableId) {
            this.setViewModel((GalleryViewPagerViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(GalleryViewPagerViewModel viewModel) {
        // The field is assigned before bit 32 is set so the requested pass reads the new model;
        // bit 32 is in every group mask, so all views refresh and every listener moves to the new
        // model's observables.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the one given to updateRegistration in executeBindings, so these cases
        // must stay in step with those calls; for example id 4 is currentIndex, which marks bit
        // 16.
        switch(localFieldId) {
        case 0:
            return this.onChangeItems((ObservableList)object, fieldId);
        case 1:
            return this.onChangeImage((ObservableField)object, fieldId);
        case 2:
            return this.onChangeCommentText((ObservableField)object, fieldId);
        case 3:
            return this.onChangeLikeText((ObservableField)object, fieldId);
        case 4:
            return this.onChangeIndex((ObservableInt)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeItems(ObservableList<GalleryDetailViewModel2> Items, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty; any other property id returns
        // false and causes no rebind, and the same rule holds for the other four handlers.
        if(fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
    }

    private boolean onChangeImage(ObservableField<Uri> Image, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        }
    }

    private boolean onChangeCommentText(ObservableField<String> commentText, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        }
    }

    private boolean onChangeLikeText(ObservableField<String> likeText, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        }
    }

    private boolean onChangeIndex(ObservableInt Index, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        }
    }

    @Override
    protected void executeBindings() {
        // Locals keep these defaults when their group is clean, and each setter block below uses
        // the same mask as the block that reads its value, so a default never reaches a view whose
        // group did not fire.
        BaseItemViewSelector<GalleryDetailViewModel2> itemBindingItems = null;
        Command shareCommandViewModel = null;
        Command picCommentCommandViewModel = null;
        Uri imageGetImageUriValue = null;
        ObservableField imageUri = null;
        Command<Integer> pageChangeCommandViewModel = null;
        ObservableList Items = null;
        String commentTextValue = null;
        String likeTextValue = null;
        ObservableField likeText = null;
        ObservableField commentText = null;
        Command commentCommandViewModel = null;
        Command likeCommandViewModel = null;
        int indexGetIndexValue = 0;
        ObservableInt index = null;
        long dirtyFlags;
        // Copying and clearing the bits in one locked step means a change arriving while views are
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        GalleryViewPagerViewModel viewModel = this.viewModel;
        if((127L & dirtyFlags) != 0L) {
            // 97 is 64 + 32 + 1, so the items list and its selector are re-read on a full rebind,
            // a new model, or a change to items itself.
            if((97L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    Items = viewModel.items;
                    itemBindingItems = viewModel.itemBinding;
                }

                // Registering even when Items is null keeps slot 0 tied to the current model's
                // list, or to nothing when there is no model.
                this.updateRegistration(0, Items);
            }

            if((98L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    // The image shown in imageView comes from likeIconUri, and the same view
                    // receives likeCommand as its click command below.
                    imageUri = viewModel.likeIconUri;
                }

                this.updateRegistration(1, imageUri);
                if(imageUri != null) {
                    imageGetImageUriValue = (Uri)imageUri.get();
                }
            }

            if((100L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    commentText = viewModel.commentText;
                }

                this.updateRegistration(2, commentText);
                if(commentText != null) {
                    commentTextValue = (String)commentText.get();
                }
            }

            if((104L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    likeText = viewModel.likeText;
                }

                this.updateRegistration(3, likeText);
                if(likeText != null) {
                    likeTextValue = (String)likeText.get();
                }
            }

            // The five commands are plain fields rather than observables, so they are re-read only
            // when the model is replaced or everything is invalidated, which is mask 96.
            if((96L & dirtyFlags) != 0L && viewModel != null) {
                shareCommandViewModel = viewModel.shareCommand;
                picCommentCommandViewModel = viewModel.picCommentCommand;
                commentCommandViewModel = viewModel.commentCommand;
                likeCommandViewModel = viewModel.likeCommand;
                pageChangeCommandViewModel = viewModel.pageChangeCommand;
            }

            if((112L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    index = viewModel.currentIndex;
                }

                this.updateRegistration(4, index);
                if(index != null) {
                    indexGetIndexValue = index.get();
                }
            }
        }

        if((104L & dirtyFlags) != 0L) {
            // likeText fills captionView, while commentText further down fills titleView.
            TextViewBindingAdapter.setText(this.captionView, likeTextValue);
        }

        if((96L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setClickCommand(this.containerLayout, commentCommandViewModel);
            ViewBindingAdapters.setClickCommand(this.imageView, likeCommandViewModel);
            ViewBindingAdapters.setClickCommand(this.thumbnailView, picCommentCommandViewModel);
            ViewBindingAdapters.setClickCommand(this.badgeView, shareCommandViewModel);
            // Only the middle callback slot is used, receiving pageChangeCommand; the other two
            // are passed as null.
            ViewPagerBindingAdapters.setPageCommands(this.viewPager, (Command)null, pageChangeCommandViewModel, (Command)null);
        }

        if((98L & dirtyFlags) != 0L) {
            DraweeBindingAdapters.setImageUri(this.imageView, imageGetImageUriValue);
        }

        if((100L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, commentTextValue);
        }

        if((112L & dirtyFlags) != 0L) {
            // Bit 16 alone moves the pager to currentIndex without rebuilding the adapter below.
            ViewPagerBindingAdapters.setCurrentItem(this.viewPager, indexGetIndexValue);
        }

        if((97L & dirtyFlags) != 0L) {
            // A change to items (bit 1) rewires the adapter with the list and the model's
            // itemBinding selector; no adapter factory or page titles are supplied.
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.viewPager, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBindingItems), Items, (me.tatarka.bindingcollectionadapter.factories.BindingViewPagerAdapterFactory)null, (me.tatarka.bindingcollectionadapter.BindingViewPagerAdapter.PageTitles)null);
        }

    }
}
