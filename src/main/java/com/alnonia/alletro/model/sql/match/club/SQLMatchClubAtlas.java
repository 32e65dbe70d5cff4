/*
 * Extends SQLBean with one tag string; the three-argument constructor passes id and content up,
 * then stores tag.
 */
package com.alnonia.alletro.model.sql.match.club;

import com.alnonia.alletro.model.sql.SQLBean;

public class SQLMatchClubAtlas extends SQLBean {

    public String tag;

    public SQLMatchClubAtlas() {
    }

    public SQLMatchClubAtlas(String id, String content, String tag) {
        super(id, content);
        this.tag = tag;
    }
}
