/*
 * Turns one match record into a two-sided card: the front shows the match text and picture, and
 * the back shows the winner logo and a list of winner images. The constructor fills every bindable
 * field, builds the winner image list and loads the animation with its flipToBack values.
 * flipCommand then changes the alpha pair, the animation's start and end values and the flipped
 * flag together. The reversed flag, set by the list, mirrors the slide and spin direction.
 */
package com.alnonia.alletro.viewmodel.detail;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.net.Uri;
import android.text.TextUtils;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MatchList;
import com.alnonia.alletro.newpentaq.view.match.MatchInfoActivity;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import rx.functions.Action1;
import rx.Observable;


/**
 * 赛事item
 */

public class MatchItemViewModel extends BaseViewModel {


    private MatchList match;
    private float offset;

    public MatchItemViewModel(Activity activity, MatchList match, boolean reversed) {
        super(activity);
        this.match = match;
        this.reversed = reversed;
        // Horizontal slide distance is half the screen width less two dp gaps. For example, a
        // width of 1080 with conversions of 99 and 18 gives 540 − 99 − 18 = 423.
        this.offset = DensityUtils.getScreenWidth(activity) / 2 - DensityUtils.dpToPx(activity, 33.0F) - DensityUtils.dpToPx(activity, 6.0F);
        name.set("");
        title.set(match.getTitle());
        desc.set(match.getDesc());
        matchTime.set(match.getMatchTime());
        matchEndDay.set(match.getMatchEndDay());
        state.set(match.getState());
        winShow.set(match.getWinnerEntity().getWin_show());
        winnerLogo.set(Uri.parse(match.getWinnerEntity().getCorps()));
        matchPic.set(Uri.parse(match.getMatch_pic()));
        // Starts with the front face hidden and the back face visible.
        alpha.frontAlpha.set(0f);
        alpha.backAlpha.set(1f);
        figures.clear();
        // win_show 1 builds one cell per non-empty figure address. 2 builds one cell per winner
        // corps entry with no empty check, and FigureViewModel then leaves that cell's Uris null.
        // Any other value leaves the list empty.
        if (match.getWinnerEntity().getWin_show() == 1) {
            for (String corps : match.getWinnerEntity().getFigure()) {
                if (!TextUtils.isEmpty(corps)) {
                    figures.add(new FigureViewModel(activity, corps));
                }
            }
        } else if (match.getWinnerEntity().getWin_show() == 2) {
            Observable.from(match.getWinnerEntity().getWin_corps())
                    .subscribe((Action1<String>) corps -> {
                        figures.add(new FigureViewModel(activity, corps));
                    });
        }

        // Both properties are animated together: index 0 of the start and end arrays is
        // translationX, and index 1 is rotation.
        animation.propertyNames.set(new String[]{"translationX", "rotation"});
        animation.repeatCount.set(-1);
        animation.running.set(false);
        flipToBack();
    }

    /**
     * Animates from the displaced, spun pose (offset and 360°, both negated when reversed) back to
     * rest at 0, 0.
     */
    private void flipToBack() {
        animation.startValues.set(new float[]{reversed ? -offset : offset, reversed ? -fullRotation : fullRotation});
        animation.endValues.set(new float[]{0f, 0f});
    }

    /**
     * Mirror of flipToBack: goes from rest out to ±offset and ±360°.
     */
    public void flipToFront() {
        animation.startValues.set(new float[]{0f, 0f});
        animation.endValues.set(new float[]{reversed ? -offset : offset, reversed ? -fullRotation : fullRotation});
    }

    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> matchTime = new ObservableField<>();
    public final ObservableField<String> matchEndDay = new ObservableField<>();
    public final ObservableField<String> desc = new ObservableField<>();
    public final ObservableInt state = new ObservableInt();

    public final ObservableInt winShow = new ObservableInt();
    /**
     * Picks the per-figure layout from winShow at bind time: 1 uses the team member layout and
     * anything else uses the team layout, with the same binding variable id for both.
     */
    public final BaseItemViewSelector<FigureViewModel> figureBinding = new BaseItemViewSelector<FigureViewModel>() {
        @Override
        public void select(ItemView binding, int position, FigureViewModel itemViewModel) {
            binding.set(30, winShow.get() == 1 ? R.layout.item_match_list_win_team_member : R.layout.item_match_list_win_team);
        }
    };

    public final ObservableField<Uri> winnerLogo = new ObservableField<>();
    public final ObservableField<Uri> matchPic = new ObservableField<>();

    public final AlphaState alpha = new AlphaState();

    public final ObservableBoolean flipped = new ObservableBoolean();

    private boolean reversed;
    private float fullRotation = 360f;
    public final FlipAnimation animation = new FlipAnimation();
    public final ObservableList<FigureViewModel> figures = new ObservableArrayList<>();

    /**
     * Sends the match id to the match info screen as a string extra named "matchId".
     */
    public final Command openMatchCommand = new Command<>(() -> {
        Intent intent = new Intent(activityRef.get(), MatchInfoActivity.class);
        intent.putExtra("matchId", match.getMatch_id() + "");
        activityRef.get().startActivity(intent);
    });

    /**
     * Trace from the initial state (flipped false, front 0, back 1). The first tap keeps front 0
     * and back 1, loads the flipToFront values and sets flipped true. The second tap sets front 1
     * and back 0, loads the flipToBack values and sets flipped false. The alpha and branch lines
     * read flipped before it is toggled, so the toggle must stay last.
     */
    public final Command flipCommand = new Command<>(() -> {
        animation.running.set(true);

        alpha.frontAlpha.set(flipped.get() ? 1 : 0);
        alpha.backAlpha.set(!flipped.get() ? 1 : 0);
        if (!flipped.get()) {
            flipToFront();
        } else {
            flipToBack();
        }
        flipped.set(!flipped.get());
    });

    /**
     * Opacity of the card's two faces, set as a pair so that after each flip one face is 1 and the
     * other 0.
     */
    public class AlphaState {
        public final ObservableFloat frontAlpha = new ObservableFloat();
        public final ObservableFloat backAlpha = new ObservableFloat();
    }

    /**
     * Bindable animation settings; startValues and endValues are parallel to propertyNames.
     */
    public class FlipAnimation {
        public final ObservableField<String[]> propertyNames = new ObservableField<>();
        public final ObservableInt repeatCount = new ObservableInt();
        public final ObservableField<float[]> startValues = new ObservableField<>();
        public final ObservableField<float[]> endValues = new ObservableField<>();
        public final ObservableBoolean running = new ObservableBoolean();
    }


}
