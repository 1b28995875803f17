/*
 * Offers two ways to import audio: opening the local file picker, or opening the guide for
 * importing from another app. During initPresenter it writes the size limit and the supported
 * formats into two labels, using the config returned by ScanConfig.ConfigLoader.ensureConfig().
 * Each option row starts its own activity and leaves this screen on the back stack. When an
 * EmptyHolder event is delivered on the main thread through EventBus, the screen finishes itself.
 */
package com.evledex.asrsdk.ui.audiopicker.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ixbevio.BaseActivity2
import ixbevio.EmptyHolder
import ixbevio.ScanConfig
import com.evledex.asrsdk.R
import com.evledex.asrsdk.ui.audiopicker.ui.picker.LocalAudioFilePickerActivity
import com.evledex.asrsdk.widget.WidthWrapTextView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LocalAudioFilePickerImportGuideActivity : BaseActivity2() {

    companion object {}

    override fun initData() {}

    override fun initPresenter() {
        super.initPresenter()

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackClicked(it) }

        findViewById<WidthWrapTextView>(R.id.tvTitle).text = "音频导入"

        ScanConfig.ConfigLoader.ensureConfig().let { config ->
            findViewById<TextView>(R.id.tvSupportSize)
                .text = "   导入音频大小不能超过" + config.supportFileSizeTip
            // If supportFileTypes is a list of mp3 and wav, toString() gives "[mp3, wav]", and
            // substring(1, 9) then leaves "mp3, wav".
            val supportTypes = config.supportFileTypes.toString()
            // strip the surrounding brackets of the list's string form
            findViewById<TextView>(R.id.tvSupportType)
                .text = "   支持" + supportTypes.substring(1, supportTypes.length - 1) + "格式的音频"
        }

        findViewById<LinearLayout>(R.id.llImportLocalAudio).setOnClickListener { openLocalPicker(it) }

        findViewById<LinearLayout>(R.id.llImportAudioFormOtherApp).setOnClickListener { openOtherAppGuide(it) }
    }

    override fun getLayoutId(): Int = R.layout.activity_local_audio_file_picker_import_guide

    private fun onBackClicked(button: View) {
        finish()
    }

    private fun openLocalPicker(v: View) {
        startActivity(Intent(this, LocalAudioFilePickerActivity::class.java))
    }

    private fun openOtherAppGuide(v: View) {
        startActivity(Intent(this, ImportAudioFormOtherAppGuideActivity::class.java))
    }

    /**
     * An EmptyHolder carries no data; it only signals that this screen should close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocalAudioImport(event: EmptyHolder) {
        finish()
    }
}
