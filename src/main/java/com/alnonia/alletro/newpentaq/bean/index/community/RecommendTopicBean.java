package com.alnonia.alletro.newpentaq.bean.index.community;

import com.alnonia.alletro.model.response.community.Topic;

/**
 * Adds no members, so it carries exactly the fields of Topic.
 */
public class RecommendTopicBean extends Topic {
}
