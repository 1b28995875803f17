package com.ixsalio.quicknotify.event

/**
 * Posted after a quick notification was created, so open lists can reload.
 */
class CreateSuccessEvent
