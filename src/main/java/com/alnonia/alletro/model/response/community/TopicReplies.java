package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.reply.Reply;
import java.util.List;

/**
 * 话题回复列表
 */
public class TopicReplies extends BaseResponse {

    private int total;
    private List<Reply> replies;

    public int getTotal() {
        return total;
    }

    public List<Reply> getReplies() {
        return replies;
    }

}
