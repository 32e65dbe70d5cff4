/*
 * Lets the user pick a picture, choose or create tags, and upload it as a complaint material.
 * loadData fetches the existing tags and loadTags shows them with an extra "add" entry at the end.
 * Tapping that entry opens a dialog that inserts a user-named tag without an id just before it.
 * When an image is chosen, ImagePicker's listener stores the path and decodes the picture off the
 * main thread, turning it upright when needed. Publishing or continuing first checks that the user
 * is logged in and that an image and at least one tag are chosen. It then compresses the image and
 * uploads it with the split tag ids and names. After a successful upload the screen closes, and
 * the continue button also opens MakeComplaintActivity for the new material.
 */
package com.alnonia.alletro.newpentaq.view.complaint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.newpentaq.api.ComplaintApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintMakeInfoBean;
import com.alnonia.alletro.newpentaq.bean.complaint.MakeComplaintResultBean;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintMakeData;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintMakeTag;
import com.alnonia.alletro.ui.ImagePicker;
import com.alletro.library.util.ImageUtil;
import com.alletro.library.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UploadComplaintActivity extends BaseActivity
        implements View.OnClickListener, TagFlowLayout.OnTagClickListener {

    private ImageView complaintImageView;
    private TagFlowLayout tagFlowLayout;
    private View imageUploadView;
    private CheckBox anonymousCheckBox;
    /**
     * Server tags followed by any user-created tags, always ending with the "add" entry;
     * TagFlowLayout selection indices refer to positions in this list.
     */
    private List<ComplaintMakeTag> tagList;
    private UploadComplaintTagAdapter tagAdapter;
    /**
     * Path of the chosen picture; while it is still empty, submitComplaint refuses to upload.
     */
    private String imagePath;
    /**
     * Kept so the dialog's own buttons can close it through dismissTagDialog.
     */
    private AlertDialog tagDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_complaint_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(Color.parseColor("#4CBAE2"));

        // The listener has to be set here because onActivityResult hands the picker's results to
        // ImagePicker, which reports the chosen path back through it.
        ImagePicker.getInstance().setListener(imagePath -> {
            final int degree = ImageUtil.readPictureDegree(imagePath);
            this.imagePath = imagePath;
            complaintImageView.setVisibility(View.VISIBLE);
            imageUploadView.setVisibility(View.GONE);
            // a picture stored with a rotation is turned upright before it is shown
            if (degree != 0) {
                // Decoding and rotating run on a new thread and only setImageBitmap runs on the
                // main thread, so large files do not block the UI.
                Observable.create((Observable.OnSubscribe<Bitmap>) emitter ->
                        emitter.onNext(ImageUtil.rotateBitmap(BitmapFactory.decodeFile(imagePath), degree))
                )
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Action1<Bitmap>) bitmap -> complaintImageView.setImageBitmap(bitmap));
            } else {
                Observable.create((Observable.OnSubscribe<Bitmap>) emitter -> emitter.onNext(BitmapFactory.decodeFile(imagePath)))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Action1<Bitmap>) bitmap -> complaintImageView.setImageBitmap(bitmap));
            }
        });
    }

    @Override
    protected void initView() {
        complaintImageView = (ImageView) findView(R.id.uploadComplaintImage);
        tagFlowLayout = (TagFlowLayout) findView(R.id.uploadComplaintTagFlowLayout);
        imageUploadView = findView(R.id.uploadComplaintImageUpload);
        anonymousCheckBox = (CheckBox) findView(R.id.uploadComplaintAnonymous);

        setClickListeners(this, imageUploadView, findView(R.id.uploadComplaintPublish),
                findView(R.id.uploadComplaintContinue));

        tagFlowLayout.setOnTagClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sends the result of the screen opened by ImagePicker.show back to the picker for
        // handling.
        ImagePicker.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uploadComplaintContinue:
                // Both buttons wait for a login before submitting; the flag decides whether the
                // make-complaint screen opens after a successful upload.
                AccountManager.getInstance().requireLogin(this, () -> submitComplaint(true));
                break;
            case R.id.uploadComplaintImageUpload:
                ImagePicker.getInstance().show(this);
                break;
            case R.id.uploadComplaintPublish:
                AccountManager.getInstance().requireLogin(this, () -> submitComplaint(false));
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        ComplaintApi complaintApi = new ComplaintApi(this);
        // The request is sent with an empty id and 0 and is used here only for the tag list in its
        // data.
        complaintApi.showLoading();

        complaintApi.getRoastDetails(new BaseApi.ApiCallback<ComplaintMakeInfoBean>() {

            @Override
            protected void onSuccess(ComplaintMakeInfoBean complaintMakeBean) {
                super.onSuccess(complaintMakeBean);

                if (1 == complaintMakeBean.getStatus()) {
                    loadTags(complaintMakeBean.getData());
                }
            }
        }, "", 0);
    }

    /**
     * Image first, then tags: the first missing one shows its own message and stops before any
     * upload or compression.
     */
    private void submitComplaint(boolean isContinue) {
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.show(this, "请选择素材");
            return;
        } else if (tagFlowLayout.getSelectedList().isEmpty()) {
            ToastUtil.show(this, "请选择标签");
            return;
        }

        // Flora compresses the picked image and passes the compressed file's path to uploadFile,
        // so the original file is not uploaded.
        com.ghnor.flora.Flora.with(UploadComplaintActivity.this)
                .load(imagePath)
                .compress(path ->
                        uploadFile(new File(path),
                                getSelectedTags().get(0), getSelectedTags().get(1), isContinue));
    }

    private void uploadFile(File imageFile, String tagIds, String tagNames, boolean isContinue) {
        ComplaintApi complaintApi = new ComplaintApi(this);
        complaintApi.showToast("上传中");

        // On status 1 a success toast is shown; on any other status the server's msg is shown and
        // the activity stays open, so the user can try again.
        BaseApi.ApiCallback<MakeComplaintResultBean> callback = new BaseApi.ApiCallback<MakeComplaintResultBean>() {
            @Override
            protected void onSuccess(MakeComplaintResultBean makeComplaintResultBean) {
                super.onSuccess(makeComplaintResultBean);
                ToastUtil.show(UploadComplaintActivity.this,
                        1 == makeComplaintResultBean.getStatus() ? "发布成功" : makeComplaintResultBean.getMsg());
                if (1 == makeComplaintResultBean.getStatus()) {
                    if (isContinue) {
                        Intent intent = new Intent(UploadComplaintActivity.this, MakeComplaintActivity.class);
                        // The id of the material the server just created is passed on, so the next
                        // screen works on that material.
                        intent.putExtra("id", makeComplaintResultBean.getData().getId());
                        startActivity(intent);
                    }
                    // Runs for both buttons after a successful upload, so continuing also closes
                    // this screen behind the new one.
                    supportFinishAfterTransition();
                }
            }
        };

        complaintApi.uploadMaterial(callback, anonymousCheckBox.isChecked(),
                tagIds, tagNames, imageFile);
    }

    /**
     * Index 0 holds the colon-separated ids of existing tags, index 1 the
     * colon-separated names of tags the user added without an id.
     */
    private List<String> getSelectedTags() {
        List<String> tags = new ArrayList<>();

        StringBuilder selectedTagNames = new StringBuilder();
        StringBuilder selectedTagIds = new StringBuilder();

        // Example: selecting server tags with ids "3" and "7" and a user tag "funny" gives ids
        // "3:7" and names "funny". An empty part stays an empty string.
        for (Integer item : tagFlowLayout.getSelectedList()) {
            // User-created tags have no id, so they are sent by name and the server ones by id.
            if (TextUtils.isEmpty(tagList.get(item).getId())) {
                if (selectedTagNames.length() > 0) {
                    selectedTagNames.append(":");
                }
                selectedTagNames.append(tagList.get(item).getTag_name());
            } else {
                if (selectedTagIds.length() > 0) {
                    selectedTagIds.append(":");
                }
                selectedTagIds.append(tagList.get(item).getId());
            }
        }

        tags.add(selectedTagIds.toString());
        tags.add(selectedTagNames.toString());
        return tags;
    }

    private void loadTags(ComplaintMakeData data) {
        tagList = new ArrayList<>();

        tagList.addAll(data.getTags());
        // The add entry goes last so that new tags can be inserted just before it without shifting
        // any server tag.
        tagList.add(createNewTagItem());

        tagAdapter = new UploadComplaintTagAdapter(tagList);
        tagFlowLayout.setAdapter(tagAdapter);
    }

    // tag type "1024" marks the trailing entry that opens the new-tag dialog
    private ComplaintMakeTag createNewTagItem() {
        ComplaintMakeTag newTag = new ComplaintMakeTag();
        newTag.setTag_type("1024");
        newTag.setTag_name("+新标签");

        return newTag;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Other tags return here without extra work and keep the checked state the layout gives
        // them.
        String type = tagList.get(position).getTag_type();

        TagView tagView = (TagView) view;
        if ("1024".equals(type)) {
            // The add entry is unchecked and taken out of the selection, so that it is neither
            // shown nor sent as selected. It opens the name dialog instead.
            tagView.setChecked(false);
            Set<Integer> selects = tagFlowLayout.getSelectedList();
            selects.remove(position);
            tagAdapter.setSelectedList(selects);
            showNewTagDialog();
        }
        return true;
    }

    private void showNewTagDialog() {
        tagDialog = new AlertDialog.Builder(this)
                .setView(createNewTagDialogView()).show();
    }

    private View createNewTagDialogView() {
        View dialogView = View.inflate(this, R.layout.complaint_tag_dialog_layout, null);
        EditText tagNameEdit = (EditText) dialogView.findViewById(R.id.complaint_tag_dialog_edit);
        dialogView.findViewById(R.id.complaint_tag_dialog_cancel).setOnClickListener(v -> dismissTagDialog());
        // A blank name is ignored and leaves the dialog open.
        dialogView.findViewById(R.id.complaint_tag_dialog_do).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(tagNameEdit.getText().toString())) {
                dismissTagDialog();

                // The selection is saved before the list changes and put back after
                // notifyDataChanged. The new tag takes the add entry's old index, so earlier
                // indices keep pointing at the same tags. Example: with four server tags at 0–3,
                // the new tag becomes index 4 and the add entry moves to 5.
                Set<Integer> selects = tagFlowLayout.getSelectedList();

                // the new tag goes before the trailing "new tag" entry
                tagList.remove(tagList.size() - 1);
                ComplaintMakeTag newTag = new ComplaintMakeTag();
                newTag.setTag_name(tagNameEdit.getText().toString());
                tagList.add(newTag);

                tagList.add(createNewTagItem());
                tagAdapter.notifyDataChanged();
                tagAdapter.setSelectedList(selects);
            }
        });
        return dialogView;
    }

    private void dismissTagDialog() {
        if (tagDialog != null) tagDialog.dismiss();
    }

    private class UploadComplaintTagAdapter extends TagAdapter<ComplaintMakeTag> {

        public UploadComplaintTagAdapter(List<ComplaintMakeTag> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, ComplaintMakeTag tag) {
            // Each tag gets a freshly inflated TextView showing only its name; the add entry shows
            // as its "+" label.
            TextView tagView = (TextView) UploadComplaintActivity.this.getLayoutInflater()
                    .inflate(R.layout.complaint_tag_item_layout, parent, false);
            tagView.setText(tag.getTag_name());
            return tagView;
        }
    }
}
