package com.alnonia.alletro.app.match.club;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.viewmodel.matchclub.ClubDetailViewModel;

/**
 * A club's home page: header, line-up, hotspot, history and atlas tabs of ClubDetailViewModel.
 * clubId comes from the "CLUB_ID" extra.
 */
public class ClubDetailActivity extends BaseActivity {

    String clubId;

    private ClubDetailViewModel viewModel;

    @Override
    public void onLoad() {
        super.onLoad();
        viewModel = new ClubDetailViewModel(this, getSupportFragmentManager(), clubId);
        getBinding().setVariable(30, viewModel);
    }

    @Override
    public String getPageName() {
        return "ClubDetailActivity";
    }
}
