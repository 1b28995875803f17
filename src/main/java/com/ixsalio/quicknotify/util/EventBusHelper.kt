/*
 * Wraps the default EventBus so that registering and unregistering can be called repeatedly
 * without errors.
 */
package com.ixsalio.quicknotify.util

import org.greenrobot.eventbus.EventBus

/**
 * 注册/注销EventBus 用于减少重复调用
 */
class EventBusHelper {
    companion object {
        /**
         * Captured once when the companion object is initialized, so every method uses the same
         * default bus.
         */
        private var eventBus = EventBus.getDefault()

        fun getEventBus(): EventBus = eventBus

        /**
         * 注册scriber
         * @param target
         */
        fun register(target: Any) {
            // Registering a subscriber that is already registered makes EventBus throw, so the
            // check turns repeat calls into no-ops.
            if (!getEventBus().isRegistered(target)) {
                getEventBus().register(target)
            }
        }

        /**
         * 取消反注册
         * @param target
         */
        fun unregister(target: Any) {
            // Unregistering only when registered avoids the bus logging a warning for an unknown
            // subscriber.
            if (getEventBus().isRegistered(target)) {
                getEventBus().unregister(target)
            }
        }

        fun post(event: Any) {
            getEventBus().post(event)
        }
    }

}
