/*
 * Inflates a layout once at construction and lets subclasses look up child views in it with a
 * typed cast.
 */
package com.alnonia.alletro.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ViewHolder {
    private LayoutInflater inflater;
    public View rootView;
    private Context context;
    
    public ViewHolder( Context context, int layoutResId ) {
        this.context = context;
        inflater = LayoutInflater.from( context );
        // With a null parent, the root element's layout_ attributes are not applied.
        rootView = inflater.inflate( layoutResId, null );
    }
    public< T extends View > T findView( int resId ) {
        return ( T ) rootView.findViewById( resId );
    }

}
