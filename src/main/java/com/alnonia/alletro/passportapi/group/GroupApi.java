package com.alnonia.alletro.passportapi.group;

import com.alnonia.alletro.model.response.article.PostReplies;
import com.alnonia.alletro.model.response.article.ReplyPost;
import com.alnonia.alletro.model.response.cate.Cates;
import com.alnonia.alletro.model.response.cate.DeleteFollowCate;
import com.alnonia.alletro.model.response.cate.FollowCate;
import com.alnonia.alletro.model.response.cate.IsFollowedCates;
import com.alnonia.alletro.model.response.cate.ReportCate;
import com.alnonia.alletro.model.response.community.AdminApplies;
import com.alnonia.alletro.model.response.community.ApplyAdmin;
import com.alnonia.alletro.model.response.community.ApplyJoinGroup;
import com.alnonia.alletro.model.response.community.ApproveAdminApply;
import com.alnonia.alletro.model.response.community.ApproveGroupInvite;
import com.alnonia.alletro.model.response.community.CancelTopGroup;
import com.alnonia.alletro.model.response.community.DownMaster;
import com.alnonia.alletro.model.response.community.EnterGroup;
import com.alnonia.alletro.model.response.community.GroupInvites;
import com.alnonia.alletro.model.response.community.GroupMember;
import com.alnonia.alletro.model.response.community.GroupTopics;
import com.alnonia.alletro.model.response.community.Groups;
import com.alnonia.alletro.model.response.community.IsJoinedGroups;
import com.alnonia.alletro.model.response.community.IsSignInGroup;
import com.alnonia.alletro.model.response.community.IsTopGroups;
import com.alnonia.alletro.model.response.community.JoinAGroup;
import com.alnonia.alletro.model.response.community.MyTopics;
import com.alnonia.alletro.model.response.community.OutMember;
import com.alnonia.alletro.model.response.community.PublishTopic;
import com.alnonia.alletro.model.response.community.QuitAGroup;
import com.alnonia.alletro.model.response.community.RecommendGroups;
import com.alnonia.alletro.model.response.community.ReplyTopic;
import com.alnonia.alletro.model.response.community.ReportGroup;
import com.alnonia.alletro.model.response.community.SetMaster;
import com.alnonia.alletro.model.response.community.SignInGroup;
import com.alnonia.alletro.model.response.community.TopGroup;
import com.alnonia.alletro.model.response.community.TopicReplies;
import com.alnonia.alletro.model.response.community.UpdateGroup;
import com.alnonia.alletro.model.response.community.UploadPicture;
import com.alnonia.alletro.model.response.flash.Flashes;
import com.alnonia.alletro.model.response.flash.IsLikeFlashes;
import com.alnonia.alletro.model.response.flash.LikeFlash;
import com.alnonia.alletro.model.response.flash.ReplyFlash;
import com.alnonia.alletro.model.response.flash.UnlikeFlash;
import com.alnonia.alletro.model.response.membercenter.Actions;
import com.alnonia.alletro.model.response.membercenter.Annunciates;
import com.alnonia.alletro.model.response.membercenter.Attentions;
import com.alnonia.alletro.model.response.membercenter.NoReadAttention;
import com.alnonia.alletro.model.response.membercenter.ReplyActions;
import com.alnonia.alletro.model.response.reply.DeleteReply;
import com.alnonia.alletro.model.response.reply.IsLikeReplies;
import com.alnonia.alletro.model.response.reply.LikeReply;
import com.alnonia.alletro.model.response.reply.UnlikeReply;

import okhttp3.v;

import retrofit2.b.f;
import retrofit2.b.l;
import retrofit2.b.o;
import retrofit2.b.q;
import retrofit2.b.t;

import rx.c_2;

/**
 * All paths are under /group_api/. Several Java parameter names differ from the string beside them
 * (invitor/content, masterId/uid, flashCate/flash_gory, content/paragraphs), so go by the string.
 * The group_id type varies: int in most calls, String in reportCate-style and
 * join/update/admin-apply calls. Paging takes page and per_page as given, with no range checked
 * here.
 */
public interface GroupApi {

    @f(a = "/group_api/add_a_bad_cate")
    c_2<ReportCate> reportCate(@t(a = "cate_id") String cateId, @t(a = "reason") String reason);

