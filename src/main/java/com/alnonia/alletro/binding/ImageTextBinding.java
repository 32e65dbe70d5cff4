/*
 * Binds a ClubFigureViewModel to a LinearLayout row holding one image and two text views, and sets
 * the model's openCommand as the row's click action. The figureTitle, figureCount and matchPicUri
 * fields have listener slots 0, 1 and 2 and dirty bits 0x1, 0x2 and 0x4. A new model sets 0x8 and
 * invalidateAll sets 0x10. executeBindings takes the pending bits, re-reads and re-registers only
 * the fields whose own bit or either model bit is set, and writes only the views fed by those
 * fields.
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
import com.alnonia.alletro.viewmodel.matchclub.ClubFigureViewModel;

public class ImageTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    private final SimpleDraweeView imageView;
    private final TextView firstText;
    private final TextView secondText;
    private final LinearLayout rootLayout;

    private ClubFigureViewModel viewModel;
    private long dirtyFlags = -1;

    public ImageTextBinding(DataBindingComponent bindingComponent, View root) {
        // 3 listener slots, one for each observable field read in executeBindings.
        super(bindingComponent, root, 3);
        // 4 bound views: the root layout at 0, then the image and the two texts at 1 to 3.
        final Object[] views = mapBindings(bindingComponent, root, 4, includes, viewIds);

        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);

        this.imageView = (SimpleDraweeView) views[1];
        this.imageView.setTag(null);

        this.firstText = (TextView) views[2];
        this.firstText.setTag(null);

        this.secondText = (TextView) views[3];
        this.secondText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is present in every mask in executeBindings, so it alone refreshes everything,
            // which makes replacing rather than adding bits here harmless.
            dirtyFlags = 0x10L;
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
            setViewModel((ClubFigureViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ClubFigureViewModel item) {
        this.viewModel = item;
        synchronized (this) {
            // 0x8 marks a new model, so each field listener is moved to the new model's fields and
            // the click command is read again.
            dirtyFlags |= 0x8L;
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
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeImage((ObservableField<Uri>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> field, int fieldId) {
        // A notification carrying any id other than BR._all leaves the bits as they are and
        // returns false, so the base class does not schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImage(ObservableField<Uri> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the lock means a field change arriving mid-pass sets new
            // bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ClubFigureViewModel item = this.viewModel;
        com.mvvm.binding.command.Command openCommand = null;
        String subtitleText = null;
        Uri imageUri = null;
        String titleText = null;
        // 0x1f is every bit; when it is clear, nothing is read and no view check below can pass
        // either.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Each field mask is its own bit plus 0x18. For example, a figureCount change alone
            // gives dirtyFlags 0x2, which passes only the 0x1a check, so only firstText is
            // rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> titleField = null;
                if (item != null) {
                    titleField = item.figureTitle;
                }
                updateRegistration(0, titleField);
                if (titleField != null) {
                    titleText = titleField.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> subtitleField = null;
                if (item != null) {
                    subtitleField = item.figureCount;
                }
                updateRegistration(1, subtitleField);
                if (subtitleField != null) {
                    subtitleText = subtitleField.get();
                }
            }
            // openCommand has no listener slot, so changes to it reach the row only through a
            // model change or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {
                if (item != null) {
                    openCommand = item.openCommand;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<Uri> imageField = null;
                if (item != null) {
                    imageField = item.matchPicUri;
                }
                // A null model or field leaves slot 2 without a listener and passes a null Uri to
                // the image adapter.
                updateRegistration(2, imageField);
                if (imageField != null) {
                    imageUri = imageField.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, openCommand);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageView, imageUri);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // firstText shows figureCount and secondText shows figureTitle, so the order of the
            // views differs from the order of the slots.
            TextViewBindingAdapter.setText(this.firstText, subtitleText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.secondText, titleText);
        }
    }
}
