/*
 * Backs a RecyclerView of TopicEditItemViewModel rows that can be reordered and swiped away.
 * bindItem hands each row's view model to its ItemTopicEditBinding. The ItemTouchHelperAdapter
 * callbacks reorder or remove entries in the base class's items list and then notify the
 * RecyclerView.
 */
package com.alnonia.alletro.adapter.topic;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.adapter.BindingRecyclerAdapter;
import com.alnonia.alletro.base.adapter.BindingViewHolder;
import com.alnonia.alletro.binding.ItemTopicEditBinding;
import com.alnonia.alletro.viewmodel.group.TopicEditItemViewModel;

import java.util.Collections;

import me.tatarka.bindingcollectionadapter.itemtouch.ItemTouchHelperAdapter;

public class TopicEditAdapter extends BindingRecyclerAdapter<TopicEditItemViewModel> implements ItemTouchHelperAdapter {
    public TopicEditAdapter(Activity activity, FragmentManager fragment) {
        super(activity,fragment,R.layout.item_topic_edit);
    }
    @Override
    public void bindItem(BindingViewHolder holder, TopicEditItemViewModel item, int position) {
        ItemTopicEditBinding binding = (ItemTopicEditBinding) holder.getBinding();
        binding.setItem(item);
    }

    /**
     * Sets the uploading flag on every item; no adapter notify call is made here.
     */
    public void selectAll() {
        for (int i= 0; i < items.size(); i ++) {
            items.get(i).uploading.set(true);
        }
    }

    public void deselectAll() {
        for (int i= 0; i < items.size(); i ++) {
            items.get(i).uploading.set(false);
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        //一行一行交換
        if (fromPosition < toPosition) {
            // Moving down swaps neighbours step by step: from 1 to 4 swaps (1,2), (2,3) and (3,4),
            // so the item lands at 4 and items 2 to 4 shift up to 1 to 3, which is the shift
            // notifyItemMoved describes.
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            // Moving up mirrors this: from 4 to 1 swaps (4,3), (3,2) and (2,1).
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // The item is removed before the notify call, so the RecyclerView sees the new count.
        items.remove(position);
        notifyItemRemoved(position);
    }
}
