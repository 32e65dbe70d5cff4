/*
 * Exposes public fields only, with no accessors: two String ids and four int values.
 */
package com.alnonia.alletro.newpentaq.bean.index;

public class PushData {
    public String id;
    public String uid;
    public int is_notice;
    public int is_article;
    public int is_attention;
    public int is_forecast;
}
