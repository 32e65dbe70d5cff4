package com.alnonia.alletro.utils;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;

public class FrescoUtils {

    /**
     * The file of Fresco's disk cache that holds the picture at url, or null while it isn't cached.
     */
    public static File getPathByImageRequest(String url) {
        return getPathByImageRequest(ImageRequest.fromUri(url));
    }

    /**
     * The file of Fresco's disk cache that holds the picture of request, or null while it isn't cached.
     */
    public static File getPathByImageRequest(ImageRequest request) {
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache()
                .getResource(DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null));
        return resource instanceof FileBinaryResource ? ((FileBinaryResource) resource).getFile() : null;
    }
}
