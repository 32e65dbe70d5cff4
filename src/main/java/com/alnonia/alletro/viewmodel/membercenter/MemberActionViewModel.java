/*
 * Turns one member activity record into a timeline row. The constructor picks a display label from
 * the action type and fills the icon, title and optional excerpt from the group, topic or category
 * attached to the action. clickCommand routes a tap to the matching detail screen using the same
 * type strings. For add_a_figure_follow, add_a_corp_follow, add_a_post_fav and add_a_flash_fav,
 * only the label and time are bound, and a tap does nothing.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.app.article.ArticleListActivity_;
import com.alnonia.alletro.app.community.GroupDetailActivity_;
import com.alnonia.alletro.model.leftmenu.LeftMenu_1_5;
import com.alnonia.alletro.model.response.community.Topic;
import com.alnonia.alletro.model.response.membercenter.Actions;
import com.alnonia.alletro.newpentaq.view.topic.TopicDetailActivity;
import com.alnonia.alletro.ui.TimeUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class MemberActionViewModel extends BaseViewModel {
    public final ObservableField<String> actionText = new ObservableField<>();
    public final ObservableField<String> timeText = new ObservableField<>();
    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> contentText = new ObservableField<>();
    public final ObservableBoolean hasContent = new ObservableBoolean();
    public final ObservableBoolean isCateAction = new ObservableBoolean();
    public final ObservableField<Uri> iconUri = new ObservableField<>();
    private Actions.ActionsBean action;

    /**
     * The cases mirror the type switch in bindAction, and a missing group or topic turns the tap
     * into a no-op.
     */
    public final com.mvvm.binding.command.Command clickCommand = new com.mvvm.binding.command.Command<>(() -> {
        switch (action.getAction_type()) {
            case "join_a_group":
                if (action.getGroup() != null)
                    GroupDetailActivity_.builder(activityRef.get())
                            .withGroupId(action.getGroup().getId())
                            .start();
                break;

            case "add_a_topic":
            case "add_a_topic_fav":
                if (action.getTopic() != null) {
                    Intent intent = new Intent(activityRef.get(), TopicDetailActivity.class);
                    // The ids are turned into strings by concatenating them with an empty string,
                    // so TopicDetailActivity receives them as string extras.
                    intent.putExtra("topicId", action.getTopic().getId() + "");
                    intent.putExtra("groupId", action.getTopic().getGroup_id() + "");
                    activityRef.get().startActivity(intent);
                }
                break;

            case "add_a_cate_follow":
                // The second element of the action id array holds the category id. An array
                // shorter than two elements, or an id of "-1", leaves the tap with no effect.
                if (action.getActionID() != null && action.getActionID().length > 1) {
                    if (!"-1".equals(action.getActionID()[1])) {
                        // Searches a freshly built menu for the category and opens its article
                        // list, then returns so the fallback below is skipped. Example: actionID
                        // {x, "7"} opens the menu item whose getCateID() equals "7".
                        for (LeftMenu_1_5.LeftMenuItem menuItem : new LeftMenu_1_5().getLeftMenuItems()) {
                            if (menuItem.getCateID().equals(action.getActionID()[1])) {
                                ArticleListActivity_.intent(activityRef.get()).putCateItem(menuItem).start();
                                return;
                            }
                        }
                        // When no menu item matches, the list opens on the category stored under
                        // the 赛报 key in the initialised menu.
                        ArticleListActivity_.intent(activityRef.get())
                                .putCateItem(LeftMenu_1_5.init().getCateMaps().get("赛报"))
                                .start();
                    }
                }
                break;

            // These types are listed only so they end in a no-op, and no screen is opened for
            // them.
            case "add_a_figure_follow":
            case "add_a_corp_follow":
            case "add_a_post_fav":
            case "add_a_flash_fav":
                break;

        }
    });

    public MemberActionViewModel(Activity activity, FragmentManager fragment,
                                 Actions.ActionsBean action) {
        super(activity, fragment);
        // Returning here leaves action null and every observable field at its default.
        if (action == null) return;
        this.action = action;
        bindAction();
    }

    private void bindAction() {
        // The creation timestamp is shown as month, day, hour and minute in the pattern given.
        timeText.set(TimeUtils.formatTimestamp(action.getCreated_at_i(), "MM月dd日 HH:mm"));
        String actionString = "";
        // Unrecognised types keep the empty label. Only the group, topic and category types bind
        // any field beyond the label and time.
        switch (action.getAction_type()) {
            case "join_a_group":
                actionString = "加入了小组";
                bindGroup();
                break;
            case "add_a_topic":
                actionString = "发表了话题";
                bindTopic();
                break;
            case "add_a_topic_fav":
                actionString = "收藏了话题";
                bindTopic();
                break;
            case "add_a_figure_follow":
                actionString = "关注了选手";
                break;
            case "add_a_corp_follow":
                actionString = "关注了俱乐部";
                break;
            case "add_a_cate_follow":
                actionString = "关注了栏目";
                bindCate();
                break;
            case "add_a_post_fav":
                actionString = "收藏了文章";
                break;
            case "add_a_flash_fav":
                actionString = "收藏了快讯";
                break;
        }
        actionText.set(actionString);
    }

    private void bindCate() {
        //栏目
        final LeftMenu_1_5.LeftMenuItem item = LeftMenu_1_5.init().getCateMaps().get(action.getName());
        if (item != null) {
            if (!TextUtils.isEmpty(item.getIcon())) iconUri.set(Uri.parse(item.getIcon()));
            titleText.set(item.getCateName());
        } else {
            if (!TextUtils.isEmpty(action.getLogo())) iconUri.set(Uri.parse(action.getLogo()));
            titleText.set(action.getName());
        }
        isCateAction.set(true);
    }


    private void bindGroup() {
        if (action.getGroup() != null) {
            // An empty logo leaves iconUri unset instead of holding a Uri built from an empty
            // string.
            if (!TextUtils.isEmpty(action.getGroup().getLogo()))
                iconUri.set(Uri.parse(action.getGroup().getLogo()));
            titleText.set(action.getGroup().getTitle());
        }
    }

    private void bindTopic() {
        if (action.getTopic() != null) {
            if (!TextUtils.isEmpty(action.getTopic().getGroup_logo()))
                iconUri.set(Uri.parse(action.getTopic().getGroup_logo()));
            titleText.set(action.getTopic().getTitle());
            // Example: paragraphs [image, word with empty text, word "Hi"] bind "Hi" and set
            // hasContent. With no matching paragraph, hasContent stays false and contentText stays
            // null.
            if (action.getTopic().getParagraphs() != null) {
                // show the first non-empty text paragraph
                for (Topic.ParagraphsBean paragraphsBean : action.getTopic().getParagraphs()) {
                    if ("word".equals(paragraphsBean.getType()) && !TextUtils.isEmpty(paragraphsBean.getContent())) {
                        contentText.set(paragraphsBean.getContent());
                        hasContent.set(true);
                        break;
                    }

                }
            }
        }

    }
}
