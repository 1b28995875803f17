/*
 * Inflates the audio/video layout into the parent and gives its seven labels one text size, read
 * once at construction with 14 as the fallback. bindItem leaves the views untouched, so this class
 * shows no message data.
 */
package com.zj.mobile.message.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.utils.MessageChartTypeface

/**
 * 视频
 */
@SuppressLint("NotifyDataSetChanged")
class SubContentMeeting: ViewHolderCallback<MessageDetail> {
    private var rootView: View? = null

    private val textSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16,14)

    @SuppressLint("UseKtx")
    override fun bindView(parent: ViewGroup?, horizontalTag: Boolean) {
        rootView =
            LayoutInflater.from(parent!!.context).inflate(R.layout.moa_audio_video_layout, parent, true)
        // Runs after rootView is set; before that, every lookup below would be skipped by the
        // null-safe chain.
        updateTextSizes()

    }

    override fun bindItem(detail: MessageDetail?) {

    }

    /**
     * Missing view ids are skipped; calling again reapplies the same size, since textSize never
     * changes.
     */
    fun updateTextSizes() {

        rootView?.findViewById<TextView>(R.id.tv_title)?.setTextSize(textSize.toFloat())
        rootView?.findViewById<TextView>(R.id.tv_video)?.setTextSize(textSize.toFloat())
        rootView?.findViewById<TextView>(R.id.tv_av_id)?.setTextSize(textSize.toFloat())
        rootView?.findViewById<TextView>(R.id.tv_status)?.setTextSize(textSize.toFloat())
        rootView?.findViewById<TextView>(R.id.tv_num)?.setTextSize(textSize.toFloat())
        rootView?.findViewById<TextView>(R.id.tv_time)?.setTextSize(textSize.toFloat())
        rootView?.findViewById<TextView>(R.id.tv_bottom_status)?.setTextSize(textSize.toFloat())

    }

}
