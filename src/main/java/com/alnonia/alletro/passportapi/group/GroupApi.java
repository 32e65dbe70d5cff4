/*
 * Retrofit declaration of the group, topic, category, flash, reply and notice endpoints, each
 * returning an RxJava Observable of a response model. Every parameter is sent as a URL query
 * value, including on the POST and the long text fields. The one exception is the multipart
 * upload, which sends a file part. Paths start with "/", so Retrofit resolves them against the
 * host root of the base URL and drops any path the base URL carries. Through Retrofit's RxJava
 * adapter a request is made when the Observable is subscribed, and each subscription issues a new
 * request.
 */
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

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation from these annotations, and calling a method only assembles
 * the Observable.
 */
public interface GroupApi {

    /**
     * The reason text goes into the URL, and Retrofit URL-encodes it.
     */
    @GET("/group_api/add_a_bad_cate")
    Observable<ReportCate> reportCate(@Query("cate_id") String cateId, @Query("reason") String reason);

    @GET("/group_api/add_a_cate_follow")
    Observable<FollowCate> followCate(@Query("cate_id") String cateId);

    @GET("/group_api/del_my_cate_follow")
    Observable<DeleteFollowCate> deleteMyCateFollow(@Query("cate_id") String cateId);

    /**
     * Same parameters and response type as listTopics; only the path differs.
     */
    @GET("/group_api/list_hot_topics")
    Observable<GroupTopics> listHotTopics(@Query("group_id") int groupId,
                                   @Query("page") int page,
                                   @Query("per_page") int perPage);

    @GET("/group_api/list_is_follow_cate")
    Observable<IsFollowedCates> listIsFollowedCates(@Query("cate_ids") String cateIds);

    /**
     * The application content travels in the query string, not in a body.
     */
    @GET("/group_api/add_a_group_admin_apply")
    Observable<ApplyAdmin> addGroupAdminApply(@Query("group_id") String groupId,
                                       @Query("content") String content);

    /**
     * The value passed as invitor is sent under the "content" key. The path is the same as
     * joinAGroup, which sends no content and parses into a different type.
     */
    @GET("/group_api/join_a_group")
    Observable<ApplyJoinGroup> joinGroup(@Query("group_id") String groupId,
                                  @Query("content") String invitor);

    /**
     * Several user ids go in one string, formatted by the caller.
     */
    @GET("/group_api/add_group_invites")
    Observable<GroupInvites> addGroupInvites(@Query("group_id") String groupId,
                                      @Query("invite_uids") String uids,
                                      @Query("content") String content);

    @GET("/group_api/approve_a_group_invite")
    Observable<ApproveGroupInvite> approveGroupInvite(@Query("group_invite_id") int groupInviteId);

    @GET("/group_api/add_a_group_sign_in")
    Observable<SignInGroup> addGroupSignIn(@Query("group_id") int groupId);

    /**
     * The removed member goes under "del_uid", while addGroupAdmin names its user "uid".
     */
    @GET("/group_api/del_a_group_admin")
    Observable<DownMaster> deleteGroupAdmin(@Query("group_id") int groupId,
                                     @Query("del_uid") int uid);

    /**
     * Declared as POST but every field is a query parameter, so the request has no body. The topic
     * text is sent under "paragraphs".
     */
    @POST("/group_api/add_a_topic")
    Observable<PublishTopic> publishTopic(@Query("group_id") int groupId,
                              @Query("title") String title,
                              @Query("tags") String tags,
                              @Query("paragraphs") String content);

    @GET("/group_api/add_a_top_group")
    Observable<TopGroup> addTopGroup(@Query("group_id") int groupId);

    /**
     * Retrofit omits a query parameter whose value is null, so a null parentId sends no
     * "parent_id".
     */
    @GET("/group_api/add_a_post_reply")
    Observable<ReplyPost> replyToPost(@Query("post_id") String postId,
                          @Query("content") String content,
                          @Query("parent_id") String parentId);

    @GET("/group_api/add_a_bad_group")
    Observable<ReportGroup> reportGroup(@Query("group_id") int groupId,
                            @Query("reason") String reason);

    /**
     * Multipart request with a single part. The caller builds that part, including its form field
     * name and file name.
     */
    @Multipart
    @POST("/group_api/upload")
    Observable<UploadPicture> uploadPicture(
            @Part MultipartBody.Part avatar
    );

    @GET("/group_api/add_a_flash_like")
    Observable<LikeFlash> addFlashLike(@Query("flash_id") String flashId);

    /**
     * Same parameter keys as deleteGroupAdmin, on a different path.
     */
    @GET("/group_api/del_a_group_user")
    Observable<OutMember> deleteGroupUser(@Query("group_id") int groupId,
                                   @Query("del_uid") int uid);

