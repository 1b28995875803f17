/*
 * Runs a screen for editing a list of hot words held as HotWordBean rows in AstSuggestAdapter,
 * then submitting them through HotWordPresenter. Row adds, row clears and the submit button all
 * change the adapter's data list and then call notifyDataSetChanged, and the presenter's
 * getPosition result is copied into each row's state before checks. A submit passes the words to
 * the presenter's setItems. The view callback dismiss() then switches the screen to its display
 * layout and sets mode to 1. A global layout listener tracks the soft keyboard, so hiding it also
 * prunes empty rows.
 */
package com.evledex.asrsdk.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ixbevio.AsrUtils
import ixbevio.BaseActivity
import ixbevio.BaseDialog2
import ixbevio.BasePresenter
import ixbevio.MessageDialog
import ixbevio.SafeClickUtils
import ixbevio.ScreenUtils2
import ixbevio.TaskListContract
import ixbevio.HotWordPresenter
import ixbevio.ToastUtils2
import ixbevio.HotWordBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evledex.asrsdk.R

class AstSuggestActivity : BaseActivity<BasePresenter<*>>(), TaskListContract.View2 {
    /**
     * 0 means submit validates and sends the words, 1 (set by dismiss) means submit just closes
     * the screen.
     */
    private var mode = 0
    private val adapter = AstSuggestAdapter(
        { addWordItem() },{
            // The second adapter callback shows the submit button when it reports true and hides
            // it when it reports false.
            if (it) {
                if (findViewById<TextView?>(R.id.tvSubmit)?.visibility == View.GONE) {
                    findViewById<TextView?>(R.id.tvSubmit)?.visibility = View.VISIBLE
                }
            } else {
                findViewById<TextView?>(R.id.tvSubmit)?.visibility = View.GONE
            }
        }
    )
    
    /**
     * Inflated once and added as the adapter's footer, so footerLayoutCount includes it when
     * scroll targets are computed.
     */
    private val addButton by lazy {
        View.inflate(this,R.layout.layout_ast_hotword_add_btn,null)
    }
    private fun onAddClick(view: View?) {
        addWordItem()
        if (findViewById<TextView?>(R.id.tvSubmit)?.visibility == View.GONE) {
            findViewById<TextView?>(R.id.tvSubmit)?.visibility = View.VISIBLE
        }

    }

