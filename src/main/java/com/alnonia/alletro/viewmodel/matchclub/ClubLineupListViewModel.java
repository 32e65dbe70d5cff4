/*
 * Builds one bound item per lineup from a list given to the constructor, each item a
 * ClubLineupViewModel that binds its own members. All the work happens in the constructor, and
 * nothing here sends a finish event.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.club.MatchClubZhenRong;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import rx.Observable;

public class ClubLineupListViewModel extends BaseViewModel {

    private List<MatchClubZhenRong> lineupData;

    public final ObservableList<ClubLineupViewModel> lineups = new ObservableArrayList<>();
    public final BaseItemViewSelector<ClubLineupViewModel> lineupItemBinding = new BaseItemViewSelector<ClubLineupViewModel>() {
        @Override
        public void select(ItemView binding, int position, ClubLineupViewModel item) {
            // binding variable id and item layout
            binding.set(30, R.layout.item_match_club_detail_zhenrong);
        }
    };

    public ClubLineupListViewModel(Activity activity, FragmentManager fragment, List<MatchClubZhenRong> lineupData) {
        super(activity, fragment);
        this.lineupData = lineupData;

        // Unlike the other lists in this package, these items get the constructor's activity and
        // fragment manager directly, not through activityRef and fragmentRef.
        Observable.from(lineupData)
                .subscribe(lineup -> lineups.add(new ClubLineupViewModel(activity, fragment, lineup)));
    }
}
