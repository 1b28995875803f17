/*
 * Removes this context's StatusListener entry from RecordRequestSender when the observed lifecycle
 * reaches ON_DESTROY.
 */
package ixbevio

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class DestroyObserver(private val context: Context): LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        RecordRequestSender.onContextDestroyed(context)
    }

}
