/*
 * Response wrapper that adds the forecast detail payload to BaseResponse.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import com.alnonia.alletro.model.response.BaseResponse;

public class ForecastInfoBean extends BaseResponse {
    public ForecastDetailData data;

}
