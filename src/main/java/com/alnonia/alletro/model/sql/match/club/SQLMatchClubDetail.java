/*
 * Adds no fields; both constructors only defer to SQLBean, which holds id and content.
 */
package com.alnonia.alletro.model.sql.match.club;

import com.alnonia.alletro.model.sql.SQLBean;

public class SQLMatchClubDetail extends SQLBean {
    public SQLMatchClubDetail() {
    }

    public SQLMatchClubDetail(String id, String content) {
        super(id, content);
    }
}
