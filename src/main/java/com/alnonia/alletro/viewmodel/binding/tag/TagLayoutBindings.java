/*
 * Rebuilds a CcTagLayout from a list of item view models, inflating the layout named by the
 * ItemView for each item and binding the item to that ItemView's variable.
 */
package com.alnonia.alletro.viewmodel.binding.tag;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

import com.alnonia.alletro.viewmodel.art.ColumnItemViewModel;
import com.alnonia.alletro.widget.taglayout.CcTagLayout;

import me.tatarka.bindingcollectionadapter.ItemView;

public class TagLayoutBindings {
    public static void bindTags(CcTagLayout tagLayout,
                                ItemView itemBinding,
                                ObservableList<ColumnItemViewModel> tagItems){
        // A null or empty list returns before removeAllViews, so previously bound tags stay on
        // screen.
        if (tagItems == null || tagItems.isEmpty()){
            return;
        }

        tagLayout.removeAllViews();

        for (ColumnItemViewModel item : tagItems){
            // Inflating with attachToRoot set to true adds each view to tagLayout in list order.
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(tagLayout.getContext()),
                    itemBinding.layoutRes(), tagLayout, true);
            viewDataBinding.setVariable(itemBinding.bindingVariable(), item);
        }

        tagLayout.requestLayout();
    }
}
