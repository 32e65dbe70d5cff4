/*
 * Turns one game entry of a schedule into bindable fields for a result row: time, state label and
 * colours, round name, winner, flags and icons for report, video and highlight, and a nested list
 * of explanation items. The constructor stores the entry and calls bindData once. bindData fills
 * every field, and its call to stateText also sets both state colours. The three commands open the
 * PK image screen for this game and read the title and entry stored during binding.
 */
package com.alnonia.alletro.viewmodel.detail.item;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.net.Uri;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.match.MatchPKImageActivity_;
import com.alnonia.alletro.model.response.match.result.MatchResult;
import com.alnonia.alletro.ui.TimeUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import rx.Observable;


public class GameViewModel extends BaseViewModel {

    /**
     * Built as "blue vs red" in bindData and passed as the screen title by each command below.
     */
    private String title;

    /**
     * Stays null when the constructor gets a null entry, and the commands read it without a check.
     */
    private MatchResult.ScheduleEntity.GameEntity game;

    public final ObservableInt state = new ObservableInt();
    public final ObservableField<String> time = new ObservableField<>();
    public final ObservableField<String> stateText = new ObservableField<>();
    public final ObservableField<String> gameName = new ObservableField<>();
    public final ObservableField<String> winnerName = new ObservableField<>();
    public final ObservableField<String> remark = new ObservableField<>();
    public final ObservableBoolean hasReport = new ObservableBoolean();
    public final ObservableBoolean hasVideo = new ObservableBoolean();
    public final ObservableBoolean hasHighlight = new ObservableBoolean();
    public final ObservableField<Uri> reportIcon = new ObservableField<>();
    public final ObservableField<Uri> videoIcon = new ObservableField<>();
    public final ObservableField<Uri> highlightIcon = new ObservableField<>();
    public final ObservableBoolean isLast = new ObservableBoolean();
    public final ObservableField<Uri> winnerLogo = new ObservableField<>();

    /**
     * Defaults only; stateText overwrites both colours whenever bindData runs.
     */
    public final ObservableInt stateBackgroundColor = new ObservableInt(Color.parseColor("#e7e7e7"));
    public final ObservableInt stateTextColor = new ObservableInt(Color.parseColor("#333333"));

    /**
     * The three commands differ only in the report id they pass: "1", "3" or "-1". Game id, title,
     * round index and the list of game ids are the same for each.
     */
    public final com.mvvm.binding.command.Command openPkImageFirst = new com.mvvm.binding.command.Command<>(() -> {
        MatchPKImageActivity_.intentBuilder(activityRef.get())
                .setReportId("1")
                .setGameId(String.valueOf(game.getGame_id()))
                .setTitle(title)
                .setIndex(game.getGame())
                .setListIds(game.getGame_idArr())
                .start();
    });


    public final com.mvvm.binding.command.Command openPkImageThird = new com.mvvm.binding.command.Command<>(() -> {
        MatchPKImageActivity_.intentBuilder(activityRef.get())
                .setReportId("3")
                .setGameId(String.valueOf(game.getGame_id()))
                .setTitle(title)
                .setIndex(game.getGame())
                .setListIds(game.getGame_idArr())
                .start();
    });

    public final com.mvvm.binding.command.Command openPkImageAll = new com.mvvm.binding.command.Command<>(() -> {
        MatchPKImageActivity_.intentBuilder(activityRef.get())
                .setReportId("-1")
                .setGameId(String.valueOf(game.getGame_id()))
                .setTitle(title)
                .setIndex(game.getGame())
                .setListIds(game.getGame_idArr())
                .start();
    });

    public final ObservableArrayList<BaseViewModel> explains = new ObservableArrayList<>();
    /**
     * Every explanation row uses the same layout, whatever its position or item.
     */
    public final me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> explainItemView = new me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(me.tatarka.bindingcollectionadapter.ItemView itemBinding, int position, BaseViewModel item) {
            itemBinding.set(30, R.layout.item_match_info);
        }
    };

    public GameViewModel(Activity activity, android.support.v4.app.FragmentManager fragment, MatchResult.ScheduleEntity.GameEntity game, boolean last) {
        super(activity, fragment);
        // A null entry returns early, so isLast and every bound field keep their defaults.
        if (game == null) return;
        this.game = game;
        isLast.set(last);
        bindData();
    }

    private void bindData() {
        title = game.getBlue() + " vs " + game.getRed();
        state.set(game.getState());
        // The game time is a numeric timestamp string; a non-numeric value makes Long.parseLong
        // throw NumberFormatException here.
        time.set(TimeUtils.formatTimestamp(Long.parseLong(game.getTime()), "HH:mm"));
        // Called for its colour side effects as well as the label.
        stateText.set(stateText(game.getState()));
        gameName.set("R" + game.getGame());
        winnerName.set(winnerName(game.getRed(), game.getBlue(), game.getWinner()));
        // A flag counts as available only when its field is exactly 1; any other value shows the
        // alternate icon on the next lines.
        hasReport.set(game.getState_zb() == 1);
        hasVideo.set(game.getState_sj() == 1);
        hasHighlight.set(game.getState_sp() == 1);
        reportIcon.set(Uri.parse(hasReport.get() ? "res:///2131165325" : "res:///2131165323"));
        videoIcon.set(Uri.parse(hasVideo.get() ? "res:///2131165321" : "res:///2131165322"));
        highlightIcon.set(Uri.parse(hasHighlight.get() ? "res:///2131165326" : "res:///2131165324"));
        winnerLogo.set(Uri.parse(game.getWinnerlogo()));
        if (game.getExplain() == null) return;
        // Observable.from with no scheduler emits synchronously, so all explanation items exist
        // before the constructor returns. Each one is given style 2.
        Observable.from(game.getExplain()).subscribe(explain -> {
            explains.add(new ExplainViewModel(activityRef.get(), fragmentRef.get(), explain, 2));
        });
    }


    /**
     * Maps the numeric state to a label and sets both state colours. For example, 1 gives an
     * orange "#ff9300" background, white text and the in-progress label; 0 is not started, 2 is
     * finished, and any other value falls to the unknown label with grey colours.
     */
    private String stateText(int state) {
        switch (state) {
            case 0:
                stateBackgroundColor.set(Color.parseColor("#e8d7cf"));
                stateTextColor.set(Color.parseColor("#333333"));
                return "未开始";
            case 1:
                stateBackgroundColor.set(Color.parseColor("#ff9300"));
                stateTextColor.set(Color.parseColor("#ffffff"));
                return "进行中";
            case 2:
                stateBackgroundColor.set(Color.parseColor("#e7e7e7"));
                stateTextColor.set(Color.parseColor("#333333"));
                return "已结束";
            default:
                stateBackgroundColor.set(Color.parseColor("#e7e7e7"));
                stateTextColor.set(Color.parseColor("#333333"));
                return "未知";
        }
    }

    /**
     * Picks the team name named by winner: "red" returns red, "blue" returns blue, and anything
     * else gives the undecided label. A null winner makes the string switch throw
     * NullPointerException.
     */
    private String winnerName(String red, String blue, String winner) {
        switch (winner) {
            case "red":
                return red;
            case "blue":
                return blue;
            default:
                return "未定";
        }

    }
}
