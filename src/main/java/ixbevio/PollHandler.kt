package ixbevio

import android.os.Handler
import android.os.Looper

/**
 * Runs the status polls of RecordRequestSender on the main thread, where its listeners are called.
 */
internal class PollHandler : Handler(Looper.getMainLooper())
