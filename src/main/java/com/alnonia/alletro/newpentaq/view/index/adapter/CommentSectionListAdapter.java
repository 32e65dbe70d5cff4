/*
 * Binds a sectioned comment list in which each SectionReply is either a header row or a comment
 * row. A header row shows a title and a total count, and a comment row wraps a Reply in its t
 * field. Comment rows show the avatar, name, stars, content, like state, date and an optional
 * quoted parent. Tapping the content or the quote requires login, then by sourceType opens
 * CommentBottomSheet directly or after a TopicApi membership check. That check needs groupId from
 * setGroupId. Likes go through GroupJoinHelper, whose callback edits the Reply and rebinds the
 * row.
 */
package com.alnonia.alletro.newpentaq.view.index.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.membercenter.MemberCenterActivity_;
import com.alnonia.alletro.model.response.community.IsJoinedGroups;
import com.alnonia.alletro.model.response.reply.Reply;
import com.alnonia.alletro.newpentaq.api.TopicApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.bean.index.SectionReply;
import com.alnonia.alletro.newpentaq.network.ContextProvider;
import com.alnonia.alletro.newpentaq.view.topic.GroupJoinHelper;
import com.alnonia.alletro.ui.CommentBottomSheet;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialog;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialogBuilder;
import com.alletro.library.bus.EventBus;
import com.alletro.library.util.DateUtil;

import java.util.List;

/**
 * Uses two layouts, the item layout for comment rows and the header layout for section rows. The
 * base class routes each row to convert or convertHead.
 */
