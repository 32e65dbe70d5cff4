/*
 * Two public String fields; fastjson binds maxCount from the key maxcount.
 */
package com.alnonia.alletro.newpentaq.bean.group;

import com.alibaba.fastjson.annotation.JSONField;

public class GroupCountData {
    public String count;
    @JSONField(name = "maxcount")
    public String maxCount;
}
