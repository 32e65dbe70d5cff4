/*
 * Click handler bound to one MatchInfoPhoto that opens ActivityMatchInfoPhotoDetail with the whole
 * photo object in the extras.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoPhotoDetail;
import com.alnonia.alletro.model.MatchInfoPhoto;

class AdapterRecyclerMatchInfoContent$4 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;
    /**
     * The photo captured when the listener was built.
     */
    final MatchInfoPhoto photo;

    AdapterRecyclerMatchInfoContent$4(AdapterRecyclerMatchInfoContent adapter, MatchInfoPhoto photo) {
        this.adapter = adapter;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoPhotoDetail.class);
        // The photo travels through a Bundle under "photo" by way of putSerializable, which only
        // compiles when MatchInfoPhoto is Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("photo", photo);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
