/*
 * Shows an all-star match's results as four tab layouts (team game, promotion, solo, solo4) above
 * one frame, where each tab swaps in a child fragment built from the MatchDetail given to
 * setMatchInfo. setMatchInfo has to be called before initData runs, because the starting tab is
 * picked from info's stage without a null check. That pick also relies on initView having already
 * found the four layouts. The starting pick and user taps both go through onClick, which first
 * restyles every tab listed in layoutIds and then, only when info and its data exist, replaces the
 * frame's content with the matching fragment.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.MatchDetail;

import java.util.Arrays;
import java.util.List;

public class MatchInfoAllStarFragment extends BaseFragment implements View.OnClickListener{
    private LinearLayout teamGameLayout,promotionLayout,soloLayout,solo4Layout;
    private MatchDetail info;
    private View view;

    /**
     * Holds the same four ids as the layout fields, and updateSelection restyles every tab from
     * this list; a new tab needs its id here as well as a click listener, or it would never be
     * reset to unselected.
     */
    private List<Integer> layoutIds = Arrays.asList(R.id.matchInfoAllStarScoreTeamGameLayout,R.id.matchInfoAllStarPromotionLayout,R.id.matchInfoAllStarScoreSoloLayout,R.id.matchInfoAllStarScoreSolo4Layout);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_info_all_star_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        selectStageLayout(info);
    }

    public void setMatchInfo(MatchDetail info){
        this.info = info;
    }

    @Override
    protected void initView(View rootView) {
        teamGameLayout = findView(rootView,R.id.matchInfoAllStarScoreTeamGameLayout);
        promotionLayout = findView(rootView,R.id.matchInfoAllStarPromotionLayout);
        soloLayout = findView(rootView,R.id.matchInfoAllStarScoreSoloLayout);
        solo4Layout = findView(rootView,R.id.matchInfoAllStarScoreSolo4Layout);
        view = rootView;

        setClickListeners(this,teamGameLayout,promotionLayout,soloLayout,solo4Layout);
    }

    private void selectStageLayout(MatchDetail info){
        // Stages 1 to 4 map to team game, promotion, solo and solo4; any other stage selects no
        // tab and leaves the frame empty.
        switch (info.getStage()){
            case 1:
                // performClick calls this fragment's onClick, so the starting tab is highlighted
                // and filled exactly as if the user had tapped it.
                teamGameLayout.performClick();
                break;
            case 2:
                promotionLayout.performClick();
                break;
            case 3:
                soloLayout.performClick();
                break;
            case 4:
                solo4Layout.performClick();
                break;
				default:break;
        }
    }

    private void setLayoutSelected(LinearLayout layout,boolean selected){
        layout.setBackgroundResource(selected ? R.drawable.shape_match_info_score_selected_bg : R.drawable.shape_match_info_score_bg);
        // Only direct TextView children are recolored, black when selected and grey #666666
        // otherwise; text nested in further layouts keeps its color.
        for(int i = 0; i < layout.getChildCount();i++){
            if(layout.getChildAt(i) instanceof TextView){
                ((TextView)layout.getChildAt(i)).setTextColor(selected ? Color.BLACK : Color.parseColor("#666666"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Restyling comes before the data check, so a tap still highlights its tab when info or
        // its data is null, while the frame keeps its previous fragment.
        updateSelection(v.getId());
        switch (v.getId()){
            case R.id.matchInfoAllStarPromotionLayout:
                if(info != null && info.getData() != null){
                    MatchInfoPromotionFragment promotionFragment = (MatchInfoPromotionFragment) Fragment.instantiate(getContext(),MatchInfoPromotionFragment.class.getName());
                    //send promotion list to fragment
                    promotionFragment.setPromotion(info.getData().getTaotai_stage());
                    showFragment(promotionFragment);
                }
                break;
            case R.id.matchInfoAllStarScoreSolo4Layout:
                if(info != null && info.getData() != null){
                    SoloPromotionFragment promotionFragment = (SoloPromotionFragment) Fragment.instantiate(getContext(),SoloPromotionFragment.class.getName());
                    promotionFragment.setPromotion(info.getData().getSolo_taotai());
                    showFragment(promotionFragment);
                }
                break;
            case R.id.matchInfoAllStarScoreSoloLayout:
                if(info != null && info.getData() != null){
                    MatchPlanSoloFragment planSoloFragment = (MatchPlanSoloFragment) Fragment.instantiate(getContext(),MatchPlanSoloFragment.class.getName());
                    planSoloFragment.setSolos(info.getData().getSolo_group());
                    showFragment(planSoloFragment);
                }
                break;
            case R.id.matchInfoAllStarScoreTeamGameLayout:
                if(info != null && info.getData() != null){
                    MatchInfoPointFragment pointFragment = (MatchInfoPointFragment) Fragment.instantiate(getContext(),MatchInfoPointFragment.class.getName());
                    // getGroup_stage() is dereferenced without a check, so team game data needs a
                    // group stage object.
                    pointFragment.setPoints(info.getData().getGroup_stage().getRes_data());
                    showFragment(pointFragment);
                }
                break;
				default:break;
        }
    }

    private void updateSelection(int id){
        for(int layoutId : layoutIds){
            // Looks each layout up again from the stored root view, so this only works after
            // initView has stored that view.
            setLayoutSelected(findView(view,layoutId),id == layoutId);
        }
    }

    private void showFragment(Fragment fragment){
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.matchInfoAllStarScoreFrameLayout,fragment);
        // A plain commit throws IllegalStateException if it runs after the fragment's state has
        // been saved.
        ft.commit();
    }
}
