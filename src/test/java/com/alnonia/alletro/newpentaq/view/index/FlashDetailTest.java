package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.clickRow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openIndex;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.showsText;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.AlertDialog;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.comment.CommentActivity_;
import com.alnonia.alletro.newpentaq.view.index.adapter.IndexFlashListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.framework.ShareSDK;

/**
 * One flash item opened from the flash tab: its replies, a like, a reply and a share.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashDetailTest {

    @Test
    public void aFlashShowsItsRepliesAndKeepsALikeAReplyAndAShare() throws Exception {
        ScreenDriver.startServer();
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        IndexActivity index = openIndex();
        IndexFlashListAdapter flashes = IndexActivityTest.openFlashTab(index);
        assertTrue(waitUntil(() -> !flashes.getData().isEmpty()));
        clickRow(index.findViewById(R.id.indexNewsRecyclerView), 0, 0);
        FlashDetailActivity flash = ScreenDriver.follow(index);
        // Seed: flash 12 has 5 likes, none by Demo, and two replies.
        assertTrue(waitUntil(() -> showsText(flash, "季后赛门票今日开售") && showsText(flash, "已经抢到票了！")));
        TextView likes = flash.findViewById(R.id.flashDetailLikeCount);
        assertEquals("5", likes.getText().toString());

        flash.findViewById(R.id.flashDetailLike).performClick();
        assertTrue(waitUntil(() -> "6".equals(likes.getText().toString())));
        Intent again = new Intent(RuntimeEnvironment.getApplication(), FlashDetailActivity.class).putExtra("flashId", "12");
        FlashDetailActivity reopened = Robolectric.buildActivity(FlashDetailActivity.class, again).setup().get();
        assertTrue(waitUntil(() -> "6".equals(((TextView) reopened.findViewById(R.id.flashDetailLikeCount)).getText().toString())));

        flash.findViewById(R.id.flashDetailReply).performClick();
        CommentActivity_ write = ScreenDriver.follow(flash);
        write.submitComment("门票秒光了");
        assertTrue(waitUntil(() -> showsText(flash, "门票秒光了")));

        int shared = ShareSDK.SHARED.size();
        flash.findViewById(R.id.flashDetailShare).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 2, 2);
        assertEquals(shared + 1, ShareSDK.SHARED.size());
        String entry = ShareSDK.SHARED.get(shared);
        assertTrue(entry, entry.startsWith("WechatMoments ") && entry.contains("https://mobile.service.example/share/flash/12"));
    }
}
