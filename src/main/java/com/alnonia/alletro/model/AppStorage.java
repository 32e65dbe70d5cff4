package com.alnonia.alletro.model;

/**
 * 应用级存储位置
 */
public class AppStorage {

    private static String cachePath;

    /**
     * ActivityMain's toolbar titles of its columns: match, data, today, then the article, event,
     * video, gallery, club and lab columns.
     */
    public static String[] columnTitles = {"赛事", "数据", "今日", "特稿", "专栏", "人物", "AlleTro News", "闲话",
            "拳头", "数读", "2015全球总决赛", "视频", "PentaQ画廊", "俱乐部", "刺猬实验室"};

    public static void setCachePath(String path) {
        cachePath = path;
    }
}
