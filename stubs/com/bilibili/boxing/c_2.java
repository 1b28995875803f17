// Stands in for Boxing (com.bilibili.boxing.BoxingMediaLoader, shrunk spelling c_2): holds the image
// loader the app registers. a() = getInstance, a(loader) = init. (The picker here is the system one,
// which draws its own thumbnails.)
package com.bilibili.boxing;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private com.bilibili.boxing.a.c_2 loader;

    public static c_2 a() {
        return INSTANCE;
    }

    public void a(com.bilibili.boxing.a.c_2 loader) {
        this.loader = loader;
    }
}
