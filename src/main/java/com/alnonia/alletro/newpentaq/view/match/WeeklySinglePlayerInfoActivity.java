/*
 * Shows one player's statistics: the intent's gameId and figureId drive a single fetch of
 * SinglePlayerInfoBean, and a status 1 reply fills the header and two stat groups. In the dc
 * group, damage, cs and economy arrive as strings and are parsed as integers, while the cj group
 * arrives as numbers. In both groups, large values are shown in thousands with a K suffix and
 * shares as percentages, one decimal each, formatted with the default locale.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.joooonho.SelectableRoundedImageView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.match.PlayerCombatStats;
import com.alnonia.alletro.newpentaq.bean.match.PlayerKdaStats;
import com.alnonia.alletro.newpentaq.bean.match.SinglePlayerDetail;
import com.alnonia.alletro.newpentaq.bean.match.SinglePlayerInfoBean;
import com.alnonia.alletro.widget.MyTitleBar;

import java.util.Locale;

public class WeeklySinglePlayerInfoActivity extends BaseActivity {

    private String gameId, figureId;

    private SelectableRoundedImageView backgroundImage;
    private CircularImageView headImage;
    private TextView nameView,levelView;
    private TextView dvpView,kdaView,scshView,shzbView,csshView,cszbView,ecoView,bdView;
    private TextView cjkdaView,cjcsshView,cjcszbView,cjjjView,cjbdView,cjshView,cjshzbView;
    private MyTitleBar titleBar;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Extras are read as strings and passed to the request unchanged; a missing one is null.
        gameId = getIntent().getStringExtra("gameId");
        figureId = getIntent().getStringExtra("figureId");
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.singlePlayerInfoTitleBar);
        backgroundImage = findView(R.id.singlePlayerBg);
        headImage = findView(R.id.singlePlayerHeadImage);
        nameView = findView(R.id.singlePlayerName);
        levelView = findView(R.id.singlePlayerLevel);

        dvpView = findView(R.id.singlePlayerDvp);
        kdaView = findView(R.id.singlePlayerKda);
        scshView = findView(R.id.singlePlayerScsh);
        shzbView = findView(R.id.singlePlayerShzb);
        csshView = findView(R.id.singlePlayerCssh);
        cszbView = findView(R.id.singlePlayerCszb);
        ecoView = findView(R.id.singlePlayerEco);
        bdView = findView(R.id.singlePlayerBd);

        cjkdaView = findView(R.id.singlePlayerCjkda);
        cjcsshView = findView(R.id.singlePlayerCjcssh);
        cjcszbView = findView(R.id.singlePlayerCjcszb);
        cjjjView = findView(R.id.singlePlayerCjjj);
        cjbdView = findView(R.id.singlePlayerCjbd);
        cjshView = findView(R.id.singlePlayerCjsh);
        cjshzbView = findView(R.id.singlePlayerCjshzb);
    }

    @Override
    protected void loadData() {
        MatchApi api = new MatchApi(this);
        api.showLoading();
        api.loadSinglePlayerInfo(new BaseApi.ApiCallback<SinglePlayerInfoBean>() {
            @Override
            protected void onSuccess(SinglePlayerInfoBean model) {
                // Any other status leaves the views as laid out.
                if (model.getStatus() == 1) {
                    showPlayerInfo(model.getData());
                }
            }
        },gameId,figureId);
    }

    private void showPlayerInfo(SinglePlayerDetail data) {
        titleBar.setTitle(data.getFigure_name());
        // The title bar gets the raw name and the name view a trimmed copy.
        nameView.setText(String.format("%s",data.getFigure_name().trim()));
        levelView.setText(data.getHero_name());

        // If the hero image fails to load, the window background color fills the view.
        Glide.with(this).asBitmap().load(data.getHero_img()).apply(new RequestOptions().centerCrop().error(R.color.window_background_color)).into(backgroundImage);
        Glide.with(this).load(data.getFigure_img()).into(headImage);

        PlayerKdaStats dc = data.getDc();
        dvpView.setText(String.format("%s",dc.getDvp()));
        kdaView.setText(String.format("%s/%s/%s",dc.getK(),dc.getD(),dc.getA()));
        // Parsing throws NumberFormatException for a null or non-integer string; for example,
        // "12345" becomes 12.345 and shows as 12.3K.
        scshView.setText(String.format(Locale.getDefault(),"%.1f",Integer.parseInt(dc.getSh()) / 1000.0F).concat("K"));
        // Shares are fractions, so 0.256 shows as 25.6%.
        shzbView.setText(String.format(Locale.getDefault(),"%.1f", dc.getSh_zb() * 100.0).concat("%"));
        csshView.setText(String.format(Locale.getDefault(),"%.1f",Integer.parseInt(dc.getCs()) / 1000.0F).concat("K"));
        cszbView.setText(String.format(Locale.getDefault(),"%.1f", dc.getCs_zb() * 100.0).concat("%"));
        ecoView.setText(String.format(Locale.getDefault(),"%.1f",Integer.parseInt(dc.getJj()) / 1000.0F).concat("K"));
        // bd is shown as received, without formatting.
        bdView.setText(dc.getBd());

        PlayerCombatStats cj = data.getCj();

        // The casts truncate toward zero, so 3.9 kills show as 3.
        cjkdaView.setText(String.format(Locale.getDefault(),"%s/%s/%s",(int)cj.getCj_k(),(int)cj.getCj_d(),(int)cj.getCj_a()));
        // This divides a number directly, with no parsing; 8460 shows as 8.5K.
        cjcsshView.setText(String.format(Locale.getDefault(),"%.1f",cj.getCj_cs() / 1000.0).concat("K"));
        cjcszbView.setText(String.format(Locale.getDefault(),"%.1f",cj.getCj_cs_zb() * 100.0).concat("%"));
        cjjjView.setText(String.format(Locale.getDefault(),"%.1f",cj.getCj_jj() / 1000.0).concat("K"));
        // Math.round rounds half up, so 4.5 shows as 5; this format takes no locale argument.
        cjbdView.setText(String.format("%s",Math.round(cj.getCj_bd())));
        cjshView.setText(String.format(Locale.getDefault(),"%.1f",cj.getCj_sh() / 1000.0).concat("K"));
        cjshzbView.setText(String.format(Locale.getDefault(),"%.1f",cj.getCj_sh_zb() * 100.0).concat("%"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_player_info_laout;
    }
}
