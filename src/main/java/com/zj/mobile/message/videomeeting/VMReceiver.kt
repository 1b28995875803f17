/*
 * Receives broadcasts and only logs each action under the VMeeting tag, logging null when the
 * intent is missing.
 */
package com.zj.mobile.message.videomeeting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zj.mobile.message.utils.LogUtil

class VMReceiver : BroadcastReceiver(){

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtil.logDebug("VMeeting","Receive BroadCast : action =${intent?.action}")
    }
}
