/*
 * Binds one row to an ArticleItemViewModel, showing title, author, time, description, a comment
 * count with its icon, a cover image and a top flag, and attaching a click command. Each of the
 * model's eight observable fields has a local slot from 0 to 7 and a dirty bit from 0x1 to 0x80.
 * setViewModel sets 0x100 and invalidateAll sets 0x200. When an observed field reports a change,
 * onFieldChange sets that field's bit. executeBindings takes and clears the bits under the lock,
 * re-reads and re-registers only the fields in dirty groups, and updates just the views whose mask
 * matches, so an unrelated change leaves the other views as they are.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.article.ArticleItemViewModel;
import com.alnonia.alletro.viewmodel.binding.text.TextViewBindings;

public class MatchDetailTeamBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Read without the lock in executeBindings; it is set only through setViewModel or
     * setVariable.
     */
    private ArticleItemViewModel viewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x200.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final SimpleDraweeView flagImage;
    private final TextView titleText;
    private final TextView nameText;
    private final TextView subtitleText;
    private final SimpleDraweeView scoreIcon;
    private final TextView scoreLabel;
    private final TextView descText;
    public final SimpleDraweeView image;

    public MatchDetailTeamBinding(DataBindingComponent bindingComponent, View view) {
        // The 8 is the number of observed-field slots and matches the localFieldId cases 0 to 7 in
        // onFieldChange.
        super(bindingComponent, view, 8);
        // Nine slots: the root at 0 and the eight child views at 1 to 8. No id table is used, so
        // every view is found by its tag, and each tag is cleared once the view is picked up.
        Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        flagImage = (SimpleDraweeView) bindings[2];
        flagImage.setTag(null);
        titleText = (TextView) bindings[3];
        titleText.setTag(null);
        nameText = (TextView) bindings[4];
        nameText.setTag(null);
        subtitleText = (TextView) bindings[5];
        subtitleText.setTag(null);
        scoreIcon = (SimpleDraweeView) bindings[6];
        scoreIcon.setTag(null);
        scoreLabel = (TextView) bindings[7];
        scoreLabel.setTag(null);
        descText = (TextView) bindings[8];
        descText.setTag(null);
        image = (SimpleDraweeView) bindings[1];
        image.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x200 is enough, because every group mask in executeBindings contains
            // 0x200, so all fields are read and all views are set.
            dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled;
        // Only variable id 30 is taken; any other id returns false and leaves the binding
        // unchanged.
        if (30 == variableId) {
            setViewModel((ArticleItemViewModel) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public void setViewModel(ArticleItemViewModel viewModel) {
        // The model is stored before its bit is set, so a pass that sees 0x100 reads the new
        // model; a null model makes every field read as null, 0 or false.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        // Notifies listeners of this binding about id 30, then schedules executeBindings.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot the field was given through updateRegistration in
        // executeBindings, e.g. slot 1 is the commentCount field, which ends up setting bit 0x2.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField) object, fieldId);
            case 1:
                return onChangeCommentCount((ObservableInt) object, fieldId);
            case 2:
                return onChangeSubtitle((ObservableField) object, fieldId);
            case 3:
                return onChangeName((ObservableField) object, fieldId);
            case 4:
                return onChangeColor((ObservableInt) object, fieldId);
            case 5:
                return onChangeDesc((ObservableField) object, fieldId);
            case 6:
                return onChangeImage((ObservableField) object, fieldId);
            case 7:
                return onChangeTop((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(ObservableField<String> field, int fieldId) {
        // Only a change reported with BR._all marks the field dirty; for any other fieldId the
        // method returns false and nothing is rebound.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCommentCount(ObservableInt commentCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeName(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeColor(ObservableInt field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDesc(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeImage(ObservableField<Uri> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80 feeds the flag-visibility group, which executeBindings tests with the mask 0x380.
     */
    private boolean onChangeTop(ObservableBoolean top, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared under the same lock, so a change that arrives during
            // the rest of this pass sets new bits and leads to another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A local copy keeps the whole pass on one model even if setViewModel runs while it is
        // executing.
        ArticleItemViewModel viewModel = this.viewModel;
        int flagVisibility;
        Uri imageUri;
        String title;
        Command clickCommand;
        String name;
        int commentCountVisibility;
        String commentCountText;
        String subtitle;
        int textColor;
        String desc;
        // bits 0x1-0x80: observable fields, 0x100: view model, 0x200: invalidate all
        if ((dirtyFlags & 0x3ffL) != 0L) {
            // Each group mask is its field bit plus 0x300, so a new model or invalidateAll
            // re-reads every field, while a change to the title alone (0x1) runs only this group.
            if ((dirtyFlags & 0x301L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.title;
                } else {
                    titleField = null;
                }
                // Moves slot 0's listener onto the current title field, or drops it when there is
                // none, so later changes to a previous model's title no longer reach this binding.
                updateRegistration(0, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // The click command is not observed, so it is re-read only when the model bits 0x300
            // are set.
            clickCommand = (dirtyFlags & 0x300L) != 0L && viewModel != null ? viewModel.clickCommand : null;
            long commentCountFlags = dirtyFlags & 0x302L;
            if (commentCountFlags != 0L) {
                ObservableInt commentCountField;
                if (viewModel != null) {
                    commentCountField = viewModel.commentCount;
                } else {
                    commentCountField = null;
                }
                updateRegistration(1, commentCountField);
                int commentCount;
                if (commentCountField != null) {
                    commentCount = commentCountField.get();
                } else {
                    commentCount = 0;
                }
                // A commentCount of 12 gives "12". A missing model or field reads as 0 and gives "0".
                commentCountText = "" + commentCount;
                int noComments;
                // A commentCount of 0 hides both the score icon and the label with INVISIBLE (4), which
                // keeps their space. Any other commentCount shows them.
                if (commentCount == 0) {
                    noComments = 1;
                } else {
                    noComments = 0;
                }
                if (commentCountFlags != 0L) {
                    dirtyFlags = noComments != 0 ? dirtyFlags | 0x800L : dirtyFlags | 0x400L;
                }
                if (noComments != 0) {
                    commentCountVisibility = View.INVISIBLE;
                } else {
                    commentCountVisibility = View.VISIBLE;
                }
            } else {
                // These defaults are never applied, because the matching view update is guarded by
                // the same mask, 0x302.
                commentCountVisibility = 0;
                commentCountText = null;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                ObservableField<String> subtitleField;
                if (viewModel != null) {
                    // The subtitle view shows the model's time field, observed in slot 2.
                    subtitleField = viewModel.time;
                } else {
                    subtitleField = null;
                }
                updateRegistration(2, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                ObservableField<String> nameField;
                if (viewModel != null) {
                    // The name view shows the model's author field, observed in slot 3.
                    nameField = viewModel.author;
                } else {
                    nameField = null;
                }
                updateRegistration(3, nameField);
                if (nameField != null) {
                    name = nameField.get();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                ObservableInt colorField;
                if (viewModel != null) {
                    colorField = viewModel.color;
                } else {
                    colorField = null;
                }
                updateRegistration(4, colorField);
                if (colorField != null) {
                    textColor = colorField.get();
                } else {
                    // A missing model or color field gives color 0, which is then passed to both
                    // the title and the name text.
                    textColor = 0;
                }
            } else {
                textColor = 0;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                ObservableField<String> descField;
                if (viewModel != null) {
                    descField = viewModel.desc;
                } else {
                    descField = null;
                }
                updateRegistration(5, descField);
                if (descField != null) {
                    desc = descField.get();
                } else {
                    desc = null;
                }
            } else {
                desc = null;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                ObservableField<Uri> imageField;
                if (viewModel != null) {
                    // The large image shows the model's cover field, observed in slot 6.
                    imageField = viewModel.cover;
                } else {
                    imageField = null;
                }
                updateRegistration(6, imageField);
                if (imageField != null) {
                    imageUri = imageField.get();
                } else {
                    imageUri = null;
                }
            } else {
                imageUri = null;
            }
            long topFlags = dirtyFlags & 0x380L;
            if (topFlags != 0L) {
                ObservableBoolean topField;
                if (viewModel != null) {
                    topField = viewModel.top;
                } else {
                    topField = null;
                }
                updateRegistration(7, topField);
                boolean top;
                if (topField != null) {
                    top = topField.get();
                } else {
                    top = false;
                }
                if (topFlags != 0L) {
                    dirtyFlags = top ? dirtyFlags | 0x2000L : dirtyFlags | 0x1000L;
                }
                // The flag image is VISIBLE (0) when top is true, and INVISIBLE (4) when it is
                // false or there is no model.
                flagVisibility = top ? View.VISIBLE : View.INVISIBLE;
            } else {
                flagVisibility = 0;
            }
        } else {
            // With no bit in 0x3ff set, none of the view updates below run, so these defaults are
            // never shown.
            flagVisibility = 0;
            imageUri = null;
            title = null;
            clickCommand = null;
            name = null;
            commentCountVisibility = 0;
            commentCountText = null;
            subtitle = null;
            textColor = 0;
            desc = null;
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            // Applies the command to the whole row, and a null command is passed through when
            // there is no model.
            ViewBindingAdapters.setClickCommand(rootLayout, clickCommand);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            flagImage.setVisibility(flagVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(titleText, title);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            // One color field drives both the title and the name text, so their colors always
            // change together.
            TextViewBindings.setColor(titleText, textColor);
            TextViewBindings.setColor(nameText, textColor);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(nameText, name);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            // The icon and the label share one visibility: a count of 3 shows both with the label
            // "3", and a count of 0 hides both.
            scoreIcon.setVisibility(commentCountVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(scoreLabel, commentCountText);
            scoreLabel.setVisibility(commentCountVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(descText, desc);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            // Receives a null uri when there is no model or the cover field is empty.
            DraweeBindingAdapters.setImageUri(image, imageUri);
        }
    }
}
