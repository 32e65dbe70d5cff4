/*
 * Binds each Article row through the generated data binding, then shows or hides a rating bar from
 * the article's star data; the base BindingListAdapter calls bindItem once per row.
 */
package com.alnonia.alletro.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.adapter.BindingListAdapter;
import com.alnonia.alletro.binding.ArticleItemBinding;
import com.alnonia.alletro.model.response.article.Article;

public class ArticleAdapter extends BindingListAdapter<Article>
{
    @Override
    public void bindItem(ViewDataBinding holder, Article item, int position)
    {
        ((ArticleItemBinding) holder).setArticle(item);
        ((ArticleItemBinding) holder).invalidateAll();

        // The bar shows only for a non-null star whose level is above zero; level 3.0 gives three
        // stars filled up to getFill(). Otherwise GONE also hides a rating left on a recycled row.
        if (item.getStar() != null && item.getStar().getLv() > 0)
        {
            ((ArticleItemBinding) holder).ratingBar.setVisibility(View.VISIBLE);
            ((ArticleItemBinding) holder).ratingBar.setNumStars((int) item.getStar().getLv());
            ((ArticleItemBinding) holder).ratingBar.setRating(item.getStar().getFill());

            ((ArticleItemBinding) holder).ratingBar.setColors(item.getStar().getColor(), item.getStar().getBorderColor());
        }
        else
        {
            ((ArticleItemBinding) holder).ratingBar.setVisibility(View.GONE);
        }
    }

    public ArticleAdapter(Context context)
    {
        super(context, R.layout.item_article);
    }
}
