/*
 * Binds a ClubHistoryItem's day, month and title observables to three text views in a LinearLayout
 * row, with no click action. The three fields have listener slots 0, 1 and 2 and dirty bits 0x1,
 * 0x2 and 0x4. A new item sets 0x8 and invalidateAll sets 0x10. executeBindings clears the pending
 * bits under the lock, re-reads and re-registers only the fields whose bit or either item bit is
 * set, and writes each value to its own text view.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.matchclub.ClubHistoryItem;

public class ThreeTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    private final TextView firstText;
    private final TextView secondText;
    private final TextView thirdText;
    private final LinearLayout rootLayout;

    private ClubHistoryItem viewModel;
    private long dirtyFlags = -1;

    public ThreeTextBinding(DataBindingComponent bindingComponent, View root) {
        // 3 listener slots match the three cases handled in onFieldChange.
        super(bindingComponent, root, 3);
        // 4 bound views: the root at index 0 and the day, month and title texts at 1, 2 and 3.
        final Object[] views = mapBindings(bindingComponent, root, 4, includes, viewIds);

        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);

        this.firstText = (TextView) views[1];
        this.firstText.setTag(null);

        this.secondText = (TextView) views[2];
        this.secondText.setTag(null);

        this.thirdText = (TextView) views[3];
        this.thirdText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 appears in every mask, so this single bit refreshes all three texts and
            // replaces any narrower pending bits.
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
            setViewModel((ClubHistoryItem) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ClubHistoryItem item) {
        this.viewModel = item;
        synchronized (this) {
            // 0x8 alone sends all three fields through re-registration, so listeners move off the
            // old item's fields.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDay((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeMonth((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDay(ObservableField<String> day, int fieldId) {
        // Only whole-value notifications mark a field dirty. Any other id returns false, which
        // tells the base class no rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMonth(ObservableField<String> month, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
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
            // The flags are copied and zeroed in one locked step, so a change landing during the
            // view writes is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ClubHistoryItem item = this.viewModel;
        String titleText = null;
        String monthText = null;
        String dayText = null;
        // 0x1f covers all five bits; with none set, the pass neither reads fields nor writes
        // views.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Each mask is the field's bit plus 0x18. For example, a month change alone gives 0x2,
            // which passes only the 0x1a check, so only secondText is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> dayField = null;
                if (item != null) {
                    dayField = item.day;
                }
                // With a null item, the day slot is left without a listener and the text view is
                // given null.
                updateRegistration(0, dayField);
                if (dayField != null) {
                    dayText = dayField.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> monthField = null;
                if (item != null) {
                    monthField = item.month;
                }
                updateRegistration(1, monthField);
                if (monthField != null) {
                    monthText = monthField.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> titleField = null;
                if (item != null) {
                    titleField = item.title;
                }
                updateRegistration(2, titleField);
                if (titleField != null) {
                    titleText = titleField.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, dayText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.secondText, monthText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Only the title reaches thirdText, and only when bit 0x4 or an item bit was set.
            TextViewBindingAdapter.setText(this.thirdText, titleText);
        }
    }
}
