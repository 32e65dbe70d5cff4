/*
 * Loads PK schedules for one match page by page and flattens them into a list of header and game
 * rows. refreshCommand and loadMoreCommand set page and call loadPage. pkInfoResponse then resets
 * the lists when page is 1 or appends otherwise, updates hasMore and broadcasts the finish events.
 * page is the state shared by the request and response paths.
 */
package com.alnonia.alletro.viewmodel.detail;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.widget.Toast;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.pkinfo.PKInfo;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.pkinfo.PkInfoApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import rx.functions.Action1;
import rx.Observable;


/**
 * pk内容列表
 */

public class PkInfoListViewModel extends BaseViewModel {

    public static final String refreshFinishEvent = "pk_info_list_refresh_finish" + AlleTroApplication.TOKEN_SUFFIX;

    public PkInfoListViewModel(Activity activity, String matchId) {
        super(activity);
        this.matchId = matchId;
        pkInfos = new ArrayList<>();
        gamesPerDate = new ArrayList<>();
        loadPage();
    }

    /**
     * One-based; whenever it is 1, a response is treated as the first page and clears the earlier
     * rows.
     */
    private int page = 1;
    public final ObservableBoolean hasMore = new ObservableBoolean();
    public final Command refreshCommand = new Command<>(() -> {
        page = 1;
        loadPage();
    });

    /**
     * With hasMore false the page number stays as it is and the request still runs. Otherwise the
     * page advances by one before the request.
     */
    public final Command<Integer> loadMoreCommand = new Command<>(integer -> {
        if (!hasMore.get()) {
            Toast.makeText(activityRef.get(), "没有更多数据啦~", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activityRef.get(), "正在加载...", Toast.LENGTH_SHORT).show();
            page++;
        }
        loadPage();
    });

    private void loadPage() {
        Observable.just(ApiClient.createApiService(PkInfoApi.class)).map(api -> api.loadPkInfos(page, matchId))
                .subscribe((Action1<Call>) call -> {
                    call.enqueue(new ApiSubscriber(new org.greenrobot.eventbus.EventBus(), this, true));
                });
    }

    public final ObservableList<PkInfoItemViewModel> items = new ObservableArrayList<>();
    public final BaseItemViewSelector<PkInfoItemViewModel> itemBinding = new BaseItemViewSelector<PkInfoItemViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, PkInfoItemViewModel item) {
            // Header rows and game rows use different layouts, chosen by hasHeader.
            itemBinding.set(30, item.hasHeader.get() ? R.layout.item_pkinfo_header : R.layout.item_pkinfo_content);
        }
    };
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pkInfoResponse(BaseListResponse<PKInfo> response) {
        if (page == 1) {
            pkInfos.clear();
            gamesPerDate.clear();
            items.clear();
        }
        pkInfos.addAll(response.getData());
        // Any non-empty page may have more after it; only an empty page turns further loading off.
        hasMore.set(!response.getData().isEmpty());
        // Flattening example: dates with 2 and 3 games give seven rows, H, G, G, H, G, G, G, with
        // each header followed by its own games.
        Observable.from(response.getData())
                .doOnCompleted(() -> {
                    // doOnCompleted fires after all rows are added, so the finish events see the
                    // full list.
                    com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
                    com.mvvm.binding.messenger.Messenger.getDefault().send(refreshFinishEvent);
                })
                .subscribe((Action1<PKInfo>) pkInfo -> {
                    items.add(new PkInfoItemViewModel(activityRef.get(), pkInfo, null, matchId));
                    gamesPerDate.add(pkInfo.getSchedule().getGames());
                    Observable.from(pkInfo.getSchedule().getGames())
                            .subscribe((Action1<PKInfo.Game>) game -> {
                                items.add(new PkInfoItemViewModel(activityRef.get(), null, game, matchId));
                            });

                });

    }

    private List<PKInfo> pkInfos;
    /**
     * Kept in step with pkInfos: one game list per date, in response order.
     */
    private List<List<PKInfo.Game>> gamesPerDate;
    private String matchId;
}
