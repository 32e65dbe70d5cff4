package com.alnonia.alletro.model.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.Article;
import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.List;

/**
 * The rows of an article list: cover, title, summary, author and date, and the experience the
 * reader has gained from the article. It shows the list it is given as that list changes.
 */
public class ArticleListAdapter extends BaseAdapter {

    private final List<?> articles;
    private final int layoutId;
    private final LayoutInflater inflater;

    public ArticleListAdapter(AbsListView view, Collection<?> articles, int layoutId) {
        this.articles = (List<?>) articles;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(view.getContext());
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
        Article article = (Article) articles.get(position);
        ((TextView) row.findViewById(R.id.tv_articleList_title)).setText(article.get__article_title());
        ((TextView) row.findViewById(R.id.tv_articleList_desc)).setText(article.get__article_desc());
        ((TextView) row.findViewById(R.id.tv_articleList_info)).setText(row.getContext().getString(R.string.q7_article_info,
                article.get__article_author(), article.get__article_lastymd(), article.get__article_comment_number()));
        ((TextView) row.findViewById(R.id.tv_articleList_point)).setText(article.get__article_point() > 0
                ? row.getContext().getString(R.string.q7_exp_points, article.get__article_point()) : "");
        if (!article.get__article_imgurls().isEmpty()) {
            Picasso.with(row.getContext()).load((String) article.get__article_imgurls().get(0))
                    .into((ImageView) row.findViewById(R.id.iv_articleList_cover));
        } else {
            Picasso.with(row.getContext()).cancelRequest((ImageView) row.findViewById(R.id.iv_articleList_cover));
            ((ImageView) row.findViewById(R.id.iv_articleList_cover)).setImageDrawable(null);
        }
        return row;
    }
}
