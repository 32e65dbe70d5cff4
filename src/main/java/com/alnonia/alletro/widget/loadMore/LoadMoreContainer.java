/*
 * Empty type that callbacks receive to identify the firing container.
 */
package com.alnonia.alletro.widget.loadMore;

public interface LoadMoreContainer{
}
