/*
 * Wraps Reply in SectionEntity so that replies and header rows share one list type.
 */
package com.alnonia.alletro.newpentaq.bean.index;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.alnonia.alletro.model.response.reply.Reply;

public class SectionReply extends SectionEntity<Reply>{

    /**
     * Set only by the header constructor; rows built from a Reply leave it at 0.
     */
    public int totalCount;

    public SectionReply(boolean isHeader, String header, int totalCount) {
        super(isHeader,header);
        this.totalCount = totalCount;
    }

    public SectionReply(Reply reply) {
        super(reply);
    }
}
