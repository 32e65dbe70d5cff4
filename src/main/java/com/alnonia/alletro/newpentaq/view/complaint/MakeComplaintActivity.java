/*
 * Lets the user write and publish a complaint about one material. loadData fetches the material by
 * the "id" extra, and showComplaintInfo fills the image, author, count and tag flow. The tags list
 * backs tagAdapter and is shared by onClick, onTagClick and the add-tag dialog. Its last entry is
 * an add-tag item, which opens a dialog that inserts custom tags ahead of it. Publishing needs
 * text and at least one selected tag, joins the selected names with ':', and after confirmation
 * sends everything through publishComplaint, which opens ShareComplaintActivity on success.
 */
package com.alnonia.alletro.newpentaq.view.complaint;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.ComplaintApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintDetail;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintMakeData;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintMakeTag;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintMakeInfoBean;
import com.alnonia.alletro.newpentaq.bean.complaint.MakeComplaintResultBean;
import com.alletro.library.util.DialogUtil;
import com.alletro.library.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MakeComplaintActivity extends BaseActivity implements View.OnClickListener, TagFlowLayout.OnTagClickListener {

    /**
     * Material id from the "id" extra, sent with both the detail request and the publish request.
     */
    private String complaintId;
    private ImageView complaintImage;
    private TextView authorView;
    private TextView countView;
    private EditText contentEdit;
    private TagFlowLayout tagLayout;
    private MakeComplaintActivity.ComplaintTagAdapter tagAdapter;
    /**
     * Backing list of tagAdapter: server tags, then custom tags, then the add-tag item last. It is
     * only created in showComplaintInfo, so tag clicks and publishing rely on a successful detail
     * load.
     */
    private List<ComplaintMakeTag> tags;
    private CheckBox anonymousCheckBox;
    /**
     * Last add-tag dialog shown, kept so the buttons inside its own view can dismiss it.
     */
    private android.support.v7.app.AlertDialog tagDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_complaint_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        complaintId = getIntent().getStringExtra("id");

        // Window.setStatusBarColor only exists from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#4CBAE3"));
        }
    }

    @Override
    protected void initView() {
        complaintImage = (ImageView) findView(R.id.makeComplaintImage);
        authorView = (TextView) findView(R.id.makeComplaintAuthor);
        countView = (TextView) findView(R.id.makeComplaintCount);
        contentEdit = (EditText) findView(R.id.makeComplaintEditContent);
        tagLayout = (TagFlowLayout) findView(R.id.makeComplaintTagLayout);
        anonymousCheckBox = (CheckBox) findView(R.id.makeComplaintAnonymous);

        setClickListeners(this, findView(R.id.makeComplaintPublish));

        tagLayout.setOnTagClickListener(this);
    }

    @Override
    protected void loadData() {
        ComplaintApi api = new ComplaintApi(this);
        api.showLoading();
        api.getRoastDetails(new BaseApi.ApiCallback<ComplaintMakeInfoBean>() {
            @Override
            protected void onSuccess(ComplaintMakeInfoBean bean) {
                super.onSuccess(bean);
                // Any status other than 1 is ignored, leaving the views unfilled.
                if (1 == bean.getStatus()) {
                    showComplaintInfo(bean.getData());
                }
            }
        }, complaintId, 1);
    }

    private void showComplaintInfo(ComplaintMakeData makeData) {
        ComplaintDetail data = makeData.getData();
        Glide.with(this)
                .load(data.getThumb_url())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions()
                        .crossFade())
                .into(complaintImage);
        // A sc_is_anonymous value of "1" shows the anonymous label in place of the display name.
        authorView.setText("1".equals(data.getSc_is_anonymous()) ? "匿名" : data.getSc_display_name());
        // For example, a tc_count of 12 renders as "12人吐槽".
        countView.setText(String.format("%s人吐槽", data.getTc_count()));

        // Tags are copied into a new list so that the add-tag item, and later custom tags, can be
        // appended after the server tags.
        tags = new ArrayList<>();
        tags.addAll(makeData.getTags());
        tags.add(createNewTagItem());

        tagAdapter = new MakeComplaintActivity.ComplaintTagAdapter(tags);
        tagLayout.setAdapter(tagAdapter);
    }

    // Trailing entry (type "1024") that opens the dialog for adding a custom tag
    private ComplaintMakeTag createNewTagItem() {
        ComplaintMakeTag item = new ComplaintMakeTag();
        item.setTag_type("1024");
        item.setTag_name("+新标签");
        return item;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
            int index = 0;
            StringBuilder tagList = new StringBuilder();
            // Selected positions index into tags, and the Set's iteration order sets the name
            // order. The index counter leaves out a trailing separator: positions {0, 2} with
            // names "A" and "C" give "A:C".
            for (Integer position : tagLayout.getSelectedList()) {
                tagList.append(tags.get(position).getTag_name());
                if (index != tagLayout.getSelectedList().size() - 1) {
                    tagList.append(":");
                }
                index++;
            }
            if (!TextUtils.isEmpty(tagList.toString())) {
                // The joined string is captured now, so the request sends the tags selected at tap
                // time.
                DialogUtil.showConfirm(this, "", true, "确定发布吐槽", "取消", "确定", (dialog, which) -> {
                    publishComplaint(tagList.toString());
                });
            } else {
                ToastUtil.show(this, "请选择标签");
            }
        } else {
            ToastUtil.show(this, "没有输入文字");
        }
    }

    /**
     * Sends the id, the joined tags, the text and the anonymous flag. On status 1 it opens the
     * share screen with the returned complaint id and finishes this form with its exit transition.
     * Otherwise it shows the server message.
     */
    private void publishComplaint(String tag) {
        ComplaintApi api = new ComplaintApi(this);
        api.showToast("发布中");
        api.editRoastDetails(new BaseApi.ApiCallback<MakeComplaintResultBean>() {
            @Override
            protected void onSuccess(MakeComplaintResultBean bean) {
                super.onSuccess(bean);
                if (1 == bean.getStatus()) {
                    Intent intent = new Intent(MakeComplaintActivity.this, ShareComplaintActivity.class);
                    intent.putExtra("id", bean.getData().getId());
                    startActivity(intent);
                    supportFinishAfterTransition();
                } else {
                    ToastUtil.show(MakeComplaintActivity.this, bean.getMsg());
                }
            }
        }, complaintId, tag, contentEdit.getText().toString(), anonymousCheckBox.isChecked());
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        String tagType = tags.get(position).getTag_type();
        TagView item = (TagView) view;

        // The add-tag item must never stay selected, or onClick would include its label in the
        // joined tag string. So it is unchecked and removed from the selection before the dialog
        // opens.
        if ("1024".equals(tagType)) {
            item.setChecked(false);
            Set<Integer> selectedList = tagLayout.getSelectedList();
            selectedList.remove(position);
            tagAdapter.setSelectedList(selectedList);
            showNewTagDialog();
        }
        return true;
    }

    private void showNewTagDialog() {
        tagDialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setView(createTagDialogView())
                .show();
    }

    /**
     * Cancel only closes the dialog. Confirm with empty text does nothing and leaves the dialog
     * open.
     */
    private View createTagDialogView() {
        View view = View.inflate(this, R.layout.complaint_tag_dialog_layout, null);
        EditText edit = (EditText) view.findViewById(R.id.complaint_tag_dialog_edit);
        view.findViewById(R.id.complaint_tag_dialog_cancel).setOnClickListener(v -> {
            dismissTagDialog();
        });
        view.findViewById(R.id.complaint_tag_dialog_do).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(edit.getText().toString())) {
                dismissTagDialog();
                // The selection is read before the list changes and reapplied after the refresh.
                // This still works because earlier tags keep their positions.
                Set<Integer> selectedList = tagLayout.getSelectedList();

                // The new tag takes the add-tag item's place and the add-tag item is re-appended.
                // For example, with server tags at 0 to 2 and the add item at 3, the new tag moves
                // to 3 and the add item to 4. The new tag is not selected automatically.
                tags.remove(tags.size() - 1);
                ComplaintMakeTag item = new ComplaintMakeTag();
                item.setTag_name(edit.getText().toString());
                tags.add(item);
                tags.add(createNewTagItem());
                tagAdapter.notifyDataChanged();

                tagAdapter.setSelectedList(selectedList);
            }
        });

        return view;
    }

    private void dismissTagDialog() {
        // tagDialog stays null until showNewTagDialog has run once.
        if (tagDialog != null) {
            tagDialog.dismiss();
        }
    }

    /**
     * Renders every entry, including the add-tag item, as a TextView from the same item layout
     * showing its tag name.
     */
    private class ComplaintTagAdapter extends TagAdapter<ComplaintMakeTag> {

        public ComplaintTagAdapter(List<ComplaintMakeTag> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, ComplaintMakeTag item) {
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.complaint_tag_item_layout, parent, false);
            view.setText(item.getTag_name());
            return view;
        }
    }
}
