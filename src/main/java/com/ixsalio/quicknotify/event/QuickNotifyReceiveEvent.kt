package com.ixsalio.quicknotify.event

/**
 * Posted when a new quick notification for this user arrives.
 */
class QuickNotifyReceiveEvent
