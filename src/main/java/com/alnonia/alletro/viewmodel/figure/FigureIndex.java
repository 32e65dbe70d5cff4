/*
 * Holds one entry of the figure index list: a title, its position, and a touch command. The
 * command sends that position through the default Messenger under touchKey, which
 * FigureListViewModel listens for in order to update its selected index.
 */
package com.alnonia.alletro.viewmodel.figure;

import android.app.Activity;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class FigureIndex extends BaseViewModel {

    /**
     * The key carries AlleTroApplication.uniqueId; FigureListViewModel uses this same constant, so
     * both sides always match.
     */
    public static final String touchKey = "figure_index_touch" + AlleTroApplication.uniqueId;

    public final ObservableField<String> title =  new ObservableField<>();
    public final com.mvvm.binding.command.Command touchCommand;

    private int index;

    public FigureIndex(Activity activity, FragmentManager fragmentManager, String title, int index) {
        super(activity, fragmentManager);
        // The lambda reads this.index when the touch happens, not when it is created, so the value
        // assigned a few lines below is the one sent.
        this.touchCommand = new com.mvvm.binding.command.Command<>(() -> {
            com.mvvm.binding.messenger.Messenger.getDefault().send(this.index, touchKey);
        });
        this.title.set(title);
        this.index = index;

    }
}
