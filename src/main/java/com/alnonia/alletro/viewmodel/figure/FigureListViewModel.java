package com.alnonia.alletro.viewmodel.figure;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.k;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.figure.Figure;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.e;
import me.tatarka.bindingcollectionadapter.g;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

import retrofit2.b_2;

import rx.a.b;
import rx.c_2;

/**
 * Loads the figure list and builds one group and one index entry per data entry. It also tracks
 * which index entry was last touched.
 */
public class FigureListViewModel extends BaseViewModel {

    private String searchText = "";
    private Figure figure;
    /**
     * count always equals indexes.size() before each add, so an index value is the position of its
     * group in groups.
     */
    private int count = 0;

    /**
     * -1 means no index has been touched yet.
     */
    public final ObservableInt selectedIndex = new ObservableInt(-1);

    public final k<FigureGroupViewModel> groups = new ObservableArrayList<>();
    public final g<FigureGroupViewModel> groupBinding = new g<FigureGroupViewModel>() {
        @Override
        public void a(e binding, int position, FigureGroupViewModel item) {
            binding.a(30, R.layout.item_match_figure_list);
        }
    };

    public final k<FigureIndex> indexes = new ObservableArrayList<>();
    public final g<FigureIndex> indexBinding = new g<FigureIndex>() {
        @Override
        public void a(e binding, int position, FigureIndex item) {
            binding.a(30, R.layout.item_match_figure_list_index);
        }
    };


    public FigureListViewModel(Activity activity, android.support.v4.app.k fragmentManager) {
        super(activity, fragmentManager, true);
        init();
    }

    private void init() {

        loadFigures();

    }

    private void loadFigures() {
        // The request sends searchText, which stays empty in this class.
        c_2.a(ApiClient.createApiService(MatchApi.class))
                .d(service -> service.loadFigures(searchText))
                .a((b<b_2>) subscription -> {
                    subscription.a(new ApiSubscriber(new c(), this, true));
                });
    }

    /**
     * Runs on the main thread because it changes lists bound to the UI.
     */
    @i(a = ThreadMode.MAIN)
    public void figureList(Figure figure) {

        this.figure = figure;
        // A null response is ignored, but this.figure is still overwritten with null first.
        if(this.figure == null) return;

        c_2.a(figure.getData().getFigureData()).a(() -> com.a.a.c.a.a().a(loadDataFinishEvent)).a((b<Figure.Data.FigureDataEntity>) dataEntity -> {

            groups.add(new FigureGroupViewModel(activityRef.get(), fragmentRef.get(), dataEntity));
            // count is passed before the increment, so index values start at 0.
            indexes.add(new FigureIndex(activityRef.get(), fragmentRef.get(), dataEntity.getIndex(), count));
            count++;

        });

        // Keeps the selected index in sync with touches on the index list
        com.a.a.c.a.a().a(activityRef, FigureIndex.touchKey, Integer.class, ObservableIntSetter.create(selectedIndex));

    }


}
