/*
 * Feeds an ExpandableListView in which each group is a SpeechList with a year and week header and
 * each child is one of its Speech entries. Groups live in an in-memory list: addSpeech appends one
 * and notifies, and setSpeech replaces the whole list with a single group. getGroupView expands
 * any group it draws collapsed, using the list view passed to the constructor, so the children
 * stay visible. Row views are reused through holder objects stored as each view's tag.
 */
package com.alnonia.alletro.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.PhotoDetailActivity_;
import com.alnonia.alletro.model.response.speech.SpeechList;
import com.alnonia.alletro.view.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SpeechListAdapter extends BaseExpandableListAdapter
{
    /**
     * Groups in display order; a group position indexes straight into this list, and a child
     * position indexes into that group's getData().
     */
    private List<SpeechList> speeches;
    private Context context;
    /**
     * Used only to expand groups from getGroupView, so it must be the view this adapter is
     * attached to.
     */
    private ExpandableListView listView = null;

    public SpeechListAdapter(Context context, ExpandableListView lv)
    {
        this.context = context;
        this.speeches = new ArrayList<SpeechList>();
        this.listView = lv;
    }

    public void addSpeech(SpeechList speech)
    {
        speeches.add(speech);
        notifyDataSetChanged();
    }

    /**
     * Clears first, so after this call the list holds exactly one group, at position 0.
     */
    public void setSpeech(SpeechList speech)
    {
        speeches.clear();
        addSpeech(speech);
    }

    @Override
    public int getGroupCount()
    {
        return speeches.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // The group's getData() must be non-null; an empty list gives a group with no children.
        return speeches.get(groupPosition).getData().size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return getGroupItem(groupPosition);
    }

    public SpeechList getGroupItem(int groupPosition)
    {
        return speeches.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition,int childPosition)
    {
        return getChildItem(groupPosition, childPosition);
    }

    public SpeechList.Speech getChildItem(int groupPosition, int childPosition)
    {
        return speeches.get(groupPosition).getData().get(childPosition);
    }

    /**
     * Every id is zero and hasStableIds returns false, so the list cannot track rows by id across
     * data changes.
     */
    @Override
    public long getGroupId(int groupPosition)
    {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition,int childPosition)
    {
        return 0;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition,boolean isExpanded,View convertView,ViewGroup parent)
    {
        // Expanding from inside getGroupView means any group drawn collapsed is opened again
        // during that same draw.
        if(!isExpanded)
        {
            listView.expandGroup(groupPosition);
        }


            GroupHolder holder;
            // A fresh holder inflates item_speech_group and becomes the tag; a recycled view hands
            // back its holder from the tag, so that tag must always be a GroupHolder.
            if (convertView == null)
            {
                holder = new GroupHolder(context);
                convertView = holder.rootView;
                convertView.setTag(holder);
            }
            else
            {
                holder = (GroupHolder) convertView.getTag();
            }
            // The header text joins the year, the year suffix, the week and the week suffix.
            holder.timeText.setText(getGroupItem(groupPosition).getYear() + "年" + getGroupItem(groupPosition).getWeek() + "周");


        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent)
    {
            SpeechItemHolder itemHolder;
            if (convertView == null)
            {
                itemHolder = new SpeechItemHolder(context);
                convertView = itemHolder.rootView;
                convertView.setTag(itemHolder);
            }
            else
            {
                itemHolder = (SpeechItemHolder) convertView.getTag();
            }
            // Every child view is rebound from the current position, so a recycled view does not
            // keep another speech's text.
            itemHolder.bind(getChildItem(groupPosition, childPosition));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return false;
    }

    /**
     * Holds the views of one item_speech row, looked up once when the row is inflated.
     */
    private class SpeechItemHolder extends ViewHolder
    {
        TextView originalText;
        TextView translateText;
        TextView authorText;
        SimpleDraweeView image;

        public SpeechItemHolder(Context context)
        {
            super(context, R.layout.item_speech);
            originalText = (TextView) findView(R.id.etv_signatures_original);
            translateText = (TextView) findView(R.id.etv_signatures_translate);
            image = (SimpleDraweeView) findView(R.id.iv_signature_img);
            authorText = (TextView) findView(R.id.tv_signatures_author);
        }

        public void bind(final SpeechList.Speech speech)
        {
            // An empty or null URL hides the image; the other branch sets VISIBLE again, which a
            // reused row needs after it was hidden.
            if (TextUtils.isEmpty(speech.getImageUrl()))
            {
                image.setVisibility(View.GONE);
            }
            else
            {

                image.setImageURI(Uri.parse(speech.getImageUrl()));
                // picWidth and picHeight must be integer strings or parseInt throws; the ratio is
                // width over height as floats, so "800" and "400" give 2.0.
                image.setAspectRatio((float) Integer.parseInt(speech.getPicWidth()) / (float) Integer.parseInt(speech.getPicHeight()));
                image.setVisibility(View.VISIBLE);
                // A tap opens the photo detail screen with a one-element list holding this
                // speech's image URL.
                image.setOnClickListener(view -> {
                    ArrayList<String> imgList = new ArrayList<String>();
                    imgList.add(speech.getImageUrl());

                    PhotoDetailActivity_.intent(SpeechListAdapter.this.context).imageUrls(imgList).start();
                });
            }

            // The original text is hidden when empty, while the author and the translation are set
            // whatever their values.
            if (TextUtils.isEmpty(speech.getOriginal()))
            {
                originalText.setVisibility(View.GONE);
            }
            else
            {
                originalText.setText(speech.getOriginal());
                originalText.setVisibility(View.VISIBLE);
            }

            authorText.setText(speech.getAuthorName());
            translateText.setText(speech.getTranslate());


        }

    }

    private class GroupHolder extends ViewHolder
    {
        TextView timeText;

        public GroupHolder(Context context)
        {
            super(context, R.layout.item_speech_group);
            timeText = (TextView) findView(R.id.tv_signatures_time);
        }
    }
}
