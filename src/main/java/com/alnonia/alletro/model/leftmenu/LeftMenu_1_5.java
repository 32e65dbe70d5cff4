/*
 * Builds the fixed catalogue of side-menu categories from parallel arrays and exposes it both as
 * an ordered list and as a map keyed by name. The constructor combines entry i of each array into
 * one LeftMenuItem and adds every item to the list. It puts only article-list items into the map
 * by name, then adds a few extra names at the end. init lazily creates one shared instance, and
 * the getters hand out that instance's live collections.
 */
package com.alnonia.alletro.model.leftmenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LeftMenu_1_5 {
    private String[] cateNames;//分类名
    private String[] cateID;//分类 id
    private int[] state; // 分类类型
    /**
     * uris, headerBackgroundUris, followBackgroundUris, cateNames, cateID and state are parallel
     * arrays: entry i in each describes the same category, so all must keep the same length and
     * order (11 here).
     */
    private String[] uris;
    private String[] headerBackgroundUris;
    private String[] followBackgroundUris;
    private ArrayList< LeftMenuItem > leftMenuItems;
    /**
     * Set on the first init call; the public constructor still builds separate copies that init
     * never returns.
     */
    private static LeftMenu_1_5 instance;
    /**
     * Holds only THE_ARTICLE_LISTS entries plus the names added after the loop, so 快讯, 言论, 画廊 and
     * 活动 appear in the list but not in this map.
     */
    private Map< String,LeftMenuItem > cateMaps = new HashMap<>();


    public LeftMenu_1_5() {
        //固定
        uris = new String[]{
                String.valueOf( "res:///2131492903" ),
                String.valueOf( "res:///2131492900" ),
                String.valueOf( "res:///2131492905" ),
                String.valueOf( "res:///2131492911" ),
                String.valueOf( "res:///2131492898" ),
                String.valueOf( "res:///2131492913" ),
                String.valueOf( "res:///2131492909" ),
                String.valueOf( "res:///2131492896" ),
                String.valueOf( "res:///2131492914" ),
                String.valueOf( "res:///2131492901" ),
                String.valueOf( "res:///2131493356" ),
        };
        //固定
        headerBackgroundUris = new String[]{
                String.valueOf( "res:///2131493017" ),
                String.valueOf( "res:///2131492899" ),
                String.valueOf( "res:///2131492904" ),
                String.valueOf( "res:///2131492910" ),
                String.valueOf( "res:///2131492897" ),
                String.valueOf( "res:///2131492912" ),
                String.valueOf( "res:///2131492908" ),
                String.valueOf( "res:///2131492895" ),
                String.valueOf( "res:///2131493017" ),
                String.valueOf( "res:///2131493017" ),
                String.valueOf( "res:///2131493017" ),
        };
        //关注列表
        followBackgroundUris = new String[]{
                String.valueOf( "res:///2131493017" ),
                String.valueOf( "res:///2131493279" ),
                String.valueOf( "res:///2131493281" ),
                String.valueOf( "res:///2131493283" ),
                String.valueOf( "res:///2131493278" ),
                String.valueOf( "res:///2131493284" ),
                String.valueOf( "res:///2131493282" ),
                String.valueOf( "res:///2131493277" ),
                String.valueOf( "res:///2131493017" ),
                String.valueOf( "res:///2131493017" ),
                String.valueOf( "res:///2131493017" ),
        };
        cateNames = new String[]{
                "快讯",
                "特稿",
                "人物",
                "行业",
                "公司",
                "专栏",
                "研究",
                "闲话",
                "言论",
                "画廊",
                "活动"
        };
        // Three entries share the id "0", so ids are not unique and cannot serve as lookup keys;
        // the map uses names instead.
        cateID = new String[]{
                "1024",
                "1",
                "3",
                "415",
                "6",
                "2",
                "145",
                "146",
                "0",
                "0",
                "0"
        };
        // state[i] decides whether item i enters cateMaps; only indexes 1 to 7 hold
        // THE_ARTICLE_LISTS.
        state = new int[]{
                LeftMenuItem.FLASH,
                LeftMenuItem.THE_ARTICLE_LISTS,
                LeftMenuItem.THE_ARTICLE_LISTS,
                LeftMenuItem.THE_ARTICLE_LISTS,
                LeftMenuItem.THE_ARTICLE_LISTS,
                LeftMenuItem.THE_ARTICLE_LISTS,
                LeftMenuItem.THE_ARTICLE_LISTS,
                LeftMenuItem.THE_ARTICLE_LISTS,
                LeftMenuItem.SPEECH,
                LeftMenuItem.ART_GALLERY,
                LeftMenuItem.ACTIVITY
        };
        leftMenuItems = new ArrayList<>();
        // The loop bound comes from cateNames alone, so a shorter parallel array would throw
        // ArrayIndexOutOfBoundsException. Example: i = 6 yields 研究 with id "145" and state
        // THE_ARTICLE_LISTS, so that item goes into both the list and the map.
        for (int i = 0; i < cateNames.length; i++) {
            LeftMenuItem leftMenuItem = new LeftMenuItem( uris[ i ], cateNames[ i ], cateID[ i ], state[ i ], headerBackgroundUris[ i ], followBackgroundUris[ i ] );
            leftMenuItems.add( leftMenuItem );
            if (leftMenuItem.state == LeftMenuItem.THE_ARTICLE_LISTS) {
                cateMaps.put( leftMenuItem.cateName, leftMenuItem );
            }
        }
        //额外分类: 赛报单独建项, 玩物和数读与研究共用
        cateMaps.put( "赛报", new LeftMenuItem( String.valueOf( "res:///2131492907" ), "赛报", "10", LeftMenuItem.THE_ARTICLE_LISTS, String.valueOf( "res:///2131492906" ), String.valueOf( "res:///2131493280" ) ) );
        // 赛报 goes only into the map, not the menu list. 玩物 and 数读 point at the same object as 研究,
        // so all three keys return id "145", and a setter called through one changes all three.
        // These lines must follow the loop, because before it get("研究") returns null.
        cateMaps.put( "玩物", cateMaps.get( "研究" ) );
        cateMaps.put( "数读", cateMaps.get( "研究" ) );
    }
    /**
     * Every later call returns the same instance, so all callers share one catalogue and can
     * change it.
     */
    public static LeftMenu_1_5 init() {
        if (instance == null) instance = new LeftMenu_1_5();
        return instance;
    }
    /**
     * Both getters return the internal collections themselves, so callers' additions or removals
     * change the shared catalogue.
     */
    public Map< String,LeftMenuItem > getCateMaps() {return cateMaps;}
    public ArrayList< LeftMenuItem > getLeftMenuItems() {return leftMenuItems;}

    /**
     * Display data for one category; the constructor does not set describe, so it stays null until
     * setDescribe is called.
     */
    public static class LeftMenuItem implements Serializable {


        private String icon;
        private String cateName;//分类名
        private String cateID;//分类 id
        private String describe;
        private int state; // 分类类型
        private String background;
        private String backgroundFollow;
        /**
         * Category kinds are consecutive ints starting at 1000, so FLASH is 1005; the loop above
         * compares state against them with ==.
         */
        public static final int THE_ARTICLE_LISTS = 1000;
        public static final int SPEECH = THE_ARTICLE_LISTS + 1;
        public static final int ART_GALLERY = THE_ARTICLE_LISTS + 2;
        public static final int ACTIVITY = THE_ARTICLE_LISTS + 3;
        public static final int CLUB = THE_ARTICLE_LISTS + 4;
        public static final int FLASH = THE_ARTICLE_LISTS + 5;

        public LeftMenuItem(String icon, String cateName, String cateID, int state, String background, String backgroundFollow) {
            this.icon = icon;
            this.cateName = cateName;
            this.cateID = cateID;
            this.state = state;
            this.background = background;
            this.backgroundFollow = backgroundFollow;
        }
        public String getIcon() {
            return icon;
        }
        public void setIcon(String icon) {
            this.icon = icon;
        }
        public String getCateName() {
            return cateName;
        }
        public void setCateName(String cateName) {
            this.cateName = cateName;
        }
        public String getCateID() {
            return cateID;
        }
        public void setCateID(String cateID) {
            this.cateID = cateID;
        }
        public int getState() {
            return state;
        }
        public void setState(int state) {
            this.state = state;
        }
        public String getBackground() {
            return background;
        }
        public void setBackground(String background) {
            this.background = background;
        }
        public String getBackgroundFollow() {
            return backgroundFollow;
        }
        public void setBackgroundFollow(String backgroundFollow) {
            this.backgroundFollow = backgroundFollow;
        }
        public String getDescribe() {
            return describe;
        }
        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }


}
