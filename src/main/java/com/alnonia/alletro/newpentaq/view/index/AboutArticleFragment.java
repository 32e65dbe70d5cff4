/*
 * Renders a two-level list of article categories, each with its articles, into one vertical
 * container, inflating every row by hand instead of using an adapter. A caller hands in the data
 * through setArticles, and initData draws it into the container that initView looked up. For that
 * reason, setArticles has to be called before initData runs; data set afterwards is not drawn.
 * Tapping an article opens its detail screen with the article's id and excerpt.
 */
package com.alnonia.alletro.newpentaq.view.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.joooonho.SelectableRoundedImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.article.ArticleDetailBean;

import java.util.List;

public class AboutArticleFragment extends BaseFragment {

    /**
     * Category list supplied by the host through setArticles; it stays null until then, and
     * initData then draws nothing.
     */
    private List<ArticleDetailBean.ArticleDetail.Category> articles;

    private LinearLayout contentLayout;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Null or empty input leaves the container untouched, so no empty category headers are
        // inflated.
        if ((null != articles) && (!articles.isEmpty())) {
            renderArticles(articles);
        }
    }

    /**
     * Only stores the reference and does not redraw, so it has an effect only if called before
     * initData.
     */
    public void setArticles(List<ArticleDetailBean.ArticleDetail.Category> articles) {
        this.articles = articles;
    }

    private void renderArticles(List<ArticleDetailBean.ArticleDetail.Category> articles) {
        // Clearing first means a second render replaces the rows instead of appending a duplicate
        // set.
        contentLayout.removeAllViews();
        for (ArticleDetailBean.ArticleDetail.Category category : articles) {
            View categoryView = createCategoryView(category);
            contentLayout.addView(categoryView);
        }
    }

    private View createCategoryView(ArticleDetailBean.ArticleDetail.Category category) {
        // The row is inflated with a null parent, so the container's own addView call decides its
        // layout parameters.
        View categoryView = View.inflate(getContext(), R.layout.about_article_item_layout, null);
        TextView titleView = (TextView) categoryView.findViewById(R.id.about_article_item_title);
        LinearLayout articleLayout = (LinearLayout) categoryView.findViewById(R.id.about_article_item_content_layout);
        titleView.setText(category.getCatName());
        articleLayout.removeAllViews();

        List<ArticleDetailBean.ArticleDetail.Article> articles = category.getArticles();
        // Each article becomes one child row under its category header; a category whose list is
        // empty shows only its title.
        for (final ArticleDetailBean.ArticleDetail.Article article : articles) {
            View articleView = createArticleView(article);
            articleLayout.addView(articleView);
        }
        return categoryView;
    }

    private View createArticleView(final ArticleDetailBean.ArticleDetail.Article article) {
        View articleView = View.inflate(getContext(), R.layout.about_article_news_item_layout, null);
        SelectableRoundedImageView imageView = (SelectableRoundedImageView) articleView.findViewById(R.id.about_article_news_item_image);
        TextView textView = (TextView) articleView.findViewById(R.id.about_article_news_item_content);

        // Glide loads the cover as a bitmap, center-cropped, and shows the app icon until it
        // arrives or when the cover is missing.
        Glide.with(getActivity()).asBitmap()
                .load(article.getCover())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default))
                .into(imageView);
        textView.setText(article.getPostTitle());

        // The lambda captures this row's article, so each row opens its own detail page keyed by
        // "articleId", with the excerpt passed as "desc".
        articleView.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
            intent.putExtra("desc", article.getPostExcerpt());
            intent.putExtra("articleId", article.getId());
            startActivity(intent);
        });
        return articleView;
    }


    @Override
    protected void initView(View rootView) {
        contentLayout = (LinearLayout) findView(rootView, R.id.aboutArticleContentLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_article_layout;
    }
}
