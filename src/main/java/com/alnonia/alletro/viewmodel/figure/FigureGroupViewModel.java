package com.alnonia.alletro.viewmodel.figure;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.k;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.figure.Figure;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.e;
import me.tatarka.bindingcollectionadapter.g;

import rx.a.b;
import rx.c_2;

/**
 * One group of members that share an index label, with one view model per member.
 */
public class FigureGroupViewModel extends BaseViewModel {

    public final ObservableField<String> index = new ObservableField<>();

    public final k<FigureMemberViewModel> members = new ObservableArrayList<>();
    public final g<FigureMemberViewModel> memberBinding = new g<FigureMemberViewModel>() {
        @Override
        public void a(e binding, int position, FigureMemberViewModel item) {
            binding.a(30, R.layout.item_match_figure_list_member);
        }
    };
    private Figure.Data.FigureDataEntity figureData;

    public FigureGroupViewModel(Activity activity, android.support.v4.app.k fragmentManager, Figure.Data.FigureDataEntity figureData) {
        super(activity, fragmentManager);

        this.figureData = figureData;

        // figureData must be set first; loadMembers dereferences it, so a null figureData throws
        // here.
        loadMembers();

    }

    private void loadMembers() {

        index.set(figureData.getIndex());

        c_2.a(figureData.getData()).a((b<Figure.Data.FigureDataEntity.DataEntity>) dataEntity -> {

            // Members keep the order of figureData.getData().
            members.add(new FigureMemberViewModel(activityRef.get(), fragmentRef.get(), dataEntity));

        });

    }
}
