/*
 * Turns a club's list of figure groups into one ClubFigureViewModel per entry, in list order, for
 * a list bound to item_match_club_history_photos. A null or empty list sets isEmpty instead.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.club.MatchClubHistory;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import rx.Observable;


public class ClubFiguresViewModel extends BaseViewModel {

    /**
     * List from the history response, held as given and read once during construction.
     */
    private List<MatchClubHistory.Data.FigurepicEntity> figureList;

    public final ObservableBoolean isEmpty = new ObservableBoolean();
    public final ObservableList<ClubFigureViewModel> figures = new ObservableArrayList<>();

    public final BaseItemViewSelector<ClubFigureViewModel> figureBinding = new BaseItemViewSelector<ClubFigureViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, ClubFigureViewModel item) {
            itemBinding.set(30, R.layout.item_match_club_history_photos);
        }
    };

    public ClubFiguresViewModel(Activity activity, android.support.v4.app.FragmentManager fragment, List<MatchClubHistory.Data.FigurepicEntity> figures) {
        super(activity, fragment);
        this.figureList = figures;

        loadFigures();
    }

    private void loadFigures() {
        // isEmpty is only ever set to true here, so a non-empty list leaves it false.
        if (figureList == null || figureList.isEmpty()) {
            isEmpty.set(true);
            return;
        }
        // The Rx chain runs synchronously, so figures is fully populated when the constructor
        // returns.
        Observable.from(figureList)
                .subscribe(figure -> figures.add(new ClubFigureViewModel(activityRef.get(), fragmentRef.get(), figure)));
    }
}
