/*
 * Shows the detail for one scheduled game. onLoad requests it from MatchApi for scheduleId, and
 * the response handler fills the header views and the list adapter. MatchScheduleDetailActivity_
 * assigns the view fields before registerEvents runs. matchName supplies the title.
 */
package com.alnonia.alletro.app.match;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.match.MatchScheduleDetailAdapter;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.model.response.match.MatchScheduleDetail;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;
import com.kennyc.view.MultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MatchScheduleDetailActivity extends BaseActivity {

    LinearLayoutToListView listView;

    SimpleDraweeView matchIcon;

    TextView matchTitle;

    TextView matchTime;

    SimpleDraweeView teamIconA;

    SimpleDraweeView teamIconB;

    TextView teamNameA;

    TextView teamNameB;

    TextView scoreA;

    TextView scoreB;

    int scheduleId;

    String matchName;

    private Call call;

    private MatchApi apiService = ApiClient.createApiService(MatchApi.class);

    private MatchScheduleDetailAdapter<MatchScheduleDetail.DataEntity.Data> adapter;

    @Override
    public void registerEvents() {
        super.registerEvents();
        super.showTitle(matchName);
    }

    @Override
    public void onLoad() {
        super.onLoad();

        // loadScheduleDetail builds the request for scheduleId; enqueue runs it asynchronously
        // with ApiSubscriber as the callback, and the Call is kept in a field.
        call = apiService.loadScheduleDetail(scheduleId);
        call.enqueue(new ApiSubscriber(new EventBus(), this, true));
    }

    /**
     * EventBus handler for MatchScheduleDetail events, run on the main thread. It switches to the
     * content state, fills the header, then builds the list adapter from the response's data
     * entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchScheduleDetail(MatchScheduleDetail model) {
        setViewState(MultiStateView.VIEW_STATE_CONTENT);
        bindDetail(model);
        adapter = new MatchScheduleDetailAdapter<>(this, model.getDataEntity().getData(), R.layout.item_match_schedule_detail);
        adapter.setOnItemClickListener(new MatchScheduleDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        listView.setAdapter(adapter);
    }

    /**
     * Image views load from URL strings parsed into Uri; header texts are copied directly from the
     * schedule info.
     */
    private void bindDetail(MatchScheduleDetail model) {
        matchIcon.setImageURI(Uri.parse(model.getDataEntity().getMatch().getMatch_pic()));
        matchTitle.setText(model.getDataEntity().getSchinfo().getTitle());
        matchTime.setText(model.getDataEntity().getSchinfo().getTime_format());
        teamIconA.setImageURI(Uri.parse(model.getDataEntity().getSchinfo().getCorps_a_logo_squ()));
        teamIconB.setImageURI(Uri.parse(model.getDataEntity().getSchinfo().getCorps_b_logo_squ()));
        teamNameA.setText(model.getDataEntity().getSchinfo().getPair_a_name());
        teamNameB.setText(model.getDataEntity().getSchinfo().getPair_b_name());
        String score = model.getDataEntity().getSchinfo().getPaly_result();
        // An empty result leaves both score views unchanged; otherwise "3:1" splits so that scoreA
        // shows "3" and scoreB shows "1".
        if (!score.equals("")){
            String[] scores = score.split(":");
            scoreA.setText(scores[0]);
            scoreB.setText(scores[1]);
        }

    }

    /**
     * Finishes the activity. Its View parameter fits the signature Android requires for click
     * handlers declared in layout XML.
     */
    public void back(View view){
        finish();
    }

    @Override
    public String getPageName() {
        return "MatchScheduleDetailActivity";
    }
}
