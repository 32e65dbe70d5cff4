package com.alnonia.alletro.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.ui.ClipboardUtils;

/**
 * 关于：应用名称与当前版本
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("关于");
        ((TextView) findViewById(R.id.about_version)).setText("当前版本：" + ClipboardUtils.getVersionName(this));
    }
}
