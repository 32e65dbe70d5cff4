/*
 * Shows a club's honors year by year, first collapsed to a single entry with a load-more control
 * and then expanded to all entries. bindHonors runs once from the constructor and again from
 * loadMoreCommand, each time rebuilding the bound list from honorList. hasMore decides how many
 * entries are taken.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.club.MatchClubHistory;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import rx.Observable;

public class ClubHonorListViewModel extends BaseViewModel {

    private List<MatchClubHistory.Data.HonorEntity> honorList;

    public final ObservableBoolean empty  = new ObservableBoolean();
    public final ObservableBoolean hasMore = new ObservableBoolean(true);

    /**
     * Clearing hasMore before rebinding makes bindHonors skip its size check and take the whole
     * list.
     */
    public final com.mvvm.binding.command.Command loadMoreCommand = new com.mvvm.binding.command.Command<>(() -> {
        hasMore.set(false);
        bindHonors();
    });

    public final ObservableList<HonorViewModel> honors = new ObservableArrayList<>();
    public final BaseItemViewSelector<HonorViewModel> honorItemBinding = new BaseItemViewSelector<HonorViewModel>() {
        @Override
        public void select(ItemView binding, int position, HonorViewModel item) {
            // binding variable id and item layout
            binding.set(30, R.layout.item_match_club_history_honor);
        }
    };

    public ClubHonorListViewModel(Activity activity,
                                  FragmentManager fragment,
                                  List<MatchClubHistory.Data.HonorEntity> honorList) {
        super(activity, fragment);
        this.honorList = honorList;
        bindHonors();
    }

    private void bindHonors() {
        if (honorList == null || honorList.isEmpty()) {
            empty.set(true);
            return;
        }
        // Clearing first keeps the rebuild started by the load-more command from repeating the
        // entry already shown while collapsed.
        honors.clear();
        // hasMore only ever drops from true to false here and never goes back, so once expanded
        // the list stays expanded. Trace: with three honors it stays true and one item is shown,
        // and after load more all three are shown. With a single honor it becomes false at once,
        // and that one item shows with no more control.
        if (hasMore.get()) {
            hasMore.set(honorList.size() > 1);
        }
        // only the first entry is shown until expanded
        Observable.from(honorList)
                .take(hasMore.get() ? 1 : honorList.size())
                .subscribe(honor -> honors.add(new HonorViewModel(activityRef.get(),
                        fragmentRef.get(),
                        honor)));
    }
}
