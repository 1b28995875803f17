package com.ixsalio.quicknotify.bean

import java.util.UUID

/**
 * Keeps the same identity fields as the request variant; each instance builds its own 32-character
 * nonce from a dashless random UUID.
 */
class SessionIdentityBean {
    private val appId: String = "YOUR_APP_ID"
    private val appSecret: String = "YOUR_APP_SECRET"
    private var nonce: String = UUID.randomUUID().toString().replace("-", "")
    private var token: String = ""
    private var ticket: String = ""
}
