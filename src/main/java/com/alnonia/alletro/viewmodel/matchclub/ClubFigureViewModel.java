/*
 * Wraps one club figure group for binding, exposing its title, a capped count and a match picture.
 * openCommand opens ClubDecisiveCostumeActivity with the group's title and figure picture.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.app.match.club.ClubDecisiveCostumeActivity_;
import com.alnonia.alletro.model.response.match.club.MatchClubHistory;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class ClubFigureViewModel extends BaseViewModel {

    public final ObservableField<String> figureTitle = new ObservableField<>();
    public final ObservableField<String> figureCount = new ObservableField<>();
    public final ObservableField<Uri> matchPicUri = new ObservableField<>();

    /**
     * The null check keeps the command inert for a view model built without a figure.
     */
    public final Command openCommand = new Command<>(() -> {
        if (this.figure != null) {
            ClubDecisiveCostumeActivity_.intent(activityRef.get())
                    .title(this.figure.getTitle())
                    .figurePic(this.figure.getFigure_pic())
                    .start();
        }
    });

    private MatchClubHistory.Data.FigurepicEntity figure;

    public ClubFigureViewModel(Activity activity, FragmentManager fragment, MatchClubHistory.Data.FigurepicEntity figure) {
        super(activity, fragment);
        this.figure = figure;

        bindFigure();
    }

    private void bindFigure() {
        if (figure == null) {
            return;
        }
        figureTitle.set(String.valueOf(figure.getTitle()));

        int count = 0;
        // The displayed count is capped at 99: a count of 150 shows "99", while 42 shows "42".
        // Values of 99 or less, negatives included, pass through unchanged.
        if (figure.getCount() > 99) {
            count = 99;
        } else {
            count = figure.getCount();
        }
        figureCount.set(String.valueOf(count));

        // The match picture bound here is separate from the figure picture passed on open.
        matchPicUri.set(Uri.parse(figure.getMatch_pic()));
    }
}
