/*
 * Holds the bindable display fields for one article row and a command that opens the article's
 * detail screen. The constructor copies every value from the given Article once, so later changes
 * to that Article object do not reach the bound fields. The open-detail command reads the same
 * stored Article and starts ArticleDetailActivity from the activity held by the base class.
 */
package com.alnonia.alletro.viewmodel.art;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.alnonia.alletro.model.response.article.Article;
import com.alnonia.alletro.newpentaq.view.index.ArticleDetailActivity;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class ArticleItemViewModel2 extends BaseViewModel {
    public final ObservableField<String> authorCover = new ObservableField<>();
    public final ObservableField<String> author = new ObservableField<>(); // 作者
    public final ObservableField<String> cateName = new ObservableField<>(); // 栏目名称
    public final ObservableField<String> showTime = new ObservableField<>();
    public final ObservableField<String> imageUrl = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> desc = new ObservableField<>(); // 简介
    public final ObservableInt commentNum = new ObservableInt(); // 评论人数

    /**
     * The id goes in as a String through String.valueOf and the description as-is, under the keys
     * "articleId" and "desc", so the detail screen must read both extras as strings.
     */
    public final com.mvvm.binding.command.Command openDetailCommand = new com.mvvm.binding.command.Command<>(() -> {
        Intent intent = new Intent(activityRef.get(), ArticleDetailActivity.class);
        intent.putExtra("articleId", String.valueOf(this.article.getId()));
        intent.putExtra("desc", this.article.getDesc());

        activityRef.get().startActivity(intent);
    });

    private Article article;

    public ArticleItemViewModel2(Activity activity, Article article) {
        super(activity);
        this.article = article;

        authorCover.set(article.getAuthorCover());
        author.set(article.getAuthor());
        cateName.set(article.getCateName());
        showTime.set(article.getShow_time());
        imageUrl.set(article.getImageUrl());
        title.set(article.getTitle());
        desc.set(article.getDesc());
        // commentNum is an ObservableInt, so the Article's comment count is stored directly
        // without any conversion to text.
        commentNum.set(article.getCommentNum());
    }
}
