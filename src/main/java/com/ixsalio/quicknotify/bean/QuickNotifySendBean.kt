package com.ixsalio.quicknotify.bean

import java.io.Serializable

/**
 * Serializable type that declares no fields of its own.
 */
class QuickNotifySendBean : Serializable
