/*
 * Two-way binds an EmailBindViewModel's email ObservableField to an EditText, and attaches the
 * view model's checkEmailCommand to a TextView's click. Text typed into the EditText flows back
 * into viewModel.email through the inverse listener. Changes to that field reach onFieldChange,
 * set bit 0x1 and trigger a rebind that writes the value back into the EditText. Bit 0x2 marks a
 * new view model and 0x4 a full invalidation. The text watcher is attached only when 0x4 is set,
 * and the command when 0x2 or 0x4 is set.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.membercenter.EmailBindViewModel;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;

public class MemberInputBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = null;
	private EmailBindViewModel mViewModel;
	private final LinearLayout mboundView0;
	private final EditText mboundView1;
	private final TextView mboundView2;
	// writes the edited text back into viewModel.email
	private android.databinding.InverseBindingListener mboundView1android_textAttrChanged = new android.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;
			// viewModel.email
			android.databinding.ObservableField<String> viewModelEmail = null;
			// viewModel
			EmailBindViewModel viewModel = mViewModel;

			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {

				viewModelEmail = viewModel.email;

				if (viewModelEmail != null) {
					viewModelEmail.set(callbackArg_0);
				}
			}
		}
	};
	private long mDirtyFlags = 0xffffffffffffffffL;

	public MemberInputBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// There is one observed field: slot 0 holds the email field.
		super(bindingComponent, root, 1);

		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		mboundView0 = (LinearLayout) bindings[0];
		mboundView0.setTag(null);

		mboundView1 = (EditText) bindings[1];
		mboundView1.setTag(null);

		mboundView2 = (TextView) bindings[2];
		mboundView2.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Check if there is a new change to be made
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			// Local field 0 is the email field registered in executeBindings; despite the method
			// name, object is viewModel.email.
			return onChangeViewModelName((android.databinding.ObservableField<String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelName(android.databinding.ObservableField<String> ViewModelName, int fieldId) {
		switch (fieldId) {
		// Only whole-field notifications (BR._all) mark the text dirty; any other property id
		// returns false and causes no rebind.
		case BR._all: {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		default:
			return false;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Variable id 30 is the only id accepted; other ids return false.
		if (30 == variableId) {
			setViewModel((EmailBindViewModel) variable);
			return true;
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(EmailBindViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(30);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long localFieldDirtyFlags;
		synchronized (this) {
			localFieldDirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String viewModelEmailGet = null;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		Command viewModelCheckEmailCommand = null;
		// viewModel.email
		android.databinding.ObservableField<String> viewModelName = null;
		// viewModel
		EmailBindViewModel ViewModel = mViewModel;

		viewModelJavaLangObjectNull = (ViewModel) != (null);
		if ((localFieldDirtyFlags & 0x7L) != 0) {
			if (viewModelJavaLangObjectNull) {

				viewModelName = ViewModel.email;
			}

			// Registering on every pass keeps the subscription on the current email field; passing
			// null when there is no view model drops the old one.
			updateRegistration(0, viewModelName);

			if (viewModelName != null) {
				viewModelEmailGet = viewModelName.get();
			}
			// The command changes only with the view model, so an email-only change (0x1) leaves
			// the click handler untouched.
			if ((localFieldDirtyFlags & 0x6L) != 0) {
				if (viewModelJavaLangObjectNull) {

					viewModelCheckEmailCommand = ViewModel.checkEmailCommand;
				}
			}
		}
		if ((localFieldDirtyFlags & 0x7L) != 0) {
			TextViewBindingAdapter.setText(this.mboundView1, viewModelEmailGet);
		}
		// The watcher is installed only on the full invalidation, which happens once after
		// construction. The listener reads mViewModel on each call, so a later view model still
		// receives the text.
		if ((localFieldDirtyFlags & 0x4L) != 0) {
			TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null,
					(TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
					mboundView1android_textAttrChanged);
		}
		if ((localFieldDirtyFlags & 0x6L) != 0) {
			ViewBindingAdapters.setClickCommand(this.mboundView2, viewModelCheckEmailCommand);
		}
	}
}
