/*
 * Turns one honor record into a rank label and a title for a table row.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.model.response.match.club.MatchClubHistory;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class HonorDataViewModel extends BaseViewModel {

    private MatchClubHistory.Data.HonorEntity.DataEntity honor;

    public final ObservableField<String> rank = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();

    public HonorDataViewModel(Activity activity, FragmentManager fragment, MatchClubHistory.Data.HonorEntity.DataEntity honor) {
        super(activity, fragment);
        this.honor = honor;
        bindData();
    }

    private void bindData() {
        // The ranking text is compared with two fixed escaped strings. A match with the first
        // gives "1st", a match with the second gives "2nd", and any other ranking falls through to
        // "3rd".
        rank.set(honor.getRanking().equals("\u51a0\u519b") ? "1st" : honor.getRanking().equals("\u4e9a\u519b") ? "2nd" : "3rd");
        title.set(honor.getTitle());
    }
}
