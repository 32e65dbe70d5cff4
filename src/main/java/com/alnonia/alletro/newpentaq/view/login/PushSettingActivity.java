/*
 * Lets the user manage push notifications. A master toggle, stored locally as "GeTuiPush", turns
 * PushManager push on or off and swaps the detail section with a description. While the toggle is
 * on, the screen fetches the four server-side flags and sets their toggles. Each of those four
 * toggles sends its own key with 1 or 0 through setNoticePush, and is switched back if the server
 * does not answer "SUCCESS". The chat toggle is stored only locally, as "ChatPush".
 * initPreferences must run before trackActivity reads the two preferences.
 */
package com.alnonia.alletro.newpentaq.view.login;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.igexin.sdk.PushManager;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.newpentaq.api.PassportApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.index.PushBean;
import com.alnonia.alletro.widget.ToggleButton;
import com.alletro.library.util.ToastUtil;

/**
 * 消息推送设置
 */
public class PushSettingActivity extends BaseActivity {

    private ToggleButton pushToggle;
    private ToggleButton focusColumnToggle;
    private ToggleButton chatToggle;
    private ToggleButton noticeToggle;
    private ToggleButton attentionToggle;
    private ToggleButton forecastToggle;
    private View descView;
    private View childLayout;

    /**
     * Both preferences default to true when unset, so a fresh install starts with push and chat
     * enabled.
     */
    private Preference<Boolean> getuiPushPref;
    private Preference<Boolean> chatPushPref;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_setting_layout;
    }

    @Override
    protected void trackActivity(Bundle savedInstanceState) {
        initPreferences();

        pushToggle.setToggleState(getuiPushPref.get());
        chatToggle.setToggleState(chatPushPref.get());

        // Server flags are fetched only while the master switch is on. Otherwise the four detail
        // toggles keep whatever state they start with.
        if (getuiPushPref.get()) {
            loadPushSettings();
        }
    }

    @Override
    protected void initView() {
        pushToggle = (ToggleButton) findView(R.id.pushSettingToggle);
        descView = findView(R.id.pushSettingDesc);
        childLayout = findView(R.id.pushSettingChildLayout);
        focusColumnToggle = (ToggleButton) findView(R.id.pushSettingFocusColumnToggle);
        chatToggle = (ToggleButton) findView(R.id.pushSettingChatToggle);
        noticeToggle = (ToggleButton) findView(R.id.pushSettingNoticeToggle);
        attentionToggle = (ToggleButton) findView(R.id.pushSettingAttentionToggle);
        forecastToggle = (ToggleButton) findView(R.id.pushSettingForecastToggle);


        // The new state is stored first, then visibility and the push SDK are updated. Turning
        // push on also reloads the detail flags from the server.
        pushToggle.setOnToggleChanged(isOn -> {
            getuiPushPref.set(isOn);

            setChildVisibility(isOn);

            if (isOn) {
                PushManager.getInstance().turnOnPush(this);
                loadPushSettings();
            } else {
                PushManager.getInstance().turnOffPush(this);
            }
        });

        // Each detail toggle maps to one server key: on sends 1 and off sends 0. The toggle itself
        // is passed along so that a failed request can undo it.
        focusColumnToggle.setOnToggleChanged(isOn -> updatePushSetting("is_article", isOn ? 1 : 0, focusColumnToggle));
        noticeToggle.setOnToggleChanged(isOn -> updatePushSetting("is_notice", isOn ? 1 : 0, noticeToggle));
        attentionToggle.setOnToggleChanged(isOn -> updatePushSetting("is_attention", isOn ? 1 : 0, attentionToggle));
        forecastToggle.setOnToggleChanged(isOn -> updatePushSetting("is_forecast", isOn ? 1 : 0, forecastToggle));
        chatToggle.setOnToggleChanged(isOn -> chatPushPref.set(isOn));
    }

    private void setChildVisibility(boolean isOn) {
        childLayout.setVisibility(isOn ? View.VISIBLE : View.GONE);
        // The description shows exactly when the detail toggles are hidden.
        descView.setVisibility(isOn ? View.GONE : View.VISIBLE);
    }

    private void initPreferences() {
        // Both preferences live in the app's default SharedPreferences, the same store
        // LoginActivity reads the saved account from.
        RxSharedPreferences preferences = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(this));
        getuiPushPref = preferences.getBoolean("GeTuiPush", true);
        chatPushPref = preferences.getBoolean("ChatPush", true);
    }

    private void loadPushSettings() {
        PassportApi passportApi = new PassportApi(this);
        // A response other than "SUCCESS" leaves all four toggles unchanged and shows no message.
        passportApi.getNoticePush(new BaseApi.ApiCallback<PushBean>() {
            @Override
            protected void onSuccess(PushBean pushBean) {
                super.onSuccess(pushBean);
                if ("SUCCESS".equals(pushBean.getState())) {
                    // Any value other than 1, including 0, leaves the toggle off.
                    focusColumnToggle.setToggleState(pushBean.getData().is_article == 1);
                    noticeToggle.setToggleState(pushBean.getData().is_notice == 1);
                    attentionToggle.setToggleState(pushBean.getData().is_attention == 1);
                    forecastToggle.setToggleState(pushBean.getData().is_forecast == 1);
                }
            }
        });
    }

    private void updatePushSetting(String key, int value, ToggleButton toggleButton) {
        PassportApi passportApi = new PassportApi(this);
        passportApi.setNoticePush(new BaseApi.ApiCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                // A failed update shows the state text and puts the switch back. Success shows nothing.
                if (!"SUCCESS".equals(baseResponse.getState())) {
                    // value != 1 restores the earlier state. For example, a failed switch-on sent
                    // value 1, so the toggle is set back to off.
                    toggleButton.setToggleState(value != 1);
                    ToastUtil.show(PushSettingActivity.this, baseResponse.getState());
                }
            }
        }, key, value);
    }
}
