/*
 * Static binding helpers that fill a LinearLayout with one data-bound view per list item. For each
 * item the ItemViewArg selects a layout and binding variable, a binding is inflated, the item is
 * set and bindings run at once, and the root is added. bindItemsInGrid groups these roots into
 * rows of spanCount equally weighted cells.
 */
package com.alnonia.alletro.viewmodel.common.adapter;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemViewArg;

public class LinearLayoutBinder {

	/**
	 * A null itemView throws. A missing item view, selector or list returns early and leaves the
	 * old children in place.
	 */
	@SuppressWarnings("unchecked")
	public static  <T> void bindItems(LinearLayout container, ItemViewArg<T> itemView, List<T> items) {
		if (itemView == null) {
			throw new IllegalArgumentException("itemView must not be null");
		}
		if (itemView.getItemView() == null || itemView.getSelector() == null) {
			return;
		}
		if (items == null) {
			return;
		}
		container.removeAllViews();

		for (int i = 0; i < items.size(); i++) {
			T item = items.get(i);
			itemView.select(i, item);
			ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), itemView.layoutRes(), null, false);
			binding.setVariable(itemView.bindingVariable(), item);
			binding.executePendingBindings();
			View view = binding.getRoot();
			container.addView(view);
		}
	}

	/**
	 * items must not be null, and a spanCount of zero throws ArithmeticException from the
	 * division. An empty list gives zero rows and an empty container.
	 */
	@SuppressWarnings("unchecked")
	public static  <T> void bindItemsInGrid(LinearLayout container, ItemViewArg<T> itemView, List<T> items, int spanCount) {
		if (itemView == null) {
			throw new IllegalArgumentException("itemView must not be null");
		}
		if (itemView.getItemView() == null || itemView.getSelector() == null) {
			return;
		}
		container.removeAllViews();
		// Rows are rounded up. 5 items with spanCount 3 give 1 + 1 = 2 rows, and endEmptyCnt = 2
		// is the number of real items in that last row.
		int row = items.size() / spanCount + ((items.size() % spanCount > 0) ? 1 : 0);
		boolean incompleteRowEnd = (items.size() % spanCount > 0);
		int endEmptyCnt = items.size() % spanCount;

		int layoutIndex = 0;
		for (int i = 0; i < row; i++) {
			LinearLayout rowLayout = new LinearLayout(container.getContext());
			// Rows run across the container, so a vertical container gets horizontal rows.
			int orientation = container.getOrientation()==LinearLayout.HORIZONTAL?LinearLayout.VERTICAL: LinearLayout.HORIZONTAL;
			rowLayout.setOrientation(orientation);
			LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			rowLayoutParams.gravity = Gravity.CENTER;
			rowLayout.setLayoutParams(rowLayoutParams);
			for (int n = 0; n < spanCount; n++) {
				// the last row is filled up with invisible placeholder items
				boolean lock = false;
				// Cells past the real items of the last row bind item 0 again and are made
				// INVISIBLE, which keeps their space so weighted cells line up with full rows.
				// With 5 items and spanCount 3, cell n=2 of row 1 is such a cell.
				if(i==row-1 && incompleteRowEnd) {
					if (n >= endEmptyCnt) {
						lock = true;
						layoutIndex = 0;
					}
				}
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.weight = 1;
				T item = items.get(layoutIndex);
				itemView.select(layoutIndex, item);
				ViewDataBinding binding =DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), itemView.layoutRes(), null, false);
				binding.setVariable(itemView.bindingVariable(), item);
				binding.executePendingBindings();
				View view = binding.getRoot();
				// A null root ends the current row early, but the partly filled row is still
				// added.
				if(view==null)
					break;
				if(lock)
					view.setVisibility(View.INVISIBLE);
				rowLayout.addView(view, lp);
				layoutIndex++;

			}
			container.addView(rowLayout, rowLayoutParams);

		}
	}
}
