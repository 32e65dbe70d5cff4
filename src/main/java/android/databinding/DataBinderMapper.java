package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.binding.*;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each data-binding layout to its binding class, as the data binding library asks it to.
 * A layout is known by the tag "layout/<name>_0" on its root view.
 */
public class DataBinderMapper {

    public static int TARGET_MIN_SDK = 14;

    /** Creates the binding of one layout from its root view. */
    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private final SparseArray<Factory> factories = new SparseArray<>();
    private final Map<String, Integer> layoutIds = new HashMap<>();

    public DataBinderMapper() {
        // Each layout with the binding class its X_ screen, adapter or parent binding casts it to.
        add("activity_article_list", R.layout.activity_article_list, ArtDetailBinding::new);
        add("activity_cate_follow_list", R.layout.activity_cate_follow_list, ItemListBinding::new);
        add("activity_change_avatar", R.layout.activity_change_avatar, MemberCenterBinding3::new);
        add("activity_change_user_info", R.layout.activity_change_user_info, MemberInfoEditBinding::new);
        add("activity_chat_detail", R.layout.activity_chat_detail, ChatDetailBinding::new);
        add("activity_chat_list", R.layout.activity_chat_list, ChatListBinding::new);
        add("activity_check_email", R.layout.activity_check_email, MemberInputBinding::new);
        add("activity_check_mobile", R.layout.activity_check_mobile, EditTextBinding::new);
        add("activity_comment_list", R.layout.activity_comment_list, ArticleDetailBinding::new);
        add("activity_fragment", R.layout.activity_fragment, FrameBinding::new);
        add("activity_group_apply", R.layout.activity_group_apply, RefreshListBinding5::new);
        add("activity_group_detail", R.layout.activity_group_detail, GroupDetailBinding::new);
        add("activity_group_info", R.layout.activity_group_info, EditBarBinding::new);
        add("activity_group_manage", R.layout.activity_group_manage, ActivityGroupManageBinding::new);
        add("activity_group_member", R.layout.activity_group_member, SearchActivityBinding::new);
        add("activity_group_tags", R.layout.activity_group_tags, ScrollRecyclerBinding::new);
        add("activity_match_list", R.layout.activity_match_list, RefreshListBinding::new);
        add("activity_match_outs_detail", R.layout.activity_match_outs_detail, MatchOutsDetailBinding::new);
        add("activity_match_pk_image", R.layout.activity_match_pk_image, MatchFragmentBinding::new);
        add("activity_match_schedule_detail", R.layout.activity_match_schedule_detail, MatchScheduleDetailBinding::new);
        add("activity_match_schedule_select", R.layout.activity_match_schedule_select, MatchScheduleSelectBinding::new);
        add("activity_match_video_detail", R.layout.activity_match_video_detail, MatchVideoBinding::new);
        add("activity_member_center", R.layout.activity_member_center, MemberCenterBinding::new);
        add("activity_my_attentions", R.layout.activity_my_attentions, TabPagerBinding::new);
        add("activity_my_groups", R.layout.activity_my_groups, MatchPlanListBinding::new);
        add("activity_my_invite_code", R.layout.activity_my_invite_code, MemberInfoBinding::new);
        add("activity_my_invited_users", R.layout.activity_my_invited_users, RefreshListBinding3::new);
        add("activity_my_reply_actions", R.layout.activity_my_reply_actions, LoadMoreListBinding::new);
        add("activity_photo_detail", R.layout.activity_photo_detail, HackyPagerBinding::new);
        add("activity_recommend_groups", R.layout.activity_recommend_groups, LoadMoreListBinding2::new);
        add("activity_set_mobile", R.layout.activity_set_mobile, PasswordEditBinding::new);
        add("activity_setting", R.layout.activity_setting, MemberSettingsBinding::new);
        add("activity_topic_edit", R.layout.activity_topic_edit, TopicEditBinding::new);
        add("activity_user_info", R.layout.activity_user_info, MemberInfoBinding2::new);
        add("activity_user_response", R.layout.activity_user_response, ResponseEditBinding::new);
        add("activity_video_play", R.layout.activity_video_play, VideoDetailBinding::new);
        add("item_chat_list", R.layout.item_chat_list, MemberItemBinding::new);
        add("item_default_avatar", R.layout.item_default_avatar, MemberAvatarBinding::new);
        add("item_default_avatar_group", R.layout.item_default_avatar_group, MemberListBinding::new);
        add("item_pager_label", R.layout.item_pager_label, StatusTextBinding::new);
        add("item_response_mine", R.layout.item_response_mine, MemberLoadingBinding::new);
        add("item_response_reply", R.layout.item_response_reply, MemberHeaderBinding::new);
        add("item_tab_host", R.layout.item_tab_host, ItemTextBinding::new);
        add("item_topic_edit", R.layout.item_topic_edit, ItemTopicEditBinding::new);
        add("item_video_detail_essence", R.layout.item_video_detail_essence, VideoItemBinding::new);
        add("layout_comment_start_and_number", R.layout.layout_comment_start_and_number, CountBinding::new);
        add("layout_flexible_rating_bar", R.layout.layout_flexible_rating_bar, RatingItemBinding2::new);
        add("layout_match_detail_schedule", R.layout.layout_match_detail_schedule, MatchScheduleItemBinding::new);
        add("layout_match_detail_schedule_item", R.layout.layout_match_detail_schedule_item, MatchDetailScheduleItemBinding::new);
        add("layout_match_detail_video", R.layout.layout_match_detail_video, MatchDetailScheduleAltBinding::new);
        add("layout_member_center_content", R.layout.layout_member_center_content, MemberCenterBinding6::new);
        add("layout_member_center_header", R.layout.layout_member_center_header, UserInfoBinding::new);
        add("layout_share", R.layout.layout_share, SettingsListBinding::new);
        add("layout_simple_action_bar", R.layout.layout_simple_action_bar, ColorTextBinding::new);
        add("layout_tab_host", R.layout.layout_tab_host, RecyclerPagerBinding::new);
    }

    private void add(String name, int layoutId, Factory factory) {
        layoutIds.put("layout/" + name + "_0", layoutId);
        factories.put(layoutId, factory);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = factories.get(layoutId);
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        Integer taggedId = layoutIds.get(tag);
        if (taggedId == null || taggedId != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        return factory.create(component, view);
    }

    /** No layout of the app has a <merge> root, so none binds several root views. */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = layoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /** Names of the variable ids the bindings use; 11 and 18 name different variables per binding. */
    public String convertBrIdToString(int id) {
        switch (id) {
            case 0:
                return "_all";
            case 2:
                return "backgroundColor";
            case 28:
                return "text";
            case 30:
                return "viewModel";
            default:
                return null;
        }
    }
}
