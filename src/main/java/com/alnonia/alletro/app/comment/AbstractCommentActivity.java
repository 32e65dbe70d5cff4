/*
 * Base screen for writing a comment. Subclasses assign titleBar, commentInput and username and
 * then call setupTitleBar, whose publish action reads the input and passes it to submitComment.
 * ResponseError events arrive on the main thread: code 777 opens LoginActivity, and the error text
 * is shown as a toast. The empty commentCallback is there for subclasses to override.
 */
package com.alnonia.alletro.app.comment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.article.CommentResponse;
import com.alnonia.alletro.newpentaq.view.login.LoginActivity;
import com.alnonia.alletro.response.ResponseError;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.util.ClickUtil;
import com.alletro.library.widget.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 写评论页抽象基类
 */
public abstract class AbstractCommentActivity extends Activity {
    protected int commentState;

    MyTitleBar titleBar;

    EditText commentInput;

    String username;

    /**
     * Needs titleBar, commentInput and username to be assigned first, so subclasses call it right
     * after finding the views. A non-empty username such as abc gives the title 回复abc的评论;
     * otherwise the title is 写评论.
     */
    public void setupTitleBar() {
        titleBar.setTitle(!TextUtils.isEmpty(username) ?
                String.format("回复%s的评论", username) : "写评论");
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.publish_topic_icon) {
            @Override
            public void performAction(View v) {
                // The text is read when the button is tapped. Submission is skipped while
                // ClickUtil.isFastClick() reports true.
                String input = commentInput.getText().toString();
                if (!ClickUtil.isFastClick()) {
                    submitComment(input);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseError(ResponseError responseError) {
        // Code 777 also opens the login screen, but the method does not return, so the toast below
        // still shows.
        if (responseError.getCode() == 777) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        if (TextUtils.isEmpty(responseError.getMessage())) {
            Log.e("CommentDebug", "responseError2: 未知错误");
            Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, responseError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public abstract void submitComment(String content);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentCallback(CommentResponse response) {
    }
}
