// Stands in for Fresco's drawee.backends.pipeline.Fresco (Fresco's native part cannot load on this JVM): hands out the one image pipeline.
package com.facebook.drawee.backends.pipeline;

import com.facebook.imagepipeline.core.ImagePipeline;

public final class Fresco {

    private static volatile ImagePipeline pipeline;

    public static ImagePipeline getImagePipeline() {
        if (pipeline == null) {
            synchronized (Fresco.class) {
                if (pipeline == null) {
                    pipeline = new ImagePipeline();
                }
            }
        }
        return pipeline;
    }
}
