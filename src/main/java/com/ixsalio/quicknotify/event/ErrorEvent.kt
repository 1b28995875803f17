package com.ixsalio.quicknotify.event

/**
 * A notification list request failed; message is shown to the user.
 */
class ErrorEvent(val message: String?)
