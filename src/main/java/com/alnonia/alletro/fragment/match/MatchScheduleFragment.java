/*
 * Lists the schedules for one match and corps, whose ids arrive as the fragment arguments
 * "MATCHID" and "CORPSID". Each response holds a list of entries, and only the DataEntity list of
 * the first entry is shown. refresh clears last_id and fetches from the start. loadMore pages from
 * the last schedule id of the last adapter entry. matchSchedule replaces the list or appends to it
 * depending on last_id. Item taps get only the base class handling.
 */
package com.alnonia.alletro.fragment.match;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.match.MatchScheduleAdapter;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.match.MatchClient;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.fragment.AbastractPull2RefreshListFragment;
import com.alnonia.alletro.model.response.match.MatchSchedule;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@EFragment
public class MatchScheduleFragment extends AbastractPull2RefreshListFragment {
    private MatchClient matchClient;
    private Call matchScheduleCall;
    /**
     * An empty value makes matchSchedule reset the list; a non-empty value makes it append.
     */
    private String last_id="";
    @FragmentArg(value = "MATCHID") int match_id;
    @FragmentArg(value = "CORPSID") int corps_id;

    public MatchScheduleFragment() {
        matchClient = ApiManager.getClient(MatchClient.class);
    }

    @Override
    protected Class adapter() {
        return MatchScheduleAdapter.class;
    }


    @Override
    public void afterViews() {
        super.afterViews();
    }

    @Override
    public void refresh() {
        super.refresh();
        last_id = "";
        matchScheduleCall = matchClient.matchSchedule(last_id, match_id,corps_id);
        matchScheduleCall.enqueue(new EventCallBack<BaseListResponse<MatchSchedule>>(new EventBus(), this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchSchedule(BaseListResponse<MatchSchedule> scheduleResponse) {
        if (TextUtils.isEmpty(last_id)) {
            // Only element 0 of the response is used, and its DataEntity list becomes the
            // adapter's content.
            reset(scheduleResponse.getData().get(0).getDataEntity());
        } else {
            addAll(scheduleResponse.getData().get(0).getDataEntity());
        }
        showState(SHOWCONTENT);
        completeRefresh();
    }

    @Override
    public void loadMore() {
        // page from the id of the last schedule in the last loaded entry
        last_id = String.valueOf(((MatchSchedule.DataEntity)getItem(getAdapter().getCount() - 1)).
                getSchedule().get(((MatchSchedule.DataEntity)getItem(getAdapter().getCount() -1)).getSchedule().size()-1).
                getSchedule_id());
        // For example, if the last entry's schedules end with id 57, the request is sent with
        // "57", and the response is appended because last_id is no longer empty. Unlike refresh,
        // this call is not kept in a field.
        matchClient.matchSchedule(last_id, match_id, corps_id).
                enqueue(new EventCallBack<BaseListResponse<MatchSchedule>>(new EventBus(), this, true));
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_match_simple_fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
    }
}
