/*
 * Form for creating a group or editing one that is pending review. initData reads the "type" extra
 * and an optional "verifyInfo" bean, which switches the form to edit mode and prefills it. The
 * logo flow is: storage permission, gallery pick, crop into a temp file, compression, multipart
 * upload. uploadPictureResponse, an EventBus subscriber for UploadPicture, then stores the
 * returned URL in logoUrl. The description comes back from AddGroupEditActivity through
 * onActivityResult, and tags come back through a Messenger subscription. submit validates logo,
 * name and tags, then calls GroupRequestHelper to either edit or create.
 */
package com.alnonia.alletro.newpentaq.view.group;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.community.GroupTagsActivity;
import com.alnonia.alletro.app.community.GroupTagsActivity_;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.model.response.community.UploadPicture;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.bean.group.PendingVerifyGroupDataBean;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.ui.GroupJoinMethodDialog;
import com.alnonia.alletro.ui.GroupRequestHelper;
import com.alnonia.alletro.ui.StorageUtils;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alnonia.alletro.widget.taglayout.CcTagLayout;
import com.alletro.library.util.ToastUtil;
import com.alletro.library.widget.TitleBar;
import com.tbruyelle.rxpermissions.RxPermissions;

import com.mvvm.binding.messenger.Messenger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateAndEditGroupActivity extends BaseActivity implements View.OnClickListener {

    private MyTitleBar titleBar;
    private ImageView headImage;
    /**
     * Created in pickImage; cropImage does nothing while this is null, so an image must be picked
     * before any crop.
     */
    private File tempImageFile;
    private TextView joinTypeText;
    private TextView descText;
    private CcTagLayout tagLayout;
    /**
     * Non-null means edit mode: the form is prefilled and submit sends this bean's id.
     */
    private PendingVerifyGroupDataBean verifyInfo;
    private LinearLayout joinTypeLayout;
    private EditText nameEdit;
    private EditText remarkEdit;
    /**
     * Set by fillForm or by a finished upload; checkInput rejects submission while it is empty.
     */
    private String logoUrl;
    private ArrayList<DialogItem> dialogItems = new ArrayList<DialogItem>();
    /**
     * Per fillForm's labels: 1 means join by application, 2 means open to all, any other value
     * means invitation only.
     */
    private int joinType = 0;
    /**
     * Either "public" or "private"; sent unchanged with the submission.
     */
    private String status = "public";
    /**
     * Comma-separated tag list, as used by showTags.
     */
    private String tags = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_edit_group_layout;
    }

    @Override
    protected void initView() {
        titleBar = (MyTitleBar) findView(R.id.createGroupTitleBar);
        headImage = (ImageView) findView(R.id.createGroupsHeadImage);
        joinTypeText = (TextView) findView(R.id.createGroupsJoinTypeText);
        descText = (TextView) findView(R.id.createGroupsDescText);
        tagLayout = (CcTagLayout) findView(R.id.createGroupsTagLayout);
        joinTypeLayout = (LinearLayout) findView(R.id.createGroupsJoinTypeLayout);
        nameEdit = (EditText) findView(R.id.createGroupsName);
        remarkEdit = (EditText) findView(R.id.createGroupsMark);

        setClickListeners(this, findView(R.id.createGroupsHeadImageLayout)
                , joinTypeLayout, findView(R.id.createGroupsDescLayout)
                , findView(R.id.createGroupsTagRootLayout));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("type");

        // fillForm runs afterwards in edit mode and replaces this title with an edit title.
        titleBar.setTitle(String.format("创建%s", type));

        verifyInfo = (PendingVerifyGroupDataBean) getIntent().getSerializableExtra("verifyInfo");
        if (verifyInfo != null) {
            fillForm(verifyInfo);
        }

        // This runs after fillForm, so a non-empty type overrides the status loaded from
        // verifyInfo.
        if (!TextUtils.isEmpty(type)) {
            joinTypeLayout.setVisibility(type.contains("私密") ? View.GONE : View.VISIBLE);
            status = type.contains("私密") ? "private" : "public";
        }
        TextView nextButton = (TextView) titleBar.addAction(new TitleBar.TextAction("提交审核") {
            @Override
            public void performAction(View view) {
                submit();
            }
        });
        // addAction returns the action view, which is cast here so its text color can be set.
        nextButton.setTextColor(ContextCompat.getColor(this, R.color.orange_red));

        // Tags come back through the Messenger channel keyed by GroupTagsActivity.resultKey, not
        // through onActivityResult, because the tag screen is started without a request code.
        Messenger.getEventCenter().subscribe(this, GroupTagsActivity.resultKey, String.class, (s) -> {
            tags = s;
            showTags(s);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
                //select image
                if (data != null) {

                    Uri uri = data.getData();
                    cropImage(uri);
                }
            } else if (requestCode == 2) {
                //camera
                cropTempImage();
            } else if (requestCode == RESULT_CODE) {
                //upload image
                // The cropped temp file is processed, and the resulting path is uploaded under the
                // temp file's own name.
                com.ghnor.flora.Flora.with(this).load(tempImageFile)
                        .compress(it -> uploadImage(new File(it), tempImageFile.getName()));
            } else if (requestCode == 1024) {
                // For 1024 the text is the "content" extra returned by AddGroupEditActivity.
                descText.setText(data.getStringExtra("content"));
            }
        }
    }

    /**
     * Prefills logoUrl as well as the image, so an edit passes checkInput without a new upload.
     */
    private void fillForm(PendingVerifyGroupDataBean item) {
        status = item.getStatus();
        tags = item.getTags();

        Glide.with(CreateAndEditGroupActivity.this)
                .load(item.getLogo())
                .apply(new RequestOptions().centerCrop())
                .transition(new DrawableTransitionOptions().crossFade())
                .into(headImage);
        logoUrl = item.getLogo();
        nameEdit.setText(item.getTitle());
        descText.setText(item.getDescription());
        remarkEdit.setText(item.getRemark());
        joinTypeLayout.setVisibility("private".equals(item.getStatus()) ? View.GONE : View.VISIBLE);
        titleBar.setTitle(String.format("编辑%s小组", "private".equals(item.getStatus()) ? "私密" : "公开"));

        joinType = item.getJoin_type();
        // A joinType of 1 shows the application-required text, 2 the open-to-all text, and
        // anything else the invitation-only text.
        joinTypeText.setText(
                joinType == 1 ? "需要申请验证加入"
                        : joinType == 2 ? "所以人都可加入" : "仅可组内成员邀请加入"
        );
        showTags(item.getTags());
    }

    /**
     * Checks run in order: logo, then name, then tags; only the first missing field is toasted.
     * Description and remark are optional.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(logoUrl)) {
            ToastUtil.showToast(this, "请上传小组头像");
            return false;
        }
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            ToastUtil.showToast(this, "请输入小组名称");
            return false;
        }
        if (TextUtils.isEmpty(tags)) {
            ToastUtil.showToast(this, "请填写小组的标签");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.createGroupsHeadImageLayout:
                //上传头像
                new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted ->
                {
                    if (granted) {
                        pickImage();
                    }
                });
                break;
            case R.id.createGroupsJoinTypeLayout:
                //加入方式
                GroupJoinMethodDialog.getInstance().setJoinType(joinType).show(this, (type, text) -> {
                    joinType = type;
                    joinTypeText.setText(text);
                });
                break;
            case R.id.createGroupsDescLayout:
                //小组简介跳转
                Intent intent = new Intent(this, AddGroupEditActivity.class);
                intent.putExtra("title", "编辑小组简介");
                intent.putExtra("content", descText.getText().toString());
                intent.putExtra("limit", 400);
                // The 400-character limit and request code 1024 match the handling in
                // onActivityResult.
                startActivityForResult(intent, 1024);
                break;
            case R.id.createGroupsTagRootLayout:
                //小组标签
                GroupTagsActivity_.getIntentBuilder(this).setGroupTags(tags).start();
                break;
        }
    }

    private void submit() {
        // With verifyInfo present, submitGroupForResult also receives the pending group's id;
        // otherwise submitGroupAndTrack creates a new group.
        if (checkInput()) {
            //提交图文
            if (verifyInfo != null) {
                //修改
                GroupRequestHelper.submitGroupForResult(this, nameEdit.getText().toString()
                        , tags, logoUrl,
                        descText.getText().toString(), remarkEdit.getText().toString(),
                        status, joinType, verifyInfo.getId());
            } else {
                //new
                GroupRequestHelper.submitGroupAndTrack(this, nameEdit.getText().toString()
                        , tags, logoUrl,
                        descText.getText().toString(), remarkEdit.getText().toString(),
                        status, joinType);
            }

        }
    }

    private void showTags(String s) {
        // Hides the placeholder text and rebuilds the tag views from scratch, so repeated calls do
        // not add duplicates.
        tagLayout.setVisibility(View.VISIBLE);
        findView(R.id.createGroupsTagText).setVisibility(View.GONE);
        tagLayout.removeAllViews();
        // "a,b" becomes two tag views, "a" and "b".
        String[] tagsArray = s.split(",");
        if (0 != tagsArray.length) {
            tagLayout.setAdapter(Arrays.asList(tagsArray), R.layout.article_tag_item_layout, R.id.article_tag_item_text);
        }
    }

    /**
     * Request codes: 1 for the gallery pick, 53 for the crop.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1;
    private static final int RESULT_CODE = 53;

    private void pickImage() {
        // Names the file with the groupIcon_ prefix plus a second-resolution timestamp in the
        // pictures directory; the crop later writes its output here.
        tempImageFile = new File(StorageUtils.picDir, "groupIcon_" + createImageFileName());
        // The gallery result arrives in onActivityResult and is passed to cropImage.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_IMAGE);
    }

    /**
     * 截取临时文件
     */
    public void cropTempImage() {
        Uri uri = Uri.fromFile(tempImageFile);
        cropImage(uri);
    }

    /**
     * 截取图片
     */
    public void cropImage(Uri uri) {
        if (tempImageFile != null) {
            // Uses the system crop action; EXTRA_OUTPUT makes the crop write into tempImageFile,
            // and the result returns with RESULT_CODE to start compression and upload.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
            startActivityForResult(intent, RESULT_CODE);
        }
    }

    private String createImageFileName() {
        // A pattern such as yyyyMMddHHmmss followed by ".jpg" gives one name per second.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return timeStampFormat.format(new Date()) + ".jpg";
    }

    public void uploadImage(File file, String filename) {
        // The file is sent as a multipart part named "upfile"; the request runs on the io
        // scheduler, results are delivered on the main thread, and DialogSubscriber shows progress
        // and success messages.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg; charset=UTF-8"), file);

        rx.Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.uploadPicture(MultipartBody.Part.createFormData("upfile", filename, requestBody)))
                .map(new ResponseChecker())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(this, this, "上传中", "上传成功"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadPictureResponse(UploadPicture response) {
        // A null response is ignored. deleteOnExit only schedules the temp file's removal for when
        // the VM exits.
        if (response != null) {
            tempImageFile.deleteOnExit(); //清除小组头像临时文件
            // Storing the URL is what lets checkInput accept the form; the header image is then
            // reloaded from that URL.
            logoUrl = response.getUrl();

            Glide.with(this)
                    .load(logoUrl)
                    .apply(new RequestOptions().centerCrop())
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(headImage);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The join-method dialog is a shared instance, so it is dismissed here so that it does not
        // outlive this screen.
        GroupJoinMethodDialog.getInstance().dismiss();
    }
}
