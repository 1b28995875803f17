/*
 * Keeps a process-wide stack of Activity objects in companion-object state, reached through the
 * lazily created singleton named this. addActivity pushes an activity, removeActivity takes it
 * out, and currentActivity reads the most recently added one still present. The finish methods end
 * an activity plus every stacked activity with the same component class name. They do not remove
 * entries from the stack, so removeActivity still has to be called for each one.
 */
package cn.valvalio.xtsdk.core.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import java.util.Stack

class ActivityStack private constructor() {
    fun addActivity(activity: Activity) {
        // The companion already creates the stack, so this only runs if the stack was set to null.
        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = Stack<Activity>()
        }
        ActivityStack.activityStack!!.add(activity)
    }

    fun removeActivity(activity: Activity) {
        // The !! throws if the stack is null. Removing an activity that was never added returns
        // false and changes nothing.
        ActivityStack.activityStack!!.remove(activity)
    }

    fun currentActivity(): Activity? {
        if (ActivityStack.activityStack.isNullOrEmpty()) {
            return null
        }
        // lastElement is the top of the stack. A null or empty stack returns null above instead of
        // throwing.
        return ActivityStack.activityStack!!.lastElement()
    }

    fun finishActivity(activity: Activity) {
        if (!activity.isFinishing()) {
            activity.finish()
        }

        // 结束栈中与其同类名且尚未结束的 Activity
        for (item in ActivityStack.activityStack!!) {
            // Matches on component class name, so every instance of one Activity class is
            // finished. The loop only calls finish and never removes entries while iterating.
            if (item.getComponentName().getClassName()
                    .equals(activity.getComponentName().getClassName()) && !item.isFinishing()
            ) {
                item.finish()
            }
        }
    }

    fun finishActivityOfClass(cls: Class<*>) {
        var activity: Activity? = null
        for (item in ActivityStack.activityStack!!) {
            // An exact class comparison, so a subclass of cls does not match. Only the first match
            // is kept, but finishActivity then finishes every entry with the same class name.
            if (item.javaClass == cls) {
                activity = item
                break
            }
        }
        if (activity == null) {
            return
        }
        finishActivity(activity)
    }

    companion object {
        private var instance: ActivityStack? = null
        private var activityStack: Stack<Activity>? = Stack<Activity>()

        /*
       fragment 的栈对象
     */
        private var fragmentStack: Stack<Fragment>? = Stack<Fragment>()


        /**
         * Creates the singleton on first read and returns that same instance afterwards.
         */
        val `this`: ActivityStack
            get() {
                if (instance == null) {
                    instance = ActivityStack()
                }
                return instance as ActivityStack
            }
    }
}
