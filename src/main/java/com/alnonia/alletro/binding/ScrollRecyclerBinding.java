/*
 * Binds a GroupTagsViewModel to a scroll view that holds a recycler list and a text view. The view
 * model's items and item binding feed the list adapter. Its loading flag sets the text's
 * visibility, and its add-default-tag command becomes the text's click handler. A bit mask in
 * dirtyFlags records what changed: 1 for the observed item list, 2 for the observed loading flag,
 * 4 for a new view model and 8 for a full invalidation. Setters and change callbacks set bits and
 * request a rebind, and executeBindings then takes and clears the mask and refreshes only the
 * views whose bits are set.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.group.GroupTagsViewModel;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class ScrollRecyclerBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = null;
	/**
	 * Starts with every bit set (-1L) until the constructor's invalidateAll call replaces it with
	 * 8L.
	 */
	private long dirtyFlags = -1L;
	private final android.widget.ScrollView scrollView;
	private final android.support.v7.widget.RecyclerView recyclerView;
	private final android.widget.TextView textView;
	private GroupTagsViewModel viewModel;

	public ScrollRecyclerBinding(DataBindingComponent bindingComponent, View root) {
		// The 2 is the number of observed fields; onFieldChange handles local ids 0 (the item
		// list) and 1 (the loading flag).
		super(bindingComponent, root, 2);
		// Three views are mapped, at indexes 0 to 2, in the order the fields below read them.
		Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);
		this.scrollView = ((android.widget.ScrollView) bindings[0]);
		this.scrollView.setTag((Object) null);
		this.recyclerView = ((android.support.v7.widget.RecyclerView) bindings[1]);
		this.recyclerView.setTag((Object) null);
		this.textView = ((android.widget.TextView) bindings[2]);
		this.textView.setTag((Object) null);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so any pending bits are replaced; bit 8 alone still matches
			// every mask in executeBindings (8 & 13, 8 & 12 and 8 & 14 are all nonzero) and is the
			// only bit that installs the layout manager.
			this.dirtyFlags = 8L;
		}

		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		boolean variableSet = true;
		// Id 30 is the only variable accepted; any other id leaves the binding unchanged and
		// returns false.
		if (30 == variableId) {
			this.setViewModel((GroupTagsViewModel) value);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	public void setViewModel(GroupTagsViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 4 marks the view model reference itself as changed, which matches all of the
			// masks 13, 12 and 14 in executeBindings.
			this.dirtyFlags |= 4L;
		}

		this.notifyPropertyChanged(30);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// These local ids match the updateRegistration calls in executeBindings: 0 for the item
		// list and 1 for the loading flag.
		switch (localFieldId) {
			case 0:
				return this.onChangeItems((ObservableArrayList<BaseViewModel>) object, fieldId);
			case 1:
				return this.onChangeLoading((ObservableBoolean) object, fieldId);
			default:
				return false;
		}
	}

	private boolean onChangeItems(ObservableArrayList<BaseViewModel> object, int fieldId) {
		// Only a change reported as BR._all sets the bit; any other field id returns false and
		// triggers no rebind.
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
				return true;
			}
		} else {
			return false;
		}
	}

	private boolean onChangeLoading(ObservableBoolean object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 2L;
				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> itemBinding = null;
		synchronized (this) {
			// The mask is copied and cleared under the lock, so a change that arrives during this
			// pass sets a fresh bit and is handled by the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		GroupTagsViewModel viewModel = this.viewModel;
		ObservableArrayList<BaseViewModel> items = null;
		Command addDefaultTagCommand = null;
		ObservableBoolean loading = null;
		boolean loadingViewModelLoadingGet = false;
		int loadingViewVISIBLEViewGONE = 0;
		if ((dirtyFlags & 15L) != 0L) {
			// 13 = 8|4|1: a full invalidation, a new view model or a change to the item list.
			if ((dirtyFlags & 13L) != 0L) {
				if (viewModel != null) {
					items = viewModel.items;
					itemBinding = viewModel.itemBinding;
				}

				// Points observation of local field 0 at the current list, or at null when there
				// is no view model, so later list changes reach onChangeItems.
				this.updateRegistration(0, items);
			}

			// 12 = 8|4: the command is reread only for a full invalidation or a new view model,
			// not when items or loading change.
			if ((dirtyFlags & 12L) != 0L) {
				if (viewModel != null) {
					addDefaultTagCommand = viewModel.addDefaultTagCommand;
				}
			}

			// 14 = 8|4|2: the loading flag is reread when it changes or on a full or view-model
			// refresh; a null view model or flag counts as false, so the text is hidden.
			if ((dirtyFlags & 14L) != 0L) {
				if (viewModel != null) {
					loading = viewModel.loading;
				}

				this.updateRegistration(1, loading);
				if (loading != null) {
					loadingViewModelLoadingGet = loading.get();
				}

				if ((dirtyFlags & 14L) != 0L) {
					if (loadingViewModelLoadingGet) {
						dirtyFlags |= 32L;
					} else {
						dirtyFlags |= 16L;
					}
				}

				// The text is visible only while loading is true.
				loadingViewVISIBLEViewGONE = loadingViewModelLoadingGet ? View.VISIBLE : View.GONE;
			}
		}

		if ((dirtyFlags & 8L) != 0L) {
			// Bit 8 is set only by invalidateAll, so the linear layout manager is applied at
			// construction and on full invalidations, never on ordinary data changes.
			me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
		}

		if ((dirtyFlags & 13L) != 0L) {
			// With a null view model both the item binding and the list are null here; the
			// trailing arguments pass no adapter factory, item ids or view holder factory.
			me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBinding), items,
					(me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
		}

		if ((dirtyFlags & 14L) != 0L) {
			this.textView.setVisibility(loadingViewVISIBLEViewGONE);
		}

		if ((dirtyFlags & 12L) != 0L) {
			// Null when there is no view model.
			ViewBindingAdapters.setClickCommand(this.textView, addDefaultTagCommand);
		}

	}
}
