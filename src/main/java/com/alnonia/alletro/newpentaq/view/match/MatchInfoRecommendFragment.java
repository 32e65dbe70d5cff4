/*
 * Fills a match's recommendation page from one MatchInfoContent: highlight and best-group child
 * fragments, a prospect banner, a schedule list, an article list and a set of related-match cards.
 * Content arrives only through setInfo, which draws it once onViewCreated has run and otherwise
 * drops it. A section is hidden when its data is empty. Taps open the article detail, match plan
 * or match info screen with the tapped item's identifiers.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.info.MatchInfoContent;
import com.alnonia.alletro.newpentaq.bean.match.info.MatchRelatedItem;
import com.alnonia.alletro.newpentaq.view.index.ArticleDetailActivity;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlanAdapter;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlayInfoNewsListAdapter;
import com.alletro.library.util.AppUtil;

/**
 * Desc:赛事首页推荐页
 */

public class MatchInfoRecommendFragment extends BaseFragment {

    private LinearLayout prospectLayout, relatedContainer;

    private ImageView prospectImage;

    private View scheduleLayout, articleLayout, relatedLayout;

    private RecyclerView scheduleRecycler, articleRecycler;

    private MatchPlanAdapter scheduleAdapter;

    private MatchPlayInfoNewsListAdapter articleAdapter;

    /**
     * Set in onViewCreated so that showInfo only touches views after the view hierarchy exists.
     */
    private boolean viewCreated;

    public void setInfo(MatchInfoContent info) {
        // Content passed before the view exists is not stored, so the caller has to call again
        // once the view is created.
        if (viewCreated) showInfo(info);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    protected void initAdapters() {
        scheduleAdapter = new MatchPlanAdapter();
        scheduleRecycler.setAdapter(scheduleAdapter);

        articleAdapter = new MatchPlayInfoNewsListAdapter();
        articleRecycler.setAdapter(articleAdapter);

        articleAdapter.setOnItemClickListener((ba, v, p)->{
            Intent it = new Intent(getContext(), ArticleDetailActivity.class);
            // Reads the id and excerpt from the adapter's current list at the tapped position.
            it.putExtra("articleId", articleAdapter.getData().get(p).getID());
            it.putExtra("desc", articleAdapter.getData().get(p).getPost_excerpt());
            startActivity(it);
        });
    }

    @Override
    protected void initView(View view) {
        prospectLayout = findView(view, R.id.matchInfoProspectLayout);
        prospectImage = findView(view, R.id.matchInfoProspectImage);

        scheduleLayout = findView(view, R.id.matchInfoScheduleLayout);
        scheduleRecycler = findView(view, R.id.matchInfoScheduleRecyclerView);
        scheduleRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        scheduleRecycler.setNestedScrollingEnabled(false);

        articleLayout = findView(view, R.id.matchInfoArticleLayout);
        articleRecycler = findView(view, R.id.matchInfoActicleRecyclerView);
        articleRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        articleRecycler.setNestedScrollingEnabled(false);

        relatedLayout = findView(view, R.id.matchInfoRelatedMatchLayout);
        relatedContainer = findView(view, R.id.matchInfoRelatedMatchContentLayout);
    }

    private void showInfo(MatchInfoContent data) {
        if (data == null) return;
        // Both child fragments go into one transaction, and a section with no data leaves its
        // frame untouched. commitAllowingStateLoss lets the commit go through even after the host
        // has saved its state.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (data.getSplendid() != null && !data.getSplendid().isEmpty()) {
            MatchDetailSplendidFragment fragment = (MatchDetailSplendidFragment) Fragment.instantiate(getContext(), MatchDetailSplendidFragment.class.getName());
            fragment.setMatches(data.getSplendid());
            transaction.replace(R.id.matchInfoSplendidFrameLayout, fragment);
        }
        // The data fragment is added when either the prs list or the cast list has entries.
        // getMatchInfo() must then be non-null, because it supplies the match id.
        if ((data.getPrs() != null && !data.getPrs().isEmpty()) || (data.getCast() != null && !data.getCast().isEmpty())) {
            MatchInfoDataFragment fragment = (MatchInfoDataFragment) Fragment.instantiate(getContext(), MatchInfoDataFragment.class.getName());
            fragment.setMatchData(data.getMatchInfo().getId(), data.getPrs(), data.getCast());
            transaction.replace(R.id.matchInfoBestGroupFrameLayout, fragment);
        }
        transaction.commitAllowingStateLoss();

        // getProspect() must be non-null. The banner shows only when its aname is non-empty, but
        // the tap listener below is attached in every case.
        prospectLayout.setVisibility(TextUtils.isEmpty(data.getProspect().getAname()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.getProspect().getAname())) {
            Glide.with(getContext()).load(data.getProspect().getImages()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default)).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade()).into(prospectImage);
        }
        prospectImage.setOnClickListener((v)->{
            Intent it = new Intent(getContext(), MatchPlanInfoActivity.class);
            it.putExtra("sid", data.getProspect().getSchedule_id());
            it.putExtra("position", 1);
            startActivity(it);
        });

        scheduleLayout.setVisibility(data.getSchedule() == null || data.getSchedule().isEmpty() ? View.GONE : View.VISIBLE);
        // Only the schedule is checked for null, so getArticle() and getMatchrelated() must return
        // non-null lists.
        if (data.getSchedule() != null && !data.getSchedule().isEmpty()) scheduleAdapter.setNewData(data.getSchedule());

        articleLayout.setVisibility(data.getArticle().isEmpty() ? View.GONE : View.VISIBLE);
        if (!data.getArticle().isEmpty()) articleAdapter.setNewData(data.getArticle());

        relatedLayout.setVisibility(data.getMatchrelated().isEmpty() ? View.GONE : View.VISIBLE);
        if (!data.getMatchrelated().isEmpty()) {
            // Old cards are removed only when new ones exist. With an empty list, the earlier
            // cards stay in the container and the whole section is hidden.
            relatedContainer.removeAllViews();
            for (MatchRelatedItem item : data.getMatchrelated()) {
                relatedContainer.addView(createRelatedView(item));
            }
        }

    }

    /**
     * Builds one related-match card a third of the screen wide, e.g. 360 px on a 1080 px screen.
     * Tapping it opens MatchInfoActivity for that match id.
     */
    private View createRelatedView(MatchRelatedItem data) {
        View view = View.inflate(getContext(), R.layout.match_detail_match_related_item_layout, null);
        ImageView image = view.findViewById(R.id.match_related_item_image);
        TextView textView = view.findViewById(R.id.match_related_item_title);
        int width = AppUtil.getScreenWidth(getContext()) / 3;
        view.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(getContext()).load(data.getMatch_pic()).apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade()).into(image);
        textView.setText(data.getTitle());
        view.setOnClickListener((v)->{
            Intent intent = new Intent(getContext(), MatchInfoActivity.class);
            intent.putExtra("matchId", data.getId());
            startActivity(intent);
        });
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_info_recommend;
    }
}
