package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.v4.app.k;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.club.MatchClubHistory;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.e;
import me.tatarka.bindingcollectionadapter.g;

import rx.Observable;

/**
 * Titled list of costume pictures, one ClubFigurePicViewModel each.
 */
public class ClubCostumeListViewModel extends BaseViewModel {

    private List<MatchClubHistory.Data.FigurepicEntity.FigurePicEntity> figures;

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableList<ClubFigurePicViewModel> costumes = new ObservableArrayList<>();
    public final g<ClubFigurePicViewModel> costumeItemBinding = new g<ClubFigurePicViewModel>() {
        @Override
        public void a(e binding, int position, ClubFigurePicViewModel item) {
            // binding variable id and item layout
            binding.a(30, R.layout.item_club_decisive_costume);
        }
    };

    public ClubCostumeListViewModel(Activity activity,
                                    k fragment,
                                    String title,
                                    List<MatchClubHistory.Data.FigurepicEntity.FigurePicEntity> figures) {
        super(activity, fragment);
        this.title.set(title);
        this.figures = figures;

        loadCostumes();
    }

    private void loadCostumes() {
        // With a null list this returns before the load-finished event is sent, and costumes stays
        // empty.
        if (figures == null) return;
        Observable.a(figures)
                .a(() -> com.a.a.c.a.a().a(loadDataFinishEvent))
                .a(figure -> costumes.add(new ClubFigurePicViewModel(activityRef.get(),
                        fragmentRef.get(),
                        figure)));
    }
}
