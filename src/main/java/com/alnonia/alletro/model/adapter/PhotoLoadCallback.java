/*
 * A Picasso callback for one image load into an ImageView that belongs to a match-info photo
 * entry. On success it passes 0.5F to ViewCleaner.setAlpha for the view, prints the view's layout
 * width and height, and sets the entry's load flag to true. On error it only prints a message.
 */
package com.alnonia.alletro.model.adapter;

import android.widget.ImageView;

import com.alnonia.alletro.model.MatchInfoPhoto.DataEntity;
import com.alnonia.alletro.util.ViewCleaner;
import com.squareup.picasso.Callback;

class PhotoLoadCallback implements Callback {
    final AdapterRecyclerMatchInfoPhoto adapter;
    final ImageView ivContent;
    final DataEntity matchInfoPhoto;

    PhotoLoadCallback(AdapterRecyclerMatchInfoPhoto adapter, ImageView imageview, DataEntity matchinfophoto) {
        this.adapter = adapter;
        ivContent = imageview;
        matchInfoPhoto = matchinfophoto;
    }

    @Override
    public void onError() {
        // The entry's load flag is left untouched here, so it stays at whatever value it had
        // before.
        System.out.println("Load Error ");
    }

    @Override
    public void onSuccess() {
        ViewCleaner.setAlpha(ivContent, 0.5F);
        // Layout params hold the declared size, so MATCH_PARENT prints -1 and WRAP_CONTENT prints
        // -2 rather than pixel counts.
        System.out.println((new StringBuilder()).append("width ").append(ivContent.getLayoutParams().width).append("\theight ").append(ivContent.getLayoutParams().height).toString());
        // Set only on success, after the alpha change, so the entry reports its image as loaded
        // only once Picasso has delivered it.
        matchInfoPhoto.setLoadImageOK(true);
    }
}
