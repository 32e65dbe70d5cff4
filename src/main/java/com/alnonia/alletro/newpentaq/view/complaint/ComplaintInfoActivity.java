/*
 * Detail screen for one complaint, identified by the "id" and "type" extras. loadData fetches the
 * complaint, and on status 1 showInfo fills the views, adds a menu action that opens
 * ComplaintBottomSheet, and connects the rating bar to a login-guarded grade submission. The
 * bottom sheet's listener sets RESULT_OK and closes the screen, which makes the list screen
 * reload. That listener is cleared in onDestroy. Taps on the image and the action button do
 * nothing until the data has loaded.
 */
package com.alnonia.alletro.newpentaq.view.complaint;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.newpentaq.api.ComplaintApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.BaseBean;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintInfo;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintInfoBean;
import com.alnonia.alletro.ui.ComplaintBottomSheet;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.util.DateUtil;
import com.alletro.library.util.ToastUtil;
import com.alletro.library.widget.TitleBar;

public class ComplaintInfoActivity extends BaseActivity implements View.OnClickListener {

    private String complaintId;
    private ImageView thumbImage;
    private TextView contentText;
    private TextView dateText;
    private TextView authorText;
    private TextView scAuthorText;
    private TextView gradeTitleText;
    private RatingBar ratingBar;
    private TextView gradeText;
    private MyTitleBar titleBar;
    /**
     * Type sent with the info request; it defaults to 1 when the extra is missing.
     */
    private int type;
    /**
     * Always 1 here; sent unchanged with the info request.
     */
    private int viewMode = 1;
    /**
     * Stays null until a status-1 response arrives; onClick checks it before opening any screen.
     */
    private ComplaintInfo complaintInfo;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        complaintId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);

        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#4CBAE3"));
        }

        // The bottom sheet is a shared instance, so it holds a listener that points back to this
        // activity. onDestroy removes it.
        ComplaintBottomSheet.getInstance().setListener(() -> {
            setResult(RESULT_OK);
            supportFinishAfterTransition();
        });
    }

    @Override
    protected void initView() {
        titleBar = (MyTitleBar) findView(R.id.complaintInfoTitleBar);
        thumbImage = (ImageView) findView(R.id.complaintInfoImage);
        contentText = (TextView) findView(R.id.complaintInfoContent);
        dateText = (TextView) findView(R.id.complaintInfoDate);
        authorText = (TextView) findView(R.id.complaintInfoAuthor);
        scAuthorText = (TextView) findView(R.id.complaintInfoScAuthor);
        gradeTitleText = (TextView) findView(R.id.complaintInfoGradeTitle);
        ratingBar = (RatingBar) findView(R.id.complaintInfoRatingBar);
        gradeText = (TextView) findView(R.id.complaintInfoGrade);
        setClickListeners(this, thumbImage, findView(R.id.complaintInfoDo));
    }

    @Override
    protected void loadData() {
        ComplaintApi api = new ComplaintApi(this);

        api.showLoading();
        api.getRoastInfo(new BaseApi.ApiCallback<ComplaintInfoBean>() {
            @Override
            protected void onSuccess(ComplaintInfoBean complaintInfoBean) {
                super.onSuccess(complaintInfoBean);
                if (1 == complaintInfoBean.getStatus()) {
                    showInfo(complaintInfoBean.getData());
                }
            }
        }, complaintId, type, viewMode);
    }

    private void showInfo(ComplaintInfo info) {
        complaintInfo = info;
        // The menu action is added only after a successful load, so the bottom sheet always gets
        // loaded data.
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.tc_navibar_menu_btn) {

            @Override
            public void performAction(final View view) {
                //show bottom sheet
                ComplaintBottomSheet.getInstance().init(ComplaintInfoActivity.this, info);
            }
        });

        Glide.with(this).load(info.getThumb())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(thumbImage);

        contentText.setText(info.getContent());
        // A value of "1" means anonymous, and a fixed label is shown instead of the name. The same
        // rule applies to the line below.
        authorText.setText("1".equals(info.getTc_is_anonymous()) ? "匿名" : info.getTc_display_name());
        scAuthorText.setText("1".equals(info.getSc_is_anonymous()) ? "匿名" : info.getSc_display_name());
        dateText.setText(DateUtil.format(info.getSc_create_time(), "yyyy.MM.dd"));
        // If the user has already graded, the bar becomes read-only and shows the user's own
        // grade. Otherwise it stays editable and starts empty.
        ratingBar.setIsIndicator(1 == info.getIs_users_grade());
        gradeText.setText(info.getSy_score() + "");
        if (1 == info.getIs_users_grade()) {
            ratingBar.setRating(info.getUser_cold_grade());
        }

        // The listener is attached after setRating, so showing an existing grade does not send a
        // rating. Every later change goes through requireLogin before it is submitted.
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            AccountManager.getInstance().requireLogin(this, () -> submitRating());
        });
    }

    /**
     * Sends the bar's current rating, truncated to an int (for example, 3.5 becomes 3). On status
     * 1 the bar is locked and the grade text shows that same int. On any other status the server's
     * message is shown and the bar stays editable.
     */
    private void submitRating() {
        ComplaintApi complaintApi = new ComplaintApi(this);

        complaintApi.gradeRoast(new BaseApi.ApiCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean complaintInfoBean) {
                super.onSuccess(complaintInfoBean);
                if (1 == complaintInfoBean.getStatus()) {
                    ratingBar.setIsIndicator(true);
                    gradeText.setText(((int) ratingBar.getRating()) + "");
                } else {
                    ToastUtil.show(ComplaintInfoActivity.this, complaintInfoBean.getMsg());
                }
            }
        }, complaintId, (int) ratingBar.getRating());
    }

    @Override
    public void onClick(View view) {
        if (complaintInfo == null) {
            return;
        }
        switch (view.getId()) {
            // The image and the action button both pass the complaint's material id, but they open
            // different screens.
            case R.id.complaintInfoImage: {
                Intent intent = new Intent(this, SameMaterialListActivity.class);
                intent.putExtra("id", complaintInfo.getMaterial_id());
                startActivity(intent);
                break;
            }
            case R.id.complaintInfoDo: {
                Intent intent = new Intent(this, MakeComplaintActivity.class);
                intent.putExtra("id", complaintInfo.getMaterial_id());
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_info_layout;
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the shared bottom sheet so the sheet does not keep a
        // reference to a destroyed screen.
        ComplaintBottomSheet.getInstance().setListener(null);
        super.onDestroy();
    }
}
