/*
 * Backs a full-screen photo viewer: each URL becomes a PhotoSaveViewModel page, and pageText shows
 * a one-based "current / total" counter. The constructor clamps the requested start index into
 * range and sets the start position. pageChangeCommand updates the counter as the user pages. With
 * no photos the page list stays empty and position stays 0, while pageText stays null.
 */
package com.alnonia.alletro.viewmodel.photo;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;

import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

public class PhotoDetailViewModel extends BaseViewModel {

    private ArrayList<String> photoUrls;
    private int initialIndex;
    private int currentIndex;

    public final ObservableInt position;
    public final ObservableField<String> pageText;
    public final ObservableBoolean multiplePhotos;
    public final Command<Integer> pageChangeCommand;

    public final ObservableArrayList<BaseViewModel> items;
    public final BaseItemViewSelector<BaseViewModel> itemBinding;

    public PhotoDetailViewModel(Context context,
                                Activity activity,
                                FragmentManager fragmentActy,
                                ArrayList<String> photoUrls,
                                int index) {
        super(context, activity, fragmentActy);
        this.photoUrls = new ArrayList<>();
        // -1 marks that no photo list has been accepted yet.
        initialIndex = -1;
        currentIndex = -1;
        position = new ObservableInt();
        pageText = new ObservableField<String>();
        multiplePhotos = new ObservableBoolean();
        // The pager gives zero-based indexes; adding 1 turns index 2 of 5 into "3 / 5".
        pageChangeCommand = new Command<>(index1 -> {
            currentIndex = index1 + 1;
            pageText.set(currentIndex + " / " + PhotoDetailViewModel.this.photoUrls.size());
        });

        items = new ObservableArrayList<>();
        itemBinding = new BaseItemViewSelector<BaseViewModel>() {
            @Override
            public void select(ItemView itemView, int position, BaseViewModel item) {
                itemView.set(30, R.layout.item_photo_detail);
            }
        };

        Messenger.getDefault().send(loadDataFinishEvent);

        if (photoUrls == null || photoUrls.isEmpty()) {
            return;
        }
        // The caller's list is kept as given rather than copied.
        this.photoUrls = photoUrls;
        initialIndex = index;
        loadItems();
    }

    private void loadItems() {
        for (String url : photoUrls) {
            items.add(new PhotoSaveViewModel(context, activityRef.get(), fragmentRef.get(), url));
        }

        // An index outside the list opens the first photo: with 5 photos, index 7 or -1 gives
        // position 0 and text "1 / 5".
        if (initialIndex >= items.size() || initialIndex < 0) {
            position.set(0);
        } else {
            position.set(initialIndex);
        }

        currentIndex = position.get() + 1;
        pageText.set(currentIndex + " / " + photoUrls.size());

        // The flag is false for a single photo, where no paging cue is needed.
        multiplePhotos.set(items.size() > 1);
    }
}
