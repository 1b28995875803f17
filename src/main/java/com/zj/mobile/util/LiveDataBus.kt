package com.zj.mobile.util

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * Event bus over LiveData: one channel per key, created on first use. Observers get the latest
 * value while their owner is started; a channel's value type is fixed by its users.
 */
object LiveDataBus {
    private val bus = ConcurrentHashMap<String, BusMutableLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String): BusMutableLiveData<T> {
        return bus.getOrPut(key) { BusMutableLiveData() } as BusMutableLiveData<T>
    }

    class BusMutableLiveData<T> : MutableLiveData<T>() {

        /**
         * Sets the value at once on the main thread, and posts it from any other thread.
         */
        fun postData(value: T) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value)
            } else {
                postValue(value)
            }
        }
    }
}
