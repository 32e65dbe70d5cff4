/*
 * Shows a list of match entries for one season at a time, with a header that steps between the
 * four seasons. setup builds the header binding and then selects the current index.
 * HeaderNavigator.select refreshes the header labels and calls loadData, which cancels any pending
 * request and enqueues a new one for matchIds[currentIndex]. The reply reaches the EventBus
 * subscriber matchList on the main thread, which fills the list or only ends loading when no data
 * came back. currentIndex is shared by the fragment and the navigator and stays between 0 and
 * tabNames.length - 1.
 */
package com.alnonia.alletro.match;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.match.MatchListAdapter;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.binding.MatchHeaderBinding;
import com.alnonia.alletro.list.ListFragment;
import com.alnonia.alletro.model.response.match.MatchList;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.response.ResponseError;
import com.alnonia.alletro.api.match.MatchApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MatchListFragment extends ListFragment {

  private MatchHeaderBinding binding;
  /**
   * Header model bound to the layout; select writes the left, middle and right labels into it.
   */
  private MatchList.Header header;
  private HeaderNavigator navigator;

  // The seasons MatchList is asked for, and their labels, as in MatchListViewModel.
  private int[] matchIds = new int[]{2018, 2017, 2016, 2015};
  private String[] tabNames = new String[]{"2018\nLPL", "2017\nLPL", "2016\nLPL", "2015\nLPL"};
  /**
   * Index into both matchIds and tabNames; it starts at 0, so the first load asks for 2018.
   */
  private int currentIndex;

  private MatchApi matchService = ApiClient.createApiService(MatchApi.class);

  /**
   * Kept so that a newer load can cancel the request still in flight.
   */
  private Call matchCall;
  private int matchIndex;

  @Override protected Class getAdapterClass() {
    return MatchListAdapter.class;
  }

  @Override public void setup() {
    super.setup();
    setupHeader();
  }

  private void setupHeader() {
    // Inflated with a null parent and then added by hand to headerContainer, which comes from
    // ListFragment.
    binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_match_list_header_view, null, false);
    headerContainer.addView(binding.getRoot());
    header = new MatchList.Header();
    binding.setHeader(header);
    navigator = new HeaderNavigator();
    binding.setListener(navigator);
    // Selecting here triggers the first loadData, so data only appears after setup has run.
    navigator.select(currentIndex);
  }

  @Override public void loadData() {
    super.loadData();
    matchIndex = matchIds[currentIndex];
    // Cancelling stops an older season's reply from landing after the user has moved on; the
    // cancelled call's error is then dropped in responseError.
    if (matchCall != null) matchCall.cancel();
    matchCall = matchService.loadMatchList(matchIndex);
    matchCall.enqueue(new ApiSubscriber(new EventBus(), this, true));
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void matchList(BaseListResponse<MatchList> response) {
    selectPosition(loadedState);
    // Missing or empty data leaves the current items as they are and only stops the loading state.
    if (response.getData() == null || response.getData().isEmpty()) {
      finishLoading(false);
      return;
    }
    setItems(response.getData());
    finishLoading(false);
  }

  @Override public void responseError(ResponseError error) {
    // A load cancelled by a newer one reports nothing.
    if (error.getData() instanceof Call && ((Call) error.getData()).isCanceled()) return;
    super.responseError(error);
  }

  @Override public void loadMore() {

  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    super.onItemClick(parent, view, position, id);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_match_list;
  }

  public class HeaderNavigator {

    public void previous() {
      if (MatchListFragment.this.currentIndex == 0) return;
      MatchListFragment.this.currentIndex--;
      select(MatchListFragment.this.currentIndex);
    }

    public void next() {
      // Stops at the last tab; with four names, index 3 is the end.
      if (MatchListFragment.this.currentIndex == tabNames.length - 1) return;
      MatchListFragment.this.currentIndex++;
      select(MatchListFragment.this.currentIndex);
    }

    public void select(int index) {
      MatchList.Header header = MatchListFragment.this.header;
      // Neighbours outside the range become null, e.g. index 0 gives left null, middle "2018\nLPL"
      // and right "2017\nLPL".
      header.setLeft(index - 1 < 0 ? null : tabNames[index - 1]);
      header.setMiddle(tabNames[index]);
      header.setRight(index + 1 < tabNames.length ? tabNames[index + 1] : null);
      // Every selection starts a fresh request, even when the index has not changed.
      loadData();
    }
  }
}
