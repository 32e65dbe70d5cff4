/*
 * Turns one Topic into display fields and commands for a topic list item. The constructor fills
 * every field once from the topic. The commands read the stored topic and do nothing when it is
 * null. In that case the constructor also returns early and leaves every field at its default.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.membercenter.MemberCenterActivity_;
import com.alnonia.alletro.model.response.Star;
import com.alnonia.alletro.model.response.community.Topic;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.newpentaq.view.topic.TopicDetailActivity;
import com.alnonia.alletro.ui.ShareHelper;
import com.alnonia.alletro.ui.TimeUtils;
import com.alnonia.alletro.viewmodel.ImagePreviewViewModel;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import rx.functions.Action1;
import rx.Observable;
import me.tatarka.bindingcollectionadapter.ItemView;


public class TopicViewModel extends BaseViewModel {
  /**
   * Counts every pic paragraph, including those whose content is empty and which therefore set no
   * URI.
   */
  private int picCount = 0;

  private Topic topic;

  public final ObservableField<Uri> groupLogo = new ObservableField<>();

  public final ObservableField<Uri> authorAvatar = new ObservableField<>();
  public final ObservableField<Uri> firstPicUri = new ObservableField<>();
  public final ObservableField<String> groupTitle = new ObservableField<>();
  public final ObservableField<String> authorName = new ObservableField<>();
  public final ObservableField<String> createdTime = new ObservableField<>();
  public final ObservableField<String> tags = new ObservableField<>("Default Tag");
  public final ObservableField<String> title = new ObservableField<>();
  public final ObservableField<String> wordContent = new ObservableField<>();
  public final ObservableField<String> repliesCount = new ObservableField<>();
  public final ObservableField<String> picCountText = new ObservableField<>();
  public final ObservableField<String> likeUsersText = new ObservableField<>();

  public final ObservableBoolean hasReplies = new ObservableBoolean();
  public final ObservableBoolean liked = new ObservableBoolean();
  public final ObservableBoolean hasWord = new ObservableBoolean();
  public final ObservableBoolean hasPicLoaded = new ObservableBoolean();
  public final ObservableBoolean multiPic = new ObservableBoolean();
  public final ObservableBoolean showActions = new ObservableBoolean();
  public final ObservableBoolean top = new ObservableBoolean();
  public final ObservableBoolean fire = new ObservableBoolean();

  /**
   * Opens TopicDetailActivity with the topic and group ids as strings and request code 1024;
   * replyCommand opens the same screen in the same way.
   */
  public final com.mvvm.binding.command.Command topicDetailCommand = new com.mvvm.binding.command.Command<>(() -> {
    if (topic != null) {
      Intent intent = new Intent(activityRef.get(), TopicDetailActivity.class);
      intent.putExtra("topicId", "" + topic.getId());
      intent.putExtra("groupId", "" + topic.getGroup_id());
      activityRef.get().startActivityForResult(intent, 1024);
    }
  });

  public final com.mvvm.binding.command.Command shareCommand = new com.mvvm.binding.command.Command<>(() -> {
    if (topic != null) {
      String imageUrl = "";
      // The loop keeps overwriting, so the last pic paragraph's content is shared; with no pic,
      // the image URL stays an empty string.
      if (topic.getParagraphs() != null) {
        for (Topic.ParagraphsBean paragraphsBean : topic.getParagraphs()) {
          if ("pic".equals(paragraphsBean.getType())) {
            imageUrl = paragraphsBean.getContent();
          }
        }
      }

      ShareParamBean shareParamBean = new ShareParamBean();
      shareParamBean.setTitle(topic.getTitle());
      shareParamBean.setContentUrl(topic.getShare_url());
      shareParamBean.setContent(topic.getTitle());
      shareParamBean.setImageUrl(imageUrl);

      ShareHelper.getInstance().show(activityRef.get(), shareParamBean);
    }
  });

  public final com.mvvm.binding.command.Command replyCommand = new com.mvvm.binding.command.Command<>(() -> {
    if (topic != null) {
      Intent intent = new Intent(activityRef.get(), TopicDetailActivity.class);
      intent.putExtra("topicId", "" + topic.getId());
      intent.putExtra("groupId", "" + topic.getGroup_id());
      activityRef.get().startActivityForResult(intent, 1024);
    }
  });

  /**
   * Opens the author's member center, passing the author id as a string.
   */
  public final com.mvvm.binding.command.Command authorCommand = new com.mvvm.binding.command.Command<>(() -> {
    if (topic != null) {
      MemberCenterActivity_.intent(activityRef.get())
                           .userId(String.valueOf(topic.getAuthor_id()))
                           .start();
    }
  });

  /**
   * Left null in the master view, which sets showActions instead.
   */
  public final ObservableField<StarItemViewModel> star = new ObservableField<>();

  public final ObservableArrayList<BaseViewModel> likeUsers = new ObservableArrayList<>();
  /**
   * Every like-user item uses the same circle-image layout.
   */
  public final BaseItemViewSelector<BaseViewModel> likeUsersBinding = new BaseItemViewSelector<BaseViewModel>() {
    @Override public void select(ItemView itemBinding, int position, BaseViewModel item) {
      // 30 is the binding variable id of the item view model
      itemBinding.set(30, R.layout.item_simple_circle_image);
    }
  };

  public TopicViewModel(Activity activity, android.support.v4.app.FragmentManager fragmentManager, Topic topic, boolean isMaster) {
    super(activity, fragmentManager);

    if (topic == null) {
      return;
    }

    this.topic = topic;

    // isMaster chooses between the action buttons and the author's star rating.
    showActions.set(isMaster);

    // The avatar and logo URIs are set only from non-empty strings, so otherwise they stay null.
    if (!TextUtils.isEmpty(topic.getAuthor_avatar())) {
      authorAvatar.set(Uri.parse(topic.getAuthor_avatar()));
    }
    if (!TextUtils.isEmpty(topic.getGroup_logo())) {
      groupLogo.set(Uri.parse(topic.getGroup_logo()));
    }

    authorName.set(topic.getAuthor_display_name());
    groupTitle.set(topic.getGroup_title());

    if (!isMaster) {
      star.set(new StarItemViewModel(activity, new Star(
          topic.getAuthor_star(),
          (float) topic.getAuthor_star_fill(),
          topic.getAuthor_star_color(),
          topic.getAuthor_star_border_color()
      )));
    }

    createdTime.set(TimeUtils.formatTimestamp(topic.getCreated_at_i(), "yyyy-MM-dd HH:mm"));

    if (!TextUtils.isEmpty(topic.getTitle())) {
      title.set(topic.getTitle());
    }

    // Tags come from the topic, or else from the group title; otherwise the initial default text
    // stays.
    if (!TextUtils.isEmpty(topic.getTags())) {
      tags.set(topic.getTags());
    } else if (!TextUtils.isEmpty(topic.getGroup_title())) {
      tags.set(topic.getGroup_title());
    }

    // repliesCount stays null at zero replies, and hasReplies is true only for a positive count.
    if (topic.getReplies_count() != 0) {
      repliesCount.set(String.valueOf(topic.getReplies_count()));
    }

    hasReplies.set(topic.getReplies_count() > 0);

    if (topic.getParagraphs() != null) {
      // When the first paragraph is words, its content becomes the summary even if it is empty,
      // and later words paragraphs are ignored. Otherwise the last non-empty words paragraph wins.
      // So [word a, word b] gives a, while [pic, word a, word b] gives b.
      if (!topic.getParagraphs().isEmpty() && "word".equals(topic.getParagraphs().get(0).getType())) {
        wordContent.set(topic.getParagraphs().get(0).getContent());
        hasWord.set(true);

        for (Topic.ParagraphsBean paragraphsBean : topic.getParagraphs()) {
          if ("pic".equals(paragraphsBean.getType())) {
            // Only the first pic paragraph that has content becomes firstPicUri.
            if (!hasPicLoaded.get() && !TextUtils.isEmpty(paragraphsBean.getContent())) {
              firstPicUri.set(Uri.parse(paragraphsBean.getContent()));
              hasPicLoaded.set(true);
            }
            picCount++;
          }
        }
      } else {
        for (Topic.ParagraphsBean paragraphsBean : topic.getParagraphs()) {
          if ("word".equals(paragraphsBean.getType())) {
            if (!TextUtils.isEmpty(paragraphsBean.getContent())) {
              wordContent.set(paragraphsBean.getContent());
              hasWord.set(true);
            }
          } else if ("pic".equals(paragraphsBean.getType())) {
            if (!hasPicLoaded.get() && !TextUtils.isEmpty(paragraphsBean.getContent())) {
              firstPicUri.set(Uri.parse(paragraphsBean.getContent()));
              hasPicLoaded.set(true);
            }
            picCount++;
          }
        }
      }

      // picCountText and multiPic are set only when the topic has paragraphs; two or more pics
      // make multiPic true.
      picCountText.set(picCount + "张图片");

      multiPic.set(picCount > 1);
    }

    if (topic.getTopic_like_users() != null) {
      // More than three likers adds the prefix: 5 likers give 等5人喜欢, while 2 give 2人喜欢.
      if (topic.getTopic_like_users().size() > 3) {
        likeUsersText.set("等" + String.valueOf(topic.getTopic_like_users().size()) + "人喜欢");
      } else {
        likeUsersText.set(String.valueOf(topic.getTopic_like_users().size()) + "人喜欢");
      }

      // liked is true only in the master view and only when at least one user liked the topic.
      liked.set(isMaster && topic.getTopic_like_users().size() > 0);

      // Only the first three likers become avatar items, each an ImagePreviewViewModel of that
      // user's avatar.
      Observable.from(topic.getTopic_like_users())
          .take(3)
          .subscribe((Action1<Topic.TopicLikeUsersBean>) likeUser -> likeUsers.add(new ImagePreviewViewModel(activity, fragmentManager, likeUser.getAvatar())));
    }

    // top reads the public is_top field directly, while fire goes through its getter.
    top.set(topic.is_top);
    fire.set(topic.isIs_fire());
  }
}
