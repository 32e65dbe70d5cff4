/*
 * Backs one selectable game tab. The constructor maps a zero-based index to a fixed game label and
 * selection state, and a tap hands that index to the caller's listener.
 */
package com.alnonia.alletro.viewmodel.detail;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class GameTabViewModel extends BaseViewModel {

    /**
     * Stays -1 when the constructor rejects the index, and the click command treats -1 as no tab
     * and ignores taps.
     */
    private int gameIndex = -1;
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableBoolean selected = new ObservableBoolean();
    private static final String[] gameTitles = new String[]{"第一场", "第二场", "第三场", "第四场", "第五场"};

    public final Command clickCommand = new Command<>(() -> {
        if (this.listener == null || -1 == gameIndex) return;
        this.listener.execute(gameIndex);
    });

    private Command<Integer> listener;

    public GameTabViewModel(Activity context, FragmentManager fragment, int index, boolean select, Command<Integer> listener) {
        super(context, fragment);
        // An index outside 0–4 returns early, so title, selected and listener all stay unset and
        // the tab does nothing.
        if (index < 0 || index >= gameTitles.length) return;
        gameIndex = index;
        title.set(gameTitles[index]);
        selected.set(select);
        this.listener = listener;
    }
}