    /**
     * Null String fields are left out of the query by Retrofit, but joinType is a primitive and is
     * always sent.
     */
    @GET("/group_api/update_a_group")
    Observable<UpdateGroup> updateGroup(@Query("group_id") String groupId,
                            @Query("title") String title,
                            @Query("logo") String logo,
                            @Query("description") String description,
                            @Query("tags") String tags,
                            @Query("join_type") int joinType,
                            @Query("master_id") String masterId);

    @GET("/group_api/enter_a_group")
    Observable<EnterGroup> enterGroup(@Query("group_id") int groupId);

    @GET("/group_api/quit_a_group")
    Observable<QuitAGroup> quitAGroup(@Query("group_id") int groupId);

    /**
     * The three unlike calls, for post replies, topic replies and flash replies, each use their
     * own path and id key.
     */
    @GET("/group_api/del_my_post_reply_like")
    Observable<UnlikeReply> deletePostReplyLike(@Query("post_reply_id") int postReplyId);

    /**
     * Paged like the other list calls, through "page" and "per_page".
     */
    @GET("/group_api/list_my_notices")
    Observable<Annunciates> listMyNotices(@Query("page") int page,
                                   @Query("per_page") int perPage);

    /**
     * As with replyToPost, a null parentId leaves out "parent_id".
     */
    @GET("/group_api/add_a_flash_reply")
    Observable<ReplyFlash> addFlashReply(@Query("flash_id") String flashId,
                             @Query("content") String content,
                             @Query("parent_id") String parentId);

    @GET("/group_api/list_post_replies")
    Observable<PostReplies> listPostReplies(@Query("post_id") int postId,
                                     @Query("page") int page,
                                     @Query("per_page") int perPage);

    /**
     * Shares the LikeReply response type with addFlashReplyLike and addReplyLike.
     */
    @GET("/group_api/add_a_post_reply_like")
    Observable<LikeReply> likePostReply(@Query("post_reply_id") int postReplyId);

    @GET("/group_api/del_my_top_group")
    Observable<CancelTopGroup> deleteMyTopGroup(@Query("group_id") int groupId);

    @GET("/group_api/add_a_flash_reply_like")
    Observable<LikeReply> addFlashReplyLike(@Query("flash_reply_id") int replyId);

    /**
     * Uses the plain "id" key, as deleteMyReply and deleteMyPostReply do.
     */
    @GET("/group_api/del_my_flash_reply")
    Observable<DeleteReply> deleteMyFlashReply(@Query("id") int id);

    @GET("/group_api/list_groups")
    Observable<RecommendGroups> listGroups(@Query("page") int page,
                                    @Query("per_page") int perPage);

    /**
     * Same path as joinGroup, without the content parameter.
     */
    @GET("/group_api/join_a_group")
    Observable<JoinAGroup> joinAGroup(@Query("group_id") String groupId);

    /**
     * Batch check that takes many flash ids in one string.
     */
    @GET("/group_api/list_is_like_flash")
    Observable<IsLikeFlashes> listIsLikeFlashes(@Query("flash_ids") String flashIds);

    /**
     * The argument named masterId is sent as "uid".
     */
    @GET("/group_api/list_reply_actions")
    Observable<ReplyActions> listReplyActions(@Query("uid") String masterId,
                                       @Query("page") int page,
                                       @Query("per_page") int perPage);

    /**
     * Batch like-state check for topic replies. The flash-reply and post-reply variants below use
     * their own keys but the same IsLikeReplies type.
     */
    @GET("/group_api/list_is_like_reply")
    Observable<IsLikeReplies> listIsLikeReplies(
            @Query("reply_ids") String replyIds
    );

    @GET("/group_api/add_a_reply_like")
    Observable<LikeReply> addReplyLike(@Query("reply_id") int replyId);

    @GET("/group_api/del_my_reply_like")
    Observable<UnlikeReply> deleteMyReplyLike(@Query("reply_id") int reply_id);

    /**
     * The Java parameter name differs from the other list calls, but the key sent is still
     * "per_page".
     */
    @GET("/group_api/list_replies")
    Observable<TopicReplies> listReplies(@Query("topic_id") int topicId,
                                  @Query("page") int page,
                                  @Query("per_page") int per_page);

    @GET("/group_api/del_my_reply")
    Observable<DeleteReply> deleteMyReply(@Query("id") int replyId);

    /**
     * Member list of one group, paged.
     */
    @GET("/group_api/list_group_users")
    Observable<GroupMember> listGroupUsers(@Query("group_id") int groupId,
                                    @Query("page") int page,
                                    @Query("per_page") int perPage);

    /**
     * Takes no parameters, so the request carries only what the client adds outside this
     * interface.
     */
    @GET("/group_api/get_noread_attention")
    Observable<NoReadAttention> getNoReadAttention();

    /**
     * Same keys as listReplyActions, on a different path and with a different response type.
     */
    @GET("/group_api/list_actions")
    Observable<Actions> listActions(@Query("uid") String masterId,
                             @Query("page") int page,
                             @Query("per_page") int perPage);

