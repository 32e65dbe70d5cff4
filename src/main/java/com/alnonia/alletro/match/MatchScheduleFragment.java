/*
 * Loads a paged match schedule for the match, corps and date range held in its package-private
 * fields, and shows it in the list. setup sets the binder type and, if a schedule was passed in,
 * shows it at once. loadData restarts from an empty cursor, and loadMore continues from the last
 * schedule id. Both requests come back through matchSchedule, which replaces the items for the
 * first page and appends them for later ones.
 */
package com.alnonia.alletro.match;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.match.MatchScheduleBinder;
import com.alnonia.alletro.model.response.match.MatchSchedule;
import com.alnonia.alletro.model.response.match.SpreadSchedule;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MatchScheduleFragment extends com.alnonia.alletro.list.ListFragment {
  int matchId;
  String corpsId;
  int scheduleType;

  SpreadSchedule spreadSchedule;

  String beginDate;
  String endDate;

  private Call call;

  private MatchApi service = ApiClient.createApiService(MatchApi.class);
  /**
   * Paging cursor; while it is empty, the next response replaces the list instead of extending it.
   */
  private String lastScheduleId = "";
  /**
   * Set by each response; loadMore does nothing while it is false.
   */
  private boolean hasMore = false;

  @Override protected Class getAdapterClass() {
    return MatchScheduleBinder.class;
  }

  @Override public void setup() {
    super.setup();
    ((MatchScheduleBinder) getAdapter()).setType(scheduleType);
    // Renders spreadSchedule through the same handler as a network reply, so lastScheduleId is
    // still empty here and the items are replaced.
    showInitialSchedule();
  }

  private void showInitialSchedule() {
    if (spreadSchedule != null) {
      Log.e("YoungDroid", "refresh: init 1");
      matchSchedule(spreadSchedule);
    }
  }

  @Override public void loadData() {
    super.loadData();
    lastScheduleId = "";
    call = service.loadSpreadSchedule(lastScheduleId, matchId, corpsId, beginDate, endDate);
    call.enqueue(new ApiSubscriber(new org.greenrobot.eventbus.EventBus(), this, true));
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void matchSchedule(SpreadSchedule schedule) {
    // A null schedule or missing nested data skips the update, but loading still ends.
    if (schedule != null && schedule.getData() != null && schedule.getData().getData() != null) {
      if (TextUtils.isEmpty(lastScheduleId)) {
        setItems(schedule.getData().getData());
      } else {
        addItems(schedule.getData().getData());
      }
      // More pages are expected only when this page held over 20 entries; 21 keeps paging on, and
      // 20 stops it.
      hasMore = schedule.getData().getData().size() > 20;
    }
    selectPosition(loadedState);
    finishLoading();
  }

  @Override public void loadMore() {
    if (!hasMore) return;
    // Set before the request, because matchSchedule checks the cursor to decide between appending
    // and replacing.
    lastScheduleId = String.valueOf(getLastItem());
    service.loadSpreadSchedule(lastScheduleId, matchId, corpsId, beginDate, endDate)
        .enqueue(new ApiSubscriber(new org.greenrobot.eventbus.EventBus(), this, true));
  }

  // Id of the last schedule in the last loaded item, used as the paging cursor
  private Object getLastItem() {
    // Takes the last adapter item and then the last entry in its schedule list, so both must be
    // non-empty.
    MatchSchedule.DataEntity matchSchedule = (MatchSchedule.DataEntity) getItem(getAdapter().getCount() - 1);
    return matchSchedule.getSchedule()
        .get(matchSchedule.getSchedule().size() - 1).getSchedule_id();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    super.onItemClick(parent, view, position, id);
  }

  @Override protected int getLayoutId() {
    return R.layout.layout_match_simple_fragment;
  }
}
