/*
 * Binds a chat row layout to a ChatDetailItemViewModel: a root RelativeLayout, a text view, a
 * RoundImageView and a SimpleDraweeView. The six observed model fields, the model itself and a
 * full rebind each own one bit in dirtyFlags. The change handlers, setViewModel and invalidateAll
 * set their bits and request a rebind. executeBindings then reads and clears those bits, re-reads
 * each group of values whose bits are set, re-registers the observables and writes the results
 * into the views. The only click command bound here goes to the round image view, and the drawee
 * view gets no click binding.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.membercenter.ChatDetailItemViewModel;
import com.alnonia.alletro.widget.image.RoundImageView;

public class ChatDetailItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Holds the bound model, which only executeBindings reads. Its observables stay registered
     * until the next rebind re-points each slot.
     */
    private ChatDetailItemViewModel viewModel;
    // bits 0-5: observed fields, bit 6: view model, bit 7: full rebind
    private long dirtyFlags = -1L;

    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private final RoundImageView avatarView;
    public final SimpleDraweeView photoView;

    public ChatDetailItemBinding(DataBindingComponent bindingComponent, View view) {
        // Passes 6 local observable slots, one for each case handled in onFieldChange.
        super(bindingComponent, view, 6);
        // Collects 4 tagged views; by the casts that follow, slot 0 is the root, 1 the drawee
        // view, 2 the text view and 3 the round image view.
        Object[] objects = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        rootLayout = (RelativeLayout) objects[0];
        // Once each view has been captured, the tag used to locate it is cleared.
        rootLayout.setTag(null);
        this.titleView = (TextView) objects[2];
        this.titleView.setTag(null);
        this.avatarView = (RoundImageView) objects[3];
        this.avatarView.setTag(null);
        this.photoView = (SimpleDraweeView) objects[1];
        this.photoView.setTag(null);
        setRootTag(view);
        // Marks a full rebind so that the first pass writes every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with 0x80, which every mask in executeBindings contains,
            // so all groups are re-read.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the constructor's full-rebind bit, until
        // executeBindings runs.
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
        // Only variable id 30 is recognised, and the cast throws if the value is not a
        // ChatDetailItemViewModel. Any other id is reported back as not set.
        if (30 == variableId) {
            setViewModel((ChatDetailItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ChatDetailItemViewModel viewModel) {
        // Storing the model before setting bit 0x40 means the requested rebind sees it. Passing
        // null makes the next pass unregister all six slots and write defaults.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot index given to updateRegistration: 0 height, 1 width, 2 image
        // URI, 3 content, 4 isImage and 5 avatar URI. Returning true tells the base class to
        // schedule executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImageHeight((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelImageWidth((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelImageUri((ObservableField<Uri>) object, fieldId);
            case 3:
                return onChangeViewModelContent((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelIsImage((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelAvatarUri((ObservableField<Uri>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelImageHeight(ObservableInt viewModelImageHeight, int fieldId) {
        // A change counts only when it is reported for BR._all, which sets bit 0x1. Other ids
        // return false, and the handlers for bits 0x2 to 0x20 work the same way.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageWidth(ObservableInt viewModelImageWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageUri(ObservableField<Uri> viewModelImageUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContent(ObservableField<String> viewModelContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsImage(ObservableBoolean viewModelIsImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAvatarUri(ObservableField<Uri> viewModelAvatarUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the same lock that the handlers use means that no bit set
        // during binding is dropped; it simply triggers one more pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Taken once as a local, so a concurrent setViewModel cannot mix two models within one
        // pass.
        ChatDetailItemViewModel viewModel = this.viewModel;

        int viewModelWidthGet = 0;
        int viewModelHeightGet = 0;
        Uri viewModelImageGet = null;
        String viewModelNameGet = null;
        int viewModelIsImageGetVisibilityTitleViewGoneVisible = 0;
        int viewModelIsImageGetVisibilityAvatarViewVisibleGone = 0;
        com.mvvm.binding.command.Command viewModelImageClickCommand = null;
        boolean viewModelIsImageGet = false;
        Uri viewModelAvatarGet = null;

        // With none of bits 0 to 7 set, the read phase is skipped entirely.
        if ((dirtyFlags & 0xffL) != 0) {

            // The click command is an ordinary field and has no observable slot, so it refreshes
            // only on a full rebind or a new model.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageClickCommand
                        viewModelImageClickCommand = viewModel.imageClickCommand;
                    }
            }
            // Mask 0xc7 joins bits 0, 1 and 2 with the model and full-rebind bits, because the
            // URI, width and height all go into one image load. For example, if only the height
            // changes, the flags are 0x1, so this group is re-read and the image is reloaded.
            if ((dirtyFlags & 0xc7L) != 0) {
                    ObservableInt viewModelImageHeight = null;
                    ObservableInt viewModelImageWidth = null;
                    ObservableField<Uri> viewModelImageUri = null;

                    if (viewModel != null) {
                        // read viewModel.imageHeight
                        viewModelImageHeight = viewModel.imageHeight;
                        // read viewModel.imageWidth
                        viewModelImageWidth = viewModel.imageWidth;
                        // read viewModel.imageUri
                        viewModelImageUri = viewModel.imageUri;
                    }

                    // Each call points its slot at the current observable, so an old model's
                    // fields stop triggering rebinds; null clears the slot.
                    updateRegistration(0, viewModelImageHeight);
                    updateRegistration(1, viewModelImageWidth);
                    updateRegistration(2, viewModelImageUri);

                    // A null observable gives size 0, and the URI stays null unless its observable
                    // exists.
                    viewModelHeightGet = viewModelImageHeight != null ? viewModelImageHeight.get() : 0;
                    viewModelWidthGet = viewModelImageWidth != null ? viewModelImageWidth.get() : 0;
                    if (viewModelImageUri != null) {
                        viewModelImageGet = viewModelImageUri.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    ObservableField<String> viewModelContent = null;

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.content;
                    }

                    updateRegistration(3, viewModelContent);

                    if (viewModelContent != null) {
                        // read viewModel.content.get()
                        viewModelNameGet = viewModelContent.get();
                    }
            }
            // Bit 0x10 or a new model re-reads isImage; when either is missing the flag stays
            // false, so the text is shown and the round image hidden.
            if ((dirtyFlags & 0xd0L) != 0) {
                    ObservableBoolean viewModelIsImage = null;

                    if (viewModel != null) {
                        // read viewModel.isImage
                        viewModelIsImage = viewModel.isImage;
                    }

                    updateRegistration(4, viewModelIsImage);

                    if (viewModelIsImage != null) {
                        viewModelIsImageGet = viewModelIsImage.get();
                    }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelIsImageGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read !viewModel.isImage.get() ? View.VISIBLE : View.GONE
                    viewModelIsImageGetVisibilityTitleViewGoneVisible = ((viewModelIsImageGet) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.isImage.get() ? View.VISIBLE : View.GONE
                    viewModelIsImageGetVisibilityAvatarViewVisibleGone = ((viewModelIsImageGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0xe0 covers the avatar URI, which only the drawee view uses.
            if ((dirtyFlags & 0xe0L) != 0) {
                    ObservableField<Uri> viewModelAvatarUri = null;

                    if (viewModel != null) {
                        // read viewModel.avatarUri
                        viewModelAvatarUri = viewModel.avatarUri;
                    }

                    updateRegistration(5, viewModelAvatarUri);

                    if (viewModelAvatarUri != null) {
                        viewModelAvatarGet = viewModelAvatarUri.get();
                    }
            }
        }
        // Each write uses the same mask as its read, so views whose inputs were not re-read this
        // pass are left untouched.
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(titleView, viewModelNameGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The two views always receive opposite visibilities: isImage true gives GONE and
            // VISIBLE, false gives VISIBLE and GONE.
            titleView.setVisibility(viewModelIsImageGetVisibilityTitleViewGoneVisible);
            avatarView.setVisibility(viewModelIsImageGetVisibilityAvatarViewVisibleGone);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(avatarView, viewModelImageClickCommand);
        }
        if ((dirtyFlags & 0xc7L) != 0) {

            // Loads the image URI into the round image view with the width and height as size
            // arguments, which are 0 when no model is bound.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(avatarView, viewModelImageGet, viewModelWidthGet, viewModelHeightGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The avatar URI is loaded into the drawee view without size arguments.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(photoView, viewModelAvatarGet);
        }
    }
}
