package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tab;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnonia.alletro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start command: runs the manifest's application and launcher with the stand-in server up,
 * follows the splash screen to the main screen and writes a PNG of each screen it shows to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void theStartReachesTheMainScreen() throws Exception {
        ScreenDriver.startServer();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        assertNotNull("the manifest names no launcher", launcher);

        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        // The 2 s wait starts once the boot image answer is in; the splash keeps that answer.
        assertTrue(waitUntil(() -> PreferenceManager.getDefaultSharedPreferences(splash).contains("splashData")));
        ScreenDriver.advance(Duration.ofMillis(500));
        screenshot(splash, "01-splash");

        ScreenDriver.advance(Duration.ofSeconds(3));
        IndexActivity index = ScreenDriver.follow(splash);
        assertNotNull("the splash opened no main screen", index);
        assertTrue(splash.isFinishing());

        waitUntil(() -> {
            RecyclerView list = index.findViewById(R.id.indexRecommendRecyclerView);
            return list != null && list.getAdapter().getItemCount() > 1;
        });
        screenshot(index, "02-index-home");

        int[] tabs = {R.id.indexTabMatch, R.id.indexTabCommunity};
        String[] names = {"03-index-match", "04-index-community"};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i + 1;
            index.findViewById(tabs[i]).performClick();
            waitUntil(() -> tab(index, position) != null && tab(index, position).getView() != null);
            ScreenDriver.advance(Duration.ofSeconds(2));
            screenshot(index, names[i]);
        }

        // Nobody is logged in, so "mine" shows the login screen.
        index.findViewById(R.id.indexTabMine).performClick();
        waitUntil(() -> tab(index, 3) != null);
        Activity login = ScreenDriver.follow(index);
        assertNotNull("the mine tab asked for no login", login);
        screenshot(login, "05-login");
    }

    private static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
