// Stands in for Boxing (com.bilibili.boxing.loader.IBoxingMediaLoader): loads picked images into
// views, as a thumbnail or full size with a callback.
package com.bilibili.boxing.loader;

import android.widget.ImageView;

public interface IBoxingMediaLoader {
    void displayThumbnail(ImageView imageView, String absolutePath, int width, int height);

    void displayRaw(ImageView imageView, String absolutePath, int width, int height, IBoxingCallback callback);
}
