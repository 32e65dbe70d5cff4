// Stand-in for EfficientAdapter's EfficientRecyclerAdapter, named only as a field's type here.
package com.skocken.efficientadapter.lib.adapter;

public class EfficientRecyclerAdapter<T> {
}
