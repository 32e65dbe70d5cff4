/*
 * Adds no fields; both constructors only defer to SQLBean, whose id and content it inherits.
 */
package com.alnonia.alletro.model.sql.match.club;

import com.alnonia.alletro.model.sql.SQLBean;

public class SQLMatchClub extends SQLBean {
    public SQLMatchClub() {
    }

    public SQLMatchClub(String id, String content) {
        super(id, content);
    }
}
