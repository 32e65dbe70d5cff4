/*
 * Binds a GroupAdminApplyViewModel to a detail item made of two images, five text views and a
 * layout. Ten observable fields of the model are registered in slots 0 to 9, and each slot's
 * callback sets one dirty bit. setViewModel sets 0x400 and invalidateAll sets 0x800.
 * executeBindings copies and clears the bits, then for each slot whose own bit, the model bit or
 * the invalidate bit is set, it re-registers the field, reads its value and applies it to the
 * matching view. Click commands for two views are taken only on a new model or a full
 * invalidation.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.binding.text.TextViewBindings;
import com.alnonia.alletro.viewmodel.group.GroupAdminApplyViewModel;

public class ItemDetailBinding extends ViewDataBinding {
    private final static ViewDataBinding.IncludedLayouts includeBindings = null;
    private final static SparseIntArray viewIds = null;
    /**
     * Bits 0x1 to 0x200 match slots 0 to 9 in order, 0x400 a new view model and 0x800 a full
     * invalidation; the constructor replaces the starting -1 with 0x800.
     */
    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;
    private final SimpleDraweeView coverImage;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView authorText;
    private final TextView dateText;
    private final TextView countText;
    private final LinearLayout detailLayout;
    private final TextView bodyText;
    private final SimpleDraweeView avatarImage;
    private GroupAdminApplyViewModel viewModel;

    public ItemDetailBinding(android.databinding.DataBindingComponent nfc, View view) {
        // The 10 reserves the ten observable slots that executeBindings fills with
        // updateRegistration.
        super(nfc, view, 10);
        // All ten views are found by tag and index 0 is the root; a null viewIds means no view is
        // looked up by id alone.
        final Object[] objects = mapBindings(nfc, view, 10, includeBindings,
                viewIds);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.coverImage = (SimpleDraweeView) objects[1];
        this.coverImage.setTag(null);
        this.titleText = (TextView) objects[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) objects[3];
        this.subtitleText.setTag(null);
        this.authorText = (TextView) objects[4];
        this.authorText.setTag(null);
        this.dateText = (TextView) objects[5];
        this.dateText.setTag(null);
        this.countText = (TextView) objects[6];
        this.countText.setTag(null);
        this.detailLayout = (LinearLayout) objects[7];
        this.detailLayout.setTag(null);
        this.bodyText = (TextView) objects[8];
        this.bodyText.setTag(null);
        this.avatarImage = (SimpleDraweeView) objects[9];
        this.avatarImage.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // There are no included bindings, so a full invalidation only sets the bit and asks
            // for a rebind.
            dirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId,
                     Object variable) {
        boolean variableSet = true;
        // Id 30 selects the view model; other ids return false, and a value of another type makes
        // the cast throw.
        if (30 == variableId) {
            setViewModel((GroupAdminApplyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GroupAdminApplyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow what executeBindings registers: 0 displayName, 1 avatarUri, 2
        // actionCode, 3 content, 4 applyTypeText, 5 and 6 hasContent, 7 tagColor, 8 approved, 9
        // createdTime.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onCoverChanged((ObservableField<Uri>) object, fieldId);
            case 2:
                return onCountChanged((ObservableInt) object, fieldId);
            case 3:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onAuthorChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onExpandedChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onLikedChanged((ObservableBoolean) object, fieldId);
            case 7:
                return onLevelChanged((ObservableInt) object, fieldId);
            case 8:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 9:
                return onDateChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below marks only its slot's bit, and only for BR._all; any other fieldId
     * returns false, so no rebind is asked for.
     */
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onCoverChanged(ObservableField<Uri> cover, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onCountChanged(ObservableInt count, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField<String> subtitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onAuthorChanged(ObservableField<String> author, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onExpandedChanged(ObservableBoolean expanded, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLikedChanged(ObservableBoolean liked, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLevelChanged(ObservableInt level, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVisibleChanged(ObservableBoolean visible, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDateChanged(ObservableField<String> date, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelHasContentViewVISIBLEViewGONE1 = 0;
        ObservableField<Uri> viewModelAvatarUri = null;
        ObservableBoolean viewModelHasContent = null;
        Uri viewModelAvatarUriGet = null;
        ObservableField<String> viewModelTitle1 = null;
        ObservableField<String> viewModelSubtitle = null;
        String viewModelSubtitleGet = null;
        int viewModelTagColorGet = 0;
        int viewModelHasContentViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelHasContent1 = null;
        boolean viewModelHasContentGet = false;
        int viewModelApprovedViewGONEViewVISIBLE = 0;
        ObservableField<String> viewModelDate = null;
        com.mvvm.binding.command.Command viewModelResetCommand = null;
        ObservableInt viewModelTagColor = null;
        String viewModelDateGet = null;
        String viewModelTitleGet = null;
        ObservableField<String> viewModelApplyTypeText = null;
        int viewModelApprovedViewVISIBLEViewGONE = 0;
        ObservableInt viewModelActionCode = null;
        ObservableBoolean viewModelApproved = null;
        boolean viewModelApprovedGet = false;
        String viewModelApplyTypeTextGet = null;
        boolean viewModelHasContentGet1 = false;
        com.mvvm.binding.command.Command viewModelApproveCommand = null;
        int viewModelActionCodeGet = 0;
        // The flags are copied and cleared under the lock, so a field that fires while views are
        // being updated sets bits for the next pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final GroupAdminApplyViewModel viewModel = this.viewModel;

        // Mask 0xfff covers every slot plus the model and invalidate bits. Each inner test is
        // 0xc00 joined with one slot bit, so a field is reread when it fired, when the model was
        // replaced, or on a full invalidation.
        if ((dirtyFlags & 0xfffL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    viewModelTitle1 = viewModel.displayName;
                }
                // Registering the field, or null when there is no model, swaps the listener in
                // slot 0 to the current model's field.
                updateRegistration(0, viewModelTitle1);

                if (viewModelTitle1 != null) {
                    viewModelTitleGet = viewModelTitle1.get();
                }
            }
            // The commands are plain members and not observables, so they are taken only when the
            // model is new or everything is invalidated.
            if ((dirtyFlags & 0xc00L) != 0) {
                if (viewModel != null) {
                    viewModelApproveCommand = viewModel.approveCommand;
                    viewModelResetCommand = viewModel.resetCommand;
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    viewModelAvatarUri = viewModel.avatarUri;
                }
                updateRegistration(1, viewModelAvatarUri);

                if (viewModelAvatarUri != null) {
                    viewModelAvatarUriGet = viewModelAvatarUri.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                if (viewModel != null) {
                    viewModelActionCode = viewModel.actionCode;
                }
                // actionCode is read here and later becomes bodyText's maximum line count.
                updateRegistration(2, viewModelActionCode);

                if (viewModelActionCode != null) {
                    viewModelActionCodeGet = viewModelActionCode.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                if (viewModel != null) {
                    // content, read through slot 3, is what fills bodyText.
                    viewModelSubtitle = viewModel.content;
                }
                updateRegistration(3, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    viewModelApplyTypeText = viewModel.applyTypeText;
                }
                updateRegistration(4, viewModelApplyTypeText);

                if (viewModelApplyTypeText != null) {
                    viewModelApplyTypeTextGet = viewModelApplyTypeText.get();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                if (viewModel != null) {
                    viewModelHasContent = viewModel.hasContent;
                }
                // Slots 5 and 6 both register viewModel.hasContent, each with its own listener, so
                // one change to it sets both 0x20 and 0x40 and updates the avatar and the detail
                // layout in the same pass.
                updateRegistration(5, viewModelHasContent);

                if (viewModelHasContent != null) {
                    viewModelHasContentGet = viewModelHasContent.get();
                }
                if ((dirtyFlags & 0xc20L) != 0) {
                    if (viewModelHasContentGet) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                // A true hasContent shows avatarImage; false, or no model, hides it with GONE.
                viewModelHasContentViewVISIBLEViewGONE = viewModelHasContentGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    viewModelHasContent1 = viewModel.hasContent;
                }
                updateRegistration(6, viewModelHasContent1);

                if (viewModelHasContent1 != null) {
                    viewModelHasContentGet1 = viewModelHasContent1.get();
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                    if (viewModelHasContentGet1) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                // This value is derived from the hasContent field and later drives detailLayout.
                viewModelHasContentViewVISIBLEViewGONE1 = viewModelHasContentGet1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                if (viewModel != null) {
                    viewModelTagColor = viewModel.tagColor;
                }
                // tagColor is read as an int and later handed to TextViewBindings.setColor for
                // countText.
                updateRegistration(7, viewModelTagColor);

                if (viewModelTagColor != null) {
                    viewModelTagColorGet = viewModelTagColor.get();
                }
            }
            // Mask 0xd00 is approved, model or invalidation. For example, flags of 0x100 alone
            // match here but in no other group, so only the visibilities of authorText and
            // dateText change. With no model, approved reads false, so the author shows and the
            // date hides.
            if ((dirtyFlags & 0xd00L) != 0) {
                if (viewModel != null) {
                    viewModelApproved = viewModel.approved;
                }
                updateRegistration(8, viewModelApproved);

                if (viewModelApproved != null) {
                    viewModelApprovedGet = viewModelApproved.get();
                }
                // Both values come from one flag, so authorText and dateText always take opposite
                // states. When approved is true, the author is GONE and the date is VISIBLE.
                viewModelApprovedViewGONEViewVISIBLE = viewModelApprovedGet ? View.GONE : View.VISIBLE;
                viewModelApprovedViewVISIBLEViewGONE = viewModelApprovedGet ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0xd00L) != 0) {
                    if (viewModelApprovedGet) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    }
                }

            }
            if ((dirtyFlags & 0xe00L) != 0) {
                if (viewModel != null) {
                    viewModelDate = viewModel.createdTime;
                }
                // createdTime fills subtitleText; dateText only has its visibility set in this
                // method.
                updateRegistration(9, viewModelDate);

                if (viewModelDate != null) {
                    viewModelDateGet = viewModelDate.get();
                }
            }
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // Without an avatarUri field, a null URI is bound.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.coverImage, viewModelAvatarUriGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // With no model or an empty title field, null is passed to setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelDateGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.authorText.setVisibility(viewModelApprovedViewGONEViewVISIBLE);
            this.dateText.setVisibility(viewModelApprovedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // A tap on authorText runs approveCommand and a tap on avatarImage runs resetCommand;
            // with no model both views receive null.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.authorText, viewModelApproveCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.avatarImage, viewModelResetCommand);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // countText takes its text from applyTypeText (bit 0x10) and its color from tagColor
            // (bit 0x80), so either can change without touching the other.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelApplyTypeTextGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // A missing tagColor field yields 0.
            TextViewBindings.setColor(this.countText, viewModelTagColorGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // detailLayout follows the copy of hasContent held in slot 6.
            this.detailLayout.setVisibility(viewModelHasContentViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // A missing actionCode field yields 0 max lines.
            this.bodyText.setMaxLines(viewModelActionCodeGet);
        }
        // bodyText's line limit (bit 0x4) and its text (bit 0x8) update on their own; on a full
        // pass the limit is set before the text.
        if ((dirtyFlags & 0xc08L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // avatarImage follows the copy of hasContent held in slot 5.
            this.avatarImage.setVisibility(viewModelHasContentViewVISIBLEViewGONE);
        }
    }
}
