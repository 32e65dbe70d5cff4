/*
 * Shows the videos of one schedule, split into rounds that appear as tabs with a sliding indicator
 * beneath them. Each load requests the schedule's videos for the current game id. The first usable
 * response fills the tabs and a parallel list of game ids, and every response rebinds the header
 * data and the video list. Tapping a tab moves the indicator, switches the game id and reloads;
 * tapping a video opens the player with its title and uri.
 */
package com.alnonia.alletro.app.match;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.alnonia.alletro.adapter.TabHostAdapter;
import com.alnonia.alletro.adapter.match.MatchVideoEssenceAdapter;
import com.alnonia.alletro.app.VideoPlayActivity_;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.MatchVideoBinding;
import com.alnonia.alletro.model.response.match.MatchVideo;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.ui.DensityUtils;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * summary：视频详情界面
 */
public class MatchVideoDetailActivity extends BaseActivity {
    int scheduleId;
    String matchName;
    private MatchVideoBinding binding;
    /**
     * Holds the latest request and is replaced on every load.
     */
    private Call<MatchVideo> call;
    private MatchApi matchService = ApiClient.createApiService(MatchApi.class);
    private TabHostAdapter adapter;

    /**
     * Index of the tab the indicator currently sits under.
     */
    private int currentPosition = 0;

    private AnimatorSet indicatorAnimator;

    /**
     * Indicator offset after the last animation, used as the start of the next one.
     */
    private float lastTranslationX = 0f;

    private float stepWidth = 0f;

    private float targetTranslationX = 0f;

    /**
     * Stays true until the first usable response builds the tab strip; later responses leave the
     * tabs alone.
     */
    private boolean firstLoad = true;

    /**
     * Game id for each tab, stored at the same index as that tab in adapter.
     */
    private ArrayList<String> gameIds;

    /**
     * Null until a tab is tapped, so the first request is made without a game id.
     */
    private String currentGameId;

    private MatchVideoEssenceAdapter gameAdapter;

    @Override
    public void registerEvents() {
        super.registerEvents();
        super.showTitle(matchName);
        setViewState(MultiStateView.VIEW_STATE_CONTENT);
        initViews();
    }

    private void initViews() {
        binding = (MatchVideoBinding) getBinding();
        adapter = new TabHostAdapter(this);
        binding.listView.setAdapter(adapter);
        indicatorAnimator = new AnimatorSet();
        adapter.setOnItemClickListener((position, item) -> {
            animateIndicator(position);
            // The index is valid because gameIds is filled in tab order, in the same loop that
            // adds the tabs.
            currentGameId = gameIds.get(position);
            onLoad();
        });

        gameAdapter = new MatchVideoEssenceAdapter(this);
        gameAdapter.setOnItemClickListener((view, item, position) -> {
            MatchVideo.Data.VideoEntity essenceEntity = (MatchVideo.Data.VideoEntity) item;
            VideoPlayActivity_.intent(this).title(essenceEntity.getTitle()).videoUrl(essenceEntity.getUri()).start();
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.essenceRecycler.setLayoutManager(linearLayoutManager);
        binding.essenceRecycler.setHasFixedSize(true);
        binding.essenceRecycler.setAdapter(gameAdapter);
    }

    private void animateIndicator(int position) {
        if (indicatorAnimator == null) {
            indicatorAnimator = new AnimatorSet();
        }
        // Example: with an indicator 270 px wide, moving from tab 1 to tab 3 gives stepWidth 540,
        // and from lastTranslationX 270 the target is 810. Tapping the current tab gives a step of
        // 0.
        stepWidth = binding.indicator.getWidth() * (position - currentPosition);
        targetTranslationX = lastTranslationX + stepWidth;

        indicatorAnimator.play(ObjectAnimator.ofFloat(binding.indicator, "translationX", lastTranslationX, targetTranslationX));
        // Saved before the animation starts, so the next tap begins from this target rather than
        // from the on-screen position.
        lastTranslationX = targetTranslationX;
        indicatorAnimator.start();
        currentPosition = position;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        call = matchService.loadScheduleVideo(scheduleId, currentGameId);
        // The MatchVideo result is handled by videoPageInfoResponse, which subscribes on the main
        // thread.
        call.enqueue(new ApiSubscriber(new EventBus(), this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPageInfoResponse(MatchVideo video) {
        // A missing body or data is ignored and firstLoad stays true, so the next usable response
        // builds the tabs.
        if (video == null || video.getData() == null) {
            return;
        }
        if (firstLoad) {
            firstLoad = false;
            gameIds = new ArrayList<>();
            for (MatchVideo.Data.RondaEntity rondaEntity : video.getData().getRonda()) {
                adapter.add(rondaEntity.getSort());
                gameIds.add(rondaEntity.getGame_id());
            }
            // Integer split of the screen, e.g. 1080 / 4 = 270 and 1080 / 7 = 154. With no rounds
            // the indicator keeps its layout width.
            if (adapter.getCount() > 0) {
                binding.indicator.getLayoutParams().width = DensityUtils.getScreenWidth(this) / adapter.getCount();
            }
        }
        // Runs for every response, including those after a tab switch.
        binding.setData(video.getData());
        gameAdapter.setItems(video.getData().getVideo());
    }

    @Override
    public String getPageName() {
        return MatchVideoDetailActivity.class.getSimpleName();
    }
}
