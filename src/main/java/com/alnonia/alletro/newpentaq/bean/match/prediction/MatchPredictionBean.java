/*
 * Response wrapper for match prediction: the shared BaseBean fields plus one PredictionData
 * payload held in data.
 */
package com.alnonia.alletro.newpentaq.bean.match.prediction;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

/**
 * 赛事预测请求数据的响应实体
 */

public class MatchPredictionBean extends BaseBean {
    private PredictionData data;

    public PredictionData getData() {
        return data;
    }

    public void setData(PredictionData data) {
        this.data = data;
    }
}
