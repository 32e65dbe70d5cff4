/*
 * Binds complaint entries into list rows. When enabled at construction, the first row shows a tag
 * summary; every other row shows a quoted comment. Each bind loads the thumbnail with Glide, fills
 * in names and the date, and wires an edit button that opens MakeComplaintActivity for the item's
 * material id. When the user changes the rating bar on an item they have not rated, the change
 * passes a login check and reaches submitRating. submitRating posts the grade through ComplaintApi
 * and, if the server accepts it, reports the position and rating to the listener given to
 * setListener.
 */
package com.alnonia.alletro.newpentaq.view.complaint.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.joooonho.SelectableRoundedImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.newpentaq.api.ComplaintApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.bean.BaseBean;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintBean2;
import com.alnonia.alletro.newpentaq.network.ContextProvider;
import com.alnonia.alletro.newpentaq.view.complaint.MakeComplaintActivity;
import com.alletro.library.util.DateUtil;
import com.alletro.library.util.ToastUtil;

public class ComplaintIndexListAdapter extends BaseQuickAdapter<ComplaintBean2, MyBaseViewHolder> {

    /**
     * When true, the row at layout position 0 is drawn as the tag summary instead of a quoted
     * comment.
     */
    private boolean showTopTag;
    /**
     * May stay null, in which case accepted ratings are simply not reported.
     */
    private RatingChangeListener listener;
    /**
     * Provides the context for ComplaintApi requests and for error toasts in submitRating.
     */
    private ContextProvider host;

    /**
     * Called only after the server accepts a rating, with the row position and the whole-star
     * count.
     */
    public interface RatingChangeListener {
        void onRatingChanged(int position, int rating);
    }

    public ComplaintIndexListAdapter(ContextProvider host, boolean showTopTag) {
        super(R.layout.complaint_list_item_layout);
        this.host = host;
        this.showTopTag = showTopTag;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ComplaintBean2 item) {
        TextView content = helper.getView(R.id.complaint_item_content);
        SelectableRoundedImageView image = helper.getView(R.id.complaint_item_image);
        TextView author = helper.getView(R.id.complaint_item_author);
        TextView isAnnymous = helper.getView(R.id.complaint_item_is_anonymous);
        TextView date = helper.getView(R.id.complaint_item_is_date);
        ImageView contentFlag = helper.getView(R.id.complaint_item_content_flag);
        TextView tcCountText = helper.getView(R.id.complaint_item_is_tc_count);
        ImageView report = helper.getView(R.id.complaint_item_report);
        View ratingLayout = helper.getView(R.id.complaint_item_ratingLayout);

        // 根据postion判断显示的顶端内容
        if (helper.getLayoutPosition() == 0 && showTopTag) {//标签  在第一条
            contentFlag.setImageResource(R.mipmap.tc_tag_icon);
            tcCountText.setVisibility(View.VISIBLE);
            // A tc_count of 12 renders as "12人吐槽".
            tcCountText.setText(String.format("%s人吐槽", item.getTc_count()));

            StringBuilder sb = new StringBuilder();
            // Each tag is followed by two spaces, so tags ["a", "b"] become "a  b  ".
            for(String tag : item.getTag()) {
                sb.append(tag).append("  ");
            }
            content.setText(sb.toString());

            author.setVisibility(View.GONE);
            ratingLayout.setVisibility(View.INVISIBLE);
            report.setVisibility(View.VISIBLE);
            date.setVisibility(View.INVISIBLE);
            // The report click is registered only on the tag row, so the adapter's child-click
            // listener receives it only there.
            helper.addOnClickListener(R.id.complaint_item_report);
        } else {//引用评论
            contentFlag.setImageResource(R.mipmap.tc_quote_icon);
            tcCountText.setVisibility(View.GONE);
            ratingLayout.setVisibility(View.VISIBLE);
            report.setVisibility(View.GONE);
            date.setVisibility(View.VISIBLE);
            author.setVisibility(View.VISIBLE);
            content.setText(item.getContent());
        }

        TextView gradeText = helper.getView(R.id.complaint_item_Grade);
        RatingBar ratingBar = helper.getView(R.id.complaint_item_RatingBar);

        // The default app icon is shown until the thumbnail loads, and the image is
        // center-cropped.
        Glide.with(helper.itemView.getContext()).asBitmap().load(item.getThumb()).apply(new RequestOptions().placeholder(R.mipmap.icon_app_default).centerCrop()).into(image);

        author.setText("1".equals(item.getTc_is_anonymous()) ? "匿名"
                : item.getTc_display_name());

        isAnnymous.setText("1".equals(item.getSc_is_anonymous()) ? "匿名"
                : item.getSc_display_name());

        //时间轴
        date.setText(DateUtil.format(item.getDate_time(), "yyyy.MM.dd"));

        // An is_users value of 1 means the user has already rated: the bar becomes read-only and
        // shows their grade; otherwise it is editable and starts at zero.
        ratingBar.setIsIndicator(1 == item.getIs_users());
        ratingBar.setRating(1 == item.getIs_users() ? item.getUser_cold_grade() : 0);

        //热度评分
        gradeText.setText(item.getCold_grade() + "");

        // A new listener is set on every bind, so a recycled row always opens its current item.
        helper.getView(R.id.complaint_item_is_edit).setOnClickListener(v -> {
            Intent intent = new Intent(helper.itemView.getContext(), MakeComplaintActivity.class);
            intent.putExtra("id", item.getMaterial_id());
            helper.itemView.getContext().startActivity(intent);
        });

        //评分条变动监听
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            // fromUser skips changes made by setRating during binding, and is_users == 0 prevents
            // already-rated items from being submitted again; the position is read when the login
            // callback runs.
            if (fromUser && item.getIs_users() == 0)
                AccountManager.getInstance().requireLogin(helper.itemView.getContext(), () ->
                        submitRating(helper.getLayoutPosition(), ratingBar1, item)
                );
        });
    }

    //上交评分
    private void submitRating(int position, RatingBar ratingBar, ComplaintBean2 item) {
        // The rating is truncated to whole stars, so 3.5 is sent as 3; zero means nothing is
        // selected and no request is made.
        int rating = (int) ratingBar.getRating();
        if (rating == 0) {
            return;
        }
        new ComplaintApi(host).gradeRoast(new BaseApi.ApiCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean model) {
                super.onSuccess(model);
                // Status 1 means the server accepted the grade; the listener gets the bar's rating
                // as read at that moment. Any other status shows the server message as a toast.
                if (1 == model.getStatus()) {
                    if (listener != null) {
                        listener.onRatingChanged(position, (int) ratingBar.getRating());
                    }
                } else {
                    ToastUtil.showToast(host.getContext(), model.getMsg());
                }
            }
        }, item.getId(), rating);
    }

    public void setListener(RatingChangeListener listener) {
        this.listener = listener;
    }

}
