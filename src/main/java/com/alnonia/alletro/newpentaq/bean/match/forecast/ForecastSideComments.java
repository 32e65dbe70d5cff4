/*
 * Two comment lists for one side, held under the keys bl and yl.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import java.util.List;

public class ForecastSideComments {
    public List<ForecastComment> bl;
    public List<ForecastComment> yl;
}
