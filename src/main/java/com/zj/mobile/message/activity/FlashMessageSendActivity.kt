package com.zj.mobile.message.activity

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixsalio.quicknotify.widget.TitleInfoArrowView
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.choose.ChooseContactsUtil
import com.zj.mobile.message.activity.choose.common.ContactCache
import com.zj.mobile.message.bean.FlashMessageRemainTime
import com.zj.mobile.message.bean.FlashMessageSendParamsBean
import com.zj.mobile.message.bean.StringBean
import com.zj.mobile.message.utils.FunctionUtils

/**
 * Flash message: a short text the server pushes as a flash SMS to the chosen contacts, within the
 * user's remaining quota, which the page shows first.
 */
class FlashMessageSendActivity : BaseActivity() {

    private val receivers = ArrayList<Map<String, String>>()

    companion object {
        private const val KEY_CHOOSE_NOW = "KEY_CHOOSE_NOW"

        /**
         * chooseNow opens the contact picker as soon as the page shows.
         */
        fun start(activity: Activity, chooseNow: Boolean) {
            activity.startActivity(Intent(activity, FlashMessageSendActivity::class.java).putExtra(KEY_CHOOSE_NOW, chooseNow))
        }
    }

    override fun initViews() {
        FunctionUtils.setTransparentBar(this)
        setContentView(R.layout.activity_moa_short_message_send)
        InitTopBarUtils.getInstance().initTopBar(this, findViewById<LinearLayout>(R.id.ll_top), findViewById<ImageView>(R.id.iv_top))
    }

    override fun initLogic() {
        findViewById<FrameLayout>(R.id.fl_loading).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_tip).text = "闪信将直接显示在接收人的手机屏幕上"
        findViewById<TitleInfoArrowView>(R.id.tia_receive).setOnClickListener {
            if (!FunctionUtils.isFastDoubleClick()) chooseReceivers()
        }
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            if (!FunctionUtils.isFastDoubleClick()) send()
        }
        loadRemainTime()
        if (intent.getBooleanExtra(KEY_CHOOSE_NOW, false)) {
            chooseReceivers()
        }
    }

    private fun loadRemainTime() {
        InjectionWrapper.getApiInjection().getFlashMessageRemainTime(HashMap(), object : ApiCallback<FlashMessageRemainTime> {
            override fun success(data: FlashMessageRemainTime?) {
                runOnUiThread {
                    val tip = findViewById<TextView>(R.id.tv_content_tip)
                    tip.visibility = if (data?.message.isNullOrEmpty()) View.GONE else View.VISIBLE
                    tip.text = data?.message
                }
            }

            override fun failed(msg: String?) {
            }
        })
    }

    private fun chooseReceivers() {
        val builder = ChooseContactsUtil.builder(this).setMaxCount(100).setSelectType("SELECT_TYPE_FLASH_MESSAGE")
        builder.setSelectedContacts(receivers)
        builder.start()
    }

    private fun send() {
        val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
        if (content.isEmpty()) {
            InjectionWrapper.getTempInjection().showToast(getString(R.string.moa_flash_message_please_input_content))
            return
        }
        if (receivers.isEmpty()) {
            InjectionWrapper.getTempInjection().showToast(getString(R.string.qn_notify_receive_select_hint))
            return
        }
        val bean = FlashMessageSendParamsBean().apply {
            receivers.forEach { item -> item["mobile"]?.takeIf { it.isNotEmpty() }?.let { phoneNumbers?.add(it) } }
            contents = content
        }
        showProgressDialog()
        InjectionWrapper.getApiInjection().sendFlashMessage(bean, object : ApiCallback<StringBean> {
            override fun success(data: StringBean?) {
                runOnUiThread {
                    closeProgressDialog()
                    InjectionWrapper.getTempInjection().showToast(data?.message ?: "发送失败")
                    if (data?.code == 200) finish()
                }
            }

            override fun failed(msg: String?) {
                runOnUiThread {
                    closeProgressDialog()
                    InjectionWrapper.getTempInjection().showToast(msg ?: "发送失败")
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 153) {
            if (resultCode == Activity.RESULT_OK) {
                receivers.clear()
                receivers.addAll(ContactCache.getInstance().contactList)
                findViewById<TitleInfoArrowView>(R.id.tia_receive)
                    .setInfoText(receivers.joinToString("、") { it["name"] ?: "" })
            }
            ContactCache.getInstance().clearContacts()
        }
    }

    override fun processResult(msg: Message?) {
    }

    override fun reloadActivity() {
    }
}
