package com.alnonia.alletro.widget.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list in sections: each section's header row comes before its item rows, and the list
 * positions run over both.
 */
public abstract class PinnedHeaderBaseAdapter extends BaseAdapter {

    private static final int HEADER = 0;
    private static final int ITEM = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += getCountForSection(section) + 1;
        }
        return count;
    }

    /**
     * The section and the position in it (-1 for the header) of a list position.
     */
    private int[] locate(int listPosition) {
        int section = 0;
        while (listPosition > getCountForSection(section)) {
            listPosition -= getCountForSection(section) + 1;
            section++;
        }
        return new int[]{section, listPosition - 1};
    }

    @Override
    public final Object getItem(int listPosition) {
        int[] at = locate(listPosition);
        return at[1] < 0 ? null : getItem(at[0], at[1]);
    }

    @Override
    public final long getItemId(int listPosition) {
        int[] at = locate(listPosition);
        return at[1] < 0 ? -1 : getItemId(at[0], at[1]);
    }

    @Override
    public final View getView(int listPosition, View convertView, ViewGroup parent) {
        int[] at = locate(listPosition);
        return at[1] < 0 ? getSectionHeaderView(at[0], convertView, parent) : getItemView(at[0], at[1], convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int listPosition) {
        return locate(listPosition)[1] < 0 ? HEADER : ITEM;
    }
}
