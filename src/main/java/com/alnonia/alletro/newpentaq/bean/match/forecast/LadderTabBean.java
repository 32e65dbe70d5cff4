/*
 * Response listing the ladder tabs, one LadderTabItem per tab.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

import java.util.List;

public class LadderTabBean extends BaseBean {
    public List<LadderTabItem> data;
}