    @GET("/group_api/list_attentions")
    Observable<Attentions> listAttentions(@Query("page") int page,
                                   @Query("per_page") int perPage);

    /**
     * Same parameters and response type as listHotTopics.
     */
    @GET("/group_api/list_topics")
    Observable<GroupTopics> listTopics(@Query("group_id") int groupId,
                                @Query("page") int page,
                                @Query("per_page") int perPage);

    /**
     * The user id is a String here, while group and reply ids in most other calls are ints.
     */
    @GET("/group_api/list_user_groups")
    Observable<Groups> listUserGroups(@Query("uid") String uid);

    /**
     * Batch top-state check for many groups in one string.
     */
    @GET("/group_api/list_is_top_group")
    Observable<IsTopGroups> listIsTopGroups(@Query("group_ids") String groupIds);

    /**
     * The new admin's id goes under "uid", while removal uses "del_uid".
     */
    @GET("/group_api/add_a_group_admin")
    Observable<SetMaster> addGroupAdmin(@Query("group_id") int groupId,
                                 @Query("uid") int uid);

    /**
     * No parameters; the counterpart for another user is listUserCateFollows.
     */
    @GET("/group_api/list_my_cate_follows")
    Observable<Cates> listMyCateFollows();

    @GET("/group_api/del_my_post_reply")
    Observable<DeleteReply> deleteMyPostReply(@Query("id") int postReplyId);

    /**
     * No parameters; other users' groups come from listUserGroups.
     */
    @GET("/group_api/list_my_groups")
    Observable<Groups> listMyGroups();

    /**
     * Shares the MyTopics type with listMyTopics, listNewTopics and listReadTopics.
     */
    @GET("/group_api/list_my_replied_topics")
    Observable<MyTopics> listMyRepliedTopics(@Query("page") int page,
                                      @Query("per_page") int perPage);

    /**
     * Approval is keyed only by the apply record id, not by group.
     */
    @GET("/group_api/approve_a_group_admin_apply")
    Observable<ApproveAdminApply> approveGroupAdminApply(@Query("group_admin_apply_id") int id);

    @GET("/group_api/list_my_topics")
    Observable<MyTopics> listMyTopics(@Query("page") int page,
                               @Query("per_page") int perPage);

    @GET("/group_api/list_user_cate_follows")
    Observable<Cates> listUserCateFollows(@Query("uid") String userId);

    @GET("/group_api/list_new_topics")
    Observable<MyTopics> listNewTopics(@Query("page") int page,
                                @Query("per_page") int perPage);

    /**
     * Batch sign-in check, parallel to listIsJoinedGroups below.
     */
    @GET("/group_api/list_is_sign_in")
    Observable<IsSignInGroup> listIsSignInGroups(@Query("group_ids") String groupIds);

    @GET("/group_api/list_is_joined")
    Observable<IsJoinedGroups> listIsJoinedGroups(@Query("group_ids") String groupIds);

    /**
     * Despite the singular Java name, the key is "flash_reply_ids" and can carry several ids in
     * one string.
     */
    @GET("/group_api/list_is_like_flash_reply")
    Observable<IsLikeReplies> listIsLikeFlashReplies(@Query("flash_reply_ids") String flashReplyId);

    @GET("/group_api/list_is_like_post_reply")
    Observable<IsLikeReplies> listIsLikePostReplies(@Query("post_reply_ids") String postReplyId);

    /**
     * The category string is sent under the "flash_gory" key.
     */
    @GET("/group_api/list_flashes")
    Observable<Flashes> listFlashes(@Query("flash_gory") String flashCate,
                             @Query("page") int page,
                             @Query("per_page") int perPage);

    /**
     * The topic id is a String here but an int in listReplies. A null parentId is omitted from the
     * query.
     */
    @GET("/group_api/add_a_reply")
    Observable<ReplyTopic> addReply(@Query("topic_id") String topicId,
                              @Query("content") String content,
                              @Query("parent_id") String parentId);

    @GET("/group_api/list_read_topics")
    Observable<MyTopics> listReadTopics(@Query("page") int page,
                                 @Query("per_page") int perPage);

    /**
     * The group id is a String here, while most group calls take an int.
     */
    @GET("/group_api/list_group_admin_applies")
    Observable<AdminApplies> listGroupAdminApplies(@Query("group_id") String groupId,
                                          @Query("page") int page,
                                          @Query("per_page") int perPage);

    /**
     * Keyed by "flash_reply_id", unlike deleteMyFlashReply, which uses "id".
     */
    @GET("/group_api/del_my_flash_reply_like")
    Observable<UnlikeReply> deleteMyFlashReplyLike(@Query("flash_reply_id") int id);

    /**
     * Takes the flash id as a String, matching addFlashLike.
     */
    @GET("/group_api/del_my_flash_like")
    Observable<UnlikeFlash> deleteMyFlashLike(@Query("flash_id") String flashId);

}
