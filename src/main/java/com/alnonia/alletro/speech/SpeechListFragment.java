/*
 * Shows speeches in an expandable list with pull-to-refresh and page-numbered loading. loadData
 * resets to page 1, and onLoadMore asks for the next page. Both replies reach speech, which
 * replaces the adapter's contents on page 1 and appends them otherwise. speechList must be set
 * before setup runs, because setup attaches the adapter to it.
 */
package com.alnonia.alletro.speech;

import android.view.View;
import android.widget.ExpandableListView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.SpeechListAdapter;
import com.alnonia.alletro.base.BaseRefreshFragment;
import com.alnonia.alletro.loadmore.LoadMoreItem;
import com.alnonia.alletro.model.response.speech.SpeechList;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.speech.SpeechApi;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeechListFragment extends BaseRefreshFragment {
  ExpandableListView speechList;

  private SpeechApi speechService = ApiClient.createApiService(SpeechApi.class);
  private int pageNumber;
  private SpeechListAdapter adapter;

  @Override public void setup() {
    super.setup();

    adapter = new SpeechListAdapter(getActivity(), speechList);
    speechList.setAdapter(adapter);
    speechList.setGroupIndicator(null);
  }

  @Override public void loadData() {
    super.loadData();
    // Resetting the page makes the reply replace the list instead of appending to it.
    pageNumber = 1;
    speechService.loadSpeeches(String.valueOf(pageNumber)).enqueue(new ApiSubscriber(new EventBus(), this, true));
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void speech(SpeechList speeches) {
    if (pageNumber == 1) {
      adapter.setSpeech(speeches);
    } else {
      adapter.addSpeech(speeches);
    }
    finishLoading(true);
    selectPosition(loadedState);
  }

  @Override public void onLoadMore(LoadMoreItem item) {
    // Incremented before the request, so speech sees a page above 1 and appends.
    pageNumber++;
    speechService.loadSpeeches(String.valueOf(pageNumber)).enqueue(new ApiSubscriber(new EventBus(), this, true));
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_speech;
  }

  @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    // Checks whether a refresh can start against the list view instead of the content view it was
    // given.
    return super.checkCanDoRefresh(frame, speechList, header);
  }
}
