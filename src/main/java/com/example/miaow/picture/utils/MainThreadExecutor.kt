/*
 * Posts each task to the main looper's queue, so it runs later on the main thread even when
 * submitted there; get returns one shared instance.
 */
package com.example.miaow.picture.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor private constructor() : Executor {
    private val handler = Handler(Looper.getMainLooper())
    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }

    companion object {
        private val instance = MainThreadExecutor()
        fun get():MainThreadExecutor{
            return instance
        }
    }
}
