// Stands in for Fresco's imagepipeline.core.ImagePipeline (Fresco's native part cannot load on this JVM): fetches an image (http(s) through OkHttp, files, content URIs) and decodes it with BitmapFactory, off the calling thread.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImagePipeline {

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService workers = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "ImagePipeline");
        t.setDaemon(true);
        return t;
    });

    /** callerContext: a Context is needed to open content and resource URIs. */
    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(ImageRequest request, Object callerContext) {
        DataSource<CloseableReference<CloseableImage>> source = new DataSource<>();
        // Each call fetches and decodes the image anew, with none of Fresco's memory or disk
        // caching, and the request's progressive flag is ignored, so a subscriber only ever gets
        // the final image.
        workers.execute(() -> {
            try {
                Bitmap bitmap = decode(request.getSourceUri(), callerContext);
                source.finish(new CloseableReference<>(new CloseableImage(bitmap)), null);
            } catch (Throwable e) {
                source.finish(null, e);
            }
        });
        return source;
    }

    private Bitmap decode(Uri uri, Object callerContext) throws IOException {
        String scheme = uri == null ? null : uri.getScheme();
        Bitmap bitmap;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            try (Response response = client.newCall(new Request.Builder().url(uri.toString()).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + uri);
                }
                byte[] bytes = response.body().bytes();
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } else if (scheme == null || "file".equals(scheme)) {
            bitmap = BitmapFactory.decodeFile(uri == null ? null : uri.getPath());
        } else if (callerContext instanceof Context) {
            try (InputStream in = ((Context) callerContext).getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } else {
            throw new IOException("cannot open " + uri + " without a Context");
        }
        if (bitmap == null) {
            throw new IOException("not a decodable image: " + uri);
        }
        return bitmap;
    }
}