    @f(a = "/group_api/add_a_cate_follow")
    c_2<FollowCate> followCate(@t(a = "cate_id") String cateId);

    @f(a = "/group_api/del_my_cate_follow")
    c_2<DeleteFollowCate> deleteMyCateFollow(@t(a = "cate_id") String cateId);

    @f(a = "/group_api/list_hot_topics")
    c_2<GroupTopics> listHotTopics(@t(a = "group_id") int groupId,
                                   @t(a = "page") int page,
                                   @t(a = "per_page") int perPage);

    /**
     * Plural keys such as cate_ids take one String, so a list must be joined by the caller; no
     * separator is fixed here.
     */
    @f(a = "/group_api/list_is_follow_cate")
    c_2<IsFollowedCates> listIsFollowedCates(@t(a = "cate_ids") String cateIds);

    @f(a = "/group_api/add_a_group_admin_apply")
    c_2<ApplyAdmin> addGroupAdminApply(@t(a = "group_id") String groupId,
                                       @t(a = "content") String content);

    /**
     * Shares its path with joinAGroup. This one also sends content and returns ApplyJoinGroup,
     * while joinAGroup sends only group_id.
     */
    @f(a = "/group_api/join_a_group")
    c_2<ApplyJoinGroup> joinGroup(@t(a = "group_id") String groupId,
                                  @t(a = "content") String invitor);

    @f(a = "/group_api/add_group_invites")
    c_2<GroupInvites> addGroupInvites(@t(a = "group_id") String groupId,
                                      @t(a = "invite_uids") String uids,
                                      @t(a = "content") String content);

    @f(a = "/group_api/approve_a_group_invite")
    c_2<ApproveGroupInvite> approveGroupInvite(@t(a = "group_invite_id") int groupInviteId);

    @f(a = "/group_api/add_a_group_sign_in")
    c_2<SignInGroup> addGroupSignIn(@t(a = "group_id") int groupId);

    /**
     * Removal calls name the target under del_uid, while addGroupAdmin uses uid.
     */
    @f(a = "/group_api/del_a_group_admin")
    c_2<DownMaster> deleteGroupAdmin(@t(a = "group_id") int groupId,
                                     @t(a = "del_uid") int uid);

    /**
     * Only this method and uploadPicture carry o rather than f.
     */
    @o(a = "/group_api/add_a_topic")
    c_2<PublishTopic> publishTopic(@t(a = "group_id") int groupId,
                              @t(a = "title") String title,
                              @t(a = "tags") String tags,
                              @t(a = "paragraphs") String content);

    @f(a = "/group_api/add_a_top_group")
    c_2<TopGroup> addTopGroup(@t(a = "group_id") int groupId);

    @f(a = "/group_api/add_a_post_reply")
    c_2<ReplyPost> replyToPost(@t(a = "post_id") String postId,
                          @t(a = "content") String content,
                          @t(a = "parent_id") String parentId);

    @f(a = "/group_api/add_a_bad_group")
    c_2<ReportGroup> reportGroup(@t(a = "group_id") int groupId,
                            @t(a = "reason") String reason);

    /**
     * The single part argument is named avatar but goes to the general upload path.
     */
    @l
    @o(a = "/group_api/upload")
    c_2<UploadPicture> uploadPicture(
            @q v.b avatar
    );

    @f(a = "/group_api/add_a_flash_like")
    c_2<LikeFlash> addFlashLike(@t(a = "flash_id") String flashId);

    @f(a = "/group_api/del_a_group_user")
    c_2<OutMember> deleteGroupUser(@t(a = "group_id") int groupId,
                                   @t(a = "del_uid") int uid);

    /**
     * group_id and master_id are Strings here, unlike the int group_id in most other calls.
     */
    @f(a = "/group_api/update_a_group")
    c_2<UpdateGroup> updateGroup(@t(a = "group_id") String groupId,
                            @t(a = "title") String title,
                            @t(a = "logo") String logo,
                            @t(a = "description") String description,
                            @t(a = "tags") String tags,
                            @t(a = "join_type") int joinType,
                            @t(a = "master_id") String masterId);

