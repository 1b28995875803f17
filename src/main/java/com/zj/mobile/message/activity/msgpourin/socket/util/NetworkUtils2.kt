/*
 * Holds device helpers: a ping-based reachability test, a charging test read from the sticky
 * battery broadcast, and a TextWatcher base whose callbacks all do nothing.
 */
package com.zj.mobile.message.activity.msgpourin.socket.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.text.Editable
import android.text.TextWatcher

import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader

object NetworkUtils2 {

    /**
     * Runs ping with one packet and a one-second deadline, collects all output lines into one
     * string, then scans the space-separated tokens for a ttl marker.
     */
    fun isHostReachable(ipAddress: String): Boolean {
        try {
            val process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "1", "-w", "1", ipAddress))

            // Lines are appended with no separator between them.
            val output = LineNumberReader(InputStreamReader(process.inputStream)).use { reader ->
                buildString {
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        append(line)
                    }
                }
            }
            // Splits on single spaces and drops trailing empty tokens.
            val split = output.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            for (item in split) {
                // Reachable means some token holds "ttl" together with 32, 64, 128 or 255 as a
                // substring, so values such as 132 also match, or carries any numeric ttl= value.
                if (item.contains("ttl")) {
                    if (item.contains("32")) {
                        return true
                    } else if (item.contains("64")) {
                        return true
                    } else if (item.contains("128")) {
                        return true
                    } else if (item.contains("255")) {
                        return true
                    } else if (item.substringAfter("ttl=", "").toIntOrNull() != null) {
                        return true
                    }
                }
            }

        } catch (e: IOException) {
            // If the process cannot be started or read, the exception is printed and the method
            // falls through to false.
            e.printStackTrace()
        }
        return false
    }

    fun isCharging(context: Context): Boolean {
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Registering a null receiver for ACTION_BATTERY_CHANGED only returns the current sticky
        // intent and registers nothing that must be unregistered.
        val intent = context.registerReceiver(null, intentFilter)
        val pluggedState = intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)

        // EXTRA_PLUGGED is 0 when running on battery, so any other value counts as charging.
        return pluggedState != 0
    }
    /**
     * Subclasses override only the callbacks they need, because all three are implemented as
     * no-ops here.
     */
    abstract class SimpleTextWatcher : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable) {

        }
    }

}
