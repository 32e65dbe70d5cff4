package com.alnonia.alletro.app.community;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openIndex;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tab;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.newpentaq.view.index.IndexActivity;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.mvvm.binding.messenger.Messenger;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Walks the community screens the way a user does: from the main screen's community tab, by the
 * texts the screens show.
 */
final class CommunityScreens {

    private CommunityScreens() {
    }

    /**
     * Screens of earlier tests are never destroyed, so they would still answer the app's message
     * bus: they are forgotten first. Then the user logs in.
     */
    static void login(String login, String password, String uid, String name) {
        ReflectionHelpers.<java.util.List<?>>getField(Messenger.getDefault(), "registrations").clear();
        ScreenDriver.loginAs(login, password, uid);
        AccountManager.getInstance().getUser().setDisplay_name(name);
    }

    /**
     * Community tab, then "all groups", once the list has loaded.
     */
    static RecommendGroupsActivity openAllGroups() throws Exception {
        IndexActivity index = openIndex();
        index.findViewById(R.id.indexTabCommunity).performClick();
        waitUntil(() -> tab(index, 2) != null && tab(index, 2).getView() != null);
        tab(index, 2).getView().findViewById(R.id.fragmentCommunityRecommend).performClick();
        RecommendGroupsActivity groups = follow(index);
        assertNotNull(groups);
        assertTrue(waitUntil(() -> findText(groups, "新手村") != null));
        return groups;
    }

    static GroupDetailActivity openGroup(String title) throws Exception {
        RecommendGroupsActivity groups = openAllGroups();
        clickText(groups, title);
        GroupDetailActivity detail = follow(groups);
        // The group is shown and whether the user is in it is known.
        assertTrue(waitUntil(() -> textOf(detail, "名成员") != null
                && ReflectionHelpers.getField(ReflectionHelpers.getField(detail, "viewModel"), "joinedInfo") != null));
        return detail;
    }

    /**
     * The group's "more" menu, then one of its entries; the entries scroll sideways.
     */
    static void chooseGroupAction(GroupDetailActivity detail, String entry) {
        detail.findViewById(R.id.group_detail_action).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView entries = find(dialog, RecyclerView.class);
        for (int i = 0; i < entries.getAdapter().getItemCount() && findText(entries, entry) == null; i++) {
            entries.scrollToPosition(i);
            waitUntil(() -> true);
        }
        clickText(findText(entries, entry));
    }

    /**
     * Confirms the latest dialog by its button text.
     */
    static void confirm(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(findText(dialog.getWindow().getDecorView(), button));
    }

    static void clickText(Activity activity, String text) {
        clickText(findText(activity, text));
    }

    /**
     * Clicks the view or the nearest ancestor that takes clicks.
     */
    static void clickText(View view) {
        assertNotNull(view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitUntil(() -> true);
    }

    static View findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    static View findText(View view, String text) {
        return search(view, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    /**
     * The first shown text that contains part.
     */
    static String textOf(Activity activity, String part) {
        View v = search(activity.getWindow().getDecorView(),
                t -> t instanceof TextView && t.isShown() && ((TextView) t).getText().toString().contains(part));
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /**
     * The first shown view of the type.
     */
    static <T extends View> T find(View root, Class<T> type) {
        return type.cast(search(root, v -> type.isInstance(v) && v.isShown()));
    }

    private static View search(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
