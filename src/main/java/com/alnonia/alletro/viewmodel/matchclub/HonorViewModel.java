package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.v4.app.k;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.club.MatchClubHistory;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.e;
import me.tatarka.bindingcollectionadapter.g;

import rx.Observable;

/**
 * One year of honours, with one row per entry.
 */
public class HonorViewModel extends BaseViewModel {

    private MatchClubHistory.Data.HonorEntity honor;

    public final ObservableField<String> year = new ObservableField<>();
    public final ObservableList<HonorDataViewModel> entries = new ObservableArrayList<>();
    public final g<HonorDataViewModel> entryItemBinding = new g<HonorDataViewModel>() {
        @Override
        public void a(e binding, int position, HonorDataViewModel item) {
            // binding variable id and item layout
            binding.a(30, R.layout.item_match_club_history_honor_data);
        }
    };

    public HonorViewModel(Activity activity, k fragment, MatchClubHistory.Data.HonorEntity honor) {
        super(activity, fragment);
        this.honor = honor;
        bindEntries();
    }

    private void bindEntries() {
        // A null honour or a null entry list leaves year unset and the list empty.
        if (honor == null || honor.getData() == null) return;
        year.set(String.valueOf(honor.getYear()));
        Observable.a(honor.getData())
                .a(entity -> entries.add(new HonorDataViewModel(activityRef.get(),
                        fragmentRef.get(),
                        entity)));
    }
}
