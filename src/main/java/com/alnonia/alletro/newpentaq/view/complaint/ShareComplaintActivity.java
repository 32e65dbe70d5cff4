/*
 * Shows the share card for a published complaint. loadData calls shareRoast with the "id" extra
 * and, on status 1, fills in the image, the content and both author names. For a logged-in user it
 * also shows their name, avatar and grade icons. Tapping the root view shrinks it to 0.9 scale
 * over 600 ms and then opens ShareComplaintDialog on it. The dismiss listener registered in
 * initData scales rootView back to 1.0. rootView is therefore the state shared between the click
 * animation and the dialog.
 */
package com.alnonia.alletro.newpentaq.view.complaint;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.joooonho.SelectableRoundedImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.newpentaq.api.ComplaintApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.complaint.ShareComplaintBean;
import com.alnonia.alletro.newpentaq.bean.complaint.ShareComplaintData;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.ui.ShareComplaintDialog;

public class ShareComplaintActivity extends BaseActivity implements View.OnClickListener {

    private View rootView;
    private SelectableRoundedImageView shareImage;
    private TextView authorView;
    private TextView materialAuthorView;
    private TextView contentView;
    private ImageView userAvatar;
    private TextView userNameView;
    private View gradeLayout;
    private LinearLayout gradeContainer;
    private String complaintId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_complaint_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        complaintId = getIntent().getStringExtra("id");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#36BCE0"));
        }

        // Restores the root scale that playClickAnimation shrank before showing the dialog.
        ShareComplaintDialog.getInstance().setDismissListener(() -> {
            animateRootIn();
        });
    }

    @Override
    protected void initView() {
        rootView = findView(R.id.shareComplaintRootView);
        shareImage = (SelectableRoundedImageView) findView(R.id.shareComplaintImage);
        userAvatar = (ImageView) findView(R.id.shareComplaintUserImage);
        userNameView = (TextView) findView(R.id.shareComplaintUserName);
        contentView = (TextView) findView(R.id.shareComplaintContent);
        authorView = (TextView) findView(R.id.shareComplaintAuthor);
        materialAuthorView = (TextView) findView(R.id.shareComplaintMaterialAuthor);
        gradeLayout = findView(R.id.shareComplaintGradeLayout);
        gradeContainer = (LinearLayout) findView(R.id.shareComplaintGrade);

        rootView.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        ComplaintApi api = new ComplaintApi(this);
        api.showLoading();
        api.shareRoast(new BaseApi.ApiCallback<ShareComplaintBean>() {
            @Override
            protected void onSuccess(ShareComplaintBean bean) {
                super.onSuccess(bean);
                // Any status other than 1 leaves the card unfilled.
                if (1 == bean.getStatus()) {
                    showShareInfo(bean.getData());
                }
            }
        }, complaintId);
    }

    private void showShareInfo(ShareComplaintData shareData) {

        // Loaded as a bitmap without a crossfade into the rounded image view, with the app icon as
        // placeholder.
        Glide.with(this).asBitmap()
                .load(shareData.getThumb_url())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_app_default))
                .into(shareImage);
        contentView.setText(shareData.getContent());
        // The complaint author (tc fields) and the material author (sc fields) are masked
        // separately; each shows the anonymous label when its flag is "1".
        authorView.setText("1".equals(shareData.getTc_is_anonymous()) ? "匿名" : shareData.getTc_display_name());
        materialAuthorView.setText("1".equals(shareData.getSc_is_anonymous()) ? "匿名" : shareData.getSc_display_name());
        // The grade row appears only for a logged-in user whose cold grade is non-zero, matching
        // the icons built below.
        gradeLayout.setVisibility(AccountManager.getInstance().isLoggedIn() && shareData.getUser_cold_grade() != 0 ? View.VISIBLE : View.GONE);

        if (AccountManager.getInstance().isLoggedIn()) {
            User user = AccountManager.getInstance().getUser();
            userNameView.setText(user.getDisplay_name());
            Glide.with(this)
                    .load(user.getAvatar())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_app_default)
                            .circleCrop())
                    .transition(new DrawableTransitionOptions()
                            .crossFade())
                    .into(userAvatar);

            // Clearing first keeps repeated calls from stacking icons. A grade of 3, for example,
            // adds three 30 dp icons, each with a 5 dp left margin.
            gradeContainer.removeAllViews();
            for (int i = 0; i < shareData.getUser_cold_grade(); i++) {
                ImageView smallView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DensityUtils.dp2px(ShareComplaintActivity.this, 30.0F),
                        DensityUtils.dp2px(ShareComplaintActivity.this, 30.0F));
                params.leftMargin = DensityUtils.dp2px(this, 5.0F);
                smallView.setLayoutParams(params);
                smallView.setImageResource(R.mipmap.tc_ranksnow_icon);
                gradeContainer.addView(smallView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        playClickAnimation(v);
    }

    /**
     * Animates the tapped view from 1.0 to 0.9 on both axes and leaves it there. Only the end
     * callback acts, showing the dialog once the shrink finishes.
     */
    private void playClickAnimation(View target) {

        PropertyValuesHolder valueHolder1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f);
        PropertyValuesHolder valueHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f);

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(target, valueHolder1, valueHolder2);
        anim.setDuration(600).start();
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ShareComplaintDialog.getInstance().show(ShareComplaintActivity.this, target);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Returns rootView to full size over 500 ms, reversing the click shrink after the share dialog
     * closes.
     */
    private void animateRootIn() {
        rootView.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(500)
                .start();
    }
}
