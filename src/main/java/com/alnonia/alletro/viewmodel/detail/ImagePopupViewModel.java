/*
 * Backs a popup of game tabs. The constructor builds one tab view model per game and marks the one
 * matching the 1-based game argument as selected. Every tab receives indexCommand. When it runs,
 * it broadcasts the chosen index through the Messenger under CHECKED_INDEX_KEY and then moves the
 * selected flag to that tab.
 */
package com.alnonia.alletro.viewmodel.detail;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.support.v4.app.FragmentManager;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

public class ImagePopupViewModel extends BaseViewModel {
    public static final String CHECKED_INDEX_KEY = "checked_at_index" + AlleTroApplication.TOKEN_SUFFIX;

    public final ObservableArrayList<BaseViewModel> images = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> imageBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            itemBinding.set(30, R.layout.item_match_image_popup_window);
        }
    };

    public final Command<Integer> indexCommand = new Command<>(index -> {
        com.mvvm.binding.messenger.Messenger.getDefault().send(index, CHECKED_INDEX_KEY);
        // Listeners get the index before the flags change. Each entry is cast to GameTabViewModel,
        // the only type the constructor adds.
        for (int i = 0; i < images.size(); i++) {
            ((GameTabViewModel) images.get(i)).selected.set(i == index);
        }
    });

    public ImagePopupViewModel(Activity activity, FragmentManager fragment, int game, int numGames) {
        super(activity, fragment);

        for (int i = 0; i < numGames; i++) {
            // game is 1-based: with game 2 and numGames 4, only tab index 1 starts selected, and a
            // game of 0 or above numGames selects none.
            images.add(new GameTabViewModel(activity, fragment, i, i == game -1, indexCommand));
        }
    }
}
