/*
 * Binds the fifteen widget fields of the finals schedule holder to views found in a source, and
 * later clears them. inject resolves every id through the Finder and casts each view to its field
 * type, passing the field name so that a failed lookup or cast names the broken binding. The group
 * content uses the custom LinearLayoutToListView type, so the view behind that id has to be an
 * instance of it. reset nulls exactly the fields inject assigned. The holder's constructor relies
 * on inject having run before it collects the seven eliminate layouts into its list.
 */
package com.alnonia.alletro.model.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

public class AdapterRecyclerMatchInfoContent$ViewHolderScheduleFinals$$ViewInjector implements Injector<AdapterRecyclerMatchInfoContent$ViewHolderScheduleFinals>
{
    /**
     * Fields are assigned in the order they are declared in the holder. That order differs from
     * the one the holder uses when it puts the eliminate layouts in its list; the two are
     * independent, because each field is set by its own id.
     */
    @Override
    public void inject(Finder finder, AdapterRecyclerMatchInfoContent$ViewHolderScheduleFinals target, Object source)
    {
        // The header text and its "more" container come first. Both are required, so an item
        // layout without them cannot be bound by this injector.
        target.tvMatchInfoSchedule = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_match_info_schedule, "field 'tvMatchInfoSchedule'"), R.id.tv_match_info_schedule, "field 'tvMatchInfoSchedule'");
        target.rlMatchInfoScheduleMore = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_match_info_schedule_more, "field 'rlMatchInfoScheduleMore'"), R.id.rl_match_info_schedule_more, "field 'rlMatchInfoScheduleMore'");
        target.tvMatchInfoScheduleFinalsGroup = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_match_info_schedule_finals_group, "field 'tvMatchInfoScheduleFinalsGroup'"), R.id.tv_match_info_schedule_finals_group, "field 'tvMatchInfoScheduleFinalsGroup'");
        target.rlMatchInfoScheduleFinalsGroupMore = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_match_info_schedule_finals_group_more, "field 'rlMatchInfoScheduleFinalsGroupMore'"), R.id.rl_match_info_schedule_finals_group_more, "field 'rlMatchInfoScheduleFinalsGroupMore'");
        // The cast here targets LinearLayoutToListView rather than a plain LinearLayout, so a
        // layout that declares this id with a standard LinearLayout fails the cast check.
        target.llMatchInfoScheduleFinalsGroupContent = (LinearLayoutToListView)finder.castView((View)finder.findRequiredView(source, R.id.ll_match_info_schedule_finals_group_content, "field 'llMatchInfoScheduleFinalsGroupContent'"), R.id.ll_match_info_schedule_finals_group_content, "field 'llMatchInfoScheduleFinalsGroupContent'");
        target.tvMatchInfoScheduleFinalsEliminate = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_match_info_schedule_finals_eliminate, "field 'tvMatchInfoScheduleFinalsEliminate'"), R.id.tv_match_info_schedule_finals_eliminate, "field 'tvMatchInfoScheduleFinalsEliminate'");
        // The seven eliminate layouts follow, all cast to LinearLayout. The four with 8_4 ids are
        // interleaved with the two 4_2 ids, and the 2_1 id comes last.
        target.llMatchInfoScheduleFinalsEliminate841 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_match_info_schedule_finals_eliminate_8_4_1, "field 'llMatchInfoScheduleFinalsEliminate841'"), R.id.ll_match_info_schedule_finals_eliminate_8_4_1, "field 'llMatchInfoScheduleFinalsEliminate841'");
        target.llMatchInfoScheduleFinalsEliminate842 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_match_info_schedule_finals_eliminate_8_4_2, "field 'llMatchInfoScheduleFinalsEliminate842'"), R.id.ll_match_info_schedule_finals_eliminate_8_4_2, "field 'llMatchInfoScheduleFinalsEliminate842'");
        target.llMatchInfoScheduleFinalsEliminate421 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_match_info_schedule_finals_eliminate_4_2_1, "field 'llMatchInfoScheduleFinalsEliminate421'"), R.id.ll_match_info_schedule_finals_eliminate_4_2_1, "field 'llMatchInfoScheduleFinalsEliminate421'");
        target.llMatchInfoScheduleFinalsEliminate843 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_match_info_schedule_finals_eliminate_8_4_3, "field 'llMatchInfoScheduleFinalsEliminate843'"), R.id.ll_match_info_schedule_finals_eliminate_8_4_3, "field 'llMatchInfoScheduleFinalsEliminate843'");
        target.llMatchInfoScheduleFinalsEliminate844 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_match_info_schedule_finals_eliminate_8_4_4, "field 'llMatchInfoScheduleFinalsEliminate844'"), R.id.ll_match_info_schedule_finals_eliminate_8_4_4, "field 'llMatchInfoScheduleFinalsEliminate844'");
        target.llMatchInfoScheduleFinalsEliminate422 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_match_info_schedule_finals_eliminate_4_2_2, "field 'llMatchInfoScheduleFinalsEliminate422'"), R.id.ll_match_info_schedule_finals_eliminate_4_2_2, "field 'llMatchInfoScheduleFinalsEliminate422'");
        target.llMatchInfoScheduleFinalsEliminate21 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_match_info_schedule_finals_eliminate_2_1, "field 'llMatchInfoScheduleFinalsEliminate21'"), R.id.ll_match_info_schedule_finals_eliminate_2_1, "field 'llMatchInfoScheduleFinalsEliminate21'");
        target.rlMatchInfoScheduleFinalsEliminateMore = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_match_info_schedule_finals_eliminate_more, "field 'rlMatchInfoScheduleFinalsEliminateMore'"), R.id.rl_match_info_schedule_finals_eliminate_more, "field 'rlMatchInfoScheduleFinalsEliminateMore'");
        // The last binding is the time picture, a SimpleDraweeView. If it is absent, inject stops
        // here after every earlier field has already been set.
        target.ivMatchInfoScheduleFinalsTimePic = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.iv_match_info_schedule_finals_time_pic, "field 'ivMatchInfoScheduleFinalsTimePic'"), R.id.iv_match_info_schedule_finals_time_pic, "field 'ivMatchInfoScheduleFinalsTimePic'");
    }

    /**
     * Sets each of the fifteen fields back to null in the same order as inject; any lists the
     * holder built from them are not touched by this method.
     */
    @Override
    public void reset(AdapterRecyclerMatchInfoContent$ViewHolderScheduleFinals target)
    {
        target.tvMatchInfoSchedule = null;
        target.rlMatchInfoScheduleMore = null;
        target.tvMatchInfoScheduleFinalsGroup = null;
        target.rlMatchInfoScheduleFinalsGroupMore = null;
        target.llMatchInfoScheduleFinalsGroupContent = null;
        target.tvMatchInfoScheduleFinalsEliminate = null;
        target.llMatchInfoScheduleFinalsEliminate841 = null;
        target.llMatchInfoScheduleFinalsEliminate842 = null;
        target.llMatchInfoScheduleFinalsEliminate421 = null;
        target.llMatchInfoScheduleFinalsEliminate843 = null;
        target.llMatchInfoScheduleFinalsEliminate844 = null;
        target.llMatchInfoScheduleFinalsEliminate422 = null;
        target.llMatchInfoScheduleFinalsEliminate21 = null;
        target.rlMatchInfoScheduleFinalsEliminateMore = null;
        target.ivMatchInfoScheduleFinalsTimePic = null;
    }
}
