/*
 * Builds a scrolling match-detail screen in a RecyclerView where each row is one section: header,
 * reports, photos, profile, three schedule layouts, videos, result image, teams or comments. Two
 * parallel lists drive it. itemTypes holds a string tag per row, which onCreateViewHolder maps to
 * a layout and holder class. items holds that row's data object, which onBindViewHolder casts to
 * the type the matching bindX method expects. getItemViewType returns the position, so the view
 * type that reaches onCreateViewHolder is a row index it can use to read the tag. Bind methods
 * fill views, build nested adapters for inner lists and attach click listeners that start other
 * activities, passing match_id and the UserInfo as extras.
 */
package com.alnonia.alletro.model.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.activity.ActivityMatchInfoDescribe;
import com.alnonia.alletro.activity.ActivityMatchInfoSchedule;
import com.alnonia.alletro.model.EliminateInfo;
import com.alnonia.alletro.model.MatchGroup;
import com.alnonia.alletro.model.MatchInfo2;
import com.alnonia.alletro.model.MatchInfoClickEvent;
import com.alnonia.alletro.model.MatchInfoFinalsTeam;
import com.alnonia.alletro.model.MatchInfoPhoto;
import com.alnonia.alletro.model.MatchInfoProfile;
import com.alnonia.alletro.model.MatchInfoProfileItem;
import com.alnonia.alletro.model.MatchInfoReport;
import com.alnonia.alletro.model.MatchInfoScheduleFinals;
import com.alnonia.alletro.model.MatchInfoScheduleOther;
import com.alnonia.alletro.model.MatchInfoScheduleSimple;
import com.alnonia.alletro.model.MatchInfoVideo;
import com.alnonia.alletro.model.UserInfo;
import com.alnonia.alletro.model.VideoItem;
import com.alnonia.alletro.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Extends the raw RecyclerView.Adapter with no holder type parameter, so onCreateViewHolder
 * returns the base ViewHolder and onBindViewHolder needs instanceof checks and casts to reach the
 * concrete holder classes declared below.
 */
public class AdapterRecyclerMatchInfoContent extends RecyclerView.Adapter {
    /**
     * Row data read by position in onBindViewHolder and cast by the holder class created for that
     * row. Entry i must match the tag at itemTypes index i: a "report" tag needs a MatchInfoReport
     * here, a "result" tag a String image URI, and "corps" or "comment" a list.
     */
    private ArrayList items;
    /**
     * String tag per row. Its size is the row count, and onCreateViewHolder compares each tag
     * against the fixed section names to pick a layout. items needs at least as many entries, or
     * binding a later row throws IndexOutOfBoundsException.
     */
    private ArrayList itemTypes;
    /**
     * Created once from the constructor context and reused for every section layout and for every
     * eliminate row added by addEliminateItem.
     */
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    /**
     * Match id forwarded to the screens opened from section clicks: as "match_id" for schedule and
     * playback pages and as "post_id" for comments. The send_comment calls turn it into a string
     * with match_id + "".
     */
    int match_id;
    /**
     * Used to start activities, build the reply and photo dialogs and create the nested adapters.
     * bindPhoto casts it to Activity, so it must be an Activity whenever a photo row can be
     * tapped.
     */
    Context context;
    /**
     * Passed unchanged as the "user_info" extra to the player, live, playoff and comment screens
     * and to UserUtil.send_comment. Because it travels through Intent.putExtra, UserInfo has to be
     * a Serializable or Parcelable type.
     */
    UserInfo matchInfoCallback;

