// Stands in for Boxing (com.bilibili.boxing.loader.IBoxingMediaLoader, shrunk spelling a.c_2): loads
// picked images into views, as a thumbnail (a with 4 arguments) or full size with a callback.
package com.bilibili.boxing.a;

import android.widget.ImageView;

public interface c_2 {
    void a(ImageView imageView, String absolutePath, int width, int height);

    void a(ImageView imageView, String absolutePath, int width, int height, a_2 callback);
}
