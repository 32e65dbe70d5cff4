package com.alnonia.alletro.newpentaq.bean.match;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Extends MatchNode with a list read from the JSON key "children" into item.
 */
public class MatchItem extends MatchNode {
    @JSONField(name = "children")
    private List<MatchNode> item;

    public List<MatchNode> getItem() {
        return item;
    }

    public void setItem(List<MatchNode> item) {
        this.item = item;
    }

    /**
     * MatchNode's own "children" setter takes the key when fastjson meets both, so the list is
     * kept in item here too.
     */
    @Override
    public void setChildren(List<MatchNode> children) {
        super.setChildren(children);
        this.item = children;
    }
}
