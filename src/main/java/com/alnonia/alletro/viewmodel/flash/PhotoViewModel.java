/*
 * One thumbnail in a flash's photo grid. It keeps the whole URL list and its own index, so tapping
 * it opens PhotoDetailActivity_ at that position. Bad input leaves the model empty, and its
 * command then does nothing.
 */
package com.alnonia.alletro.viewmodel.flash;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.PhotoDetailActivity_;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;

/**
 * Item of flash picture
 */
public class PhotoViewModel extends BaseViewModel {

    public final ObservableField<Uri> photoUri = new ObservableField<>();
    /**
     * photos is null when the constructor rejected its input, so the tap is ignored.
     */
    public final com.mvvm.binding.command.Command openPhotoCommand = new com.mvvm.binding.command.Command<>(() -> {
        if(null != this.photos) {
            PhotoDetailActivity_.intent(activityRef.get())
                    .imageUrls(this.photos)
                    .position(this.position)
                    .start();
        }
    });

    public final ObservableArrayList<BaseViewModel> items = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            itemBinding.set(30, R.layout.item_flash_list_photo);
        }
    };

    private ArrayList<String> photos;
    private int position;
    private String currentUrl;

    public PhotoViewModel(Activity activity, FragmentManager fragment, ArrayList<String> photos, int position){
        // Uses the two-argument base constructor, which passes no Context.
        super(activity, fragment);
        // Rejects a null or empty list, an index outside 0 to size minus 1, or an empty URL; for
        // example, size 3 with position 3 is rejected.
        if (null == photos || photos.isEmpty() || position < 0 || position >= photos.size()
                || TextUtils.isEmpty(photos.get(position))) return;
        this.photos = photos;
        this.position = position;
        currentUrl = photos.get(position);
        photoUri.set(Uri.parse(photos.get(position)));
    }

}
