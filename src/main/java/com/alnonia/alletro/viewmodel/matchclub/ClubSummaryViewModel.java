/*
 * Drives one row of the club list: name, zone, logo, a small list of member logos, and a sliding
 * panel toggled by a command. The constructor binds the club data, computes how far the panel
 * slides from the screen width, then sets the starting slide values. toggleCommand flips expanded
 * and sets the from and to translation values and two alpha levels. These are held in AlphaState
 * and TranslationState for the layout to bind.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.match.club.ClubDetailActivity_;
import com.alnonia.alletro.model.response.match.club.MatchClub;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import rx.Observable;

public class ClubSummaryViewModel extends BaseViewModel {

    private float slideDistance;

    public final ObservableField<String> nameSort = new ObservableField<>();
    public final ObservableField<String> zoneName = new ObservableField<>();
    public final ObservableField<Uri> logoUri = new ObservableField<>();
    public final ObservableBoolean expanded = new ObservableBoolean();

    public final AlphaState alphaState = new AlphaState();
    public final TranslationState slideState = new TranslationState();

    private MatchClub club;

    /**
     * club is read at tap time, so the detail screen opens for this row's club id.
     */
    public final com.mvvm.binding.command.Command clubDetailCommand = new com.mvvm.binding.command.Command<>(() -> ClubDetailActivity_.intent(activityRef.get())
            .clubId(club.getId())
            .start());
    public final com.mvvm.binding.command.Command toggleCommand = new com.mvvm.binding.command.Command<>(() -> {
        // Trace from the start, where expanded is false. The first tap sets expandedAlpha to 1 and
        // collapsedAlpha to 0, slides from 0 to slideDistance and sets expanded to true. The
        // second tap sets the alphas to 0 and 1, slides back from slideDistance to 0 and sets
        // expanded to false.
        slideState.isAnimating.set(true);
        alphaState.expandedAlpha.set(expanded.get() ? 0f : 1f);
        alphaState.collapsedAlpha.set(!expanded.get() ? 0f : 1f);
        if (!expanded.get()) {
            collapse();
        } else {
            expand();
        }
        expanded.set(!expanded.get());
    });

    public final ObservableList<ClubMemberViewModel> members = new ObservableArrayList<>();
    public final BaseItemViewSelector<ClubMemberViewModel> memberItemBinding = new BaseItemViewSelector<ClubMemberViewModel>() {
        @Override
        public void select(ItemView binding, int position, ClubMemberViewModel item) {
            // binding variable id and item layout
            binding.set(30, R.layout.item_match_club_list_item_member);
        }
    };

    public ClubSummaryViewModel(Activity activity, FragmentManager fragment, MatchClub club) {
        super(activity, fragment);
        this.club = club;
        bindData();

        // The distance is half the screen width less 12dp. On a screen 1080 pixels wide where 12dp
        // converts to 36 pixels, the panel moves 540 - 36 = 504 pixels. This must come before
        // expand(), which copies slideDistance into the start values.
        slideDistance = DensityUtils.getScreenWidth(activity) / 2 - DensityUtils.dp2px(activity, 12f);
        expand();
    }

    private void bindData() {
        nameSort.set(club.getName_sort());
        zoneName.set(club.getZone_name());
        logoUri.set(Uri.parse(club.getLogo()));

        // Each figure contributes only its logo string to a member cell.
        Observable.from(club.getFigure())
                .subscribe(figure -> members.add(new ClubMemberViewModel(activityRef.get(), fragmentRef.get(), figure.getFigure_logo())));
    }

    private void expand() {
        slideState.fromValues.set(new float[] {slideDistance});
        slideState.toValues.set(new float[] {0f});
    }

    private void collapse() {
        slideState.fromValues.set(new float[] {0f});
        slideState.toValues.set(new float[] {slideDistance});
    }

    public class AlphaState {
        public final ObservableFloat expandedAlpha = new ObservableFloat(1f);
        public final ObservableFloat collapsedAlpha = new ObservableFloat(0f);
    }

    public class TranslationState {
        /**
         * translationX is the single property key, matching the one-element from and to arrays set
         * by expand and collapse.
         */
        public final ObservableField<String[]> translationKeys = new ObservableField(
                new String[] {"translationX"});
        public final ObservableInt translationIndex = new ObservableInt(-1);
        public final ObservableField<float[]> fromValues = new ObservableField<>();
        public final ObservableField<float[]> toValues = new ObservableField<>();
        public final ObservableBoolean isAnimating = new ObservableBoolean();
    }
}
