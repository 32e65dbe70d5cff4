/*
 * Adapter for a pinned-header list that groups article items into sections. The data object
 * carries two parallel lists: "cate_name" holds one header title per section, and "article" holds
 * one list of ArticleItem per section. Headers show the title, and rows show a cover image and a
 * title. A registered OnItemClickListener gets the section and position of a tapped row. The lists
 * are taken out once in the constructor, so later changes to data are not seen.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.ArticleItem;
import com.alnonia.alletro.widget.pinnedheaderlistview.PinnedHeaderBaseAdapter;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterArticleCorrelation extends PinnedHeaderBaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ViewHolder viewHolder;
    private HeaderViewHolder headerHolder;
    private JSONObject data;
    private LinkedList cateNames;
    private LinkedList articles;

    /**
     * The two values must be LinkedList objects put into the JSONObject directly. Any other type
     * throws ClassCastException, which this catch does not handle. With a null context nothing is
     * set up, cateNames stays null, and getSectionCount returns 0.
     */
    public AdapterArticleCorrelation(Context context, JSONObject data){
        this.context = context;
        this.data = data;
        if(this.context!=null) {
            inflater = LayoutInflater.from(this.context);
            // Empty defaults that stay in place when a key is missing, so the log line below still
            // works.
            cateNames = new LinkedList<String>();
            articles = new LinkedList<LinkedList<ArticleItem>>();
            try {
                cateNames = (LinkedList) data.get("cate_name");
                articles = (LinkedList) data.get("article");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e(getClass().getSimpleName(),cateNames.size()+"\t"+articles.size());
        }
    }

    @Override
    public int getSectionCount() {
        // Sections come from cateNames, so "article" needs at least as many entries or the row
        // lookups will fail.
        return cateNames==null?0:cateNames.size();
    }

    @Override
    public int getCountForSection(int section) {
        // The inner list at index section gives that section's row count.
        return ((LinkedList)articles.get(section)).size();
    }

    @Override
    public long getItemId(int section, int position) {
        // Every row gets id 0.
        return 0;
    }

    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        // A fresh holder is made on each call, but when convertView is reused it is replaced by
        // the holder kept in the view's tag.
        viewHolder = new ViewHolder(this);
        ArticleItem item = getArticle(section,position);
        if(convertView==null) {
            convertView = inflater.inflate(R.layout.list_article_correlation_content,null);
            viewHolder.ivCover = (SimpleDraweeView) convertView.findViewById(R.id.iv_listCorrelationCover);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_listCorrelationTitle);
            convertView.setTag(viewHolder);
            // Set only when the view is first inflated, so a recycled row keeps the position it
            // was created for.
            convertView.setId(position);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The image is set only for a non-empty URL. Otherwise it is cleared, so a recycled view
        // shows no previous cover.
        boolean isCover = item.getCoverUrl()!=null&&!item.getCoverUrl().equals("");
        viewHolder.ivCover.setImageURI(isCover ? Uri.parse(item.getCoverUrl()) : null);
        viewHolder.tvTitle.setText(item.getTitle());
        // A new click listener is set on each bind, capturing this section and position, so
        // recycled rows report the item they now show. With no listener registered, an old one
        // stays on the view.
        if(itemClickListener!=null)
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClickListener(v,section,position);
                }
            });
        return convertView;
    }


    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        headerHolder = new HeaderViewHolder(this);
        if(convertView==null){
            convertView = inflater.inflate(R.layout.list_article_correlation_cate_name,null);
            headerHolder.tvCateName = (TextView) convertView.findViewById(R.id.tv_listCateName);
            convertView.setTag(headerHolder);
        }else {
            headerHolder = (HeaderViewHolder) convertView.getTag();
        }
        // Entries in cateNames must be CharSequence, since each is cast before display.
        headerHolder.tvCateName.setText((CharSequence) cateNames.get(section));
        return convertView;
    }

    @Override
    public Object getItem(int section, int position) {
        return getArticle(section,position);
    }

    public ArticleItem getArticle(int section, int position) {
        // Looks up the section's inner list first, then the row inside it. Both indices must be in
        // range.
        return (ArticleItem) ((LinkedList)articles.get(section)).get(position);
    }

    /**
     * 增加item的监听
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored instead of being passed on to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    public interface OnItemClickListener{
        void onItemClickListener(View v, int section, int position);
    }
    /**
     * Null until setOnItemClickListener is called. Rows bound before that get no click handler.
     */
    OnItemClickListener itemClickListener;
    /**
     * Caches a row's views in the view tag, so a recycled row skips findViewById.
     */
    static class ViewHolder {
        final AdapterArticleCorrelation adapter;
        TextView tvTitle;
        SimpleDraweeView ivCover;


        ViewHolder(AdapterArticleCorrelation adapter) {
            this.adapter = adapter;
        }
    }


    /**
     * Caches the header's title view in the view tag.
     */
    public static class HeaderViewHolder {
        final AdapterArticleCorrelation adapter;

        TextView tvCateName;

        public HeaderViewHolder(AdapterArticleCorrelation adapter) {
            this.adapter = adapter;
        }
    }

}
