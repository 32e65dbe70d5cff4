package com.alnonia.alletro.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alnonia.alletro.newpentaq.api.ForecastApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.match.forecast.LadderTabBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.LadderTabItem;
import com.alnonia.alletro.newpentaq.network.ContextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops a list of the ladder periods below the anchor: for each match first "全部" (did "0",
 * the whole match), then each of its periods. The pick goes to the listener.
 */
public class MatchFilterPopup {

    private static final MatchFilterPopup INSTANCE = new MatchFilterPopup();
    private static final String ALL = "全部";

    public interface OnFilterSelectedListener {
        void onFilterSelected(String matchId, String did, String matchName, String processName);
    }

    private PopupWindow popupWindow;

    private MatchFilterPopup() {
    }

    public static MatchFilterPopup getInstance() {
        return INSTANCE;
    }

    public void show(ContextProvider host, View anchorView, OnFilterSelectedListener listener) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        new ForecastApi(host).getLadderFilter(new BaseApi.ApiCallback<LadderTabBean>() {
            @Override
            protected void onSuccess(LadderTabBean bean) {
                super.onSuccess(bean);
                if (bean.isResponseSuccess() && bean.data != null && anchorView.getWindowToken() != null) {
                    showList(host.getContext(), anchorView, bean.data, listener);
                }
            }
        });
    }

    private void showList(Context context, View anchorView, List<LadderTabItem> items,
                          OnFilterSelectedListener listener) {
        final List<LadderTabItem> rows = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        String lastMatch = null;
        for (LadderTabItem item : items) {
            if (item.match_id != null && !item.match_id.equals(lastMatch)) {
                lastMatch = item.match_id;
                LadderTabItem all = new LadderTabItem();
                all.match_id = item.match_id;
                all.match_title = item.match_title;
                all.did = "0";
                all.process = ALL;
                rows.add(all);
                labels.add(item.match_title + " - " + ALL);
            }
            rows.add(item);
            labels.add(item.match_title + " - " + item.process);
        }

        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            LadderTabItem row = rows.get(position);
            listener.onFilterSelected(row.match_id, row.did, row.match_title, row.process);
        });

        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchorView);
    }
}
