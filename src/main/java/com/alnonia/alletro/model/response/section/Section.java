/*
 * A home-page column entry with an id, icon, title and description. Jackson maps imageurl, name
 * and intro onto the renamed fields, while cid matches by its own name. Callers either parse it,
 * build it with the three-string constructor, or take defaultSection() as filler.
 */
package com.alnonia.alletro.model.response.section;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * @描述 此类为主页栏目实体类，可使用Json解析或其他形式解析服务器返回数据
 */
public class Section{
   private int cid;//栏目id
   @JsonProperty(value = "imageurl")
   private String icon;//栏目图标
   @JsonProperty(value = "name")
   private String title;//栏目标题
   @JsonProperty(value = "intro")
   private String describe;//栏目描述

    public Section() {
    }

    /**
     * Leaves cid at 0, unlike defaultSection, which marks its filler with -1.
     */
    public Section(String icon, String title, String describe) {
        this.icon = icon;
        this.title = title;
        this.describe = describe;
    }

    /**
     * 返回此实体默认对象的填充值
     *
     * @return 栏目实体类
     */
    public static Section defaultSection() {
        Section section = new Section();
        section.cid = -1;
        section.icon = "res:///2131493017";
        section.title = "瓦罗兰画廊";
        section.describe = "栏目[此为实验室]市电视台每天播出的相对独立的信息单元,主要是单个节目的组合,一定内容...";
        return section;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getIcon() {
        // An empty or null icon falls back to the same resource string defaultSection uses, so
        // callers always get a non-empty value. The field itself still holds the raw input.
        return (icon == null || "".equals(icon)) ? "res:///2131493017" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
