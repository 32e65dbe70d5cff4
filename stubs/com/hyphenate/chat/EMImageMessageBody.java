// Stand-in for the Easemob chat SDK: image content of a message; nothing is uploaded, so the
// thumbnail URL is the local file path.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {

    private final String localUrl;
    private final int width;
    private final int height;

    public EMImageMessageBody(File imageFile) {
        localUrl = imageFile.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localUrl, options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    public String getThumbnailUrl() {
        return localUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
