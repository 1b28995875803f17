/*
 * Shows a guide screen with a fixed title, a back arrow that closes it, and a WebView that
 * displays an HTML page bundled with the app.
 */
package com.evledex.asrsdk.ui.audiopicker.ui

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import ixbevio.BaseActivity2
import com.evledex.asrsdk.R
import com.evledex.asrsdk.widget.WidthWrapTextView

class ImportAudioFormOtherAppGuideActivity : BaseActivity2() {
    override fun initData() {}

    override fun initPresenter() {
        super.initPresenter()
        findViewById<WidthWrapTextView>(R.id.tvTitle).text = "导入说明"

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackClicked(it) }

        findViewById<WebView>(R.id.wvContent)
            .loadUrl("file:///android_asset/guide/audio_import/import_audio_form_other_app_guide.html")
    }

    override fun getLayoutId(): Int = R.layout.activity_import_audio_form_other_app_guide

    private fun onBackClicked(button: View) {
        finish()
    }
}
