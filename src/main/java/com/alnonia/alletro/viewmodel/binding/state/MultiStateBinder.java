/*
 * Static binding helper that applies a state to a MultiStateView, skipping a null view or the
 * state -1.
 */
package com.alnonia.alletro.viewmodel.binding.state;

import com.kennyc.view.MultiStateView;

public class MultiStateBinder {

    public static void setViewState(MultiStateView view, int state) {
        if(view!=null && state != -1) {
            view.setViewState(state);
        }
    }
}
