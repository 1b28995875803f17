// Stands in for Fresco's imagepipeline.request.ImageRequestBuilder (Fresco's native part cannot load on this JVM).
package com.facebook.imagepipeline.request;

import android.net.Uri;

/**
 * Unlike Fresco's builder, this one keeps only the source and progressive rendering.
 */
public class ImageRequestBuilder {

    private final Uri source;
    private boolean progressive;

    private ImageRequestBuilder(Uri source) {
        this.source = source;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setProgressiveRenderingEnabled(boolean enabled) {
        progressive = enabled;
        return this;
    }

    public ImageRequest build() {
        return new ImageRequest(source, progressive);
    }
}
