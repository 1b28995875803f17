package com.ixsalio.quicknotify.util

/**
 * 应用公共配置缓存
 */
class AppConfig {
    /**
     * Holds the service root that relative avatar paths and other requests are built on. The host
     * app may set MOA_BASE_URL before the first quick notify screen opens; request paths are built
     * from it when those screens are created.
     */
    companion object {
        @JvmField
        var MOA_BASE_URL = "https://server.example"

        fun getBaseUrl(): String = MOA_BASE_URL
    }
}
