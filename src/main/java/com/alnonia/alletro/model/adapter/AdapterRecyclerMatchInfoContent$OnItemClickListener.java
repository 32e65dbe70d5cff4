/*
 * Callback interface for item clicks that pass the clicked view and its position.
 */
package com.alnonia.alletro.model.adapter;

import android.view.View;

public interface AdapterRecyclerMatchInfoContent$OnItemClickListener {
    void onItemClickListener(View v, int position);
}
