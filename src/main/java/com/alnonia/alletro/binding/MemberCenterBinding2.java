/*
 * Binds a NoticeItemViewModel to a row of nine views under a RelativeLayout: eleven observable
 * fields fill text, color, visibility and image, and two plain Command fields become click
 * handlers. Each observable owns one dirty bit, bits 0 through 10, in the order of the cases in
 * onFieldChange. Bit 11 (0x800) marks a new view model and bit 12 (0x1000) a full refresh. Field
 * changes, setViewModel and invalidateAll only set bits and request a rebind. executeBindings
 * later reads back just the fields whose bit, or bit 11 or 12, is set, and writes just the views
 * those fields feed.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.binding.text.TextViewBindings;
import com.alnonia.alletro.viewmodel.membercenter.NoticeItemViewModel;

public class MemberCenterBinding2 extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView pointsText;
    private final TextView levelText;
    private final TextView scoreText;
    private final LinearLayout container;
    private final SimpleDraweeView avatar;
    private final TextView nicknameText;
    private final TextView countText;
    private NoticeItemViewModel viewModel;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x1000.
     */
    private long dirtyFlags = -1;

    public MemberCenterBinding2(DataBindingComponent bindingComponent, View root) {
        // Eleven observable slots are reserved, one for each observed view model field; slot n
        // matches dirty bit n.
        super(bindingComponent, root, 11);
        // Ten views are looked up. Index 0 is the root layout and 1 to 9 are the children assigned
        // below.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        rootLayout = ((RelativeLayout) bindings[0]);
        rootLayout.setTag(null);
        titleText = ((TextView) bindings[1]);
        titleText.setTag(null);
        subtitleText = ((TextView) bindings[2]);
        subtitleText.setTag(null);
        pointsText = ((TextView) bindings[3]);
        pointsText.setTag(null);
        levelText = ((TextView) bindings[4]);
        levelText.setTag(null);
        scoreText = ((TextView) bindings[5]);
        scoreText.setTag(null);
        container = ((LinearLayout) bindings[6]);
        container.setTag(null);
        avatar = ((SimpleDraweeView) bindings[7]);
        avatar.setTag(null);
        nicknameText = ((TextView) bindings[8]);
        nicknameText.setTag(null);
        countText = ((TextView) bindings[9]);
        countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is bit 12. Every mask in executeBindings includes it, so this one bit
            // refreshes every view.
            dirtyFlags = 0x1000L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; other ids return false and leave the binding untouched.
        if (30 == variableId) {
            setViewModel((NoticeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(NoticeItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x800 is bit 11. Every per-field mask includes it, because a new view model means
            // every field, and both commands, must be fetched again.
            dirtyFlags |= 0x800L;
        }
        // Reports a change under the same id 30 that setVariable accepts.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSource(((ObservableField<String>) object), fieldId);
            case 1:
                return onChangeViewModelExtra(((ObservableField<String>) object), fieldId);
            case 2:
                return onChangeViewModelShowAction(((ObservableBoolean) object), fieldId);
            case 3:
                return onChangeViewModelIsRead(((ObservableBoolean) object), fieldId);
            case 4:
                return onChangeViewModelContent(((ObservableField<String>) object), fieldId);
            case 5:
                return onChangeViewModelTitle(((ObservableField<String>) object), fieldId);
            case 6:
                return onChangeViewModelActionText(((ObservableField<String>) object), fieldId);
            case 7:
                return onChangeViewModelGroupLogoUri(((ObservableField<Uri>) object), fieldId);
            case 8:
                return onChangeViewModelTitleColor(((ObservableInt) object), fieldId);
            case 9:
                return onChangeViewModelTimeText(((ObservableField<String>) object), fieldId);
            case 10:
                return onChangeViewModelGroupTitle(((ObservableField<String>) object), fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler below sets only its own bit for a whole-object change (BR._all) and returns
     * true so a rebind is scheduled. Any other field id returns false. The bits are: source 0,
     * extra 1, showAction 2, isRead 3, content 4, title 5, actionText 6, groupLogoUri 7,
     * titleColor 8, timeText 9, groupTitle 10.
     */
    private boolean onChangeViewModelSource(ObservableField<String> viewModelSource, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelExtra(ObservableField<String> viewModelExtra, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1 << 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelShowAction(ObservableBoolean viewModelShowAction, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1 << 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsRead(ObservableBoolean viewModelIsRead, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1 << 3;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelContent(ObservableField<String> viewModelContent, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1 << 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1 << 5;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelActionText(ObservableField<String> viewModelActionText, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1 << 6;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelGroupLogoUri(ObservableField<Uri> viewModelGroupLogoUri, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1 << 7;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitleColor(ObservableInt viewModelTitleColor, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1 << 8;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTimeText(ObservableField<String> viewModelTimeText, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1 << 9;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelGroupTitle(ObservableField<String> viewModelGroupTitle, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1 << 10;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock. A field change that lands during
            // this pass sets new bits and schedules another pass rather than being wiped out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Everything below reads from this local snapshot, so a concurrent setViewModel affects
        // only the next pass.
        NoticeItemViewModel viewModel = this.viewModel;
        String viewModelSourceGet = null;
        String viewModelExtraGet = null;
        int viewModelShowActionViewVisible = 0;
        Command viewModelOpenGroupCommand = null;
        Command viewModelActionCommand = null;
        int viewModelIsReadViewVisible = 0;
        String viewModelContentGet = null;
        String viewModelTitleGet = null;
        String viewModelActionTextGet = null;
        Uri viewModelGroupLogoUriGet = null;
        int viewModelTitleColorGet = 0;
        String viewModelTimeTextGet = null;
        String viewModelGroupTitleGet = null;
        ObservableField<String> viewModelSource = null;
        ObservableField<String> viewModelExtra = null;
        ObservableBoolean viewModelShowAction = null;
        ObservableBoolean viewModelIsRead = null;
        ObservableField<String> viewModelContent = null;
        ObservableField<String> viewModelTitle = null;
        ObservableField<String> viewModelActionText = null;
        ObservableField<Uri> viewModelGroupLogoUri = null;
        ObservableInt viewModelTitleColor = null;
        ObservableField<String> viewModelTimeText = null;
        ObservableField<String> viewModelGroupTitle = null;
        // 0x1fff covers bits 0 to 12; if none is set, nothing is read and no view is written.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each block's mask is its own field bit plus 0x1800, so it runs for that field's
            // change, a new view model or a full refresh. For example, a change to title alone
            // gives dirtyFlags 0x20. Only the 0x1820 block matches, so only title is re-read and
            // only levelText's text is set.
            if ((dirtyFlags & 0x1801L) != 0) {
                if (viewModel != null) {
                    viewModelSource = viewModel.source;
                } else {
                    viewModelSource = null;
                }
                // Moves slot 0's listener onto the current source field, or drops it when the view
                // model is null, so later changes arrive as localFieldId 0. The other blocks do
                // the same for slots 1 to 10.
                updateRegistration(0, viewModelSource);
                if (viewModelSource != null) {
                    viewModelSourceGet = viewModelSource.get();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                if (viewModel != null) {
                    viewModelExtra = viewModel.extra;
                } else {
                    viewModelExtra = null;
                }
                updateRegistration(1, viewModelExtra);
                if (viewModelExtra != null) {
                    viewModelExtraGet = viewModelExtra.get();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                if (viewModel != null) {
                    viewModelShowAction = viewModel.showAction;
                } else {
                    viewModelShowAction = null;
                }
                updateRegistration(2, viewModelShowAction);
                boolean showActionGet = false;
                if (viewModelShowAction != null) {
                    showActionGet = viewModelShowAction.get();
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    if (showActionGet) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // INVISIBLE keeps pointsText's space in the layout when the action is hidden. A
                // missing view model or showAction field counts as false.
                viewModelShowActionViewVisible = showActionGet ? View.VISIBLE : View.INVISIBLE;
            }
            // The two commands are plain fields, not observables, so they have no dirty bit of
            // their own. They are fetched only on a new view model or a full refresh. With a null
            // view model both stay null and the click handlers get null.
            if ((dirtyFlags & 0x1800L) != 0) {
                if (viewModel != null) {
                    viewModelOpenGroupCommand = viewModel.openGroupCommand;
                    viewModelActionCommand = viewModel.actionCommand;
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                if (viewModel != null) {
                    viewModelIsRead = viewModel.isRead;
                } else {
                    viewModelIsRead = null;
                }
                updateRegistration(3, viewModelIsRead);
                boolean isReadGet = false;
                if (viewModelIsRead != null) {
                    isReadGet = viewModelIsRead.get();
                }
                if ((dirtyFlags & 0x1808L) != 0) {
                    if (isReadGet) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Unlike showAction, a false isRead uses GONE, so countText takes no space in the
                // layout.
                viewModelIsReadViewVisible = isReadGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                if (viewModel != null) {
                    viewModelContent = viewModel.content;
                } else {
                    viewModelContent = null;
                }
                updateRegistration(4, viewModelContent);
                if (viewModelContent != null) {
                    viewModelContentGet = viewModelContent.get();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                } else {
                    viewModelTitle = null;
                }
                updateRegistration(5, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                if (viewModel != null) {
                    viewModelActionText = viewModel.actionText;
                } else {
                    viewModelActionText = null;
                }
                updateRegistration(6, viewModelActionText);
                if (viewModelActionText != null) {
                    viewModelActionTextGet = viewModelActionText.get();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                if (viewModel != null) {
                    viewModelGroupLogoUri = viewModel.groupLogoUri;
                } else {
                    viewModelGroupLogoUri = null;
                }
                updateRegistration(7, viewModelGroupLogoUri);
                if (viewModelGroupLogoUri != null) {
                    viewModelGroupLogoUriGet = viewModelGroupLogoUri.get();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                if (viewModel != null) {
                    viewModelTitleColor = viewModel.titleColor;
                } else {
                    viewModelTitleColor = null;
                }
                updateRegistration(8, viewModelTitleColor);
                if (viewModelTitleColor != null) {
                    viewModelTitleColorGet = viewModelTitleColor.get();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                if (viewModel != null) {
                    viewModelTimeText = viewModel.timeText;
                } else {
                    viewModelTimeText = null;
                }
                updateRegistration(9, viewModelTimeText);
                if (viewModelTimeText != null) {
                    viewModelTimeTextGet = viewModelTimeText.get();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                if (viewModel != null) {
                    viewModelGroupTitle = viewModel.groupTitle;
                } else {
                    viewModelGroupTitle = null;
                }
                updateRegistration(10, viewModelGroupTitle);
                if (viewModelGroupTitle != null) {
                    viewModelGroupTitleGet = viewModelGroupTitle.get();
                }
            }
        }
        // Each write reuses the mask of the read that produced its value, so a view is only
        // touched when its value was just computed. Otherwise the null or 0 defaults above would
        // overwrite it.
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelSourceGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // subtitleText shows timeText, not a subtitle field; pointsText below shows
            // actionText, levelText shows title, scoreText shows content, nicknameText shows
            // groupTitle and countText shows extra.
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTimeTextGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            TextViewBindingAdapter.setText(this.pointsText, viewModelActionTextGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            this.pointsText.setVisibility(viewModelShowActionViewVisible);
        }
        // pointsText carries actionCommand and the container carries openGroupCommand; both are
        // rebound together under 0x1800.
        if ((dirtyFlags & 0x1800L) != 0) {
            ViewBindingAdapters.setClickCommand(this.pointsText, viewModelActionCommand);
            ViewBindingAdapters.setClickCommand(this.container, viewModelOpenGroupCommand);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            TextViewBindingAdapter.setText(this.levelText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // levelText's color comes from titleColor under its own bit 8, so a color change
            // leaves its text alone. A missing field gives color 0.
            TextViewBindings.setColor(this.levelText, viewModelTitleColorGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.scoreText, viewModelContentGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            DraweeBindingAdapters.setImageUri(this.avatar, viewModelGroupLogoUriGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(this.nicknameText, viewModelGroupTitleGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.countText, viewModelExtraGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // countText's visibility follows isRead (bit 3), separate from its text, which follows
            // extra (bit 1).
            this.countText.setVisibility(viewModelIsReadViewVisible);
        }
    }
}
