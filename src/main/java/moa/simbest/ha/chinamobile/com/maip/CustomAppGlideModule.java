/*
 * Glide configuration that caps the in-memory cache at 1024 * 1024 * 10 = 10,485,760 bytes with an
 * LRU policy and turns off Glide's scan of the manifest for declared GlideModules.
 */
package moa.simbest.ha.chinamobile.com.maip;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

public class CustomAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置内存缓存大小为10M
        int memoryCacheSizeBytes = 1024 * 1024 * 10;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));
    }

    /**
     * 不解析 AndroidManifest 中配置的 GlideModule
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