public class CommentSectionListAdapter
    extends BaseSectionQuickAdapter<SectionReply, MyBaseViewHolder> {

  /**
   * Handed to CommentBottomSheet with the tapped reply.
   */
  private String topicId;
  /**
   * Chooses the tap path: 1000 and 1002 open the sheet, 1001 checks membership first, and other
   * values do nothing after login. It is also forwarded to GroupJoinHelper and the sheet.
   */
  private int sourceType;
  /**
   * Provides the context for the API call, the like helper, the sheet and the dialog.
   */
  private ContextProvider host;
  /**
   * Null until setGroupId is called; while it is empty, the 1001 path makes no request.
   */
  private String groupId;

  @Override protected void convert(MyBaseViewHolder helper, SectionReply item) {
    bindComment(helper, item);
  }

  @Override protected void convertHead(MyBaseViewHolder helper, SectionReply item) {
    bindHeader(helper, item);
  }

  public CommentSectionListAdapter(ContextProvider host, String topicId, int sourceType,
      List<SectionReply> data) {
    // The initial data list goes to the base adapter along with both layouts.
    super(R.layout.article_comment_list_item_layout, R.layout.comment_item_section_header_layout,
        data);
    this.topicId = topicId;
    this.sourceType = sourceType;
    this.host = host;
  }

  public void setGroupId(String id) {
    groupId = id;
  }

  /**
   * The count label is shown only when totalCount is non-zero; a total of 12 renders as (12).
   */
  protected void bindHeader(final MyBaseViewHolder holder, final SectionReply item) {
    holder.setText(R.id.comment_item_section_header_title, item.header);
    holder.setGone(R.id.comment_item_section_header_title_count, item.totalCount != 0);
    holder.setText(R.id.comment_item_section_header_title_count,
        String.format("(%s)", item.totalCount));
  }

  protected void bindComment(final MyBaseViewHolder holder, final SectionReply item) {
    // Comment rows carry their Reply in t, and only this method reads it.
    Reply data = item.t;

    final ImageView authorImage = holder.getView(R.id.comment_list_item_author_image);
    final SimpleRatingBar ratingBar = holder.getView(R.id.comment_list_item_ratingBar);
    final Context context = holder.itemView.getContext();

    Glide.with(context)
        .load(data.getAuthor_avatar())
        .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.user_icon_default))
        .transition(new DrawableTransitionOptions().crossFade())
        .into(authorImage);

    // The name is shown as given, with no placeholder for an empty name.
    holder.setText(R.id.comment_list_item_author_name, data.getAuthor_display_name());

    // A star count of 0 falls back to 5 stars. Empty border and fill colours default to #FFC100
    // before Color.parseColor.
    ratingBar.setNumberOfStars(data.getAuthor_star() == 0 ? 5 : data.getAuthor_star());

    ratingBar.setBorderColor(Color.parseColor(TextUtils.isEmpty(data.getAuthor_star_border_color())
        ? "#FFC100" : data.getAuthor_star_border_color()));

    ratingBar.setFillColor(Color.parseColor(TextUtils.isEmpty(data.getAuthor_star_color())
        ? "#FFC100" : data.getAuthor_star_color()));

    ratingBar.setRating(data.getAuthor_star_fill());
    // Indicator mode makes the bar display-only.
    ratingBar.setIndicator(true);

    // A deleted reply shows a fixed placeholder instead of its content.
    holder.setText(R.id.comment_list_item_comment_content,
        data.isIs_deleted() ? "[评论已删除]" : data.getContent());
    holder.setText(R.id.comment_list_item_author_like, data.getLikes_count() + "");
    holder.setImageResource(R.id.comment_list_item_like_image,
        data.isLiked() ? R.mipmap.comment_like_2_btn : R.mipmap.comment_like_btn);
    holder.setText(R.id.comment_list_item_date,
        DateUtil.format(data.getCreated_at_i(), "yyyy-MM-dd HH:mm"));

    // The quote is visible only when a parent exists, and it is re-evaluated on each bind for
    // recycled rows.
    holder.setGone(R.id.comment_list_item_reply_content, data.getParent() != null);

    if (data.getParent() != null) {
      // Parent name and content are HTML-encoded, so only the template's font tag takes effect and
      // user text renders literally.
      holder.setText(R.id.comment_list_item_reply_content, Html.fromHtml(
          String.format("引用<font color ='0xff9300'> %s</font>:%s",
              TextUtils.htmlEncode(String.valueOf(data.getParent().getAuthor_display_name())),
              TextUtils.htmlEncode(String.valueOf(data.getParent().getContent())))));
    }

    holder.getView(R.id.comment_list_item_comment_content)
        .setOnClickListener(v -> checkLoginAndAct(context, data));

    // Acts on the parent Reply, so tapping the quote targets the quoted comment.
    holder.getView(R.id.comment_list_item_reply_content).setOnClickListener(
        v -> {
          if (data.getParent() != null) {
            checkLoginAndAct(context, data.getParent());
          }
        }
    );

    authorImage.setOnClickListener(
        v -> {
          // Opens the author's member center unless the author is the logged-in user, comparing
          // ids as strings.
          if (!AccountManager.getInstance().getUser()
              .getUid()
              .equals(String.valueOf(data.getAuthor_id()))) {
            MemberCenterActivity_.intent(context).userId(String.valueOf(data.getAuthor_id())).start();
          }
        });

    // Sends the reply id with its current liked flag. The callbacks edit the local Reply instead
    // of reloading.
    holder.getView(R.id.comment_list_item_author_like_layout).setOnClickListener(
        v -> GroupJoinHelper.getInstance()
            .requestWithLogin(host, data.getId(), data.isLiked(), sourceType)
            .setListener(new GroupJoinHelper.JoinListener() {
              @Override public void onLeft() {
                // onLeft toggles liked and adds one, so 4 becomes 5.
                data.setLiked(!data.isLiked());
                data.setLikes_count(data.getLikes_count() + 1);
                // Rebinds this row so the new count and icon show.
                CommentSectionListAdapter.this.notifyItemChanged(holder.getLayoutPosition());
              }

              @Override public void onJoined() {
                // onJoined toggles liked and subtracts one, clamped at zero: 3 becomes 2, and 1 or
                // 0 becomes 0.
                data.setLiked(!data.isLiked());
                data.setLikes_count(
                    data.getLikes_count() - 1 <= 0 ? 0 : data.getLikes_count() - 1);
                CommentSectionListAdapter.this.notifyItemChanged(holder.getLayoutPosition());
              }
            })

    );
  }

  private void checkLoginAndAct(final Context context, final Reply data) {

    // Runs only via requireLogin, and the two sourceType checks are independent.
    AccountManager.getInstance().requireLogin(context, () -> {
      if (sourceType == 1000 || sourceType == 1002) {
        deleteComment(data);
      }
      if (sourceType == 1001) {//针对小组评论权限的一种设置
        handleGroupAction(data);
      }
    });
  }

  private void deleteComment(final Reply data) {
    // Tells the sheet whether the current user authored the reply.
    String uid = AccountManager.getInstance().getUser().getUid();
    CommentBottomSheet.getInstance()
        .init(host, uid.equals(String.valueOf(data.getAuthor_id())), data, topicId,
            sourceType)
        .setListener(
            () -> EventBus.with("comment_delete").post((Object) null)
        );
  }

  private void handleGroupAction(final Reply data) {
    // On the SUCCESS state, a joined user gets the sheet and others get a one-second dialog saying
    // they must join the group to comment. Other states do nothing.
    if (TextUtils.isEmpty(groupId)) return;
    new TopicApi(host).listJoinedGroups(
        new BaseApi.ApiCallback<IsJoinedGroups>() {
          @Override protected void onSuccess(IsJoinedGroups isJoinedGroups) {
            super.onSuccess(isJoinedGroups);
            if ("SUCCESS".equals(isJoinedGroups.getState())) {
              if (isJoinedGroups.getIs_joined().get(groupId)) {
                deleteComment(data);
              } else {
                CallBackDialogBuilder.create()
                    .setContext(host.getContext())
                    .setStyle(CallBackDialog.Style.FAIL)
                    .setMessage("需要加入小组才能评论喔!")
                    .setDuration(1000L)
                    .build()
                    .show();
              }
            }
          }
        }, groupId);
  }
}
