/*
 * Binds each transcription record to one row of a list, mapping its recordType, voiceStatus,
 * fileType and proofreader/edit flags to an info line, a content preview, a title with an optional
 * badge, a type label, an owner/status line and the action buttons. convert runs in a fixed order,
 * and later steps can overwrite what earlier steps set on the same view: the content text is reset
 * for recordType 2, and tv_dispatch is hidden before its final state is chosen. Upload progress
 * for imported audio comes from a WaveGenerator task lookup. Taps on the four action views are
 * registered here and reported through the adapter's child-click listener.
 */
package com.evledex.asrsdk.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ixbevio.AsrUtils
import ixbevio.AudioUploadTask
import android.text.style.ImageSpan
import ixbevio.WaveGenerator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity

/**
 * 任务列表适配器
 * 负责渲染转写任务条目，包括状态显示和操作区绑定
 */
class TaskAdapter(private val mode: Int) :
    BaseQuickAdapter<ConvertRecordEntity, BaseViewHolder>(R.layout.item_ast_record) {
    /**
     * Loaded once, on first access. Yields null when getDrawable returns null. Otherwise its
     * bounds are set to the drawable's intrinsic size so it draws at natural size.
     */
    private val newDrawableLazy: Lazy<Drawable?> = lazy {
        val d = mContext.getDrawable(R.drawable.ast_record_list_new)
        if (d == null) return@lazy null
        d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
        d
    }
    /**
     * Created on the first bind of a new record, and that same span instance is then attached to
     * every badged title.
     */
    private val newBadgeLazy: Lazy<ImageSpan> = lazy {
        ImageSpan(mContext, R.drawable.ast_record_list_new)
    }

    /**
     * Builds the adapter with mode 0.
     */
    private constructor() : this(0)

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set to
     * the intrinsic size first. Only the left slot is filled, and the other three slots are
     * cleared.
     */
    private fun setLeftDrawable(tvContent: TextView, drawableId: Int) {
        val drawable = mContext.resources.getDrawable(drawableId)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        tvContent.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * 绑定单条转写记录：信息行、内容、标题角标、操作按钮及分派状态
     */
    public override fun convert(helper: BaseViewHolder, item: ConvertRecordEntity?) {
        // A null item throws here, because the cast is to a non-null type.
        val record = item as ConvertRecordEntity
        // Quick-note records (type 3) show a word count, e.g. "<relative time> | 120字". Every
        // other type shows the spoken duration instead.
        if (record.recordType == 3) {
            helper.setText(
                R.id.tv_record_info,
                AsrUtils.formatRelativeTime(record.createTime) + " | " + record.numberOfWords + "字"
            )
        } else {
            // toInt drops any fractional part of voiceTime before it is formatted.
            val duration = record.voiceTime.toInt()
            val durationStr = AsrUtils.formatDurationChinese(duration)
            helper.setText(
                R.id.tv_record_info,
                AsrUtils.formatRelativeTime(record.createTime) + " | " + durationStr
            )
        }

        // Captured once, because the import, dispatch and recordType-2 branches below all decide
        // from this raw value.
        val content: String? = record.content
        if (content == null || content.isEmpty()) {
            helper.setText(R.id.tv_content, "本记录无文字内容")
                .setTextColor(
                    R.id.tv_content,
                    ContextCompat.getColor(mContext, R.color.color_gray_909ab2)
                )
        } else {
            // Newlines are stripped, so the preview shows the text as one continuous run.
            helper.setText(
                R.id.tv_content,
                record.content.replace("\n", "")
            )
                .setTextColor(
                    R.id.tv_content,
                    ContextCompat.getColor(mContext, R.color.color_gray_33)
                )
        }

        if (record.getIsNew()) {
            val ssb =
                SpannableStringBuilder((record.voiceName ?: "") + "   ")
            // The badge span covers only the last of the three appended spaces, so the icon sits
            // after the title with two spaces of gap; a null voiceName yields an empty title before
            // them.
            ssb.setSpan(
                newBadgeLazy.value,
                ssb.length - 1,
                ssb.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.setText(R.id.tv_record_title, ssb)
        } else {
            // Set on every bind, so a recycled row that showed a badge gets a plain title again.
            helper.setText(
                R.id.tv_record_title,
                SpannableStringBuilder(record.voiceName ?: "")
            )
        }

        helper.addOnClickListener(
            R.id.tv_rename,
            R.id.tv_dispatch,
            R.id.tv_import,
            R.id.tv_translate
        )
        // For recordType 2, the preview is replaced. The raw content, newlines included, is shown
        // only when voiceStatus is 1 and content is non-empty. Otherwise the text becomes "还未完成转写"
        // but keeps the color chosen above.
        if (record.recordType == 2) {
            // Both branches pass false for tv_dispatch. Its final visibility is decided again
            // further down.
            helper.setGone(R.id.tv_dispatch, false)
            if (record.voiceStatus == 1) {
                content?.takeIf { it.isNotEmpty() }?.let { c ->
                    helper.setText(R.id.tv_content, c)
                } ?: helper.setText(R.id.tv_content, "还未完成转写")
            } else {
                helper.setText(R.id.tv_content, "还未完成转写")
            }
        } else {
            helper.setGone(R.id.tv_dispatch, false)
        }

        val tvRename = helper.getView<TextView>(R.id.tv_rename)
        // Proofreader records cannot be renamed, so the rename button is removed.
        if (record.isProofreader()) {
            tvRename.visibility = View.GONE
        } else {
            tvRename.visibility = View.VISIBLE
        }

        val tvDispatch = helper.getView<TextView>(R.id.tv_dispatch)
        // Only recordType 1 can show the dispatch button. For a proofreader record it reads "协同编辑"
        // and is shown unless the status flag is set. For any other record it reads "众包精校" and is
        // shown only when there is content.
        if (record.recordType != 1) {
            // The import button's visibility follows whether content is present.
            helper.setGone(R.id.tv_import, !content.isNullOrEmpty())
            tvDispatch.visibility = View.GONE
        } else {
            if (record.isProofreader()) {
                tvDispatch.visibility = if (record.isStatusFlag()) View.GONE else View.VISIBLE
                tvDispatch.text = "协同编辑"
                helper.setGone(R.id.tv_import, false)
            } else {
                helper.setGone(R.id.tv_import, !content.isNullOrEmpty())
                tvDispatch.text = "众包精校"
                if (record.recordType == 1) {
                    tvDispatch.visibility =
                        if (content == null || content.isEmpty()) View.GONE else View.VISIBLE
                } else {
                    tvDispatch.visibility = View.GONE
                }
                setLeftDrawable(tvDispatch, R.drawable.ast_list_item_dispatch)
            }
        }

        val tvTranslate = helper.getView<TextView>(R.id.tv_translate)
        // The translate button exists only for recordType 2 rows whose voiceStatus is not 1.
        // Statuses 4 and 2 mean work is in progress. Statuses 0, 5 and 3 offer "转写". Any other
        // status leaves the button as the recycled view had it.
        if (record.recordType != 2 || record.voiceStatus == 1) {
            tvTranslate.visibility = View.GONE
        } else if (record.voiceStatus == 4 || record.voiceStatus == 2) {
            // fileType 0, and any value other than 1, shows a disabled "转写中". Only fileType 1 can
            // show upload progress.
            if (record.fileType == 0) {
                tvTranslate.isEnabled = false
                tvTranslate.text = "转写中"
                tvTranslate.setTextColor(Color.parseColor("#666666"))
                tvTranslate.visibility = View.VISIBLE
                setLeftDrawable(tvTranslate, R.drawable.ast_audio_translate_disable_icon)
            } else if (record.fileType == 1) {
                if (record.voiceStatus == 4) {
                    // When toTaskId returns null, or no task is found, the progress shown is 0.
                    val taskId = WaveGenerator.toTaskId(record.id)
                    val uploadTask: AudioUploadTask? = taskId?.let { WaveGenerator.getTask(it) }
                    // Example: offset 3000 and length 12000 give 3000*100/12000 = 25, shown as
                    // "暂停25%". The float math means length 0 does not throw. Instead it gives
                    // Int.MAX_VALUE when offset is above 0, and 0 when offset is 0.
                    val progress = if (uploadTask != null) {
                        ((uploadTask.offset * 100f / uploadTask.length).toInt())
                    } else 0
                    // Left enabled so the tap reaches the child-click listener, unlike the
                    // disabled in-progress states.
                    tvTranslate.isEnabled = true
                    tvTranslate.text = "暂停$progress%"
                } else if (record.voiceStatus == 2) {
                    tvTranslate.isEnabled = false
                    tvTranslate.text = "转写中"
                }
                tvTranslate.setTextColor(Color.parseColor("#666666"))
                tvTranslate.visibility = View.VISIBLE
                setLeftDrawable(tvTranslate, R.drawable.ast_audio_translate_disable_icon)
            } else {
                tvTranslate.isEnabled = false
                tvTranslate.text = "转写中"
                tvTranslate.setTextColor(Color.parseColor("#666666"))
                tvTranslate.visibility = View.VISIBLE
                setLeftDrawable(tvTranslate, R.drawable.ast_audio_translate_disable_icon)
            }
        } else if (record.voiceStatus == 0 || record.voiceStatus == 5 || record.voiceStatus == 3) {
            tvTranslate.isEnabled = true
            tvTranslate.text = "转写"
            tvTranslate.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_467BFF))
            tvTranslate.visibility = View.VISIBLE
            setLeftDrawable(tvTranslate, R.drawable.ast_audio_translate_icon)
        }

        val tvType = helper.getView<TextView>(R.id.tv_type)
        if (record.recordType == 1) {
            if (record.isProofreader()) {
                tvType.text = "众包精校"
            } else {
                tvType.text = "实时转写"
            }
            tvType.setTextColor(Color.parseColor("#537BF6"))
        } else if (record.recordType == 2) {
            // This test is true for every fileType except 1, so only fileType 1 is labelled
            // "音频导入".
            if (record.fileType == 0 || record.fileType != 1) {
                tvType.text = "录音转写"
                tvType.setTextColor(Color.parseColor("#9DCF8F"))
            } else {
                tvType.text = "音频导入"
                tvType.setTextColor(Color.parseColor("#9A9CEE"))
            }
        } else if (record.recordType == 3) {
            tvType.text = "语音速记"
            tvType.setTextColor(Color.parseColor("#84C9F3"))
        }

        // Made visible first. It is hidden again only when the record is neither a proofreader
        // task nor an edited one.
        val tvOwner = helper.getView<TextView>(R.id.tvOwner)
        tvOwner.visibility = View.VISIBLE
        if (record.isProofreader()) {
            // Example: owner "张三" gives "由张三分派的任务 已完成". The name is colored black over characters
            // 1 to 3, and the status word is colored at the end.
            val ownerText = "由" + record.owner + "分派的任务"
            var styleColor: ForegroundColorSpan
            if (record.isStatusFlag()) {
                styleColor =
                    ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ast_dispatch_finished))
                val str = "$ownerText 已完成"
                SpannableString(str).run {
                    // indexOf returns the first match. An empty owner gives an empty span at 0.
                    val start1 = str.indexOf(record.owner)
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF000000")),
                        start1,
                        start1 + record.owner.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The first occurrence is used, so an owner name containing "已完成" would take
                    // the status color instead of the suffix.
                    val start2 = str.indexOf("已完成")
                    setSpan(
                        styleColor,
                        start2,
                        start2 + "已完成".length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvOwner.text = this
                }
            } else {
                val str = "$ownerText 未完成"
                styleColor = ForegroundColorSpan(Color.parseColor("#467BFF"))
                SpannableString(str).run {
                    val start1 = str.indexOf(record.owner)
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF000000")),
                        start1,
                        start1 + record.owner.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val start2 = str.indexOf("未完成")
                    setSpan(
                        styleColor,
                        start2,
                        start2 + "未完成".length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvOwner.text = this
                }
            }
        } else if (record.isEditFlag()) {
            val editText = "已分派"
            var styleColor: ForegroundColorSpan
            val status: String
            // The edit deletion flag selects the finished color and "已完成". Otherwise the line
            // shows the blue "未完成".
            if (record.isEditDelFlag()) {
                styleColor =
                    ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ast_dispatch_finished))
                status = "已完成"
            } else {
                styleColor = ForegroundColorSpan(Color.parseColor("#467BFF"))
                status = "未完成"
            }
            "$editText $status".run {
                SpannableString(this).run {
                    // The status follows "已分派 ", so for "已分派 未完成" the span covers characters 4 to
                    // 6.
                    val start = indexOf(status)
                    setSpan(
                        styleColor,
                        start,
                        start + status.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvOwner.text = this
                }
            }
        } else {
            tvOwner.visibility = View.GONE
        }

        // Runs once at the end of every bind.
        AsrUtils.isFeatureEnabled()
    }

    companion object
}
