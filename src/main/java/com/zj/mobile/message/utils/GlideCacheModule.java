/*
 * Configures Glide's disk cache so that images are stored under the app's internal files directory
 * in CACHE_DIR, with a 250 MB limit. GlideModule entries in the manifest are not read. The
 * directory path is built through InjectionWrapper only when Glide asks for it.
 */
package com.zj.mobile.message.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.zj.mobile.init.InjectionWrapper;

import java.io.File;

/***
 * glide自定义缓存大小以及缓存路径
 */
public class GlideCacheModule extends AppGlideModule {

    //设置缓存路径
    public static String CACHE_DIR = "moa/image";

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        //250M
        int cacheSize = 50 * 5;
        // 50 * 5 = 250, so the limit is 1024 * 1024 * 250 = 262,144,000 bytes, which still fits in
        // an int.
        int bytesCacheSize = 1024 * 1024 * cacheSize;

        builder.setDiskCache(new DiskLruCacheFactory(new DiskLruCacheFactory.CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                // CACHE_DIR is public and not final, and it is read each time this getter runs, so
                // changing it before Glide creates the cache moves the directory.
                String downloadDirectoryPath = InjectionWrapper.getTempInjection().getApplication().getFilesDir().getPath()
                        + "/" + CACHE_DIR;   //设置缓存的位置，在应用内部文件目录下
                return new File(downloadDirectoryPath);
            }
        }, bytesCacheSize));//缓存路径的位置和缓存的大小

    }

    /**
     * 不解析清单中的GlideModule
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
