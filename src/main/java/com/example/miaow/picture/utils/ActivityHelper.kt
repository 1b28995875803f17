package com.example.miaow.picture.utils

import android.Manifest
import androidx.fragment.app.FragmentActivity

/**
 * Runs permission requests and activity results through a headless ActivityResultFragment added
 * to the activity, so callers get a callback instead of overriding the activity's result methods.
 */
object ActivityHelper {
    private const val TAG = "ActivityResultFragment"

    private fun resultFragment(activity: FragmentActivity): ActivityResultFragment {
        val manager = activity.supportFragmentManager
        (manager.findFragmentByTag(TAG) as? ActivityResultFragment)?.let { return it }
        val fragment = ActivityResultFragment.newInstance()
        // Added at once, so the fragment is attached before it makes the request.
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    /**
     * Asks for fine and coarse location; allow is called when both are granted.
     */
    @JvmStatic
    fun requestLocationPermissions(activity: FragmentActivity, callback: PermissionsCallback?) {
        resultFragment(activity).requestForPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            callback
        )
    }
}
