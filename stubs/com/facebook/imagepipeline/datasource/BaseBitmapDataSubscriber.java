// Stands in for Fresco's imagepipeline.datasource.BaseBitmapDataSubscriber (Fresco's native part cannot load on this JVM): hands on the decoded bitmap, or the failure.
package com.facebook.imagepipeline.datasource;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public abstract class BaseBitmapDataSubscriber implements DataSubscriber<CloseableReference<CloseableImage>> {

    @Override
    public void onNewResult(DataSource<CloseableReference<CloseableImage>> dataSource) {
        CloseableReference<CloseableImage> ref = dataSource.getResult();
        CloseableImage image = ref == null ? null : ref.get();
        // Without a bitmap this stub calls onFailureImpl, whereas Fresco passes null to
        // onNewResultImpl; the reference is also never closed afterwards, unlike Fresco.
        if (image != null && image.getUnderlyingBitmap() != null) {
            onNewResultImpl(image.getUnderlyingBitmap());
        } else {
            onFailureImpl(dataSource);
        }
    }

    @Override
    public void onFailure(DataSource<CloseableReference<CloseableImage>> dataSource) {
        onFailureImpl(dataSource);
    }

    protected abstract void onNewResultImpl(Bitmap bitmap);

    protected abstract void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource);
}
