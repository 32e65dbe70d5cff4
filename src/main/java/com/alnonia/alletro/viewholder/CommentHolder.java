/*
 * Shows one article comment in the item_articledetail_comment row, either inflating that layout or
 * wrapping an existing row view. Both constructors look up the same six child views. initData then
 * fills avatar, name, content, time, author badge and star bar from a Comment, and can be called
 * again to rebind the row to another comment.
 */
package com.alnonia.alletro.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.article.Comment;
import com.alnonia.alletro.utils.Spanny;
import com.alnonia.alletro.widget.FlexibleRatingBar;

public class CommentHolder extends BaseViewHolder {

    SimpleDraweeView sdAvatar;
    TextView tvName;
    TextView tvContent;
    TextView tvDate;
    ImageView iv_comments_author;
    /**
     * Holds the last bound comment so callers can tell which comment this row shows.
     */
    public  Comment comment;





    public CommentHolder(Context context,View baseView){
        super(context,baseView);
        sdAvatar=findViewById(R.id.sd_comments_avatar);
        tvName=findViewById(R.id.tv_comments_user);
        iv_comments_author=findViewById(R.id.iv_comments_author);
        fl_star=findViewById(R.id.rb_comments_star);
        tvContent=findViewById(R.id.tv_comments_content);
        tvDate=findViewById(R.id.tv_comments_time);
    }
    /**
     * Declared below the first constructor, but as a field it exists before either constructor
     * body assigns it.
     */
    FlexibleRatingBar fl_star;

    public CommentHolder(Context context){
        super(context,R.layout.item_articledetail_comment);
        sdAvatar=findViewById(R.id.sd_comments_avatar);
        tvName=findViewById(R.id.tv_comments_user);
        iv_comments_author=findViewById(R.id.iv_comments_author);
        fl_star=findViewById(R.id.rb_comments_star);
        tvContent=findViewById(R.id.tv_comments_content);
        tvDate=findViewById(R.id.tv_comments_time);
    }

    public void initData(Comment comment){
        this.comment=comment;
        sdAvatar.setImageURI(Uri.parse(comment.getFaceUrl()));
        tvName.setText(comment.getCommentUser());

        // For a reply, the text reads "回复给", then the reply target in gray #696969, then "的评论：",
        // then the content; otherwise it is the content alone.
        if(comment.getReply()!=null){
            Spanny s=new Spanny ("回复给").append(comment.getReply().getRepalyTo(),new ForegroundColorSpan(Color.parseColor("#696969"))).append("的评论：").append(comment.getContent());
            tvContent.setText(s);
        }else{
            tvContent.setText(comment.getContent());
        }


        tvDate.setText(comment.getCommentTime());
        // Only the value 1 shows the badge. INVISIBLE keeps the badge's space, while a missing
        // star uses GONE and removes its space.
        if(comment.getIsAuthor()==1){
            iv_comments_author.setVisibility(View.VISIBLE);
        }else{
            iv_comments_author.setVisibility(View.INVISIBLE);
        }
        if(comment.getStar()!=null){
            fl_star.setVisibility(View.VISIBLE);
            // The cast drops any fraction of lv, so lv 4.5 gives 4 stars; fill is applied through
            // both rating setters.
            fl_star.setNumStars((int) comment.getStar().getLv());
            fl_star.setRating(comment.getStar().getFill());
            fl_star.setStarRating(comment.getStar().getFill());
            fl_star.setColors(comment.getStar().getColor(),comment.getStar().getBorderColor());
        }else{
            fl_star.setVisibility(View.GONE);
        }
    }



}
