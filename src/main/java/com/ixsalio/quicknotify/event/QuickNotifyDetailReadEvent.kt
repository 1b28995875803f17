package com.ixsalio.quicknotify.event

/**
 * Posted when the detail screen reports a received notification as read.
 */
class QuickNotifyDetailReadEvent(val notifyId: String)
