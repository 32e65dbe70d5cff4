package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.group.TopicEditItemViewModel;

/**
 * Binding of one topic block (item_topic_edit) to a TopicEditItemViewModel: the words in a two-way
 * EditText, or the photo with its delete button. Local fields 0 to 3 are words, photoPath,
 * hasPhoto and uploading, each raising the bit 1 << id. 0x10 marks a replaced item and 0x20 a full
 * rebind.
 */
public class ItemTopicEditBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout rootLayout;
    public final EditText wordsEdit;
    public final SimpleDraweeView photoView;
    public final ImageView deleteButton;
    public final ProgressBar uploadingView;
    private TopicEditItemViewModel item;

    private long dirtyFlags = -1L;

    /** Writes what the user types back into item.words. */
    private final InverseBindingListener wordsEditTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            TopicEditItemViewModel item = ItemTopicEditBinding.this.item;
            if (item != null && item.words != null) {
                item.words.set(wordsEdit.getText().toString());
            }
        }
    };

    public ItemTopicEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wordsEdit = (EditText) bindings[1];
        this.wordsEdit.setTag(null);
        this.photoView = (SimpleDraweeView) bindings[2];
        this.photoView.setTag(null);
        this.deleteButton = (ImageView) bindings[3];
        this.deleteButton.setTag(null);
        this.uploadingView = (ProgressBar) bindings[4];
        this.uploadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
        if (30 == variableId) {
            setItem((TopicEditItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(TopicEditItemViewModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public TopicEditItemViewModel getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId < 0 || localFieldId > 3 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        TopicEditItemViewModel item = this.item;
        ObservableField<String> words = null;
        ObservableField<String> photoPath = null;
        ObservableBoolean hasPhoto = null;
        ObservableBoolean uploading = null;
        Command deleteCommand = null;
        if (item != null) {
            words = item.words;
            photoPath = item.photoPath;
            hasPhoto = item.hasPhoto;
            uploading = item.uploading;
            deleteCommand = item.deleteCommand;
        }
        long all = flags & 0x30L;
        if ((flags & 0x1L) != 0 || all != 0) {
            updateRegistration(0, words);
            String text = words != null ? words.get() : null;
            // Skips an unchanged text so typing does not move the cursor.
            if (!(text == null ? "" : text).equals(wordsEdit.getText().toString())) {
                TextViewBindingAdapter.setText(this.wordsEdit, text);
            }
        }
        if ((flags & 0x2L) != 0 || all != 0) {
            updateRegistration(1, photoPath);
            String path = photoPath != null ? photoPath.get() : null;
            if (path != null) {
                this.photoView.setImageURI("file://" + path);
            }
        }
        if ((flags & 0x4L) != 0 || all != 0) {
            updateRegistration(2, hasPhoto);
            boolean photo = hasPhoto != null && hasPhoto.get();
            this.wordsEdit.setVisibility(photo ? View.GONE : View.VISIBLE);
            this.photoView.setVisibility(photo ? View.VISIBLE : View.GONE);
            this.deleteButton.setVisibility(photo ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0x8L) != 0 || all != 0) {
            updateRegistration(3, uploading);
            boolean busy = uploading != null && uploading.get();
            this.uploadingView.setVisibility(busy ? View.VISIBLE : View.GONE);
        }
        if (all != 0) {
            ViewBindingAdapters.setClickCommand(this.deleteButton, deleteCommand);
        }
        if ((flags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.wordsEdit, null, null, null, wordsEditTextChanged);
        }
    }
}