    /**
     * Stores the caller's two lists by reference. After the caller changes them it must call one
     * of the adapter's notify methods for the RecyclerView to pick up the new rows.
     */
    public AdapterRecyclerMatchInfoContent(Context context, ArrayList items, ArrayList itemTypes, int match_id, UserInfo callback) {
        this.items = items;
        this.itemTypes = itemTypes;
        this.match_id = match_id;
        this.matchInfoCallback = callback;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Header section: face and background images, three text fields and a tappable area that opens
     * the match's HTML description.
     */
    public class ViewHolderMatch extends RecyclerView.ViewHolder {
        public SimpleDraweeView ivMatchInfoFace;
        public SimpleDraweeView ivMatchInfoBackground;
        public TextView tvMatchInfoGameName;
        public TextView tvMatchInfoGameTime;
        public TextView tvMatchInfoGameDescribe;
        public RelativeLayout rlMatchInfoGameMore;

        /**
         * Each view is found once here, so bindMatch only sets values and never searches the view
         * tree again.
         */
        public ViewHolderMatch(View itemView) {
            super(itemView);
            ivMatchInfoFace = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_face);
            ivMatchInfoBackground = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_background);
            tvMatchInfoGameName = (TextView) itemView.findViewById(R.id.tv_match_info_game_name);
            tvMatchInfoGameTime = (TextView) itemView.findViewById(R.id.tv_match_info_duration);
            tvMatchInfoGameDescribe = (TextView) itemView.findViewById(R.id.tv_match_info_name);
            rlMatchInfoGameMore = (RelativeLayout) itemView.findViewById(R.id.rl_match_info_game_more);
        }
    }

    /**
     * Team section. The nested list is a RecyclerViewMatchInfoTeam, and bindCorps creates a fresh
     * adapter for it on every bind.
     */
    public class ViewHolderCorps extends RecyclerView.ViewHolder {
        public RecyclerViewMatchInfoTeam llMatchInfoTeamContent;
        public AdapterMatchInfoTeamContent adapterMatchInfoTeamContent;

        public ViewHolderCorps(View itemView) {
            super(itemView);
            llMatchInfoTeamContent = (RecyclerViewMatchInfoTeam) itemView.findViewById(R.id.rv_match_info_team_content);
        }
    }

    /**
     * Report section with four fixed slots, A to D, each made of a container, a cover image and a
     * title.
     */
    public class ViewHolderReport extends RecyclerView.ViewHolder {

        public RelativeLayout rlMatchInfoReportContentA;
        public SimpleDraweeView ivMatchInfoReportPicA;
        public TextView tvMatchInfoReportNameA;

        public RelativeLayout rlMatchInfoReportContentB;
        public SimpleDraweeView ivMatchInfoReportPicB;
        public TextView tvMatchInfoReportNameB;

        public RelativeLayout rlMatchInfoReportContentC;
        public SimpleDraweeView ivMatchInfoReportPicC;
        public TextView tvMatchInfoReportNameC;

        public RelativeLayout rlMatchInfoReportContentD;
        public SimpleDraweeView ivMatchInfoReportPicD;
        public TextView tvMatchInfoReportNameD;

        public SimpleDraweeView ivMatchInfoReportMore;
        public RelativeLayout rlMatchInfoReportMore;

        /**
         * The three lists hold the slot views in A, B, C, D order, so bindReport can reach slot i
         * by index. Index i of every list belongs to the same slot; for example, index 2 is the C
         * image, the C title and the C container.
         */
        public ArrayList listSDV = new ArrayList();
        public ArrayList listTV = new ArrayList();
        public ArrayList listRL = new ArrayList();

        public ViewHolderReport(View itemView) {
            super(itemView);
            ivMatchInfoReportPicA = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_report_pic_a);
            tvMatchInfoReportNameA = (TextView) itemView.findViewById(R.id.tv_match_info_report_name_a);
            rlMatchInfoReportContentA = (RelativeLayout) itemView.findViewById(R.id.rl_match_info_report_picture_a);
            listSDV.add(ivMatchInfoReportPicA);
            listTV.add(tvMatchInfoReportNameA);
            listRL.add(rlMatchInfoReportContentA);

            ivMatchInfoReportPicB = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_report_pic_b);
            tvMatchInfoReportNameB = (TextView) itemView.findViewById(R.id.tv_match_info_report_name_b);
            rlMatchInfoReportContentB = (RelativeLayout) itemView.findViewById(R.id.rl_match_info_report_picture_b);
            listSDV.add(ivMatchInfoReportPicB);
            listTV.add(tvMatchInfoReportNameB);
            listRL.add(rlMatchInfoReportContentB);

            ivMatchInfoReportPicC = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_report_pic_c);
            tvMatchInfoReportNameC = (TextView) itemView.findViewById(R.id.tv_match_info_report_name_c);
            rlMatchInfoReportContentC = (RelativeLayout) itemView.findViewById(R.id.rl_match_info_report_picture_c);
            listSDV.add(ivMatchInfoReportPicC);
            listTV.add(tvMatchInfoReportNameC);
            listRL.add(rlMatchInfoReportContentC);

            ivMatchInfoReportPicD = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_report_pic_d);
            tvMatchInfoReportNameD = (TextView) itemView.findViewById(R.id.tv_match_info_report_name_d);
            rlMatchInfoReportContentD = (RelativeLayout) itemView.findViewById(R.id.rl_match_info_report_picture_d);
            listSDV.add(ivMatchInfoReportPicD);
            listTV.add(tvMatchInfoReportNameD);
            listRL.add(rlMatchInfoReportContentD);

            ivMatchInfoReportMore = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_report_more);
            rlMatchInfoReportMore = (RelativeLayout) itemView.findViewById(R.id.rl_match_info_report_more);
        }
    }

    /**
     * Photo section with five fixed thumbnails, A to E, plus a "more" area.
     */
    public class ViewHolderPhoto extends RecyclerView.ViewHolder {

        public SimpleDraweeView rivPhotoA;
        public SimpleDraweeView rivPhotoB;
        public SimpleDraweeView rivPhotoC;
        public SimpleDraweeView rivPhotoD;
        public SimpleDraweeView rivPhotoE;
        public SimpleDraweeView ivMatchInfoPhotoMore;
        public RelativeLayout rlMatchInfoPhotoMore;
        /**
         * Thumbnails in A to E order. bindPhoto pairs index i here with photo i of the data and
         * passes the same index to ImageDialog as the picture that was tapped.
         */
        public ArrayList rivPhotos = new ArrayList();

        public ViewHolderPhoto(View itemView) {
            super(itemView);
            rivPhotoA = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_photo_a);
            rivPhotoB = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_photo_b);
            rivPhotoC = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_photo_c);
            rivPhotoD = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_photo_d);
            rivPhotoE = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_photo_e);
            rivPhotos.add(rivPhotoA);
            rivPhotos.add(rivPhotoB);
            rivPhotos.add(rivPhotoC);
            rivPhotos.add(rivPhotoD);
            rivPhotos.add(rivPhotoE);
            ivMatchInfoPhotoMore = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_photo_more);
            rlMatchInfoPhotoMore = (RelativeLayout) itemView.findViewById(R.id.rl_match_info_photo_more);
        }
    }

    /**
     * Result section: a single image whose URI string is the row's item.
     */
    public class ViewHolderResult extends RecyclerView.ViewHolder {

        public SimpleDraweeView rivMatchInfoResult;

        public ViewHolderResult(View itemView) {
            super(itemView);
            rivMatchInfoResult = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_result_pic);
        }
    }

    /**
     * Profile section. bindProfile fills it from the first profile item only.
     */
    public class ViewHolderProfile extends RecyclerView.ViewHolder {
        public SimpleDraweeView ivMatchInfoProfileFace;
        public TextView tvMatchInfoProfileTitle;
        public TextView tvMatchInfoProfileDescribe;
        public SimpleDraweeView ivMatchInfoProfileMore;
        public RelativeLayout rlMatchInfoProfileMore;


        public ViewHolderProfile(View itemView) {
            super(itemView);
            ivMatchInfoProfileFace = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_profile_face);
            tvMatchInfoProfileTitle = (TextView) itemView.findViewById(R.id.tv_match_info_profile_title);
            tvMatchInfoProfileDescribe = (TextView) itemView.findViewById(R.id.tv_match_info_profile_describe);
            ivMatchInfoProfileMore = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_profile_more);
            rlMatchInfoProfileMore = (RelativeLayout) itemView.findViewById(R.id.rl_match_info_profile_more);
        }
    }

    /**
     * Finals schedule section: a time banner image, a nested group list and seven eliminate
     * containers, each filled with one row by addEliminateItem.
     */
    public class ViewHolderScheduleFinals extends RecyclerView.ViewHolder {
        /**
         * Reassigned on each bind from the entity's groups. The group click listener reads it
         * later to look up the tapped team, so it must still hold the groups the nested adapter
         * was built with.
         */
        public ArrayList<MatchGroup> listScheduleFinals;

        public SimpleDraweeView ivMatchInfoScheduleFinalsTimePic;
        public TextView tvMatchInfoScheduleFinalsTimeA;
        public TextView tvMatchInfoScheduleFinalsTimeB;
        public TextView tvMatchInfoScheduleFinalsTimeC;

        public RecyclerView llMatchInfoScheduleFinalsGroupContent;
        public AdapterMatchInfoScheduleFinalsContent adapterMatchInfoScheduleFinalsContent;

        public LinearLayout llScheduleFinalsEliminateA;
        public LinearLayout llScheduleFinalsEliminate1;
        public LinearLayout llScheduleFinalsEliminate2;
        public LinearLayout llScheduleFinalsEliminate3;
        public LinearLayout llScheduleFinalsEliminate4;
        public LinearLayout llScheduleFinalsEliminateB;
        public LinearLayout llScheduleFinalsEliminateC;
        /**
         * Containers in order A, 1, 2, 3, 4, B, C. bindScheduleFinals pairs index i with eliminate
         * entry i, so entry 0 lands in A, entries 1 to 4 in containers 1 to 4, entry 5 in B and
         * entry 6 in C.
         */
        public ArrayList llScheduleFinalsEliminate = new ArrayList();

        public RelativeLayout rlMatchInfoScheduleFinalsEliminateMore;
        public RelativeLayout rlMatchInfoScheduleMore;
        public SimpleDraweeView ivMatchInfoScheduleMore;

        public ViewHolderScheduleFinals(View itemView) {
            super(itemView);

            ivMatchInfoScheduleFinalsTimePic = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_schedule_finals_time_pic);
            tvMatchInfoScheduleFinalsTimeA = (TextView) itemView.findViewById(R.id.tv_match_info_schedule_finals_time_a);
            tvMatchInfoScheduleFinalsTimeB = (TextView) itemView.findViewById(R.id.tv_match_info_schedule_finals_time_b);
            tvMatchInfoScheduleFinalsTimeC = (TextView) itemView.findViewById(R.id.tv_match_info_schedule_finals_time_c);

            llMatchInfoScheduleFinalsGroupContent = (RecyclerViewMatchInfoScheduleFinals) itemView.findViewById(R.id.rv_match_info_schedule_finals_group_content);

            llScheduleFinalsEliminateA = (LinearLayout) itemView.findViewById(R.id.ll_schedule_finals_eliminate_a);
            llScheduleFinalsEliminate1 = (LinearLayout) itemView.findViewById(R.id.ll_schedule_finals_eliminate_1);
            llScheduleFinalsEliminate2 = (LinearLayout) itemView.findViewById(R.id.ll_schedule_finals_eliminate_2);
            llScheduleFinalsEliminate3 = (LinearLayout) itemView.findViewById(R.id.ll_schedule_finals_eliminate_3);
            llScheduleFinalsEliminate4 = (LinearLayout) itemView.findViewById(R.id.ll_schedule_finals_eliminate_4);
            llScheduleFinalsEliminateB = (LinearLayout) itemView.findViewById(R.id.ll_schedule_finals_eliminate_b);
            llScheduleFinalsEliminateC = (LinearLayout) itemView.findViewById(R.id.ll_schedule_finals_eliminate_c);
            llScheduleFinalsEliminate.add(llScheduleFinalsEliminateA);
            llScheduleFinalsEliminate.add(llScheduleFinalsEliminate1);
            llScheduleFinalsEliminate.add(llScheduleFinalsEliminate2);
            llScheduleFinalsEliminate.add(llScheduleFinalsEliminate3);
            llScheduleFinalsEliminate.add(llScheduleFinalsEliminate4);
            llScheduleFinalsEliminate.add(llScheduleFinalsEliminateB);
            llScheduleFinalsEliminate.add(llScheduleFinalsEliminateC);

            rlMatchInfoScheduleFinalsEliminateMore = (RelativeLayout) itemView.findViewById(R.id.rl_match_info_schedule_finals_eliminate_more);

            ivMatchInfoScheduleMore = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_schedule_more);
            rlMatchInfoScheduleMore = (RelativeLayout) itemView.findViewById(R.id.rl_match_info_schedule_more);
        }
    }

    /**
     * Simple schedule section with a score list and a schedule list, each backed by its own nested
     * adapter created in bindScheduleSimple.
     */
    public class ViewHolderScheduleSimple extends RecyclerView.ViewHolder {
        public RecyclerView llMatchInfoScheduleSimpleScoreContent;
        public RecyclerView llMatchInfoScheduleSimpleScheduleContent;
        public RelativeLayout rlMatchInfoScheduleSimpleScheduleMore;
        public AdapterMatchInfoScheduleSimpleScoreContent adapterMatchInfoScheduleSimpleScoreContent;
        public AdapterMatchInfoScheduleSimpleSimpleContent adapterMatchInfoScheduleSimpleScheduleContent;
        public ArrayList<MatchInfoScheduleSimpleScore> listScheduleSimpleScore;
        public ArrayList<MatchInfoScheduleSimpleSchedule> listScheduleSimpleSchedule;

        public RelativeLayout rlMatchInfoScheduleMore;

        /**
         * Two separate "more" areas are looked up here. bindScheduleSimple gives both the same
         * click that opens the schedule page with match_id.
         */
        public ViewHolderScheduleSimple(View view) {
            super(view);

            llMatchInfoScheduleSimpleScoreContent = (RecyclerView) view.findViewById(R.id.ll_match_info_schedule_simple_score_content);
            llMatchInfoScheduleSimpleScheduleContent = (RecyclerView) view.findViewById(R.id.ll_match_info_schedule_simple_schedule_content);
            rlMatchInfoScheduleSimpleScheduleMore = (RelativeLayout) view.findViewById(R.id.rl_match_info_schedule_simple_schedule_more);

            rlMatchInfoScheduleMore = (RelativeLayout) view.findViewById(R.id.rl_match_info_schedule_more);
        }
    }

    /**
     * Other-schedule section: a playback entry, a nested schedule list and a "more" link.
     */
    public class ViewHolderScheduleOther extends RecyclerView.ViewHolder {
        public RelativeLayout rlMatchInfoScheduleOtherPlayOfPoints;
        public RecyclerView llMatchInfoScheduleOtherScheduleContent;
        public AdapterMatchInfoScheduleOtherSimpleContent adapterMatchInfoScheduleOtherScheduleContent;
        public ArrayList<MatchInfoScheduleOtherSimple> listScheduleOtherSchedule;
        public LinearLayout llMatchInfoScheduleOtherMore;

        public RelativeLayout rlMatchInfoScheduleMore;
        public SimpleDraweeView ivMatchInfoScheduleMore;

        public ViewHolderScheduleOther(View itemView) {
            super(itemView);
            rlMatchInfoScheduleOtherPlayOfPoints = (RelativeLayout) itemView.findViewById(R.id.rl_match_info_schedule_other_play_of_points);
            llMatchInfoScheduleOtherScheduleContent = (RecyclerView) itemView.findViewById(R.id.ll_match_info_schedule_other_schedule_content);
            llMatchInfoScheduleOtherMore = (LinearLayout) itemView.findViewById(R.id.ll_match_info_schedule_other_more);

            ivMatchInfoScheduleMore = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_schedule_more);
            rlMatchInfoScheduleMore = (RelativeLayout) itemView.findViewById(R.id.rl_match_info_schedule_more);
        }
    }

    /**
     * Video section: two featured slots, each with two team icons and a name, plus a nested list
     * of the same videos.
     */
    public class ViewHolderVideo extends RecyclerView.ViewHolder {

        public RelativeLayout rlMatchInfoVideoFirst;
        public RelativeLayout rlMatchInfoVideoSecond;
        public RivTeamView rivMatchInfoVideoFirstA;
        public RivTeamView rivMatchInfoVideoFirstB;
        public TextView tvMatchInfoVideoFirstName;
        public RivTeamView rivMatchInfoVideoSecondA;
        public RivTeamView rivMatchInfoVideoSecondB;
        public TextView tvMatchInfoVideoSecondName;
        public RecyclerViewMatchInfoVideo llMatchInfoVideoContent;
        public AdapterMatchInfoVideoContent adapterMatchInfoVideoContent;
        public SimpleDraweeView ivMatchInfoVideoMore;
        public RelativeLayout rlMatchInfoVideoMore;
        /**
         * Replaced on each bind with the entity's video list; its first two entries also fill the
         * featured slots.
         */
        public ArrayList<VideoItem> listVideo;

        public ViewHolderVideo(View itemView) {
            super(itemView);
            rlMatchInfoVideoFirst = (RelativeLayout) itemView.findViewById(R.id.rl_match_info_video_first);
            rlMatchInfoVideoSecond = (RelativeLayout) itemView.findViewById(R.id.rl_match_info_video_second);
            rivMatchInfoVideoFirstA = (RivTeamView) itemView.findViewById(R.id.riv_match_info_video_first_team_a);
            rivMatchInfoVideoFirstB = (RivTeamView) itemView.findViewById(R.id.riv_match_info_video_first_team_b);
            tvMatchInfoVideoFirstName = (TextView) itemView.findViewById(R.id.tv_match_info_video_first_name);
            rivMatchInfoVideoSecondA = (RivTeamView) itemView.findViewById(R.id.riv_match_info_video_second_team_a);
            rivMatchInfoVideoSecondB = (RivTeamView) itemView.findViewById(R.id.riv_match_info_video_second_team_b);
            tvMatchInfoVideoSecondName = (TextView) itemView.findViewById(R.id.tv_match_info_video_second_name);
            llMatchInfoVideoContent = (RecyclerViewMatchInfoVideo) itemView.findViewById(R.id.ll_match_info_video_content);
            ivMatchInfoVideoMore = (SimpleDraweeView) itemView.findViewById(R.id.iv_match_info_video_more);
            rlMatchInfoVideoMore = (RelativeLayout) itemView.findViewById(R.id.rl_match_info_video_more);
        }
    }

    /**
     * Comment section: nested comment list, empty-state layout, link to the full comment screen,
     * start-comment button and a reply dialog created during bind.
     */
    public class ViewHolderComments extends RecyclerView.ViewHolder {
        public RecyclerView llMatchInfoCommentsContent;
        public LinearLayout llMatchInfoCommentsEmpty;
        public RelativeLayout rlMatchInfoCommentMore;
        public AdapterComments adapterComments;

        public SimpleDraweeView ivMatchInfoCommentMore;

        public ImageView ivMatchInfoCommentStart;
        /**
         * Assigned near the end of bindComments, after the comment list's listener is set. That
         * listener only uses it when a row is tapped, and by then bind has finished and the field
         * is set.
         */
        public Dialog dialogReplyComment;

        public ViewHolderComments(View itemView) {
            super(itemView);
            llMatchInfoCommentsContent = (RecyclerView) itemView.findViewById(R.id.ll_match_info_comment_content);
            llMatchInfoCommentsEmpty = (LinearLayout) itemView.findViewById(R.id.ll_match_info_comments_empty);
            rlMatchInfoCommentMore = (RelativeLayout) itemView.findViewById(R.id.rl_comment_more);
            ivMatchInfoCommentMore = (SimpleDraweeView) itemView.findViewById(R.id.iv_comment_more);
            ivMatchInfoCommentStart = (ImageView) itemView.findViewById(R.id.iv_match_info_comment_start);

        }
    }

    /**
     * The row count comes from the tag list, not from items.
     */
    @Override
    public int getItemCount() {
        System.out.println("getItemCount " + itemTypes.size());
        return itemTypes.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position. It also lets onCreateViewHolder use its int argument as an
     * index into itemTypes.
     */
    @Override
    public int getItemViewType(int position) {
        System.out.println("getItemViewType " + position);

        return position;
    }

    /**
     * The int parameter is the view type, which getItemViewType made equal to the row position.
     * Each matched tag inflates its section layout with attachToRoot false, because RecyclerView
     * attaches the returned view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        System.out.println("onCreateViewHolder " + position);

        RecyclerView.ViewHolder viewItem;
        // Tags are compared with equals in a fixed order, and the first match wins. Casting to
        // String means any entry in itemTypes that is not a String throws ClassCastException here.
        if (((String) itemTypes.get(position)).equals("match")) {
            View view = inflater.inflate(R.layout.layout_match_info_content_header, parent, false);
            viewItem = new ViewHolderMatch(view);
        } else if (((String) itemTypes.get(position)).equals("report")) {
            View view = inflater.inflate(R.layout.layout_match_info_report, parent, false);
            viewItem = new ViewHolderReport(view);
        } else if (((String) itemTypes.get(position)).equals("photo")) {
            View view = inflater.inflate(R.layout.layout_match_info_photo, parent, false);
            viewItem = new ViewHolderPhoto(view);
        } else if (((String) itemTypes.get(position)).equals("profile")) {
            View view = inflater.inflate(R.layout.layout_match_info_profile, parent, false);
            viewItem = new ViewHolderProfile(view);
        } else if (((String) itemTypes.get(position)).equals("schedule_simple")) {
            View view = inflater.inflate(R.layout.layout_match_info_schedule_smiple, parent, false);
            viewItem = new ViewHolderScheduleSimple(view);
        } else if (((String) itemTypes.get(position)).equals("schedule_finals")) {
            View view = inflater.inflate(R.layout.layout_match_info_schedule_finals, parent, false);
            ViewHolderScheduleFinals finals = new ViewHolderScheduleFinals(view);
            viewItem = finals;
            // This holder is kept out of the recycled pool. Note that bindScheduleFinals adds
            // views to the eliminate containers each time it runs and does not clear them first.
            finals.setIsRecyclable(false);
        } else if (((String) itemTypes.get(position)).equals("schedule_other")) {
            View view = inflater.inflate(R.layout.layout_match_info_schedule_other, parent, false);
            viewItem = new ViewHolderScheduleOther(view);
        } else if (((String) itemTypes.get(position)).equals("video")) {
            View view = inflater.inflate(R.layout.layout_match_info_video, parent, false);
            viewItem = new ViewHolderVideo(view);
        } else if (((String) itemTypes.get(position)).equals("result")) {
            View view = inflater.inflate(R.layout.layout_match_info_result, parent, false);
            viewItem = new ViewHolderResult(view);
        } else if (((String) itemTypes.get(position)).equals("corps")) {
            View view = inflater.inflate(R.layout.layout_match_info_team, parent, false);
            viewItem = new ViewHolderCorps(view);
        } else if (((String) itemTypes.get(position)).equals("comment")) {
            View view = inflater.inflate(R.layout.layout_match_info_comments, parent, false);
            viewItem = new ViewHolderComments(view);
        } else {
            viewItem = new ViewHolderPhoto(null);
        }
        return viewItem;
    }

    /**
     * Picks the bind method by the holder's concrete class, then casts the item at the same
     * position to the type that method takes. If the tag and the data object disagree, the cast
     * throws ClassCastException here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        System.out.println("onBindViewHolder " + position);

        // Order matters only in that each holder class is distinct, so exactly one branch matches
        // any holder made by onCreateViewHolder.
        if (holder instanceof ViewHolderMatch) {
            bindMatch((MatchInfo2) items.get(position), (ViewHolderMatch) holder);
        } else if (holder instanceof ViewHolderReport) {
            bindReport((MatchInfoReport) items.get(position), (ViewHolderReport) holder);
        } else if (holder instanceof ViewHolderPhoto) {
            bindPhoto((MatchInfoPhoto) items.get(position), (ViewHolderPhoto) holder);
        } else if (holder instanceof ViewHolderProfile) {
            bindProfile((MatchInfoProfile) items.get(position), (ViewHolderProfile) holder);
        } else if (holder instanceof ViewHolderScheduleSimple) {
            bindScheduleSimple((MatchInfoScheduleSimple) items.get(position), (ViewHolderScheduleSimple) holder);
        } else if (holder instanceof ViewHolderScheduleFinals) {
            bindScheduleFinals((MatchInfoScheduleFinals) items.get(position), (ViewHolderScheduleFinals) holder);
        } else if (holder instanceof ViewHolderScheduleOther) {
            bindScheduleOther((MatchInfoScheduleOther) items.get(position), (ViewHolderScheduleOther) holder);
        } else if (holder instanceof ViewHolderVideo) {
            bindVideo((MatchInfoVideo) items.get(position), (ViewHolderVideo) holder);
        } else if (holder instanceof ViewHolderResult) {
            // Result rows carry a plain image URI string rather than a model object.
            bindResult((String) items.get(position), (ViewHolderResult) holder);
        } else if (holder instanceof ViewHolderCorps) {
            // Team and comment rows carry raw lists. Their element types, CorpsItem and
            // CommentItem, are assumed only inside bindCorps and bindComments.
            bindCorps((ArrayList) items.get(position), (ViewHolderCorps) holder);
        } else if (holder instanceof ViewHolderComments) {
            bindComments((ArrayList) items.get(position), (ViewHolderComments) holder);
        }

        if (itemClickListener != null) {
        }
    }

    /**
     * The id is the position, so a row's id changes whenever rows are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        System.out.println("getItemId " + position);

        return position;
    }

    // Only unregister non-null observers
    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        if (observer != null)
            super.unregisterAdapterDataObserver(observer);
    }

    /**
     * Each image is set only when its URL is non-null and non-empty. An item without a face or
     * background leaves that view showing whatever it already had.
     */
    private void bindMatch(final MatchInfo2 entity, ViewHolderMatch holder) {
        if (entity.getFace() != null && !entity.getFace().equals("")) {
            holder.ivMatchInfoFace.setImageURI(Uri.parse(entity.getFace()));
        }
        if (entity.getBackground() != null && !entity.getBackground().equals("")) {
            holder.ivMatchInfoBackground.setImageURI(Uri.parse(entity.getBackground()));
        }
        holder.tvMatchInfoGameName.setText(entity.getName());
        holder.tvMatchInfoGameTime.setText(entity.getTime());
        holder.tvMatchInfoGameDescribe.setText(entity.getDescribe());
        // A tap opens the description page with the match's HTML in the "html" extra. It then
        // posts a MatchInfoClickEvent carrying the same entity on the default EventBus, for any
        // registered subscriber.
        holder.rlMatchInfoGameMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent it = new Intent(context, ActivityMatchInfoDescribe.class);
                it.putExtra("html", entity.getHtml());
                context.startActivity(it);
                EventBus.getDefault().post(new MatchInfoClickEvent(entity));
            }
        });
    }

    /**
     * Fills exactly four slots from the first four report entries. The data list needs at least
     * four entries, or get(i) throws IndexOutOfBoundsException; entries beyond the fourth are not
     * shown.
     */
    private void bindReport(final MatchInfoReport entity, ViewHolderReport holder) {
        for (int i = 0; i < 4; i++) {
            // A final copy of i, so the listener for slot i reads entry i's HTML when tapped. For
            // example, tapping slot C opens entry 2's html_content.
            final int index = i;
            // Covers use the same null-or-empty check as the header images, while titles and click
            // listeners are set for all four slots regardless.
            if (entity.getData().get(i).getCover() != null && !entity.getData().get(i).getCover().equals("")) {
                ((SimpleDraweeView) holder.listSDV.get(i)).setImageURI(Uri.parse(entity.getData().get(i).getCover()));
            }
            ((TextView) holder.listTV.get(i)).setText(entity.getData().get(i).getPost_title());
            ((RelativeLayout) holder.listRL.get(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context, ActivityMatchInfoDescribe.class);
                    it.putExtra("html", entity.getData().get(index).getHtml_content());
                    context.startActivity(it);
                }
            });
        }
        holder.rlMatchInfoReportMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Fills the five thumbnails from the first five photos, which requires at least five entries.
     * A photo whose URL is null or empty gets neither an image nor a click listener.
     */
    private void bindPhoto(final MatchInfoPhoto entity, ViewHolderPhoto holder) {
        for (int i = 0; i < 5; i++) {
            final int index = i;
            // The click listener is attached only inside this check, so only thumbnails with a URL
            // can open the dialog.
            if (entity.getData().get(i).getPhoto_pic() != null && !entity.getData().get(i).getPhoto_pic().equals("")) {
                ((SimpleDraweeView) holder.rivPhotos.get(i)).setImageURI(Uri.parse(entity.getData().get(i).getPhoto_pic()));
                ((SimpleDraweeView) holder.rivPhotos.get(i)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //图片点击展示大图事件
                        ArrayList lst = new ArrayList();
                        // The dialog gets every photo URL in the entity, not just the five shown,
                        // so its list can be longer than the grid.
                        for (int j = 0; j < entity.getData().size(); j++) {
                            lst.add(entity.getData().get(j).getPhoto_pic());
                        }

                        // index is the tapped thumbnail's position; for the third thumbnail it is
                        // 2, which is also that photo's index in lst.
                        ImageDialog dialog = new ImageDialog(context, lst, index);

                        // Requires context to be an Activity. As an example of the sizing, a 1080
                        // by 1920 display gives a dialog 864 px wide and 576 px high; the int cast
                        // drops any fraction.
                        WindowManager m = ((Activity) context).getWindowManager();
                        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                        p.height = (int) (d.getHeight() * 0.3);   //高度设置为屏幕的0.3
                        p.width = (int) (d.getWidth() * 0.8);
                        dialog.getWindow().setAttributes(p);     //设置生效

                        dialog.show();
                    }
                });
            }
        }
        holder.rlMatchInfoPhotoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Reads only the first profile item, so getItems must be non-empty. The item list is raw,
     * hence the repeated casts to MatchInfoProfileItem.
     */
    private void bindProfile(MatchInfoProfile entity, ViewHolderProfile holder) {
        // The face image follows the same null-or-empty skip as the other sections; both text
        // fields are always set.
        if (((MatchInfoProfileItem) entity.getItems().get(0)).getFace() != null && !((MatchInfoProfileItem) entity.getItems().get(0)).getFace().equals("")) {
            holder.ivMatchInfoProfileFace.setImageURI(Uri.parse(((MatchInfoProfileItem) entity.getItems().get(0)).getFace()));
        }
        holder.tvMatchInfoProfileTitle.setText(((MatchInfoProfileItem) entity.getItems().get(0)).getTitle());
        holder.tvMatchInfoProfileDescribe.setText(((MatchInfoProfileItem) entity.getItems().get(0)).getTitle());
        holder.rlMatchInfoProfileMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳资料
                Intent it = new Intent(context, ActivityProfile.class);
                context.startActivity(it);
            }
        });
    }

    /**
     * Rebuilds both nested adapters on every bind, replacing any adapters left on the holder from
     * an earlier bind.
     */
    private void bindScheduleSimple(MatchInfoScheduleSimple entity, final ViewHolderScheduleSimple holder) {
        holder.rlMatchInfoScheduleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳对阵关盘详情页面
                Intent it = new Intent(context, ActivityMatchInfoSchedule.class);
                it.putExtra("match_id", match_id);
                context.startActivity(it);
            }
        });
        holder.listScheduleSimpleScore = entity.getData().getScores();
        // The third argument is true only when getScoreType returns 1; any other value, including
        // 0, passes false.
        holder.adapterMatchInfoScheduleSimpleScoreContent = new AdapterMatchInfoScheduleSimpleScoreContent(context, holder.listScheduleSimpleScore, entity.getData().getScoreType() == 1);
        holder.adapterMatchInfoScheduleSimpleScoreContent.setOnItemClickListener(new AdapterMatchInfoScheduleSimpleScoreContent.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent it = new Intent(context, PlayerDetailActivity.class);
                // The listener reads the tapped player from the adapter's own player list and
                // parses the id string with Integer.parseInt, so a non-numeric id throws
                // NumberFormatException. The receiving screen has to read this exact key string.
                it.putExtra("palyerId", Integer.parseInt(holder.adapterMatchInfoScheduleSimpleScoreContent.getMatchInfoScheduleSimpleScorePlayers().get(position).getId()));
                it.putExtra("user_info", matchInfoCallback);
                context.startActivity(it);
            }
        });
        holder.llMatchInfoScheduleSimpleScoreContent.setAdapter(holder.adapterMatchInfoScheduleSimpleScoreContent);

        // Tapping any schedule entry opens the same live screen, with only the user_info extra.
        holder.listScheduleSimpleSchedule = entity.getData().getSchedules();
        holder.adapterMatchInfoScheduleSimpleScheduleContent = new AdapterMatchInfoScheduleSimpleSimpleContent(context, holder.listScheduleSimpleSchedule);
        holder.adapterMatchInfoScheduleSimpleScheduleContent.setOnItemClickListener(new AdapterMatchInfoScheduleSimpleSimpleContent.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent it = new Intent(context, ActivityMatchInfoLIVE.class);
                it.putExtra("user_info", matchInfoCallback);
                context.startActivity(it);
            }
        });
        holder.llMatchInfoScheduleSimpleScheduleContent.setAdapter(holder.adapterMatchInfoScheduleSimpleScheduleContent);

        // Same destination and extras as the section's other "more" area set at the top of this
        // method.
        holder.rlMatchInfoScheduleSimpleScheduleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳对阵关盘详情页面
                Intent it = new Intent(context, ActivityMatchInfoSchedule.class);
                it.putExtra("match_id", match_id);
                context.startActivity(it);
            }
        });
    }

    /**
     * Sets the banner image, builds the group adapter, fills the seven eliminate containers and
     * wires the two "more" areas.
     */
    private void bindScheduleFinals(MatchInfoScheduleFinals entity, final ViewHolderScheduleFinals holder) {
        // Kept on the holder so the group listener below can resolve positions against the same
        // list the nested adapter shows.
        holder.listScheduleFinals = entity.getData().getGroups();

        holder.ivMatchInfoScheduleFinalsTimePic.setImageURI(Uri.parse(entity.getData().getTimePic()));

        holder.adapterMatchInfoScheduleFinalsContent = new AdapterMatchInfoScheduleFinalsContent(context, holder.listScheduleFinals);
        holder.adapterMatchInfoScheduleFinalsContent.setOnItemClickListener(new AdapterMatchInfoScheduleFinalsContent.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int groupPosition, int childPosition) {
                Intent it = new Intent(context, ActivityMatchInfoSchedule.class);
                it.putExtra("match_id", match_id);
                // The listener receives a group and a child position. The team is
                // groups[groupPosition].teams[childPosition], and its id string is parsed to an
                // int for "corps_id", sent alongside "match_id".
                it.putExtra("corps_id", Integer.parseInt(((MatchInfoFinalsTeam) holder.listScheduleFinals.get(groupPosition).getTeams().get(childPosition)).getId()));
                context.startActivity(it);
            }
        });
        holder.llMatchInfoScheduleFinalsGroupContent.setAdapter(holder.adapterMatchInfoScheduleFinalsContent);

        // Loops over the seven containers and takes eliminate entry i for each. getEliminates must
        // hold at least seven entries, and any beyond the seventh are ignored.
        for (int i = 0; i < holder.llScheduleFinalsEliminate.size(); i++) {
            addEliminateItem((LinearLayout) holder.llScheduleFinalsEliminate.get(i), (EliminateInfo) entity.getData().getEliminates().get(i));
        }

        holder.rlMatchInfoScheduleFinalsEliminateMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, ActivityMatchInfoSchedule.class);
                it.putExtra("match_id", match_id);
                context.startActivity(it);
            }
        });

        holder.rlMatchInfoScheduleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    //finals
    private void addEliminateItem(LinearLayout container, final EliminateInfo entity) {
        // Inflated with no parent, so layout attributes on the item's root are dropped, and
        // addView gives it the LinearLayout's default layout params.
        View item = inflater.inflate(R.layout.layout_match_info_schedule_finals_eliminate_item, null);

        SimpleDraweeView teamAIcon = (SimpleDraweeView) item.findViewById(R.id.iv_match_info_schedule_finals_eliminate_item_team_a_icon);
        SimpleDraweeView teamBIcon = (SimpleDraweeView) item.findViewById(R.id.iv_match_info_schedule_finals_eliminate_item_team_b_icon);

        TextView teamAName = (TextView) item.findViewById(R.id.tv_match_info_schedule_finals_eliminate_item_team_a_name);
        TextView teamAScore = (TextView) item.findViewById(R.id.tv_match_info_schedule_finals_eliminate_item_team_a_score);
        TextView teamBName = (TextView) item.findViewById(R.id.tv_match_info_schedule_finals_eliminate_item_team_b_name);
        TextView teamBScore = (TextView) item.findViewById(R.id.tv_match_info_schedule_finals_eliminate_item_team_b_score);

        // Icons, names and scores are copied straight from the entity; the scores go to setText as
        // returned.
        teamAIcon.setImageURI(Uri.parse(entity.getTeamAIcon()));
        teamBIcon.setImageURI(Uri.parse(entity.getTeamBIcon()));
        teamAName.setText(entity.getTeamAName());
        teamAScore.setText(entity.getTeamAScore());
        teamBName.setText(entity.getTeamBName());
        teamBScore.setText(entity.getTeamBScore());

        // Each call appends one row to the container, and nothing here removes rows added by
        // earlier calls.
        container.addView(item);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, ActivityMatchInfoPlayoff.class);
                // Sends the whole EliminateInfo, not a numeric id, under "corps_id". putExtra
                // accepts it only because it is a Serializable or Parcelable type.
                it.putExtra("corps_id", entity);
                it.putExtra("user_info", matchInfoCallback);
                context.startActivity(it);
            }
        });
    }

    /**
     * Builds the schedule list adapter and wires the "more" link and the playback entry.
     */
    private void bindScheduleOther(MatchInfoScheduleOther entity, ViewHolderScheduleOther holder) {
        holder.rlMatchInfoScheduleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.listScheduleOtherSchedule = entity.getData().getSchedules();
        holder.adapterMatchInfoScheduleOtherScheduleContent = new AdapterMatchInfoScheduleOtherSimpleContent(context, holder.listScheduleOtherSchedule);
        holder.adapterMatchInfoScheduleOtherScheduleContent.setOnItemClickListener(new AdapterMatchInfoScheduleOtherSimpleContent.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Every schedule entry opens the same screen, with no extras.
                Intent it = new Intent(context, ActivityMatchInfoScheduleOther.class);
                context.startActivity(it);
            }
        });
        holder.llMatchInfoScheduleOtherScheduleContent.setAdapter(holder.adapterMatchInfoScheduleOtherScheduleContent);

        // The "more" link passes match_id so the full schedule screen can load this match.
        holder.llMatchInfoScheduleOtherMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳更多赛程界面
                Intent it = new Intent(context, ActivityScheduleOtherAll.class);
                it.putExtra("match_id", match_id);
                context.startActivity(it);
            }
        });

        holder.rlMatchInfoScheduleOtherPlayOfPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳回放界面
                Intent it = new Intent(context, ActivityPlayback.class);
                it.putExtra("playback_info", "");
                context.startActivity(it);
            }
        });
    }

    /**
     * The featured slots and the nested list are fed from the same list, so the first two videos
     * appear in both places.
     */
    private void bindVideo(MatchInfoVideo entity, ViewHolderVideo holder) {
        System.out.println("bindVideoItem ");

        holder.listVideo = entity.getVideos();
        // Each slot is filled only when enough videos exist. With one video only the first slot is
        // set; with none, both slots keep their layout's default contents.
        if (holder.listVideo.size() >= 1) {
            final VideoItem video = (VideoItem) holder.listVideo.get(0);
            holder.rlMatchInfoVideoFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Both team icons are loaded at DensityUtil.dpToPx(64) for width and height, the same
            // size used in the second slot.
            holder.rivMatchInfoVideoFirstA.loadImage(context, video.getTeamAIcon(), DensityUtil.dpToPx(64), DensityUtil.dpToPx(64));
            holder.rivMatchInfoVideoFirstB.loadImage(context, video.getTeamBIcon(), DensityUtil.dpToPx(64), DensityUtil.dpToPx(64));
            holder.tvMatchInfoVideoFirstName.setText(video.getName());
        }

        if (holder.listVideo.size() >= 2) {
            final VideoItem video = (VideoItem) holder.listVideo.get(1);
            holder.rlMatchInfoVideoSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.rivMatchInfoVideoSecondA.loadImage(context, video.getTeamAIcon(), DensityUtil.dpToPx(64), DensityUtil.dpToPx(64));
            holder.rivMatchInfoVideoSecondB.loadImage(context, video.getTeamBIcon(), DensityUtil.dpToPx(64), DensityUtil.dpToPx(64));
            holder.tvMatchInfoVideoSecondName.setText(video.getName());
        }

        // A new nested adapter is built over the full list on every bind.
        holder.adapterMatchInfoVideoContent = new AdapterMatchInfoVideoContent(context, holder.listVideo);
        holder.adapterMatchInfoVideoContent.setOnItemClickListener(new AdapterMatchInfoVideoContent.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
            }
        });
        holder.llMatchInfoVideoContent.setAdapter(holder.adapterMatchInfoVideoContent);

        // Opens the playback screen for this match through the "match_id" extra.
        holder.rlMatchInfoVideoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳回放界面
                Intent it = new Intent(context, PlayBackActivity.class);
                it.putExtra("match_id", match_id);
                context.startActivity(it);
            }
        });
    }

    /**
     * The row's item is the image URI string itself.
     */
    private void bindResult(String entity, ViewHolderResult holder) {
        holder.rivMatchInfoResult.setImageURI(Uri.parse(entity));
    }

    /**
     * Each bind creates a new comment adapter and a new reply dialog, both tied to this entity
     * list.
     */
    private void bindComments(final ArrayList<CommentItem> entity, final ViewHolderComments holder) {
        holder.adapterComments = new AdapterComments(context, entity);
        // A one-element array, because anonymous listeners can only capture effectively final
        // locals. The list listener writes the tapped index here, and the dialog's copy button
        // reads it.
        final int[] tappedPosition = new int[1];
        holder.adapterComments.setOnItemClickListener(new AdapterComments.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                tappedPosition[0] = position;
                // Opens the reply dialog for the tapped row. The dialog is assigned later in this
                // method, which has returned before any tap can arrive.
                holder.dialogReplyComment.show();

            }
        });
        holder.llMatchInfoCommentsContent.setAdapter(holder.adapterComments);

        holder.rlMatchInfoCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳comment界面
                Intent it = new Intent(context, ActivityMatchInfoComment.class);
                // The match id is sent under "post_id" here rather than "match_id".
                it.putExtra("post_id", match_id);
                it.putExtra("user_info", matchInfoCallback);
                context.startActivity(it);
            }
        });

        // The empty-state layout shows only when the list has no comments; the comment list view
        // itself stays visible either way.
        if (entity.isEmpty()) {
            holder.llMatchInfoCommentsEmpty.setVisibility(View.VISIBLE);
        } else {
            holder.llMatchInfoCommentsEmpty.setVisibility(View.GONE);
        }

        holder.ivMatchInfoCommentStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new comment with the user info and match_id turned into a String; the
                // other string arguments are empty.
                UserUtil.send_comment(context, matchInfoCallback, "","", match_id + "", "");
            }
        });

        // The dialog uses R.style.Dialog and the reply layout. Its three controls are wired below:
        // cancel only dismisses, reply dismisses and makes the same send_comment call as the start
        // button, and copy dismisses before using the clipboard.
        holder.dialogReplyComment = new Dialog(context, R.style.Dialog);
        holder.dialogReplyComment.setContentView(R.layout.dialog_layout_reply_comment);
        ((Button) holder.dialogReplyComment.findViewById(R.id.bt_reply_comment_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.dialogReplyComment.dismiss();
            }
        });

        ((TextView) holder.dialogReplyComment.findViewById(R.id.tv_reply_comment_reply)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.dialogReplyComment.dismiss();

                UserUtil.send_comment(context, matchInfoCallback, "","", match_id + "", "");
            }
        });

        ((TextView) holder.dialogReplyComment.findViewById(R.id.tv_reply_comment_copy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.dialogReplyComment.dismiss();

                // The android.content ClipboardManager takes the text through setText; a toast
                // confirms the copy afterwards.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the content of the comment that was tapped to open this dialog.
                cmb.setText(entity.get(tappedPosition[0]).getContent());

                ToastUtil.showMessage(context, "复制成功");
            }
        });

    }

    /**
     * A new team adapter is created on each bind and handed to RecyclerViewMatchInfoTeam's own
     * setAdapter, which takes an extra int argument, here 4.
     */
    private void bindCorps(ArrayList<CorpsItem> entity, ViewHolderCorps holder) {
        holder.adapterMatchInfoTeamContent = new AdapterMatchInfoTeamContent(context, entity);
        holder.llMatchInfoTeamContent.setAdapter(holder.adapterMatchInfoTeamContent, 4);
    }

    /**
     * Callback shape with the clicked view and its adapter position, the same shape the nested
     * adapters' listeners use.
     */
    public interface OnItemClickListener {
        public void onItemClickListener(View view, int position);
    }
}
