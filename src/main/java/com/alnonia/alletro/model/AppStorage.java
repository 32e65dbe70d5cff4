package com.alnonia.alletro.model;

/**
 * 应用级存储位置
 */
public class AppStorage {

    private static String cachePath;

    public static void setCachePath(String path) {
        cachePath = path;
    }
}
