/*
 * Drives a two-wheel schedule picker: one wheel lists years and the other lists the matches of the
 * chosen year, and the chosen match's schedule entries are shown as selectable rows. The
 * constructor starts one network load, and matchAllResponse flattens the result into three
 * parallel lists indexed [year][match]. The wheel commands move yearIndex and matchIndex through
 * those lists, and refreshItems rebuilds the rows. Each row reports toggles back through
 * itemSelectCommand, which keeps selectedIds in step, and currentMatchId always names the match
 * whose rows are on screen.
 */
package com.alnonia.alletro.viewmodel.match.select;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;

import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MatchScheduleSelect;
import com.alnonia.alletro.model.response.match.MatchScheduleSelectEntity;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.binding.wheel.WheelBindings.WheelScrollEvent;
import com.alnonia.alletro.widget.wheel.adapter.ListWheelAdapter;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import rx.Observable;
import rx.functions.Action1;

public class ScheduleSelectViewModel extends BaseViewModel {

    /**
     * Ids of checked entries; they can span several matches, since switching wheels does not clear
     * this list.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();
    public String currentMatchId = "";

    private ArrayList<MatchScheduleSelectEntity> currentSchedule = new ArrayList<>();
    private ArrayList<String> years = new ArrayList<>();
    /**
     * titlesByYear, matchIdsByYear and schedulesByMatch share the same indexes: entry [y][m] in
     * each describes the same match, so with two years where the first has three matches,
     * titlesByYear.get(0) has three titles and schedulesByMatch.get(0) has three schedules.
     */
    private ArrayList<ArrayList<String>> titlesByYear = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<String>> matchIdsByYear = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<MatchScheduleSelectEntity>>> schedulesByMatch =
            new ArrayList<ArrayList<ArrayList<MatchScheduleSelectEntity>>>();
    private int yearIndex = 0;
    private int matchIndex = 0;

    public ObservableField<Boolean> visible = new ObservableField<>();

    public final ObservableField<ListWheelAdapter> yearWheel = new ObservableField<>();
    public final ObservableField<ListWheelAdapter> matchWheel = new ObservableField<>();
    /**
     * A new year resets matchIndex to 0 and rebuilds the match wheel, so that the old index can't
     * point past a shorter match list in the new year.
     */
    public final Command<WheelScrollEvent> yearSelectCommand = new Command<>(wheelScrollEvent -> {
        yearIndex = wheelScrollEvent.position;
        matchIndex = 0;
        matchWheel.set(new ListWheelAdapter<>(activityRef.get(), titlesByYear.get(yearIndex)));
        currentSchedule = schedulesByMatch.get(yearIndex).get(matchIndex);
        currentMatchId = matchIdsByYear.get(yearIndex).get(matchIndex);
        refreshItems();
    });
    /**
     * Keeps yearIndex and picks the schedule and id from the same year's lists.
     */
    public final Command<WheelScrollEvent> matchSelectCommand = new Command<>(wheelScrollEvent -> {
        matchIndex = wheelScrollEvent.position;
        currentSchedule = schedulesByMatch.get(yearIndex).get(matchIndex);
        currentMatchId = matchIdsByYear.get(yearIndex).get(matchIndex);
        refreshItems();
    });

    /**
     * The row flips the entity's flag before calling this, so isSelected() is the new state: true
     * adds the id and false removes its first occurrence.
     */
    public final Command<MatchScheduleSelectEntity> itemSelectCommand = new Command<>(matchScheduleSelectEntity -> {
        if (matchScheduleSelectEntity.isSelected()) {
            selectedIds.add(matchScheduleSelectEntity.getId());
        } else {
            selectedIds.remove(matchScheduleSelectEntity.getId());
        }
    });

    public final ObservableArrayList<BaseViewModel> items = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemView, int position, BaseViewModel item) {
            itemView.set(30, R.layout.item_match_schedule_select);
        }
    };

    public ScheduleSelectViewModel(Activity activity, FragmentManager fragmentActy, boolean visible) {
        super(activity, fragmentActy);
        // Sends the load-finished event before the request is even made.
        Messenger.getDefault().send(loadDataFinishEvent);
        this.visible.set(visible);

        loadSchedules();
    }

    /**
     * Builds the schedule Call and enqueues it with an ApiSubscriber that is given this object;
     * the MAIN-thread subscriber matchAllResponse takes the MatchScheduleSelect result.
     */
    private void loadSchedules() {
        Observable.just(ApiClient.createDefaultService(MatchApi.class))
                .map(MatchApi::loadMatchSchedule)
                .subscribe((Action1<Call>) call -> call.enqueue(new ApiSubscriber(new EventBus(), this, true)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchAllResponse(MatchScheduleSelect response) {
        ArrayList<MatchScheduleSelect.DataEntity> dataEntities = response.getData();
        if (dataEntities != null) {
            years.clear();
            for (MatchScheduleSelect.DataEntity dataByYearEntity : dataEntities) {
                // Each year label is the year value followed by a suffix character.
                years.add(dataByYearEntity.getYear() + "年");

                ArrayList<String> nameList = new ArrayList<>();
                ArrayList<String> idList = new ArrayList<>();
                ArrayList<ArrayList<MatchScheduleSelectEntity>> scheduleList = new ArrayList<>();
                // Per year, the title, id and schedule of each match are appended in the same
                // order, keeping the three lists aligned.
                for (MatchScheduleSelect.DataEntity.MatchEntity matchEntity : dataByYearEntity.getMatch()) {
                    nameList.add(matchEntity.getTitle());
                    idList.add(matchEntity.getId());
                    scheduleList.add(matchEntity.getSchedule());
                }
                titlesByYear.add(nameList);
                matchIdsByYear.add(idList);
                schedulesByMatch.add(scheduleList);
            }
            // The year wheel is set even when later checks return early, so the years still show.
            yearWheel.set(new ListWheelAdapter<>(activityRef.get(), years));
            // With no year, or no match in the first year, there is no schedule to show.
            if (years.isEmpty() || titlesByYear.get(yearIndex).isEmpty()) {
                return;
            }

            // After a load the first match of the year at yearIndex is shown, just as if the
            // wheels had been scrolled there.
            matchWheel.set(new ListWheelAdapter<>(activityRef.get(), titlesByYear.get(yearIndex)));
            currentSchedule = schedulesByMatch.get(yearIndex).get(matchIndex);
            currentMatchId = matchIdsByYear.get(yearIndex).get(matchIndex);
            refreshItems();
        }
    }

    private void refreshItems() {
        // A match whose schedule is null leaves the current rows as they are instead of clearing
        // them.
        if (currentSchedule == null) {
            return;
        }
        items.clear();
        // Each entry gets a fresh row view model wired to itemSelectCommand, so row toggles update
        // selectedIds.
        Observable.from(currentSchedule).subscribe((Action1<MatchScheduleSelectEntity>) matchScheduleEntity -> {
            items.add(new ScheduleSelectItemViewModel(activityRef.get(),
                    fragmentRef.get(), matchScheduleEntity, itemSelectCommand));
        });
    }
}
