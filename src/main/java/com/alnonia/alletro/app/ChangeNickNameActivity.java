/*
 * Edits the user's nickname. The field is prefilled from the locally stored user, UserMananger is
 * asked whether a change is allowed yet, and the confirm button submits the new name through
 * updateNickName. When the server reports that the user must still wait, it arrives as a
 * RequestErrorEvent wrapping a CheckCanmodifyNicknameTimeEvent. responseError then shows the
 * remaining days and disables both the field and the button. Every other error goes to the base
 * handling.
 */
package com.alnonia.alletro.app;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.event.CheckCanmodifyNicknameTimeEvent;
import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.utils.Spanny;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 更改昵称
 */
@EActivity(R.layout.activity_changenickname)
public class ChangeNickNameActivity extends BaseActivity {

    @ViewById(R.id.et_changeNickname)
    EditText etNickName;

    @ViewById(R.id.tv_change_nick_name_msg)
    TextView textView;

    @ViewById(R.id.btn_changeNickname_confirm)
    Button btn_changeNickname_confirm;

    @Override
    public String tag() {
        return "ChangeNickNameActivity";
    }

    @Override
    public void afterViews() {
        super.afterViews();
        showState(0);
        // Registered here and unregistered in finish() and onDestroy(), so these calls must stay paired.
        UserMananger.getInstance().registerChanged(this);
        //设置toolbar 显示
        mToolbar.setBackgroundColor(Color.BLACK);
        mToolbar.setTitle("修改昵称");

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.mipmap.iv_article_back);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The prefill comes from the locally stored user, not from a fresh request.
        etNickName.setText(UserMananger.getInstance().getLocalUer().getNickName());

        // The answer comes back later and may lock the form through responseError.
        UserMananger.getInstance().checkModifyNickNameTime(this);
    }

    /**
     * 点击 确定
     */
    @Click(R.id.btn_changeNickname_confirm)
    public void confirmNickName() {
        // Only empty text is rejected here. Text made only of spaces passes and is sent.
        if (TextUtils.isEmpty(etNickName.getText())) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_LONG).show();
        } else {
            UserMananger.getInstance().updateNickName(this, etNickName.getText().toString());
        }

    }

    @Override
    public void responseError(RequestErrorEvent requestErrorEvent) {
        // Only the nickname waiting-period error is handled here. The instanceof test also rules
        // out null.
        if (requestErrorEvent.getReponse() != null && requestErrorEvent.getReponse() instanceof CheckCanmodifyNicknameTimeEvent) {
            CheckCanmodifyNicknameTimeEvent checkCanmodifyNicknameTimeEvent = (CheckCanmodifyNicknameTimeEvent) requestErrorEvent.getReponse();
            // Builds "还有" + days + "天…" with the day count in orange-red. For example, a message
            // of 3 reads 还有3天 followed by the fixed suffix. Adding "" turns the message into a
            // String whatever type getMessage returns.
            Spanny spayspanny = new Spanny("还有")
                    .append(checkCanmodifyNicknameTimeEvent.getMessage() + "", new ForegroundColorSpan(getResources().getColor(R.color.orange_red)))
                    .append("天,你才可以修改昵称喔。(\u0e51\u2022\u0300\u3142\u2022\u0301)\u0648\u2727");
            textView.setText(spayspanny);
            // Both the input field and the button are disabled, so the user cannot resubmit during
            // the waiting period.
            etNickName.setEnabled(false);

            btn_changeNickname_confirm.setEnabled(false);
        } else {
            super.responseError(requestErrorEvent);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This removal is repeated in onDestroy because the system can destroy the activity
        // without finish() being called.
        UserMananger.getInstance().unRegistenerChanaged(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserMananger.getInstance().unRegistenerChanaged(this);
    }
}
