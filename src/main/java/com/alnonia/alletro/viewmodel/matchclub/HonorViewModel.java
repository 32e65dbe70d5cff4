/*
 * Groups the honor records of one year into a bound list, each record wrapped in a
 * HonorDataViewModel that formats its rank and title. Everything is built once in the constructor.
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

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import rx.Observable;

public class HonorViewModel extends BaseViewModel {

    private MatchClubHistory.Data.HonorEntity honor;

    public final ObservableField<String> year = new ObservableField<>();
    public final ObservableList<HonorDataViewModel> entries = new ObservableArrayList<>();
    public final BaseItemViewSelector<HonorDataViewModel> entryItemBinding = new BaseItemViewSelector<HonorDataViewModel>() {
        @Override
        public void select(ItemView binding, int position, HonorDataViewModel item) {
            // binding variable id and item layout
            binding.set(30, R.layout.item_match_club_history_honor_data);
        }
    };

    public HonorViewModel(Activity activity, FragmentManager fragment, MatchClubHistory.Data.HonorEntity honor) {
        super(activity, fragment);
        this.honor = honor;
        bindEntries();
    }

    private void bindEntries() {
        // A null honor or a null record list returns before anything is set, leaving year null and
        // no entries. An empty list sets the year and adds no rows.
        if (honor == null || honor.getData() == null) return;
        // The numeric year becomes its decimal text for the header.
        year.set(String.valueOf(honor.getYear()));
        Observable.from(honor.getData())
                .subscribe(entity -> entries.add(new HonorDataViewModel(activityRef.get(),
                        fragmentRef.get(),
                        entity)));
    }
}
