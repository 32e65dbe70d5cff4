/*
 * A text entry parsed from a JSON object of string fields plus a numeric update_time. The three
 * display texts (content, original, translate) are unescaped afterwards. time and showTime are
 * never read from JSON; they stay null and false until their setters are called. Parsing runs in
 * key order inside one try, so a missing key leaves that field and every later one unset. toString
 * gives a short multi-line summary used for logging, not JSON.
 */
package com.alnonia.alletro.model;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Signature implements Serializable {
    private String  author_name;
    /**
     * content, original and translate start as "" so that the length checks after parsing never
     * see null, even when parsing stops before them.
     */
    private String  content="";
    private String  id;
    private String  imgurl;
    private String  original="";
    private String  pic_height;
    private String  pic_width;
    private String  sort;
    private String  source;
    private String  type;
    private String  updateymd;
    private long  update_time;
    private String  week;
    private String  year;
    private String  translate="";
    private String time;
    private boolean showTime=false;

    /**
     * A missing key stops the reads at that point. For example, without "type" the fields type,
     * original, source, year, week, pic_width, pic_height and translate keep their initial values.
     */
    public Signature(JSONObject jsonObject){
        try{
            this.author_name = jsonObject.getString("author_name");
            this.content = jsonObject.getString("content");
            this.sort = jsonObject.getString("sort");
            this.updateymd = jsonObject.getString("updateymd");
            this.update_time = jsonObject.getLong("update_time");
            this.imgurl = jsonObject.getString("imgurl");
            this.id = jsonObject.getString("id");
            this.type = jsonObject.getString("type");
            this.original = jsonObject.getString("original");
            this.source = jsonObject.getString("source");
            this.year = jsonObject.getString("year");
            this.week = jsonObject.getString("week");
            this.pic_width = jsonObject.getString("pic_width");
            this.pic_height = jsonObject.getString("pic_height");
            this.translate = jsonObject.getString("translate");
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Runs outside the try, so text already read is still unescaped when a later key is
        // missing. An empty string is left as it is.
        if(content.length()>0) content = unescapeHtml(content);
        if(original.length()>0) original = unescapeHtml(original);
        if(translate.length()>0) translate = unescapeHtml(translate);
        // Logs through toString, so only the five fields it prints appear.
        Log.d(getClass().getSimpleName(), this.toString());
    }

    /**
     * Replaces only these four entities, and &amp; and others are left as they are. &gt; and &lt;
     * become fullwidth ＞ and ＜, not ASCII. Example: "a &lt;b&gt; &quot;c&quot;" becomes "a ＜b＞
     * "c"". The patterns hold no regex metacharacters, so replaceAll matches them literally.
     */
    private String unescapeHtml(String htmlStr) {
        String text = htmlStr.replaceAll("&#039;","'");
        text = text.replaceAll("&quot;","\"");
        text = text.replaceAll("&gt;","＞");
        text = text.replaceAll("&lt;","＜");
        return text;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the same imgurl field as getImgurl.
     */
    public String getImg_url(){
        return imgurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getOriginal() {
        return original;
    }

    public String getPic_height() {
        return pic_height;
    }

    public String getPic_width() {
        return pic_width;
    }

    public String getSort() {
        return sort;
    }

    public String getSource() {
        return source;
    }

    /**
     * Null unless setTime was called; the constructor never sets it.
     */
    public String getTime() {
        return time;
    }

    public String getTranslate() {
        return translate;
    }

    public String getType() {
        return type;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getUpdateymd() {
        return updateymd;
    }

    public String getWeek() {
        return week;
    }

    public String getYear() {
        return year;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setPic_height(String pic_height) {
        this.pic_height = pic_height;
    }

    public void setPic_width(String pic_width) {
        this.pic_width = pic_width;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUpdateymd(String updateymd) {
        this.updateymd = updateymd;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Plain text with one "label: value" per line, not JSON, and it leaves out most fields.
        return "author_name: "+author_name+"\n"+"ymd: "+updateymd+"\n"+"time: "+update_time+"\n"+"sort: "+sort+"\n"+"content:"+content;
    }
}
