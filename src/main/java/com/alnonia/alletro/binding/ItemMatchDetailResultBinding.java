/*
 * Binds one ClubFigureViewModel2 to a row of two drawee images, a third image, four text views and
 * a content layout, and keeps them current while the model's observable fields change.
 * setViewModel or setVariable stores the model. onFieldChange turns a change in any of seven
 * observed fields into a bit in mDirtyFlags, and requestRebind leads to executeBindings. That pass
 * takes and clears the flags under the lock, re-reads only the fields whose bits are set,
 * re-registers their listeners and writes only the views those bits touch. Bit 0x80 marks a new
 * model and 0x100 a full invalidation; every section mask includes both, so either one refreshes
 * the whole row.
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
import com.alnonia.alletro.viewmodel.matchclub.ClubFigureViewModel2;

public class ItemMatchDetailResultBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings fills the nine slots only from the views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mContainer;
    private final SimpleDraweeView mIconOne;
    private final SimpleDraweeView mIconThree;
    private final SimpleDraweeView mIconTwo;
    private final LinearLayout mContentLayout;
    private final TextView mNameOne;
    private final TextView mNameTwo;
    private final TextView mLabelOne;
    private final TextView mLabelTwo;
    // variables
    private ClubFigureViewModel2 viewModel;
    /**
     * Bits 0x1 to 0x40 match local field ids 0 to 6 in onFieldChange, 0x80 the view model and
     * 0x100 invalidateAll. Starting at -1 marks everything dirty until the constructor's
     * invalidateAll narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;

    public ItemMatchDetailResultBinding(DataBindingComponent bindingComponent,
                                 View root) {
        // 7 is the number of observable slots, one for each local field id 0 to 6 passed to
        // updateRegistration.
        super(bindingComponent, root, 7);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        mContainer = (LinearLayout) bindings[0];
        // Each view's tag is cleared once mapBindings has found it.
        mContainer.setTag(null);
        this.mIconOne = (SimpleDraweeView) bindings[1];
        this.mIconOne.setTag(null);
        this.mIconTwo = (SimpleDraweeView) bindings[2];
        this.mIconTwo.setTag(null);
        this.mIconThree = (SimpleDraweeView) bindings[3];
        this.mIconThree.setTag(null);
        this.mNameOne = (TextView) bindings[4];
        this.mNameOne.setTag(null);
        this.mNameTwo = (TextView) bindings[5];
        this.mNameTwo.setTag(null);
        this.mContentLayout = (LinearLayout) bindings[6];
        this.mContentLayout.setTag(null);
        this.mLabelOne = (TextView) bindings[7];
        this.mLabelOne.setTag(null);
        this.mLabelTwo = (TextView) bindings[8];
        this.mLabelTwo.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is in every section mask of executeBindings, so this single bit makes the next
            // pass rewrite all nine views.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 30 is accepted, the same id that setViewModel passes to notifyPropertyChanged;
        // any other id leaves the binding untouched and returns false.
        if (30 == variableId) {
            setViewModel((ClubFigureViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is accepted. executeBindings then unregisters all seven fields and shows empty
     * values, with the third icon and the content layout gone and the second name visible.
     */
    public void setViewModel(ClubFigureViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR-ing 0x80 keeps any field bits already pending; either way every section runs on
            // the next pass.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gave to updateRegistration, so each case
        // casts to the type registered at that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIconOne((ObservableField<Uri>) object, fieldId);
            case 1 :
                return onChangeViewModelNameOne((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelNameTwo((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsSubstitute((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsCaptain((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIconTwo((ObservableField<Uri>) object, fieldId);
            case 6 :
                return onChangeViewModelLabel((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the role icon URI dirty (bit 0x1) when the field reports a whole-object change through
     * BR._all; returning true asks the base class to rebind, and any other fieldId is ignored.
     */
    private boolean onChangeViewModelIconOne(ObservableField<Uri> ViewModelIconOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 for the English name; like the other handlers it reacts only to BR._all.
     */
    private boolean onChangeViewModelNameOne(ObservableField<String> ViewModelNameOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 for the title, which is shown in mNameOne.
     */
    private boolean onChangeViewModelNameTwo(ObservableField<String> ViewModelNameTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 for the substitute flag, which drives two visibilities at once.
     */
    private boolean onChangeViewModelIsSubstitute(ObservableBoolean viewModelIsSubstitute, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 for the captain flag, which controls the third icon.
     */
    private boolean onChangeViewModelIsCaptain(ObservableBoolean viewModelIsCaptain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 for the avatar URI, which is loaded into mIconOne.
     */
    private boolean onChangeViewModelIconTwo(ObservableField<Uri> ViewModelIconTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 for the duty name, which feeds two text views.
     */
    private boolean onChangeViewModelLabel(ObservableField<String> ViewModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means that changes arriving during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once into a local, so every section below works on the same instance.
        ClubFigureViewModel2 viewModel = this.viewModel;
        // Defaults left by a skipped section are never written to views, because each write block
        // below uses the same mask as its section.
        int iconThreeVisibility = 0;
        Uri viewModelIconOneGet = null;
        String viewModelNameTwoGet = null;
        String viewModelLabelGet = null;
        int nameTwoVisibility = 0;
        int contentLayoutVisibility = 0;
        Uri viewModelIconTwoGet = null;
        String viewModelNameOneGet = null;

        // 0x1ff covers all nine bits. When none is set the block is skipped, and since every write
        // below tests a subset of these bits, nothing is written.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each mask is one field bit plus 0x80 and 0x100, e.g. 0x181 = 0x100 | 0x80 | 0x1, so
            // this section runs for a role-icon change, a new model or a full invalidation.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<Uri> viewModelIconOne = null;
                if (viewModel != null) {
                    viewModelIconOne = viewModel.roleIconUri;
                }
                // Registering before reading moves the slot-0 listener to the current model's
                // field, or drops it when the field or model is null, so later changes to an old
                // model no longer dirty this row.
                updateRegistration(0, viewModelIconOne);
                if (viewModelIconOne != null) {
                    viewModelIconOneGet = viewModelIconOne.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<String> viewModelNameOne = null;
                if (viewModel != null) {
                    viewModelNameOne = viewModel.englishName;
                }
                updateRegistration(1, viewModelNameOne);
                if (viewModelNameOne != null) {
                    viewModelNameOneGet = viewModelNameOne.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> viewModelNameTwo = null;
                if (viewModel != null) {
                    viewModelNameTwo = viewModel.title;
                }
                updateRegistration(2, viewModelNameTwo);
                if (viewModelNameTwo != null) {
                    viewModelNameTwoGet = viewModelNameTwo.get();
                }
            }
            // Example: a substitute change alone leaves 0x8 set; 0x8 & 0x188 is nonzero, so only
            // this section and the matching visibility write below run.
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableBoolean viewModelIsSubstitute = null;
                if (viewModel != null) {
                    viewModelIsSubstitute = viewModel.isSubstitute;
                }
                updateRegistration(3, viewModelIsSubstitute);
                // With no model or no isSubstitute, this reads false. The second name is then shown
                // and the content layout hidden.
                boolean viewModelIsSubstituteGet = false;
                if (viewModelIsSubstitute != null) {
                    viewModelIsSubstituteGet = viewModelIsSubstitute.get();
                }
                if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModelIsSubstituteGet) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // the second name and the content layout are shown alternately
                nameTwoVisibility = viewModelIsSubstituteGet ? View.GONE : View.VISIBLE;
                contentLayoutVisibility = viewModelIsSubstituteGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableBoolean viewModelIsCaptain = null;
                if (viewModel != null) {
                    viewModelIsCaptain = viewModel.isCaptain;
                }
                updateRegistration(4, viewModelIsCaptain);
                boolean viewModelIsCaptainGet = false;
                if (viewModelIsCaptain != null) {
                    viewModelIsCaptainGet = viewModelIsCaptain.get();
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModelIsCaptainGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // A null model or flag leaves this false, so the third icon is gone unless the
                // captain flag is true.
                iconThreeVisibility = viewModelIsCaptainGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<Uri> viewModelIconTwo = null;
                if (viewModel != null) {
                    viewModelIconTwo = viewModel.avatarUri;
                }
                updateRegistration(5, viewModelIconTwo);
                if (viewModelIconTwo != null) {
                    viewModelIconTwoGet = viewModelIconTwo.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> viewModelLabel = null;
                if (viewModel != null) {
                    viewModelLabel = viewModel.dutyName;
                }
                updateRegistration(6, viewModelLabel);
                if (viewModelLabel != null) {
                    viewModelLabelGet = viewModelLabel.get();
                }
            }
        }
        // loads the image uris into the drawee views
        if ((dirtyFlags & 0x1a0L) != 0) {
            // mIconOne takes the avatar URI from bit 0x20, while mIconTwo below takes the role
            // icon URI from bit 0x1.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.mIconOne, viewModelIconTwoGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.mIconTwo, viewModelIconOneGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.mIconThree.setVisibility(iconThreeVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The title goes to mNameOne.
            TextViewBindingAdapter.setText(this.mNameOne, viewModelNameTwoGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // The duty name is written to both mNameTwo and mLabelOne, so bit 0x40 alone rewrites
            // two views.
            TextViewBindingAdapter.setText(this.mNameTwo, viewModelLabelGet);
            TextViewBindingAdapter.setText(this.mLabelOne, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // mNameTwo takes its text from the 0x40 section but its visibility from 0x188, so its
            // visibility can change without its text being rewritten.
            this.mNameTwo.setVisibility(nameTwoVisibility);
            this.mContentLayout.setVisibility(contentLayoutVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // mLabelTwo shows the English name from bit 0x2.
            TextViewBindingAdapter.setText(this.mLabelTwo, viewModelNameOneGet);
        }
    }

}
