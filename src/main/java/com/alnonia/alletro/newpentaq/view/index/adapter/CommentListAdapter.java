/*
 * Binds each Reply to a comment row and wires the row's taps. The row shows the avatar, name, star
 * rating, content, like count, date and an optional quoted parent. Tapping the content or the
 * quote first requires login. Then, by sourceType, it either opens CommentBottomSheet directly or
 * first checks group membership through TopicApi, which needs groupId from setGroupId. The like
 * button goes through GroupJoinHelper, whose callback updates the Reply in place and rebinds the
 * row. The sheet's listener posts a null event on the comment_delete EventBus channel.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.membercenter.MemberCenterActivity_;
import com.alnonia.alletro.model.response.community.IsJoinedGroups;
import com.alnonia.alletro.model.response.reply.Reply;
import com.alnonia.alletro.newpentaq.api.TopicApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.network.ContextProvider;
import com.alnonia.alletro.newpentaq.view.topic.GroupJoinHelper;
import com.alnonia.alletro.ui.CommentBottomSheet;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialog;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialogBuilder;
import com.alletro.library.bus.EventBus;
import com.alletro.library.util.DateUtil;

/**
 * A single-layout adapter. convert delegates to bindComment, so each recycled row is fully
 * rebound, including click listeners that capture that row's Reply.
 */
public class CommentListAdapter extends BaseQuickAdapter<Reply, MyBaseViewHolder> {

  /**
   * Handed to CommentBottomSheet together with the tapped reply.
   */
  private String topicId;
  /**
   * Picks the path in checkLoginAndAct and is forwarded to GroupJoinHelper and CommentBottomSheet.
   * 1000 and 1002 open the sheet, 1001 checks membership first, and any other value makes a
   * content tap do nothing after login.
   */
  private int sourceType;
  /**
   * Supplies the context for TopicApi, GroupJoinHelper, the bottom sheet and the membership
   * dialog.
   */
  private ContextProvider host;
  /**
   * Null until setGroupId is called; while it is empty, the 1001 path returns without making a
   * request.
   */
  private String groupId;

  @Override protected void convert(MyBaseViewHolder helper, Reply item) {
    bindComment(helper, item);
  }

  public CommentListAdapter(ContextProvider host, String topicId, int sourceType) {
    super(R.layout.article_comment_list_item_layout);
    this.topicId = topicId;
    this.sourceType = sourceType;
    this.host = host;
  }

  public void setGroupId(String id) {
    groupId = id;
  }

