/*
 * Shows the articles for one tag, taken from the fragment arguments, in a horizontal RecyclerView
 * and puts up to the first four of them in a ViewPager above it. refresh() clears lastId and
 * requests the first batch, which reaches article() as an event. Scrolling the row towards its end
 * fetches the next batch through a direct Retrofit callback, using the id of the last loaded
 * article as lastId. isLoadMore keeps a second load-more from starting while one is in flight. A
 * tap in either list opens the article detail screen, and every showState() call is posted to the
 * UI thread 800 ms late.
 */
package com.alnonia.alletro.fragment.sprotevent;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.article.ArticleClient;
import com.alnonia.alletro.app.ArticleDetailActivity_;
import com.alnonia.alletro.base.BaseFragment;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.article.Article;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.utils.TimeUtils;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientPagerAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.ArrayList;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment
public class SportEventFragment extends BaseFragment {

    @ViewById(R.id.sportevent_rv)
    RecyclerView             recyclerView;
    @ViewById(R.id.sportevent_vp)
    ViewPager                viewPager;
    /**
     * True from the moment a load-more request is sent until its callback runs, success or
     * failure.
     */
    private boolean          isLoadMore;
    private String           tag;
    /**
     * Id of the last loaded article, sent as the cursor for the next batch; empty means the first
     * batch, which article() checks to decide whether to clear both adapters.
     */
    private String           lastId;
    private ArticleClient    articleClient = ApiManager.getClient(ArticleClient.class);
    private LinearLayoutManager                                             layoutManagerContent;
    private EfficientPagerAdapter<Article>                                  pagerAdapter;
    /**
     * Shared by the pager and the row, so a tap in either opens the detail screen for that
     * article's id.
     */
    private EfficientAdapter.OnItemClickListener itemClickListener = new EfficientAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(EfficientAdapter efficientAdapter, View view, Object object, int position) {
            Article article = (Article) object;
            ArticleDetailActivity_.intent(getContext()).articleId(article.getId()).start();
        }
    };
    private EfficientRecyclerAdapter<Article>                               recyclerViewApdater;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Example: with 10 items loaded and item 9 the last one visible, 10 - 9 == 1, so the
            // row is at its end.
            int lastVisibleItem = layoutManagerContent.findLastVisibleItemPosition();
            int totalItemCount = layoutManagerContent.getItemCount();
            // Horizontal scroll towards the end with only the last item left: load the next page
            if (dx > 0 && (totalItemCount - lastVisibleItem) == 1 && !isLoadMore) {
                isLoadMore = true;
                // The newest cursor is the id of the last item currently in the row adapter.
                lastId = recyclerViewApdater.get(recyclerViewApdater.getItemCount() - 1).getId();
                // The offset argument is always "0" here; paging goes only through lastId and the
                // tag.
                articleClient.getArticles(lastId, tag, "0").enqueue(new Callback<BaseListResponse<Article>>() {
                    @Override
                    public void onResponse(Call<BaseListResponse<Article>> call, Response<BaseListResponse<Article>> r) {
                        // The flag is cleared before anything else so that a null body or an
                        // exception further down does not block later load-mores.
                        isLoadMore = false;
                        final BaseListResponse<Article> response = r.body();
                        // Retrofit gives a null body for responses that did not succeed, so those
                        // show the error state with no change to the lists.
                        if (response == null) {
                            showState(ERROR);
                            return;
                        }
                        // A batch the server marks as page 1 is treated like a refresh: both
                        // adapters are cleared and the pager is refilled from this batch.
                        if (response.getPage() == 1) {
                            pagerAdapter.clear();
                            recyclerViewApdater.clear();
                            // Example: a batch of 10 puts articles 0 to 3 in the pager and all 10
                            // in the row; a batch of 3 puts all 3 in both.
                            if (response.getData().size() > 4) {
                                pagerAdapter.addAll(response.getData().subList(0, 4));
                            } else {
                                pagerAdapter.addAll(response.getData());
                            }
                        }
                        // Every batch, first or not, is appended to the row.
                        recyclerViewApdater.addAll(response.getData());
                        showState(SHOWCONTENT);
                    }

                    @Override
                    public void onFailure(Call<BaseListResponse<Article>> call, Throwable throwable) {
                        isLoadMore = false;
                        showState(ERROR);
                    }
                });
            }
        }
    };


    @Override
    public void afterViews() {
        // tag is read before super.afterViews(), so it is already set for the first request;
        // getArguments() must be non-null here.
        tag = getArguments().getString("tag");
        super.afterViews();
        layoutManagerContent = new LinearLayoutManager(getActivity());
        // Horizontal orientation is what makes dx the scroll direction checked in the scroll
        // listener.
        layoutManagerContent.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManagerContent);

        // Both adapters start with empty lists and are filled only by article() or the load-more
        // callback.
        pagerAdapter = new EfficientPagerAdapter<Article>(R.layout.item_vp_sportevent, ViewPagerHolder.class,
                                                          new ArrayList<Article>());
        recyclerViewApdater = new EfficientRecyclerAdapter<Article>(R.layout.item_rv_sportevent,
                                                                    RecyclerViewHolder.class, new ArrayList<Article>());

        viewPager.setAdapter(pagerAdapter);
        recyclerView.setAdapter(recyclerViewApdater);

        // The listener is added after the row adapter is set; it reads both the layout manager and
        // that adapter.
        recyclerView.addOnScrollListener(scrollListener);
        recyclerViewApdater.setOnItemClickListener(itemClickListener);
        pagerAdapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_sportevent;
    }

    @Override
    public void refresh() {
        super.refresh();
        // The empty lastId marks this request as the first batch, both for the server and for
        // article() when the response arrives.
        lastId = "";
        articleClient.getArticles(lastId, tag, "0").enqueue(
                new EventCallBack<BaseListResponse<Article>>(new EventBus(), this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void article(BaseListResponse<Article> response) {
        // Only a response to refresh(), which cleared lastId, resets the pager and the row;
        // load-more responses go through their own callback and never reach here.
        if (TextUtils.isEmpty(lastId)) {
            pagerAdapter.clear();
            recyclerViewApdater.clear();
            if (response.getData().size() > 4) {
                pagerAdapter.addAll(response.getData().subList(0, 4));
            } else {
                pagerAdapter.addAll(response.getData());
            }
        }
        recyclerViewApdater.addAll(response.getData());
        showState(SHOWCONTENT);
    }

    /**
     * The annotation posts every call, including the base class's own, to the UI thread after 800
     * ms instead of running it at once.
     */
    @UiThread(delay = 800)
    @Override
    public void showState(int stateIndex) {
        super.showState(stateIndex);
    }

    /**
     * The adapters are given this class rather than an instance, so it is public static with a
     * single View constructor for them to build it.
     */
    public static class ViewPagerHolder extends EfficientViewHolder<Article> {

        public ViewPagerHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(Context context, Article article) {
            SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sportevent_vp_item_background);
            TextView         title            = findViewByIdEfficient(R.id.sportevent_vp_item_title);
            TextView         desc             = findViewByIdEfficient(R.id.sportevent_vp_item_describe);

            title.setText(article.getTitle());
            desc.setText(article.getDesc());

            // Only the first cover URL is used; with no cover the image view is left as it is.
            if (article.getCover() != null && article.getCover().size() > 0) {
                ImageRequest imagerRequest =
                        ImageRequestBuilder.newBuilderWithSource(Uri.parse(article.getCover().get(0)))
                                           .setResizeOptions(new ResizeOptions(DensityUtils.dip2px(context, 100),
                                                                               DensityUtils.dip2px(context, 100)))
                                           .build();
                DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                                                          .setOldController(simpleDraweeView.getController())
                                                          .setImageRequest(imagerRequest)
                                                          .build();
                simpleDraweeView.setController(draweeController);
            }

        }

    }

    public static class RecyclerViewHolder extends EfficientViewHolder<Article> {


        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(Context context, Article article) {
            SimpleDraweeView sdAvater  = findViewByIdEfficient(R.id.sd_avatar);
            SimpleDraweeView sdBg      = findViewByIdEfficient(R.id.sd_bg);
            TextView         tvTitle   = findViewByIdEfficient(R.id.tv_sportevent_title);
            TextView         tvDesc    = findViewByIdEfficient(R.id.tv_sportevent_desc);
            TextView         tvAuthor  = findViewByIdEfficient(R.id.tv_sportevent_author);
            TextView         tvDate    = findViewByIdEfficient(R.id.tv_sportevent_time);
            TextView         tvCateName = findViewByIdEfficient(R.id.tv_sportevent_cateName);
            // The author avatar is set from a parsed URI with no null or empty check on the author
            // cover value.
            sdAvater.setImageURI(Uri.parse(article.getAuthorCover()));
            if (article.getCover() != null && article.getCover().size() > 0) {
                ImageRequest imageRequest =
                        ImageRequestBuilder.newBuilderWithSource(Uri.parse(article.getCover().get(0)))
                                           .setResizeOptions(new ResizeOptions(80, 80))
                                           .build();
                final DraweeController controller =
                        Fresco.newDraweeControllerBuilder().setOldController(sdBg.getController())
                              .setImageRequest(imageRequest).build();
                sdBg.setController(controller);
            } else {
                // Without a cover the background is cleared, so a reused holder does not keep the
                // previous article's image.
                sdBg.setImageURI((Uri) null);
            }
            // getLastTime() must be a decimal number string; Long.parseLong throws
            // NumberFormatException for anything else, including null or empty.
            tvDate.setText(TimeUtils.timeLongToString(Long.parseLong(article.getLastTime()), "MM/dd HH:mm"));
            tvDesc.setText(article.getDesc());
            tvTitle.setText(article.getTitle());
            tvAuthor.setText(article.getAuthor());
            tvCateName.setText(article.getCateName());
        }
    }
}
