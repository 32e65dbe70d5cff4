/*
 * Shows comments in a pinned-header list, one header row per comment, and binds every visible
 * field of that row from the Comments element at the same index. The constructor builds one
 * explanation dialog, which every row's star area opens. getSectionHeaderView reads comments by
 * section, casting each raw element to Comments. Tapping a slug card opens a detail screen picked
 * by the slug. Tapping the row or its floor label passes the row's icon view and section index to
 * the listener set through setOnItemClickListener.
 */
package com.alnonia.alletro.model.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.activity.ActivityArticleDetail;
import com.alnonia.alletro.app.MatchScheduleDetailActivity_;
import com.alnonia.alletro.app.match.MatchDetailActivity_;
import com.alnonia.alletro.app.match.MatchVideoDetailActivity_;
import com.alnonia.alletro.model.Comments;
import com.alnonia.alletro.widget.pinnedheaderlistview.PinnedHeaderBaseAdapter;
import com.alnonia.alletro.widget.ratingbar.FlexibleRatingBar;
import com.squareup.picasso.Picasso;
import com.text.span.SpanBuilder;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

/**
 * Flat list where each comment is a pinned section header with no child rows; getCountForSection
 * always returns 0, so all binding happens in getSectionHeaderView.
 */
public class AdapterComments extends PinnedHeaderBaseAdapter {
    /**
     * Replaced on every getItemView call, so it refers only to the holder of the item row
     * requested last.
     */
    private ViewHolder viewHolder;
    /**
     * Replaced on every getSectionHeaderView call, so it points at the row bound most recently;
     * click listeners must not read it later and use the captured ivHeaderIcon local instead.
     */
    HeaderViewHolder headerHolder;

    Context context;
    /**
     * Raw list whose element n is cast to Comments for section n; it stays null when the
     * constructor received a null context.
     */
    ArrayList comments;
    private LayoutInflater inflater;

    /**
     * May be null; both row click handlers check for null before calling it.
     */
    OnItemClickListener itemClickListener;

    /**
     * Created once in the constructor and shared by the star-area click of every row.
     */
    Dialog explainDialog;

    /**
     * With a null context nothing is set up, so comments stays null and getSectionCount reports 0
     * sections.
     */
    public AdapterComments(Context context, ArrayList comments) {
        this.context = context;
        if (this.context != null) {
            this.inflater = LayoutInflater.from(this.context);

            initExplainDialog();

            this.comments = comments;
        }
    }

