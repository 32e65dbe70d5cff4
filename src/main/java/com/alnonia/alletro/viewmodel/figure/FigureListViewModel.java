/*
 * Fetches the figure list once at construction and builds two parallel bound lists from the
 * response: one FigureGroupViewModel and one FigureIndex per group. Each FigureIndex gets the
 * running count as its position. The response arrives on the main thread in figureList, which is
 * annotated as an EventBus subscriber. Touches on an index entry come back through the Messenger
 * as an Integer and are written into selectedIndex for the view to bind.
 */
package com.alnonia.alletro.viewmodel.figure;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.figure.Figure;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import rx.functions.Action1;
import rx.Observable;


public class FigureListViewModel extends BaseViewModel {

    /**
     * Passed as the search argument to loadFigures; it starts empty.
     */
    private String searchText = "";
    private Figure figure;
    /**
     * The running position handed to each new FigureIndex. It continues from its last value across
     * responses, so the third group added gets index 2.
     */
    private int count = 0;

    /**
     * -1 means no index has been touched yet.
     */
    public final ObservableInt selectedIndex = new ObservableInt(-1);

    public final ObservableList<FigureGroupViewModel> groups = new ObservableArrayList<>();
    public final BaseItemViewSelector<FigureGroupViewModel> groupBinding = new BaseItemViewSelector<FigureGroupViewModel>() {
        @Override
        public void select(ItemView binding, int position, FigureGroupViewModel item) {
            binding.set(30, R.layout.item_match_figure_list);
        }
    };

    public final ObservableList<FigureIndex> indexes = new ObservableArrayList<>();
    public final BaseItemViewSelector<FigureIndex> indexBinding = new BaseItemViewSelector<FigureIndex>() {
        @Override
        public void select(ItemView binding, int position, FigureIndex item) {
            binding.set(30, R.layout.item_match_figure_list_index);
        }
    };


    public FigureListViewModel(Activity activity, android.support.v4.app.FragmentManager fragmentManager) {
        super(activity, fragmentManager, true);
        init();
    }

    private void init() {

        loadFigures();

    }

    private void loadFigures() {
        Observable.just(ApiClient.createApiService(MatchApi.class))
                .map(service -> service.loadFigures(searchText))
                .subscribe((Action1<Call>) subscription -> {
                    subscription.enqueue(new ApiSubscriber(new EventBus(), this, true));
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void figureList(Figure figure) {

        this.figure = figure;
        // The response is stored before the null check, so a null response replaces the earlier
        // figure and is then ignored.
        if(this.figure == null) return;

        // The load-finished event is sent once, after all groups and indexes from this response
        // have been added.
        Observable.from(figure.getData().getFigureData()).doOnCompleted(() -> com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent)).subscribe((Action1<Figure.Data.FigureDataEntity>) dataEntity -> {

            groups.add(new FigureGroupViewModel(activityRef.get(), fragmentRef.get(), dataEntity));
            indexes.add(new FigureIndex(activityRef.get(), fragmentRef.get(), dataEntity.getIndex(), count));
            // Incremented after the FigureIndex is built, so positions start at 0.
            count++;

        });

        // Keeps the selected index in sync with touches on the index list
        com.mvvm.binding.messenger.Messenger.getDefault().register(activityRef, FigureIndex.touchKey, Integer.class, ObservableIntSetter.create(selectedIndex));

    }


}
