package com.ixsalio.quicknotify.event

/**
 * Like list of a notification as returned by the server (json), posted after a like is changed or
 * the like info is fetched.
 */
class QuickNotifyLikeEvent(val notificationId: String?, val json: String?)
