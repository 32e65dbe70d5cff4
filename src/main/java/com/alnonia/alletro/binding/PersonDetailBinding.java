/*
 * Binds a person-detail layout to TopicDetailFields. Photo goes to a SimpleDraweeView, content and
 * time to text views, and star to an included rating-bar binding. Name goes to two text views, and
 * liked shows one of them and hides the other. likeUsers goes to a LinearLayoutToListView. Each of
 * the seven observed fields has its own dirty bit, set by its handler, while setViewModel and
 * invalidateAll set bits covered by every read mask. executeBindings reads only the fields whose
 * bits are set, writes only the matching views, then runs the included binding's pending work.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.group.TopicDetailFields;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

public class PersonDetailBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: eight views of this layout plus, at index 8, the binding of
        // layout_flexible_rating_bar, which is included inside the view at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, new String[] {"layout_flexible_rating_bar"}, new int[] {8}, new int[] {R.layout.layout_flexible_rating_bar});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final RatingItemBinding2 mIncludedRatingBar;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final LinearLayoutToListView mboundView7;
    // variables
    private TopicDetailFields mViewModel;

    public PersonDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven observable slots, numbered 0 to 6 in the same order as the cases in onFieldChange
        // and the updateRegistration calls.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // The included rating bar arrives as its own binding object; setContainedBinding attaches
        // it to this binding as its parent.
        this.mIncludedRatingBar = (RatingItemBinding2) bindings[8];
        setContainedBinding(this.mIncludedRatingBar);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayoutToListView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone triggers a full pass, because every read mask below includes 0x100;
                // the included binding is invalidated too, since its bits live in its own
                // mDirtyFlags.
                mDirtyFlags = 0x100L;
        }
        this.mIncludedRatingBar.invalidateAll();
        // The scheduled pass binds this layout and then, through executeBindingsOn, the rating
        // bar.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included rating bar counts as pending here, because this binding
        // runs it from executeBindings.
        if (mIncludedRatingBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 30 reaches setViewModel; other ids return false and leave mViewModel alone.
        if (30 == variableId) {
            setViewModel((TopicDetailFields) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TopicDetailFields ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every read mask, so a new view model re-reads and re-registers all
            // seven fields in the next pass.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot passed to updateRegistration: 0 likeUsers, 1 name, 2 content, 3
        // photo, 4 star, 5 liked, 6 time.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((ObservableArrayList<BaseViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelContent((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhoto((ObservableField<Uri>) object, fieldId);
            case 4 :
                return onChangeViewModelStar((ObservableField<StarItemViewModel>) object, fieldId);
            case 5 :
                return onChangeViewModelLiked((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelTime((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableArrayList<BaseViewModel> ViewModelItems, int fieldId) {
        // Each handler marks its bit only when the id is BR._all, which is what set() on an
        // ObservableField or ObservableBoolean reports; returning true lets the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(ObservableField<String> ViewModelContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto(ObservableField<Uri> ViewModelPhoto, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A star change marks 0x10, which later hands the new StarItemViewModel to the rating-bar
     * binding.
     */
    private boolean onChangeViewModelStar(ObservableField<StarItemViewModel> ViewModelStar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiked(ObservableBoolean ViewModelLiked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(ObservableField<String> ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            // Taking and zeroing the flags under the lock means a change that arrives during the
            // pass sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameGet = null;
        int viewModelLikedViewVisible = 0;
        int viewModelLikedViewVisible1 = 0;
        com.alnonia.alletro.viewmodel.group.TopicDetailFields viewModel = mViewModel;
        android.databinding.ObservableArrayList viewModelItems = null;
        boolean viewModelLikedGet = false;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<com.alnonia.alletro.viewmodel.base.BaseViewModel> viewModelItemsBinding = null;
        java.lang.String viewModelTimeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        android.net.Uri viewModelPhotoGet = null;
        com.alnonia.alletro.viewmodel.star.StarItemViewModel viewModelStarGet = null;
        java.lang.String viewModelContentGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelContent = null;
        android.databinding.ObservableBoolean viewModelLiked = null;
        android.databinding.ObservableField<java.lang.String> viewModelTime = null;
        android.databinding.ObservableField<android.net.Uri> viewModelPhoto = null;
        android.databinding.ObservableField<com.alnonia.alletro.viewmodel.star.StarItemViewModel> viewModelStar = null;

        // 0x1ff covers bits 0 to 8, and each inner block tests 0x180 plus its own field bit; for
        // example, with only name set (0x2), 0x182 matches and 0x184 does not, so content keeps
        // its null default and mboundView3 is not written.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((0x181L & dirtyFlags) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likeUsers
                        viewModelItems = viewModel.likeUsers;
                        // read viewModel.likeUsersBinding
                        viewModelItemsBinding = viewModel.likeUsersBinding;
                    }
                    // likeUsersBinding is not observed, so it is refreshed only with likeUsers; a
                    // null list or view model unregisters slot 0.
                    updateRegistration(0, viewModelItems);
            }
            if ((0x182L & dirtyFlags) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    updateRegistration(1, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((0x184L & dirtyFlags) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.content;
                    }
                    updateRegistration(2, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.get()
                        viewModelContentGet = viewModelContent.get();
                    }
            }
            if ((0x188L & dirtyFlags) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo
                        viewModelPhoto = viewModel.photo;
                    }
                    updateRegistration(3, viewModelPhoto);


                    if (viewModelPhoto != null) {
                        // read viewModel.photo.get()
                        viewModelPhotoGet = viewModelPhoto.get();
                    }
            }
            if ((0x190L & dirtyFlags) != 0) {

                    if (viewModel != null) {
                        // read viewModel.star
                        viewModelStar = viewModel.star;
                    }
                    updateRegistration(4, viewModelStar);


                    if (viewModelStar != null) {
                        // read viewModel.star.get()
                        viewModelStarGet = viewModelStar.get();
                    }
            }
            if ((0x1a0L & dirtyFlags) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liked
                        viewModelLiked = viewModel.liked;
                    }
                    // With no view model or no liked field, liked reads as false, so mboundView6
                    // is shown and mboundView5 hidden.
                    updateRegistration(5, viewModelLiked);


                    if (viewModelLiked != null) {
                        // read viewModel.liked.get()
                        viewModelLikedGet = viewModelLiked.get();
                    }


                    // read !viewModel.liked.get() ? View.VISIBLE : View.GONE
                    viewModelLikedViewVisible = ((!viewModelLikedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read viewModel.liked.get() ? View.VISIBLE : View.GONE
                    viewModelLikedViewVisible1 = ((viewModelLikedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    if ((0x1a0L & dirtyFlags) != 0) {

                        if (viewModelLikedGet) {
                                dirtyFlags |= 0x400L | 0x1000L;
                        } else {
                                dirtyFlags |= 0x200L | 0x800L;
                        }
                    }
            }
            if ((0x1c0L & dirtyFlags) != 0) {

                    // Time is re-read for 0x1c0: invalidation, a new view model or a time change.
                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.time;
                    }
                    updateRegistration(6, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeGet = viewModelTime.get();
                    }
            }
        }
        // Writes follow the read masks exactly, so a view is written only in a pass where its
        // value was read; because the liked block and the name block are separate, a liked change
        // toggles visibility without rewriting the text.
        if ((0x188L & dirtyFlags) != 0) {

            // The photo Uri is null when there is no view model or no value, and is passed to the
            // adapter as it is.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.mboundView1, viewModelPhotoGet);
        }
        if ((0x190L & dirtyFlags) != 0) {

            // The star value goes to the included binding, which keeps its own dirty flags and
            // applies it when executeBindingsOn runs at the end of this pass.
            this.mIncludedRatingBar.setViewModel(viewModelStarGet);
        }
        if ((0x184L & dirtyFlags) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelContentGet);
        }
        if ((0x1c0L & dirtyFlags) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTimeGet);
        }
        if ((0x182L & dirtyFlags) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelNameGet);
            // Both views get the same name; which one is seen depends only on liked.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelNameGet);
        }
        if ((0x1a0L & dirtyFlags) != 0) {

            // mboundView5 is visible when liked is true and mboundView6 when it is false; for
            // example, liked=true gives VISIBLE and GONE.
            this.mboundView5.setVisibility(viewModelLikedViewVisible1);
            this.mboundView6.setVisibility(viewModelLikedViewVisible);
        }
        if ((0x181L & dirtyFlags) != 0) {

            // The list and its item-view selector are passed together, both read in the 0x181
            // block.
            com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder.bindItems(this.mboundView7, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemsBinding), viewModelItems);
        }
        // Runs after setViewModel on the rating bar, so the star given above is bound in this same
        // pass.
        executeBindingsOn(this.mIncludedRatingBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.likeUsers
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.content
        flag 3 (0x8L): viewModel.photo
        flag 4 (0x10L): viewModel.star
        flag 5 (0x20L): viewModel.liked
        flag 6 (0x40L): viewModel.time
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
        flags 9-12 (0x200L - 0x1000L): set from viewModel.liked.get()
    flag mapping end*/
}
