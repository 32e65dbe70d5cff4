/*
 * Shows one user's forecast results and ranking rows, both taken from the starting intent, and
 * shares a picture of the whole screen. A tap on a share button first asks for storage read
 * permission. Once it is granted, the root view is drawn into a bitmap and saved to a new image
 * file, and the tapped button's id picks the platform. The shareFile field carries that file from
 * capture to share, so share must only run after captureAndShare has written it. initView must run
 * before initData, because showForecast writes into the views it finds.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.BitmapUtils;
import cn.sharesdk.framework.Platform;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastMineStatisticsItem;
import com.alnonia.alletro.newpentaq.bean.match.forecast.UserForecastDataBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.UserForecastDataItemBean;
import com.alnonia.alletro.newpentaq.view.match.adapter.MineForecastBannerAdapter;
import com.alnonia.alletro.ui.ShareHelper;
import com.alletro.library.util.FileUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class MatchForecastShareActivity extends BaseActivity implements View.OnClickListener {

    private TextView shareDesc;
    private TextView scoreRank;
    private TextView scoreTotal;
    private ImageView shareHeadImage;
    private TextView shareName;
    private TextView scorePer;
    private TextView scorePerRank;
    private TextView rightCount;
    private TextView rightPer;
    private LinearLayout rankLayout;
    private LinearLayout clubLayout;
    private View rootView;
    private View processLayout;

    private List<List<ForecastMineStatisticsItem>> rankList;

    private UserForecastDataBean forecastData;

    private File shareFile;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no "info" extra nothing is filled in, and the screen keeps its layout defaults.
        forecastData = (UserForecastDataBean) getIntent().getSerializableExtra("info");
        // May be null. showForecast then shows the process layout instead of ranking rows.
        rankList = (List<List<ForecastMineStatisticsItem>>) getIntent().getSerializableExtra("rankList");
        LogUtils.d(rankList);

        if (forecastData != null) {
            showForecast(forecastData);
        }
    }

    @Override
    protected void initView() {
        rootView = findView(R.id.forecastShareRootView);
        shareHeadImage = (ImageView) findView(R.id.forecastShareHeadImage);
        shareName = (TextView) findView(R.id.forecastShareName);
        shareDesc = (TextView) findView(R.id.forecastShareDesc);
        scoreRank = (TextView) findView(R.id.forecastShareScoreRank);
        scoreTotal = (TextView) findView(R.id.forecastShareScoreTotal);
        scorePerRank = (TextView) findView(R.id.forecastShareScorePerRank);
        scorePer = (TextView) findView(R.id.forecastShareScorePer);
        rightCount = (TextView) findView(R.id.forecastShareRightCount);
        rightPer = (TextView) findView(R.id.forecastShareRightPer);
        rankLayout = (LinearLayout) findView(R.id.forecastShareRankLayout);
        clubLayout = (LinearLayout) findView(R.id.forecastShareClubLayout);
        processLayout = findView(R.id.forecastShareProcessLayout);

        setClickListeners(this, findView(R.id.forecastShareWechat),
                findView(R.id.forecastShareSina), findView(R.id.forecastShareGroup));
    }

    /**
     * Expects dataBean.divine_data to be non-null, because the avatar, name and every score field
     * are read from it.
     */
    private void showForecast(UserForecastDataBean dataBean) {
        Glide.with(this).load(dataBean.divine_data.avatar)
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.user_icon_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(shareHeadImage);
        shareName.setText(dataBean.divine_data.user_name);
        shareDesc.setText(String.format("· %s %s ·", dataBean.match_title, dataBean.process));

        // The process layout and the ranking rows are shown one instead of the other, depending on
        // whether a rankList was passed in.
        processLayout.setVisibility(rankList == null ? View.VISIBLE : View.GONE);

        final UserForecastDataItemBean userForecast = dataBean.divine_data;
        scoreRank.setText(userForecast.rank);
        scoreTotal.setText(userForecast.pvite_total.concat("积分"));
        rightCount.setText(String.format("%s/%s", userForecast.win, userForecast.count));
        // The fraction is scaled to a percent and rounded. For example, 0.756 becomes 75.6, then
        // 76, which shows as "准确率76%".
        rightPer.setText(String.format(Locale.getDefault(), "准确率%s%%",
                Math.round(userForecast.win_per * 100)));
        scorePer.setText(String.format(Locale.getDefault(), "积分率%s%%",
                Math.round(userForecast.ppoints * 100)));
        scorePerRank.setText(userForecast.points_rank);

        // Clearing both containers first keeps a second call from adding the same rows again.
        rankLayout.removeAllViews();
        clubLayout.removeAllViews();

        MineForecastBannerAdapter adapter = new MineForecastBannerAdapter();
        if (rankList != null) {
            // List 0 fills rankLayout and every later list fills clubLayout. With three lists of
            // two items, that gives 2 rank rows and 4 club rows. The list index is passed to the
            // adapter for each row.
            for (int i = 0; i < rankList.size(); i++) {
                List<ForecastMineStatisticsItem> rankItems = rankList.get(i);
                for (ForecastMineStatisticsItem item : rankItems) {
                    if (i == 0) {
                        rankLayout.addView(adapter.createItemView(this, i, item, true));
                    } else {
                        clubLayout.addView(adapter.createItemView(this, i, item, true));
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_match_forecast_layout;
    }

    @Override
    public void onClick(View v) {
        // Every registered button goes through the permission request. Nothing is captured or
        // shared when permission is denied.
        requestStoragePermission(v);
    }

    /**
     * The tapped view's id picks the platform. Any other id captures the image but shares nothing.
     */
    private void shareByViewId(View v) {
        switch (v.getId()) {
            case R.id.forecastShareWechat:
                share(ShareHelper.PLATFORM_WECHAT);
                break;
            case R.id.forecastShareSina:
                share(ShareHelper.PLATFORM_SINA);
                break;
            case R.id.forecastShareGroup:
                share(ShareHelper.PLATFORM_MOMENTS);
                break;
        }
    }

    // platform：0 对应新浪按钮，1 对应微信按钮，2 对应群组按钮
    private void share(int platform) {
        final Platform.ShareParams shareParams = new Platform.ShareParams();
        // shareFile was set and written by captureAndShare just before this call.
        shareParams.setImagePath(shareFile.getPath());
        // Sina uses the web page share type with a title and text. The others use the image
        // type and send only the image.
        if (platform == ShareHelper.PLATFORM_SINA) {
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setTitle("预测分享");
            shareParams.setText("预测分享");
        } else {
            shareParams.setShareType(Platform.SHARE_IMAGE);
        }

        ShareHelper.getInstance().shareToPlatform(this, shareParams, platform);
    }

    private void requestStoragePermission(final View v) {
        com.tbruyelle.rxpermissions.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(this);
        // The callback runs with the user's answer, and only a granted answer goes on to capture.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe((rx.functions.Action1<Boolean>) granted -> {
                            if (granted) {
                                captureAndShare(v);
                            }
                        }
                );
    }

    private void captureAndShare(View v) {
        // Each tap creates a new image file, so the saved picture always matches the screen at tap
        // time.
        shareFile = FileUtil.createImageFile(MatchForecastShareActivity.this);
        // The bitmap is saved before shareByViewId runs, so the file is complete when its path is
        // handed to the platform.
        BitmapUtils.saveBitmap(captureView(rootView), shareFile);
        shareByViewId(v);
    }

    /**
     * Returns null for a null view. Otherwise the view must be laid out with non-zero size,
     * because Bitmap.createBitmap rejects zero width or height. RGB_565 stores no alpha, so
     * transparent areas come out opaque.
     */
    private Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }

        //构建一个指定尺寸的Bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(), view.getHeight(),
                Bitmap.Config.RGB_565
        );
        //构建一张以Bitmap为底板的画布
        Canvas canvas = new Canvas(bitmap);
        //获取View布局上的位置偏移，进行画布坐标系修正，也就是裁剪对应的范围
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        //将View绘制到设置过坐标系的画布上
        view.draw(canvas);
        return bitmap;
    }
}
