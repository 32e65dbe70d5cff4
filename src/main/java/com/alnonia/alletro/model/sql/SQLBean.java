/*
 * Abstract base giving each subclass a numeric _id, a string id and content; the two-argument
 * constructor sets only id and content.
 */
package com.alnonia.alletro.model.sql;

public abstract class SQLBean {

    public Long _id;

    public String id;

    //内容
    public String content;

    public SQLBean() {
    }

    public SQLBean(String id, String content) {
        this.id = id;
        this.content = content;
    }
}
