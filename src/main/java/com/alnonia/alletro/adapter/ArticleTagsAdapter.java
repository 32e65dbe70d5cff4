/*
 * Binds each Article to an item_article_tags row in a QuickAdapter list. It shows the author icon,
 * the first cover image, author, title, description, category name and a time formatted as "MM/dd
 * HH:mm". It also handles three optional parts: a points label, a star rating bar, and a comment
 * count that is hidden when there are no comments.
 */
package com.alnonia.alletro.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.article.Article;
import com.alnonia.alletro.utils.TimeUtils;
import com.alnonia.alletro.widget.FlexibleRatingBar;

public class ArticleTagsAdapter extends QuickAdapter<Article>{

	public ArticleTagsAdapter(Context context) {
		super(context, R.layout.item_article_tags);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, Article item) {

		SimpleDraweeView iv_otherArticle_authorIcon = helper.getView(R.id.iv_otherArticle_authorIcon);
		SimpleDraweeView iv_otherArticle_image = helper.getView(R.id.iv_otherArticle_image);
		FlexibleRatingBar star = helper.getView(R.id.rb_otherArticle_star);

		// The points label shows only when a player object exists and its points are above zero;
		// otherwise it is hidden so a recycled row does not keep an old value.
		if (item.getPlayer() != null && item.getPlayer().getGetPoints() > 0) {
			helper.setVisible(R.id.tv_otherArticle_point, true);
			helper.setText(R.id.tv_otherArticle_point, String.valueOf(item.getPlayer().getGetPoints()));
		} else {
			helper.setVisible(R.id.tv_otherArticle_point, false);
		}

		// The rating bar is hidden unless a star object exists with a level above zero.
		if (item.getStar() != null && item.getStar().getLv() > 0) {
			star.setVisibility(View.VISIBLE);
			// The level is truncated to an int for the star count, so a level of 3.0 or 3.7 both
			// give 3 stars, while getFill sets how much of them is filled.
			star.setNumStars((int) item.getStar().getLv());
			star.setRating(item.getStar().getFill());
			star.setColors(item.getStar().getColor(),item.getStar().getBorderColor());
		} else {
			star.setVisibility(View.GONE);
		}
		helper.setText(R.id.tv_otherArticle_cateName, item.getCateName());
		// lastTime is a numeric string parsed to a long before formatting, so a non-numeric value
		// throws NumberFormatException.
		helper.setText(R.id.tv_otherArticle_time, TimeUtils.timeLongToString(Long.parseLong(item.getLastTime()),"MM/dd HH:mm"));

		TextView tv_otherArticle_author = helper.getView(R.id.tv_otherArticle_author);
		TextView tv_otherArticle_title = helper.getView(R.id.tv_otherArticle_title);
		TextView tv_otherArticle_describe = helper.getView(R.id.tv_otherArticle_describe);

		iv_otherArticle_authorIcon.setImageURI(Uri.parse(item.getAuthorCover()));
		// Only the first entry of the cover list is shown.
		iv_otherArticle_image.setImageURI(Uri.parse(item.getCover().get(0)));
		tv_otherArticle_author.setText(item.getAuthor());
		tv_otherArticle_describe.setText(item.getDesc());
		tv_otherArticle_title.setText(item.getTitle());
		// The text is set even for zero, but the next line hides the label unless the count is
		// above zero.
		helper.setText(R.id.tv_otherArticle_comments, String.valueOf(item.getCommentNum()) + "条评论");
		helper.setVisible(R.id.tv_otherArticle_comments, item.getCommentNum() > 0);
	}
}
