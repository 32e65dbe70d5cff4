/*
 * An empty marker type that load-more listeners and callbacks pass around.
 */
package com.alnonia.alletro.loadmore;

public interface LoadMoreItem {
}
