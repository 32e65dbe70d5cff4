/*
 * Wraps one club figure picture for binding, exposing its image URI and display name. openCommand
 * opens PhotoDetailActivity with a single-image list that holds this picture's URL.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.app.PhotoDetailActivity_;
import com.alnonia.alletro.model.response.match.club.MatchClubHistory;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;

public class ClubFigurePicViewModel extends BaseViewModel {

    public final ObservableField<Uri> figureUri = new ObservableField<>();
    public final ObservableField<String> displayName = new ObservableField<>();

    /**
     * Does nothing when built with a null figure. Otherwise it passes a one-element list, so the
     * viewer gets only this picture.
     */
    public final Command openCommand = new Command<>(() -> {
        if (this.figure != null) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(this.figure.getFigure_pic());
            PhotoDetailActivity_.intent(activityRef.get())
                    .imageUrls(paths)
                    .start();
        }
    });

    private MatchClubHistory.Data.FigurepicEntity.FigurePicEntity figure;

    public ClubFigurePicViewModel(Activity activity, FragmentManager fragment, MatchClubHistory.Data.FigurepicEntity.FigurePicEntity figure) {
        super(activity, fragment);
        this.figure = figure;

        bindFigure();
    }

    private void bindFigure() {
        // A null figure leaves both fields unset.
        if (figure == null) {
            return;
        }
        figureUri.set(Uri.parse(figure.getFigure_pic()));
        displayName.set(figure.getDisplay_name());
    }
}
