/*
 * Turns one lineup member into the fields of a roster cell: avatar, role badge, display name, duty
 * and English name, plus captain and substitute flags. The int type chosen by the caller selects
 * the badge and the flags. The default type of -1, like a null figure, leaves every field unset.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.model.response.match.club.MatchClubFigure;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class ClubFigureViewModel2 extends BaseViewModel {

    private MatchClubFigure figure;
    private int type = -1;

    public final ObservableField<Uri> avatarUri = new ObservableField<>();
    public final ObservableField<Uri> roleIconUri = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> dutyName = new ObservableField<>();
    public final ObservableField<String> englishName = new ObservableField<>();
    public final ObservableBoolean isSubstitute = new ObservableBoolean();
    public final ObservableBoolean isCaptain = new ObservableBoolean();

    public ClubFigureViewModel2(Activity activity, FragmentManager fragment, MatchClubFigure figure, int type) {
        super(activity, fragment);
        this.figure = figure;
        this.type = type;
        bindFigure();
    }

    private void bindFigure() {
        if (figure == null || type == -1) return;
        avatarUri.set(Uri.parse(figure.getFigimg()));
        // Both flags are reset first so that only the matching case below turns one of them on.
        isCaptain.set(false);
        isSubstitute.set(false);

        // role badge by member type
        switch (type) {
            case 1000:
                roleIconUri.set(Uri.parse("res:///2131493063"));
                break;
            case 1001:
                roleIconUri.set(Uri.parse("res:///2131493064"));
                isSubstitute.set(true);
                break;
            case 2000:
                roleIconUri.set(Uri.parse("res:///2131493046"));
                break;
            case 3000:
                roleIconUri.set(Uri.parse("res:///2131493044"));
                isCaptain.set(true);
                break;
        }

        // For example, a figure_name of "ace" gives the title "ID ACE".
        title.set("ID " + figure.getFigure_name().toUpperCase());
        dutyName.set(figure.getDuty_name());
        englishName.set(figure.getEnglish());
    }
}
