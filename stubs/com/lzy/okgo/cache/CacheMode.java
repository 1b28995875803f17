// Stands in for OkGo 3's cache.CacheMode (not served): the one mode the app sets.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