  /**
   * Every view state and listener is set on each bind, because a recycled row would otherwise keep
   * the previous reply's values and actions.
   */
  protected void bindComment(final MyBaseViewHolder holder, final Reply item) {
    final ImageView authorImage = holder.getView(R.id.comment_list_item_author_image);
    final SimpleRatingBar ratingBar = holder.getView(R.id.comment_list_item_ratingBar);
    final Context context = holder.itemView.getContext();

    Glide.with(context)
        .load(item.getAuthor_avatar())
        .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.user_icon_default))
        .transition(new DrawableTransitionOptions().crossFade())
        .into(authorImage);

    // An empty display name falls back to 佚名 (anonymous).
    holder.setText(R.id.comment_list_item_author_name,
        TextUtils.isEmpty(item.getAuthor_display_name()) ? "佚名" : item.getAuthor_display_name());

    // A star count of 0 falls back to 5 stars. Both colours default to #FFC100 when empty, so
    // Color.parseColor never gets an empty string.
    ratingBar.setNumberOfStars(item.getAuthor_star() == 0 ? 5 : item.getAuthor_star());

    ratingBar.setBorderColor(Color.parseColor(TextUtils.isEmpty(item.getAuthor_star_border_color())
        ? "#FFC100" : item.getAuthor_star_border_color()));

    ratingBar.setFillColor(Color.parseColor(TextUtils.isEmpty(item.getAuthor_star_color())
        ? "#FFC100" : item.getAuthor_star_color()));

    ratingBar.setRating(item.getAuthor_star_fill());
    // Indicator mode makes the bar display-only, so a tap cannot change the rating.
    ratingBar.setIndicator(true);

    // A deleted reply shows a fixed placeholder instead of its content.
    holder.setText(R.id.comment_list_item_comment_content,
        item.isIs_deleted() ? "[评论已删除]" : item.getContent());
    holder.setText(R.id.comment_list_item_author_like, item.getLikes_count() + "");
    holder.setImageResource(R.id.comment_list_item_like_image,
        item.isLiked() ? R.mipmap.comment_like_2_btn : R.mipmap.comment_like_btn);
    holder.setText(R.id.comment_list_item_date,
        DateUtil.format(item.getCreated_at_i(), "yyyy-MM-dd HH:mm"));

    // The quote is visible only when a parent exists. It is re-evaluated on each bind, so a
    // recycled row hides a stale quote.
    holder.setGone(R.id.comment_list_item_reply_content, item.getParent() != null);

    if (item.getParent() != null) {
      // Both parent fields are HTML-encoded before Html.fromHtml, so only the template's font tag
      // is interpreted and angle brackets in user text render literally.
      holder.setText(R.id.comment_list_item_reply_content, Html.fromHtml(
          String.format("引用<font color ='0xff9300'> %s</font>:%s",
              TextUtils.htmlEncode(String.valueOf(item.getParent().getAuthor_display_name())),
              TextUtils.htmlEncode(String.valueOf(item.getParent().getContent())))));
    }

    holder.getView(R.id.comment_list_item_comment_content)
        .setOnClickListener(v -> checkLoginAndAct(context, item));

    // This checks getParent at click time and acts on the parent Reply, so tapping the quote
    // targets the quoted comment, not this one.
    holder.getView(R.id.comment_list_item_reply_content).setOnClickListener(
        v -> {
          if (item.getParent() != null) {
            checkLoginAndAct(context, item.getParent());
          }
        }
    );

    authorImage.setOnClickListener(
        v -> {
          // Opens the author's member center unless the author id, compared as a string, equals
          // the logged-in user's uid.
          if (!AccountManager.getInstance().getUser()
              .getUid()
              .equals(String.valueOf(item.getAuthor_id()))) {
            MemberCenterActivity_.intent(context).userId(String.valueOf(item.getAuthor_id())).start();
          }
        });

    // Sends the reply id and its current liked flag. The listener then changes the local Reply
    // instead of reloading the list.
    holder.getView(R.id.comment_list_item_author_like_layout).setOnClickListener(
        v -> GroupJoinHelper.getInstance()
            .requestWithLogin(host, item.getId(), item.isLiked(), sourceType)
            .setListener(new GroupJoinHelper.JoinListener() {
              @Override public void onLeft() {
                // onLeft toggles liked and adds one to the count, so 4 becomes 5.
                item.setLiked(!item.isLiked());
                item.setLikes_count(item.getLikes_count() + 1);
                // Rebinds the row at its layout position so the new count and like icon appear.
                CommentListAdapter.this.notifyItemChanged(holder.getLayoutPosition());
              }

              @Override public void onJoined() {
                // onJoined toggles liked and subtracts one, clamped at zero: 3 becomes 2, while 1
                // or 0 becomes 0.
                item.setLiked(!item.isLiked());
                item.setLikes_count(
                    item.getLikes_count() - 1 <= 0 ? 0 : item.getLikes_count() - 1);
                CommentListAdapter.this.notifyItemChanged(holder.getLayoutPosition());
              }
            })

    );
  }

  private void checkLoginAndAct(final Context context, final Reply item) {

    // The lambda runs only via requireLogin. The two sourceType checks are independent ifs, not an
    // else chain.
    AccountManager.getInstance().requireLogin(context, () -> {
      if (sourceType == 1000 || sourceType == 1002) {
        deleteComment(item);
      }
      if (sourceType == 1001) {//针对小组评论权限的一种设置
        handleGroupAction(item);
      }
    });
  }

  private void deleteComment(final Reply item) {
    // The sheet is told whether the current user wrote the reply, by comparing uid with the author
    // id as strings.
    String uid = AccountManager.getInstance().getUser().getUid();
    CommentBottomSheet.getInstance()
        .init(host, uid.equals(String.valueOf(item.getAuthor_id())), item, topicId,
            sourceType)
        .setListener(
            () -> EventBus.with("comment_delete").post((Object) null)
        );
  }

  private void handleGroupAction(final Reply item) {
    // Fetches the joined-groups result for groupId. On the SUCCESS state a joined user gets the
    // sheet and others get a one-second failure dialog saying they must join the group to comment;
    // any other state does nothing.
    if (TextUtils.isEmpty(groupId)) return;
    new TopicApi(host).listJoinedGroups(
        new BaseApi.ApiCallback<IsJoinedGroups>() {
          @Override protected void onSuccess(IsJoinedGroups isJoinedGroups) {
            super.onSuccess(isJoinedGroups);
            if ("SUCCESS".equals(isJoinedGroups.getState())) {
              if (isJoinedGroups.getIs_joined().get(groupId)) {
                deleteComment(item);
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
