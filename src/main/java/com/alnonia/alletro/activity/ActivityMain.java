/*
 * Hosts the app's main screen: a toolbar, a content area whose fragment is swapped from a custom
 * left drawer menu, and Back-key handling. checkLogin does the setup in a fixed order: layout and
 * view injection, the drawer and its LeftMenuHolder, listeners on the 18 menu rows, the fragment
 * manager, then the home article list. Every row tap goes through onClick to clickLeftMenuColumn.
 * That method tracks selectedMenuId and atHomeScreen, then calls a show helper that replaces the
 * fragment in rl_content and sets the toolbar title from AppStorage.columnTitles. The Me row can
 * detour through a login activity whose result returns in onActivityResult.
 */
package com.alnonia.alletro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.LoginIndexActivity_;
import com.alnonia.alletro.app.UserResponseActivity_;
import com.alnonia.alletro.fragment.FragmentAbout;
import com.alnonia.alletro.fragment.FragmentClub;
import com.alnonia.alletro.fragment.artgallery.ArtGalleryFragment_;
import com.alnonia.alletro.fragment.FragmentMatchInfo;
import com.alnonia.alletro.fragment.user.MeFragment;
import com.alnonia.alletro.fragment.user.MeFragment_;
import com.alnonia.alletro.fragment.FragmentOtherArticle;
import com.alnonia.alletro.fragment.sprotevent.SportEventFragment_;
import com.alnonia.alletro.fragment.FragmentSetting_;
import com.alnonia.alletro.fragment.speech.SpeechFragment_;
import com.alnonia.alletro.fragment.match.MatchVideoFragment_;
import com.alnonia.alletro.model.AppStorage;

import java.util.ArrayList;

public class ActivityMain extends BaseFragmentActivity implements MeFragment.OnLogoutListener {


    @InjectView(R.id.rl_content)
    RelativeLayout rlContent;
    @InjectView(R.id.frame_container)
    FrameLayout frameContainer;

    @InjectView(R.id.rl_main_container)
    RelativeLayout rlMainContainer;

    /**
     * Built in initDrawer. closeDrawer and openLeftMenu check it for null because it does not
     * exist until checkLogin has run.
     */
    private Drawer drawer;

    /**
     * Holds the views of the inflated drawer menu. It is created in initDrawer, so
     * clearMenuSelection and the listener setup both need initDrawer to have run first.
     */
    private LeftMenuHolder leftMenuHolder;

    /**
     * Id of the view last chosen through the menu, or -1 before any choice. clickLeftMenuColumn
     * compares against it to ignore a repeat tap. about and setting overwrite it, so the next tap
     * on a row is not taken as a repeat.
     */
    private int selectedMenuId = -1;

    /**
     * clickLeftMenuColumn sets this to true when it opens the home article list and to false for
     * every other row. onKeyDown uses it to decide whether Back goes home or starts the exit
     * prompt.
     */
    private boolean atHomeScreen = false;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Assigned in checkLogin before the first menu click. Every show helper commits through it, so
     * calling one before that assignment would fail on null.
     */
    private FragmentManager fragmentManager;

    /**
     * Time in milliseconds of the last Back press at home that showed the exit toast. It starts at
     * 0, so the first such press always shows the toast instead of exiting.
     */
    private long lastBackPressTime;

    /**
     * Raw list of the 18 menu icons, filled at the end of checkLogin. animateMenuIcons casts it to
     * ArrayList<ImageView>, so it must hold only ImageViews.
     */
    private ArrayList menuIcons;

    /**
     * cateIndex is incremented before use, which shifts both the argument and the title index. The
     * club row passes 10, giving cate_id 11 and columnTitles[13], because the 11 is offset by 2.
     */
    private void showClubFragment(int cateIndex) {
        Bundle bundle = new Bundle();
        FragmentClub fragmentClub = new FragmentClub();
        cateIndex++;
        bundle.putInt("cate_id", cateIndex);
        fragmentClub.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.rl_content, fragmentClub).commit();

