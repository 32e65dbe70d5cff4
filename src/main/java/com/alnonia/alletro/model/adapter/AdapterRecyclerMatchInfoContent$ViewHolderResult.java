/*
 * Result row holder with one image; its constructor hands the item view to ButterKnife, which
 * fills rivMatchInfoResult before the holder is used.
 */
package com.alnonia.alletro.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;

public class AdapterRecyclerMatchInfoContent$ViewHolderResult extends RecyclerView.ViewHolder
{
    @InjectView(R.id.riv_match_info_result)
    SimpleDraweeView rivMatchInfoResult;

    public AdapterRecyclerMatchInfoContent$ViewHolderResult(View view)
    {
        super(view);
        ButterKnife.inject(this, view);
    }
}
