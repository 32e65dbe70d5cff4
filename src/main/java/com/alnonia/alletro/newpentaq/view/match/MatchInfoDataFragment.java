/*
 * Shows a match's data page: up to two MVP cards, a best group row and a strongest fighters row,
 * with an empty view when none of the three sections is visible. Data arrives in one of two ways.
 * setMatchData can hand over ready ranking lists, which onViewCreated shows with the MVP section
 * hidden. When both lists are null, loadData fetches MatchInfoDataBean for matchId and showMvpData
 * fills all three sections. The first fetch waits until the page is both visible and its view is
 * created, and pull to refresh from setRefreshLayout fetches again without the loading indicator;
 * taps on section titles open list screens and taps on cards open detail screens, passing matchId
 * along.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MainMatchNew;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.info.MatchInfoDataBean;
import com.alnonia.alletro.newpentaq.bean.match.info.MatchParticipantData;
import com.alletro.library.util.DateUtil;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MatchInfoDataFragment extends BaseFragment implements View.OnClickListener {
    private TextView mvpNameView,mvpNameView1,mvpDescView,mvpDescView1,mvpKdaView,mvpKdaView1;
    private ImageView mvpImageView,mvpImageView1;
    private LinearLayout bestGroupLayout,strongestLayout;
    private View mvpLayout,bestGroupRootLayout,strongestRootLayout;
    private List<Integer> bestGroupIcons = Arrays.asList(R.mipmap.m_bestteam_top,R.mipmap.m_bestteam_jug,
            R.mipmap.m_bestteam_mid,R.mipmap.m_bestteam_adc,R.mipmap.m_bestteam_sup);
    private List<Integer> strongestIcons = Arrays.asList(R.mipmap.bestcombat_top_icon,R.mipmap.bestcombat_jug_icon,
            R.mipmap.bestcombat_mid_icon,R.mipmap.bestcombat_adc_icon,R.mipmap.bestcombat_sup_icon);
    private MatchParticipantData matchInfoData;
    private String matchId,title;
    private List<MainMatchNew.Data.PrsBean> prsList;
    private List<MainMatchNew.Data.CastBean> castList;
    private View emptyView,mvpContentLayout1;
    private SimpleSwipeRefreshLayout refreshLayout;
    /**
     * These two flags let the first fetch run once, from whichever of onViewCreated and
     * setUserVisibleHint finds the other condition already true.
     */
    private boolean viewCreated;
    private boolean dataLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_info_data;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if(getArguments() != null){
            // Missing keys become empty strings; when this runs after setMatchData, the argument
            // matchId replaces the one passed there.
            matchId = getArguments().getString("matchId","");
            title = getArguments().getString("title","");
        }
    }

    public void setMatchData(String matchId,List<MainMatchNew.Data.PrsBean> prsList,List<MainMatchNew.Data.CastBean> castList){
        this.matchId = matchId;
        this.prsList = prsList;
        this.castList = castList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Only both lists being null counts as no data, so one supplied list, even an empty one,
        // suppresses the fetch.
        if((prsList == null && castList == null) && !dataLoaded && getUserVisibleHint()){
            loadData(true);
        }
        // Supplied lists carry no MVP data, so the MVP section is hidden; if neither list has
        // entries, nothing here runs and the sections keep their layout defaults.
        if((prsList != null && !prsList.isEmpty()) || (castList != null && !castList.isEmpty())){
            mvpLayout.setVisibility(View.GONE);
            showRankingLists(castList,prsList);
        }
    }

    @Override
    protected void initView(View rootView) {
        mvpNameView = findView(rootView,R.id.matchInfoData_name);
        mvpNameView1 = findView(rootView,R.id.matchInfoData_name_1);
        mvpDescView = findView(rootView,R.id.matchInfoData_desc);
        mvpDescView1 = findView(rootView,R.id.matchInfoData_desc_1);
        mvpImageView = findView(rootView,R.id.matchInfoData_image);
        mvpImageView1 = findView(rootView,R.id.matchInfoData_image_1);
        mvpKdaView = findView(rootView,R.id.matchInfoData_kda);
        mvpKdaView1 = findView(rootView,R.id.matchInfoData_kda_1);
        bestGroupLayout = findView(rootView,R.id.matchInfoDataBestGroupLayout);
        strongestLayout = findView(rootView,R.id.matchInfoDataStrongestLayout);
        emptyView = findView(rootView,R.id.matchInfoDataEmptyView);
        mvpLayout = findView(rootView,R.id.matchInfoDataMvpLayout);
        bestGroupRootLayout = findView(rootView,R.id.matchInfoDataBestGroupRootLayout);
        strongestRootLayout = findView(rootView,R.id.matchInfoDataStrongestRootLayout);
        mvpContentLayout1 = findView(rootView,R.id.matchInfoDataMvpContentLayout_1);

        setClickListeners(this,findView(rootView,R.id.matchInfoDataMvpContentLayout),mvpContentLayout1,
                findView(rootView,R.id.matchInfoDataMvpTitleLayout),
                findView(rootView,R.id.matchInfoDataBestGroupTitleLayout),
                findView(rootView,R.id.matchInfoDataStrongestTitleLayout));
    }

    public void setRefreshLayout(SimpleSwipeRefreshLayout refreshLayout){
        this.refreshLayout = refreshLayout;
        // Refresh always fetches again without the loading indicator, regardless of dataLoaded.
        this.refreshLayout.setOnRefreshListener(() -> loadData(false));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors the check in onViewCreated, for the case where the view already exists when the
        // page becomes visible.
        if((prsList == null && castList == null) && !dataLoaded && isVisibleToUser && viewCreated){
            loadData(true);
        }
    }

    private void loadData(boolean showLoading){
        MatchApi api = new MatchApi(this);
        if(showLoading){
            api.showLoading();
        }
        api.setRefreshLayout(refreshLayout);
        api.loadMatchDetailData(new BaseApi.ApiCallback<MatchInfoDataBean>() {
            @Override
            protected void onSuccess(MatchInfoDataBean model) {
                super.onSuccess(model);
                // dataLoaded is set on any successful reply, even when the status is not 1, so
                // such a reply is not retried on the next visibility change; only pull to refresh
                // fetches again.
                dataLoaded = true;
                if(1 == model.getStatus()){
                    showMvpData(model.getData());
                }
            }
        },matchId);
    }

    private void showMvpData(MatchParticipantData data){
        // getMvp() must be non-null here; an empty list hides the whole MVP section.
        mvpLayout.setVisibility(data.getMvp().isEmpty() ? View.GONE : View.VISIBLE);
        this.matchInfoData = data;
        if(!data.getMvp().isEmpty()){
            bindMvpItem(data.getMvp().get(0),mvpNameView,mvpDescView,mvpKdaView,mvpImageView);
            // Exactly two entries show the second card; one entry, or more than two, hides it, and
            // only the first is shown.
            if(data.getMvp().size() == 2){
                mvpContentLayout1.setVisibility(View.VISIBLE);
                bindMvpItem(data.getMvp().get(1),mvpNameView1,mvpDescView1,mvpKdaView1,mvpImageView1);
            }else{
                mvpContentLayout1.setVisibility(View.GONE);
            }
        }

        //show best group
        showRankingLists(data.getCast(), data.getPrs());

    }

    private void showRankingLists(List<MainMatchNew.Data.CastBean> castList, List<MainMatchNew.Data.PrsBean> prsList) {
        // Each root's visibility is set before its items are built, so the isShown test at the end
        // sees the new state.
        bestGroupRootLayout.setVisibility(castList == null || castList.isEmpty() ? View.GONE : View.VISIBLE);
        // Old items are removed first, so a refresh replaces the rows instead of appending to
        // them.
        bestGroupLayout.removeAllViews();
        if(castList != null && !castList.isEmpty()){
            // Only the first cast entry is drawn, one item per player in its data; index i also
            // picks from the five bestGroupIcons, so that data must hold at most five players.
            for(int i = 0; i < castList.get(0).getData().size(); i++){
                bestGroupLayout.addView(createBestGroupItem(castList.get(0).getData().get(i),bestGroupIcons.get(i),castList.get(0)));
            }
        }
        //show strongest
        strongestRootLayout.setVisibility(prsList == null || prsList.isEmpty() ? View.GONE : View.VISIBLE);
        strongestLayout.removeAllViews();
        if(prsList != null && !prsList.isEmpty()){
            for(int i = 0; i < prsList.size(); i++){
                // Builds one item per prs entry from that entry's first player, with the same
                // five-item bound set by strongestIcons.
                strongestLayout.addView(createStrongestItem(prsList.get(i).getData().get(0),strongestIcons.get(i)));
            }
        }
        //show empty view if neither of them has data.
        emptyView.setVisibility(!mvpLayout.isShown() && !bestGroupRootLayout.isShown() && !strongestRootLayout.isShown() ? View.VISIBLE : View.GONE);


    }

    private void bindMvpItem(MainMatchNew.Data.MvpBean data, TextView name, TextView desc, TextView kda, ImageView image){
        name.setText(data.getFigure_name());
        desc.setText(data.getTitle());
        Glide.with(getContext())
                .load(data.getFigure_avatar_squre()).apply(new RequestOptions().circleCrop().placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions().crossFade()).into(image);
        // The kda view here shows the MVP's timestamp as month/day, not a KDA.
        kda.setText(DateUtil.formatDate(data.getTimestamp(),"MM/dd"));
    }

    private View createBestGroupItem(MainMatchNew.Data.CastBean.DataBeanX data, Integer position,MainMatchNew.Data.CastBean dataBeans){
        View view = View.inflate(getContext(),R.layout.weekly_best_group_person_layout,null);
        TextView name = (TextView) view.findViewById(R.id.weekly_best_group_person_name);
        CircularImageView image = (CircularImageView) view.findViewById(R.id.weekly_best_group_person_image);
        TextView content = (TextView) view.findViewById(R.id.weekly_best_group_person_content);
        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.weekly_best_group_person_root_layout);
        name.setText(data.getGame_name());
        Glide.with(getContext()).load(data.getImg()).into(image);
        // position is a drawable resource id used as the item background, not an index.
        rootLayout.setBackgroundResource(position);
        // The percent sign is appended with concat instead of being written into the format; for
        // example, psr 1.234 and pr_score 87.6 give "PSR 1.23", a line break, the label and then
        // "88%".
        content.setText(String.format(Locale.getDefault(),"PSR %.2f\n参战率%s",data.getPsr(),Math.round(data.getPr_score()))
                .concat("%"));
        // Every best group item opens the same weekly screen for the cast entry's time range,
        // whichever player is tapped.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WeeklyBestGroupInfoActivity.class);
            intent.putExtra("title",title);
            intent.putExtra("matchId",matchId);
            // Begin and end times are passed as yyyy-MM-dd strings.
            intent.putExtra("startTime",DateUtil.formatDate(dataBeans.getBeg_time(),"yyyy-MM-dd"));
            intent.putExtra("endTime",DateUtil.formatDate(dataBeans.getEnd_time(),"yyyy-MM-dd"));
            startActivity(intent);
        });
        return view;
    }


    private View createStrongestItem(MainMatchNew.Data.PrsBean.DataBeanXX data,Integer position){
        View view = View.inflate(getContext(), R.layout.match_info_data_strongest_item_layout,null);
        ImageView flag = (ImageView) view.findViewById(R.id.match_info_data_strongest_item_flag);
        CircularImageView headImage = (CircularImageView) view.findViewById(R.id.match_info_data_strongest_item_headImage);
        ImageView cropImage = (ImageView) view.findViewById(R.id.match_info_data_strongest_item_crop_image);
        TextView powerContent = (TextView) view.findViewById(R.id.match_info_data_strongest_item_desc);
        flag.setImageResource(position);
        // Puts name, label and psr on three lines; a psr of 3.456 shows as 3.46.
        powerContent.setText(String.format(Locale.getDefault(),"%s\n战力\n%.2f",data.getGame_name(),data.getPsr()));
        Glide.with(getContext()).load(data.getCorps_img())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default).centerCrop())
                .transition(new DrawableTransitionOptions().crossFade()).into(cropImage);
        Glide.with(getContext()).load(data.getFigure_img_head()).into(headImage);

        view.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), StrongFightInfoActivity.class);
            intent.putExtra("matchId",matchId);
            // The ids are sent as strings, built by concatenating with an empty string.
            intent.putExtra("did",""+data.getDuty_id());
            intent.putExtra("cp_id",""+data.getCp_id());
            startActivity(intent);
        });



        return view;
    }

    private void openMvpDetail(MainMatchNew.Data.MvpBean mvpBean){
        Intent intent = new Intent(getContext(), MvpDetailActivity.class);
        intent.putExtra("name", mvpBean.getFigure_name());
        intent.putExtra("imageUrl", mvpBean.getMvp_img());
        intent.putExtra("showShare", true);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.matchInfoDataBestGroupTitleLayout:
                Intent intent = new Intent(getContext(), WeeklyBestGroupActivity.class);
                intent.putExtra("matchId",matchId);
                startActivity(intent);
                break;
            case R.id.matchInfoDataMvpContentLayout:
                if(matchInfoData != null && !matchInfoData.getMvp().isEmpty()){
                    openMvpDetail(matchInfoData.getMvp().get(0));
                }
                break;
            case R.id.matchInfoDataMvpContentLayout_1:
                if(matchInfoData != null && !matchInfoData.getMvp().isEmpty()){
                    // get(1) is reached only through the second card, which is made visible only
                    // when exactly two MVPs exist, and a GONE view takes no taps.
                    openMvpDetail(matchInfoData.getMvp().get(1));
                }
                break;
            case R.id.matchInfoDataMvpTitleLayout:
                Intent intent1 = new Intent(getContext(),MvpListActivity.class);
                intent1.putExtra("matchId",matchId);
                startActivity(intent1);
                break;
            case R.id.matchInfoDataStrongestTitleLayout:
                Intent intent2 = new Intent(getContext(),StrongestFightListActivity.class);
                intent2.putExtra("matchId",matchId);
                startActivity(intent2);
                break;
							  default:break;
        }
    }
}
