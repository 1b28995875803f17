/*
 * Sets up the face-to-face group screen: a white status bar, a title, a focused code input with
 * the keyboard shown, and a back button that ignores fast double taps. On entry it requests
 * location permission. Once permission is granted, it reads the most accurate last known location
 * the device already holds and logs its coordinates. If permission is refused, it shows a toast
 * and requests again. Views are looked up through a per-activity cache.
 */
package com.zj.mobile.message.activity.buildgroup

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.example.miaow.picture.utils.ActivityHelper
import com.example.miaow.picture.utils.PermissionsCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.UltimateBar
import com.zj.mobile.bingo.view.VerifyCodeViewPlus
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R

/**
 * 面对面建群主界面
 */
class VisavisCreatGroupActivity : BaseActivity() {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    override fun initViews() {
        UltimateBar(this).setColorBar(resources.getColor(R.color.new_white))
        // The comparison is strictly greater than M, so dark status-bar icons apply only above
        // that version.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            this.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.activity_vis_creat_group)
        (findView(R.id.new_head_title) as TextView?)?.text = "面对面建群"
        (findView(R.id.new_head_left_tv) as TextView?)?.visibility = View.GONE
        val codeViewPlus = (findView(R.id.v_group_code) as VerifyCodeViewPlus?)
        codeViewPlus?.requestFocus()
        // The keyboard is shown on start so the code input focused above can take typing at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        requestLocationPermission()
        setupBackButton()
    }

    private fun setupBackButton() {
        val backButton = findView(R.id.new_head_back_ll) as LinearLayout? ?: return
            backButton.setOnClickListener {
                // A fast second tap is ignored, so the screen is not finished twice.
                if (!InjectionWrapper.getTempInjection().isFastDoubleClick) {
                    this@VisavisCreatGroupActivity.finish()
                }
            }
    }

    private fun requestLocationPermission() {
            ActivityHelper.requestLocationPermissions(this, object : PermissionsCallback {
                override fun allow() {
                    val bestLocation = findLastKnownLocation()
                    LogUtils.a("面对面建群",
                        "有位置权限-纬度:" + bestLocation?.latitude + " 经度:" + bestLocation?.longitude)
                }

                override fun deny() {
                    ToastUtils.showLong("未获取到权限，无法完成操作，请获取到权限后重试")
                    // Each refusal triggers a new request, so the prompt returns after every
                    // denial.
                    requestLocationPermission()
                }
            })
         }

    private fun findLastKnownLocation(): Location? {
        val locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either fine or coarse permission is enough; with neither, no location is read.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        val providers = locationManager.getProviders(true)
        var bestLocation: Location? = null
        // Keeps the fix with the smallest accuracy radius across enabled providers; for example,
        // gps at 20 m beats network at 50 m. Providers with no cached fix are skipped.
        for (provider in providers) {
            @SuppressLint("MissingPermission") val l =
                locationManager.getLastKnownLocation(provider)
                    ?: continue
            if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                bestLocation = l
            }
        }
        // Fallback when no enabled provider has a cached fix: ask for the best enabled provider
        // under coarse, low-power criteria and use its last fix, which may also be null.
        if (bestLocation == null) {
            val criteria = Criteria()
            criteria.accuracy = Criteria.ACCURACY_COARSE
            criteria.isAltitudeRequired = false
            criteria.isBearingRequired = false
            criteria.isCostAllowed = true
            criteria.powerRequirement = Criteria.POWER_LOW
            val bestProvider = locationManager.getBestProvider(criteria, true)
            if (bestProvider != null) {
                @SuppressLint("MissingPermission") val location =
                    locationManager.getLastKnownLocation(bestProvider)
                bestLocation = location
            }
        }
        return bestLocation
    }

    fun findView(id: Int): View? {
        // A missing view returns null from findView without being cached, so later calls retry the
        // lookup.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }

    override fun processResult(msg: Message?) {
    }

    override fun reloadActivity() {
    }

    override fun initLogic() {
    }

}
