/*
 * Single-field text editor. The caller passes a title, initial text and a character limit as
 * extras. The complete button returns the edited text as the "content" extra with RESULT_OK.
 * CreateAndEditGroupActivity uses it for the group description with request code 1024.
 */
package com.alnonia.alletro.newpentaq.view.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.widget.TitleBar;

public class AddGroupEditActivity extends BaseActivity {

    private MyTitleBar titleBar;
    private EditText contentEdit;
    private String title;
    private String content;
    private int limit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group_eidt_layout;
    }

    @Override
    protected void initView() {

        titleBar = (MyTitleBar) findView(R.id.addGroupMyTitleBar);
        contentEdit = (EditText) findView(R.id.addGroupEdit);

        // The text is returned as typed, including when it is empty; no other validation happens
        // here.
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.navibar_complete_btn) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent();
                intent.putExtra("content", contentEdit.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                supportFinishAfterTransition();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        // Without a "limit" extra the cap is 400 characters; missing title or content become empty
        // strings before they are shown.
        limit = getIntent().getIntExtra("limit", 400);
        content = TextUtils.isEmpty(content) ? "" : content;
        title = TextUtils.isEmpty(title) ? "" : title;
        titleBar.setTitle(title);
        contentEdit.setText(content);
        // The length filter stops input from growing past the limit.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
    }
}
