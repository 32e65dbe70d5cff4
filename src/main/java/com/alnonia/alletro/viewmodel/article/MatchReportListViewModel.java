/*
 * Loads a paged list of match reports for one match and type and turns each report into an
 * ArticleItemViewModel row for a bound list. The constructor fires the first request.
 * refreshCommand resets the cursor, and loadMoreCommand sets it to the last held report's id; both
 * then call loadReports. Responses arrive on the main thread in reportResponse, which clears both
 * lists when the cursor is empty, appends the new page and then sends the refresh-finished and
 * load-finished messages. lastId is the shared state that tells a response whether it is a first
 * page or a following one.
 */
package com.alnonia.alletro.viewmodel.article;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.match.MatchReport;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialog;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import rx.functions.Action1;
import rx.Observable;


/**
 * 描述：赛事战报列表
 */
public class MatchReportListViewModel extends BaseViewModel {

    /**
     * The key carries AlleTroApplication.uniqueId and is raised after every processed response.
     */
    public static final String refreshFinishKey = "report_list_refresh_finish" + AlleTroApplication.uniqueId;

    private int matchId;
    private int type;

    /**
     * Raw report models, kept in step with items. loadMoreCommand reads the last entry here to
     * build the paging cursor.
     */
    private List<MatchReport> reports;

    /**
     * An empty string means the first page. The value is passed unchanged to loadMatchReports.
     */
    private String lastId = "";

    /**
     * Cleared only when the first empty response shows the no-data dialog, so that dialog appears
     * at most once per instance.
     */
    private boolean firstLoad = true;

    public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(() -> {
        lastId = "";
        loadReports();
    });

    public final com.mvvm.binding.command.Command<Integer> loadMoreCommand = new com.mvvm.binding.command.Command<>(integer -> {
        // The cursor is the id of the last report held. With no reports loaded the cursor is reset
        // and the first page is requested.
        lastId = reports.isEmpty() ? "" : reports.get(reports.size() - 1).getId();
        loadReports();
    });

    public final ObservableArrayList<ArticleItemViewModel> items = new ObservableArrayList<>();
    public final BaseItemViewSelector<ArticleItemViewModel> itemBinding = new BaseItemViewSelector<ArticleItemViewModel>() {
        @Override
        public void select(ItemView binding, int position, ArticleItemViewModel item) {
            binding.set(30, R.layout.layout_match_detail_report);
        }
    };

    public MatchReportListViewModel(Context context, Activity activity, FragmentManager fragmentManager, int matchId, int type) {
        super(context, activity, fragmentManager);
        this.matchId = matchId;
        this.type = type;
        // The list must exist before loadReports runs, because the response handler and
        // loadMoreCommand both use it.
        reports = new ArrayList<>();
        loadReports();
    }

    private void loadReports() {
        // Creates the API service, maps it to the report call built from the current lastId,
        // matchId and type, and enqueues that call. The ApiSubscriber is given a new EventBus
        // together with this view model.
        Observable.just(ApiClient.createApiService(MatchApi.class))
                .map(matchApi -> matchApi.loadMatchReports(lastId, matchId, type))
                .subscribe((Action1<Call>) subscription -> subscription.enqueue(new ApiSubscriber(new EventBus(), this, true)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportResponse(BaseListResponse<MatchReport> reportResponse) {

        if(reportResponse == null || reportResponse.getData() == null) {
            return;
        }
        // 加载更多为第二页，先直接默认为空清空，这样保持第一次下拉刷新和加载更多都做了处理
        if(TextUtils.isEmpty(lastId)) {
            // With an empty cursor the response is treated as a first page, so old rows are
            // dropped from both the model list and the bound list. For example, a refresh after
            // three pages leaves only the new page.
            reports.clear();
            items.clear();
        }
        reports.addAll(reportResponse.getData());

        // doOnCompleted runs after every report of the page has been added. The two finish
        // messages are therefore sent once per response, even when the page is empty.
        Observable.from(reportResponse.getData()).doOnCompleted(() -> {
            com.mvvm.binding.messenger.Messenger.getDefault().send(refreshFinishKey);
            com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
        }).subscribe((Action1<MatchReport>) report -> items.add(

                new ArticleItemViewModel(activityRef.get(), fragmentRef.get(), report)

        ));

        // 如果是第一次加载的数据为空的情况
        if(firstLoad && reportResponse.getData().isEmpty()) {
            firstLoad = false;
            CallBackDialogBuilder.create().setContext(context)
                    .setStyle(CallBackDialog.Style.FAIL)
                    .setMessage("暂无更多数据")
                    .setDuration(1200L)
                    .build().show();
        }

    }
}