    @f(a = "/group_api/enter_a_group")
    c_2<EnterGroup> enterGroup(@t(a = "group_id") int groupId);

    @f(a = "/group_api/quit_a_group")
    c_2<QuitAGroup> quitAGroup(@t(a = "group_id") int groupId);

    @f(a = "/group_api/del_my_post_reply_like")
    c_2<UnlikeReply> deletePostReplyLike(@t(a = "post_reply_id") int postReplyId);

    @f(a = "/group_api/list_my_notices")
    c_2<Annunciates> listMyNotices(@t(a = "page") int page,
                                   @t(a = "per_page") int perPage);

    @f(a = "/group_api/add_a_flash_reply")
    c_2<ReplyFlash> addFlashReply(@t(a = "flash_id") String flashId,
                             @t(a = "content") String content,
                             @t(a = "parent_id") String parentId);

    @f(a = "/group_api/list_post_replies")
    c_2<PostReplies> listPostReplies(@t(a = "post_id") int postId,
                                     @t(a = "page") int page,
                                     @t(a = "per_page") int perPage);

    @f(a = "/group_api/add_a_post_reply_like")
    c_2<LikeReply> likePostReply(@t(a = "post_reply_id") int postReplyId);

    @f(a = "/group_api/del_my_top_group")
    c_2<CancelTopGroup> deleteMyTopGroup(@t(a = "group_id") int groupId);

    /**
     * LikeReply is shared by three like calls and UnlikeReply by three unlike calls, so changing
     * either type affects all of them.
     */
    @f(a = "/group_api/add_a_flash_reply_like")
    c_2<LikeReply> addFlashReplyLike(@t(a = "flash_reply_id") int replyId);

    /**
     * Delete-own-reply calls send the target as a plain id key, unlike the typed keys of the like
     * calls.
     */
    @f(a = "/group_api/del_my_flash_reply")
    c_2<DeleteReply> deleteMyFlashReply(@t(a = "id") int id);

    @f(a = "/group_api/list_groups")
    c_2<RecommendGroups> listGroups(@t(a = "page") int page,
                                    @t(a = "per_page") int perPage);

    /**
     * Same path as joinGroup, with no content sent.
     */
    @f(a = "/group_api/join_a_group")
    c_2<JoinAGroup> joinAGroup(@t(a = "group_id") String groupId);

    @f(a = "/group_api/list_is_like_flash")
    c_2<IsLikeFlashes> listIsLikeFlashes(@t(a = "flash_ids") String flashIds);

    /**
     * The key is uid, filled from masterId.
     */
    @f(a = "/group_api/list_reply_actions")
    c_2<ReplyActions> listReplyActions(@t(a = "uid") String masterId,
                                       @t(a = "page") int page,
                                       @t(a = "per_page") int perPage);

    @f(a = "/group_api/list_is_like_reply")
    c_2<IsLikeReplies> listIsLikeReplies(
            @t(a = "reply_ids") String replyIds
    );

    @f(a = "/group_api/add_a_reply_like")
    c_2<LikeReply> addReplyLike(@t(a = "reply_id") int replyId);

    @f(a = "/group_api/del_my_reply_like")
    c_2<UnlikeReply> deleteMyReplyLike(@t(a = "reply_id") int reply_id);

    @f(a = "/group_api/list_replies")
    c_2<TopicReplies> listReplies(@t(a = "topic_id") int topicId,
                                  @t(a = "page") int page,
                                  @t(a = "per_page") int per_page);

    @f(a = "/group_api/del_my_reply")
    c_2<DeleteReply> deleteMyReply(@t(a = "id") int replyId);

    @f(a = "/group_api/list_group_users")
    c_2<GroupMember> listGroupUsers(@t(a = "group_id") int groupId,
                                    @t(a = "page") int page,
                                    @t(a = "per_page") int perPage);

    /**
     * Takes no arguments. The list_my_* and get_noread_* calls name no user, unlike list_user_*
     * which take a uid.
     */
    @f(a = "/group_api/get_noread_attention")
    c_2<NoReadAttention> getNoReadAttention();

    @f(a = "/group_api/list_actions")
    c_2<Actions> listActions(@t(a = "uid") String masterId,
                             @t(a = "page") int page,
                             @t(a = "per_page") int perPage);

