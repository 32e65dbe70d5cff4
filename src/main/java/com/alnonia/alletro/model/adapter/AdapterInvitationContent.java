/*
 * Shows invited members as list rows with an avatar, nickname, registration time, star rating and
 * a divider between rows. getView reads members by position, casting each element to
 * Member.InviteEntity. getCount comes straight from the list's size, so the list must be non-null.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.Member;
import com.alnonia.alletro.widget.ratingbar.FlexibleRatingBar;

import java.util.ArrayList;
import java.util.Random;

public class AdapterInvitationContent extends BaseAdapter {
    private ViewHolder holder;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Raw list in which every element must be a Member.InviteEntity, because getView casts each
     * one.
     */
    private ArrayList members;

    public AdapterInvitationContent(Context context, ArrayList members) {
        this.context = context;
        // The list reference itself is kept, so changes made to it later appear after the adapter
        // is told its data changed.
        this.members = members;

        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids are not stable when the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A fresh holder is made each call; a recycled convertView replaces it with the holder
        // stored in its tag.
        holder = new ViewHolder();
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_invitation_content, null);

            holder.cvHeaderIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_list_invitation_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_list_invitation_user);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_list_invitation_time);
            holder.rbStar = (FlexibleRatingBar) convertView.findViewById(R.id.rb_list_invitation_star);
            holder.vPartInLine = convertView.findViewById(R.id.v_part_in_line);

            convertView.setTag(holder);
            convertView.setId(i);// 将position保存在该view

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // set imgs
        if (((Member.InviteEntity) members.get(i)).getFace_url() != null && !((Member.InviteEntity) members.get(i)).getFace_url().equals("")) {
            int a = new Random().nextInt(1000);
            holder.cvHeaderIcon.setImageURI(Uri.parse(((Member.InviteEntity) members.get(i)).getFace_url() + "?a=" + a));
        } else {
            // A null URI clears the view, so a recycled row does not show the previous member's
            // avatar.
            holder.cvHeaderIcon.setImageURI((Uri) null);
        }
        holder.tvName.setText(((Member.InviteEntity) members.get(i)).getNickname());
        holder.tvTime.setText(((Member.InviteEntity) members.get(i)).getReg_time());

        // set star
        if (((Member.InviteEntity) members.get(i)).getStar() != null && ((Member.InviteEntity) members.get(i)).getStar().getLv() > 0) {
            holder.rbStar.setVisibility(View.VISIBLE);

            holder.rbStar.setNumStars(((Member.InviteEntity) members.get(i)).getStar().getLv());
            holder.rbStar.setRating(((Member.InviteEntity) members.get(i)).getStar().getFill());
            holder.rbStar.setStarRating(((Member.InviteEntity) members.get(i)).getStar().getFill());
            holder.rbStar.setColors(((Member.InviteEntity) members.get(i)).getStar().getColor(), ((Member.InviteEntity) members.get(i)).getStar().getBordor_color());

        } else {
            holder.rbStar.setVisibility(View.GONE);

        }

        // disabled rating bar
        holder.rbStar.setClickable(false);

        // part in line
        if (i == (getCount() - 1)) {
            holder.vPartInLine.setVisibility(View.GONE);

        } else {
            holder.vPartInLine.setVisibility(View.VISIBLE);

        }

        return convertView;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are not passed on to BaseAdapter.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    public class ViewHolder {
        SimpleDraweeView cvHeaderIcon;
        TextView tvName, tvTime;
        FlexibleRatingBar rbStar;
        View vPartInLine;
    }
}
