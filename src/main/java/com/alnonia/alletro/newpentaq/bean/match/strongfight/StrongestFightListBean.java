/*
 * Top-level strongest-fight list response: BaseBean fields plus a list of StrongFightDuty groups,
 * each holding player rows for one duty_id.
 */
package com.alnonia.alletro.newpentaq.bean.match.strongfight;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

import java.util.List;

/**
 * 最强对决相关实体类，用来处理最强对决列表信息的数据
 */
/**
 * “最强对决” 首页 请求响应json实体
 *
 */
public class StrongestFightListBean extends BaseBean {

    private List<StrongFightDuty> data;

    public List<StrongFightDuty> getData() {
        return data;
    }

    public void setData(List<StrongFightDuty> data) {
        this.data = data;
    }
}
