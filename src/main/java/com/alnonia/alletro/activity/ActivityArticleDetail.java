package com.alnonia.alletro.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.Article;
import com.alnonia.alletro.model.ArticleItem;
import com.alnonia.alletro.model.Comments;
import com.alnonia.alletro.model.UserInfo;
import com.alnonia.alletro.model.adapter.AdapterArticleCorrelation;
import com.alnonia.alletro.model.adapter.AdapterComments;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 文章详情: the article's page, its related articles and comments in one scroll view, with a bar
 * for refreshing and sharing. Reading past 70 % and sharing each earn the reader community
 * experience once; the points gained go back to the list in the result ("point", "scrollY").
 * Started with the list's Serializable "article" (and its last "scrollY"), or with an "id".
 */
public class ActivityArticleDetail extends BaseActivity {

    private static final String URL_ARTICLE = "https://service.example/api/articleview";
    private static final String URL_READ = "https://service.example/api/RecordViewIntegral";
    private static final String URL_SHARE = "https://service.example/api/RecordShareIntegral";
    private static final String TOKEN = "d2VuZGFjcC4zMTU4LmNudsdf";

    Article article;
    int articleId, articlePoint, commentIndex, scrollY, lastY;
    float startX, startY, endX, endY = -1;
    boolean isLoaded, returnFromComments;
    ArrayList<Comments> displayedComments = new ArrayList<>();
    UserInfo userSession;

    ScrollView svArticleDetailContainer;
    LinearLayout llArticleCommentsContainer, llArticleDetailCommentsAndShare;
    private LinearLayout llComments, llCorrelation;
    private WebView wvContent;
    private TextView tvTitle, tvAuthor, tvTime, tvPoint, tvCallBack;
    private ImageView ivAuthor;

    Dialog authorExplainDialog, expExplainDialog, callBackDialog, shareDialog, replyCommentDialog;
    private ActivityArticleDetail$ViewHolderExplainAuthor authorHolder;
    Animator callBackAnimator;

