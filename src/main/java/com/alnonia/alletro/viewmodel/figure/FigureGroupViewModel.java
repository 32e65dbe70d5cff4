/*
 * Represents one indexed group of figures in a nested bound list. The constructor stores the group
 * entity, copies its index label and builds one FigureMemberViewModel per member entry, in source
 * order.
 */
package com.alnonia.alletro.viewmodel.figure;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.figure.Figure;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import rx.functions.Action1;
import rx.Observable;


public class FigureGroupViewModel extends BaseViewModel {

    public final ObservableField<String> index = new ObservableField<>();

    public final ObservableList<FigureMemberViewModel> members = new ObservableArrayList<>();
    public final BaseItemViewSelector<FigureMemberViewModel> memberBinding = new BaseItemViewSelector<FigureMemberViewModel>() {
        @Override
        public void select(ItemView binding, int position, FigureMemberViewModel item) {
            binding.set(30, R.layout.item_match_figure_list_member);
        }
    };
    private Figure.Data.FigureDataEntity figureData;

    public FigureGroupViewModel(Activity activity, android.support.v4.app.FragmentManager fragmentManager, Figure.Data.FigureDataEntity figureData) {
        super(activity, fragmentManager);

        this.figureData = figureData;

        loadMembers();

    }

    private void loadMembers() {

        // The header label is set first, and the members are then created synchronously inside the
        // constructor.
        index.set(figureData.getIndex());

        Observable.from(figureData.getData()).subscribe((Action1<Figure.Data.FigureDataEntity.DataEntity>) dataEntity -> {

            // Each member gets the same activity and fragment manager that this group holds, read
            // through activityRef.get() and fragmentRef.get().
            members.add(new FigureMemberViewModel(activityRef.get(), fragmentRef.get(), dataEntity));

        });

    }
}
