/*
 * Binds one schedule entry: team logos, scores, track, best-of text, winner highlight colours, a
 * finished flag and a nested list of GameViewModel rows. Everything is read from the entry's corps
 * object in bindCorps. The games list is built only after the corps fields, and the counter field
 * marks which game row is the last.
 */
package com.alnonia.alletro.viewmodel.detail.item;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.graphics.Color;
import android.net.Uri;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.result.MatchResult;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import rx.Observable;


public class ScheduleViewModel extends BaseViewModel {

    private MatchResult.ScheduleEntity schedule;
    /**
     * A field rather than a local because the lambda below must change it; it is reset before each
     * pass.
     */
    private int gameIndex = 0;

    public final ObservableField<Uri> blueLogo = new ObservableField<>();
    public final ObservableField<Uri> redLogo = new ObservableField<>();
    public final ObservableField<String> blueScore = new ObservableField<>();
    public final ObservableField<String> redScore = new ObservableField<>();
    public final ObservableField<String> track = new ObservableField<>();
    public final ObservableField<String> bestOf = new ObservableField<>();
    public final ObservableInt blueColor = new ObservableInt(Color.parseColor("#333333"));
    public final ObservableInt redColor = new ObservableInt(Color.parseColor("#333333"));
    /**
     * True only when the blue score is strictly higher than the red score.
     */
    public final ObservableBoolean blueWins = new ObservableBoolean();
    public final ObservableBoolean finished = new ObservableBoolean();
    public final ObservableList<GameViewModel> games = new ObservableArrayList<>();
    public final me.tatarka.bindingcollectionadapter.BaseItemViewSelector<GameViewModel> gameItemView = new me.tatarka.bindingcollectionadapter.BaseItemViewSelector<GameViewModel>() {
        @Override
        public void select(me.tatarka.bindingcollectionadapter.ItemView itemBinding, int position, GameViewModel item) {
            itemBinding.set(30, R.layout.layout_item_item_activity_match_result);
        }
    };

    public ScheduleViewModel(Activity activity, android.support.v4.app.FragmentManager fragment, MatchResult.ScheduleEntity schedule) {
        super(activity, fragment);
        // A null entry leaves all fields at their defaults and the games list empty.
        if (schedule == null) return;
        this.schedule = schedule;
        bindCorps();
    }

    private void bindCorps() {
        MatchResult.ScheduleEntity.CorpsEntity corps = schedule.getCorps();
        // A missing corps also skips the games, since they are built after this check.
        if (corps == null) return;
        blueLogo.set(Uri.parse(corps.getBlue_corps()));
        redLogo.set(Uri.parse(corps.getRed_corps()));
        blueScore.set(corps.getScore_blue());
        redScore.set(corps.getScore_red());
        track.set(corps.getTrack());
        // For example, a bo of "3" shows as "- 3 -".
        bestOf.set("- " + corps.getBo() + " -");
        // Both scores are parsed as integers, and a non-numeric score throws
        // NumberFormatException. For example, 2 and 1 sets blueWins. A tie such as 1 and 1 does
        // not, so red is the one highlighted.
        blueWins.set(Integer.valueOf(corps.getScore_blue()) > Integer.valueOf(corps.getScore_red()));
        if (blueWins.get()) {
            blueColor.set(Color.parseColor("#ff9300"));
            redColor.set(Color.parseColor("#333333"));
        } else {
            // The orange "#ff9300" marks the leading side, which is red in every case where blue
            // does not strictly win.
            redColor.set(Color.parseColor("#ff9300"));
            blueColor.set(Color.parseColor("#333333"));
        }
        // Finished only when state_jx is exactly the string "1"; null or any other value gives
        // false.
        finished.set("1".equals(corps.getState_jx()));
        ArrayList<MatchResult.ScheduleEntity.GameEntity> game = schedule.getGame();
        if (game == null || game.isEmpty()) return;
        gameIndex = 0;
        // The emission is synchronous, so gameIndex counts in order. With 3 games, indices 0, 1
        // and 2 compare against 2, and only the third row is built with last set to true.
        Observable.from(game).subscribe(item -> {
            games.add(new GameViewModel(activityRef.get(), fragmentRef.get(), item, gameIndex == game.size()-1));
            gameIndex ++;
        });
    }

}
