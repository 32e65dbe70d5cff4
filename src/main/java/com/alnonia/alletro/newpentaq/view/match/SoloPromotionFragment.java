/*
 * Draws a solo promotion bracket: a header logo and name, then one row with the top-level nodes
 * and a second row with all their children, each built by inflating one item view. The promotion
 * must be set through setPromotion before initData runs; if it is null, binding is skipped and the
 * views stay as laid out. initView must run first, because binding writes into the views it finds.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.MatchItem;
import com.alnonia.alletro.newpentaq.bean.match.MatchNode;

public class SoloPromotionFragment extends BaseFragment {

    private MatchItem promotion;
    private LinearLayout contentLayout;
    private LinearLayout finalContentLayout;
    private TextView nameText;
    private ImageView logoImage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_solo_promotion_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (promotion != null) {
            bindPromotion(promotion);
        }
    }

    @Override
    protected void initView(View v) {
        logoImage = findView(v, R.id.soloPromotionImage);
        nameText = findView(v, R.id.soloPromotionName);
        contentLayout = findView(v, R.id.soloPromotionContentLayout);
        finalContentLayout = findView(v, R.id.soloPromotionFinalContentLayout);
    }

    public void setPromotion(MatchItem promotion) {
        this.promotion = promotion;
    }

    private void bindPromotion(MatchItem promotion) {
        // The app icon serves as a placeholder until the logo loads, then the image cross-fades
        // in.
        Glide.with(getContext())
                .load(promotion.getCorps_logo())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(logoImage);
        nameText.setText(promotion.getPair_name());

        // Both rows are cleared first, so binding again rebuilds them instead of appending
        // duplicates.
        contentLayout.removeAllViews();
        finalContentLayout.removeAllViews();
        // Only the first top node shows its left connector, and every later one shows its right
        // connector. For example, two top nodes with two children each give a first row of two
        // items and a second row of four, with the children in parent order.
        for (int i = 0; i < promotion.getItem().size(); i++) {
            MatchNode node = promotion.getItem().get(i);
            contentLayout.addView(createItemView(node, i == 0, i != 0));
            for (MatchNode finalNode : node.getChildren()) {
                finalContentLayout.addView(createItemView(finalNode, false, false));
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the connector's space, so every item keeps the same inner
     * layout.
     */
    private View createItemView(MatchNode node, boolean showLeft, boolean showRight) {
        View view = View.inflate(getContext(), R.layout.solo_promotion_item_layout, null);
        TextView score = view.findViewById(R.id.soloPromotionItemScore);
        TextView name = view.findViewById(R.id.soloPromotionItemName);
        ImageView logo = view.findViewById(R.id.soloPromotionItemImage);
        View left = view.findViewById(R.id.soloPromotionItemLeft);
        View right = view.findViewById(R.id.soloPromotionItemRight);
        left.setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
        right.setVisibility(showRight ? View.VISIBLE : View.INVISIBLE);
        // Zero width with weight 1 splits the row evenly, so four items each take a quarter.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        view.setLayoutParams(params);

        Glide.with(getContext())
                .load(node.getCorps_logo())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(logo);
        // A score of exactly "0" gets the grey background and #666666 name; any other string,
        // including null, gets the normal background and gold name.
        score.setBackgroundResource("0".equals(node.getScore()) ? R.mipmap.as_score_greg_bg : R.mipmap.as_score_bg);
        name.setTextColor(Color.parseColor("0".equals(node.getScore()) ? "#666666" : "#DDB888"));
        score.setText(node.getScore());
        name.setText(node.getPair_name());
        return view;
    }
}
