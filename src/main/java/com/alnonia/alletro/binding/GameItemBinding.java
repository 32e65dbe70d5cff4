/*
 * Binds a PkInfoItemViewModel onto a ten-view row layout and keeps it in step with the model's
 * observable fields. Each of six observables (redCorps, statusText, blueCorps, comment, timeText,
 * redWon) owns one dirty bit, 0x1 through 0x20; setViewModel sets 0x40 and invalidateAll sets
 * 0x80. onFieldChange receives change callbacks and sets the matching bit. A requested rebind then
 * leads to executeBindings, which takes and clears the bits under the object's lock and rewrites
 * only the views whose mask overlaps them. Both 0x40 and 0x80 sit in every mask, so a new model or
 * a full invalidation refreshes every bound view.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.detail.PkInfoItemViewModel;

public class GameItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no binding expression; mapBindings places tv_pk_gameName at index 8
     * and tv_vs at index 9, which the constructor exposes as gameNameText and vsText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView gameNameText;
    public final TextView vsText;
    private final TextView tagText;
    private final SimpleDraweeView firstImage;
    private final SimpleDraweeView fourthImage;
    private final LinearLayout rootLayout;
    private final SimpleDraweeView secondImage;
    private final TextView nameText;
    private final TextView scoreText;
    private final SimpleDraweeView thirdImage;
    private PkInfoItemViewModel viewModel;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from the start; the
     * constructor's invalidateAll then replaces it with 0x80.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_pk_gameName, 8);
        sViewsWithIds.put(R.id.tv_vs, 9);
    }

    public GameItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 is the number of observable slots, localFieldId 0 to 5, that onFieldChange and
        // updateRegistration share.
        super(bindingComponent, root, 6);
        // Collects the layout's 10 views into an array by index. Indexes 0 to 7 carry binding
        // tags, which are cleared with setTag(null) below, while 8 and 9 come from sViewsWithIds
        // and are left as they are.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.nameText = ((TextView) bindings[1]);
        this.nameText.setTag(null);
        this.scoreText = ((TextView) bindings[2]);
        this.scoreText.setTag(null);
        this.firstImage = ((SimpleDraweeView) bindings[3]);
        this.firstImage.setTag(null);
        this.secondImage = ((SimpleDraweeView) bindings[4]);
        this.secondImage.setTag(null);
        this.thirdImage = ((SimpleDraweeView) bindings[5]);
        this.thirdImage.setTag(null);
        this.fourthImage = ((SimpleDraweeView) bindings[6]);
        this.fourthImage.setTag(null);
        this.tagText = ((TextView) bindings[7]);
        this.tagText.setTag(null);
        this.gameNameText = ((TextView) bindings[8]);
        this.vsText = ((TextView) bindings[9]);
        setRootTag(root);
        // Schedules the first full bind; until it runs, none of the views hold model data.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 alone is enough, because every mask in executeBindings
            // includes it.
            dirtyFlags = 128;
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
        // Only variable id 30 is accepted; any other id returns false and leaves the binding
        // unchanged. A value that is not a PkInfoItemViewModel throws ClassCastException at the
        // cast.
        if (30 == variableId) {
            setViewModel((PkInfoItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PkInfoItemViewModel viewModel) {
        // Only the flag update is synchronized; the rebind it requests reads this.viewModel once
        // at its start, so it sees the new reference.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40;
        }
        // Lets observers of this binding know that variable 30 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 redCorps, 1
        // statusText, 2 blueCorps, 3 comment, 4 timeText, 5 redWon. Unknown slots return false, so
        // no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIcon((ObservableField<Uri>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelBanner((ObservableField<Uri>) object, fieldId);
            case 3:
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelScore((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIcon(ObservableField<Uri> ViewModelIcon, int fieldId) {
        // Only a whole-value notification (BR._all) marks the view dirty; any other field id
        // returns false. The five handlers below follow the same rule, each with its own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBanner(ObservableField<Uri> ViewModelBanner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelScore(ObservableField<String> ViewModelScore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while the views are
        // being written sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PkInfoItemViewModel viewModel = this.viewModel;
        int firstImageVisibility;
        Uri viewModelIconGet;
        Uri viewModelBannerGet;
        String viewModelTitleGet;
        com.mvvm.binding.command.Command viewModelJumpPkInfoAct;
        String viewModelSubtitleGet;
        String viewModelScoreGet;
        int thirdImageVisibility;

        // 0xff covers every bit this binding sets; when none is set, the else branch nulls every
        // value and no view is touched.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.redCorps.get()
                ObservableField<Uri> viewModelIcon = viewModel != null ? viewModel.redCorps : null;
                // Points slot 0 at the current model's redCorps, so its later changes come back
                // through onFieldChange. With a null model the slot holds null, and the image gets
                // a null URI.
                updateRegistration(0, viewModelIcon);
                viewModelIconGet = viewModelIcon != null ? viewModelIcon.get() : null;
            } else {
                viewModelIconGet = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel.statusText.get()
                ObservableField<String> viewModelTitle = viewModel != null ? viewModel.statusText : null;
                updateRegistration(1, viewModelTitle);
                viewModelTitleGet = viewModelTitle != null ? viewModelTitle.get() : null;
            } else {
                viewModelTitleGet = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.blueCorps.get()
                ObservableField<Uri> viewModelBanner = viewModel != null ? viewModel.blueCorps : null;
                updateRegistration(2, viewModelBanner);
                viewModelBannerGet = viewModelBanner != null ? viewModelBanner.get() : null;
            } else {
                viewModelBannerGet = null;
            }
            // read viewModel.openImageCommand
            viewModelJumpPkInfoAct = (dirtyFlags & 0xc0L) != 0 && viewModel != null ? viewModel.openImageCommand : null;
            if ((dirtyFlags & 0xc8L) != 0) {
                // read viewModel.comment.get()
                ObservableField<String> viewModelSubtitle = viewModel != null ? viewModel.comment : null;
                updateRegistration(3, viewModelSubtitle);
                viewModelSubtitleGet = viewModelSubtitle != null ? viewModelSubtitle.get() : null;
            } else {
                viewModelSubtitleGet = null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // read viewModel.timeText.get()
                ObservableField<String> viewModelScore = viewModel != null ? viewModel.timeText : null;
                updateRegistration(4, viewModelScore);
                viewModelScoreGet = viewModelScore != null ? viewModelScore.get() : null;
            } else {
                viewModelScoreGet = null;
            }
            // Example: redWon changes, so only 0x20 is set. 0x20 AND 0xc1, 0xc2, 0xc4, 0xc8 and
            // 0xd0 are all zero, so only this block runs and only the two image visibilities are
            // rewritten below.
            long visibleFlags = dirtyFlags & 0xe0L;
            if (visibleFlags != 0) {
                // read viewModel.redWon.get()
                ObservableBoolean viewModelVisible = viewModel != null ? viewModel.redWon : null;
                updateRegistration(5, viewModelVisible);
                // A null model or a null redWon counts as false.
                boolean viewModelVisibleGet = viewModelVisible != null ? viewModelVisible.get() : false;
                if (visibleFlags != 0) {
                    if (viewModelVisibleGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                // The two images are always opposite: true gives firstImage VISIBLE and thirdImage
                // INVISIBLE, and false gives the reverse.
                thirdImageVisibility = viewModelVisibleGet ? View.INVISIBLE : View.VISIBLE;
                firstImageVisibility = viewModelVisibleGet ? View.VISIBLE : View.INVISIBLE;
            } else {
                // These defaults are never applied, because the visibility setters below run only
                // under the same 0xe0 mask.
                firstImageVisibility = 0;
                thirdImageVisibility = 0;
            }
        } else {
            firstImageVisibility = 0;
            viewModelIconGet = null;
            viewModelBannerGet = null;
            viewModelTitleGet = null;
            viewModelJumpPkInfoAct = null;
            viewModelSubtitleGet = null;
            viewModelScoreGet = null;
            thirdImageVisibility = 0;
        }

        // openImageCommand is a plain field with no slot, so the click command on rootLayout
        // changes only when a model is set or everything is invalidated.
        if ((dirtyFlags & 0xc0L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, viewModelJumpPkInfoAct);
        }
        // statusText fills nameText, timeText fills scoreText and comment fills tagText; blueCorps
        // goes to secondImage and redCorps to fourthImage.
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.scoreText, viewModelScoreGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.firstImage.setVisibility(firstImageVisibility);
            this.thirdImage.setVisibility(thirdImageVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.secondImage, viewModelBannerGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.fourthImage, viewModelIconGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.tagText, viewModelSubtitleGet);
        }
    }
}
