package com.alnonia.alletro.newpentaq.view.index;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.membercenter.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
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
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        return controller.get();
    }

    /**
     * Starts the activity the given one asked for, as Android would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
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
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void clickItem(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        if (!clickFirst(list.findViewHolderForAdapterPosition(position).itemView)) {
            throw new AssertionError("nothing to click in item " + position);
        }
    }

    public static boolean clickFirst(View view) {
        List<View> clickable = clickables(view);
        return !clickable.isEmpty() && clickable.get(0).performClick();
    }

    /**
     * The views with a click listener, in layout order, outside view pagers.
     */
    public static List<View> clickables(View root) {
        List<View> views = new ArrayList<>();
        find(root, views, null);
        return views;
    }

    /**
     * The first view of a type, in layout order.
     */
    public static <T extends View> T first(View root, Class<T> type) {
        List<View> views = new ArrayList<>();
        find(root, views, type);
        return views.isEmpty() ? null : type.cast(views.get(0));
    }

    private static void find(View view, List<View> views, Class<?> type) {
        if (type == null ? view.hasOnClickListeners() : type.isInstance(view)) {
            views.add(view);
        }
        if (view instanceof ViewGroup && !(type == null && view instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), views, type);
            }
        }
    }
}
