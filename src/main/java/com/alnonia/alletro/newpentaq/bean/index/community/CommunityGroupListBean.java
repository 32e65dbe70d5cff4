package com.alnonia.alletro.newpentaq.bean.index.community;

import com.alnonia.alletro.newpentaq.bean.BaseBean;
import java.util.List;

/**
 * A list of groups (my groups, recommended groups).
 */
public class CommunityGroupListBean extends BaseBean {
    private List<CommunityInfo> groups;

    public List<CommunityInfo> getGroups() {
        return groups;
    }

    public void setGroups(List<CommunityInfo> groups) {
        this.groups = groups;
    }
}
