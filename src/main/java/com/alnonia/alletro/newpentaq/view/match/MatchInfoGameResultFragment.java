/*
 * Loads a match's scores once the page is both visible and its view is created, then hosts either
 * the all-star fragment or the general score fragment in its frame, chosen by match type.
 * setRefreshLayout adds pull to refresh, which fetches again without the loading indicator and
 * replaces the hosted child with one built from the new data.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.MatchDetail;
import com.alnonia.alletro.newpentaq.bean.match.MatchInfoScoreBean;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

public class MatchInfoGameResultFragment extends BaseFragment{

 private String matchId;
  private boolean viewCreated;
  private boolean dataLoaded;
  private SimpleSwipeRefreshLayout refreshLayout;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewCreated = true;
    // A page that became visible before its view existed fetches now.
    if(!dataLoaded && getUserVisibleHint()){
      loadData(true);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_match_info_game_result_layout;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // getArguments() is dereferenced directly, so this fragment needs an arguments bundle; a
    // missing matchId key becomes an empty string.
    matchId =  getArguments().getString("matchId","");
  }

  @Override
  protected void initView(View rootView) {

  }

  public void setRefreshLayout(SimpleSwipeRefreshLayout refreshLayout){
    this.refreshLayout = refreshLayout;
    this.refreshLayout.setOnRefreshListener(() -> loadData(false));
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // setUserVisibleHint can arrive before the view exists, so the first fetch waits for
    // viewCreated as well as visibility; onViewCreated then makes it.
    if(!dataLoaded && isVisibleToUser && viewCreated){
      loadData(true);
    }
  }

  private void loadData(boolean showLoading){
    MatchApi api = new MatchApi(this);
    if(showLoading){
      api.showLoading();
    }
    api.setRefreshLayout(refreshLayout);
    api.loadMatchScores(new BaseApi.ApiCallback<MatchInfoScoreBean>() {
      @Override
      protected void onSuccess(MatchInfoScoreBean model) {
        super.onSuccess(model);
        if(1 == model.getStatus()){
          // dataLoaded is set only for status 1, so a reply with any other status lets the next
          // visibility change fetch again.
          dataLoaded = true;
          showMatchContent(model.getData());
        }
      }
    },matchId);
  }

  private void showMatchContent(MatchDetail data) {
    //match type "7" uses the all star layout, any other type the score layout
    if("7".equals(data.getMatchtype())){
      MatchInfoAllStarFragment fragment = (MatchInfoAllStarFragment) Fragment.instantiate(getContext(),MatchInfoAllStarFragment.class.getName());
      // The detail is handed over right after instantiation, before the child is added, so the
      // child's initData finds it already set.
      fragment.setMatchInfo(data);
      showFragment(fragment);
    }else{
      MatchInfoScoreFragment fragment = (MatchInfoScoreFragment) Fragment.instantiate(getContext(),MatchInfoScoreFragment.class.getName());
      fragment.setMatchInfo(data);
      showFragment(fragment);
    }
  }

  private void showFragment(Fragment fragment){
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    ft.replace(R.id.matchInfoGameResultFrameLayout,fragment);
    // commitAllowingStateLoss lets a reply that arrives after state is saved still swap the child
    // without throwing, though that swap is then not saved.
    ft.commitAllowingStateLoss();
  }
}
