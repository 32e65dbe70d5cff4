/*
 * A BindingListAdapter over MatchList items whose bindItem leaves every row unchanged.
 */
package com.alnonia.alletro.adapter.match;

import android.databinding.ViewDataBinding;

import com.alnonia.alletro.base.adapter.BindingListAdapter;
import com.alnonia.alletro.model.response.match.MatchList;

public class MatchListAdapter extends BindingListAdapter<MatchList>
{


    @Override
    public void bindItem(ViewDataBinding holder, MatchList item, int position)
    {
    }

    /**
     * Only subclasses or classes in this package can create it; the base receives null for the
     * context and 0 for the layout.
     */
    protected MatchListAdapter()
    {
        super(null, 0);
    }
}
