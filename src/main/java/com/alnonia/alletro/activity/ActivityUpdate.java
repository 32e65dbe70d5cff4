/*
 * Downloads an application package into the app's private files directory when checkLogin is
 * called and shows progress as a percentage in a text view. initViews sets the layout and binds
 * tvUpdateCurrent, so it has to run before the download callbacks write to that view.
 */
package com.alnonia.alletro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnonia.alletro.R;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.utils.KJLoger;

public class ActivityUpdate extends BaseActivity {
    @InjectView(R.id.tv_update_current)
    TextView tvUpdateCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initViews() {
        // The layout is set here, not in onCreate, so views exist only after initViews.
        setContentView(R.layout.activity_update);
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void checkLogin() {
        downloadApk();
    }

    private void downloadApk() {
        //KJHttp的方法
        KJHttp kjh = new KJHttp();
        HttpConfig config = new HttpConfig();
        // CACHEPATH is static, so this folder applies to every HttpConfig, not just this instance.
        HttpConfig.CACHEPATH = this.getFilesDir().getPath() + "/SampleApp/download/";
        // A cache time of 0 sets the cache lifetime to zero.
        config.cacheTime = 0;
        kjh.setConfig(config);
        // The package is written under the same download folder used as the cache path.
        kjh.download(getFilesDir().getPath() + "/SampleApp/download/SampleApp.apk", "https://downloads.example/android/SampleApp.apk", new HttpCallBack() {
            @Override
            public void onSuccess(byte[] t) {
                super.onSuccess(t);
                // Success always shows the completed text, whatever progress was last reported.
                tvUpdateCurrent.setText("已下载100%.");
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Failures are only logged; the text keeps the last progress shown.
                KJLoger.debug("onFailure");
            }

            // count is the total size and current the amount received so far. For example, count
            // 2000000 and current 500000 shows 500000*100/2000000 = 25. Multiplying before
            // dividing, in long arithmetic, keeps small fractions from truncating to 0, and 0 is
            // shown while count is not positive.
            @Override
            public void onLoading(long count, long current) {
                super.onLoading(count, current);//回调接口
                KJLoger.debug(count + "------" + current);
                // percentage of the total size downloaded so far
                tvUpdateCurrent.setText("已下载 " + (count > 0 ? current * 100 / count : 0) + " %.");
            }
        });//有进度回调

    }

}
