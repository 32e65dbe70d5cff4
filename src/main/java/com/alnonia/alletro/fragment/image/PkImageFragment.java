/*
 * Loads one PK image record for the "reportId" and "gameId" arguments and shows its match name, a
 * "MM月dd日" date line and its picture. refresh() sends the pkImg request. On success it fills the
 * share text and title, builds the date text, sets the drawee controller and starts a
 * decoded-image fetch whose results dataSubscriber closes. getShareParams() adds the cached local
 * file of the same image request when one exists, so it has image data only after a successful
 * refresh. addImage() draws a decoded bitmap, scales it to the screen and always releases the
 * reference.
 */
package com.alnonia.alletro.fragment.image;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.gameinfo.GamePKApi;
import com.alnonia.alletro.base.BaseFragment;
import com.alnonia.alletro.model.ShareParams;
import com.alnonia.alletro.model.response.pkinfo.PKImage;
import com.alnonia.alletro.util.DensityUtil;
import com.alnonia.alletro.utils.FrescoUtils;
import com.alnonia.alletro.utils.ImageViewUtils;
import com.alnonia.alletro.utils.TimeUtils;

import java.io.File;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment
public class PkImageFragment extends BaseFragment {
    /**
     * When this is "1" the share title is "战报"; any other value gives "数据".
     */
    private String reportId;
    private String gameId;

    @ViewById(R.id.tv_pkName)
    TextView tvPkName;
    @ViewById(R.id.tv_pkTime)
    TextView tvPkTitle;
    @ViewById(R.id.rl_pkInfo)
    View pkInfo;
    @ViewById(R.id.imageview)
    SimpleDraweeView imageView;

    private GamePKApi gamePKApi = ApiManager.getClient(GamePKApi.class);

    @Override
    protected int layoutId() {
        return R.layout.fragment_pkimage;
    }

    @Override
    public void afterViews() {
        // Both ids are read from the arguments before super.afterViews() so they are set ahead of
        // the base setup.
        reportId = getArguments().getString("reportId");
        gameId = getArguments().getString("gameId");
        super.afterViews();
    }

    /**
     * Filled in two stages: text and title in onResponse, and the image path in getShareParams.
     */
    private ShareParams shareParams = new ShareParams();
    /**
     * Null until the first successful response; it is built from the same URI that is displayed,
     * so the cache lookup in getShareParams finds that image.
     */
    private ImageRequest imageRequest;

    @Override
    @Background
    public void refresh() {
        super.refresh();
        Call<PKImage> call = gamePKApi.pkImg(reportId, gameId);
        call.enqueue(new Callback<PKImage>() {
            @Override
            public void onResponse(Call<PKImage> call, Response<PKImage> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, so those show the
                // error state and change no views or share fields.
                if (response.body() == null) {
                    showState(ERROR);
                    return;
                }
                shareParams.setText(response.body().getImage().getComment());
                shareParams.setTitle("1".equals(reportId) ? "战报" : "数据");
                // The game time is formatted twice, with patterns "MM" and "dd", to build the date
                // line.
                long time = response.body().getImage().getGameTime();
                SpannableStringBuilder output = new SpannableStringBuilder();
                SpannableString monthNumber = new SpannableString(TimeUtils.timeLongToString(time, "MM"));
                // Text appended later does not join the span, so only the digits are doubled.
                // Example: "03月15日" with "03" and "15" at twice the size.
                monthNumber.setSpan(new RelativeSizeSpan(2), 0, monthNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                output.append(monthNumber);
                SpannableString month = new SpannableString("月");
                output.append(month);
                SpannableString dayNumber = new SpannableString(TimeUtils.timeLongToString(time, "dd"));
                dayNumber.setSpan(new RelativeSizeSpan(2), 0, dayNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                output.append(dayNumber);
                SpannableString dd = new SpannableString("日");
                output.append(dd);
                tvPkTitle.setText(output);
                tvPkName.setText(response.body().getImage().getMatchName());
                imageRequest = ImageRequest.fromUri(Uri.parse(response.body().getImage().getShowImg()));
                imageView.setController(ImageViewUtils.simpleDraweeViewAutoScaleXY(imageView, Uri.parse(response.body().getImage().getShowImg())));
                // The decode runs on the pipeline's calling thread, and dataSubscriber releases
                // the result.
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, imageView).subscribe(dataSubscriber, CallerThreadExecutor.getInstance());
                showState(SHOWCONTENT);
            }

            @Override
            public void onFailure(Call<PKImage> call, Throwable t) {
                showState(ERROR);
            }
        });
        // The call is handed to the base class only after enqueue, so it is already running when
        // registered.
        addCall(call);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread
    public void addImage(CloseableReference<CloseableImage> closeableImageCloseableReference) {
        try {
            // Only bitmap results are drawn; any other image type is skipped, but its reference is
            // still closed in finally.
            if (closeableImageCloseableReference != null && closeableImageCloseableReference.get() instanceof CloseableBitmap) {
                Bitmap bitmap = ((CloseableBitmap) closeableImageCloseableReference.get()).getUnderlyingBitmap();
                imageView.setImageBitmap(bitmap);
                int ivWidth = bitmap.getWidth();
                int ivHeight = bitmap.getHeight();
                float scale = 1;
                int padding = 0;
                // A bitmap narrower than the screen is scaled to the screen width, with vertical
                // padding of half the added height: a 540x960 bitmap on a 1080-wide screen gets
                // scale 2.0 and padding (int)(960*1/2)=480. Otherwise the scale is screen height
                // over bitmap height and the padding formula subtracts one more pixel.
                if (ivWidth < DensityUtil.getWidth(getActivity())) {
                    scale = (float) DensityUtil.getWidth(getActivity()) / ivWidth;
                    padding = (int) (ivHeight * (scale - 1) / 2.0f);
                } else {
                    scale = (float) DensityUtil.getHeight(getActivity()) / (ivHeight);
                    padding = (int) (ivHeight * (scale - 1) / 2.0f) - 1;
                }
                imageView.setPadding(0, padding, 0, padding);
                AnimatorSet animatorScaleImage = new AnimatorSet();  //组合动画
                animatorScaleImage.playTogether(
                        ObjectAnimator.ofFloat(imageView, "scaleX", scale),
                        ObjectAnimator.ofFloat(imageView, "scaleY", scale));
                // A zero duration applies both scale factors at once, through the animation
                // framework rather than an animated change.
                animatorScaleImage.setDuration(0).start();
            }
        } finally {
            // The reference is closed on every path, including exceptions from drawing.
            if (closeableImageCloseableReference != null) {
                closeableImageCloseableReference.close();
            }
        }
    }

    private DataSubscriber dataSubscriber = new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
        @Override
        public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // Intermediate results are ignored; once finished, the result reference and the data
            // source are both closed, so nothing keeps the decoded image.
            if (dataSource.isFinished()) {
                CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                if (imageReference != null) {
                    imageReference.close();
                }
                if (dataSource != null) {
                    dataSource.close();
                }
            }
        }

        @Override
        public void onFailureImpl(DataSource dataSource) {
            Throwable throwable = dataSource.getFailureCause();
            throwable.printStackTrace();
        }
    };

    public ShareParams getShareParams() {
        // The path is set only when a cached file is found for imageRequest; otherwise shareParams
        // keeps whatever path it had before.
        File localFile = FrescoUtils.getPathByImageRequest(imageRequest);
        if (localFile != null) {
            shareParams.setImagePath(localFile.toString());
        }
        return shareParams;
    }
}
