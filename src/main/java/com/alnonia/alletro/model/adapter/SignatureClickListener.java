/*
 * Opens ActivityCustomImageView for one Signature when its view is clicked, passing the image URL
 * and the pixel size as the extras ivUrl, width and height.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityCustomImageView;
import com.alnonia.alletro.model.Signature;

class SignatureClickListener implements View.OnClickListener {
    final Signature signature;
    final AdapterHolder holder;
    final AdapterSignatures adapterSignatures;

    SignatureClickListener(AdapterSignatures adapterSignatures, AdapterHolder holder, Signature signature) {
        this.adapterSignatures = adapterSignatures;
        this.holder = holder;
        this.signature = signature;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.getContext(), ActivityCustomImageView.class);
        intent.putExtra("ivUrl", signature.getImg_url());
        // Width and height arrive as strings and are parsed here; a value that is not a decimal
        // integer throws NumberFormatException, and then no activity starts.
        intent.putExtra("width", Integer.parseInt(signature.getPic_width()));
        intent.putExtra("height", Integer.parseInt(signature.getPic_height()));
        holder.getContext().startActivity(intent);
    }
}
