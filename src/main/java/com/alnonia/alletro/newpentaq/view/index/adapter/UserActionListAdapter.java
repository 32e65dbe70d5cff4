/*
 * Binds a user's activity feed (Actions.ActionsBean) into my_action_list_item rows: a title naming
 * the action, a timestamp, and for some action types an image and a name. fillActionItem first
 * resets the avatar and name, then switches on action_type to choose the title. For topic, group
 * and cate-follow actions it calls a bind helper that loads the image and sets the name. The two
 * loaders share one Glide setup and differ only in taking a URL or a drawable resource id.
 */
package com.alnonia.alletro.newpentaq.view.index.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joooonho.SelectableRoundedImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.leftmenu.LeftMenu_1_5;
import com.alnonia.alletro.model.response.membercenter.Actions;
import com.alnonia.alletro.ui.TimeUtils;

public class UserActionListAdapter extends BaseQuickAdapter<Actions.ActionsBean, BaseViewHolder> {

    public UserActionListAdapter() {
        super(R.layout.my_action_list_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, Actions.ActionsBean item) {
        fillActionItem(helper, item);
    }

    protected void fillActionItem(BaseViewHolder helper, Actions.ActionsBean item) {
        SelectableRoundedImageView avatarImageView = (SelectableRoundedImageView) helper.getView(R.id.my_attention_item_image);
        // Only cate-follow rows get a fixed background colour behind the avatar. Every other row
        // is reset to transparent, which a recycled row needs.
        avatarImageView.setBackgroundColor("add_a_cate_follow".equals(item.getAction_type()) ? Color.parseColor("#e3d5ce") : Color.TRANSPARENT);
        String actionName = "";
        // Cancels any pending Glide load on this view and blanks the image and name. A row whose
        // action type sets neither then does not keep the previous row's content, and a late load
        // cannot overwrite it.
        Glide.with(helper.itemView.getContext()).clear(avatarImageView);
        avatarImageView.setImageDrawable(null);
        helper.setText(R.id.my_attention_item_name, "");
        // A null action type throws NullPointerException in this String switch. Post and flash
        // favourites, figure and corp follows, and unknown types leave the image and name views
        // empty.
        switch (item.getAction_type()) {
            case "add_a_post_fav":
                //收藏了文章
                actionName = "收藏了文章";
                break;
            case "add_a_flash_fav":
                //收藏了快讯
                actionName = "收藏了快讯";
                break;
            case "add_a_topic":
                //发表了话题
                actionName = "发表了话题";
                bindTopicAction(helper, avatarImageView, item);
                break;
            case "add_a_topic_fav":
                //收藏了话题
                actionName = "收藏了话题";
                bindTopicAction(helper, avatarImageView, item);
                break;
            case "add_a_figure_follow":
                //关注了选手
                actionName = "关注了选手";
                break;
            case "add_a_corp_follow":
                //关注了俱乐部
                actionName = "关注了俱乐部";
                break;
            case "join_a_group":
                //加入了小组
                actionName = "加入了小组";
                bindGroupAction(helper, avatarImageView, item);
                break;
            case "add_a_cate_follow":
                //关注了栏目
                actionName = "关注了栏目";
                bindCateAction(avatarImageView, helper, item);
                break;
        }
        helper.setText(R.id.my_attention_item_title, actionName);
        // The timestamp is formatted as month, day, hour and minute with Chinese unit characters,
        // without the year.
        helper.setText(R.id.my_attention_item_date, TimeUtils.formatTimestamp(item.getCreated_at_i(), "MM月dd日 HH:mm"));
    }

    private void bindCateAction(SelectableRoundedImageView avatarImageView, BaseViewHolder helper, Actions.ActionsBean item) {
        // Looks up the cate by the action's name in LeftMenu_1_5's map. A name missing from the
        // map gives null, and getIcon then throws NullPointerException.
        LeftMenu_1_5.LeftMenuItem leftMenuItem = LeftMenu_1_5.init().getCateMaps().get(item.getName());
        Uri uri = Uri.parse(leftMenuItem.getIcon());
        // The icon URI's last path segment is parsed as a drawable resource id, so it must be an
        // integer, or NumberFormatException is thrown. An icon ending in -1 takes the branch
        // below.
        int resId = Integer.parseInt(uri.getLastPathSegment());
        if (resId != -1) {
            loadImageRes(helper, avatarImageView, resId);
            helper.setText(R.id.my_attention_item_name, leftMenuItem.getCateName());
        } else {
            // In this fallback, the action's own logo URL and name take the place of the menu's
            // drawable and cate name.
            loadImageUrl(helper, avatarImageView, item.getLogo());
            helper.setText(R.id.my_attention_item_name, item.getName());
        }

    }

    private void bindGroupAction(BaseViewHolder helper, SelectableRoundedImageView avatarImageView, Actions.ActionsBean item) {
        // With no group, the image and name stay as fillActionItem cleared them.
        if (item.getGroup() != null) {
            loadImageUrl(helper, avatarImageView, item.getGroup().getLogo());
            helper.setText(R.id.my_attention_item_name, item.getGroup().getTitle());
        }
    }

    private void bindTopicAction(BaseViewHolder helper, ImageView avatarImageView, Actions.ActionsBean item) {
        // Topic rows show the topic's group logo and the topic title; with no topic, both stay
        // cleared.
        if (item.getTopic() != null) {
            loadImageUrl(helper, avatarImageView, item.getTopic().getGroup_logo());
            helper.setText(R.id.my_attention_item_name, item.getTopic().getTitle());
        }
    }

    /**
     * The shared URL loader gives a centre-cropped bitmap with the app default icon while loading.
     */
    private void loadImageUrl(BaseViewHolder helper, ImageView into, String logo1) {
        Glide.with(helper.itemView.getContext())
                .asBitmap()
                .load(logo1)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.icon_app_default))
                .into(into);
    }

    /**
     * Same request as loadImageUrl but with a drawable resource id as the model. Local icons also
     * go through Glide, so the new load replaces any earlier one on the view.
     */
    private void loadImageRes(BaseViewHolder helper, ImageView into, int resId) {
        Glide.with(helper.itemView.getContext())
                .asBitmap()
                .load(resId)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.icon_app_default))
                .into(into);
    }
}
