/*
 * Shows a match's score page: an optional ranking grid, an explanation note, and up to four result
 * tabs whose content is a child fragment swapped into one frame. matchInfo must be set before
 * initAdapters runs, because bindMatchInfo reads it and getRank() with no null check. Binding
 * decides which tabs are hidden, disabled or shown, then simulates a click on the tab for the
 * current stage. onClick restyles all four tabs through selectTab and replaces the frame with a
 * point or promotion fragment built from the matching section.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.MatchDetail;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchInfoScoreRankingAdapter;

import java.util.Arrays;
import java.util.List;

public class MatchInfoScoreFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView rankingRecyclerView;
    private MatchInfoScoreRankingAdapter rankingAdapter;
    private MatchDetail matchInfo;
    private TextView explainText;
    private View rankingLayout;
    private View resultTabLayout;
    private LinearLayout rwPointLayout;
    private LinearLayout rwPromotionLayout;
    private LinearLayout scoreLayout;
    private LinearLayout promotionLayout;
    /**
     * The tab ids are listed in stage order 1 to 4, and selectTab walks this list to highlight
     * exactly the clicked tab.
     */
    private List<Integer> stageLayoutIds = Arrays.asList(R.id.matchInfoScoreResultRwPointLayout,
            R.id.matchInfoScoreResultRwPromotionLayout,
            R.id.matchInfoScoreResultScoreLayout,
            R.id.matchInfoScoreResultPromotionLayout);
    private View rootView;
    private NestedScrollView nestedScrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_info_score_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Scrolls back to the top once setup is done.
        nestedScrollView.smoothScrollTo(0, 0);
    }

    public void setMatchInfo(MatchDetail matchInfo) {
        this.matchInfo = matchInfo;
    }

    @Override
    protected void initView(View v) {
        nestedScrollView = findView(v, R.id.matchInfoScoreNestedScrollView);
        explainText = findView(v, R.id.matchInfoScoreExplainText);
        rankingLayout = findView(v, R.id.matchInfoScoreRankingLayout);
        rankingRecyclerView = findView(v, R.id.matchInfoScoreRankingRecyclerView);
        // The ranking grid has four columns, so eight entries fill two rows.
        rankingRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rankingRecyclerView.setNestedScrollingEnabled(false);
        resultTabLayout = findView(v, R.id.matchInfoScoreResultTabLayout);
        rwPointLayout = findView(v, R.id.matchInfoScoreResultRwPointLayout);
        rwPromotionLayout = findView(v, R.id.matchInfoScoreResultRwPromotionLayout);
        scoreLayout = findView(v, R.id.matchInfoScoreResultScoreLayout);
        promotionLayout = findView(v, R.id.matchInfoScoreResultPromotionLayout);

        // The root is kept so selectTab can later look each tab up by id.
        rootView = v;
        setClickListeners(this, rwPointLayout, rwPromotionLayout, scoreLayout, promotionLayout);
    }

    @Override
    protected void initAdapters() {
        rankingAdapter = new MatchInfoScoreRankingAdapter();
        rankingRecyclerView.setAdapter(rankingAdapter);
        bindMatchInfo(matchInfo);
    }

    private void bindMatchInfo(MatchDetail matchInfo) {
        // A null rank list hides the whole ranking section, and the adapter is fed only when the
        // list is non-null.
        rankingLayout.setVisibility(matchInfo.getRank().getData() == null ? View.GONE : View.VISIBLE);
        explainText.setVisibility(TextUtils.isEmpty(matchInfo.getExplain()) ? View.GONE : View.VISIBLE);
        explainText.setText(matchInfo.getExplain());
        if (matchInfo.getRank().getData() != null)
            rankingAdapter.setNewData(matchInfo.getRank().getData());
        // The two rw tabs are hidden outright when their section or its res_data is null, while
        // the score and promotion tabs are only disabled and greyed below. They are hidden only
        // when both are disabled.
        rwPointLayout.setVisibility(matchInfo.getRwpoints() == null || matchInfo.getRwpoints().getRes_data() == null ? View.GONE : View.VISIBLE);
        rwPromotionLayout.setVisibility(matchInfo.getRwpromotion() == null || matchInfo.getRwpromotion().getRes_data() == null ? View.GONE : View.VISIBLE);
        scoreLayout.setEnabled(matchInfo.getPoints() != null && matchInfo.getPoints().getRes_data() != null);
        promotionLayout.setEnabled(matchInfo.getPromotion() != null && matchInfo.getPromotion().getRes_data() != null);

        // Each TextView child of a disabled tab gets #999999 and the plain icon; an enabled tab
        // gets #666666 and the selected icon.
        for (int i = 0; i < scoreLayout.getChildCount(); i++) {
            if (scoreLayout.getChildAt(i) instanceof TextView) {
                TextView view = (TextView) scoreLayout.getChildAt(i);
                boolean disabled = matchInfo.getPoints() == null || matchInfo.getPoints().getRes_data() == null;
                view.setTextColor(disabled ? Color.parseColor("#999999") : Color.parseColor("#666666"));
                view.setCompoundDrawablesWithIntrinsicBounds(disabled ? R.mipmap.matchinfo_credit_icon : R.mipmap.matchinfo_credit_icon_selected, 0, 0, 0);
            }
        }
        for (int i = 0; i < promotionLayout.getChildCount(); i++) {
            if (promotionLayout.getChildAt(i) instanceof TextView) {
                TextView view = (TextView) promotionLayout.getChildAt(i);
                boolean disabled = matchInfo.getPromotion() == null || matchInfo.getPromotion().getRes_data() == null;
                view.setTextColor(disabled ? Color.parseColor("#999999") : Color.parseColor("#666666"));
                view.setCompoundDrawablesWithIntrinsicBounds(disabled ? R.mipmap.matchinfo_out_icon : R.mipmap.matchinfo_out_icon_selected, 0, 0, 0);
            }
        }

        // With neither tab usable, both are removed rather than shown greyed out.
        if (!scoreLayout.isEnabled() && !promotionLayout.isEnabled()) {
            scoreLayout.setVisibility(View.GONE);
            promotionLayout.setVisibility(View.GONE);
        }

        // isShown checks the view and every ancestor, not only the visibility set just above. The
        // tab bar is shown if any of the four tabs is usable.
        resultTabLayout.setVisibility(scoreLayout.isEnabled() || promotionLayout.isEnabled()
                || rwPointLayout.isShown() || rwPromotionLayout.isShown() ? View.VISIBLE : View.GONE);

        // Open the tab that matches the current stage of the match
        switch (matchInfo.getStage()) {
            // Stages 1 to 4 map, in order, to rw points, rw promotion, score and promotion. Any
            // other stage selects no tab and leaves the frame empty.
            case 1:
                rwPointLayout.performClick();
                break;
            case 2:
                rwPromotionLayout.performClick();
                break;
            case 3:
                scoreLayout.performClick();
                break;
            case 4:
                promotionLayout.performClick();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Highlighting happens before the data check, so a tab becomes selected even when its
        // section is null and the frame keeps its previous content.
        selectTab(v.getId());
        switch (v.getId()) {
            case R.id.matchInfoScoreResultRwPointLayout:
                // Only the section itself is null-checked; its res_data is passed on as is.
                if (matchInfo.getRwpoints() != null) {
                    MatchInfoPointFragment fragment = (MatchInfoPointFragment) Fragment.instantiate(getContext(), MatchInfoPointFragment.class.getName());
                    fragment.setPoints(matchInfo.getRwpoints().getRes_data());
                    showFragment(fragment);
                }
                break;
            case R.id.matchInfoScoreResultRwPromotionLayout:
                if (matchInfo.getRwpromotion() != null) {
                    // Promotion tabs pass the whole section object, while point tabs pass only its
                    // res_data.
                    MatchInfoPromotionFragment fragment = (MatchInfoPromotionFragment) Fragment.instantiate(getContext(), MatchInfoPromotionFragment.class.getName());
                    fragment.setPromotion(matchInfo.getRwpromotion());
                    showFragment(fragment);
                }
                break;
            case R.id.matchInfoScoreResultScoreLayout:
                if (matchInfo.getPoints() != null) {
                    MatchInfoPointFragment fragment = (MatchInfoPointFragment) Fragment.instantiate(getContext(), MatchInfoPointFragment.class.getName());
                    fragment.setPoints(matchInfo.getPoints().getRes_data());
                    showFragment(fragment);
                }
                break;
            case R.id.matchInfoScoreResultPromotionLayout:
                if (matchInfo.getPromotion() != null) {
                    MatchInfoPromotionFragment fragment = (MatchInfoPromotionFragment) Fragment.instantiate(getContext(), MatchInfoPromotionFragment.class.getName());
                    fragment.setPromotion(matchInfo.getPromotion());
                    showFragment(fragment);
                }
                break;
        }
    }

    /**
     * replace keeps at most one child fragment in the frame, and commit schedules the swap rather
     * than running it immediately.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.matchInfoScoreResultFrameLayout, fragment);
        transaction.commit();
    }

    /**
     * For example, clicking the score tab gives the third id a match, so that tab is styled
     * selected and the other three unselected.
     */
    private void selectTab(int id) {
        for (Integer vid : stageLayoutIds) {
            updateTabStyle(findView(rootView, vid), id == vid);
        }
    }

    /**
     * Sets the colour of every TextView child, which overwrites the grey or normal colour
     * bindMatchInfo gave it. Selected tabs get black text and the selected background; the others
     * get #666666.
     */
    private void updateTabStyle(LinearLayout layout, boolean selected) {
        layout.setBackgroundResource(selected ? R.drawable.shape_match_info_score_selected_bg : R.drawable.shape_match_info_score_bg);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof TextView) {
                ((TextView) layout.getChildAt(i)).setTextColor(selected ? Color.BLACK : Color.parseColor("#666666"));
            }
        }
    }
}
