/*
 * Turns bracketed emoji codes in message text into inline image spans. Two parallel companion
 * lists pair each code with a drawable resource. One lazily created instance builds a
 * code-to-resource map from them, plus a single regex that alternates over every code.
 * addSmileySpans copies the text, finds each code with that regex, loads and sizes its drawable,
 * and places a CenterImageSpan over the code's characters; the emoji list adapter reads the same
 * map to fill its cells.
 */
package com.zj.mobile.message.widget.emoji.newEmojiimg

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan

import com.blankj.utilcode.util.ConvertUtils
import com.zj.mobile.message.R

import java.util.regex.Pattern

/**
 * The constructor is private, so the companion's instance getter is the only place an instance is
 * created.
 */
class SmileParser private constructor() {

    /**
     * Both lookup structures come from the companion lists when the single instance is built, so
     * they stay in step with those lists.
     */
    var mSmileyToRes: HashMap<String, Int> = buildSmileyToRes()
    var pattern: Pattern = buildPattern()

    private fun buildSmileyToRes(): HashMap<String, Int> {
        // The lists pair up by index, so differing lengths throw IllegalStateException at
        // construction and no instance is created.
        check(arrayEmojiImg.size == arrayEmojiDesc.size) { "ID和图片不匹配" }
        val map = HashMap<String, Int>(arrayEmojiImg.size)
        // Each code string at index i maps to the resource at index i; if a code appeared twice,
        // the later resource would replace the earlier one.
        for ((index, any) in arrayEmojiImg.withIndex()) {
            map[arrayEmojiDesc[index]] = any
        }
        return map
    }

    /**
     * Every code is quoted as a regex literal, so its square brackets and digits match literally
     * rather than as a character class. No code contains an inner ']', so none is a prefix of
     * another and the order of the alternatives does not change which token matches.
     */
    private fun buildPattern(): Pattern {
        // The capacity is only a starting size; the builder grows as needed.
        val patternString = StringBuilder(arrayEmojiDesc.size * 3)
        patternString.append('(')
        for (s in arrayEmojiDesc) {
            patternString.append(Pattern.quote(s))
            patternString.append('|')
        }
        // Overwrites the trailing '|' with ')', so two codes [a] and [b] give (\Q[a]\E|\Q[b]\E).
        patternString.replace(patternString.length - 1, patternString.length, ")")
        val pattern = Pattern.compile(patternString.toString())
        return pattern
    }

