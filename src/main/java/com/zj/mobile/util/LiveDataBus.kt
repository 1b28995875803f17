package com.zj.mobile.util

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zj.mobile.init.IMInitialize
import java.util.concurrent.ConcurrentHashMap

/**
 * Event bus over LiveData: one channel per key, created on first use. A post reaches the observers
 * present when it is made (while their owner is started); only the badge counts (MESSAGE_BADGE,
 * FRIEND_REQUEST_BADGE) are states that an observer coming later gets too. A channel's value type
 * is fixed by its users.
 */
object LiveDataBus {
    private val bus = ConcurrentHashMap<String, BusMutableLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String): BusMutableLiveData<T> {
        return bus.getOrPut(key) {
            BusMutableLiveData(key == IMInitialize.MESSAGE_BADGE || key == IMInitialize.FRIEND_REQUEST_BADGE)
        } as BusMutableLiveData<T>
    }

    class BusMutableLiveData<T>(private val sticky: Boolean = false) : MutableLiveData<T>() {
        private var posts = 0

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            val seen = posts
            super.observe(owner, if (sticky) observer else Observer { if (posts > seen) observer.onChanged(it) })
        }

        override fun setValue(value: T) {
            posts++
            super.setValue(value)
        }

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
