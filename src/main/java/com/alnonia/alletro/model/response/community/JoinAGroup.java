/*
 * Response to opening or joining a group, carrying an id string and an integer join type on top of
 * the common response fields.
 */
package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 逍遥组开团
 */
public class JoinAGroup extends BaseResponse {

    /**
     * join_type : 1    开团 2参团
     */

    private String id;
    /**
     * Per the note above, 1 means opening a group and 2 means joining one.
     */
    private int join_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getJoin_type() {
        return join_type;
    }

    public void setJoin_type(int join_type) {
        this.join_type = join_type;
    }

}
