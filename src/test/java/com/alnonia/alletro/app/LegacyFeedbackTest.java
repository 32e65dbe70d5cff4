package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.user.UserResponse;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Feedback as text, with the replies, on the AndroidAnnotations feedback screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyFeedbackTest {

    private ListView list;
    private EditText input;

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        LegacyLoginTest.logInAs("13800000001", "demo1234");
        UserResponseActivity feedback = Robolectric.buildActivity(UserResponseActivity_.class,
                UserResponseActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        assertTrue(waitUntil(() -> feedback.findViewById(R.id.listView) != null));
        list = feedback.findViewById(R.id.listView);
        input = feedback.findViewById(R.id.et_response);
        assertTrue(waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
    }

    @Test
    public void sentTextJoinsMyFeedbackAndItsReplies() {
        assertEquals(1, ((UserResponse) list.getAdapter().getItem(1)).getAdminReply());

        input.setText("文章加载有点慢");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        assertTrue(waitUntil(() -> list.getAdapter().getCount() == 3));
        assertEquals("文章加载有点慢", ((UserResponse) list.getAdapter().getItem(2)).getContent());
    }

    @Test
    public void blankTextIsNotSent() {
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        assertEquals("  \n", input.getText().toString());
        ScreenDriver.advance(java.time.Duration.ofSeconds(1));
        assertEquals(2, list.getAdapter().getCount());
    }
}
