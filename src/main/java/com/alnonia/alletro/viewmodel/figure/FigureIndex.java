package com.alnonia.alletro.viewmodel.figure;

import android.app.Activity;
import android.databinding.ObservableField;
import android.support.v4.app.k;

import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class FigureIndex extends BaseViewModel {

    /**
     * The key carries AlleTroApplication.uniqueId; FigureListViewModel uses this same constant, so
     * both sides always match.
     */
    public static final String touchKey = "figure_index_touch" + AlleTroApplication.uniqueId;

    public final ObservableField<String> title =  new ObservableField<>();
    public final com.a.a.b.a touchCommand;

    private int index;

    public FigureIndex(Activity activity, k fragmentManager, String title, int index) {
        super(activity, fragmentManager);
        // The lambda reads this.index when it runs, so assigning index after building the command
        // is fine.
        this.touchCommand = new com.a.a.b.a<>(() -> {
            com.a.a.c.a.a().a(this.index, touchKey);
        });
        this.title.set(title);
        this.index = index;

    }
}
