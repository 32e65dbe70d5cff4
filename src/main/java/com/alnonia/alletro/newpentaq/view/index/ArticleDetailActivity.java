/*
 * Shows one article by id. A detail request fills in the header, the web view body, the author's
 * avatar, sign and star rating, and clickable tags, then attaches comment and related-article
 * fragments. For logged-in users a follow-up request reads whether the article is liked, and the
 * like button toggles that state through another request. Bottom-bar and title-bar actions open
 * the comment editor, the comment list, the share menu or direct sharing, all built from the
 * loaded detail.
 */
package com.alnonia.alletro.newpentaq.view.index;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.ArticleTagsActivity_;
import com.alnonia.alletro.app.comment.CommentActivity_;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.community.IsLikeTopics;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.api.PostLikeApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseWebView;
import com.alnonia.alletro.newpentaq.bean.article.ArticleDetailBean;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.ui.ShareHelper;
import com.alnonia.alletro.ui.TopicMenu;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alnonia.alletro.widget.taglayout.CcTagLayout;
import com.alletro.library.util.ToastUtil;
import com.alletro.library.widget.TitleBar;
import com.tendcloud.tenddata.TCAgent;

public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "articleId" extra in initData; every request, the menu and the comment screens
     * use it, and several actions are skipped while it is empty.
     */
    private String articleId;

    private TextView dateText;
    private ImageView authorImage;
    private TextView authorNameText;
    private ImageView authorSignImage;
    private BaseWebView contentWebView;
    /**
     * Null until the detail request succeeds; onClick and buildShareParam check it before use.
     */
    private ArticleDetailBean.ArticleDetail articleDetail;
    private MyTitleBar titleBar;
    /**
     * Current like state: false until loadLikeState sets it, flipped by toggleLike, and sent with
     * each like request.
     */
    private boolean liked;
    private ImageView likeImage;
    private SimpleRatingBar ratingBar;
    private CcTagLayout tagLayout;

    /**
     * Optional share text from the "desc" extra; buildShareParam falls back to the title when it
     * is empty.
     */
    private String desc;

    @Override
    protected void initData(Bundle savedInstanceState) {
        articleId = getIntent().getStringExtra("articleId");
        desc = getIntent().getStringExtra("desc");
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.articleDetailTitleBar);
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.icon_more) {
            @Override
            public void performAction(View v) {
                // The menu needs an id; its share data is null when the detail has not loaded yet.
                if (!TextUtils.isEmpty(articleId)) {
                    TopicMenu
                            .getInstance()
                            .setCanDelete(false)
                            .setShare(true, buildShareParam())
                            .setTopic(null)
                            .show(ArticleDetailActivity.this, articleId, 1);
                }
            }
        });
        likeImage = findView(R.id.articleDetailAddCommentLikeImage);
        dateText = findView(R.id.articleDetailDate);
        authorImage = findView(R.id.articleDetailAuthorImage);
        authorNameText = findView(R.id.articleDetailAuthorName);
        authorSignImage = findView(R.id.articleDetailAuthorSign);
        contentWebView = findView(R.id.articleDetailContentWebView);
        ratingBar = findView(R.id.articleDetailRatingBar);
        tagLayout = findView(R.id.articleDetailTagLayout);
        setClickListeners(this,
                findView(R.id.articleDetailAddCommentText),
                findView(R.id.shareToSina),
                findView(R.id.shareToGroup),
                findView(R.id.shareToWeixin),
                findView(R.id.articleDetailAddComment),
                findView(R.id.articleDetailAddCommentLikeLayout));
    }

    @Override
    protected void loadData() {
        IndexApi indexApi = new IndexApi(this);
        indexApi.showLoading();
        indexApi.loadArticleDetail(new BaseApi.ApiCallback<ArticleDetailBean>() {

            @Override
            protected void onSuccess(ArticleDetailBean bean) {
                super.onSuccess(bean);
                // This endpoint signals success with status 1 rather than a "SUCCESS" state;
                // otherwise its message is shown as a toast.
                if (1 == bean.getStatus()) {
                    showDetail(bean.getData());
                    // Like state is only fetched for logged-in users, so for guests liked stays
                    // false and the default icon remains.
                    if (AccountManager.getInstance().isLoggedIn()) {
                        loadLikeState();
                    }
                } else {
                    ToastUtil.show(ArticleDetailActivity.this, bean.getMsg());
                }
            }

        }, articleId);
    }

    private void loadLikeState() {
        new PostLikeApi(this).listLikedTopics(new BaseApi.ApiCallback<IsLikeTopics>() {

            @Override
            protected void onSuccess(IsLikeTopics isLikeTopics) {
                super.onSuccess(isLikeTopics);
                if ("SUCCESS".equals(isLikeTopics.getState())) {
                    // The response maps article ids to like flags; the flag picks
                    // newsflash_like_btn when liked and newsflash_like_2_btn otherwise.
                    liked = isLikeTopics.getIs_likes().get(String.valueOf(articleId));
                    likeImage.setImageResource(liked ? R.mipmap.newsflash_like_btn : R.mipmap.newsflash_like_2_btn);
                }
            }

        }, articleId);
    }

    private void toggleLike() {
        // Sends the current flag with the article id. On "SUCCESS" the icon and flag flip, e.g.
        // false becomes true with the liked icon; on any other state an unliked article is still
        // shown as liked, while a liked one stays liked.
        new PostLikeApi(this).setPostLike(new BaseApi.ApiCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                if ("SUCCESS".equals(baseResponse.getState())) {
                    // The icon is picked from !liked before the flag is flipped, so these two
                    // lines must stay in this order.
                    likeImage.setImageResource(!liked ? R.mipmap.newsflash_like_btn : R.mipmap.newsflash_like_2_btn);
                    liked = !liked;
                } else {
                    if (!liked) {
                        liked = true;
                        likeImage.setImageResource(R.mipmap.newsflash_like_btn);
                    }
                }
            }
        }, articleId, liked);
    }

    private void showDetail(ArticleDetailBean.ArticleDetail articleDetail) {
        this.articleDetail = articleDetail;
        // Records an analytics event named after the article title.
        TCAgent.onEvent(getContext(), "(文章浏览)".concat(articleDetail.getTitle()));
        dateText.setText(articleDetail.getCateName() + "  " + articleDetail.getShowTime());
        contentWebView.loadUrl(articleDetail.getHtml());
        Glide.with(this)
                .load(articleDetail.getAuthorCover())
                .apply(new RequestOptions().placeholder(R.mipmap.user_icon_default)
                        .circleCrop()).transition(new DrawableTransitionOptions().crossFade())
                .into(authorImage);
        // The sign image is hidden when there is no sign URL, though the load below still runs.
        authorSignImage.setVisibility(TextUtils.isEmpty(articleDetail.getAuthorSign()) ? View.GONE : View.VISIBLE);
        Glide.with(this)
                .load(articleDetail.getAuthorSign())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_app_default)).transition(new DrawableTransitionOptions().crossFade())
                .into(authorSignImage);
        authorNameText.setText(articleDetail.getAuthor());
        // The rating block appears only when a star colour is given; setIndicator(true) makes the
        // bar display-only.
        ratingBar.setVisibility(TextUtils.isEmpty(articleDetail.getStar().getColor()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(articleDetail.getStar().getColor())) {
            ratingBar.setFillColor(Color.parseColor(articleDetail.getStar().getColor()));
            ratingBar.setBorderColor(Color.parseColor(articleDetail.getStar().getBorder_color()));
            ratingBar.setNumberOfStars(articleDetail.getStar().getLv());
            ratingBar.setRating(articleDetail.getStar().getFill());
            ratingBar.setIndicator(true);
        }
        if (!articleDetail.getTags().isEmpty()) {
            tagLayout.setAdapter(articleDetail.getTags(), R.layout.article_tag_item_layout, R.id.article_tag_item_text);
        }
        // Each tag view's child index selects the tag at the same position in getTags(), so the
        // layout's children are taken to follow the tag list's order.
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            final int index = i;
            tagLayout.getChildAt(i).setOnClickListener(v -> ArticleTagsActivity_.intent(ArticleDetailActivity.this)
                    .tag(articleDetail.getTags().get(index))
                    .start());
        }
        // One transaction always replaces the comment fragment and adds the related-articles
        // fragment only when that list is non-empty.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        ArticleCommentFragment articleCommentFragment = (ArticleCommentFragment) Fragment.instantiate(ArticleDetailActivity.this, ArticleCommentFragment.class.getName());
        articleCommentFragment.setArticleId(articleId);
        fragmentTransaction.replace(R.id.articleDetailCommentLayout, articleCommentFragment);
        if (!articleDetail.getArticle().isEmpty()) {
            AboutArticleFragment aboutArticleFragment = (AboutArticleFragment) Fragment.instantiate(ArticleDetailActivity.this, AboutArticleFragment.class.getName());
            aboutArticleFragment.setArticles(articleDetail.getArticle());
            fragmentTransaction.replace(R.id.articleDetailAboutArticleLayout, aboutArticleFragment);
        }
        // commitAllowingStateLoss does not throw if the activity state has already been saved,
        // which can happen because this runs from a network callback.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.articleDetailAddComment: {
                // Opens the comment editor for a new reply after login; the title is empty if the
                // detail has not loaded.
                AccountManager.getInstance().requireLoginForUserPage(
                        this, false, () -> CommentActivity_
                                .intent(ArticleDetailActivity.this)
                                .articleId(articleId)
                                .title(articleDetail != null ? articleDetail.getTitle() : "")
                                .newReply(true)
                                .start());
            }
            break;
            case R.id.articleDetailAddCommentLikeLayout: {
                if (articleDetail != null) {
                    TCAgent.onEvent(this, "(文章点赞)" + articleDetail.getTitle());
                }
                // Liking needs an id and a login; toggleLike runs once the login requirement is
                // met.
                if (!TextUtils.isEmpty(articleId)) {
                    AccountManager.getInstance().requireLogin(ArticleDetailActivity.this, this::toggleLike);
                }
            }
            break;
            case R.id.articleDetailAddCommentText: {
                Intent intent = new Intent(this, CommentListActivity.class);
                intent.putExtra("articleOrTopicId", articleId);
                // Type 1000 makes CommentListActivity load and post article comments rather than
                // topic comments.
                intent.putExtra("type", 1000);
                startActivity(intent);
            }
            break;
            case R.id.shareToGroup: {
                // Each share button passes its own integer to ShareHelper; the share data is null
                // until the detail has loaded.
                ShareHelper.getInstance().share(buildShareParam(), 2);
            }
            break;
            case R.id.shareToWeixin: {
                ShareHelper.getInstance().share(buildShareParam(), 1);
            }
            break;
            case R.id.shareToSina: {
                ShareHelper.getInstance().share(buildShareParam(), 0);
            }
            break;
        }
    }

    /**
     * Builds share data from the loaded detail, or returns null before then. The content is desc
     * when given, else the title: with an empty desc and title "A", both title and content are
     * "A".
     */
    private ShareParamBean buildShareParam() {
        if (articleDetail != null) {
            ShareParamBean shareParamBean = new ShareParamBean();
            shareParamBean.setTitle(articleDetail.getTitle());
            shareParamBean.setContentUrl(articleDetail.getSource());
            shareParamBean.setImageUrl(articleDetail.getShare_logo());
            shareParamBean.setContent(TextUtils.isEmpty(desc) ? articleDetail.getTitle() : desc);
            return shareParamBean;
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the web view after super.onDestroy so it releases its resources along with the
        // activity.
        contentWebView.destroy();
    }
}
