/*
 * Binds one ArticleItemViewModel to a LinearLayout holding an image view and five text views, and
 * makes the whole row fire the model's openArticleCommand when clicked. Each of six observable
 * fields has its own listener slot and dirty bit, numbered 0 to 5. Bit 0x40 marks a new view model
 * and bit 0x80 a full invalidate. executeBindings clears the pending bits under the lock, re-reads
 * and re-registers only the fields whose bit or either model bit is set, and then writes only the
 * matching views. So a change to one field touches just that one view.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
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
import com.alnonia.alletro.viewmodel.art.ArticleItemViewModel;

public class CardDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    private final TextView contentText;
    /**
     * Unlike the other views, countView is public, so holders of the binding can reach it
     * directly; it shows the author text.
     */
    public final TextView countView;
    private final TextView replyText;
    private final TextView nameText;
    private final TextView timeText;
    private final SimpleDraweeView avatarView;
    private final LinearLayout rootLayout;


    private ArticleItemViewModel viewModel;
    private long dirtyFlags = -1;

    public CardDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 6 listener slots match the six observable fields handled in onFieldChange.
        super(bindingComponent, root, 6);
        // The views array is indexed by binding position, not declaration order: 4 is countView,
        // and 5 and 6 are the reply and content texts.
        final Object[] views = mapBindings(bindingComponent, root, 7, includes, viewIds);

        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);

        this.avatarView = (SimpleDraweeView) views[1];
        this.avatarView.setTag(null);

        this.nameText = (TextView) views[2];
        this.nameText.setTag(null);

        this.timeText = (TextView) views[3];
        this.timeText.setTag(null);

        this.replyText = (TextView) views[5];
        this.replyText.setTag(null);

        this.contentText = (TextView) views[6];
        this.contentText.setTag(null);

        this.countView = (TextView) views[4];
        this.countView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is included in every mask below, so replacing the pending bits with it forces
            // every view to refresh.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 30 is the binding variable id of the view model
        if (30 == variableId) {
            setViewModel((ArticleItemViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ArticleItemViewModel item) {
        this.viewModel = item;
        synchronized (this) {
            // 0x40 alone refreshes every field and also the click command, which has no listener
            // slot and is re-read only when the model or everything is invalidated.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeCommentCount((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeAuthor((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeDesc((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeCoverImage((ObservableField<Uri>) object, fieldId);
            case 5:
                return onChangeShowTime((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        // As in every handler here, only a whole-value change counts; any other id leaves the bits
        // unchanged and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCommentCount(ObservableField<String> commentCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAuthor(ObservableField<String> author, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDesc(ObservableField<String> desc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCoverImage(ObservableField<Uri> coverImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowTime(ObservableField<String> showTime, int fieldId) {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ArticleItemViewModel item = this.viewModel;
        String commentCountText = null;
        com.mvvm.binding.command.Command articleCommand = null;
        String showTimeText = null;
        String titleText = null;
        String descText = null;
        String authorText = null;
        Uri coverImageUri = null;
        // 0xff is the union of all eight bits; with none set, no field is read or registered, and
        // the view checks below also fail.
        if ((dirtyFlags & 0xffL) != 0) {
            // Each mask is the field's own bit plus 0xc0. For example, if only the title fired,
            // dirtyFlags is 0x1: 0x1 & 0xc1 is nonzero, while 0x1 & 0xc2 and the other masks are
            // zero, so only nameText is rewritten.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<String> titleField = null;
                if (item != null) {
                    titleField = item.title;
                }
                updateRegistration(0, titleField);
                if (titleField != null) {
                    titleText = titleField.get();
                }
            }
            // The command is a plain field with no change listener, so only a model change or full
            // invalidate picks up a new value.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (item != null) {
                    articleCommand = item.openArticleCommand;
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<String> commentCountField = null;
                if (item != null) {
                    commentCountField = item.commentCount;
                }
                updateRegistration(1, commentCountField);
                String commentCountStr = null;
                if (commentCountField != null) {
                    commentCountStr = commentCountField.get();
                }
                // Concatenation runs even when the field or model is null, in which case Java
                // renders the missing value as the text null before the fixed suffix.
                commentCountText = commentCountStr + "评论";
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> authorField = null;
                if (item != null) {
                    authorField = item.author;
                }
                updateRegistration(2, authorField);
                if (authorField != null) {
                    authorText = authorField.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<String> descField = null;
                if (item != null) {
                    descField = item.desc;
                }
                updateRegistration(3, descField);
                if (descField != null) {
                    descText = descField.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<Uri> coverImageField = null;
                if (item != null) {
                    coverImageField = item.coverImage;
                }
                updateRegistration(4, coverImageField);
                if (coverImageField != null) {
                    coverImageUri = coverImageField.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<String> showTimeField = null;
                if (item != null) {
                    showTimeField = item.showTime;
                }
                updateRegistration(5, showTimeField);
                if (showTimeField != null) {
                    showTimeText = showTimeField.get();
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // With a null model, articleCommand stays null and that null is passed to the click
            // adapter.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, articleCommand);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The image view receives the cover image Uri, under bits 0x10 and 0xc0.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatarView, coverImageUri);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Views are fed across from their names: nameText gets the title, timeText the
            // description, replyText the comment count text, contentText the show time and
            // countView the author.
            TextViewBindingAdapter.setText(this.nameText, titleText);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, descText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.replyText, commentCountText);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, showTimeText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.countView, authorText);
        }
    }
}
