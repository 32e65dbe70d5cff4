/*
 * Binds and clears the result holder's single image field. inject looks up riv_match_info_result
 * in the source and casts it to SimpleDraweeView, failing with the field name if the view is
 * missing or of another type. reset sets the field back to null.
 */
package com.alnonia.alletro.model.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;

public class AdapterRecyclerMatchInfoContent$ViewHolderResult$$ViewInjector implements Injector<AdapterRecyclerMatchInfoContent$ViewHolderResult>
{
    @Override
    public void inject(Finder finder, AdapterRecyclerMatchInfoContent$ViewHolderResult target, Object source)
    {
        target.rivMatchInfoResult = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.riv_match_info_result, "field 'rivMatchInfoResult'"), R.id.riv_match_info_result, "field 'rivMatchInfoResult'");
    }

    @Override
    public void reset(AdapterRecyclerMatchInfoContent$ViewHolderResult target)
    {
        target.rivMatchInfoResult = null;
    }
}
