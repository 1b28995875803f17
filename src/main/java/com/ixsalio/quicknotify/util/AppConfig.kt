package com.ixsalio.quicknotify.util

/**
 * 应用公共配置缓存
 */
class AppConfig {
    /**
     * Holds the service root that relative avatar paths and other requests are built on.
     */
    companion object {
        private var MOA_BASE_URL = "https://server.example"

        fun getBaseUrl(): String = MOA_BASE_URL
    }
}
