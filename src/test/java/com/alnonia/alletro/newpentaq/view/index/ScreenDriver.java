package com.alnonia.alletro.newpentaq.view.index;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.membercenter.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Drives the app's screens under Robolectric against the stand-in server.
 */
public final class ScreenDriver {

    private ScreenDriver() {
    }

    /**
     * The server answers on other threads and the answers come back on the main looper: runs
     * the looper until the condition holds, for at most 15 s.
     */
    public static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    public static void startServer() {
        StandInServer.start();
        StandInServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Pictures go to the sandbox's external storage, not the working folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Waits until the screens have had what they asked the server for: the server has answered
     * every request, no call is still on its way (OkHttp names a thread after the call it runs),
     * and the main looper has run the answers.
     */
    public static void settle() {
        int[] quiet = {0};
        waitUntil(() -> (quiet[0] = StandInServer.idle() && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().startsWith("OkHttp http")) ? quiet[0] + 1 : 0) > 1);
    }

    /**
     * Leaves the screens a test opened, the newest first, as a user does: once they have settled
     * (with the frames held, as an endless animation would keep the main looper busy), each is
     * finished, paused, stopped and destroyed, so that its onDestroy lets go of what it registered
     * and no answer reaches it, or the next test, late. The test application runs this after each
     * test.
     */
    public static void closeScreens() {
        ShadowChoreographer.setPaused(true);
        settle();
        List<Activity> open = new ArrayList<>();
        for (Stage stage : Stage.values()) {
            if (stage != Stage.PRE_ON_CREATE && stage != Stage.DESTROYED) {
                open.addAll(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage));
            }
        }
        Collections.reverse(open);
        for (Activity activity : open) {
            activity.finish();
            ActivityController<?> controller = ReflectionHelpers.getField(Shadow.extract(activity), "controller");
            controller.close();
        }
    }

    /**
     * Logs a seeded user in on the server and keeps the session the way a login does.
     */
    public static void loginAs(String login, String password, String uid) {
        User user = new User();
        user.setUid(uid);
        user.setState("SUCCESS");
        user.setAccess_token(StandInServer.login(login, password));
        AccountManager.getInstance().saveUser(user);
    }

    public static IndexActivity openIndex() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /**
     * Starts the activity the given one asked for, as Android would.
     */
    public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : open(next);
    }

    /**
     * Starts the activity an intent names, as Android would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Fragment tab(FragmentActivity activity, int index) {
        return activity.getSupportFragmentManager().findFragmentByTag("index_tab_" + index);
    }

    /**
     * The texts of the TextViews on screen, after a layout pass.
     */
    public static List<String> shownTexts(View root) {
        layout(root);
        List<String> texts = new ArrayList<>();
        collect(root, view -> {
            if (view instanceof TextView && view.isShown()) {
                texts.add(((TextView) view).getText().toString());
            }
            return false;
        });
        return texts;
    }

    /** Whether the view shows these texts one after another. */
    public static boolean reads(View root, String... texts) {
        return java.util.Collections.indexOfSubList(shownTexts(root), java.util.Arrays.asList(texts)) >= 0;
    }

    static boolean showsText(Activity activity, String text) {
        return shownTexts(activity.getWindow().getDecorView()).contains(text);
    }

    /**
     * Clicks the view with the given id in a row of a list, or the row itself for id 0.
     */
    static void clickRow(RecyclerView list, int position, int id) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /**
     * The row of a list once it has data and a layout pass placed it, or null.
     */
    public static View item(RecyclerView list, int position) {
        waitUntil(() -> {
            layout(list.getRootView());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * A layout pass on a 480 x 2400 screen.
     */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
    }

    /**
     * The last view under the given one that reacts to a tap (a title bar's right-most action).
     */
    public static View lastClickable(View view) {
        View found = view.hasOnClickListeners() ? view : null;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View child = lastClickable(((android.view.ViewGroup) view).getChildAt(i));
                found = child != null ? child : found;
            }
        }
        return found;
    }

    /**
     * Waits for the activity to start another one for a result, and takes that request.
     */
    public static org.robolectric.shadows.ShadowActivity.IntentForResult nextForResult(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /**
     * Opens the community tab of a new main screen and waits for its view.
     */
    public static Fragment openCommunity() {
        IndexActivity index = openIndex();
        index.findViewById(com.alnonia.alletro.R.id.indexTabCommunity).performClick();
        waitUntil(() -> tab(index, 2) != null && tab(index, 2).getView() != null);
        return tab(index, 2);
    }

    /**
     * The first view on screen showing this text, or null.
     */
    public static View withText(Activity activity, String text) {
        return find(activity, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /**
     * Taps the text once it is shown: the click goes to the nearest view that listens for it.
     */
    public static void tap(Activity activity, String text) {
        java.util.function.Predicate<View> tappable = view -> view instanceof TextView
                && text.contentEquals(((TextView) view).getText()) && listener(view) != null;
        waitUntil(() -> find(activity, tappable) != null);
        listener(find(activity, tappable)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View listener(View view) {
        while (view != null && !view.hasOnClickListeners() && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /**
     * The first field on screen with this hint, or null.
     */
    public static EditText withHint(Activity activity, String hint) {
        return (EditText) find(activity, view -> view instanceof EditText && hint.contentEquals(((EditText) view).getHint()));
    }

    /**
     * The first view on screen that passes the test, or null.
     */
    public static View find(Activity activity, java.util.function.Predicate<View> test) {
        View root = activity.getWindow().getDecorView();
        layout(root);
        View[] found = {null};
        collect(root, view -> {
            if (found[0] == null && view.isShown() && test.test(view)) {
                found[0] = view;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Visits the view and its children until the visitor answers true.
     */
    private static boolean collect(View view, java.util.function.Predicate<View> visitor) {
        if (visitor.test(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (collect(((ViewGroup) view).getChildAt(i), visitor)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Taps the first view that listens for taps in a row of a list.
     */
    public static void clickItem(RecyclerView list, int position) {
        View row = item(list, position);
        if (row == null || !clickFirst(row)) {
            throw new AssertionError("nothing to tap in row " + position);
        }
    }

    public static boolean clickFirst(View view) {
        List<View> clickable = clickables(view);
        return !clickable.isEmpty() && clickable.get(0).performClick();
    }

    /**
     * The views that listen for taps, in layout order, outside view pagers.
     */
    public static List<View> clickables(View root) {
        List<View> views = new ArrayList<>();
        addClickables(root, views);
        return views;
    }

    private static void addClickables(View view, List<View> views) {
        if (view.hasOnClickListeners()) {
            views.add(view);
        }
        if (view instanceof ViewGroup && !(view instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addClickables(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /**
     * The first view of a type under the given one, in layout order, or null.
     */
    public static <T extends View> T first(View root, Class<T> type) {
        View[] found = {null};
        collect(root, view -> {
            found[0] = type.isInstance(view) ? view : null;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }
}
