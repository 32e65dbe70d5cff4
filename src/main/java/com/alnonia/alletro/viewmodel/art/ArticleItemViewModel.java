/*
 * Turns one article into observable fields for a list item layout. The constructor copies the
 * article's author, cover, category, time, comment count, title and description into bindable
 * fields, and builds a star view model when the article carries a star. The open command starts
 * the detail screen with an "articleId" extra for whichever of watchPost or article is non-null.
 * The category command needs bindArticle to have filled category first, because it resolves that
 * displayed name through the left-menu category map.
 */
package com.alnonia.alletro.viewmodel.art;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.app.article.ArticleListActivity_;
import com.alnonia.alletro.model.leftmenu.LeftMenu_1_5;
import com.alnonia.alletro.model.response.Star;
import com.alnonia.alletro.model.response.article.Article;
import com.alnonia.alletro.model.response.article.WatchPosts;
import com.alnonia.alletro.newpentaq.view.index.ArticleDetailActivity;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

public class ArticleItemViewModel extends BaseViewModel {
    /**
     * Begins as a bundled placeholder resource, so the avatar can render without a remote address;
     * it is replaced only when the article supplies a non-empty avatar URL.
     */
    public final ObservableField<Uri> authorAvatar = new ObservableField<>(Uri.parse("res:///2131493400"));
    /**
     * Placeholder cover that bindArticle replaces only when the first cover entry is a non-empty
     * string.
     */
    public final ObservableField<Uri> coverImage = new ObservableField<>(Uri.parse("res:///2131493017"));
    public final ObservableField<String> author = new ObservableField<>();
    public final ObservableField<String> category = new ObservableField<>();
    public final ObservableField<String> showTime = new ObservableField<>();
    public final ObservableField<String> commentCount = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> desc = new ObservableField<>();

    public final ObservableBoolean hasComments = new ObservableBoolean();
    public final ObservableBoolean visible = new ObservableBoolean(true);
    /**
     * The two checks run independently, each starting its own detail intent; only the article path
     * also passes its description as "desc".
     */
    public final com.mvvm.binding.command.Command openArticleCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (this.watchPost != null) {
            Intent intent = new Intent(activityRef.get(), ArticleDetailActivity.class);
            intent.putExtra("articleId", this.watchPost.getID());
            activityRef.get().startActivity(intent);
        }
        if (this.article != null) {
            Intent intent = new Intent(activityRef.get(), ArticleDetailActivity.class);
            intent.putExtra("articleId", this.article.getId());
            intent.putExtra("desc", this.article.getDesc());
            activityRef.get().startActivity(intent);
        }
    });
    public final com.mvvm.binding.command.Command openCategoryCommand = new com.mvvm.binding.command.Command<>(() -> {
        LeftMenu_1_5 menu = LeftMenu_1_5.init();
        // The category map is keyed by the category name shown on the item, so the lookup depends
        // on that name matching a map key exactly.
        ArticleListActivity_.intent(activityRef.get()).putCateItem(menu.getCateMaps().get(category.get())).start();
    });
    public final ObservableField<StarItemViewModel> starViewModel = new ObservableField<>();
    private Article article;
    private WatchPosts.Post watchPost;
    private Star star;

    /**
     * Delegates with visible set to true, so the item is shown by default.
     */
    public ArticleItemViewModel(Activity activity, FragmentManager fragment, Article article) {
        this(activity, fragment, article, true);
    }

    public ArticleItemViewModel(Activity activity, FragmentManager fragment, Article article, boolean visible) {
        super(activity, fragment);
        this.article = article;
        this.visible.set(visible);
        bindArticle();
    }

    private void bindArticle() {
        // The star is captured first so the star child view model can be built once every other
        // field is bound.
        star = article.getStar();

        if (article.getAuthorCover() != null && !"".equals(article.getAuthorCover())) {
            authorAvatar.set(Uri.parse(article.getAuthorCover()));
        }

        // Only the first cover URL is used; the null list, empty list, null entry and empty string
        // cases all keep the placeholder.
        if (article.getCover() != null && !article.getCover().isEmpty() && article.getCover().get(0) != null && !"".equals(article.getCover().get(0))) {
            coverImage.set(Uri.parse(article.getCover().get(0)));
        }
        author.set(article.getAuthor());
        category.set(article.getCateName());
        showTime.set(article.getShow_time());
        // The count is stored as text for display. For example, 0 becomes "0" while hasComments
        // below is false.
        commentCount.set(String.valueOf(article.getCommentNum()));
        title.set(article.getTitle());
        desc.set(article.getDesc());
        hasComments.set(article.getCommentNum() > 0);

        // starViewModel stays empty when the article has no star.
        if (star != null) {
            starViewModel.set(new StarItemViewModel(activityRef.get(), star));
        }
    }

}
