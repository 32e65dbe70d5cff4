/*
 * Builds the community tab, which shows a list of recommended topics, the signed-in user's own
 * groups (at most three), and recommended groups, where the first is shown as a single card and
 * the rest in a grid. initListeners starts all three requests and is run again by pull-to-refresh
 * and by a RESULT_OK result from an opened activity. Each success callback checks the "SUCCESS"
 * state before writing to its adapter. The groups field and the logout messenger event work
 * together so that the team section is fetched again after the user logs back in.
 */
package com.alnonia.alletro.newpentaq.view.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.mvvm.binding.messenger.Messenger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.joooonho.SelectableRoundedImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.community.GroupDetailActivity_;
import com.alnonia.alletro.app.community.RecommendGroupsActivity_;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.newpentaq.bean.index.community.CommunityGroupListBean;
import com.alnonia.alletro.newpentaq.bean.index.community.CommunityInfo;
import com.alnonia.alletro.newpentaq.bean.index.community.RecommendTopicBean;
import com.alnonia.alletro.newpentaq.bean.index.community.RecommendTopics;
import com.alnonia.alletro.newpentaq.view.complaint.ComplaintIndexActivity;
import com.alnonia.alletro.newpentaq.view.group.MyGroupListNewActivity;
import com.alnonia.alletro.newpentaq.view.index.adapter.CommunityMyTeamListAdapter;
import com.alnonia.alletro.newpentaq.view.index.adapter.CommunityRecommendTopicListAdapter;
import com.alnonia.alletro.newpentaq.view.index.adapter.RecommendGroupAdapter;
import com.alnonia.alletro.newpentaq.view.topic.TopicDetailActivity;
import com.alnonia.alletro.ui.ShareHelper;
import com.alnonia.alletro.viewmodel.membercenter.MemberCenterViewModel2;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{

    private SimpleSwipeRefreshLayout refreshLayout;
    private RecyclerView recommendTopicList;
    private TextView recommendTopicTitle;
    private RecyclerView myTeamList;
    private RecyclerView recommendGroupList;
    private SelectableRoundedImageView recommendGroupImage;
    private TextView recommendGroupName;
    private View recommendGroupLayout;
    private View myTeamLayout;

    /**
     * Id of the group shown in the single recommended card, taken from the first recommended
     * group; it stays 0 until that request succeeds, and the card's click handler opens that id.
     */
    private int groupId;

    //adapters
    private CommunityRecommendTopicListAdapter recommendTopicAdapter;
    private CommunityMyTeamListAdapter myTeamAdapter;
    private RecommendGroupAdapter recommendGroupAdapter;

    /**
     * Non-null only after a successful my-groups response (the list may be empty), and reset to
     * null on logout; onHiddenChanged uses null to mean "fetch again".
     */
    private List<CommunityInfo> groups;

    @Override protected int getLayoutId() {
        return R.layout.fragment_community_layout;
    }

    @Override protected void initView(View view) {
        myTeamLayout = findView(view, R.id.fragmentCommunityMyTeamLayout);
        refreshLayout = findView(view, R.id.fragmentCommunityRefreshLayout);
        recommendGroupImage = findView(view, R.id.single_recommend_community_item_image);
        recommendGroupName = findView(view, R.id.single_recommend_community_item_name);
        recommendGroupLayout = findView(view, R.id.fragmentCommunityRecommendGroupLayout);
        final View recommendGroup = findView(view, R.id.fragmentCommunityRecommend);
        recommendTopicTitle = findView(view, R.id.fragmentCommunityRecommendTopic);
        recommendTopicList = findView(view, R.id.fragmentCommunityRecommendTopicRecyclerView);
        recommendTopicList.setLayoutManager(new LinearLayoutManager(getContext()));
        myTeamList = findView(view, R.id.fragmentCommunityMyTeamRecyclerView);
        myTeamList.setLayoutManager(new LinearLayoutManager(getContext()));
        recommendGroupList = findView(view, R.id.fragmentCommunityRecommendGroupRecyclerView);
        // Two rows that scroll sideways, so items fill column by column.
        recommendGroupList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        // Nested scrolling is off for all three lists so that they do not run their own nested
        // scroll with the parent layout.
        recommendGroupList.setNestedScrollingEnabled(false);
        recommendTopicList.setNestedScrollingEnabled(false);
        myTeamList.setNestedScrollingEnabled(false);

        // Clicks on these views all go to onClick, which picks the action by view id.
        setClickListeners(this, findView(view, R.id.fragmentCommunityMyTeam), recommendGroup, recommendTopicTitle,
                findView(view, R.id.single_recommend_community_item_layout), findView(view, R.id.fragmentCommunityComplaint));
        refreshLayout.setOnRefreshListener(this);
    }

    @Override protected void initData(Bundle savedInstanceState) {
        refreshLayout.startRefreshing();
        // The team section needs an account, so it is hidden for guests.
        myTeamLayout.setVisibility(AccountManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    /**
     * When the tab is shown again, login may have changed while it was hidden: the team section is
     * shown or hidden again, and groups are fetched if none are held yet, for example after a
     * logout cleared them.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            myTeamLayout.setVisibility(AccountManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
            if(groups == null && AccountManager.getInstance().isLoggedIn()) {
                loadMyGroups();
            }
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On logout, the team section is hidden and groups is cleared so that the next show
        // triggers a fresh loadMyGroups.
        Messenger.getInstance().register(this, MemberCenterViewModel2.logoutEvent, () -> {
            myTeamLayout.setVisibility(View.GONE);
            groups = null;
        });
    }

    //点击事件处理
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragmentCommunityComplaint:
                startActivity(new Intent(getContext(), ComplaintIndexActivity.class));
                break;
            //我的组队
            case R.id.fragmentCommunityMyTeam:
                // Opening the team list is passed as the action to run under the login
                // requirement, rather than being started directly.
                AccountManager.getInstance().requireLoginForUserPage(getContext(), false, () -> {
                    startActivity(new Intent(getContext(), MyGroupListNewActivity.class));
                });
                break;
            case R.id.fragmentCommunityRecommend:
                RecommendGroupsActivity_.getIntentBuilder(getContext()).start();
                break;
            case R.id.single_recommend_community_item_layout:
                // Uses groupId set by showRecommendGroup, so before recommendations load this
                // opens group 0.
                GroupDetailActivity_.builder(getContext()).withGroupId(groupId).start();
                break;
        }
    }

    @Override protected void initAdapters() {
        myTeamAdapter = new CommunityMyTeamListAdapter();
        myTeamList.setAdapter(myTeamAdapter);
        recommendTopicAdapter = new CommunityRecommendTopicListAdapter();
        recommendTopicList.setAdapter(recommendTopicAdapter);
        recommendGroupAdapter = new RecommendGroupAdapter();
        recommendGroupList.setAdapter(recommendGroupAdapter);

        recommendTopicAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(getContext(), TopicDetailActivity.class);
                // The id is sent as a String by concatenation; request code 1024 is not checked in
                // onActivityResult, which refreshes on any RESULT_OK.
                intent.putExtra("topicId", "" + recommendTopicAdapter.getData().get(position).getId());
                startActivityForResult(intent, 1024);
        });

        // The topic title is used both as the share title and as its body text.
        recommendTopicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                RecommendTopicBean item = recommendTopicAdapter.getData().get(position);
                ShareParamBean paramBean = new ShareParamBean();
                paramBean.setTitle(item.getTitle());
                paramBean.setContentUrl(item.getShare_url());
                paramBean.setContent(item.getTitle());
                paramBean.setImageUrl(item.getShare_logo());
                ShareHelper.getInstance().show(getActivity(), paramBean);
        });
        recommendGroupAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupDetailActivity_.builder(getContext()).withGroupId(recommendGroupAdapter.getData().get
                    (position).getId()).start();
        });
        myTeamAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupDetailActivity_.builder(getContext()).withGroupId(myTeamAdapter.getData().get(position).getId())
                    .start();
        });
    }

    /**
     * Also serves as the refresh routine. Only the topic request is given the refresh layout; the
     * group requests are made without it.
     */
    @Override protected void initListeners() {
        loadMyGroups();
        loadRecommendGroups();
        final IndexApi indexApi = new IndexApi(this);
        indexApi.setRefreshLayout(refreshLayout);
        indexApi.loadRecommendTopics(new BaseApi.ApiCallback<RecommendTopics>() {
            @Override protected void onSuccess(RecommendTopics response) {
                super.onSuccess(response);
                if ("SUCCESS".equals(response.getState())) {
                    // The topic header is hidden when the server returns no topics.
                    recommendTopicTitle.setVisibility(response.getTopics().isEmpty() ? View.GONE : View.VISIBLE);
                    recommendTopicAdapter.setNewData(response.getTopics());
                }
            }
        });
    }

    /**
     * Does nothing for guests, so groups stays null until a logged-in call succeeds.
     */
    private void loadMyGroups() {
        if(AccountManager.getInstance().isLoggedIn()) {
            final IndexApi indexApi = new IndexApi(this);
            indexApi.loadMyGroups(new BaseApi.ApiCallback<CommunityGroupListBean>(){
            @Override protected void onSuccess(CommunityGroupListBean response) {
                super.onSuccess(response);
                if ("SUCCESS".equals(response.getState())) {
                    groups = new ArrayList<>();
                    //最多显示三个
                    if(!response.getGroups().isEmpty() && response.getGroups().size() > 3){
                        for(int i=0; i < 3; i++){
                            groups.add(response.getGroups().get(i));
                        }
                        myTeamAdapter.setNewData(groups);
                    }else {
                        myTeamAdapter.setNewData(response.getGroups());
                    }
                    }
                }
            });
        }
    }

    private void loadRecommendGroups() {
        final IndexApi indexApi = new IndexApi(this);
        indexApi.loadRecommendGroups(new BaseApi.ApiCallback<CommunityGroupListBean>(){
            @Override protected void onSuccess(CommunityGroupListBean response) {
                super.onSuccess(response);
                if ("SUCCESS".equals(response.getState())) {
                   showRecommendGroup(response.getGroups());
                }
            }
        });
    }

    //第一个单独显示，其余放入列表
    private void showRecommendGroup(List<CommunityInfo> beans) {
        // The first group fills the standalone card and the rest go to the grid. For example, 4
        // groups gives one card plus 3 grid items; an empty list hides the whole section.
        if(!beans.isEmpty()) {
            recommendGroupLayout.setVisibility(View.VISIBLE);
            groupId = beans.get(0).getId();
            Glide.with(getContext()).asBitmap().load(beans.get(0).getLogo())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default)).into(recommendGroupImage);
            recommendGroupName.setText(beans.get(0).getTitle());
            // Copied first so that removing item 0 does not change the response's own list.
            List<CommunityInfo> showList = new ArrayList<>(beans);
            showList.remove(0);
            recommendGroupAdapter.setNewData(showList);
        } else {
            recommendGroupLayout.setVisibility(View.GONE);
        }
    }

    @Override public void onRefresh() {
        initListeners();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result reloads every section, whatever the request code.
        if(resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }
}
