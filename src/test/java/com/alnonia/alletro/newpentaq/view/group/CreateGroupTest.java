package com.alnonia.alletro.newpentaq.view.group;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.clickables;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.find;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.first;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.item;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.lastClickable;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.loginAs;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.nextForResult;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tap;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.community.GroupTagsActivity;
import com.alnonia.alletro.newpentaq.bean.group.PendingVerifyGroupDataBean;
import com.alnonia.alletro.newpentaq.view.group.adapter.PendingVerifyGroupListAdapter;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Creating a group from "My groups": logo, name, tags, description and join type, then under
 * review; fixing and resubmitting a refused one; the permission and count the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        loginAs("13800000001", "demo1234", "10001");
    }

    @Test
    public void aNewGroupWaitsForReviewAndUsesUpTheLastPlace() throws Exception {
        MyGroupListNewActivity groups = MyGroupsTest.openMyGroups();
        TextView underReview = groups.findViewById(R.id.myGroupsUnVerifyCount);
        AddGroupsActivity add = openAddGroups(groups);
        TextView count = add.findViewById(R.id.addGroupsManageGroupCount);
        assertTrue(waitUntil(() -> "4/5".contentEquals(count.getText())));
        assertNotNull(withText(add, "公开小组"));
        assertNotNull(withText(add, "私密小组"));
        add.findViewById(R.id.addGroupsPublic).performClick();
        CreateAndEditGroupActivity create = follow(add);

        pickLogo(create);
        ((EditText) create.findViewById(R.id.createGroupsName)).setText("新手村");
        addTag(create, "新手");
        create.findViewById(R.id.createGroupsDescLayout).performClick();
        ShadowActivity.IntentForResult edit = nextForResult(create);
        AddGroupEditActivity editor = Robolectric.buildActivity(AddGroupEditActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.addGroupEdit)).setText("带新人上分。");
        lastClickable(editor.findViewById(R.id.addGroupMyTitleBar)).performClick();
        shadowOf(create).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("带新人上分。", ((TextView) create.findViewById(R.id.createGroupsDescText)).getText().toString());
        create.findViewById(R.id.createGroupsJoinTypeLayout).performClick();
        for (View row : clickables(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            TextView label = first(row, TextView.class);
            if (label != null && "需要申请验证加入".contentEquals(label.getText())) {
                row.performClick();
            }
        }
        assertEquals("需要申请验证加入", ((TextView) create.findViewById(R.id.createGroupsJoinTypeText)).getText().toString());
        assertTrue(waitUntil(() -> {
            lastClickable(create.findViewById(R.id.createGroupTitleBar)).performClick();
            return create.isFinishing();
        }));
        JSONArray pending = JSON.parseArray(StandInServer.array("pending_groups"));
        JSONObject sent = pending.getJSONObject(pending.size() - 1);
        assertEquals(Arrays.asList("新手村", "新手", 1), Arrays.asList(sent.get("title"), sent.get("tags"), sent.get("join_type")));

        assertTrue(waitUntil(() -> "2".contentEquals(underReview.getText())));
        AddGroupsActivity again = openAddGroups(groups);
        TextView full = again.findViewById(R.id.addGroupsManageGroupCount);
        assertTrue(waitUntil(() -> "5/5".contentEquals(full.getText())));
        again.findViewById(R.id.addGroupsPrivate).performClick();
        assertTrue(waitUntil(() -> "GROUP_COUNT_LIMIT".equals(ShadowToast.getTextOfLatestToast())));
        Intent next = shadowOf(again).peekNextStartedActivity();
        assertTrue(next == null || !next.getComponent().getClassName().equals(CreateAndEditGroupActivity.class.getName()));
    }

    @Test
    public void aRefusedGroupIsFixedAndResubmitted() throws Exception {
        MyGroupListNewActivity groups = MyGroupsTest.openMyGroups();
        groups.findViewById(R.id.myGroupsUnVerifyLayout).performClick();
        PendingVerifyGroupListActivity pending = follow(groups);
        RecyclerView list = pending.findViewById(R.id.checkingGroupRecyclerView);
        item(list, 0).findViewById(R.id.pending_verify_item_status_result).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pending_verify_dialog_btn).performClick();
        ShadowActivity.IntentForResult fix = nextForResult(pending);
        CreateAndEditGroupActivity edit = Robolectric.buildActivity(CreateAndEditGroupActivity.class, fix.intent).setup().get();
        EditText name = edit.findViewById(R.id.createGroupsName);
        assertEquals("上单小组", name.getText().toString());

        name.setText("上单研究会");
        lastClickable(edit.findViewById(R.id.createGroupTitleBar)).performClick();

        assertTrue(waitUntil(edit::isFinishing));
        shadowOf(pending).receiveResult(fix.intent, shadowOf(edit).getResultCode(), null);
        PendingVerifyGroupListAdapter adapter = (PendingVerifyGroupListAdapter) list.getAdapter();
        assertTrue(waitUntil(() -> "上单研究会".equals(adapter.getData().get(0).getTitle())));
        PendingVerifyGroupDataBean resubmitted = adapter.getData().get(0);
        assertEquals(1, resubmitted.getCheck_status());
    }

    @Test
    public void aGroupWithoutALogoIsNotSent() throws Exception {
        AddGroupsActivity add = openAddGroups(MyGroupsTest.openMyGroups());
        add.findViewById(R.id.addGroupsPublic).performClick();
        CreateAndEditGroupActivity create = follow(add);
        ((EditText) create.findViewById(R.id.createGroupsName)).setText("新手村");

        lastClickable(create.findViewById(R.id.createGroupTitleBar)).performClick();

        assertEquals("请上传小组头像", ShadowToast.getTextOfLatestToast());
        TextView count = openAddGroups(MyGroupsTest.openMyGroups()).findViewById(R.id.addGroupsManageGroupCount);
        assertTrue(waitUntil(() -> "4/5".contentEquals(count.getText())));
    }

    /**
     * The tags screen, opened from the form: a tag typed into a new chip, then 完成.
     */
    private static void addTag(CreateAndEditGroupActivity create, String tag) throws ClassNotFoundException {
        create.findViewById(R.id.createGroupsTagRootLayout).performClick();
        GroupTagsActivity tags = follow(create);
        tap(tags, "添加标签");
        assertTrue(waitUntil(() -> find(tags, view -> view instanceof EditText) != null));
        EditText input = (EditText) find(tags, view -> view instanceof EditText);
        input.setText(tag);
        for (View confirm : clickables((View) input.getParent())) {
            if (confirm != input && confirm.isShown()) {
                confirm.performClick();
            }
        }
        assertTrue(waitUntil(() -> tags.findViewById(R.id.group_tags_complete) != null));
        tags.findViewById(R.id.group_tags_complete).performClick();
        assertTrue(waitUntil(() -> withText(create, tag) != null));
    }

    private static AddGroupsActivity openAddGroups(MyGroupListNewActivity groups) throws ClassNotFoundException {
        lastClickable(groups.findViewById(R.id.myGroupListTitleBar)).performClick();
        return follow(groups);
    }

    /**
     * Answers the gallery and the crop the way the device's apps do: a picture, cropped into the
     * file the screen names.
     */
    private static void pickLogo(CreateAndEditGroupActivity create) throws IOException {
        create.findViewById(R.id.createGroupsHeadImageLayout).performClick();
        ShadowActivity.IntentForResult gallery = nextForResult(create);
        File picture = new File(create.getCacheDir(), "logo.png");
        writePicture(picture);
        shadowOf(create).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = nextForResult(create);
        writePicture(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(create).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    private static void writePicture(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
