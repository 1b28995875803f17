/*
 * Edits a list of text feedback entries passed in by the caller and returns the non-blank ones as
 * an activity result. start() puts the list into the intent under one key, initView hands it to
 * the adapter, and saving reads the adapter's items back. Saving with any blank entry first asks
 * for confirmation in a dialog. Either path ends in returnResult, which drops blank entries, sets
 * RESULT_OK and finishes. A tappable tail on the tip text opens a separate simple-feedback dialog.
 */
package com.ixsalio.quicknotify.activity

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.adapter.FeedbackAdapter
import com.ixsalio.quicknotify.theme.TitleBarHelper
import com.ixsalio.quicknotify.base.BaseWithKeyEventActivity
import com.ixsalio.quicknotify.dialog.ContentConfirmDialog
import com.ixsalio.quicknotify.dialog.FeedbackSimpleDialog
import com.ixsalio.quicknotify.util.ClickUtils

class QuickNotifyFeedbackActivity : BaseWithKeyEventActivity() {

    lateinit var mAdapter: FeedbackAdapter

    companion object {
        private const val EXTRA_LIST_KEY = "KEY_LIST"

        /**
         * Callers read the returned list from the result intent under this same key.
         */
        fun getListKey(): String {
            return EXTRA_LIST_KEY
        }

        fun start(activity: Activity, requestCode: Int, list: ArrayList<String>?) {
            val intent = Intent(activity, QuickNotifyFeedbackActivity::class.java)
            intent.putStringArrayListExtra(EXTRA_LIST_KEY, list)
            // The result comes back to the caller under the request code it passed in.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun initView() {
        setContentView(R.layout.qn_activity_quick_notify_feedback_save)

        // set listeners
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { v -> onBackClicked(this@QuickNotifyFeedbackActivity, v) }

        // set title name
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.qn_notify_feedback)

        // set action button
        val actionButton = findViewById<TextView>(R.id.tv_action)
        actionButton?.apply {
            visibility = View.VISIBLE
            text = getString(R.string.qn_notify_save)
            setOnClickListener { v -> onSaveClicked(this@QuickNotifyFeedbackActivity, v) }
        }

        // Setup simple feedback text
        setupFeedbackTip()

        // set up RecyclerView
        val feedbackList = intent.getStringArrayListExtra(EXTRA_LIST_KEY).let {
            // A missing or empty list becomes one blank entry, so the editor always starts with at
            // least one row.
            if (it.isNullOrEmpty()) arrayListOf("") else it
        }
        mAdapter = FeedbackAdapter(this, feedbackList!!)
        findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(this@QuickNotifyFeedbackActivity, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }

        // titlebar
        TitleBarHelper.getInstance()
            .applyStatusBarPadding(this, findViewById<RelativeLayout>(R.id.rl_bar))
            .applyTitleColor(this, findViewById<TextView>(R.id.tv_title))
            .applyTitleTint(this, actionButton)
            .applyBackIcon(findViewById<ImageView>(R.id.iv_back))
            .applyCloseIcon(findViewById<ImageView>(R.id.iv_close))
    }

    private fun onBackClicked(activity: QuickNotifyFeedbackActivity, view: View) {
        activity.onBackPressed()
    }

    private fun onSaveClicked(activity: QuickNotifyFeedbackActivity, view: View) {
        activity.trySave()
    }

    private fun trySave() {
        // Repeated taps within the fast-click window are ignored, so the confirm dialog or finish
        // happens only once.
        if (ClickUtils.isFastClick()) return
        KeyboardUtils.hideSoftInput(this)

        // Any blank entry routes through the confirm dialog; a list with none returns at once.
        if (!hasNoBlankItems()) {
            showEmptyConfirmDialog()
        } else {
            returnResult()
        }
    }

    private fun showEmptyConfirmDialog() {
        val confirmDialog = ContentConfirmDialog()
        // -1 and -2 are the layout constants for match-parent width and wrap-content height.
        confirmDialog.setWidthAndHeight(-1, -2)
            .bindViewListener { view -> showEmptyInputHint(confirmDialog, this@QuickNotifyFeedbackActivity, view) }
            .onDialogDismissListener { isBtnOK, view -> onConfirmDismissed(this@QuickNotifyFeedbackActivity, confirmDialog, isBtnOK, view) }
            .show(supportFragmentManager)
    }

    private fun showEmptyInputHint(confirmDialog: ContentConfirmDialog, activity: QuickNotifyFeedbackActivity, view: View) {
        confirmDialog.tvContent.text = activity.getString(R.string.qn_input_empty_save_hint)
    }

    private fun onConfirmDismissed(activity: QuickNotifyFeedbackActivity, confirmDialog: ContentConfirmDialog, isBtnOK: Boolean, view: View) {
        // Only the OK button returns the result; any other dismissal just closes the dialog and
        // leaves the editor open.
        if (R.id.tv_ok == view.id) {
            activity.returnResult()
        }
        confirmDialog.dismiss()
    }

    /**
     * Return the feedback list result.
     */
    private fun returnResult() {
        val intent = Intent()
        val feedbackList = ArrayList<String>()
        // Entries that are empty or only whitespace are dropped, e.g. ["a", "  ", "b"] returns
        // ["a", "b"].
        mAdapter.items?.forEach { item ->
            if (!StringUtils.isTrimEmpty(item)) feedbackList.add(item)
        }
        intent.putStringArrayListExtra(EXTRA_LIST_KEY, feedbackList)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Check if all items in the list are non-blank.
     */
    private fun hasNoBlankItems(): Boolean {
        // A null list or an empty list counts as having no blank entries, so either one saves
        // without the dialog.
        return mAdapter.items?.let { list ->
            if (list.isNotEmpty()) {
                for (feedbackItem in list) {
                    if (StringUtils.isTrimEmpty(feedbackItem)) {
                        return false
                    }
                }
            }
            true
        } ?: true
    }

    /**
     * Setup the simple feedback tip.
     */
    private fun setupFeedbackTip() {
        val moreFeedback = getString(R.string.qn_notify_feedback_tip)
        val simpleFeedback = getString(R.string.qn_notify_feedback_simple)
        // The tip and the simple-feedback text are joined, and the span offsets below rely on the
        // tip coming first.
        val spanText = SpannableStringBuilder(moreFeedback + simpleFeedback)

        // Set a clickable span for "simple feedback"
        spanText.setSpan(object : ClickableSpan() {
            // Hides the keyboard first so it does not stay over the dialog.
            override fun onClick(widget: View) {
                KeyboardUtils.hideSoftInput(this@QuickNotifyFeedbackActivity)
                FeedbackSimpleDialog()
                    .setWidthAndHeight(-1, -2)
                    .show(supportFragmentManager)
            }
        }, moreFeedback.length, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Color the clickable part differently
        spanText.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.statuesColor)), moreFeedback.length, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Set text to the TextView
        findViewById<TextView>(R.id.tv_feedback_tip).apply {
            text = spanText
            setHintTextColor(ContextCompat.getColor(this@QuickNotifyFeedbackActivity, android.R.color.transparent))
            // A transparent highlight stops the tapped span from flashing a selection color.
            setHighlightColor(ContextCompat.getColor(this@QuickNotifyFeedbackActivity, android.R.color.transparent))
            // Without a link movement method, the ClickableSpan would never receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onHandleMessage(msg: Message?) {}
}
