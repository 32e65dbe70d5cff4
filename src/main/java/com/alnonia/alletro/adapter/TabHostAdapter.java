/*
 * Shows a list of plain strings, each bound as the text of an item_tab_host row.
 */
package com.alnonia.alletro.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.adapter.BindingListAdapter;
import com.alnonia.alletro.binding.ItemTextBinding;

public class TabHostAdapter extends BindingListAdapter<String>
{

    public TabHostAdapter(Context context)
    {
        super(context, R.layout.item_tab_host);
    }

    /**
     * The layout's generated binding must be ItemTextBinding, or this cast throws.
     */
    @Override
    public void bindItem(ViewDataBinding holder, String item, int position)
    {
        ((ItemTextBinding) holder).setText(item);
    }

}
