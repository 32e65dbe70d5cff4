package com.alnonia.alletro.newpentaq.bean.match.forecast;

/**
 * Shared by all four metrics; total counts matches and number holds the value shown.
 */
public class ForecastCropsItem {
    //两场；
    //当剩两场时，进度条平分
    // 1 和 2 的数字角标，表示盾牌上的倍数
    //总场次数-- 判定是最后两场，进度条最大值减半。
    //还剩一场  只显示一个盾牌，进度条拉满
    public int total;

    public String crops_id;
    public String crops_pic;

    //准确率、积分单独显示 带%  字段都为number
    public float number;
}
