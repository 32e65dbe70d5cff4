package com.alnonia.alletro.newpentaq.view.complaint;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.item;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.loginAs;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.nextForResult;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.complaint.adapter.ComplaintIndexListAdapter;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;

/**
 * Making a complaint: on a picture of the library or an uploaded one, written anonymously or
 * not, then shown as a card and shared.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeComplaintTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        loginAs("13800000001", "demo1234", "10001");
    }

    @Test
    public void aComplaintOnALibraryPictureIsShownAsACardAndShared() throws Exception {
        ComplaintIndexActivity index = ComplaintBrowseTest.openComplaints();
        index.findViewById(R.id.complaintIndexCreate).performClick();
        ComplaintCreateActivity create = follow(index);
        RecyclerView library = create.findViewById(R.id.createComplaintViewPager).findViewById(R.id.newComplaintRecyclerView);
        View picture = item(library, 0);
        // Three named tabs, and no page asks the logged-in user to log in.
        List<String> shown = ScreenDriver.shownTexts(create.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("最新", "最热", "我的")));
        assertFalse(shown.contains("登录"));
        picture.performClick();
        MakeComplaintActivity make = follow(create);

        ShareComplaintActivity card = write(make, "全程不开团。", false);

        TextView content = card.findViewById(R.id.shareComplaintContent);
        TextView author = card.findViewById(R.id.shareComplaintAuthor);
        assertTrue(waitUntil(() -> "全程不开团。".contentEquals(content.getText())));
        assertEquals("Demo", author.getText().toString());
        View root = card.findViewById(R.id.shareComplaintRootView);
        ScreenDriver.layout(card.getWindow().getDecorView());
        root.performClick();
        ScreenDriver.advance(Duration.ofMillis(700));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        assertTrue(waitUntil(() -> !ShareSDK.SHARED.isEmpty()));
        assertTrue(ShareSDK.SHARED.get(ShareSDK.SHARED.size() - 1).contains("complaint_share.png"));
        RecyclerView list = ComplaintBrowseTest.openComplaints().findViewById(R.id.complaintIndexRecyclerView);
        assertTrue(waitUntil(() -> ((ComplaintIndexListAdapter) list.getAdapter()).getData().size() == 4));
        assertEquals("全程不开团。", ((ComplaintIndexListAdapter) list.getAdapter()).getData().get(0).getContent());
    }

    @Test
    public void anUploadedPictureWithTagsTakesAnAnonymousComplaint() throws Exception {
        ComplaintIndexActivity index = ComplaintBrowseTest.openComplaints();
        index.findViewById(R.id.complaintIndexUpload).performClick();
        UploadComplaintActivity upload = follow(index);
        TagFlowLayout tags = upload.findViewById(R.id.uploadComplaintTagFlowLayout);
        assertTrue(waitUntil(() -> tags.getChildCount() > 1));
        pickPicture(upload);
        tags.getChildAt(0).performClick();

        upload.findViewById(R.id.uploadComplaintContinue).performClick();

        assertTrue(waitUntil(upload::isFinishing));
        MakeComplaintActivity make = follow(upload);
        ShareComplaintActivity card = write(make, "新图新槽。", true);
        TextView author = card.findViewById(R.id.shareComplaintAuthor);
        TextView materialAuthor = card.findViewById(R.id.shareComplaintMaterialAuthor);
        assertTrue(waitUntil(() -> "匿名".contentEquals(author.getText())));
        assertEquals("Demo", materialAuthor.getText().toString());
    }

    @Test
    public void aComplaintWithoutTextIsNotSent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeComplaintActivity.class).putExtra("id", "301");
        MakeComplaintActivity make = org.robolectric.Robolectric.buildActivity(MakeComplaintActivity.class, intent).setup().get();
        TagFlowLayout tags = make.findViewById(R.id.makeComplaintTagLayout);
        assertTrue(waitUntil(() -> tags.getChildCount() > 1));
        tags.getChildAt(0).performClick();

        make.findViewById(R.id.makeComplaintPublish).performClick();

        assertEquals("没有输入文字", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Chooses the first tag, writes the text and publishes it; returns the card it opens.
     */
    private static ShareComplaintActivity write(MakeComplaintActivity make, String text, boolean anonymous) throws Exception {
        TagFlowLayout tags = make.findViewById(R.id.makeComplaintTagLayout);
        assertTrue(waitUntil(() -> tags.getChildCount() > 1));
        tags.getChildAt(0).performClick();
        ((EditText) make.findViewById(R.id.makeComplaintEditContent)).setText(text);
        ((CheckBox) make.findViewById(R.id.makeComplaintAnonymous)).setChecked(anonymous);
        make.findViewById(R.id.makeComplaintPublish).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitUntil(make::isFinishing));
        return follow(make);
    }

    /**
     * The device's gallery answers with a picture.
     */
    private static void pickPicture(UploadComplaintActivity upload) throws Exception {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(upload.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        upload.findViewById(R.id.uploadComplaintImageUpload).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        File picture = new File(upload.getCacheDir(), "material.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(upload).receiveResult(nextForResult(upload).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
    }
}
