/*
 * Binds an ArticleItemViewModel to an article row whose fields are separate observables, updating
 * only the views tied to what changed. setViewModel marks bit 0x200 and invalidateAll marks 0x400,
 * while a set() on one of the nine observed fields marks its own bit, from 0x1 to 0x100, through
 * onFieldChange. For each field whose own bit, 0x200 or 0x400 is set, executeBindings moves the
 * listener, reads the value and writes its view. The included rating layout is a child binding:
 * invalidation and pending checks reach it, and each pass hands it the star view model and then
 * runs it.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.art.ArticleItemViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

public class ArticleRatingItemBinding extends ViewDataBinding {
    /**
     * Declares 10 binding slots; the includes entry below says the view at index 2 holds the
     * layout_flexible_rating_bar include, whose binding lands at index 9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
        10);
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes.setIncludes(2, new String[] {"layout_flexible_rating_bar"}, new int[] {9}, new int[] {R.layout.layout_flexible_rating_bar});
    }

    // views
    private final RelativeLayout rootLayout;
    private final SimpleDraweeView avatarImage;
    private final LinearLayout infoLayout;
    /**
     * Child binding for the included rating bar; it receives viewModel.starViewModel and is
     * executed at the end of every pass of this binding.
     */
    private final RatingItemBinding2 ratingBar;
    private final TextView authorText;
    private final TextView descriptionText;
    private final TextView titleText;
    private final SimpleDraweeView backgroundImage;
    private final TextView subtitleText;
    private final TextView timeText;
    // variables
    private ArticleItemViewModel viewModel;
    // values
    private long dirtyFlags = -1L;

    public ArticleRatingItemBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves nine observable slots, ids 0 to 8, one per field registered in executeBindings
        // and matched by the cases of onFieldChange.
        super(bindingComponent, root, 9);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (SimpleDraweeView) bindings[1];
        this.avatarImage.setTag(null);
        this.infoLayout = (LinearLayout) bindings[2];
        this.infoLayout.setTag(null);
        this.ratingBar = (RatingItemBinding2) bindings[9];
        // Links the included binding to this one as its container; its views belong to the child
        // binding, so no tag is cleared here.
        setContainedBinding(this.ratingBar);
        this.authorText = (TextView) bindings[3];
        this.authorText.setTag(null);
        this.descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.backgroundImage = (SimpleDraweeView) bindings[6];
        this.backgroundImage.setTag(null);
        this.subtitleText = (TextView) bindings[7];
        this.subtitleText.setTag(null);
        this.timeText = (TextView) bindings[8];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x400 (1024) is part of every mask in executeBindings, so one pass rewrites all
            // views; the child is invalidated too, so its views are redone when it runs at the end
            // of that pass.
            this.dirtyFlags = 1024l;
        }
        this.ratingBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work also counts, because executeBindings runs the child's bindings
        // at its end.
        if (this.ratingBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 30 is the id setViewModel reports through notifyPropertyChanged; other ids return
        // false and change nothing.
        if (30 == variableId) {
            setViewModel((ArticleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ArticleItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x200 is in every mask, so a new view model rereads every field, moves each
            // listener to the new model's observables and rebinds all views.
            this.dirtyFlags |= 0x200l;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Each case casts to the type registered under that id in executeBindings; the ids
                // there and these cases must stay in the same order, or a change would mark
                // another field's bit.
                return onChangeViewModelCategory((ObservableField<String>)object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>)object, fieldId);
            case 2:
                return onChangeViewModelAuthor((ObservableField<String>)object, fieldId);
            case 3:
                return onChangeViewModelAuthorAvatar((ObservableField<Uri>)object, fieldId);
            case 4:
                return onChangeViewModelDesc((ObservableField<String>)object, fieldId);
            case 5:
                return onChangeViewModelStar((ObservableField<StarItemViewModel>)object, fieldId);
            case 6:
                return onChangeViewModelVisible((ObservableBoolean)object, fieldId);
            case 7:
                return onChangeViewModelCoverImage((ObservableField<Uri>)object, fieldId);
            case 8:
                return onChangeViewModelShowTime((ObservableField<String>)object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCategory(ObservableField<String> viewModelCategory, int fieldId) {
        // An observable field reports a set() with BR._all, so each set marks bit 0x1; any other
        // field id returns false and requests no rebind. The eight handlers below follow the same
        // pattern, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthor(ObservableField<String> viewModelAuthor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthorAvatar(ObservableField<Uri> viewModelAuthorAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesc(ObservableField<String> viewModelDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 only swaps the object handed to the rating bar; this binding does not watch the
     * star model's own fields.
     */
    private boolean onChangeViewModelStar(ObservableField<StarItemViewModel> viewModelStar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(ObservableBoolean viewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoverImage(ObservableField<Uri> viewModelCoverImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTime(ObservableField<String> viewModelShowTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a field set during this pass marks new bits for
            // the next pass rather than being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int visibilityTitleText = 0;
        com.alnonia.alletro.viewmodel.art.ArticleItemViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelCategory = null;
        java.lang.String viewModelCategoryGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        com.mvvm.binding.command.Command viewModelOpenArticle = null;
        com.mvvm.binding.command.Command viewModelOpenCategory = null;
        android.databinding.ObservableField<java.lang.String> viewModelAuthor = null;
        java.lang.String viewModelAuthorGet = null;
        android.databinding.ObservableField<android.net.Uri> viewModelAuthorAvatar = null;
        android.net.Uri viewModelAuthorAvatarGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelDesc = null;
        java.lang.String viewModelDescGet = null;
        android.databinding.ObservableField<com.alnonia.alletro.viewmodel.star.StarItemViewModel> viewModelStar = null;
        com.alnonia.alletro.viewmodel.star.StarItemViewModel viewModelStarGet = null;
        android.databinding.ObservableBoolean viewModelVisible = null;
        boolean viewModelVisibleGet = false;
        android.databinding.ObservableField<android.net.Uri> viewModelCoverImage = null;
        android.net.Uri viewModelCoverImageGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelShowTime = null;
        java.lang.String viewModelShowTimeGet = null;

        // 0x7ff covers bits 0x1 through 0x400; when none is set, no value is read, every write
        // block below is skipped, and only the child's pass runs.
        if ((dirtyFlags & 0x7ffl) != 0) {


            // Example: a set() on category marks 0x1, and 0x601 & 0x1 is nonzero, so of the read
            // blocks only this one runs; a new view model (0x200) or a full invalidate (0x400)
            // runs all of them.
            if ((dirtyFlags & 0x601l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category
                        viewModelCategory = viewModel.category;
                    }
                    // Moves listener id 0 to the current category field, so the previous view
                    // model's field stops marking this binding; a null field leaves id 0
                    // unregistered.
                    updateRegistration(0, viewModelCategory);


                    if (viewModelCategory != null) {
                        // read viewModel.category.get()
                        viewModelCategoryGet = viewModelCategory.get();
                    }
            }
            if ((dirtyFlags & 0x602l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // The two commands are plain fields, not observables, so they are read only when the
            // view model is replaced or everything is invalidated; a command swapped on the same
            // view model is not seen until then.
            if ((dirtyFlags & 0x600l) != 0) {



                if (viewModel != null) {
                    // read viewModel.openArticleCommand
                    viewModelOpenArticle = viewModel.openArticleCommand;
                    // read viewModel.openCategoryCommand
                    viewModelOpenCategory = viewModel.openCategoryCommand;
                }
            }
            if ((dirtyFlags & 0x604l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.author
                        viewModelAuthor = viewModel.author;
                    }
                    updateRegistration(2, viewModelAuthor);


                    if (viewModelAuthor != null) {
                        // read viewModel.author.get()
                        viewModelAuthorGet = viewModelAuthor.get();
                    }
            }
            if ((dirtyFlags & 0x608l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authorAvatar
                        viewModelAuthorAvatar = viewModel.authorAvatar;
                    }
                    updateRegistration(3, viewModelAuthorAvatar);


                    if (viewModelAuthorAvatar != null) {
                        // read viewModel.authorAvatar.get()
                        viewModelAuthorAvatarGet = viewModelAuthorAvatar.get();
                    }
            }
            if ((dirtyFlags & 0x610l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.desc
                        viewModelDesc = viewModel.desc;
                    }
                    updateRegistration(4, viewModelDesc);


                    if (viewModelDesc != null) {
                        // read viewModel.desc.get()
                        viewModelDescGet = viewModelDesc.get();
                    }
            }
            if ((dirtyFlags & 0x620l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.starViewModel
                        viewModelStar = viewModel.starViewModel;
                    }
                    updateRegistration(5, viewModelStar);


                    if (viewModelStar != null) {
                        // read viewModel.starViewModel.get()
                        viewModelStarGet = viewModelStar.get();
                    }
            }
            // A null view model or a null visible field reads as false, which makes titleText
            // INVISIBLE and keeps its space in the row.
            if ((dirtyFlags & 0x640l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.visible;
                    }
                    updateRegistration(6, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.visible.get()
                        viewModelVisibleGet = viewModelVisible.get();
                    }
                if((dirtyFlags & 0x640l) != 0) {
                    if(viewModelVisibleGet) {
                            dirtyFlags |= 0x1000l;
                    }
                    else {
                            dirtyFlags |= 0x800l;
                    }
                }


                    // read viewModel.visible.get() ? VISIBLE : INVISIBLE
                    visibilityTitleText = ((viewModelVisibleGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x680l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.coverImage
                        viewModelCoverImage = viewModel.coverImage;
                    }
                    updateRegistration(7, viewModelCoverImage);


                    if (viewModelCoverImage != null) {
                        // read viewModel.coverImage.get()
                        viewModelCoverImageGet = viewModelCoverImage.get();
                    }
            }
            if ((dirtyFlags & 0x700l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showTime
                        viewModelShowTime = viewModel.showTime;
                    }
                    updateRegistration(8, viewModelShowTime);


                    if (viewModelShowTime != null) {
                        // read viewModel.showTime.get()
                        viewModelShowTimeGet = viewModelShowTime.get();
                    }
            }
        }
        // Click commands are rebound only with the view model: the whole row gets
        // openArticleCommand and titleText gets openCategoryCommand.
        if ((dirtyFlags & 0x600l) != 0) {

            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, viewModelOpenArticle);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.titleText, viewModelOpenCategory);
        }
        // Each write mask equals its read mask, so a view is written only in a pass that just read
        // its value; the nulls left in locals that were not read never reach a view.
        if ((dirtyFlags & 0x608l) != 0) {

            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatarImage, viewModelAuthorAvatarGet);
        }
        // The star view model goes to the child before executeBindingsOn below, so the child binds
        // the new value in this same pass.
        if ((dirtyFlags & 0x620l) != 0) {

            this.ratingBar.setViewModel(viewModelStarGet);
        }
        if ((dirtyFlags & 0x604l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, viewModelAuthorGet);
        }
        if ((dirtyFlags & 0x700l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelShowTimeGet);
        }
        if ((dirtyFlags & 0x601l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCategoryGet);
        }
        if ((dirtyFlags & 0x640l) != 0) {

            this.titleText.setVisibility(visibilityTitleText);
        }
        if ((dirtyFlags & 0x680l) != 0) {

            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.backgroundImage, viewModelCoverImageGet);
        }
        if ((dirtyFlags & 0x602l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x610l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelDescGet);
        }
        // Runs the included binding's pending work after its variable was set, so the rating bar
        // updates in the same pass as this row.
        executeBindingsOn(this.ratingBar);
    }

}
