/*
 * Binds a list of hot words as numbered, editable rows and writes each edit back into the
 * adapter's data as it is typed. convert fills a row from its HotWordBean, adds input filters and
 * attaches one SuggestTextWatcher per EditText, keeping it in the view's tag so a recycled row
 * reuses it. Empty rows ask for focus after a delay, guarded by the shared focusRequested flag.
 * The watcher shortens over-long input, stores the text in the bean at the holder's current
 * position and reports through onInput whether there is content.
 */
package com.evledex.asrsdk.ui

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import ixbevio.AsrUtils
import ixbevio.EmojiInputFilter
import ixbevio.HotWordBean
import ixbevio.InputFilterHelper
import ixbevio.ToastUtils2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R

class AstSuggestAdapter(
    private val onNextClick: (View) -> Unit,
    private val onInput: (Boolean) -> Unit,
) : BaseQuickAdapter<HotWordBean, BaseViewHolder>(R.layout.item_ast_suggest, null) {

    val stateMap = HashMap<String, Boolean>()
    var isFocused = false
    /**
     * Updated on both gain and loss of focus, so it holds the position of the row whose focus
     * changed last.
     */
    var focusedPosition = 0
    /**
     * Once a delayed request has focused a row this is true, and the requests scheduled in convert
     * do nothing while it stays true.
     */
    var focusRequested = false

    override fun convert(helper: BaseViewHolder, item: HotWordBean) {
        val hotWordBean = item as HotWordBean

        helper.setText(R.id.et_content, hotWordBean.word)
            .setText(R.id.tv_num, "${helper.adapterPosition + 1}")
            .addOnClickListener(R.id.iv_clear)

        val clearV = helper.getView<View>(R.id.iv_clear)
        var alreadyAddedV = helper.getView<TextView>(R.id.tv_already_added)

        val contentV = helper.getView<EditText>(R.id.et_content)
        val filters = arrayOf<InputFilter>(InputFilterHelper.specialCharFilter(), InputFilterHelper.digitFilter(), EmojiInputFilter())
        contentV.filters = filters
        val tag = contentV.tag

        val textWatcher: TextWatcher

        // The tag holds the watcher from an earlier bind of this recycled view, built with this
        // same holder and clear button. Removing it here and re-adding it below keeps exactly one
        // watcher on the field.
        if (tag is TextWatcher) {
            // 清除已有的TextWatcher
            contentV.removeTextChangedListener(tag)
            textWatcher = contentV.tag as TextWatcher
        } else {
            textWatcher = SuggestTextWatcher(contentV, this@AstSuggestAdapter, helper, clearV)
        }

        // With a single row the clear button stays hidden whatever the content, so the only row
        // offers no clear action.
        if (data.size == 1) {
            setViewVisible(clearV, false)
            if (TextUtils.isEmpty(hotWordBean.word)) {
                // After 100 ms the field is focused only if it still lacks focus and no earlier
                // request has been made.
                contentV.postDelayed({
                    if (!contentV.hasFocus() && !focusRequested) {
                        contentV.requestFocus()
                        focusRequested = true
                    }
                }, 100)
            }
        } else {
            if (!TextUtils.isEmpty(hotWordBean.word)) {
                setViewVisible(clearV, true)
            } else {
                setViewVisible(clearV, false)
                contentV.postDelayed({
                    if (!contentV.hasFocus() && !focusRequested) {
                        contentV.requestFocus()
                        focusRequested = true
                    }
                }, 100)
            }
        }

        // 选中项
        contentV.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            hotWordBean.hasFocus = hasFocus
            // adapterPosition is read when focus changes, so it reflects the row's current place
            // rather than its place at bind time.
            focusedPosition = helper.adapterPosition
        }

        // 回车切换到下一项
        contentV.setOnEditorActionListener { v, action, event ->
            if (action == EditorInfo.IME_NULL && event.action == KeyEvent.ACTION_UP) {
                onNextClick(v)
            }
            true
        }
        contentV.addTextChangedListener(textWatcher)
        contentV.tag = textWatcher

        //设置文本提示框
        if (helper.adapterPosition == data.size - 1) {
            bindHintView(hotWordBean, alreadyAddedV, false)
        } else {
            bindHintView(hotWordBean, alreadyAddedV, true)
        }
    }


    companion object {
        /**
         * 根据热词状态显示提示文本；hasContent 为 false 时不提示内容为空
         */
        private fun bindHintView(hotWordBean: HotWordBean, alreadyAddedV: TextView, hasContent: Boolean) {
            // 其他状态不显示
            val content = when (hotWordBean.state) {
                1 -> if (hasContent) "*  热词内容不能为空" else null
                2 -> "*  我们之前已经收到了该词语，将尽快进行分析、优化"
                3 -> "*  请输入2个字及以上的热词"
                else -> null
            }
            // A null text, for states outside 1 to 3 or for state 1 on the last row, hides the
            // hint with GONE so it takes no space.
            content?.let {
                alreadyAddedV.visibility = View.VISIBLE
                alreadyAddedV.text = it
            } ?: kotlin.run {
                alreadyAddedV.visibility = View.GONE
            }
        }

        /**
         * INVISIBLE keeps the button's space so the row layout does not shift, and disabling it
         * also stops clicks.
         */
        private fun setViewVisible(view: View, target: Boolean) {
            view.isEnabled = target // 清除按钮占位
            view.isClickable = target
            view.visibility = if (target) View.VISIBLE else View.INVISIBLE
        }
    }


    class SuggestTextWatcher(private val etContent: EditText,
                             private val adapter: AstSuggestAdapter,
                             private val helper: BaseViewHolder,
                             private val clearV: View,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            var input = s.toString()
          val  index = AsrUtils.findCutIndex(input)
            // A positive index is where the text must be cut. For example, if it returns 10 for a
            // 12-character input, the first 10 characters are kept and the cursor moves to the
            // end.
            if (index > 0) {
                // 超长时截断，替换文本时暂时移除监听避免递归触发
                input = input.substring(0, index)
                etContent.removeTextChangedListener(this)
                etContent.setText(input)
                etContent.setSelection(input.length)
                etContent.addTextChangedListener(this)

                ToastUtils2.showToast("词语太长了，请简化或拆分词语")
            }
            // The bean is updated directly, so the data matches the field without any notify call.
            val hotWordBean = adapter.data[helper.adapterPosition] as HotWordBean
            hotWordBean.word = input

            // Any non-empty row reports true, but an empty row reports false only at position 0.
            // Other empty rows report nothing.
            if (input.isNotEmpty()) {
                adapter.onInput.invoke(true)
            } else if (helper.adapterPosition == 0) {
                adapter.onInput.invoke(false)
            }

            // With a single row the button keeps the hidden state that convert set.
            if (adapter.data.size > 1) {
                if (TextUtils.isEmpty(input)) {
                    setViewVisible(clearV, false) // 清除按钮占位
                } else {
                    setViewVisible(clearV, true)
                }
            }
        }
    }
}
