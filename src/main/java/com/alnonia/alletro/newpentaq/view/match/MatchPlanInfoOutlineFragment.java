/*
 * Chooses which detailed match-info screen to embed for a schedule. initListeners requests the
 * match info using the "sid" argument read in initData. If the returned state is accepted,
 * showOutlineFragment replaces the frame's content with one of two child fragments. Which one
 * depends on whether the response carries an api version. Both children receive the same schedule
 * id. Any other state is shown as a toast.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.MatchInfoNewBean;
import com.alletro.library.util.ToastUtil;

public class MatchPlanInfoOutlineFragment extends BaseFragment {
    private String scheduleId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_plan_info_outline_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // There is no null check here, so the fragment needs a "sid" argument before initData
        // runs.
        scheduleId = getArguments().getString("sid");
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initListeners() {
        MatchApi matchApi = new MatchApi(this);
        matchApi.showLoading();
        matchApi.loadMatchInfo(new BaseApi.ApiCallback<MatchInfoNewBean>() {
            @Override
            protected void onSuccess(MatchInfoNewBean matchInfoNewBean) {
                super.onSuccess(matchInfoNewBean);
                // Accepts either "SUCCESS" or "1" as the success state. Any other state string,
                // including null, is toasted as-is.
                if("SUCCESS".equals(matchInfoNewBean.getState()) || "1".equals(matchInfoNewBean.getState())){
                    showOutlineFragment(matchInfoNewBean);
                } else {
                    ToastUtil.showToast(getContext(), matchInfoNewBean.getState());
                }
            }
        }, scheduleId);
    }

    private void showOutlineFragment(MatchInfoNewBean matchInfoNewBean){
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // A null or empty api version embeds MatchPlanInfoAfterFragment. Any non-empty value
        // embeds NewMatchInfoFragment instead.
        if(TextUtils.isEmpty(matchInfoNewBean.getApi_version())){
            MatchPlanInfoAfterFragment afterFragment = (MatchPlanInfoAfterFragment) Fragment.instantiate(getContext(), MatchPlanInfoAfterFragment.class.getName());
            afterFragment.setMatchId(scheduleId);
            // replace() swaps out whatever the frame holds, so a repeated load leaves only the
            // newest child fragment.
            fragmentTransaction.replace(R.id.matchPlanInfoOutlineFrameLayout, afterFragment);
        }else{
            NewMatchInfoFragment newMatchInfoFragment = (NewMatchInfoFragment) Fragment.instantiate(getContext(), NewMatchInfoFragment.class.getName());
            newMatchInfoFragment.setMatchId(scheduleId);
            fragmentTransaction.replace(R.id.matchPlanInfoOutlineFrameLayout, newMatchInfoFragment);
        }
        // commitAllowingStateLoss lets the commit go through even if the response arrives after
        // the fragment's state was saved. In that case the change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
