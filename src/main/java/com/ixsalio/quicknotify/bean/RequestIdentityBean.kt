package com.ixsalio.quicknotify.bean

import java.util.UUID

/**
 * Keeps request identity fields. Each instance gets its own nonce: a random UUID with its dashes
 * stripped, which leaves 32 hex characters.
 */
class RequestIdentityBean {
    private val appId: String = "YOUR_APP_ID"
    private val appSecret: String = "YOUR_APP_SECRET"
    private var nonce: String = UUID.randomUUID().toString().replace("-", "")
    private var token: String = ""
    private var ticket: String = ""
}
