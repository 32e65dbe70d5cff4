/*
 * Lets an implementing view configure itself from a TypedArray of styled attributes.
 */
package com.alnonia.alletro.widget.pullToZoomView;

import android.content.res.TypedArray;
import android.view.View;

public interface ViewConfigurer<T extends View> {
    
    void configure(TypedArray attrs);
}
