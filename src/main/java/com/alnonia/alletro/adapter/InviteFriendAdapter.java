/*
 * Binds InviteFriend items into rows of a recycler list through the ZBaseRecyclerAdapter base.
 * Each row shows the friend's nickname, face image and registration text, plus a star rating bar
 * that is hidden unless the friend has a star level above zero.
 */
package com.alnonia.alletro.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.base.ZBaseRecyclerAdapter;
import com.alnonia.alletro.base.ZRecyclerHolder;
import com.alnonia.alletro.model.response.user.InviteFriend;
import com.alnonia.alletro.widget.FlexibleRatingBar;

import java.util.Collection;

public class InviteFriendAdapter extends ZBaseRecyclerAdapter<InviteFriend>{


	public InviteFriendAdapter(RecyclerView mRecyclerView, Collection<InviteFriend> list, int itemLayoutId) {
		super(mRecyclerView, list, itemLayoutId);
	}

	@Override
	public void convert(ZRecyclerHolder helper, InviteFriend item, int position, boolean isScrolling) {
		SimpleDraweeView iv_icon = (SimpleDraweeView)helper.getView(R.id.iv_list_invitation_icon);
		TextView tv_user = (TextView)helper.getView(R.id.tv_list_invitation_user);
		TextView tv_passtime = (TextView) helper.getView(R.id.tv_list_invitation_time);
		FlexibleRatingBar star = (FlexibleRatingBar) helper.getView(R.id.rb_list_invitation_star);

		tv_user.setText(item.getNickName());
		iv_icon.setImageURI(Uri.parse(item.getFaceUrl()));
		// The registration value goes into the row's time text view.
		tv_passtime.setText(item.getRegName());

		// The same rule as the other lists: no star object, or a level of zero or less, hides the
		// bar so a recycled row shows no stars.
		if (item.getStar() != null && item.getStar().getLv() > 0) {
			star.setVisibility(View.VISIBLE);
			// The level is truncated to a whole star count, for example 4.5 gives 4 stars.
			star.setNumStars((int) item.getStar().getLv());
			star.setRating(item.getStar().getFill());
			// The fill value is passed both to setRating and to setStarRating.
			star.setStarRating(item.getStar().getFill());
			star.setColors(item.getStar().getColor(),item.getStar().getBorderColor());
		} else {
			star.setVisibility(View.GONE);
		}

	}

}
