/*
 * Holds fixed string ids, each named CID_ plus a label. The values are decimal strings that don't
 * form a contiguous range, so callers must compare them exactly as given rather than parse or
 * iterate over them.
 */
package com.alnonia.alletro.constant;

public class Constants {
    public static final String CID_TODAY = "0";
    public static final String CID_TEGAO = "1"; // 特稿
    public static final String CID_ZHUANLAN = "2";
    public static final String CID_RENWU = "3"; // 人物
    public static final String CID_PENTAQNEWS = "4";
    public static final String CID_TUSHUO = "5"; // 图说
    public static final String CID_QUANTOU = "6"; // 拳头
    public static final String CID_SHUDU = "7";
    public static final String CID_WANWU = "145"; // 万物
    public static final String CID_XIANHUA = "146"; // 闲话
    public static final String CID_SHIYANSHI = "328"; // 实验室
    public static final String CID_YANLUN = "329"; // 言论
    public static final String CID_SAIBAO = "10"; // 赛报
}
