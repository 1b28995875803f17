/*
 * Shows a screen for writing the text of a group bulletin, either a new one or an edit of an
 * existing one. One of the three companion starters builds the intent, and initViews reads it. In
 * edit mode initViews fetches the current text from the server. Otherwise it fills the field from
 * a passed-in content extra or from a draft kept in MMKV per group. Leaving through the header
 * back button or the hardware back key stores the trimmed text as that draft, but only for new
 * bulletins. "Next" hands non-empty text to BulletinPublishSettingActivity. The screen registers
 * with EventBus in initViews and unregisters in onDestroy, and closes on a few event codes.
 */
package com.zj.mobile.message.activity.bulletin.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mmkv.MMKV
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.UltimateBar
import com.zj.mobile.init.IMInitialize
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.GroupBulletinDetailBean
import com.zj.mobile.message.other.CodedArgs
import com.zj.mobile.message.utils.MessageChartTypeface
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreatGroupBulletinActivity : BaseActivity() {

    /**
     * Zero means a new bulletin and a positive value means edit mode; this choice drives the
     * title, the server load and whether the draft is read or written.
     */
    private var bulletinId: Long = 0
    private var nickName: String = ""
    private var conversationId: String = ""
    private var groupId: String = ""
    private var content: String = ""

    override fun initViews() {
        UltimateBar(this).setColorBar(resources.getColor(R.color.new_white))
        // Dark status-bar icons are requested from API 23 on, matching the white bar colour set
        // just before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.activity_creat_group_bulletin)
        EventBus.getDefault().register(this)

        InitTopBarUtils.getInstance()
            .initTopBar(
                this,
                findViewById<LinearLayout>(R.id.ll_top),
                findViewById<ImageView>(R.id.iv_top)
            )
            .initTopBarBackground(findViewById<LinearLayout>(R.id.ll_top))
            .initTopBackBnt(findViewById<ImageView>(R.id.new_head_back))
            .initTopTitle(findViewById<TextView>(R.id.new_head_title))

        // An isBlackIcon value of 0 gives the right header button dark text; any other value gives
        // it white text.
        if (IMInitialize.getInstance().isBlackIcon == 0) {
            findViewById<TextView>(R.id.new_head_right_tv).setTextColor(
                com.lzy.okgo.f.ContextHolder.getInstance().getApplication().resources.getColor(R.color.black_lable)
            )
        } else {
            findViewById<TextView>(R.id.new_head_right_tv).setTextColor(
                com.lzy.okgo.f.ContextHolder.getInstance().getApplication().resources.getColor(R.color.white)
            )
        }

        if (intent.hasExtra("nickName")) {
            nickName = intent.getStringExtra("nickName")!!
        }
        // These two extras are required, and !! throws if either is missing; every starter below
        // supplies both, while nickName and content stay "" when absent.
        conversationId = intent.getStringExtra("conversationId")!!
        groupId = intent.getStringExtra("groupId")!!
        if (intent.hasExtra("content")) {
            content = intent.getStringExtra("content")!!
        }
        // start and startWithContent put no bulletinId, so the default 0 opens them in
        // new-bulletin mode.
        bulletinId = intent.getLongExtra("bulletinId", 0)

        findViewById<TextView>(R.id.new_head_title)?.text = if (bulletinId > 0) "修改群公告" else "新建群公告"
        findViewById<TextView>(R.id.new_head_left_tv)?.visibility = View.GONE
        findViewById<TextView>(R.id.new_head_right_tv)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.new_head_right_tv)?.text = "下一步"

        // The load is asynchronous, and its callback replaces the field's text whenever the
        // response arrives.
        if (bulletinId > 0) loadBulletin()

        if (content.isNotEmpty()) {
            findViewById<EditText>(R.id.edt_bulletin_value)?.setText(content)
        }

        // Restore the unsaved draft of a new bulletin
        if (bulletinId == 0.toLong() && content.isEmpty()) {
            // This opens the same MMKV instance (ID groupId, multi-process) and the same
            // groupId-prefixed key that both back paths write, so a draft saved on leaving comes
            // back on the next new-bulletin open for that group.
            val mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, groupId)!!
            val oldValue = mmkv.getString("${groupId}_old_bulletin_value", "")
            if (!oldValue.isNullOrEmpty()) {
                findViewById<EditText>(R.id.edt_bulletin_value)?.setText(oldValue)
            }
        }

        // The font size comes from a stored preference, falling back to 20 when none is set.
        findViewById<EditText>(R.id.edt_bulletin_value)?.textSize =
            InjectionWrapper.getTempInjection()
                .getSpInt(MessageChartTypeface.MSG_20_18_16, 20).toFloat()

        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<LinearLayout>(R.id.new_head_back_ll)?.setOnClickListener { onBackClicked(it) }
        findViewById<TextView>(R.id.new_head_right_tv)?.setOnClickListener { onNextClicked(it) }
    }

    private fun onBackClicked(view: View) {
        // Taps that isFastDoubleClick reports as too quick are ignored.
        if (InjectionWrapper.getTempInjection().isFastDoubleClick) return
        // Edits never touch the draft. A new bulletin saves even an empty trimmed value, which
        // replaces any older draft; restore then skips it because it is empty.
        if (bulletinId == 0.toLong()) {
            val editValue = findViewById<EditText>(R.id.edt_bulletin_value)?.text?.toString()?.trim()
            if (editValue != null) {
                val mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, groupId)!!
                mmkv.putString("${groupId}_old_bulletin_value", editValue)
            }
        }
        finish()
    }

    private fun onNextClicked(view: View) {
        if (InjectionWrapper.getTempInjection().isFastDoubleClick) return
        // This local value shadows the content field. Trimming turns whitespace-only input such as
        // "   " into "", which triggers the toast instead of moving on.
        val content = findViewById<EditText>(R.id.edt_bulletin_value)?.text?.toString()?.trim()
        if (content.isNullOrEmpty()) {
            ToastUtils.showLong("群公告内容不能为空")
            return
        }
        // bulletinId tells the next screen whether this is a new bulletin or an edit. This
        // activity is not finished here and stays on the back stack.
        BulletinPublishSettingActivity.launch(
            this, bulletinId, content, nickName, conversationId, groupId
        )
    }

    private fun loadBulletin() {
        showProgressDialog()
        InjectionWrapper.getApiInjection().getGroupBulletinDetail(
            conversationId,
            bulletinId.toString(),
            object : ApiCallback<GroupBulletinDetailBean> {
                override fun success(response: GroupBulletinDetailBean?) {
                    closeProgressDialog()
                    // The fetched text goes into the field, and the next step puts the cursor
                    // after its last character.
                    findViewById<EditText>(R.id.edt_bulletin_value)
                        ?.setText(response?.result?.announcementContent)
                    findViewById<EditText>(R.id.edt_bulletin_value)?.let { editText ->
                        editText.setSelection(editText.text.toString().length)
                    }
                }

                // On failure only the dialog is closed; the field keeps its current text and no
                // message is shown.
                override fun failed(msg: String?) {
                    closeProgressDialog()
                }
            }
        )
    }

    /**
     * Events arrive on the main thread, so finish runs on the UI thread. Codes 3012, 9001 and 9002
     * close the screen, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(codedArgs: CodedArgs?) {
        if (codedArgs != null) {
            when (codedArgs.code) {
                3012 -> finish()
                9001 -> finish()
                9002 -> finish()
            }
        }
    }

    companion object {
        /**
         * Opens a new bulletin with no preset text, so the saved draft for groupId is restored if
         * there is one.
         */
        fun start(activity: Activity, name: String, id: String, groupId: String) {
            val intent = Intent(activity, CreatGroupBulletinActivity::class.java)
            intent.putExtra("nickName", name)
            intent.putExtra("conversationId", id)
            intent.putExtra("groupId", groupId)
            activity.startActivity(intent)
        }

        /**
         * Opens a new bulletin whose field is prefilled with content. Because content is
         * non-empty, the draft restore is skipped.
         */
        fun startWithContent(activity: Activity, name: String, id: String, content: String, groupId: String) {
            val intent = Intent(activity, CreatGroupBulletinActivity::class.java)
            intent.putExtra("nickName", name)
            intent.putExtra("conversationId", id)
            intent.putExtra("content", content)
            intent.putExtra("groupId", groupId)
            activity.startActivity(intent)
        }

        /**
         * Opens edit mode. No nickName is passed, so an empty nickName goes on to the publish
         * screen.
         */
        fun startEdit(activity: Activity, bulletinId: Long, id: String, groupId: String) {
            val intent = Intent(activity, CreatGroupBulletinActivity::class.java)
            intent.putExtra("bulletinId", bulletinId)
            intent.putExtra("conversationId", id)
            intent.putExtra("groupId", groupId)
            activity.startActivity(intent)
        }
    }

    override fun initLogic() {}
    override fun reloadActivity() {}
    override fun processResult(msg: Message) {}

    /**
     * This unregisters the subscription made in initViews, so events stop reaching a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The hardware back key saves the draft the same way as onBackClicked, without the
     * double-click guard, then leaves the default handling to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bulletinId == 0.toLong()) {
                val editValue = findViewById<EditText>(R.id.edt_bulletin_value)?.text?.toString()?.trim()
                if (editValue != null) {
                    val mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, groupId)!!
                    mmkv.putString("${groupId}_old_bulletin_value", editValue)
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
