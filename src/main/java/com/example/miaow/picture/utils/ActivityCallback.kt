/*
 * Callback contract receiving an activity result's code and optional intent data.
 */
package com.example.miaow.picture.utils

import android.content.Intent

interface ActivityCallback {
    fun onActivityResult(resultCode: Int, data: Intent?)
}
