/*
 * Public fields hold a total count plus a hot-reply list and an ordinary reply list, read and
 * written directly.
 */
package com.alnonia.alletro.model.response.article;

import com.alnonia.alletro.model.response.reply.Reply;

import java.util.List;

public class PostReplyData {

    public int total;
    public List<Reply> hot_replies;
    public List<Reply> replies;

}
