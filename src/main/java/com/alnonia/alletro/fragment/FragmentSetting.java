/*
 * Settings page. It shows the app version, and a push-message switch whose state is saved under
 * "GeTuiPush" in the private "AlleTro_Setting" preferences. Its rows open the feedback activity,
 * check for updates through UmengUpdateAgent and show the share dialog. Flipping the switch turns
 * GeTui push on or off and saves the new state. The listener is attached before the saved state is
 * applied to the switch. So whether PushManager is also told at start depends on whether
 * setToggleOn/Off fire that listener.
 */
package com.alnonia.alletro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.UserResponseActivity_;
import com.alnonia.alletro.base.BaseFragment;
import com.alnonia.alletro.dialog.ShareFragment;
import com.alnonia.alletro.dialog.ShareFragment_;
import com.alnonia.alletro.ui.ClipboardUtils;
import com.alnonia.alletro.widget.ToggleButton;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class FragmentSetting extends BaseFragment {

    @ViewById(R.id.rl_setting_message_send)
    RelativeLayout rlSettingMessageSend;

    @ViewById(R.id.tb_setting_message_send)
    ToggleButton tbSettingMessageSend;

    @ViewById(R.id.tv_setting_version)
    TextView tvVersion;

    private SharedPreferences sharedPreferences;

    /**
     * Read once in afterViews and never updated afterwards; later changes go only through editor.
     */
    private boolean GeTuiPush = false;

    private SharedPreferences.Editor editor;

    @Override
    public void afterViews() {
        super.afterViews();
        showState(SHOWCONTENT);

        tvVersion.setText("当前版本：" + ClipboardUtils.getVersionName(getActivity()));

        sharedPreferences = getActivity().getSharedPreferences("AlleTro_Setting", Activity.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Defaults to false when the key is missing, so a first launch shows push off.
        GeTuiPush = sharedPreferences.getBoolean("GeTuiPush", false);

        tbSettingMessageSend.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    PushManager.getInstance().turnOnPush(getActivity());
                } else {
                    PushManager.getInstance().turnOffPush(getActivity());
                }
                // Saves whatever state the switch reached. apply writes in the background, so the
                // write does not block the UI thread.
                editor.putBoolean("GeTuiPush", on);
                editor.apply();
            }
        });

        if (GeTuiPush) {
            Log.e(this.getClass().getSimpleName(), "GeTui Push On");
            tbSettingMessageSend.setToggleOn();
        } else {
            Log.e(this.getClass().getSimpleName(), "GeTui Push Off");
            tbSettingMessageSend.setToggleOff();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_setting;
    }

    @Click(R.id.rl_setting_message_send)
    public void changeSend() {
        // Clicking anywhere on the row flips the switch, so the row acts as the switch.
        tbSettingMessageSend.toggle();
    }

    @Click(R.id.rl_setting_response)
    public void userResponse() {
        startActivity(new Intent(getActivity(), UserResponseActivity_.class));
    }

    @Click(R.id.rl_setting_check_update)
    public void checkUpdate() {
        // Checks over any network and turns off the automatic popup, so the listener below decides
        // what to show. Delta updates are also turned off.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // A reply that comes after the page has gone has no screen to show it on.
                if (!isAdded()) {
                    return;
                }
                switch (updateStatus) {
                    // Status 0 goes to dealUpdate and status 1 shows an "already the latest
                    // version" toast. Any other status ends without feedback.
                    case 0: // has update
                        dealUpdate(updateInfo);
                        break;
                    case 1: // has no update
                        Toast.makeText(getContext(), "已经是最新版.", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
        // Only starts the check; the result comes back later through the listener set above.
        UmengUpdateAgent.update(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The agent keeps its listener statically, and the one set above holds this page.
        UmengUpdateAgent.setUpdateListener(null);
    }

    @Click(R.id.rl_setting_share)
    public void share() {
        // The share dialog opens with downloading turned off and the default share parameters.
        ShareFragment dialog = ShareFragment_.builder().build();
        dialog.downloadEnable(false);
        dialog.setShareParams(ShareFragment.defaultShareParams());
        dialog.show(getFragmentManager(), null);
    }

    private void dealUpdate(UpdateResponse updateInfo) {
        // If the update package is already on the device it is installed at once; otherwise the
        // update dialog is shown.
        if (UmengUpdateAgent.downloadedFile(getActivity(), updateInfo) != null) {
            UmengUpdateAgent.startInstall(getActivity(), UmengUpdateAgent.downloadedFile(getActivity(), updateInfo));
        } else {
            UmengUpdateAgent.showUpdateDialog(getActivity(), updateInfo);
        }
        UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
            @Override
            public void onClick(int status) {
                switch (status) {
                    default:
                        break;
                }
            }
        });
    }
}
