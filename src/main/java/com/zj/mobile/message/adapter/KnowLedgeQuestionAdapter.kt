/*
 * Shows each suggested question string as a tappable line whose text size comes from the user's
 * message font preference, read once when the adapter is created, with 14 as the fallback.
 */
package com.zj.mobile.message.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.utils.MessageChartTypeface

class KnowLedgeQuestionAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.moa_afq_question_answering_rv) {

    private val answerTextSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 14)

    override fun convert(helper: BaseViewHolder, item: String?) {
        convertItem(helper, item)
    }

    private var questionClickListener: TextCallback? = null

    protected fun convertItem(helper: BaseViewHolder, item: String?) {
        val tv = helper.getView<TextView>(R.id.tv_answer)
        tv.text = item
        tv.textSize = answerTextSize.toFloat()
        // Taps within 1000 ms of the previous one are ignored; otherwise the question text goes to
        // questionClickListener if one is set.
        tv.setOnClickListener {
            if (!InjectionWrapper.getTempInjection().isFastClick(1000L)) {
                questionClickListener?.onText(item!!)
            }
        }
    }
}