    private final ReadStatusHandler readHandler = new ReadStatusHandler(this);
    private final ShareResultHandler shareHandler = new ShareResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
    }

    @Override
    public void initData() {
        article = (Article) getIntent().getSerializableExtra("article");
        articleId = article != null ? article.get__article_id() : getIntent().getIntExtra("id", -1);
        scrollY = getIntent().getIntExtra("scrollY", 0);
    }

    @Override
    public void initViews() {
        svArticleDetailContainer = (ScrollView) findViewById(R.id.sv_articleDetail_container);
        llArticleCommentsContainer = (LinearLayout) findViewById(R.id.ll_articleDetail_commentsContainer);
        llArticleDetailCommentsAndShare = (LinearLayout) findViewById(R.id.ll_articleDetail_commentsAndShare);
        llComments = (LinearLayout) findViewById(R.id.ll_articleDetail_comments);
        llCorrelation = (LinearLayout) findViewById(R.id.ll_articleDetail_correlation);
        wvContent = (WebView) findViewById(R.id.wv_articleDetail_content);
        tvTitle = (TextView) findViewById(R.id.tv_articleDetail_title);
        tvAuthor = (TextView) findViewById(R.id.tv_articleDetail_author);
        tvTime = (TextView) findViewById(R.id.tv_articleDetail_time);
        tvPoint = (TextView) findViewById(R.id.tv_articleDetail_point);
        ivAuthor = (ImageView) findViewById(R.id.iv_articleDetail_author);

        svArticleDetailContainer.setOnTouchListener(new ArticleScrollTouchListener(this));
        findViewById(R.id.tv_articleDetail_refresh).setOnClickListener(new RefreshClickListener(this));
        findViewById(R.id.tv_articleDetail_share).setOnClickListener(this);
        findViewById(R.id.tv_articleDetail_shareWechat).setOnClickListener(new WechatShareClickListenerTwo(this));
        findViewById(R.id.tv_articleDetail_shareMoments).setOnClickListener(new WechatMomentsShareClickListenerTwo(this));
        findViewById(R.id.tv_articleDetail_shareWeibo).setOnClickListener(new WeiboShareClickListenerTwo(this));
        ivAuthor.setOnClickListener(new AuthorExplainShowListener(this));
        tvPoint.setOnClickListener(new ExpExplainShowListener(this));

        authorExplainDialog = dialog(R.layout.dialog_explain);
        authorHolder = new ActivityArticleDetail$ViewHolderExplainAuthor(authorExplainDialog);
        authorHolder.tvExplainClose.setOnClickListener(new AuthorExplainCloseListener(this));

        expExplainDialog = dialog(R.layout.dialog_explain);
        ActivityArticleDetail$ViewHolderExplainExp expHolder = new ActivityArticleDetail$ViewHolderExplainExp(expExplainDialog);
        expHolder.ivExplainCover.setImageResource(R.mipmap.iv_explain_exp);
        expHolder.tvExplainTitle.setText(R.string.q7_exp_title);
        expHolder.tvExplainWords.setText(R.string.q7_exp_words);
        expHolder.tvExplainClose.setOnClickListener(new ExpExplainCloseListener(this));

        shareDialog = dialog(R.layout.dialog_layout_share);
        shareDialog.findViewById(R.id.ll_share_WeiChat).setOnClickListener(new WechatShareClickListener(this));
        shareDialog.findViewById(R.id.ll_share_WeiChatMoments).setOnClickListener(new WechatMomentsShareClickListener(this));
        shareDialog.findViewById(R.id.ll_share_SinaWeiBo).setOnClickListener(new WeiboShareClickListener(this));
        shareDialog.findViewById(R.id.bt_share_cancel).setOnClickListener(new ShareDialogCancelListener(this));
        ((View) shareDialog.findViewById(R.id.bt_share_cancel).getParent()).setOnClickListener(new ShareDialogCloseListener(this));

        replyCommentDialog = dialog(R.layout.dialog_layout_reply_comment);
        replyCommentDialog.findViewById(R.id.tv_reply_comment_reply).setOnClickListener(new ReplyCommentEditListener(this));
        replyCommentDialog.findViewById(R.id.tv_reply_comment_copy).setOnClickListener(new CopyCommentListener(this));
        replyCommentDialog.findViewById(R.id.bt_reply_comment_cancel).setOnClickListener(new ReplyCommentCloseListener(this));
        ((View) replyCommentDialog.findViewById(R.id.bt_reply_comment_cancel).getParent()).setOnClickListener(new ReplyCommentDismissListener(this));

        callBackDialog = dialog(R.layout.dialog_article_callback);
        tvCallBack = (TextView) callBackDialog.findViewById(R.id.tv_articleDetail_callback);
        callBackAnimator = ObjectAnimator.ofFloat(tvCallBack, "translationY", 0, -120).setDuration(1500);
        callBackAnimator.addListener(new CallBackAnimatorListener(this));
    }

    private Dialog dialog(int layoutId) {
        Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(layoutId);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void checkLogin() {
        userSession = app.getSession();
        reloadComments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userSession = app.getSession();
        // A reply written in the comment screen shows once it closes.
        if (returnFromComments) {
            returnFromComments = false;
            reloadComments();
        }
    }

    @Override
    public void widgetClick(View view) {
        if (view.getId() == R.id.tv_articleDetail_share) {
            shareDialog.show();
        }
    }

    private HttpParams params() {
        HttpParams params = new HttpParams();
        params.put("token", TOKEN);
        params.put("id", articleId);
        if (userSession != null && userSession.isLoggedIn()) {
            params.put("user_id", userSession.getUserId());
        }
        return params;
    }

    /**
     * Loads the article with its comments and related articles again.
     */
    void reloadComments() {
        new KJHttp().post(URL_ARTICLE, params(), new ArticleDetailCallBack(this));
    }

    void clearWebCache() {
        wvContent.clearCache(true);
    }

    void parseArticleDetail(String json) {
        try {
            JSONObject o = new JSONObject(json);
            if (o.getInt("state") == 0) {
                tvTitle.setText(o.getString("msg"));
                return;
            }
            JSONObject data = o.getJSONObject("data");
            if (article == null) {
                article = new Article();
                article.set__article_id(articleId);
            }
            article.initArticleDetail(data);
            articlePoint = article.get__article_point();
            tvTitle.setText(article.get__article_title());
            tvAuthor.setText(article.get__article_author());
            tvTime.setText(article.get__article_lastymd());
            tvPoint.setText(getString(R.string.q7_exp_points, articlePoint));
            Picasso.with(this).load(article.get__article_author_cover()).into(ivAuthor);
            authorHolder.tvExplainTitle.setText(article.get__article_author());
            authorHolder.tvExplainWords.setText(article.get__article_author_remak());
            Picasso.with(this).load(article.get__article_author_cover()).into(authorHolder.ivExplainCover);
            if (!article.get__article_url().equals(wvContent.getUrl())) {
                wvContent.loadUrl(article.get__article_url());
            }
            showComments(data.getJSONArray("comments"));
            showCorrelation(data.getJSONArray("correlation"));
            svArticleDetailContainer.post(new Runnable() {
                @Override
                public void run() {
                    svArticleDetailContainer.scrollTo(0, scrollY);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            tvTitle.setText(R.string.q7_error);
        }
    }

    private void showComments(JSONArray list) throws JSONException {
        displayedComments.clear();
        for (int i = 0; i < list.length(); i++) {
            displayedComments.add(new Comments(list.getJSONObject(i)));
        }
        AdapterComments adapter = new AdapterComments(this, displayedComments);
        adapter.setOnItemClickListener(new AdapterComments.OnItemClickListener() {
            @Override
            public void onItemClickListener(View convertView, int position, int group) {
                commentIndex = position;
                replyCommentDialog.show();
            }
        });
        fill(llComments, adapter);
    }

    /**
     * The related articles by column; a tap opens one.
     */
    private void showCorrelation(JSONArray list) throws JSONException {
        LinkedList<String> cateNames = new LinkedList<>();
        LinkedList<LinkedList<ArticleItem>> articles = new LinkedList<>();
        for (int i = 0; i < list.length(); i++) {
            String cateName = list.getJSONObject(i).getString("cate_name");
            if (!cateNames.contains(cateName)) {
                cateNames.add(cateName);
                articles.add(new LinkedList<ArticleItem>());
            }
            articles.get(cateNames.indexOf(cateName)).add(new ArticleItem(list.getJSONObject(i)));
        }
        final AdapterArticleCorrelation adapter = new AdapterArticleCorrelation(this,
                new JSONObject().put("cate_name", cateNames).put("article", articles));
        adapter.setOnItemClickListener(new AdapterArticleCorrelation.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int section, int position) {
                Intent intent = new Intent(ActivityArticleDetail.this, ActivityArticleDetail.class);
                intent.putExtra("id", adapter.getArticle(section, position).getId());
                startActivity(intent);
            }
        });
        fill(llCorrelation, adapter);
    }

    /**
     * The scroll view holds the whole page, so the rows go straight into the layout.
     */
    private static void fill(ViewGroup container, android.widget.BaseAdapter adapter) {
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            container.addView(adapter.getView(i, null, container));
        }
    }

    void setCommentsBarMargin(int margin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llArticleDetailCommentsAndShare.getLayoutParams();
        params.bottomMargin = margin;
        llArticleDetailCommentsAndShare.setLayoutParams(params);
    }

    void recordViewIntegral() {
        new KJHttp().post(URL_READ, params(), new ArticleReadCallBack(this));
    }

    /**
     * The server's answer to a read: 2335 once it counted (is_read now 1), else 2336 with its message.
     */
    void parseReadState(String json) {
        Message msg = readHandler.obtainMessage(2336);
        try {
            JSONObject o = new JSONObject(json);
            if (o.getInt("state") == 1) {
                article.set__article_isRead(o.getJSONObject("data").getInt("is_read"));
                msg.what = 2335;
            } else {
                msg.obj = o.getString("msg");
            }
        } catch (JSONException e) {
            msg.obj = e.getMessage();
        }
        readHandler.sendMessage(msg);
    }

    void showCallBackDialog(String text) {
        tvCallBack.setText(text);
        tvCallBack.setTranslationY(0);
        callBackDialog.show();
    }

    void shareToWechat() {
        share(Wechat.NAME);
    }

    void shareToWechatMoments() {
        share(WechatMoments.NAME);
    }

    void shareToWeibo() {
        share(SinaWeibo.NAME);
    }

    private void share(String platformName) {
        if (article == null || article.get__article_url() == null) {
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(article.get__article_title());
        params.setText(article.get__article_author());
        params.setUrl(article.get__article_source());
        params.setImageUrl(article.get__article_imgurl());
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                recordShareIntegral();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Message.obtain(readHandler, 2336, String.valueOf(throwable.getMessage())).sendToTarget();
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        platform.share(params);
    }

    /**
     * A share by a logged-in reader is told to the server: 2335 once it counted, else 2336 (a
     * share without experience).
     */
    private void recordShareIntegral() {
        if (userSession == null || !userSession.isLoggedIn()) {
            shareHandler.sendEmptyMessage(2336);
            return;
        }
        new KJHttp().post(URL_SHARE, params(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject o = new JSONObject(t);
                    if (o.getInt("state") == 1) {
                        article.set__article_isShare(o.getJSONObject("data").getInt("is_share"));
                        shareHandler.sendEmptyMessage(2335);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                shareHandler.sendEmptyMessage(2336);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                shareHandler.sendEmptyMessage(2336);
            }
        });
    }

    /**
     * The list keeps the points gained here and where the reader stopped.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("point", articlePoint).putExtra("scrollY", svArticleDetailContainer.getScrollY()));
        super.finish();
    }
}
