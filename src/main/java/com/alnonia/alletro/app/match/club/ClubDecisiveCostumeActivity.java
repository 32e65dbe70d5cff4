package com.alnonia.alletro.app.match.club;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.model.response.match.club.MatchClubHistory;
import com.alnonia.alletro.viewmodel.matchclub.ClubCostumeListViewModel;

import java.util.ArrayList;

/**
 * The costumes of one figure group, titled by the group. title and figurePic come from the
 * "TITLE" and "FIGURE_PIC" extras.
 */
public class ClubDecisiveCostumeActivity extends BaseActivity {

    String title;
    ArrayList<MatchClubHistory.Data.FigurepicEntity.FigurePicEntity> figurePic;

    private ClubCostumeListViewModel viewModel;

    @Override
    public void onLoad() {
        super.onLoad();
        showTitle(title);
        viewModel = new ClubCostumeListViewModel(this, getSupportFragmentManager(), title, figurePic);
        getBinding().setVariable(30, viewModel);
    }

    @Override
    public String getPageName() {
        return "ClubDecisiveCostumeActivity";
    }
}
