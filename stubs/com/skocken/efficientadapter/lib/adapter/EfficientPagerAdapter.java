// Stand-in for EfficientAdapter's EfficientPagerAdapter: the pager adapter type (no caller builds one).
package com.skocken.efficientadapter.lib.adapter;

import android.support.v4.view.PagerAdapter;

public abstract class EfficientPagerAdapter<T> extends PagerAdapter implements EfficientAdapter<T> {
}
