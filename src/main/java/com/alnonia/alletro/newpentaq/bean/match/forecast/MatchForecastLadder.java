/*
 * Response wrapper that carries the forecast ladder payload in data.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import com.alnonia.alletro.model.response.BaseResponse;

/*
 * 预测天梯数据
 */
public class MatchForecastLadder extends BaseResponse{
    public MatchForecastLadderData data;
}
