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
        add("activity_club_decisive_costume", R.layout.activity_club_decisive_costume, ArticleCommentsBinding::new);
        add("activity_club_detail", R.layout.activity_club_detail, ClubDetailBinding::new);
        add("activity_comment", R.layout.activity_comment, ArticleCommentInputBinding::new);
        add("activity_comment_list", R.layout.activity_comment_list, ArticleDetailBinding::new);
        add("activity_flash_list", R.layout.activity_flash_list, TabPagerBinding2::new);
        add("activity_fragment", R.layout.activity_fragment, FrameBinding::new);
        add("activity_gallery_grid", R.layout.activity_gallery_grid, DetailBinding2::new);
        add("activity_gallery_list", R.layout.activity_gallery_list, RefreshListBinding4::new);
        add("activity_gallery_view_pager", R.layout.activity_gallery_view_pager, BannerBinding::new);
        add("activity_group_apply", R.layout.activity_group_apply, RefreshListBinding5::new);
        add("activity_group_detail", R.layout.activity_group_detail, GroupDetailBinding::new);
        add("activity_group_info", R.layout.activity_group_info, EditBarBinding::new);
        add("activity_group_manage", R.layout.activity_group_manage, ActivityGroupManageBinding::new);
        add("activity_group_member", R.layout.activity_group_member, SearchActivityBinding::new);
        add("activity_group_tags", R.layout.activity_group_tags, ScrollRecyclerBinding::new);
        add("activity_match_detail", R.layout.activity_match_detail, MatchDetailBinding::new);
        add("activity_match_list", R.layout.activity_match_list, RefreshListBinding::new);
        add("activity_match_outs_detail", R.layout.activity_match_outs_detail, MatchOutsDetailBinding::new);
        add("activity_match_pk_image", R.layout.activity_match_pk_image, MatchFragmentBinding::new);
        add("activity_match_pk_info", R.layout.activity_match_pk_info, RefreshListBinding2::new);
        add("activity_match_report", R.layout.activity_match_report, RefreshLinearListBinding::new);
        add("activity_match_result", R.layout.activity_match_result, MultiStateListBinding::new);
        add("activity_match_schedule_detail", R.layout.activity_match_schedule_detail, MatchScheduleDetailBinding::new);
        add("activity_match_schedule_select", R.layout.activity_match_schedule_select, MatchScheduleSelectBinding::new);
        add("activity_match_video", R.layout.activity_match_video, TabContainerBinding::new);
        add("activity_match_video_detail", R.layout.activity_match_video_detail, MatchVideoBinding::new);
        add("activity_member_center", R.layout.activity_member_center, MemberCenterBinding::new);
        add("activity_my_attentions", R.layout.activity_my_attentions, TabPagerBinding::new);
        add("activity_my_groups", R.layout.activity_my_groups, MatchPlanListBinding::new);
        add("activity_my_invite_code", R.layout.activity_my_invite_code, MemberInfoBinding::new);
        add("activity_my_invited_users", R.layout.activity_my_invited_users, RefreshListBinding3::new);
        add("activity_my_reply_actions", R.layout.activity_my_reply_actions, LoadMoreListBinding::new);
        add("activity_photo_detail", R.layout.activity_photo_detail, HackyPagerBinding::new);
        add("activity_recommend_groups", R.layout.activity_recommend_groups, LoadMoreListBinding2::new);
        add("activity_register", R.layout.activity_register, RegisterBinding::new);
        add("activity_register_invite_code", R.layout.activity_register_invite_code, InviteCodeBinding::new);
        add("activity_reset_password", R.layout.activity_reset_password, ResetPasswordBinding::new);
        add("activity_set_mobile", R.layout.activity_set_mobile, PasswordEditBinding::new);
        add("activity_setting", R.layout.activity_setting, MemberSettingsBinding::new);
        add("activity_topic_edit", R.layout.activity_topic_edit, TopicEditBinding::new);
        add("activity_topics_list", R.layout.activity_topics_list, TopicsListBinding::new);
        add("activity_user_info", R.layout.activity_user_info, MemberInfoBinding2::new);
        add("activity_user_response", R.layout.activity_user_response, ResponseEditBinding::new);
        add("activity_video_play", R.layout.activity_video_play, VideoDetailBinding::new);
        add("dialog_call_back", R.layout.dialog_call_back, CallBackBinding::new);
        add("dialog_comment_item_click", R.layout.dialog_comment_item_click, ReplyCommentBinding::new);
        add("dialog_simple_dialog", R.layout.dialog_simple_dialog, SimpleDialogBinding::new);
        add("fragment_club", R.layout.fragment_club, PtrRecyclerBinding::new);
        add("fragment_setting", R.layout.fragment_setting, FragmentSettingBinding::new);
        add("fragment_speech", R.layout.fragment_speech, FragmentSpeechBinding::new);
        add("fragment_star", R.layout.fragment_star, FragmentStarBinding::new);
        add("item_activity_match_result", R.layout.item_activity_match_result, ItemActivityMatchResultBinding::new);
        add("item_annunciate", R.layout.item_annunciate, MemberCenterBinding2::new);
        add("item_article", R.layout.item_article, ArticleItemBinding::new);
        add("item_article_list_white", R.layout.item_article_list_white, ArticleRatingItemBinding::new);
        add("item_bottom_select_dialog", R.layout.item_bottom_select_dialog, TopicItemBinding::new);
        add("item_cate_follow", R.layout.item_cate_follow, ImageItemBinding::new);
        add("item_chat_detail_mine", R.layout.item_chat_detail_mine, ChatDetailBubbleBinding::new);
        add("item_chat_detail_others", R.layout.item_chat_detail_others, ChatDetailItemBinding::new);
        add("item_chat_detail_time", R.layout.item_chat_detail_time, ChatDetailMinimalBinding::new);
        add("item_chat_list", R.layout.item_chat_list, MemberItemBinding::new);
        add("item_club_decisive_costume", R.layout.item_club_decisive_costume, TitleAvatarItemBinding::new);
        add("item_club_list", R.layout.item_club_list, ListPageBinding::new);
        add("item_comment", R.layout.item_comment, FlexibleRatingItemBinding2::new);
        add("item_community_recommend_topics", R.layout.item_community_recommend_topics, ItemPostBinding::new);
        add("item_default_avatar", R.layout.item_default_avatar, MemberAvatarBinding::new);
        add("item_default_avatar_group", R.layout.item_default_avatar_group, MemberListBinding::new);
        add("item_flash_list", R.layout.item_flash_list, ProductDetailBinding::new);
        add("item_flash_list_photo", R.layout.item_flash_list_photo, BannerItemBinding::new);
        add("item_flash_reply_reply", R.layout.item_flash_reply_reply, GalleryListItemBinding::new);
        add("item_gallery_drawable", R.layout.item_gallery_drawable, GalleryItemDrawableBinding::new);
        add("item_gallery_even", R.layout.item_gallery_even, GalleryBinding::new);
        add("item_gallery_grid", R.layout.item_gallery_grid, GalleryDrawableBinding::new);
        add("item_gallery_hint", R.layout.item_gallery_hint, GalleryHintBinding::new);
        add("item_gallery_odd", R.layout.item_gallery_odd, GalleryItemBinding::new);
        add("item_gallery_view_pager", R.layout.item_gallery_view_pager, GalleryListBinding::new);
        add("item_group_apply", R.layout.item_group_apply, ItemDetailBinding::new);
        add("item_group_member_admin", R.layout.item_group_member_admin, RatingItemBinding::new);
        add("item_group_member_member", R.layout.item_group_member_member, ItemGroupMemberMemberBinding::new);
        add("item_group_tag", R.layout.item_group_tag, ItemGroupTagBinding::new);
        add("item_group_tags", R.layout.item_group_tags, ItemGroupTagsBinding::new);
        add("item_group_topics", R.layout.item_group_topics, ItemGroupTopicsBinding::new);
        add("item_item_activity_match_result", R.layout.item_item_activity_match_result, ProfileHeaderBinding::new);
        add("item_match_club_atlas", R.layout.item_match_club_atlas, CardItemBinding::new);
        add("item_match_club_detail_zhenrong", R.layout.item_match_club_detail_zhenrong, ProfileHeaderBinding2::new);
        add("item_match_club_history_honor", R.layout.item_match_club_history_honor, GridSectionBinding::new);
        add("item_match_club_history_honor_data", R.layout.item_match_club_history_honor_data, GridItemBinding::new);
        add("item_match_club_history_matters", R.layout.item_match_club_history_matters, ListSectionBinding::new);
        add("item_match_club_history_matters_data", R.layout.item_match_club_history_matters_data, ThreeTextBinding::new);
        add("item_match_club_history_photos", R.layout.item_match_club_history_photos, ImageTextBinding::new);
        add("item_match_club_hotspot", R.layout.item_match_club_hotspot, CardDetailBinding::new);
        add("item_match_club_list_item_member", R.layout.item_match_club_list_item_member, AvatarBinding2::new);
        add("item_match_club_zhen_rong_member", R.layout.item_match_club_zhen_rong_member, ItemMatchDetailResultBinding::new);
        add("item_match_detail_corps", R.layout.item_match_detail_corps, ItemMatchDetailBinding::new);
        add("item_match_detail_outs_match_result_1", R.layout.item_match_detail_outs_match_result_1, MatchDetailOutsMatchResultBinding::new);
        add("item_match_detail_outs_match_result_2", R.layout.item_match_detail_outs_match_result_2, MatchDetailOutsResultTeamBinding::new);
        add("item_match_detail_outs_result_2", R.layout.item_match_detail_outs_result_2, MatchDetailOutsResult2Binding::new);
        add("item_match_detail_outs_result_2_team", R.layout.item_match_detail_outs_result_2_team, MatchDetailOutsResult2TeamBinding::new);
        add("item_match_detail_outs_score_broad", R.layout.item_match_detail_outs_score_broad, MatchDetailOutsScoreBroadBinding::new);
        add("item_match_detail_outs_score_broad_content", R.layout.item_match_detail_outs_score_broad_content, MatchDetailOutsScoreBroadContentBinding::new);
        add("item_match_figure_list", R.layout.item_match_figure_list, ListSectionBinding2::new);
        add("item_match_figure_list_index", R.layout.item_match_figure_list_index, TitleBinding2::new);
        add("item_match_figure_list_member", R.layout.item_match_figure_list_member, ItemDetailBinding2::new);
        add("item_match_image_popup_window", R.layout.item_match_image_popup_window, PullRefreshBinding::new);
        add("item_match_info", R.layout.item_match_info, TextStyleBinding::new);
        add("item_match_list_win_team", R.layout.item_match_list_win_team, UserAvatarBinding::new);
        add("item_match_list_win_team_member", R.layout.item_match_list_win_team_member, UserPhotoBinding::new);
        add("item_match_outs_detail", R.layout.item_match_outs_detail, MatchOutsDetailBinding2::new);
        add("item_match_outs_detail_eliminate", R.layout.item_match_outs_detail_eliminate, EliminateListBinding::new);
        add("item_match_outs_detail_eliminate_title", R.layout.item_match_outs_detail_eliminate_title, EliminateTitleBinding::new);
        add("item_match_outs_detail_item", R.layout.item_match_outs_detail_item, MatchOutsDetailBinding3::new);
        add("item_match_outs_result_team_memeber", R.layout.item_match_outs_result_team_memeber, ItemMatchOutsResultTeamMemberBinding::new);
        add("item_match_pk_image", R.layout.item_match_pk_image, PtrStateImageBinding::new);
        add("item_match_pk_image_video", R.layout.item_match_pk_image_video, ProfileHeaderBinding3::new);
        add("item_match_schedule_detail", R.layout.item_match_schedule_detail, ItemMatchScheduleDetailBinding::new);
        add("item_match_schedule_detail_item_team_member", R.layout.item_match_schedule_detail_item_team_member, ItemMatchScheduleDetailMemberBinding::new);
        add("item_match_schedule_select", R.layout.item_match_schedule_select, AvatarBinding3::new);
        add("item_member_center_content_item", R.layout.item_member_center_content_item, MemberCenterItemBinding::new);
        add("item_my_attentions", R.layout.item_my_attentions, MemberCenterItemBinding2::new);
        add("item_my_groups", R.layout.item_my_groups, CardItemBinding2::new);
        add("item_my_reply_actions", R.layout.item_my_reply_actions, MemberCenterBinding4::new);
        add("item_pager_label", R.layout.item_pager_label, StatusTextBinding::new);
        add("item_photo_detail", R.layout.item_photo_detail, PhotoViewBinding::new);
        add("item_pkinfo_content", R.layout.item_pkinfo_content, GameItemBinding::new);
        add("item_pkinfo_header", R.layout.item_pkinfo_header, GameNameBinding::new);
        add("item_post_reply", R.layout.item_post_reply, GameListBinding::new);
        add("item_post_reply_reply", R.layout.item_post_reply_reply, ItemCardBinding::new);
        add("item_recommend_groups", R.layout.item_recommend_groups, ItemTagBinding::new);
        add("item_response_mine", R.layout.item_response_mine, MemberLoadingBinding::new);
        add("item_response_reply", R.layout.item_response_reply, MemberHeaderBinding::new);
        add("item_rv_sportevent", R.layout.item_rv_sportevent, PageInfoBinding::new);
        add("item_section_list", R.layout.item_section_list, DetailBinding::new);
        add("item_section_select", R.layout.item_section_select, ItemChatBinding::new);
        add("item_simple_circle_image", R.layout.item_simple_circle_image, ItemAvatarBinding::new);
        add("item_speech", R.layout.item_speech, ItemSignatureBinding::new);
        add("item_speech_group", R.layout.item_speech_group, ItemSignatureTimeBinding::new);
        add("item_tab_host", R.layout.item_tab_host, ItemTextBinding::new);
        add("item_topic_edit", R.layout.item_topic_edit, ItemTopicEditBinding::new);
        add("item_topic_reply_reply", R.layout.item_topic_reply_reply, ListItemBinding::new);
        add("item_video_detail_essence", R.layout.item_video_detail_essence, VideoItemBinding::new);
        add("item_video_info", R.layout.item_video_info, ViewModelItemBinding::new);
        add("item_vp_sportevent", R.layout.item_vp_sportevent, CardItemBinding3::new);
        add("layout_annunciate", R.layout.layout_annunciate, MemberCenterBinding5::new);
        add("layout_base_state_error", R.layout.layout_base_state_error, ErrorViewBinding2::new);
        add("layout_bottom_select_dialog", R.layout.layout_bottom_select_dialog, BottomSelectDialogBinding::new);
        add("layout_comment_start_and_number", R.layout.layout_comment_start_and_number, CountBinding::new);
        add("layout_custom_actionbar", R.layout.layout_custom_actionbar, CustomActionBarBinding::new);
        add("layout_flexible_rating_bar", R.layout.layout_flexible_rating_bar, RatingItemBinding2::new);
        add("layout_group_dialog", R.layout.layout_group_dialog, ProfileEditBinding::new);
        add("layout_group_topic_list", R.layout.layout_group_topic_list, LoadMoreListBinding3::new);
        add("layout_home_alletro_fast", R.layout.layout_home_alletro_fast, LoadMoreStateBinding::new);
        add("layout_invited_item", R.layout.layout_invited_item, MemberInfoBinding3::new);
        add("layout_item_item_activity_match_result", R.layout.layout_item_item_activity_match_result, ItemBinding::new);
        add("layout_item_match_video", R.layout.layout_item_match_video, FeedItemBinding::new);
        add("layout_line_1dp", R.layout.layout_line_1dp, DividerBinding::new);
        add("layout_load_more_default_footer", R.layout.layout_load_more_default_footer, LoadMoreInfoBinding::new);
        add("layout_loadmore_listview", R.layout.layout_loadmore_listview, LoadMoreListBinding4::new);
        add("layout_match_club_detail_atlas", R.layout.layout_match_club_detail_atlas, RecyclerBinding::new);
        add("layout_match_club_detail_history", R.layout.layout_match_club_detail_history, MatchClubDetailHistoryBinding::new);
        add("layout_match_club_detail_history_honor", R.layout.layout_match_club_detail_history_honor, HistoryHonorBinding::new);
        add("layout_match_club_detail_history_matters", R.layout.layout_match_club_detail_history_matters, HistoryPhotosBinding::new);
        add("layout_match_club_detail_history_photos", R.layout.layout_match_club_detail_history_photos, HistoryMattersBinding::new);
        add("layout_match_club_detail_hotspot", R.layout.layout_match_club_detail_hotspot, HistoryItemsBinding::new);
        add("layout_match_club_detail_zhenrong", R.layout.layout_match_club_detail_zhenrong, HistoryListBinding::new);
        add("layout_match_detail_column", R.layout.layout_match_detail_column, MatchDetailColumnBinding::new);
        add("layout_match_detail_info", R.layout.layout_match_detail_info, MatchDetailInfoBinding::new);
        add("layout_match_detail_report", R.layout.layout_match_detail_report, MatchDetailTeamBinding::new);
        add("layout_match_detail_schedule", R.layout.layout_match_detail_schedule, MatchScheduleItemBinding::new);
        add("layout_match_detail_schedule_item", R.layout.layout_match_detail_schedule_item, MatchDetailScheduleItemBinding::new);
        add("layout_match_detail_show_more", R.layout.layout_match_detail_show_more, RelativeContainerBinding::new);
        add("layout_match_detail_video", R.layout.layout_match_detail_video, MatchDetailScheduleAltBinding::new);
        add("layout_match_image_popup_window", R.layout.layout_match_image_popup_window, ListContainerBinding::new);
        add("layout_match_list_header_view", R.layout.layout_match_list_header_view, MatchHeaderBinding::new);
        add("layout_match_list_item_left", R.layout.layout_match_list_item_left, MatchListBinding::new);
        add("layout_match_list_item_right", R.layout.layout_match_list_item_right, MatchOutsDetailBinding4::new);
        add("layout_match_outs_detail_eliminate", R.layout.layout_match_outs_detail_eliminate, MatchOutsEliminateBinding::new);
        add("layout_match_outs_detail_title", R.layout.layout_match_outs_detail_title, MatchOutsDetailTitleBinding::new);
        add("layout_member_center_content", R.layout.layout_member_center_content, MemberCenterBinding6::new);
        add("layout_member_center_content_item", R.layout.layout_member_center_content_item, MemberSectionBinding::new);
        add("layout_member_center_header", R.layout.layout_member_center_header, UserInfoBinding::new);
        add("layout_pulltorefresh", R.layout.layout_pulltorefresh, PullRefreshBinding2::new);
        add("layout_reply_me", R.layout.layout_reply_me, MemberListBinding2::new);
        add("layout_share", R.layout.layout_share, SettingsListBinding::new);
        add("layout_simple_action_bar", R.layout.layout_simple_action_bar, ColorTextBinding::new);
        add("layout_tab_host", R.layout.layout_tab_host, RecyclerPagerBinding::new);
        add("layout_topic_detail_all_reply", R.layout.layout_topic_detail_all_reply, ItemStatusBinding::new);
        add("layout_web_view", R.layout.layout_web_view, WebPageBinding::new);
        add("muiltstateview", R.layout.muiltstateview, MultiStateBinding::new);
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
