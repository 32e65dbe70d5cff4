package com.alnonia.alletro.app.community;

import static com.alnonia.alletro.app.community.CommunityScreens.chooseGroupAction;
import static com.alnonia.alletro.app.community.CommunityScreens.clickText;
import static com.alnonia.alletro.app.community.CommunityScreens.confirm;
import static com.alnonia.alletro.app.community.CommunityScreens.find;
import static com.alnonia.alletro.app.community.CommunityScreens.findText;
import static com.alnonia.alletro.app.community.CommunityScreens.openGroup;
import static com.alnonia.alletro.app.community.CommunityScreens.textOf;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.alnonia.alletro.viewmodel.group.GroupDetailViewModel2;
import com.alnonia.alletro.viewmodel.group.GroupEditViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;

/**
 * The master of a group runs it from the group's "manage" entry.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManageTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        CommunityScreens.login("13800000001", "demo1234", "10001", "Demo");
    }

    private static GroupManageActivity openManage() throws Exception {
        GroupDetailActivity detail = openGroup("中单研究所");
        chooseGroupAction(detail, "管理小组");
        GroupManageActivity manage = follow(detail);
        assertNotNull(manage);
        assertTrue(waitUntil(() -> findText(manage, "讨论中路对线与游走。") != null));
        return manage;
    }

    private static void clickMenu(android.app.Activity activity, int id) {
        assertTrue(waitUntil(() -> activity.findViewById(id) != null));
        activity.findViewById(id).performClick();
    }

    @Test
    public void approvingAnApplicationMakesTheApplicantAMember() throws Exception {
        GroupManageActivity manage = openManage();
        clickText(manage, "管理员申请");
        GroupApplyActivity applies = follow(manage);
        assertTrue(waitUntil(() -> findText(applies, "Sky") != null));
        View row = (View) findText(applies, "Sky").getParent();
        assertNotNull(findText(row, "申请加入小组"));

        RecyclerView waiting = (RecyclerView) row.getParent().getParent();
        clickText(findText(row, "同意"));

        assertTrue(waitUntil(() -> waiting.getAdapter().getItemCount() == 0));
        assertEquals("3名成员", textOf(openGroup("中单研究所"), "名成员"));
    }

    @Test
    public void settingAndRemovingAMasterAndRemovingAMemberAreKeptByTheServer() throws Exception {
        GroupManageActivity manage = openManage();
        clickText(manage, "成员管理");
        GroupMemberActivity members = follow(manage);
        assertTrue(waitUntil(() -> findText(members, "River") != null));
        assertEquals("1人", textOf(members, "人"));

        clickText(findText((View) findText(members, "River").getParent(), "设为管理"));
        confirm("确定");
        assertTrue(waitUntil(() -> findText(members, "解除管理") != null));
        assertEquals("2人", textOf(members, "人"));

        clickText(findText(members, "解除管理"));
        confirm("确定");
        assertTrue(waitUntil(() -> findText(members, "踢出小组") != null));
        clickText(findText(members, "踢出小组"));
        confirm("确定");
        assertTrue(waitUntil(() -> findText(members, "River") == null));

        assertEquals("1名成员", textOf(openGroup("中单研究所"), "名成员"));
    }

    @Test
    public void editedDescriptionAndTagsAreKeptByTheServer() throws Exception {
        GroupManageActivity manage = openManage();
        clickText(manage, "小组简介");
        GroupInfoActivity info = follow(manage);
        find(info.getWindow().getDecorView(), EditText.class).setText("只聊中路。");
        clickMenu(info, R.id.group_info_complete);
        assertTrue(waitUntil(() -> findText(manage, "只聊中路。") != null));

        clickText(manage, "中单");
        GroupTagsActivity tags = follow(manage);
        assertTrue(waitUntil(() -> findText(tags, "添加标签") != null));
        clickText(tags, "添加标签");
        assertTrue(waitUntil(() -> find(tags.getWindow().getDecorView(), EditText.class) != null));
        EditText input = find(tags.getWindow().getDecorView(), EditText.class);
        input.setText("对线");
        View chip = (View) input.getParent();
        for (int i = 0; i < ((android.view.ViewGroup) chip).getChildCount(); i++) {
            View child = ((android.view.ViewGroup) chip).getChildAt(i);
            if (child.isShown() && child != input && child.isClickable()) {
                child.performClick();
            }
        }
        clickMenu(tags, R.id.group_tags_complete);
        RecyclerView tagList = ((com.alnonia.alletro.binding.ActivityGroupManageBinding) manage.getBinding()).tagList;
        assertTrue(waitUntil(() -> tagList.getAdapter().getItemCount() == 2));

        GroupDetailActivity reloaded = openGroup("中单研究所");
        assertNotNull(findText(reloaded, "只聊中路。"));
        chooseGroupAction(reloaded, "管理小组");
        GroupManageActivity again = follow(reloaded);
        assertTrue(waitUntil(() -> findText(again, "对线") != null));
        assertNotNull(findText(again, "中单"));
        assertNull(findText(again, "讨论中路对线与游走。"));
    }

    /**
     * The gallery hands back a picture, the cropper writes it where the screen asks: the upload
     * becomes the group's logo.
     */
    @Test
    public void aNewLogoIsUploadedAndKeptByTheServer() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GroupManageActivity manage = openManage();
        clickText(manage, "小组头像");
        ShadowActivity screen = shadowOf(manage);
        Intent pick = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = screen.getNextStartedActivity();
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        screen.receiveResult(crop, Activity.RESULT_OK, null);

        String logo = "https://mobile.service.example/upload/picture-1.jpg";
        GroupEditViewModel edit = (GroupEditViewModel) ReflectionHelpers.getField(manage, "viewModel");
        assertTrue(waitUntil(() -> Uri.parse(logo).equals(edit.iconUri.get())));
        GroupDetailActivity reloaded = openGroup("中单研究所");
        GroupDetailViewModel2 group = ReflectionHelpers.getField(reloaded, "viewModel");
        assertEquals(Uri.parse(logo), group.logoUri.get());
        HttpsURLConnection picture = (HttpsURLConnection) new URL(logo).openConnection();
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), readAll(picture));
    }

    private static byte[] readAll(HttpsURLConnection connection) throws Exception {
        try (java.io.InputStream in = connection.getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
