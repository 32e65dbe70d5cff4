/*
 * Shows related articles grouped by category in an expandable list. Each group is one ReArticle,
 * titled with its category name, and its children are that category's nested articles, each shown
 * with a cover image and a post title. addAll appends to the group list and refreshes the list.
 * getGroupView expands any collapsed group as it is drawn, so every group stays open. Group and
 * child rows reuse recycled views through holders stored in each view's tag.
 */
package com.alnonia.alletro.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.article.ArticleDetail;
import com.alnonia.alletro.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailAdapter extends BaseExpandableListAdapter{

	private Context context;

	/**
	 * One entry per category group; the child rows come from each entry's own getArticles() list.
	 */
	private List<ArticleDetail.Data.ReArticle> articles;
	/**
	 * Kept so getGroupView can expand groups itself.
	 */
	private ExpandableListView expandableListView;

	public ArticleDetailAdapter(Context context, ExpandableListView expandableListView) {
		this.context = context;
		this.expandableListView = expandableListView;
		this.articles = new ArrayList<>();
	}

	/**
	 * Appends rather than replaces, so repeated calls stack groups after the ones already shown.
	 */
	public void addAll(List<ArticleDetail.Data.ReArticle> articles) {
		this.articles.addAll(articles);
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return articles.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return articles.get(groupPosition).getArticles().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return articles.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return articles.get(groupPosition).getArticles().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Every group and child reports id 0, and hasStableIds returns false, so the list cannot
		// tell rows apart by id.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view , ViewGroup viewGroup) {
		// Expanding from inside the group view means a group drawn collapsed is opened at once, so
		// groups cannot stay collapsed.
		if (!isExpanded) {
			expandableListView.expandGroup(groupPosition);
		}

		GroupViewHolder holder = null;
		// A null view means nothing can be recycled, so a holder is inflated and stored in the
		// tag; otherwise the holder from the earlier inflation is reused.
		if (view == null) {
			holder = new GroupViewHolder(context, R.layout.layout_article_title);
			view = holder.baseView;
			view.setTag(holder);
		} else {
			holder = (GroupViewHolder) view.getTag();
		}

		holder.tvTitle.setText(articles.get(groupPosition).getCatName());

		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {

		// getChild returns Object, so the entry is cast to the article type before its cover and
		// title are read.
		ArticleDetail.Data.Article article = (ArticleDetail.Data.Article) getChild(groupPosition,childPosition);
		ChidViewHolder holder = null;

		if (view == null) {
			holder = new ChidViewHolder(context, R.layout.layout_article_content);
			view = holder.baseView;
			view.setTag(holder);
		} else {
			holder = (ChidViewHolder) view.getTag();
		}
		holder.simpleDraweeView.setImageURI(Uri.parse(article.getCover()));
		holder.tvContent.setText(article.getPostTitle());

		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private class GroupViewHolder extends BaseViewHolder {

		/**
		 * Field initializers run after super(context, layoutId) returns, so this lookup happens
		 * after the base constructor has handled the layout.
		 */
		private TextView tvTitle = (TextView) findViewById(R.id.tv_listCateName);

		public GroupViewHolder(Context context, int layoutId) {
			super(context, layoutId);
		}
	}

	private class ChidViewHolder extends BaseViewHolder {

		private SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findViewById(R.id.sd_listCorrelationCover);
		private TextView tvContent = (TextView) findViewById(R.id.tv_listCorrelationTitle);

		public ChidViewHolder(Context context, int layoutId) {
			super(context, layoutId);
		}
	}
}
