/*
 * Lets the user pick schedule ids and returns them to the caller. onLoad binds a
 * ScheduleSelectViewModel created with the multiSelect flag. registerEvents adds a confirm action
 * to titleBar that packs the view model's selection into a result intent and closes the screen.
 */
package com.alnonia.alletro.app.match;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.MatchScheduleSelectBinding;
import com.alnonia.alletro.ui.StringUtils;
import com.alnonia.alletro.viewmodel.match.select.ScheduleSelectViewModel;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.widget.TitleBar;

public class MatchScheduleSelectActivity extends BaseActivity {

    MyTitleBar titleBar;

    boolean multiSelect;


    private ScheduleSelectViewModel presenter;

    private MatchScheduleSelectBinding binding23;

    @Override
    public void registerEvents() {
        super.registerEvents();
        super.showTitle("赛程选择");
        hideToolbar();
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.navi_filter_confirm_btn) {
            @Override
            public void performAction(View view) {
                // Before onLoad has created the view model, confirm does nothing. After that, the
                // result carries "ids" as the joined selectedIds and "matchID" as currentMatchId;
                // MatchScheduleActivity reads "ids".
                if (presenter != null) {
                    Intent intent = new Intent();
                    intent.putExtra("ids", StringUtils.join(presenter.selectedIds));
                    intent.putExtra("matchID", presenter.currentMatchId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * The view model is created here rather than in registerEvents, so confirm depends on onLoad
     * having run.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        binding23 = (MatchScheduleSelectBinding) getBinding();
        presenter = new ScheduleSelectViewModel(this, getSupportFragmentManager(), multiSelect);
        binding23.setViewModel(presenter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_match_schedule_selected, menu);
        return true;
    }

    @Override
    public String getPageName() {
        return "MatchScheduleSelectActivity";
    }


}
