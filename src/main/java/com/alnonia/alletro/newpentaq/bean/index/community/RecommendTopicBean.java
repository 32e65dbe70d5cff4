package com.alnonia.alletro.newpentaq.bean.index.community;

import com.alnonia.alletro.model.response.community.Topic;

/**
 * A recommended topic: a Topic plus its group's tags and the image shown when it is shared.
 */
public class RecommendTopicBean extends Topic {

    private String group_tags;
    private String share_logo;

    public String getGroup_tags() {
        return group_tags;
    }

    public void setGroup_tags(String group_tags) {
        this.group_tags = group_tags;
    }

    public String getShare_logo() {
        return share_logo;
    }

    public void setShare_logo(String share_logo) {
        this.share_logo = share_logo;
    }
}
