/*
 * Builds the bound list of costume pictures for a club history section from a list passed in by
 * the caller, with a title shown above it. The constructor stores both, wraps each entry in its
 * own item view model, then signals loadDataFinishEvent.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.club.MatchClubHistory;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import rx.Observable;

public class ClubCostumeListViewModel extends BaseViewModel {

    private List<MatchClubHistory.Data.FigurepicEntity.FigurePicEntity> figures;

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableList<ClubFigurePicViewModel> costumes = new ObservableArrayList<>();
    public final BaseItemViewSelector<ClubFigurePicViewModel> costumeItemBinding = new BaseItemViewSelector<ClubFigurePicViewModel>() {
        @Override
        public void select(ItemView binding, int position, ClubFigurePicViewModel item) {
            // binding variable id and item layout
            binding.set(30, R.layout.item_club_decisive_costume);
        }
    };

    public ClubCostumeListViewModel(Activity activity,
                                    FragmentManager fragment,
                                    String title,
                                    List<MatchClubHistory.Data.FigurepicEntity.FigurePicEntity> figures) {
        super(activity, fragment);
        this.title.set(title);
        // figures must be assigned before loadCostumes runs, since that method reads the field.
        this.figures = figures;

        loadCostumes();
    }

    private void loadCostumes() {
        // A null list returns before the Observable, so no finish event is sent. An empty list
        // instead completes at once and sends the event with no items added.
        if (figures == null) return;
        Observable.from(figures)
                .doOnCompleted(() -> com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent))
                .subscribe(figure -> costumes.add(new ClubFigurePicViewModel(activityRef.get(),
                        fragmentRef.get(),
                        figure)));
    }
}
