/*
 * Serves as a base list adapter that recycles row views. A new row is inflated from getLayoutId
 * with a fresh ViewHolder stored as its tag, while a recycled row reuses its tag. getItemView then
 * fills the row, and the ViewHolder caches child lookups per row.
 */
package com.alnonia.alletro.newpentaq.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 功能：基础适配器
 */
public abstract class BaseListAdapter extends BaseAdapter {

    private Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root's layout params are not taken from the
            // list.
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, parent, holder);
    }

    public abstract int getLayoutId();

    public abstract View getItemView(int position, View convertView, ViewGroup parent, ViewHolder holder);

    public class ViewHolder {

        public SparseArray<View> views = new SparseArray<>();

        /**
         * Each id is looked up once per row and then served from views. An id that is not found
         * caches null and is searched again on the next call.
         */
        public <T extends View> T findView(View convertView, int id) {
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }
}