        toolbar.setTitle(AppStorage.columnTitles[cateIndex + 2]);
    }

    /**
     * 显示新闻列表
     */

    private void showArticleFragment(int index, int cateId) {
        // cateId goes to FragmentOtherArticle unchanged, while the title comes from
        // columnTitles[index + 3]. The home list passes (-1, 0), so its title is columnTitles[2]
        // and its cate_id is 0.
        Bundle bundle = new Bundle();

        FragmentOtherArticle fragmentArticle = new FragmentOtherArticle();
        bundle.putInt("cate_id", cateId);
        fragmentArticle.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.rl_content, fragmentArticle).commit();
        toolbar.setTitle(AppStorage.columnTitles[index + 3]);
    }

    /**
     * signatures closes the drawer itself, and clickLeftMenuColumn closes it again afterwards.
     * That second call has no further effect on a drawer that is already closing.
     */
    private void onSpeechClick(View view) {
        signatures(view);
    }

    /**
     * 显示图集\相册列表
     */

    private void showGalleryFragment(int id) {
        // The gallery row passes 9, so the fragment gets cate_id 10 and the toolbar shows
        // columnTitles[12].
        Bundle bundle = new Bundle();
        ArtGalleryFragment_ fragmentGallery = new ArtGalleryFragment_();
        bundle.putInt("cate_id", id + 1);
        fragmentGallery.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.rl_content, fragmentGallery).commit();

        toolbar.setTitle(AppStorage.columnTitles[id + 3]);
    }

    /**
     * 显示视频列表
     */

    private void showVideoFragment(int cateIndex) {
        Bundle bundle = new Bundle();

        MatchVideoFragment_ fragmentVideo = new MatchVideoFragment_();
        // The video row passes 8, giving match id 9 and columnTitles[11].
        bundle.putInt(MatchVideoFragment_.MATCH_ID_ARG, cateIndex + 1);
        fragmentVideo.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.rl_content, fragmentVideo).commit();

        toolbar.setTitle(AppStorage.columnTitles[cateIndex + 3]);
    }

    /**
     * 显示活动列表
     */

    private void showEventFragment(int cateIndex) {
        // The 2015WordGame row passes 7, which gives cate_id 8 and uses columnTitles[10] as both
        // the tag and the title.
        Bundle bundle = new Bundle();

        SportEventFragment_ fragmentS5Event = new SportEventFragment_();
        bundle.putInt("cate_id", cateIndex + 1);
        // The event page lists the articles tagged with the event's name.
        bundle.putString("tag", AppStorage.columnTitles[cateIndex + 3]);
        fragmentS5Event.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.rl_content, fragmentS5Event).commit();
        toolbar.setTitle(AppStorage.columnTitles[cateIndex + 3]);
    }

    /**
     * 菜单图标摇摆动画
     */

    final void animateMenuIcons() {
        // Starts a 1000 ms swing on every icon in menuIcons, each animation running on its own. It
        // is called only from onDrawerOpened, and by then checkLogin has filled the list.
        for (ImageView valueIcon : (ArrayList<ImageView>) menuIcons) {
            YoYo.with(Techniques.Swing).duration(1000).playOn(valueIcon);
        }

    }

    /***
     * 显示比赛列表
     */

    private void showMatchFragment(int cateId) {
        // Unlike the other helpers, the title index has no offset. cateId 0 from the match row
        // gives cate_id 1 and columnTitles[0]; cateId 1 from the data row gives cate_id 2 and
        // columnTitles[1].
        Bundle bundle = new Bundle();
        FragmentMatchInfo fragmentMatch = new FragmentMatchInfo();
        bundle.putInt("cate_id", cateId + 1);
        fragmentMatch.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.rl_content, fragmentMatch).commit();

        toolbar.setTitle(AppStorage.columnTitles[cateId]);
    }

    private void initDrawer() {
        // The menu is inflated with no parent and handed to the drawer as its custom view. The
        // holder binds the menu's views before the drawer is built.
        View leftMenuView = LayoutInflater.from(this).inflate(R.layout.layout_leftmenu, null);
        leftMenuHolder = new LeftMenuHolder(leftMenuView);


        // withToolbar needs the toolbar field, so ButterKnife.inject(this) must already have run
        // when this method is called.
        drawer = new DrawerBuilder(this)
                .withToolbar(toolbar)
                .withCustomView(leftMenuView)
                .withOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerClosed(View view) {
                        // frameContainer is focusable only while the drawer is open. Opening
                        // animates the icons and turns both focus flags on, and closing turns them
                        // off again.
                        frameContainer.setFocusable(false);
                        frameContainer.setFocusableInTouchMode(false);
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        animateMenuIcons();
                        frameContainer.setFocusable(true);
                        frameContainer.setFocusableInTouchMode(true);

                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }
                })
                .build();


    }

    /**
     * 清除菜单选中效果
     */

    private void clearMenuSelection() {
        // Deselects the 18 rows that checkLogin registers, so the caller can then select a single
        // one. A row added to the menu must be added here too, or it keeps its selected state.
        leftMenuHolder.rlLeftMenuMe.setSelected(false);
        leftMenuHolder.rlLeftMenuClub.setSelected(false);
        leftMenuHolder.rlLeftMenuMatch.setSelected(false);
        leftMenuHolder.rlLeftMenuData.setSelected(false);
        leftMenuHolder.rlLeftMenuVideo.setSelected(false);
        leftMenuHolder.rlLeftMenuToday.setSelected(false);
        leftMenuHolder.rlLeftMenuGameReport.setSelected(false);
        leftMenuHolder.rlLeftMenuFeature.setSelected(false);
        leftMenuHolder.rlLeftMenuFigure.setSelected(false);
        leftMenuHolder.rlLeftMenuSpecial.setSelected(false);
        leftMenuHolder.rlLeftMenuMath.setSelected(false);
        leftMenuHolder.rlLeftMenuDecode.setSelected(false);
        leftMenuHolder.rlLeftMenuAlletroLab.setSelected(false);
        leftMenuHolder.rlLeftMenuSpeech.setSelected(false);
        leftMenuHolder.rlLeftMenuAlletroGallery.setSelected(false);
        leftMenuHolder.rlLeftMenuPentaqnews.setSelected(false);
        leftMenuHolder.rlLeftMenu2015WordGame.setSelected(false);
        leftMenuHolder.rlLeftMenuChitChat.setSelected(false);
    }


    private void showMeFragment() {

        // A missing session, a user id of -1, or a session not marked logged in all count as
        // logged out. In that case the login screen opens with request code 2344 and the content
        // stays unchanged. When this is reached from the menu, the Me row stays selected
        // meanwhile.
        if (app.getSession() == null || -1 == app.getSession().getUserId() || !app.getSession().isLoggedIn()) {
            Intent intent = new Intent(this, LoginIndexActivity_.class);
            intent.putExtra("isMainLogin", true);
            startActivityForResult(intent, 2344);

            return;
        }
        MeFragment_ fragmentMe = new MeFragment_();
        // commitAllowingStateLoss lets the transaction go through when this runs from
        // onActivityResult. A plain commit there can throw if the activity state has already been
        // saved.
        fragmentManager.beginTransaction().replace(R.id.rl_content, fragmentMe).commitAllowingStateLoss();
        toolbar.setTitle("我的");

    }

    @Override
    public void initViews() {

    }

    /**
     * Selects no menu row: it clears every row's selection and records the tapped view's id.
     * Tapping the previously selected row afterwards therefore opens it again instead of only
     * closing the drawer. atHomeScreen keeps its previous value.
     */
    public void about(View v) {

        closeDrawer();
        clearMenuSelection();
        selectedMenuId = v.getId();
        FragmentAbout fragmentAbout = new FragmentAbout();

        fragmentManager.beginTransaction().replace(R.id.rl_content, fragmentAbout).commit();

        toolbar.setTitle("关于我们");

    }

    @Override
    public void initData() {

    }

    @Override
    public void checkLogin() {
        // All screen setup happens here, in a required order. The layout must be set before
        // ButterKnife.inject, injection must run before initDrawer because that needs the toolbar,
        // and initDrawer must run before the listener calls because they need leftMenuHolder.
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        initDrawer();

        // Each row uses the activity as its listener, so its taps arrive in onClick.
        leftMenuHolder.rlLeftMenuMe.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuClub.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuMatch.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuData.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuVideo.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuToday.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuGameReport.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuFeature.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuFigure.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuSpecial.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuMath.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuDecode.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuAlletroLab.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuSpeech.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuAlletroGallery.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuPentaqnews.setOnClickListener(this);
        leftMenuHolder.rlLeftMenu2015WordGame.setOnClickListener(this);
        leftMenuHolder.rlLeftMenuChitChat.setOnClickListener(this);


        // This must be assigned before the clickLeftMenuColumn call below, because every show
        // helper commits through it.
        fragmentManager = getSupportFragmentManager();

        // Opens the home article list as the first page and marks the today row selected.
        // selectedMenuId is still -1 here, so the repeat check cannot skip this call.
        clickLeftMenuColumn(leftMenuHolder.rlLeftMenuToday);

        // Holds the same 18 entries as the listener block, in the same order, but stores each
        // row's icon for animateMenuIcons.
        menuIcons = new ArrayList();
        menuIcons.add(leftMenuHolder.ivLeftMenuMe);
        menuIcons.add(leftMenuHolder.ivLeftMenuClub);
        menuIcons.add(leftMenuHolder.ivLeftMenuMatch);
        menuIcons.add(leftMenuHolder.ivLeftMenuData);
        menuIcons.add(leftMenuHolder.ivLeftMenuVideo);
        menuIcons.add(leftMenuHolder.ivLeftMenuToday);
        menuIcons.add(leftMenuHolder.ivLeftMenuGameReport);
        menuIcons.add(leftMenuHolder.ivLeftMenuFeature);
        menuIcons.add(leftMenuHolder.ivLeftMenuFigure);
        menuIcons.add(leftMenuHolder.ivLeftMenuSpecial);
        menuIcons.add(leftMenuHolder.ivLeftMenuMath);
        menuIcons.add(leftMenuHolder.ivLeftMenuDecode);
        menuIcons.add(leftMenuHolder.ivLeftMenuAlletroLab);
        menuIcons.add(leftMenuHolder.ivLeftMenuSpeech);
        menuIcons.add(leftMenuHolder.ivLeftMenuAlletroGallery);
        menuIcons.add(leftMenuHolder.ivLeftMenuPentaqnews);
        menuIcons.add(leftMenuHolder.ivLeftMenu2015WordGame);
        menuIcons.add(leftMenuHolder.ivLeftMenuChitChat);

        toolbar.setBackgroundColor(getResources().getColor(R.color.black));

    }

    public void clickLeftMenuColumn(View view) {
        // A tap on the row that is already selected only closes the drawer. For example, tapping
        // today while today is showing keeps the current fragment. The Me row is exempt, so
        // tapping it again repeats the login check.
        if (selectedMenuId == view.getId() && selectedMenuId != R.id.rl_leftMenu_me) {
            closeDrawer();
            return;
        }
        // The selection is updated before the switch, so it holds even when showMeFragment leaves
        // the content unchanged while it waits for login.
        selectedMenuId = view.getId();
        clearMenuSelection();
        view.setSelected(true);
        // Reset for every row. Only the today case and the default branch set it back to true.
        atHomeScreen = false;
        // Each row maps to one helper with fixed arguments. Ids not listed here, such as the today
        // icon that onKeyDown passes, fall through to default and open the home list.
        switch (view.getId()) {
            case R.id.rl_leftMenu_me:
                showMeFragment();
            break;
            case R.id.rl_leftMenu_club:
                showClubFragment(10);
                break;
            case R.id.rl_leftMenu_match:
                showMatchFragment(0);
                break;
            case R.id.rl_leftMenu_data:
                showMatchFragment(1);
                break;
            case R.id.rl_leftMenu_video:
                showVideoFragment(8);
                break;
            case R.id.rl_leftMenu_today:
                atHomeScreen = true;
                showArticleFragment(-1, 0);
                break;
            case R.id.rl_leftMenu_feature:
                showArticleFragment(0, 1);
                break;
            case R.id.rl_leftMenu_game_report:
                showArticleFragment(10, 10);
                break;
            case R.id.rl_leftMenu_figure:
                showArticleFragment(2, 3);
                break;
            case R.id.rl_leftMenu_math:
                showArticleFragment(6, 7);
                break;
            case R.id.rl_leftMenu_special:
                showArticleFragment(1, 2);
                break;
            case R.id.rl_leftMenu_decode:
                showArticleFragment(5, 6);
                break;
            case R.id.rl_leftMenu_speech:
                onSpeechClick(view);
                break;
            case R.id.rl_leftMenu_chitChat:
                showArticleFragment(4, 5);
                break;
            case R.id.rl_leftMenu_alletro_lab:
                // The lab row sends cate_id 328 with title index 14. Most article rows send a
                // cate_id one more than their index, as feature does with (0, 1).
                showArticleFragment(11, 328);
                break;
            case R.id.rl_leftMenu_pentaqnews:
                showArticleFragment(3, 4);
                break;
            case R.id.rl_leftMenu_alletro_gallery:
                showGalleryFragment(9);
                break;
            case R.id.rl_leftMenu_2015WordGame:
                showEventFragment(7);
                break;
            default:
                atHomeScreen = true;
                showArticleFragment(-1, 0);
                break;
        }
        // Runs after every branch, including the Me row's detour to login and the speech row,
        // which has already closed the drawer.
        closeDrawer();
    }

    public void closeDrawer() {
        if (drawer != null) {
            drawer.closeDrawer();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(this.getClass().getSimpleName(), "login index result\t" + requestCode + "\t" + resultCode);
        switch (requestCode) {
            // 2344 is the request code that showMeFragment uses. On RESULT_OK the full session
            // check runs again, so a session that is still not logged in opens the login screen
            // once more. Any other result leaves the current content in place.
            case 2344:
                switch (resultCode) {
                    // 登录页返回 RESULT_OK 时显示“我的”页面
                    case RESULT_OK:
                        showMeFragment();

                        break;

                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every menu row registered in checkLogin ends up here with the tapped row.
        clickLeftMenuColumn(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back is always consumed here, because result stays true. It either returns to the home
        // list or runs the double-press exit check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!atHomeScreen) {
                // Passes the today icon, not the row. Its id reaches the default branch of
                // clickLeftMenuColumn, which opens the home list and sets atHomeScreen to true.
                clickLeftMenuColumn(leftMenuHolder.ivLeftMenuToday);
            }else {
                // A press more than 2000 ms after the last recorded one shows the toast and
                // records the time. A press within 2000 ms exits. For example, with a press at
                // 10000 ms, another at 11500 ms exits, while one at 12500 ms shows the toast
                // again.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    lastBackPressTime = System.currentTimeMillis();
                    closeDrawer();
                    Toast.makeText(ActivityMain.this, "再按一次退出程序！", Toast.LENGTH_LONG).show();

                } else {
                             app.exitApp();
                }


            }
        } else {
            // Keys other than Back keep the default handling from the superclass.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onLogout() {
        // Returns to the home list after MeFragment reports a logout. If the today row is already
        // the selected one, this only closes the drawer.
        clickLeftMenuColumn(leftMenuHolder.rlLeftMenuToday);
    }

    public void openLeftMenu(View v) {
        if (drawer != null) {
            drawer.openDrawer();
        }
    }

    public void response(View view) {
        startActivity(new Intent(this,UserResponseActivity_.class));
    }

    /**
     * Like about, it clears the row selection, records the tapped id so the next row tap is not
     * taken as a repeat, and leaves atHomeScreen as it was.
     */
    public void setting(View v) {
        closeDrawer();
        clearMenuSelection();
        selectedMenuId = v.getId();
        FragmentSetting_ fragmentSetting = new FragmentSetting_();

        fragmentManager.beginTransaction().replace(R.id.rl_content, fragmentSetting).commit();
        toolbar.setTitle("设置");
    }

    public void share(View view) {
        startActivity(new Intent(getApplicationContext(), ActivityShare.class));
    }

    /**
     * Does not touch row selection or selectedMenuId. When reached from the speech row,
     * clickLeftMenuColumn has already handled both.
     */
    public void signatures(View v) {
        closeDrawer();
        SpeechFragment_ fragmentSignatures = new SpeechFragment_();
        fragmentManager.beginTransaction().replace(R.id.rl_content,fragmentSignatures).commit();
        toolbar.setTitle("言论");
    }

    @Override
    public void widgetClick(View view) {

    }

    /**
     * Holds the drawer menu's views. The constructor binds them from the given view through
     * ButterKnife's injector for this class, and ActivityMain reads the row and icon fields for
     * listeners, selection and animation.
     */
    static class LeftMenuHolder {
        @InjectView(R.id.ll_leftMenu_topTitle)
        LinearLayout llLeftMenuTopTitle;
        @InjectView(R.id.iv_leftMenu_me)
        ImageView ivLeftMenuMe;
        @InjectView(R.id.rl_leftMenu_me)
        RelativeLayout rlLeftMenuMe;
        @InjectView(R.id.iv_leftMenu_2015WordGame)
        ImageView ivLeftMenu2015WordGame;
        @InjectView(R.id.rl_leftMenu_2015WordGame)
        RelativeLayout rlLeftMenu2015WordGame;
        @InjectView(R.id.iv_leftMenu_club)
        ImageView ivLeftMenuClub;
        @InjectView(R.id.rl_leftMenu_club)
        RelativeLayout rlLeftMenuClub;
        @InjectView(R.id.iv_leftMenu_match)
        ImageView ivLeftMenuMatch;
        @InjectView(R.id.rl_leftMenu_match)
        RelativeLayout rlLeftMenuMatch;
        @InjectView(R.id.iv_leftMenu_data)
        ImageView ivLeftMenuData;
        @InjectView(R.id.rl_leftMenu_data)
        RelativeLayout rlLeftMenuData;
        @InjectView(R.id.iv_leftMenu_video)
        ImageView ivLeftMenuVideo;
        @InjectView(R.id.rl_leftMenu_video)
        RelativeLayout rlLeftMenuVideo;
        @InjectView(R.id.iv_leftMenu_today)
        ImageView ivLeftMenuToday;
        @InjectView(R.id.rl_leftMenu_today)
        RelativeLayout rlLeftMenuToday;
        @InjectView(R.id.iv_leftMenu_game_report)
        ImageView ivLeftMenuGameReport;
        @InjectView(R.id.rl_leftMenu_game_report)
        RelativeLayout rlLeftMenuGameReport;
        @InjectView(R.id.iv_leftMenu_feature)
        ImageView ivLeftMenuFeature;
        @InjectView(R.id.rl_leftMenu_feature)
        RelativeLayout rlLeftMenuFeature;
        @InjectView(R.id.iv_leftMenu_figure)
        ImageView ivLeftMenuFigure;
        @InjectView(R.id.rl_leftMenu_figure)
        RelativeLayout rlLeftMenuFigure;
        @InjectView(R.id.iv_leftMenu_math)
        ImageView ivLeftMenuMath;
        @InjectView(R.id.rl_leftMenu_math)
        RelativeLayout rlLeftMenuMath;
        @InjectView(R.id.iv_leftMenu_special)
        ImageView ivLeftMenuSpecial;
        @InjectView(R.id.rl_leftMenu_special)
        RelativeLayout rlLeftMenuSpecial;
        @InjectView(R.id.iv_leftMenu_decode)
        ImageView ivLeftMenuDecode;
        @InjectView(R.id.rl_leftMenu_decode)
        RelativeLayout rlLeftMenuDecode;
        @InjectView(R.id.iv_leftMenu_alletro_lab)
        ImageView ivLeftMenuAlletroLab;
        @InjectView(R.id.rl_leftMenu_alletro_lab)
        RelativeLayout rlLeftMenuAlletroLab;
        @InjectView(R.id.iv_leftMenu_speech)
        ImageView ivLeftMenuSpeech;
        @InjectView(R.id.rl_leftMenu_speech)
        RelativeLayout rlLeftMenuSpeech;
        @InjectView(R.id.iv_leftMenu_chitChat)
        ImageView ivLeftMenuChitChat;
        @InjectView(R.id.rl_leftMenu_chitChat)
        RelativeLayout rlLeftMenuChitChat;
        @InjectView(R.id.iv_leftMenu_pentaqnews)
        ImageView ivLeftMenuPentaqnews;
        @InjectView(R.id.rl_leftMenu_pentaqnews)
        RelativeLayout rlLeftMenuPentaqnews;
        @InjectView(R.id.iv_leftMenu_alletro_gallery)
        ImageView ivLeftMenuAlletroGallery;
        @InjectView(R.id.rl_leftMenu_alletro_gallery)
        RelativeLayout rlLeftMenuAlletroGallery;
        @InjectView(R.id.ll_leftMenu)
        RelativeLayout llLeftMenu;
        @InjectView(R.id.ll_leftMenu_bottomFrame)
        LinearLayout llLeftMenuBottomFrame;
        @InjectView(R.id.rl_mainLeftMenu)
        RelativeLayout rlMainLeftMenu;
        @InjectView(R.id.tv_leftMenu_appName)
        TextView tvLeftMenuAppName;

        LeftMenuHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
