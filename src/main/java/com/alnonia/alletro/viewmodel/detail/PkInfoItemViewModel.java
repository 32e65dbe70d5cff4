/*
 * One row of the PK schedule list, either a date header built from info or a game row built from
 * game. The list picks the layout from hasHeader, and a tap opens the image screen for this match
 * and game.
 */
package com.alnonia.alletro.viewmodel.detail;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.app.match.MatchPKImageActivity_;
import com.alnonia.alletro.model.response.pkinfo.PKInfo;
import com.alnonia.alletro.ui.TimeUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

/**
 * pk内容列表item
 */

public class PkInfoItemViewModel extends BaseViewModel {

    public final ObservableBoolean hasHeader = new ObservableBoolean();
    public final ObservableField<String> dateText = new ObservableField<>();
    public final ObservableField<String> statusText = new ObservableField<>();
    public final ObservableField<String> timeText = new ObservableField<>();
    public final ObservableField<String> comment = new ObservableField<>();
    public final ObservableBoolean redWon = new ObservableBoolean();
    public final ObservableField<Uri> blueCorps = new ObservableField<>();
    public final ObservableField<Uri> redCorps = new ObservableField<>();
    private PKInfo info;
    private PKInfo.Game game;
    private String matchId;

    /**
     * Reads the game passed to the constructor; the list passes one only for game rows and null
     * for header rows.
     */
    public final Command openImageCommand = new Command<>(() -> MatchPKImageActivity_.intentBuilder(activityRef.get()).setReportId(matchId).setGameId(game.getGameId()).start());

    public PkInfoItemViewModel(Activity activity, PKInfo info, PKInfo.Game game, String matchId) {
        super(activity);
        this.info = info;
        this.game = game;
        this.matchId = matchId;
        // info takes priority: if both are given, only the header text is filled, and if both are
        // null every field stays empty.
        hasHeader.set(info != null);
        if (info != null) {
            dateText.set("在" + info.getTimeYMD() + " " + info.getWeek());
        } else if (game != null) {
            // State 0 gives "未开始", 1 gives "进行中" and any other value gives "已结束".
            this.statusText.set(game.getState() == 0 ? "未开始" : game.getState() == 1 ? "进行中" : "已结束");
            // The time string must parse as a long, and it is shown as "HH:mm", for example
            // "19:30".
            this.timeText.set(TimeUtils.formatTimestamp(Long.parseLong(game.getTime()), "HH:mm"));
            this.comment.set(game.getComment());
            this.blueCorps.set(Uri.parse(game.getBlueCorps()));
            this.redCorps.set(Uri.parse(game.getRedCorps()));
            // Only the exact string "red" marks red as the winner; any other value leaves redWon
            // false.
            this.redWon.set(game.getWinner().equals("red"));
        }
    }
}
