/*
 * Fills the injected fields of ActivityMain.LeftMenuHolder from the inflated drawer menu, and
 * reset clears them again in the same order. inject runs from the LeftMenuHolder constructor
 * through ButterKnife.inject(this, view), where source is the menu view that initDrawer inflates.
 * Each lookup is required. If the layout lacks one of these ids, or gives it another view class,
 * injection stops with an error that names the field, and the fields after it stay unset. Most
 * entries come in pairs, an icon and the row that contains it, and ActivityMain uses the rows for
 * clicks and selection and the icons for the swing animation.
 */
package com.alnonia.alletro.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

/**
 * castView takes its return type from the field it is assigned to. Each view must therefore match
 * the holder's declared class: ImageView for the iv fields and RelativeLayout for the rl fields.
 */
public class ActivityMain$LeftMenuHolder$$ViewInjector<T extends com.alnonia.alletro.activity.ActivityMain.LeftMenuHolder> implements Injector<T> {
  @Override
  public void inject(Finder finder, final T target, Object source) {
    View view;
    // The top title container is bound first, as a LinearLayout.
    view = finder.findRequiredView(source, R.id.ll_leftMenu_topTitle, "field 'llLeftMenuTopTitle'");
    target.llLeftMenuTopTitle = finder.castView(view, R.id.ll_leftMenu_topTitle, "field 'llLeftMenuTopTitle'");
    // The Me pair: the row opens the Me page, or the login screen when no logged-in session
    // exists. The icon joins menuIcons and swings each time the drawer opens.
    view = finder.findRequiredView(source, R.id.iv_leftMenu_me, "field 'ivLeftMenuMe'");
    target.ivLeftMenuMe = finder.castView(view, R.id.iv_leftMenu_me, "field 'ivLeftMenuMe'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_me, "field 'rlLeftMenuMe'");
    target.rlLeftMenuMe = finder.castView(view, R.id.rl_leftMenu_me, "field 'rlLeftMenuMe'");
    // The 2015WordGame row calls showEventFragment(7). That gives cate_id 8 and uses
    // columnTitles[10] as both the tag and the toolbar title.
    view = finder.findRequiredView(source, R.id.iv_leftMenu_2015WordGame, "field 'ivLeftMenu2015WordGame'");
    target.ivLeftMenu2015WordGame = finder.castView(view, R.id.iv_leftMenu_2015WordGame, "field 'ivLeftMenu2015WordGame'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_2015WordGame, "field 'rlLeftMenu2015WordGame'");
    target.rlLeftMenu2015WordGame = finder.castView(view, R.id.rl_leftMenu_2015WordGame, "field 'rlLeftMenu2015WordGame'");
    // The club row calls showClubFragment(10), which sends cate_id 11 and titles the page
    // columnTitles[13].
    view = finder.findRequiredView(source, R.id.iv_leftMenu_club, "field 'ivLeftMenuClub'");
    target.ivLeftMenuClub = finder.castView(view, R.id.iv_leftMenu_club, "field 'ivLeftMenuClub'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_club, "field 'rlLeftMenuClub'");
    target.rlLeftMenuClub = finder.castView(view, R.id.rl_leftMenu_club, "field 'rlLeftMenuClub'");
    // The match row opens FragmentMatchInfo with cate_id 1 and columnTitles[0] as its title.
    view = finder.findRequiredView(source, R.id.iv_leftMenu_match, "field 'ivLeftMenuMatch'");
    target.ivLeftMenuMatch = finder.castView(view, R.id.iv_leftMenu_match, "field 'ivLeftMenuMatch'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_match, "field 'rlLeftMenuMatch'");
    target.rlLeftMenuMatch = finder.castView(view, R.id.rl_leftMenu_match, "field 'rlLeftMenuMatch'");
    // The data row opens the same FragmentMatchInfo, with cate_id 2 and columnTitles[1].
    view = finder.findRequiredView(source, R.id.iv_leftMenu_data, "field 'ivLeftMenuData'");
    target.ivLeftMenuData = finder.castView(view, R.id.iv_leftMenu_data, "field 'ivLeftMenuData'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_data, "field 'rlLeftMenuData'");
    target.rlLeftMenuData = finder.castView(view, R.id.rl_leftMenu_data, "field 'rlLeftMenuData'");
    // The video row calls showVideoFragment(8).
    view = finder.findRequiredView(source, R.id.iv_leftMenu_video, "field 'ivLeftMenuVideo'");
    target.ivLeftMenuVideo = finder.castView(view, R.id.iv_leftMenu_video, "field 'ivLeftMenuVideo'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_video, "field 'rlLeftMenuVideo'");
    target.rlLeftMenuVideo = finder.castView(view, R.id.rl_leftMenu_video, "field 'rlLeftMenuVideo'");
    // ActivityMain also passes this today icon when Back is pressed away from home. Its id has no
    // case in clickLeftMenuColumn's switch, so it reaches the default branch, which opens the same
    // home list as the today row.
    view = finder.findRequiredView(source, R.id.iv_leftMenu_today, "field 'ivLeftMenuToday'");
    target.ivLeftMenuToday = finder.castView(view, R.id.iv_leftMenu_today, "field 'ivLeftMenuToday'");
    // The today row is clicked once at the end of setup and again on logout. The home article
    // list, cate_id 0 with title columnTitles[2], is therefore the first page shown.
    view = finder.findRequiredView(source, R.id.rl_leftMenu_today, "field 'rlLeftMenuToday'");
    target.rlLeftMenuToday = finder.castView(view, R.id.rl_leftMenu_today, "field 'rlLeftMenuToday'");
    // The game report row calls showArticleFragment(10, 10): cate_id 10, title columnTitles[13].
    view = finder.findRequiredView(source, R.id.iv_leftMenu_game_report, "field 'ivLeftMenuGameReport'");
    target.ivLeftMenuGameReport = finder.castView(view, R.id.iv_leftMenu_game_report, "field 'ivLeftMenuGameReport'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_game_report, "field 'rlLeftMenuGameReport'");
    target.rlLeftMenuGameReport = finder.castView(view, R.id.rl_leftMenu_game_report, "field 'rlLeftMenuGameReport'");
    // The feature row calls showArticleFragment(0, 1): cate_id 1, title columnTitles[3].
    view = finder.findRequiredView(source, R.id.iv_leftMenu_feature, "field 'ivLeftMenuFeature'");
    target.ivLeftMenuFeature = finder.castView(view, R.id.iv_leftMenu_feature, "field 'ivLeftMenuFeature'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_feature, "field 'rlLeftMenuFeature'");
    target.rlLeftMenuFeature = finder.castView(view, R.id.rl_leftMenu_feature, "field 'rlLeftMenuFeature'");
    // The figure row calls showArticleFragment(2, 3): cate_id 3, title columnTitles[5].
    view = finder.findRequiredView(source, R.id.iv_leftMenu_figure, "field 'ivLeftMenuFigure'");
    target.ivLeftMenuFigure = finder.castView(view, R.id.iv_leftMenu_figure, "field 'ivLeftMenuFigure'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_figure, "field 'rlLeftMenuFigure'");
    target.rlLeftMenuFigure = finder.castView(view, R.id.rl_leftMenu_figure, "field 'rlLeftMenuFigure'");
    // The math row calls showArticleFragment(6, 7): cate_id 7, title columnTitles[9].
    view = finder.findRequiredView(source, R.id.iv_leftMenu_math, "field 'ivLeftMenuMath'");
    target.ivLeftMenuMath = finder.castView(view, R.id.iv_leftMenu_math, "field 'ivLeftMenuMath'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_math, "field 'rlLeftMenuMath'");
    target.rlLeftMenuMath = finder.castView(view, R.id.rl_leftMenu_math, "field 'rlLeftMenuMath'");
    // The special row calls showArticleFragment(1, 2): cate_id 2, title columnTitles[4].
    view = finder.findRequiredView(source, R.id.iv_leftMenu_special, "field 'ivLeftMenuSpecial'");
    target.ivLeftMenuSpecial = finder.castView(view, R.id.iv_leftMenu_special, "field 'ivLeftMenuSpecial'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_special, "field 'rlLeftMenuSpecial'");
    target.rlLeftMenuSpecial = finder.castView(view, R.id.rl_leftMenu_special, "field 'rlLeftMenuSpecial'");
    // The decode row calls showArticleFragment(5, 6): cate_id 6, title columnTitles[8].
    view = finder.findRequiredView(source, R.id.iv_leftMenu_decode, "field 'ivLeftMenuDecode'");
    target.ivLeftMenuDecode = finder.castView(view, R.id.iv_leftMenu_decode, "field 'ivLeftMenuDecode'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_decode, "field 'rlLeftMenuDecode'");
    target.rlLeftMenuDecode = finder.castView(view, R.id.rl_leftMenu_decode, "field 'rlLeftMenuDecode'");
    // The lab row calls showArticleFragment(11, 328). The cate_id of 328 is not derived from its
    // title index, which is 14.
    view = finder.findRequiredView(source, R.id.iv_leftMenu_alletro_lab, "field 'ivLeftMenuAlletroLab'");
    target.ivLeftMenuAlletroLab = finder.castView(view, R.id.iv_leftMenu_alletro_lab, "field 'ivLeftMenuAlletroLab'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_alletro_lab, "field 'rlLeftMenuAlletroLab'");
    target.rlLeftMenuAlletroLab = finder.castView(view, R.id.rl_leftMenu_alletro_lab, "field 'rlLeftMenuAlletroLab'");
    // The speech row goes through onSpeechClick to signatures. That page takes its title from a
    // fixed string, not from columnTitles.
    view = finder.findRequiredView(source, R.id.iv_leftMenu_speech, "field 'ivLeftMenuSpeech'");
    target.ivLeftMenuSpeech = finder.castView(view, R.id.iv_leftMenu_speech, "field 'ivLeftMenuSpeech'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_speech, "field 'rlLeftMenuSpeech'");
    target.rlLeftMenuSpeech = finder.castView(view, R.id.rl_leftMenu_speech, "field 'rlLeftMenuSpeech'");
    // The chitChat row calls showArticleFragment(4, 5): cate_id 5, title columnTitles[7].
    view = finder.findRequiredView(source, R.id.iv_leftMenu_chitChat, "field 'ivLeftMenuChitChat'");
    target.ivLeftMenuChitChat = finder.castView(view, R.id.iv_leftMenu_chitChat, "field 'ivLeftMenuChitChat'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_chitChat, "field 'rlLeftMenuChitChat'");
    target.rlLeftMenuChitChat = finder.castView(view, R.id.rl_leftMenu_chitChat, "field 'rlLeftMenuChitChat'");
    // The pentaqnews row calls showArticleFragment(3, 4): cate_id 4, title columnTitles[6].
    view = finder.findRequiredView(source, R.id.iv_leftMenu_pentaqnews, "field 'ivLeftMenuPentaqnews'");
    target.ivLeftMenuPentaqnews = finder.castView(view, R.id.iv_leftMenu_pentaqnews, "field 'ivLeftMenuPentaqnews'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_pentaqnews, "field 'rlLeftMenuPentaqnews'");
    target.rlLeftMenuPentaqnews = finder.castView(view, R.id.rl_leftMenu_pentaqnews, "field 'rlLeftMenuPentaqnews'");
    // The gallery row calls showGalleryFragment(9): cate_id 10, title columnTitles[12].
    view = finder.findRequiredView(source, R.id.iv_leftMenu_alletro_gallery, "field 'ivLeftMenuAlletroGallery'");
    target.ivLeftMenuAlletroGallery = finder.castView(view, R.id.iv_leftMenu_alletro_gallery, "field 'ivLeftMenuAlletroGallery'");
    view = finder.findRequiredView(source, R.id.rl_leftMenu_alletro_gallery, "field 'rlLeftMenuAlletroGallery'");
    target.rlLeftMenuAlletroGallery = finder.castView(view, R.id.rl_leftMenu_alletro_gallery, "field 'rlLeftMenuAlletroGallery'");
    // The holder declares this field as a RelativeLayout even though the name starts with ll. The
    // cast therefore needs a RelativeLayout-compatible view under ll_leftMenu.
    view = finder.findRequiredView(source, R.id.ll_leftMenu, "field 'llLeftMenu'");
    target.llLeftMenu = finder.castView(view, R.id.ll_leftMenu, "field 'llLeftMenu'");
    // The bottom frame, the outer menu container and the app name text close the list. Unlike the
    // row and icon pairs, ActivityMain gives none of them a listener and does not add them to
    // menuIcons.
    view = finder.findRequiredView(source, R.id.ll_leftMenu_bottomFrame, "field 'llLeftMenuBottomFrame'");
    target.llLeftMenuBottomFrame = finder.castView(view, R.id.ll_leftMenu_bottomFrame, "field 'llLeftMenuBottomFrame'");
    view = finder.findRequiredView(source, R.id.rl_mainLeftMenu, "field 'rlMainLeftMenu'");
    target.rlMainLeftMenu = finder.castView(view, R.id.rl_mainLeftMenu, "field 'rlMainLeftMenu'");
    view = finder.findRequiredView(source, R.id.tv_leftMenu_appName, "field 'tvLeftMenuAppName'");
    target.tvLeftMenuAppName = finder.castView(view, R.id.tv_leftMenu_appName, "field 'tvLeftMenuAppName'");
  }

  /**
   * Sets every field that inject filled back to null, so the holder drops its references to the
   * menu views. After this, any holder user such as clearMenuSelection would hit null.
   */
  @Override
  public void reset(T target) {
    target.llLeftMenuTopTitle = null;
    target.ivLeftMenuMe = null;
    target.rlLeftMenuMe = null;
    target.ivLeftMenu2015WordGame = null;
    target.rlLeftMenu2015WordGame = null;
    target.ivLeftMenuClub = null;
    target.rlLeftMenuClub = null;
    target.ivLeftMenuMatch = null;
    target.rlLeftMenuMatch = null;
    target.ivLeftMenuData = null;
    target.rlLeftMenuData = null;
    target.ivLeftMenuVideo = null;
    target.rlLeftMenuVideo = null;
    target.ivLeftMenuToday = null;
    target.rlLeftMenuToday = null;
    target.ivLeftMenuGameReport = null;
    target.rlLeftMenuGameReport = null;
    target.ivLeftMenuFeature = null;
    target.rlLeftMenuFeature = null;
    target.ivLeftMenuFigure = null;
    target.rlLeftMenuFigure = null;
    target.ivLeftMenuMath = null;
    target.rlLeftMenuMath = null;
    target.ivLeftMenuSpecial = null;
    target.rlLeftMenuSpecial = null;
    target.ivLeftMenuDecode = null;
    target.rlLeftMenuDecode = null;
    target.ivLeftMenuAlletroLab = null;
    target.rlLeftMenuAlletroLab = null;
    target.ivLeftMenuSpeech = null;
    target.rlLeftMenuSpeech = null;
    target.ivLeftMenuChitChat = null;
    target.rlLeftMenuChitChat = null;
    target.ivLeftMenuPentaqnews = null;
    target.rlLeftMenuPentaqnews = null;
    target.ivLeftMenuAlletroGallery = null;
    target.rlLeftMenuAlletroGallery = null;
    target.llLeftMenu = null;
    target.llLeftMenuBottomFrame = null;
    target.rlMainLeftMenu = null;
    target.tvLeftMenuAppName = null;
  }
}
