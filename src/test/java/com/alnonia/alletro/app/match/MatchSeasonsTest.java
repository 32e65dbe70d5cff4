package com.alnonia.alletro.app.match;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openIndex;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tab;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.index.IndexActivity;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.alnonia.alletro.newpentaq.view.match.MatchInfoActivity;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Matches by season from the dashboard tab, opening a tournament; and a match hub's columns.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchSeasonsTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void seasonCardsOpenTheTournament() throws Exception {
        IndexActivity index = openIndex();
        index.findViewById(R.id.indexTabMatch).performClick();
        assertTrue(waitUntil(() -> tab(index, 1) != null && tab(index, 1).getView() != null));
        tab(index, 1).getView().findViewById(R.id.matchIndexMatch).performClick();
        MatchListActivity list = follow(index);
        RecyclerView cards = find(list.getWindow().getDecorView(), v -> v.getClass() == RecyclerView.class);

        assertTrue(waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2));
        View card = ScreenDriver.item(cards, 0);
        assertTrue(MatchScheduleTest.shows(card, "春季赛"));
        ScreenDriver.clickFirst(card);

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(MatchInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("matchId"));
    }

    @Test
    public void hubShowsInfoReportsScheduleKnockoutAndTeams() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MatchDetailActivity_.class).putExtra("MATCHID", 7);
        MatchDetailActivity hub = Robolectric.buildActivity(MatchDetailActivity_.class, intent).setup().get();
        ListView columns = hub.findViewById(R.id.lv_match_detail);

        assertTrue(waitUntil(() -> columns.getHeaderViewsCount() == 6));
        assertTrue(hasText(columns.getAdapter().getView(0, null, columns), "十六支战队争夺春季赛冠军"));
        assertTrue(hasText(columns.getAdapter().getView(1, null, columns), "红狐力克绿麋"));
        columns.getAdapter().getView(1, null, columns).findViewById(R.id.rl_match_detail_show_more).performClick();
        Intent reports = shadowOf(hub).getNextStartedActivity();
        assertEquals(MatchReportActivity_.class.getName(), reports.getComponent().getClassName());
        assertEquals(1, reports.getIntExtra("TYPE", 0));
    }

    @Test
    public void hubWithoutPicturesOrKnockoutDataShowsItsInfo() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MatchDetailActivity_.class).putExtra("MATCHID", 8);
        MatchDetailActivity hub = Robolectric.buildActivity(MatchDetailActivity_.class, intent).setup().get();
        ListView columns = hub.findViewById(R.id.lv_match_detail);

        assertTrue(waitUntil(() -> columns.getHeaderViewsCount() == 2));
        assertTrue(hasText(columns.getAdapter().getView(0, null, columns), "八支战队角逐秋季邀请赛"));
        assertTrue(hasText(columns.getAdapter().getView(1, null, columns), "淘汰赛"));
    }

    /** The first view of the tree that matches. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the bindings of a freshly made row, which would otherwise wait for the next frame. */
    static View bound(View view) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding != null) {
            binding.executePendingBindings();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bound(((ViewGroup) view).getChildAt(i));
            }
        }
        return view;
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) view, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                if (hasText(bound(holder.itemView), text)) {
                    return true;
                }
            }
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (hasText(bound(list.getAdapter().getView(i, null, list)), text)) {
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
