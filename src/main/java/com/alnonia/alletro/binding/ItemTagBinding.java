/*
 * Binds a GroupDetailViewModel to a six-view row: a logo, two text lines, a divider, and one text
 * view that carries the join text, its color, background, enabled state and click command, plus a
 * click command on the row itself. Eight observables each own a slot and one bit of mDirtyFlags,
 * setViewModel owns 0x100 and invalidateAll owns 0x200. onFieldChange marks bits as the
 * observables change, and executeBindings takes and clears the flags under the lock, re-reads and
 * re-registers the dirty observables, then writes only to the views whose masks are set.
 */
package com.alnonia.alletro.binding;

import android.view.View;

import com.alnonia.alletro.BR;

public class ItemTagBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * titleView and iconView are public, so outside code can reach them directly; the other four
     * views are private.
     */
    public final android.widget.TextView titleView;
    public final com.facebook.drawee.view.SimpleDraweeView iconView;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView subtitleView;
    private final android.widget.TextView priceView;
    private final android.view.View divider;
    /**
     * Not observed itself; a new model reaches the views only through setViewModel or setVariable.
     */
    private com.alnonia.alletro.viewmodel.group.GroupDetailViewModel viewModel;

    public ItemTagBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // super gets 8 for slots 0 to 7. mapBindings finds 6 views at indices 0 to 5, with
        // rootLayout at 0.
        super(bindingComponent, root, 8);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.iconView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.iconView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[4];
        this.priceView.setTag(null);
        this.divider = (android.view.View) bindings[5];
        this.divider.setTag(null);
        setRootTag(root);
        // Called last so the first pass sees every view field assigned.
        invalidateAll();
    }

    /**
     * 0x200 is set by no other path and is in every mask, so the next pass rebinds all views.
     * Overwriting pending bits loses nothing, because 0x200 already covers them.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.group.GroupDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x100 is in every mask, so the next pass re-reads all eight observables and re-registers
     * each slot against the new model, or against nothing when the model is null.
     */
    public void setViewModel(com.alnonia.alletro.viewmodel.group.GroupDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeJoinText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeJoinEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeJoinTextColor((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeJoinVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeJoinBackground((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeLogo((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 7 :
                return onChangeDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the slot dirty and returns true; any other fieldId is ignored. The
     * handlers below apply the same rule with their own bits.
     */
    private boolean onChangeJoinText(android.databinding.ObservableField<java.lang.String> joinText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJoinEnabled(android.databinding.ObservableBoolean joinEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJoinTextColor(android.databinding.ObservableInt joinTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJoinVisible(android.databinding.ObservableBoolean joinVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJoinBackground(android.databinding.ObservableInt joinBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLogo(android.databinding.ObservableField<android.net.Uri> logo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(android.databinding.ObservableField<java.lang.String> description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock lets changes during the pass set new bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.alnonia.alletro.viewmodel.group.GroupDetailViewModel viewModel = this.viewModel;
        int JoinBackgroundGet;
        java.lang.String JoinTextGet;
        boolean JoinEnabledGet;
        int JoinTextColorGet;
        java.lang.String TitleGet;
        com.mvvm.binding.command.Command OpenGroupCommand;
        java.lang.String DescriptionGet;
        com.mvvm.binding.command.Command JoinCommand;
        android.net.Uri LogoGet;
        int JoinVisibleViewVISIBLEViewINVISIBLE;

        // 0x3ff covers all ten bits. For example, if only joinEnabled fires, the flags are 0x2:
        // only the 0x302 group passes, so only titleView.setEnabled runs.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x301 = 0x200 | 0x100 | 0x1: joinText is re-read on a full refresh, a new model, or
            // its own change.
            if ((dirtyFlags & 0x301L) != 0) {
                android.databinding.ObservableField<java.lang.String> JoinText;
                if (viewModel != null) {
                    JoinText = viewModel.joinText;
                } else {
                    JoinText = null;
                }
                updateRegistration(0, JoinText);

                    // read viewModel.joinText.get()
                if (JoinText != null) {
                    JoinTextGet = JoinText.get();
                } else {
                    JoinTextGet = null;
                }
            } else {
                JoinTextGet = null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                android.databinding.ObservableBoolean JoinEnabled;
                if (viewModel != null) {
                    JoinEnabled = viewModel.joinEnabled;
                } else {
                    JoinEnabled = null;
                }
                updateRegistration(1, JoinEnabled);

                    // read viewModel.joinEnabled.get()
                if (JoinEnabled != null) {
                    JoinEnabledGet = JoinEnabled.get();
                } else {
                    // A missing model or field reads as false, which leaves titleView disabled.
                    JoinEnabledGet = false;
                }
            } else {
                JoinEnabledGet = false;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                android.databinding.ObservableInt JoinTextColor;
                if (viewModel != null) {
                    JoinTextColor = viewModel.joinTextColor;
                } else {
                    JoinTextColor = null;
                }
                updateRegistration(2, JoinTextColor);

                    // read viewModel.joinTextColor.get()
                if (JoinTextColor != null) {
                    JoinTextColorGet = JoinTextColor.get();
                } else {
                    // A missing model or field gives color 0, which is still passed to setColor
                    // below.
                    JoinTextColorGet = 0;
                }
            } else {
                JoinTextColorGet = 0;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                android.databinding.ObservableField<java.lang.String> Title;
                if (viewModel != null) {
                    Title = viewModel.title;
                } else {
                    Title = null;
                }
                updateRegistration(3, Title);

                    // read viewModel.title.get()
                if (Title != null) {
                    TitleGet = Title.get();
                } else {
                    TitleGet = null;
                }
            } else {
                TitleGet = null;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                android.databinding.ObservableBoolean JoinVisible;
                if (viewModel != null) {
                    JoinVisible = viewModel.joinVisible;
                } else {
                    JoinVisible = null;
                }
                updateRegistration(4, JoinVisible);

                    // read viewModel.joinVisible.get()
                boolean JoinVisibleGet;
                if (JoinVisible != null) {
                    JoinVisibleGet = JoinVisible.get();
                } else {
                    JoinVisibleGet = false;
                }
                if((dirtyFlags & 0x310L) != 0) {
                    if(JoinVisibleGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read viewModel.joinVisible.get() ? View.VISIBLE : View.INVISIBLE
                    JoinVisibleViewVISIBLEViewINVISIBLE = ((JoinVisibleGet) ? (View.VISIBLE) : (View.INVISIBLE));
            } else {
                JoinVisibleViewVISIBLEViewINVISIBLE = 0;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                android.databinding.ObservableInt JoinBackground;
                if (viewModel != null) {
                    JoinBackground = viewModel.joinBackground;
                } else {
                    JoinBackground = null;
                }
                updateRegistration(5, JoinBackground);

                    // read viewModel.joinBackground.get()
                if (JoinBackground != null) {
                    JoinBackgroundGet = JoinBackground.get();
                } else {
                    // A missing value gives 0, which is still passed to setBackgroundResource.
                    JoinBackgroundGet = 0;
                }
            } else {
                JoinBackgroundGet = 0;
            }
            // Both commands are plain fields, read only on a new view model or a full refresh,
            // never on an observable change.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                OpenGroupCommand = viewModel.openGroupCommand;
                JoinCommand = viewModel.joinCommand;
            } else {
                OpenGroupCommand = null;
                JoinCommand = null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                android.databinding.ObservableField<android.net.Uri> Logo;
                if (viewModel != null) {
                    Logo = viewModel.logo;
                } else {
                    Logo = null;
                }
                updateRegistration(6, Logo);

                    // read viewModel.logo.get()
                if (Logo != null) {
                    LogoGet = Logo.get();
                } else {
                    LogoGet = null;
                }
            } else {
                LogoGet = null;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                android.databinding.ObservableField<java.lang.String> Description;
                if (viewModel != null) {
                    Description = viewModel.description;
                } else {
                    Description = null;
                }
                updateRegistration(7, Description);

                    // read viewModel.description.get()
                if (Description != null) {
                    DescriptionGet = Description.get();
                } else {
                    DescriptionGet = null;
                }
            } else {
                DescriptionGet = null;
            }
        } else {
            // Runs only when no bit is set. These values satisfy definite assignment, and no view
            // write below runs.
            JoinBackgroundGet = 0;
            JoinTextGet = null;
            JoinEnabledGet = false;
            JoinTextColorGet = 0;
            TitleGet = null;
            OpenGroupCommand = null;
            DescriptionGet = null;
            JoinCommand = null;
            LogoGet = null;
            JoinVisibleViewVISIBLEViewINVISIBLE = 0;
        }

        // titleView takes five separate bindings, each under its own mask, so a change to the
        // color alone does not reset the text, background or enabled state.
        if ((dirtyFlags & 0x301L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, JoinTextGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            com.alnonia.alletro.viewmodel.binding.text.TextViewBindings.setColor(this.titleView, JoinTextColorGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setBackgroundResource(this.titleView, JoinBackgroundGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.titleView.setEnabled(JoinEnabledGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.titleView, JoinCommand);
            // rootLayout takes the open-group command while titleView takes the join command, and
            // both are rebound together under 0x300.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, OpenGroupCommand);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // A null logo Uri is passed on to setImageUri as is.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.iconView, LogoGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // title goes to subtitleView, and description below goes to priceView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, TitleGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, DescriptionGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.divider.setVisibility(JoinVisibleViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
