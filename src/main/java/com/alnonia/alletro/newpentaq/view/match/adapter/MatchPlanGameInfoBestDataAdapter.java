/*
 * Binds one best-data entry per row: player and hero images, a "team.player" name coloured by
 * side, a comment, and a row of tag labels built at bind time. convert delegates to bindBestData,
 * which clears the tag container and refills it through createTagView on every bind.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.bean.match.BestDataItem;
import com.alnonia.alletro.ui.DensityUtils;

public class MatchPlanGameInfoBestDataAdapter extends BaseQuickAdapter<BestDataItem, MyBaseViewHolder>{
    public MatchPlanGameInfoBestDataAdapter() {
        super(R.layout.game_info_data_best_data_item);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, BestDataItem item) {
        bindBestData(helper, item);
    }

    protected void bindBestData(MyBaseViewHolder helper, BestDataItem item) {
        helper.loadCroppedImage(R.id.game_info_best_data_item_image, item.getPlayer_logo());
        helper.loadUserIcon(R.id.game_info_best_data_item_hero_image, item.getHero_logo());
        helper.setText(R.id.game_info_best_data_item_name, item.getTeam_name().concat(".").concat(item.getPlayer_name()));
        helper.setText(R.id.game_info_best_data_item_comment, item.getComment());
        // A born colour of 1 selects the blue shade, and every other value, including 0, gets the
        // red shade.
        helper.setTextColor(R.id.game_info_best_data_item_name,
                Color.parseColor(item.getBorn_color() == 1 ? "#2DB9FB" : "#FC545A"));
        LinearLayout tagLayout = helper.getView(R.id.game_info_best_data_tag_layout);
        // The tag container belongs to a recycled holder, so the previous item's tags must be
        // removed before this item's are added.
        tagLayout.removeAllViews();
        // Tags arrive as one comma-separated string, so "MVP,Carry" gives two labels. A string
        // without a comma, even an empty one, gives exactly one label.
        if (item.getTags().contains(",")) {
            String[] tags = item.getTags().split(",");
            for (String tag : tags) {
                tagLayout.addView(createTagView(helper.itemView.getContext(), tag));
            }
        } else {
            tagLayout.addView(createTagView(helper.itemView.getContext(), item.getTags()));
        }
    }

    /**
     * Builds a 13sp orange-red label with 7dp side padding and 3dp top and bottom padding. The 3dp
     * value is reused as the right margin, which sets the gap to the next tag.
     */
    private View createTagView(Context context, String tag) {
        TextView textView = new TextView(context);
        textView.setText(tag);
        textView.setTextSize(13);
        textView.setTextColor(ContextCompat.getColor(context, R.color.orange_red));
        int verticalPadding = DensityUtils.dpToPx(context, 3);
        int horizontalPadding = DensityUtils.dpToPx(context, 7);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setBackgroundResource(R.drawable.shape_best_data_border);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.rightMargin = verticalPadding;
        textView.setLayoutParams(params);
        return textView;
    }
}
