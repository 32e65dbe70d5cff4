/*
 * Presents one lineup: its sign, club name, creation time and member count as observable strings,
 * plus a nested bound list with one roster cell per member. All fields are filled once in the
 * constructor. A null lineup or a null member list leaves every field unset. An empty member list
 * sets a count of "0" and raises the noMembers flag.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.club.MatchClubZhenRong;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import rx.Observable;

public class ClubLineupViewModel extends BaseViewModel {

    private MatchClubZhenRong lineup;

    public final ObservableField<String> signLetter = new ObservableField<>();
    public final ObservableField<String> signName = new ObservableField<>();
    public final ObservableField<String> signNameEn = new ObservableField<>();
    public final ObservableField<String> clubName = new ObservableField<>();
    public final ObservableField<String> createTime = new ObservableField<>();
    public final ObservableField<String> memberCount = new ObservableField<>();
    public final ObservableField<Uri> signIcon = new ObservableField<>();

    public final ObservableBoolean noMembers = new ObservableBoolean(false);
    public final ObservableList<ClubFigureViewModel2> members = new ObservableArrayList<>();
    public final BaseItemViewSelector<ClubFigureViewModel2> memberItemBinding = new BaseItemViewSelector<ClubFigureViewModel2>() {
        @Override
        public void select(ItemView binding, int position, ClubFigureViewModel2 item) {
            // binding variable id and item layout
            binding.set(30, R.layout.item_match_club_zhen_rong_member);
        }
    };

    public ClubLineupViewModel(Activity activity, FragmentManager fragment, MatchClubZhenRong lineup) {
        super(activity, fragment);
        this.lineup = lineup;
        bindData();
    }

    private void bindData() {
        if (lineup == null || lineup.getMembers() == null) return;

        signLetter.set(lineup.getSignLetter());
        signName.set(lineup.getSignName());
        signNameEn.set(lineup.getSignNameEN());
        clubName.set(lineup.getClubName());
        createTime.set(lineup.getCreateTime());
        signIcon.set(lineup.getSignIcon());
        // The count is the member list size as text, for example "5" for five members.
        memberCount.set(String.valueOf(lineup.getMembers().size()));

        noMembers.set(lineup.getMembers().isEmpty());

        // members that are not main get the substitute type
        Observable.from(lineup.getMembers())
                .subscribe(figure -> members.add(new ClubFigureViewModel2(activityRef.get(),
                        fragmentRef.get(),
                        figure,
                        figure.getIs_main().equals("0") ? lineup.getType() : 1001)));
    }
}