    /**
     * Needs context already set, since the Dialog is created with it; the cover, title and text
     * are filled once here, so rows only have to call show().
     */
    private void initExplainDialog() {
        explainDialog = new Dialog(context, R.style.Dialog);
        explainDialog.setContentView(R.layout.dialog_explain);
        explainDialog.setCanceledOnTouchOutside(true);

        ViewHolderExplainUser viewHolderExplainUser = new ViewHolderExplainUser(explainDialog);
        viewHolderExplainUser.ivExplainCover.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_explain_lv_user));
        viewHolderExplainUser.tvExplainTitle.setText("用户的社区星级");

        // Two phrases get a ForegroundColorSpan and the rest of the explanation stays plain text.
        SpanBuilder wordsBuilder = new SpanBuilder("每一位")
                .appendSpan("注册用户", new ForegroundColorSpan(Color.parseColor("#FF5A00")))
                .append("都拥有自己的")
                .appendSpan("社区星级", new ForegroundColorSpan(Color.parseColor("#FF5A00")))
                .append("：星星的个数即为星级的直观表现；社区经验的增加会逐步填满当前的星星；你可以在用户中心（“我的”）里查看到自己的社区星级。");

        viewHolderExplainUser.tvExplainWords.setText(wordsBuilder);

        // Lets the explanation text scroll inside its view when it is taller than the visible
        // area.
        viewHolderExplainUser.tvExplainWords.setMovementMethod(ScrollingMovementMethod.getInstance());
        viewHolderExplainUser.tvExplainClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only when the dialog is showing, so a tap after it has closed does
                // nothing.
                if (explainDialog != null && explainDialog.isShowing()) {
                    explainDialog.dismiss();
                }
            }
        });
    }

    @Override
    public int getSectionCount() {
        // Zero sections when comments is null, for example after a null context in the
        // constructor.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public int getCountForSection(int section) {
        return 0;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup viewGroup) {
        // A fresh empty holder is made each call; a recycled convertView swaps it for the one
        // stored in its tag.
        viewHolder = new ViewHolder();

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_match_info_match_comments, null);

            convertView.setTag(viewHolder);

            convertView.setId(position);// 将position保存在该view

        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    @Override
    public Object getItem(int section, int position) {
        return getChild(section, position);
    }

    @Override
    public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {
        // The new holder is discarded when convertView is recycled, because the tag already holds
        // one with its views looked up.
        headerHolder = new HeaderViewHolder();
        // Only a freshly inflated row runs the findViewById lookups; the holder is stored in the
        // tag so that later binds can reuse it.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_match_info_match_comments, null);

            headerHolder.tvUser = (TextView) convertView.findViewById(R.id.tv_comments_user);
            headerHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_comments_content);
            headerHolder.tvFloor = (TextView) convertView.findViewById(R.id.tv_comments_floor);
            headerHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_comments_time);
            headerHolder.tvSlugName = (TextView) convertView.findViewById(R.id.tv_comments_slug_name);
            headerHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_comments_slug_title);
            headerHolder.vPartInLine = convertView.findViewById(R.id.i_comments_part_in_line);
            headerHolder.rbStar = (FlexibleRatingBar) convertView.findViewById(R.id.rb_comments_star);
            headerHolder.rlStar = (RelativeLayout) convertView.findViewById(R.id.rl_comments_star);
            headerHolder.ivHeaderIcon = (ImageView) convertView.findViewById(R.id.iv_comments_icon);
            headerHolder.ivHeaderSign = (ImageView) convertView.findViewById(R.id.iv_comments_author);
            headerHolder.cvSlug = (CardView) convertView.findViewById(R.id.cv_comments_slug);

            convertView.setTag(headerHolder);

        } else {
            headerHolder = (HeaderViewHolder) convertView.getTag();
        }

        // set value
        headerHolder.tvUser.setText(((Comments) comments.get(section)).getComment_user());
        // With a reply present, the content is prefixed by the reply target's name in a colored
        // span; without one, the plain content is shown.
        if (((Comments) comments.get(section)).getReply() != null) {
            SpanBuilder wordsBuilder = new SpanBuilder("回复给")
                    .appendSpan(((Comments) comments.get(section)).getReply().getReply_to(), new ForegroundColorSpan(Color.parseColor("#696969")))
                    .append("的评论：")
                    .append(((Comments) comments.get(section)).getContent());
            headerHolder.tvContent.setText(wordsBuilder);
        } else {
            headerHolder.tvContent.setText(((Comments) comments.get(section)).getContent());
        }

        // An is_author value of 1 shows the author badge; INVISIBLE, unlike GONE, keeps the
        // badge's space in the layout, so the row's alignment stays the same.
        if (((Comments) comments.get(section)).getIs_author() == 1) {
            headerHolder.ivHeaderSign.setVisibility(View.VISIBLE);
        } else {
            headerHolder.ivHeaderSign.setVisibility(View.INVISIBLE);
        }

        headerHolder.tvTime.setText(((Comments) comments.get(section)).getComment_time());

        // The card shows only when slug and title are both non-null and non-empty. For example,
        // slug "report" with an empty title hides the card with GONE.
        if (((Comments) comments.get(section)).getSlug() != null && !((Comments) comments.get(section)).getSlug().equals("") &&
                ((Comments) comments.get(section)).getTitle() != null && !((Comments) comments.get(section)).getTitle().equals("")) {

            headerHolder.cvSlug.setVisibility(View.VISIBLE);

            headerHolder.tvSlugName.setText(((Comments) comments.get(section)).getSlug_name());
            headerHolder.tvTitle.setText(((Comments) comments.get(section)).getTitle());

            // The listener captures the final section and re-reads comments.get(section) at click
            // time, so it acts on whatever element holds that index when the tap happens.
            headerHolder.cvSlug.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The slug picks the target screen for object_id: photo opens the match, game its
                    // fixture, report the article, and video the fixture's videos.
                    // Schedule, profile and any other slug do nothing on click.
                    if (((Comments) comments.get(section)).getSlug().equals("photo")) {
                        Intent intent = new Intent(context, MatchDetailActivity_.class);
                        // NEW_TASK lets startActivity work even when context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra("MATCHID", ((Comments) comments.get(section)).getObject_id());
                        context.startActivity(intent);

                    } else if (((Comments) comments.get(section)).getSlug().equals("game")) {
                        Intent intent = new Intent(context, MatchScheduleDetailActivity_.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra("SCHEDULEID", ((Comments) comments.get(section)).getObject_id());
                        context.startActivity(intent);

                    } else if (((Comments) comments.get(section)).getSlug().equals("report")) {
                        Intent intent = new Intent(context, ActivityArticleDetail.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra("id", ((Comments) comments.get(section)).getObject_id());
                        context.startActivity(intent);

                    } else if (((Comments) comments.get(section)).getSlug().equals("video")) {
                        Intent intent = new Intent(context, MatchVideoDetailActivity_.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra("SCHEDULEID", ((Comments) comments.get(section)).getObject_id());
                        context.startActivity(intent);

                    } else if (((Comments) comments.get(section)).getSlug().equals("schedule")) {

                    } else if (((Comments) comments.get(section)).getSlug().equals("profile")) {

                    }
                }
            });

        } else {
            headerHolder.cvSlug.setVisibility(View.GONE);
        }

        // part in line
        if (section == (getSectionCount() - 1)) {
            headerHolder.vPartInLine.setVisibility(View.GONE);

        } else {
            headerHolder.vPartInLine.setVisibility(View.VISIBLE);

        }

        // set star
        if (((Comments) comments.get(section)).getStar() != null && ((Comments) comments.get(section)).getStar().getLv() > 0) {
            headerHolder.rbStar.setVisibility(View.VISIBLE);

            headerHolder.rbStar.setNumStars(((Comments) comments.get(section)).getStar().getLv());
            headerHolder.rbStar.setRating(((Comments) comments.get(section)).getStar().getFill());
            headerHolder.rbStar.setStarRating(((Comments) comments.get(section)).getStar().getFill());
            headerHolder.rbStar.setColors(((Comments) comments.get(section)).getStar().getColor(), ((Comments) comments.get(section)).getStar().getBordor_color());

        } else {
            headerHolder.rbStar.setVisibility(View.GONE);

        }

        // disabled rating bar
        headerHolder.rbStar.setClickable(false);

        // Every bind attaches a new listener, and all rows show the same dialog instance.
        headerHolder.rlStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                explainDialog.show();
            }
        });

        // set imgs
        if (comments.get(section) != null && ((Comments) comments.get(section)).getFace_url() != null && !((Comments) comments.get(section)).getFace_url().equals("")) {
            // A new random query value on each bind makes every load a different URL, so a
            // URL-keyed cache does not return an earlier copy.
            int a = new Random().nextInt();
            Picasso.with(context)
                    .load(((Comments) comments.get(section)).getFace_url() + "?a=" + a)
                    .into(headerHolder.ivHeaderIcon);
        } else {
            Picasso.with(context).cancelRequest(headerHolder.ivHeaderIcon);
            headerHolder.ivHeaderIcon.setImageDrawable(null);
        }

        // Copied into a final local so the listeners below keep this row's image view rather than
        // whatever headerHolder points to later.
        final ImageView ivHeaderIcon = headerHolder.ivHeaderIcon;

        // enable click on header
        headerHolder.tvFloor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Section is passed as both position and group, since each comment is a single
                    // section with no children.
                    itemClickListener.onItemClickListener(ivHeaderIcon, section, section);
                }
            }
        });

        // enable click on header
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(ivHeaderIcon, section, section);
                }
            }
        });

        return convertView;

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are not passed on to the base adapter.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Holds no views; item rows only use it as their tag object.
     */
    class ViewHolder {
    }

    /**
     * Caches a header row's views, looked up once at inflation and kept in the row's tag.
     */
    public class HeaderViewHolder {
        TextView tvUser, tvContent, tvFloor, tvTime, tvSlugName, tvTitle;
        View vPartInLine;
        FlexibleRatingBar rbStar;
        RelativeLayout rlStar;
        ImageView ivHeaderIcon, ivHeaderSign;
        CardView cvSlug;
    }

    /**
     * Always returns null, so getItem(section, position) also yields null.
     */
    public Objects getChild(int section, int position) {
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * ButterKnife binds these fields from the dialog's content view, so setContentView must run
     * before this is built, as initExplainDialog does.
     */
    static class ViewHolderExplainUser {
        @InjectView(R.id.iv_explain_cover)
        ImageView ivExplainCover;
        @InjectView(R.id.tv_explain_title)
        TextView tvExplainTitle;
        @InjectView(R.id.tv_explain_words)
        TextView tvExplainWords;
        @InjectView(R.id.tv_explain_close)
        TextView tvExplainClose;

        ViewHolderExplainUser(Dialog view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * In this adapter both position and group receive the section index.
     */
    public interface OnItemClickListener {
        public void onItemClickListener(View convertView, int position, int group);
    }

}
