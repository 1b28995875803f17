/*
 * Runs activity-result and runtime-permission requests through a fragment, pairing each with its
 * callback under a random request code. The start and request methods store the callback before
 * launching. The matching override removes it by code when the result arrives, so each stored
 * callback is called at most once.
 */
package com.example.miaow.picture.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import java.util.HashMap
import java.util.Random

class ActivityResultFragment : Fragment() {
    private val activityCallbacks = HashMap<Int, ActivityCallback?>()
    private val permissionsCallbacks = HashMap<Int, PermissionsCallback?>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Removing drops the entry; unknown codes and stored null callbacks are ignored.
        val callback = activityCallbacks.remove(requestCode) ?: return
        callback.onActivityResult(resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callback = permissionsCallbacks.remove(requestCode) ?: return
        val size = grantResults.size
        // Any single denial reports deny and stops; otherwise allow is reported only for non-empty
        // results, so an empty array reports nothing.
        for (i in grantResults) {
            if (i == PackageManager.PERMISSION_DENIED) {
                callback.deny()
                return
            }
        }
        if (size > 0) {
            callback.allow()
        }
    }

    fun startForResult(intent: Intent, callback: ActivityCallback?) {
        val requestCode = Random().nextInt(0xFFFF)
        activityCallbacks[requestCode] = callback
        startActivityForResult(intent, requestCode)
    }

    fun requestForPermissions(permissions: Array<String>, callback: PermissionsCallback?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23, or when none are denied, allow is reported at once; the first denied
            // permission triggers a request for the whole array.
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        permission
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    val requestCode = Random().nextInt(0xFFFF)
                    permissionsCallbacks[requestCode] = callback
                    requestPermissions(permissions, requestCode)
                    return
                }
            }
        }
        callback?.allow()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ActivityResultFragment {
            return ActivityResultFragment()
        }
    }
}