    @f(a = "/group_api/list_attentions")
    c_2<Attentions> listAttentions(@t(a = "page") int page,
                                   @t(a = "per_page") int perPage);

    @f(a = "/group_api/list_topics")
    c_2<GroupTopics> listTopics(@t(a = "group_id") int groupId,
                                @t(a = "page") int page,
                                @t(a = "per_page") int perPage);

    @f(a = "/group_api/list_user_groups")
    c_2<Groups> listUserGroups(@t(a = "uid") String uid);

    @f(a = "/group_api/list_is_top_group")
    c_2<IsTopGroups> listIsTopGroups(@t(a = "group_ids") String groupIds);

    @f(a = "/group_api/add_a_group_admin")
    c_2<SetMaster> addGroupAdmin(@t(a = "group_id") int groupId,
                                 @t(a = "uid") int uid);

    @f(a = "/group_api/list_my_cate_follows")
    c_2<Cates> listMyCateFollows();

    @f(a = "/group_api/del_my_post_reply")
    c_2<DeleteReply> deleteMyPostReply(@t(a = "id") int postReplyId);

    @f(a = "/group_api/list_my_groups")
    c_2<Groups> listMyGroups();

    @f(a = "/group_api/list_my_replied_topics")
    c_2<MyTopics> listMyRepliedTopics(@t(a = "page") int page,
                                      @t(a = "per_page") int perPage);

    @f(a = "/group_api/approve_a_group_admin_apply")
    c_2<ApproveAdminApply> approveGroupAdminApply(@t(a = "group_admin_apply_id") int id);

    @f(a = "/group_api/list_my_topics")
    c_2<MyTopics> listMyTopics(@t(a = "page") int page,
                               @t(a = "per_page") int perPage);

    @f(a = "/group_api/list_user_cate_follows")
    c_2<Cates> listUserCateFollows(@t(a = "uid") String userId);

    /**
     * New, read, own and replied topic lists all return MyTopics, while group topic lists return
     * GroupTopics.
     */
    @f(a = "/group_api/list_new_topics")
    c_2<MyTopics> listNewTopics(@t(a = "page") int page,
                                @t(a = "per_page") int perPage);

    @f(a = "/group_api/list_is_sign_in")
    c_2<IsSignInGroup> listIsSignInGroups(@t(a = "group_ids") String groupIds);

    @f(a = "/group_api/list_is_joined")
    c_2<IsJoinedGroups> listIsJoinedGroups(@t(a = "group_ids") String groupIds);

    /**
     * The parameter name is singular, but the key is plural and may carry several ids in one
     * String.
     */
    @f(a = "/group_api/list_is_like_flash_reply")
    c_2<IsLikeReplies> listIsLikeFlashReplies(@t(a = "flash_reply_ids") String flashReplyId);

    @f(a = "/group_api/list_is_like_post_reply")
    c_2<IsLikeReplies> listIsLikePostReplies(@t(a = "post_reply_ids") String postReplyId);

    /**
     * The key is spelled flash_gory; changing it changes what is sent.
     */
    @f(a = "/group_api/list_flashes")
    c_2<Flashes> listFlashes(@t(a = "flash_gory") String flashCate,
                             @t(a = "page") int page,
                             @t(a = "per_page") int perPage);

    @f(a = "/group_api/add_a_reply")
    c_2<ReplyTopic> addReply(@t(a = "topic_id") String topicId,
                              @t(a = "content") String content,
                              @t(a = "parent_id") String parentId);

    @f(a = "/group_api/list_read_topics")
    c_2<MyTopics> listReadTopics(@t(a = "page") int page,
                                 @t(a = "per_page") int perPage);

    @f(a = "/group_api/list_group_admin_applies")
    c_2<AdminApplies> listGroupAdminApplies(@t(a = "group_id") String groupId,
                                          @t(a = "page") int page,
                                          @t(a = "per_page") int perPage);

    @f(a = "/group_api/del_my_flash_reply_like")
    c_2<UnlikeReply> deleteMyFlashReplyLike(@t(a = "flash_reply_id") int id);

    @f(a = "/group_api/del_my_flash_like")
    c_2<UnlikeFlash> deleteMyFlashLike(@t(a = "flash_id") String flashId);

}
