/*
 * Groups the comments by red side and blue side, plus a flat comment list under the key zl.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import java.util.List;

public class ForecastCommentSet {
    public ForecastSideComments red;
    public ForecastSideComments blue;
    public List<ForecastComment> zl;
}
