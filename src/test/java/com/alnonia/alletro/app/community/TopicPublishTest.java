package com.alnonia.alletro.app.community;

import static com.alnonia.alletro.app.community.CommunityScreens.find;
import static com.alnonia.alletro.app.community.CommunityScreens.findText;
import static com.alnonia.alletro.app.community.CommunityScreens.openGroup;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alletro.library.util.ClickUtil;
import com.alnonia.alletro.R;
import com.alnonia.alletro.binding.ItemTopicEditBinding;
import com.alnonia.alletro.binding.TopicEditBinding;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.melnykov.fab.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * A member writes a topic in a group, with a picture from the album, from the group's page.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPublishTest {

    /** The device's picture gallery: one photo. */
    public static class Gallery extends ContentProvider {
        static File photo;

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{photo.getAbsolutePath()});
            return cursor;
        }

        @Override public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        ScreenDriver.startServer();
        CommunityScreens.login("13800000001", "demo1234", "10001", "Demo");
        // Each test's clock starts again; the last tap of an earlier test is forgotten.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        Gallery.photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", Gallery.photo);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static TopicEditActivity openEditor(GroupDetailActivity detail) throws Exception {
        find(detail.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        TopicEditActivity edit = follow(detail);
        assertNotNull(edit);
        return edit;
    }

    @Test
    public void aTopicWithTextAndAPictureShowsInTheGroupsTopicList() throws Exception {
        GroupDetailActivity detail = openGroup("中单研究所");
        TopicEditActivity edit = openEditor(detail);
        TopicEditBinding binding = (TopicEditBinding) edit.getBinding();
        binding.editView.setText("中单出装讨论");
        assertTrue(waitUntil(() -> binding.recyclerView.findViewHolderForAdapterPosition(0) != null));
        find(binding.recyclerView, EditText.class).setText("先出法穿棒。");

        binding.simpleDraweeView.performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog album = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(waitUntil(() -> find(album.getWindow().getDecorView(), CheckBox.class) != null));
        find(album.getWindow().getDecorView(), CheckBox.class).performClick();
        album.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitUntil(() -> binding.recyclerView.getAdapter().getItemCount() == 3));

        ScreenDriver.advance(Duration.ofSeconds(1));
        edit.findViewById(R.id.publish_topic).performClick();

        assertTrue(waitUntil(edit::isFinishing));
        GroupDetailActivity reloaded = openGroup("中单研究所");
        assertTrue(waitUntil(() -> findText(reloaded, "中单出装讨论") != null));
        assertNotNull(findText(reloaded, "先出法穿棒。"));
        assertNotNull(findText(reloaded, "1张图片"));
    }

    @Test
    public void aTopicWithoutATitleIsNotPublished() throws Exception {
        GroupDetailActivity detail = openGroup("中单研究所");
        TopicEditActivity edit = openEditor(detail);
        TopicEditBinding binding = (TopicEditBinding) edit.getBinding();
        assertTrue(waitUntil(() -> binding.recyclerView.findViewHolderForAdapterPosition(0) != null));
        find(binding.recyclerView, EditText.class).setText("没有标题的话题");

        ScreenDriver.advance(Duration.ofSeconds(1));
        edit.findViewById(R.id.publish_topic).performClick();

        assertTrue(waitUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "标题不能为空!") != null));
        assertFalse(edit.isFinishing());
        GroupDetailActivity reloaded = openGroup("中单研究所");
        assertTrue(waitUntil(() -> findText(reloaded, "新版本中单该选谁？") != null));
        assertTrue(findText(reloaded, "没有标题的话题") == null);
    }
}
