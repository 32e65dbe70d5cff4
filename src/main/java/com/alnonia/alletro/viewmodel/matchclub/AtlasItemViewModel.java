/*
 * Exposes one club gallery photo to a data-bound item layout. The constructor copies the caption,
 * picture address and like flag from the model into observables, and the detail command opens a
 * photo viewer on that same picture.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.app.PhotoDetailActivity_;
import com.alnonia.alletro.model.response.match.club.MatchClubAtlas;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;

public class AtlasItemViewModel extends BaseViewModel {

    private MatchClubAtlas atlas;

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<Uri> picUri = new ObservableField<>();
    public final ObservableField<Uri> likeIconUri = new ObservableField<>();

    public final ObservableBoolean liked = new ObservableBoolean();

    /**
     * Wraps the single picture address in a one-element list, the form the viewer's imageUrls
     * builder takes. With a null model a tap has no effect.
     */
    public final com.mvvm.binding.command.Command openDetailCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (atlas != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add(atlas.getPhoto_pic());
            PhotoDetailActivity_.intent(activityRef.get()).imageUrls(list).start();
        }
    });

    public final com.mvvm.binding.command.Command noopCommand = new com.mvvm.binding.command.Command<>(() -> {
        // No Operation
    });

    public AtlasItemViewModel(Activity activity, FragmentManager fragment, MatchClubAtlas atlas) {
        super(activity, fragment);
        this.atlas = atlas;
        bindData();
    }

    private void bindData() {
        title.set(atlas.getPhoto_desc());
        picUri.set(Uri.parse(atlas.getPhoto_pic()));
        liked.set(atlas.getIs_like() == 1);

        // The icon follows the flag set just above: an is_like of 1 picks the first resource URI,
        // and 0, 2 or any other value picks the second.
        likeIconUri.set(liked.get() ? Uri.parse("res:///2131165363")
                : Uri.parse("res:///2131165362"));
    }
}
