/*
 * Lists the videos for one match, paged by the id of the last video shown. refresh clears last_id
 * and requests the first page, and loadMore requests the page after the last adapter item.
 * matchVideo replaces the list when last_id is empty and appends to it otherwise. Tapping a video
 * opens the video detail screen with its title and URL. match_id is filled by MatchVideoFragment_
 * from the fragment arguments.
 */
package com.alnonia.alletro.fragment.match;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.match.MatchVideoAdapter;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.match.MatchClient;
import com.alnonia.alletro.app.MatchVideoDetailActivity_;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.fragment.AbastractPull2RefreshListFragment;
import com.alnonia.alletro.model.response.match.MatchVideo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MatchVideoFragment extends AbastractPull2RefreshListFragment {
    private MatchClient matchClient;
    private Call matchVideoCall;
    /**
     * Empty means the next response starts the list over; any other value means it continues the
     * list.
     */
    private String last_id = "";
    /**
     * Package-private so the generated subclass can set it.
     */
    int match_id;


    public MatchVideoFragment() {
        matchClient = ApiManager.getClient(MatchClient.class);
    }

    @Override
    protected Class adapter() {
        return MatchVideoAdapter.class;
    }


    @Override
    public void afterViews() {
        super.afterViews();
    }

    @Override
    public void refresh() {
        super.refresh();
        last_id = "";
        matchVideoCall = matchClient.matchVideo(last_id, match_id);
        matchVideoCall.enqueue(new EventCallBack<BaseListResponse<MatchVideo>>(new EventBus(), this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchVideo(BaseListResponse<MatchVideo> reportResponse) {
        // Read when the response arrives, after refresh or loadMore has set it.
        if (TextUtils.isEmpty(last_id)) {
            reset(reportResponse.getData());
        } else {
            addAll(reportResponse.getData());
        }
        showState(SHOWCONTENT);
        completeRefresh();
    }

    @Override
    public void loadMore() {
        // The id is turned into a string for the request; for example, a last item with id 42
        // sends "42".
        last_id = String.valueOf(((MatchVideo) getItem(getAdapter().getCount() - 1)).getId());
        matchClient.matchVideo(last_id, match_id).
                enqueue(new EventCallBack<BaseListResponse<MatchVideo>>(new EventBus(), this, true));
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_match_simple_fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Both the title and the video URL are taken from the tapped item.
        MatchVideo dataEntity = (MatchVideo)getItem(position);
        MatchVideoDetailActivity_
                .intent(this)
                .title(dataEntity.getTitle())
                .video_url(dataEntity.getVideo_url())
                .start();
    }
}