    /**
     * Returns a new builder and leaves the input unchanged. Matches with no resource or no
     * loadable drawable stay as plain text.
     */
    fun addSmileySpans(
        context: Context,
        text: CharSequence,
        iconSize: Float
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        // The matcher scans the original text, and the builder holds the same characters, so the
        // start and end offsets index into both.
        val matcher = pattern.matcher(text);
        while (matcher.find()) {
            // 获取[]中包含的文字
            val resId: Int = mSmileyToRes[matcher.group()] ?: continue
            // The icon is 10dp larger than iconSize. At density 2 with iconSize 24, that is 20 +
            // 24 = 44px.
            val drawSize = ConvertUtils.dp2px(10f) + iconSize

            // Drawables that fail to load are skipped, and the code stays visible as text.
            val drawable = context.getDrawable(resId) ?: continue
            // Bounds start at 0, so bounds.right is the width that CenterImageSpan reports in
            // getSize and paints in draw.
            drawable.setBounds(0, 0, drawSize.toInt(), drawSize.toInt())
            // Background colour 0 is fully transparent, so no rectangle shows behind the icon.
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span.
            builder.setSpan(
                CenterImageSpan(
                    drawable,
                    0,
                    ImageSpan.ALIGN_CENTER
                ), matcher.start(), matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }

    /**
     * 使用指定尺寸将文本转换为可显示的表情符号。
     *
     * @param context 上下文。
     * @param span  要转换的文本。
     * @param iconSize 表情大小。
     * @return  可显示的文本。
     */
    fun convertTextToSmile(
        context: Context, span: SpannableStringBuilder,
        iconSize: Float
    ): SpannableStringBuilder {
        // Goes through get(), which returns this same object, because the instance getter is the
        // only place a SmileParser is created.
        return get().addSmileySpans(context, span, iconSize)
    }

    companion object {
        /**
         * Reading the property creates the instance the first time and returns the stored one
         * after that.
         */
        private var instance: SmileParser? = null
            get() {
                if (field == null) {
                    field = SmileParser()
                }
                return field
            }

        /**
         * Never throws on null, because the getter has just filled the field.
         */
        fun get(): SmileParser {
            return instance!!
        }

        /**
         * Position i here pairs with position i in arrayEmojiDesc. To add an emoji, insert it at
         * the same index in both lists, or construction fails the size check.
         */
        val arrayEmojiImg: ArrayList<Int> = arrayListOf(
            R.drawable.moa_im_custom_emoji_laugh,
            R.drawable.moa_im_custom_emoji_leftlook,
            R.drawable.moa_im_custom_emoji_pity,
            R.drawable.moa_im_custom_emoji_naughty,
            R.drawable.moa_im_custom_emoji_weeping,
            R.drawable.moa_im_custom_emoji_tooth,
            R.drawable.moa_im_custom_emoji_shy,
            R.drawable.moa_im_custom_emoji_heartright,
            R.drawable.moa_im_custom_emoji_heartleft,
            R.drawable.moa_im_custom_emoji_dispair,
            R.drawable.moa_im_custom_emoji_applaud,
            R.drawable.moa_im_custom_emoji_gosh,
            R.drawable.moa_im_custom_emoji_angry,
            R.drawable.moa_im_custom_emoji_wipesweat,
            R.drawable.moa_im_custom_emoji_laughout,
            R.drawable.moa_im_custom_emoji_arrogant,
            R.drawable.moa_im_custom_emoji_question,
            R.drawable.moa_im_custom_emoji_laughcry,
            R.drawable.moa_im_custom_emoji_kiss,
            R.drawable.moa_im_custom_emoji_excited,
            R.drawable.moa_im_custom_emoji_sleep,
            R.drawable.moa_im_custom_emoji_pouting,
            R.drawable.moa_im_custom_emoji_daze,
            R.drawable.moa_im_custom_emoji_bye,
            R.drawable.moa_im_custom_emoji_shutup,
            R.drawable.moa_im_custom_emoji_comeon,
            R.drawable.moa_im_custom_emoji_funny,
            R.drawable.moa_im_custom_emoji_giggle,
            R.drawable.moa_im_custom_emoji_mute,
            R.drawable.moa_im_custom_emoji_joy,
            R.drawable.moa_im_custom_emoji_whiteeyes,
            R.drawable.moa_im_custom_emoji_despise,
            R.drawable.moa_im_custom_emoji_smirk,
            R.drawable.moa_im_custom_emoji_split,
            R.drawable.moa_im_custom_emoji_beat,
            R.drawable.moa_im_custom_emoji_embarra,
            R.drawable.moa_im_custom_emoji_prurience,
            R.drawable.moa_im_custom_emoji_coverface,
            R.drawable.moa_im_custom_emoji_melon,
            R.drawable.moa_im_custom_emoji_crazy,
            R.drawable.moa_im_custom_emoji_spit,
            R.drawable.moa_im_custom_emoji_pround,
            R.drawable.moa_im_custom_emoji_frown,
            R.drawable.moa_im_custom_emoji_yawn,
            R.drawable.moa_im_custom_emoji_sigh,
            R.drawable.moa_im_custom_emoji_oops,
            R.drawable.moa_im_custom_emoji_cry,
            R.drawable.moa_im_custom_emoji_wronged,
            R.drawable.moa_im_custom_emoji_righthum,
            R.drawable.moa_im_custom_emoji_tasty,
            R.drawable.moa_im_custom_emoji_sleepy,
            R.drawable.moa_im_custom_emoji_awkward,
            R.drawable.moa_im_custom_emoji_emm,
            R.drawable.moa_im_custom_emoji_fear,
            R.drawable.moa_im_custom_emoji_easy,
            R.drawable.moa_im_custom_emoji_curse,
            R.drawable.moa_im_custom_emoji_weak,
            R.drawable.moa_im_custom_emoji_nose,
            R.drawable.moa_im_custom_emoji_ready_cry,
            R.drawable.moa_im_custom_emoji_mask,
            R.drawable.moa_im_custom_emoji_hehe,
            R.drawable.moa_im_custom_emoji_witty,
            R.drawable.moa_im_custom_emoji_ye,
            R.drawable.moa_im_custom_emoji_god,
            R.drawable.moa_im_custom_emoji_fist,
            R.drawable.moa_im_custom_emoji_dog,
            R.drawable.moa_im_custom_emoji_ok,
            R.drawable.moa_im_custom_emoji_slapface,
            R.drawable.moa_im_custom_emoji_six,
            R.drawable.moa_im_custom_emoji_look,
            R.drawable.moa_im_custom_emoji_thank,
            R.drawable.moa_im_custom_emoji_strong,
            R.drawable.moa_im_custom_emoji_hug,
            R.drawable.moa_im_custom_emoji_rose,
            R.drawable.moa_im_custom_emoji_okay,
            R.drawable.moa_im_custom_emoji_victory,
            R.drawable.moa_im_custom_emoji_handshake,
            R.drawable.moa_im_custom_emoji_love,
            R.drawable.moa_im_custom_emoji_heart_broken,
            R.drawable.moa_im_custom_emoji_coffee,
            R.drawable.moa_im_custom_emoji_cake,
            R.drawable.moa_im_custom_emoji_moon,
            R.drawable.moa_im_custom_emoji_sun,
            R.drawable.moa_im_custom_emoji_lolly,
            R.drawable.moa_im_custom_emoji_pig,
            R.drawable.moa_im_custom_emoji_potbellied,
            R.drawable.moa_im_custom_emoji_greet,
            R.drawable.moa_im_custom_emoji_red_packet,
            R.drawable.moa_im_custom_emoji_lucky_arrival,
            R.drawable.moa_im_custom_emoji_firecracker,
            R.drawable.moa_im_custom_emoji_fireworks
        )


        /**
         * These exact strings are what the regex matches in message text and the keys the adapter
         * looks up. Each is bracketed, and the brackets must be part of any code sent in text.
         */
        val arrayEmojiDesc = arrayListOf(
            "[微笑]",
            "[左看]",
            "[可怜]",
            "[调皮]",
            "[哭]",
            "[龇牙]",
            "[害羞]",
            "[右比心]",
            "[左比心]",
            "[失望]",
            "[鼓掌]",
            "[晕]",
            "[生气]",
            "[擦汗]",
            "[大笑]",
            "[傲慢]",
            "[疑问]",
            "[笑哭]",
            "[飞吻]",
            "[兴奋]",
            "[睡觉]",
            "[撇嘴]",
            "[发呆]",
            "[再见]",
            "[闭嘴]",
            "[加油]",
            "[滑稽]",
            "[偷笑]",
            "[嘘]",
            "[愉快]",
            "[白眼]",
            "[鄙视]",
            "[坏笑]",
            "[裂开]",
            "[敲打]",
            "[糗大了]",
            "[色]",
            "[捂脸]",
            "[吃瓜]",
            "[抓狂]",
            "[吐]",
            "[得意]",
            "[皱眉]",
            "[哈欠]",
            "[叹气]",
            "[囧]",
            "[大哭]",
            "[委屈]",
            "[右哼哼]",
            "[美味]",
            "[困]",
            "[尴尬]",
            "[Emm]",
            "[惊恐]",
            "[悠闲]",
            "[咒骂]",
            "[衰]",
            "[抠鼻]",
            "[快哭了]",
            "[口罩]",
            "[嘿哈]",
            "[机智]",
            "[耶]",
            "[天啊]",
            "[社会社会]",
            "[旺柴]",
            "[好的]",
            "[打脸]",
            "[666]",
            "[让我看看]",
            "[抱拳]",
            "[强]",
            "[拥抱]",
            "[玫瑰]",
            "[OK]",
            "[胜利]",
            "[握手]",
            "[爱心]",
            "[心碎]",
            "[咖啡]",
            "[蛋糕]",
            "[月亮]",
            "[太阳]",
            "[棒棒糖]",
            "[猪头]",
            "[便便]",
            "[欢迎]",
            "[红包]",
            "[福到了]",
            "[爆竹]",
            "[烟花]"
        )
    }
}
