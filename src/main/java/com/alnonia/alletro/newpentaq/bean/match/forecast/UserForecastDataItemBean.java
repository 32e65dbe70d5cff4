/*
 * A ladder row extended with the dated forecast groups it covers.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import java.io.Serializable;
import java.util.List;

public class UserForecastDataItemBean extends ForecastLadderItemBean implements Serializable {
    public List<ForecastData> divine;
}
