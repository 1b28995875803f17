// Stands in for Fresco's imagepipeline.request.ImageRequest (Fresco's native part cannot load on this JVM): which image to fetch.
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class ImageRequest {

    private final Uri sourceUri;
    private final boolean progressiveRenderingEnabled;

    ImageRequest(Uri sourceUri, boolean progressiveRenderingEnabled) {
        this.sourceUri = sourceUri;
        this.progressiveRenderingEnabled = progressiveRenderingEnabled;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public boolean getProgressiveRenderingEnabled() {
        return progressiveRenderingEnabled;
    }
}
