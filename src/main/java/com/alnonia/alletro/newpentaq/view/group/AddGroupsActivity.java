/*
 * Lets the user pick a public or private group. Either tap records a type label, asks the server
 * whether the user may create groups, and on success opens CreateAndEditGroupActivity with the
 * label as the "type" extra. loadData shows how many groups the user administers against the
 * allowed maximum.
 */
package com.alnonia.alletro.newpentaq.view.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.newpentaq.api.GroupManageApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.group.ManageGroupCountBean;
import com.alletro.library.util.ToastUtil;

public class AddGroupsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView publicButton;
    private ImageView privateButton;
    private TextView manageGroupCountText;
    /**
     * Defaults to the public label; CreateAndEditGroupActivity treats any label containing 私密 as
     * private.
     */
    private String groupType = "公开小组";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group_layout;
    }

    @Override
    protected void initView() {
        publicButton = (ImageView) findView(R.id.addGroupsPublic);
        privateButton = (ImageView) findView(R.id.addGroupsPrivate);
        manageGroupCountText = (TextView) findView(R.id.addGroupsManageGroupCount);

        setClickListeners(this, publicButton, privateButton);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private void goToCreateGroup() {
        // The permission check runs on every tap, so the result reflects the server's answer at
        // that moment.
        new GroupManageApi(this).getUserPermission(new BaseApi.ApiCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                // Any state other than "SUCCESS" is shown verbatim as a toast and the form is not
                // opened.
                if ("SUCCESS".equals(model.getState())) {
                    Intent intent = new Intent(AddGroupsActivity.this, CreateAndEditGroupActivity.class);
                    intent.putExtra("type", groupType);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(AddGroupsActivity.this, model.getState());
                }
            }
        });
    }

    @Override
    protected void loadData() {
        new GroupManageApi(this).getAdminGroupCount(new BaseApi.ApiCallback<ManageGroupCountBean>() {
            @Override
            protected void onSuccess(ManageGroupCountBean model) {
                super.onSuccess(model);
                if ("SUCCESS".equals(model.getState())) {
                    // A count of 2 with a maxCount of 5 renders as "2/5"; on any other state the
                    // text keeps its layout default.
                    manageGroupCountText.setText(String.format("%s/%s", model.getData().count, model.getData().maxCount));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons are registered in initView; each one sets the label before the
        // shared permission request below.
        switch (view.getId()) {
            case R.id.addGroupsPublic:
                groupType = "公开小组";
                break;
            case R.id.addGroupsPrivate:
                groupType = "私密小组";
                break;
        }
        goToCreateGroup();
    }
}
