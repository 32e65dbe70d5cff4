package com.alnonia.alletro.app.membercenter;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.withHint;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alnonia.alletro.binding.ChatDetailBinding;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A private chat through the chat stand-in: a text and a picture to River, then the chat list.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    private ChatDetailActivity_ chat;

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        // As River's page opens it.
        chat = Robolectric.buildActivity(ChatDetailActivity_.class, ChatDetailActivity_.intent(RuntimeEnvironment.getApplication())
                .userId("10002").userName("River").get()).setup().get();
    }

    @Test
    public void aTextAndAPictureAreSentAndTheChatIsListed() throws Exception {
        EditText input = withHint(chat, "说点什么");
        input.setText("今晚开黑吗？");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(waitUntil(() -> shownTexts(chat.getWindow().getDecorView()).contains("今晚开黑吗？")));

        sendPicture();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("10002");
        assertTrue(waitUntil(() -> conversation.getAllMessages().size() == 2));
        assertEquals(EMMessage.Type.IMAGE, conversation.getLastMessage().getType());

        Activity list = Robolectric.buildActivity(ChatListActivity_.class,
                ChatListActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        assertTrue(waitUntil(() -> withText(list, "[图片]") != null));
        ScreenDriver.tap(list, "[图片]");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("10002", next.getStringExtra("USER_ID"));
    }

    @Test
    public void aStoredMessageWithoutAStarIsShown() {
        // As from another client: the message carries no star.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("改天再约", "10003"));
        Activity sky = Robolectric.buildActivity(ChatDetailActivity_.class, ChatDetailActivity_.intent(RuntimeEnvironment.getApplication())
                .userId("10003").userName("Sky").get()).setup().get();
        try {
            assertTrue(waitUntil(() -> shownTexts(sky.getWindow().getDecorView()).contains("改天再约")));
        } finally {
            EMClient.getInstance().chatManager().deleteConversation("10003", true);
        }
    }

    /**
     * The picture button of the menu opens the gallery; the picked picture is cropped and sent.
     */
    private void sendPicture() throws Exception {
        ChatDetailBinding binding = (ChatDetailBinding) chat.getBinding();
        binding.avatarImage.performClick();
        ((ViewGroup) binding.messageMenu.getChildAt(0)).getChildAt(1).performClick();
        ShadowActivity screen = shadowOf(chat);
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        File cropped = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.receiveResult(crop.intent, Activity.RESULT_OK, null);
    }
}
