/*
 * Binds a CommentItemViewModel to a comment row. The row shows the commenter's name and its color,
 * the content text and its color, a time string, an image shown only for authors, a face image
 * loaded from a URL string, and a nested rating bar (RatingItemBinding2) included inside the info
 * layout. Eight observable fields are watched under local ids 0–7, each with its own dirty bit.
 * executeBindings takes a snapshot and clears the flags, re-reads only the dirty fields, writes
 * the matching views, and ends by running the nested binding. Invalidation and the pending check
 * both reach the nested binding too.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.comment.CommentItemViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

public class FlexibleRatingItemBinding2 extends ViewDataBinding {
    /**
     * Include table for the 8 mapped entries. The static block below fills it with the rating bar
     * layout.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray noViewIds = null;
    /**
     * Bits, guarded by synchronized(this): 0x1 hintColor, 0x2 author, 0x4 showTime, 0x8 content,
     * 0x10 starInfo, 0x20 textColor, 0x40 faceUrl, 0x80 commentUser, 0x100 ViewModel replaced,
     * 0x200 full invalidate.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final SimpleDraweeView coverImage;
    private final SimpleDraweeView avatarImage;
    private final LinearLayout infoLayout;
    private final RatingItemBinding2 ratingBar;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView scoreView;

    static {
        // layout_flexible_rating_bar is included inside the view at index 3 (infoLayout), and its
        // binding lands at index 7 of the mapped array. Changing that include in the layout means
        // changing both indices here.
        includes.setIncludes(3, new String[]{"layout_flexible_rating_bar"}, new int[]{7}, new int[]{R.layout.layout_flexible_rating_bar});
    }

    public FlexibleRatingItemBinding2(android.databinding.DataBindingComponent bindingComponent, View view) {
        // 8 observable slots, one for each local id 0–7 handled in onFieldChange.
        super(bindingComponent, view, 8);
        final Object[] views = ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, noViewIds);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.coverImage = (SimpleDraweeView) views[1];
        this.coverImage.setTag(null);
        this.avatarImage = (SimpleDraweeView) views[2];
        this.avatarImage.setTag(null);
        this.infoLayout = (LinearLayout) views[3];
        this.infoLayout.setTag(null);
        // Index 7 holds the included layout's binding object, not a view, so no tag is cleared for
        // it. setContainedBinding attaches it to this binding as a child.
        this.ratingBar = (RatingItemBinding2) views[7];
        setContainedBinding(this.ratingBar);
        this.titleView = (TextView) views[4];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) views[5];
        this.subtitleView.setTag(null);
        this.scoreView = (TextView) views[6];
        this.scoreView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 512;
        }
        // The nested rating bar is invalidated too, so a full refresh of the row also rebinds the
        // bar, even when its view model is unchanged.
        this.ratingBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the nested binding counts as pending for the row.
        if (this.ratingBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((CommentItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CommentItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x100 is in every group mask, since each of 0x301 through 0x380 contains 0x300. A
            // new ViewModel therefore re-reads all eight fields and both commands.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 hintColor, 1 author, 2 showTime, 3 content, 4 starInfo, 5 textColor, 6
        // faceUrl, 7 commentUser. They must match the updateRegistration calls in executeBindings,
        // and a true result requests a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUserTextColor((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelAuthor((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelCommentDate((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelContent((ObservableField<CharSequence>) object, fieldId);
            case 4:
                return onChangeViewModelStarInfo((ObservableField<StarItemViewModel>) object, fieldId);
            case 5:
                return onChangeViewModelContentTextColor((ObservableInt) object, fieldId);
            case 6:
                return onChangeViewModelCommentFaceUrl((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelCommentUser((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUserTextColor(ObservableInt viewModelUserTextColor, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification sets the bit. Other field ids return false; every
            // handler below follows the same rule.
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelAuthor(ObservableBoolean viewModelAuthor, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommentDate(ObservableField<String> viewModelCommentDate, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelContent(ObservableField<CharSequence> viewModelContent, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelStarInfo(ObservableField<StarItemViewModel> viewModelStarInfo, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentTextColor(ObservableInt viewModelContentTextColor, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommentFaceUrl(ObservableField<String> viewModelCommentFaceUrl, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommentUser(ObservableField<String> viewModelCommentUser, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    private CommentItemViewModel viewModel;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change made during this pass sets new
            // bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelCommentFaceUrlJavaLangString = null;
        int viewModelAuthorInt4Int0 = 0;
        ObservableBoolean viewModelAuthor = null;
        boolean viewModelAuthorBooleanTrueBooleanFalse = false;
        ObservableField<String> viewModelCommentDate = null;
        String viewModelCommentDateJavaLangObject = null;
        com.alnonia.alletro.viewmodel.comment.CommentItemViewModel viewModel = this.viewModel;
        com.alnonia.alletro.viewmodel.star.StarItemViewModel viewModelStarInfoGet = null;
        ObservableInt viewModelUserTextColor = null;
        int viewModelContentTextColorGet = 0;
        ObservableField<CharSequence> viewModelContent = null;
        CharSequence viewModelContentJavaLangObject = null;
        ObservableInt viewModelContentTextColor = null;
        ObservableField<String> viewModelCommentUser = null;
        String viewModelCommentUserJavaLangObject = null;
        com.mvvm.binding.command.Command viewModelReplyCommand = null;
        ObservableField<com.alnonia.alletro.viewmodel.star.StarItemViewModel> viewModelStarInfo = null;
        int viewModelUserTextColorGet = 0;
        ObservableField<String> viewModelCommentFaceUrl = null;
        android.net.Uri viewModelCommentFaceUrlCommentFaceUrlImageViewUrlJavaLangObject = null;
        com.mvvm.binding.command.Command viewModelOpenUserCommand = null;

        // Example: a faceUrl change leaves 0x40. Only the 0x340 group matches, so faceUrl is
        // re-read, converted by StringUtils.toUri and loaded into coverImage, and no other view is
        // written.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hintColor
                    viewModelUserTextColor = viewModel.hintColor;
                }
                // Registration also runs with a null observable, which detaches slot 0 from a
                // previous ViewModel's hintColor.
                updateRegistration(0, viewModelUserTextColor);


                if (viewModelUserTextColor != null) {
                    // read viewModel.hintColor.get()
                    viewModelUserTextColorGet = viewModelUserTextColor.get();
                }
            }
            // userCommand and replyCommand are not observed. They change on screen only through
            // setViewModel or invalidateAll, because only bits 0x100 and 0x200 match 0x300.
            if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userCommand
                    viewModelOpenUserCommand = viewModel.userCommand;
                    // read viewModel.replyCommand
                    viewModelReplyCommand = viewModel.replyCommand;
                }
            }
            // When the ViewModel or author is null, or author is false, avatarImage gets
            // View.INVISIBLE, which keeps its space in the row.
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.author
                    viewModelAuthor = viewModel.author;
                }
                updateRegistration(1, viewModelAuthor);


                if (viewModelAuthor != null) {
                    // read viewModel.author.get()
                    viewModelAuthorBooleanTrueBooleanFalse = viewModelAuthor.get();
                }
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelAuthorBooleanTrueBooleanFalse) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.author.get() ? View.VISIBLE : View.INVISIBLE
                viewModelAuthorInt4Int0 = viewModelAuthorBooleanTrueBooleanFalse ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showTime
                    viewModelCommentDate = viewModel.showTime;
                }
                updateRegistration(2, viewModelCommentDate);


                if (viewModelCommentDate != null) {
                    // read viewModel.showTime.get()
                    viewModelCommentDateJavaLangObject = viewModelCommentDate.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                updateRegistration(3, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentJavaLangObject = viewModelContent.get();
                }
            }
            // The StarItemViewModel is taken out of its ObservableField here and handed to the
            // nested binding further down.
            if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read viewModel.starInfo
                    viewModelStarInfo = viewModel.starInfo;
                }
                updateRegistration(4, viewModelStarInfo);


                if (viewModelStarInfo != null) {
                    // read viewModel.starInfo.get()
                    viewModelStarInfoGet = viewModelStarInfo.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelContentTextColor = viewModel.textColor;
                }
                updateRegistration(5, viewModelContentTextColor);


                if (viewModelContentTextColor != null) {
                    // read viewModel.textColor.get()
                    viewModelContentTextColorGet = viewModelContentTextColor.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    // read viewModel.faceUrl
                    viewModelCommentFaceUrl = viewModel.faceUrl;
                }
                updateRegistration(6, viewModelCommentFaceUrl);


                if (viewModelCommentFaceUrl != null) {
                    // read viewModel.faceUrl.get()
                    viewModelCommentFaceUrlJavaLangString = viewModelCommentFaceUrl.get();
                }


                // the url string is converted even when it is null
                viewModelCommentFaceUrlCommentFaceUrlImageViewUrlJavaLangObject = com.alnonia.alletro.ui.StringUtils.toUri(viewModelCommentFaceUrlJavaLangString);
            }
            if ((dirtyFlags & 0x380L) != 0) {

                if (viewModel != null) {
                    // read viewModel.commentUser
                    viewModelCommentUser = viewModel.commentUser;
                }
                updateRegistration(7, viewModelCommentUser);


                if (viewModelCommentUser != null) {
                    // read viewModel.commentUser.get()
                    viewModelCommentUserJavaLangObject = viewModelCommentUser.get();
                }
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // A tap on the row runs replyCommand. coverImage carries its own click listener for
            // userCommand.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, viewModelReplyCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.coverImage, viewModelOpenUserCommand);
        }

        if ((dirtyFlags & 0x340L) != 0) {

            // coverImage shows the face image from faceUrl. avatarImage is a separate view, and
            // only its visibility is bound.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.coverImage, viewModelCommentFaceUrlCommentFaceUrlImageViewUrlJavaLangObject);
        }

        if ((dirtyFlags & 0x302L) != 0) {

            this.avatarImage.setVisibility(viewModelAuthorInt4Int0);
        }

        if ((dirtyFlags & 0x310L) != 0) {

            // The starInfo may be null here. The rating bar applies it in executeBindingsOn at the
            // end of this pass.
            this.ratingBar.setViewModel(viewModelStarInfoGet);
        }

        if ((dirtyFlags & 0x380L) != 0) {




            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelCommentUserJavaLangObject);
        }

        // hintColor colors titleView, and textColor colors subtitleView. Each color has its own
        // bit, so a color change does not rewrite the text, and a text change does not rewrite the
        // color.
        if ((dirtyFlags & 0x301L) != 0) {

            com.alnonia.alletro.viewmodel.binding.text.TextViewBindings.setColor(this.titleView, viewModelUserTextColorGet);
        }

        if ((dirtyFlags & 0x308L) != 0) {




            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelContentJavaLangObject);
        }

        if ((dirtyFlags & 0x320L) != 0) {

            com.alnonia.alletro.viewmodel.binding.text.TextViewBindings.setColor(this.subtitleView, viewModelContentTextColorGet);
        }

        if ((dirtyFlags & 0x304L) != 0) {




            // scoreView shows the showTime string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreView, viewModelCommentDateJavaLangObject);
        }
        // Runs the nested binding as the last step, after its setViewModel call above. A star info
        // handed over in this pass is therefore applied within the same pass.
        executeBindingsOn(this.ratingBar);
    }
}
