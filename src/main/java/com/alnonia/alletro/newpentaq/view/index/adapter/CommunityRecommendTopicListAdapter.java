/*
 * Binds recommended topics to cards. Each card shows the title, group tag, reply count, group name
 * and logo, a text excerpt, a first-picture preview with an image count, and a row of avatars of
 * users who liked it. The topic's paragraphs feed both the excerpt, from word paragraphs, and the
 * preview, from pic paragraphs. The share view is registered for child clicks, which the adapter's
 * item-child click listener receives.
 */
package com.alnonia.alletro.newpentaq.view.index.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joooonho.SelectableRoundedImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.community.Topic;
import com.alnonia.alletro.newpentaq.bean.index.community.RecommendTopicBean;
import com.alletro.library.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityRecommendTopicListAdapter extends BaseQuickAdapter<RecommendTopicBean, BaseViewHolder> {
  @Override protected void convert(BaseViewHolder helper, RecommendTopicBean item) {
    bindTopic(helper, item);
  }

  public CommunityRecommendTopicListAdapter() {
    super(R.layout.recommend_topic_list_item_layout);
  }

  protected void bindTopic(BaseViewHolder holder, RecommendTopicBean item) {
    final ImageView groupLogoView = holder.getView(R.id.recommend_topic_item_image);
    final SelectableRoundedImageView contentImage = holder.getView(R.id.recommend_topic_item_contentImage);
    final LinearLayout likeLayout = holder.getView(R.id.recommend_topic_item_likeLayout);
    final Context context = holder.itemView.getContext();
    holder.setText(R.id.recommend_topic_item_title, item.getTitle());

    String tag = item.getGroup_tags();
    // The tag view is shown only when the tag is non-empty.
    holder.setText(R.id.recommend_topic_item_tag, !TextUtils.isEmpty(tag) ? tag : "");
    holder.setGone(R.id.recommend_topic_item_tag, TextUtils.isEmpty(tag) ? false : true);
    // The reply count text is left blank when it is zero.
    if (item.getReplies_count() != 0) {
      holder.setText(R.id.recommend_topic_item_reply_count, item.getReplies_count() + "");
    } else {
      holder.setText(R.id.recommend_topic_item_reply_count, "");
    }
    holder.setText(R.id.recommend_topic_item_author_name, item.getGroup_title());
    Glide.with(context).load(item.getGroup_logo())
        .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.icon_app_default))
        .transition(new DrawableTransitionOptions().crossFade()).into(groupLogoView);
    // The loop overwrites content, so the last word paragraph wins: word A, pic, word B gives B.
    // With null or empty paragraphs, the content view is left as it was.
    if (item.getParagraphs() != null && !item.getParagraphs().isEmpty()) {
      String content = "";
      for (Topic.ParagraphsBean paragraphsBean : item.getParagraphs()) {
        if ("word".equals(paragraphsBean.getType())) {
          content = paragraphsBean.getContent();
        }
      }
    holder.setGone(R.id.recommend_topic_item_content, !TextUtils.isEmpty(content));
      holder.setText(R.id.recommend_topic_item_content, content);
    }
    // Both branches collect pic paragraphs in order; the stream path is taken only on API 24 and
    // above.
    List<Topic.ParagraphsBean> imageParagraphs = new ArrayList<Topic.ParagraphsBean>();
    if (item.getParagraphs() != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        item.getParagraphs().stream().filter(paragraphs -> "pic".equals(paragraphs.getType())).forEach(imageParagraphs::add);
      }else {
        for (Topic.ParagraphsBean paragraphsBean : item.getParagraphs()) {
          if ("pic".equals(paragraphsBean.getType())) {
            imageParagraphs.add(paragraphsBean);
          }
        }
      }
    }

    // The preview area is shown only when at least one picture exists.
    holder.setGone(R.id.recommend_topic_item_contentImageLayout, !imageParagraphs.isEmpty());

    // The count badge needs more than one picture: 3 pictures show 3张图片 (3 images), while a single
    // picture shows only the preview.
    holder.setGone(R.id.recommend_topic_item_contentImageCount, imageParagraphs.size() > 1);
    holder.setText(R.id.recommend_topic_item_contentImageCount, imageParagraphs.size() + "张图片");
    if (!imageParagraphs.isEmpty()) {
      // Only the first picture is loaded, centre-cropped, and a failed load shows the window
      // background colour.
      Glide.with(context).asBitmap().load(imageParagraphs.get(0).getContent())
          .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)
              .centerCrop()
              .error(R.color.window_background_color)).into(contentImage);
    }
    // Clears the recycled layout before adding this topic's avatars, so avatars do not accumulate
    // across binds.
    likeLayout.removeAllViews();
    // setVisible hides the label but keeps its space, unlike setGone.
    holder.setVisible(R.id.recommend_topic_item_like_count,
        (item.getTopic_like_users() == null || item.getTopic_like_users().isEmpty()) ? false : true);
    if (item.getTopic_like_users() != null) {
      for (Topic.TopicLikeUsersBean topicLikeUsersBean: item.getTopic_like_users()) {
        ImageView image2 = new ImageView(context);
        // Each avatar is an 18dp square with a 5dp left margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            DimenUtils.dp2px(context, 18.0F),DimenUtils.dp2px(context, 18.0F));
        layoutParams.leftMargin = DimenUtils.dp2px(context, 5.0F);
        image2.setLayoutParams(layoutParams);

        Glide.with(context).load(topicLikeUsersBean.getAvatar())
            .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default))
            .transition(new DrawableTransitionOptions().crossFade()).into(image2);
        likeLayout.addView(image2);
      }
      // Lists of 15 or more get an ellipsis after the size, so 20 gives 20…人喜欢 (people like);
      // smaller lists show the plain size.
      if (item.getTopic_like_users().size() >= 15) {
        holder.setText(R.id.recommend_topic_item_like_count, item.getTopic_like_users().size() + "…人喜欢");
      }else {
        holder.setText(R.id.recommend_topic_item_like_count, item.getTopic_like_users().size() + "人喜欢");
      }
    }
    // The share tap is reported through the adapter's child click listener rather than handled
    // here.
    holder.addOnClickListener(R.id.recommend_topic_item_share);
  }
}
