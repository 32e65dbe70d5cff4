/*
 * Same shape as SQLMatchClubAtlas: SQLBean plus a tag string, set by the three-argument
 * constructor after id and content.
 */
package com.alnonia.alletro.model.sql.match.club;

import com.alnonia.alletro.model.sql.SQLBean;

public class SQLMatchClubHotspot extends SQLBean {

    public String tag;

    public SQLMatchClubHotspot() {
    }

    public SQLMatchClubHotspot(String id, String content, String tag) {
        super(id, content);
        this.tag = tag;
    }
}
