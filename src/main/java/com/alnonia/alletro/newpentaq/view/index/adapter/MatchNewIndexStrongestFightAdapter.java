/*
 * Binds ranked DataBeanXX entries into rows showing rank, head image, game name, PSR to two
 * decimals, corps image and a duty icon. Tapping a row opens StrongFightInfoActivity with the
 * match id, duty_id and cp_id as string extras. The rank comes from the holder's layout position,
 * so row order is the ranking, and the first three rows also get medal icons. The constructor is
 * protected and passes layout id 0. convert casts each holder to MyBaseViewHolder, whose helpers
 * do the image loading and drawable setting.
 */
package com.alnonia.alletro.newpentaq.view.index.adapter;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MainMatchNew.Data.PrsBean.DataBeanXX;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.view.match.StrongFightInfoActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MatchNewIndexStrongestFightAdapter extends BaseQuickAdapter<DataBeanXX, BaseViewHolder> {
    /**
     * The positions' icons in duty order: TOP, JUG, MID, ADC, SUP. It is indexed by duty_id - 1,
     * so duty_id 1 takes the first icon, and 0 or a value above the list size throws
     * IndexOutOfBoundsException.
     */
    private List<Integer> siteIcons = Arrays.asList(R.mipmap.m_bestcombat_top_icon, R.mipmap.m_bestcombat_jug_icon,
            R.mipmap.m_bestcombat_mid_icon, R.mipmap.m_bestcombat_adc_icon, R.mipmap.m_bestcombat_sup_icon);
    private String matchId;

    protected MatchNewIndexStrongestFightAdapter(String matchId) {
        super(0);
        this.matchId = matchId;
    }

    @Override
    protected void convert(BaseViewHolder baseHolder, DataBeanXX item) {
        fillStrongFightItem((MyBaseViewHolder) baseHolder, item);
    }

    protected void fillStrongFightItem(MyBaseViewHolder myViewHolder, DataBeanXX xx) {
        Context context = myViewHolder.itemView.getContext();
        // Position 0 keeps the first-place default, and cases 1 and 2 swap in the second and third
        // icons. Positions 3 and above also keep the default, but the check below draws no icon
        // for them, so position 4 shows the text 5 alone.
        int imgRes = R.mipmap.psr_rank_1st_icon;
        switch (myViewHolder.getLayoutPosition()) {
            case 1:
                imgRes = R.mipmap.psr_rank_2nd_icon;
                break;
            case 2:
                imgRes = R.mipmap.psr_rank_3rd_icon;
                break;
            default:
                break;
        }
        // 前三名显示排名图标
        myViewHolder.setCompoundDrawables(R.id.itemMatchDataStrongFightIndexText, myViewHolder.getLayoutPosition() < 3 ? imgRes : 0, 0, 0, 0);
        // The displayed rank is one-based: layout position 0 shows 1.
        myViewHolder.setText(R.id.itemMatchDataStrongFightIndexText, String.valueOf(myViewHolder.getLayoutPosition() + 1));
        myViewHolder.loadCircleImage(R.id.itemMatchDataStrongFightImage, xx.getFigure_img_head());
        myViewHolder.setText(R.id.itemMatchDataStrongFightName, xx.getGame_name());
        // The default locale decides the decimal separator, so 3.456 shows as 3.46, or as 3,46
        // under a German locale.
        myViewHolder.setText(R.id.itemMatchDataStrongFightPSR, String.format(Locale.getDefault(), "%.2f", xx.getPsr()));
        myViewHolder.loadCroppedImage(R.id.itemMatchDataStrongFightClubImage, xx.getCorps_img());
        myViewHolder.setImageResource(R.id.itemMatchDataStrongFightSite, siteIcons.get(xx.getDuty_id() - 1));

        // A new listener is set on each bind, replacing the one on a recycled row, so a tap always
        // opens the entry currently shown.
        myViewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, StrongFightInfoActivity.class);
            intent.putExtra("matchId", matchId);
            // The ids are sent as strings by concatenating them with an empty string, so the
            // receiving activity must read them with getStringExtra.
            intent.putExtra("did", "" + xx.getDuty_id());
            intent.putExtra("cp_id", "" + xx.getCp_id());
            context.startActivity(intent);
        });
    }
}
