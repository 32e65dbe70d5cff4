/*
 * Binds the member list, the action bar title and the action bar container of an
 * ActivityTeamMember by id from the source, casting each to its field's type. reset sets all three
 * back to null. ActivityTeamMember's list and action bar code reads these fields, so they must be
 * bound first.
 */
package com.alnonia.alletro.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

public class ActivityTeamMember$$ViewInjector implements Injector<ActivityTeamMember> {
    @Override
    public void inject(Finder finder, final ActivityTeamMember target, Object source) {
        View view;
        // A missing id makes findRequiredView fail, naming the quoted field in the error.
        view = finder.findRequiredView(source, R.id.rv_team_member_content, "field 'rvTeamMemberContent'");
        target.rvTeamMemberContent = finder.castView(view, R.id.rv_team_member_content, "field 'rvTeamMemberContent'");
        view = finder.findRequiredView(source, R.id.tv_custom_actionbar_title, "field 'tvCustomActionbarTitle'");
        target.tvCustomActionbarTitle = finder.castView(view, R.id.tv_custom_actionbar_title, "field 'tvCustomActionbarTitle'");
        view = finder.findRequiredView(source, R.id.rl_custom_actionbar_container, "field 'rlCustomActionbarContainer'");
        target.rlCustomActionbarContainer = finder.castView(view, R.id.rl_custom_actionbar_container, "field 'rlCustomActionbarContainer'");
    }

    @Override
    public void reset(ActivityTeamMember target) {
        // After reset the activity no longer holds any of the three views.
        target.rvTeamMemberContent = null;
        target.tvCustomActionbarTitle = null;
        target.rlCustomActionbarContainer = null;
    }
}