    /**
     * Handles the clear icon on a row, but the last remaining row is never removed, so the list
     * keeps at least one input.
     */
    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.iv_clear -> {
                if (this.adapter.data.isEmpty()) {
                    return
                }
                if (this.adapter.data.size <= 1) {
                    return
                }
                // The keyboard is hidden and focus dropped before removal, so it does not stay
                // attached to a recycled row.
                val view1: View? = (findViewById<RecyclerView>(R.id.rvHotWordList).layoutManager as LinearLayoutManager)
                    .findViewByPosition(position)
                val editText = view1?.findViewById<EditText>(R.id.et_content)
                val hasFocus = view1 != null && editText != null && editText.hasFocus()
                if (hasFocus) {
                    currentFocus?.let {
                        AsrUtils.hideKeyboard(
                            this,
                            it
                        )
                        it.clearFocus()
                    }
                }
                this.adapter.data.removeAt(position)
                // Reset before the full refresh.
                this.adapter.focusRequested = false
                this.adapter.notifyDataSetChanged()

            }
        }
    }

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, AstSuggestActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ast_suggest
    }

    override fun initViews() {
        adapter.addFooterView(addButton)
        // The state view is taken out of the layout, so this screen never shows the base
        // activity's state placeholder.
        contentContainer.removeView(stateView)
        findViewById<TextView>(R.id.tvFinish).let {
            SafeClickUtils.setSafeClickListener(it) {
                AsrUtils.hideKeyboard(this,it)
                // The discard dialog only appears when at least one row has text; an empty list or
                // only blank rows close at once.
                if (adapter.data.isEmpty() || !hasInputText()) {
                    finish()
                } else {
                    MessageDialog(context)
                        .setContent("提示", "填写的内容将不会保存，您确认要取消吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .apply {
                            dialogHeight = ScreenUtils2.dpToPxRounded(150f)
                        }
                        .apply {
                            callback = object : BaseDialog2.ButtonCallback() {
                                override fun onConfirm(): Boolean {
                                    finish()
                                    return true
                                }
                            }
                        }.show()
                }
            }
        }

        findViewById<TextView>(R.id.tvSubmit).let {
            SafeClickUtils.setSafeClickListener(it) {
                // Empty rows are pruned with isFocused off, which is turned back on before
                // validation in edit mode.
                adapter.isFocused = false
                removeEmptyWords()
                if (mode == 0) {
                    adapter.isFocused = true
                    val needSave = allWordsValid()// 热词内容只有1个字，则不允许填写
                    if (needSave) {
                        (presenter as TaskListContract.Presenter).setItems(adapter.data.map { item -> item.word })
                    } else {
                        ToastUtils2.showToast("请输入2个字以上的热词")
                        adapter.focusRequested = false
                        adapter.notifyDataSetChanged()
                    }
                } else { // 展示状态，点击直接关闭
                    finish()
                }

            }
        }
        findViewById<TextView>(R.id.btnReturn).let {
            SafeClickUtils.setSafeClickListener(it) {
                finish()
            }
        }

        findViewById<ImageView>(R.id.iv_back).let {
            SafeClickUtils.setSafeClickListener(it) {
                finish()
            }
        }

        addButton.findViewById<View>(R.id.btnAdd).setOnClickListener(::onAddClick)
        findViewById<RecyclerView>(R.id.rvHotWordList).adapter = adapter
        adapter.setOnItemChildClickListener(::onItemChildClick)
        // 每次进来，默认是编辑状态
        setEditMode(true)
        addWordItem()
        // The iv_back view only serves as a handler here; 200 ms after the first row is added and
        // the keyboard requested, whatever holds focus is cleared.
        findViewById<ImageView>(R.id.iv_back).postDelayed({
            clearFocusOf()
        }, 200)
        // Runs on every layout pass, so onKeyboardVisibilityChanged must act only on changes of
        // keyboardVisible.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            onKeyboardVisibilityChanged()
        }
    }

    /**
     * Switches to the display layout, hides submit and sets mode 1, so a later submit click only
     * finishes.
     */
    override fun dismiss() {
        setEditMode(false)
        findViewById<TextView>(R.id.tvSubmit).visibility = View.GONE
        mode = 1
        AsrUtils.hideKeyboard(this, findViewById<LinearLayout>(R.id.statusView))
    }

    private fun setEditMode(isEditMode: Boolean) {
        findViewById<LinearLayout>(R.id.hotWordView).visibility =
            if (isEditMode) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvFinish).visibility = if (isEditMode) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.statusView).visibility =
            if (isEditMode) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.iv_back).visibility = if (isEditMode) View.GONE else View.VISIBLE
    }

    private fun hasInputText(): Boolean {
        var hasContent = false
        // return@forEach only skips to the next item, so every row is checked, but the result is
        // still true as soon as any word is non-empty.
        adapter.data.forEach {
            if (it.word.isNotEmpty()) {
                hasContent = true
                return@forEach
            }
        }

        return hasContent
    }

    private fun clearFocusOf() {
        currentFocus?.clearFocus()
    }

    private var keyboardVisible = false
    /**
     * Pixel difference between the decor view height and the visible frame bottom above which the
     * keyboard counts as shown.
     */
    private val keyboardThreshold = 200

    private fun onKeyboardVisibilityChanged() {
        window.decorView.also {
            val rect = Rect()
            it.getWindowVisibleDisplayFrame(rect)
            // Example: a 2340 px decor view with visible bottom 1500 gives 840, above 200, so the
            // keyboard counts as open; a bottom of 2300 gives 40 and counts as closed.
            val heightDiff = it.height - (rect.bottom)
            if (heightDiff > keyboardThreshold) {
                if (!keyboardVisible) {
                    // Scrolls only when the focused row is the last one, which the keyboard would
                    // otherwise cover.
                    if (adapter.focusedPosition == adapter.data.lastIndex) {
                        // 弹出软键盘时，将列表滚动到最底部
                        findViewById<RecyclerView>(R.id.rvHotWordList).smoothScrollToPosition(adapter.data.lastIndex + adapter.footerLayoutCount)
                    }
                    keyboardVisible = true
                }
                return
            }
            // 键盘隐藏检测
            if (keyboardVisible) {
                // On the shown-to-hidden change, blank rows are dropped and focus is cleared.
                keyboardVisible = false
                removeEmptyWords()
                currentFocus?.clearFocus()
            }
        }
    }

    private fun scrollToBottom() {
        // The target index adds the footer count so the add button below the last row also comes
        // into view.
        findViewById<RecyclerView>(R.id.rvHotWordList).smoothScrollToPosition(adapter.data.lastIndex + adapter.footerLayoutCount)
    }

    override fun createPresenter(): BasePresenter<*> {
        return HotWordPresenter(this)
    }

    /**
     * Refreshes each row's state from getPosition and returns false if any row gets state 1; every
     * row is still updated.
     */
    private fun noDuplicateWords(): Boolean {
        var hasNoDuplicates = true
        adapter.data.forEach {
            it.state = (presenter as TaskListContract.Presenter).getPosition(it.word)
            if (it.state == 1) {
                hasNoDuplicates = false
            }
        }

        return hasNoDuplicates
    }

    private fun removeEmptyWords() {
        adapter.data.forEach {
            it.state = (presenter as TaskListContract.Presenter).getPosition(it.word)
        }

        // The empty rows are collected into a separate list first, so the data list is not changed
        // while it is being iterated.
        adapter.data.filter {
            it.word.isEmpty()
        }.let {
            it.forEach { item ->
                adapter.data.remove(item)
            }
        }
        // Keeps one blank row: for example, a list holding only "" is emptied and then refilled
        // with a new blank row.
        if (adapter.data.isEmpty()) {
            adapter.data.add(HotWordBean(""))
        }
        adapter.notifyDataSetChanged()
    }

    private fun addWordItem() {
        adapter.isFocused = false
        // A row with state 1 blocks the add: the list is redrawn as it is and a toast asks the
        // user to finish the current input.
        if (!noDuplicateWords()) {
            adapter.isFocused = true
            adapter.focusRequested = false
            adapter.notifyDataSetChanged()

            ToastUtils2.showToast("请先完成当前输入")

            return
        }
        adapter.data.add(HotWordBean(""))
        adapter.focusRequested = false
        adapter.isFocused = true
        adapter.notifyDataSetChanged()
        // The scroll is posted 200 ms later so the newly added row has been laid out before
        // scrolling to it.
        findViewById<ImageView>(R.id.iv_back).postDelayed({
            scrollToBottom()
        }, 200)
        // Opens the keyboard for whichever view holds focus at this moment; if none does, nothing
        // happens.
        currentFocus?.run {
            AsrUtils.showKeyboard(this@AstSuggestActivity, this)
        }
    }

    override fun showToast(message: String) {
        // Presenter error messages are shown with a fixed prefix, and the keyboard is closed.
        ToastUtils2.showToast("提交失败:$message")
        AsrUtils.hideKeyboard(this, findViewById<LinearLayout>(R.id.statusView))
    }

    override fun showSelection(words: HashMap<String, Boolean>) {
        // Replaces, rather than merges, the adapter's word-to-flag map with the presenter's latest
        // result.
        adapter.stateMap.clear()
        adapter.stateMap.putAll(words)
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    /**
     * Every word must be at least two characters: "ab" passes and "a" fails; a lone blank row left
     * by removeEmptyWords also fails.
     */
    private fun allWordsValid(): Boolean {
        var hasContent = true
        adapter.data.forEach {
            it.state = (presenter as TaskListContract.Presenter).getPosition(it.word)
            if (it.word.length <= 1) {
                hasContent = false
            }
        }
        return hasContent
    }
}
