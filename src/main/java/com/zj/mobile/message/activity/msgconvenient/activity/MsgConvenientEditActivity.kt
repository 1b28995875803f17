/*
 * Lets the user turn three message shortcut options on or off, starting from server config, and
 * saves them when the screen is left. loadConfig fetches the config, builds three rows in a fixed
 * order (openAt, openLateProcessing, openFileCollection) and sets the master switch from them. Row
 * taps and the master switch both edit openCollection in the shared items list and keep each other
 * in sync. saveAndExit runs from the header back button or the hardware back key, compares items
 * with the loaded configBean, and sends a save request only when a value changed.
 */
package com.zj.mobile.message.activity.msgconvenient.activity

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.mmkv.MMKV
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.adapter.EditMsgConvenientAdapter
import com.zj.mobile.message.bean.EditMsgConvenientBean
import com.zj.mobile.message.bean.MsgConvententConfigBean
import com.zj.mobile.message.bean.SaveProcessingMsgBean
import com.zj.mobile.message.other.CodedPayload
import com.zj.mobile.message.utils.MessageChartTypeface
import org.greenrobot.eventbus.EventBus

class MsgConvenientEditActivity : BaseActivity() {

    private var adapter: EditMsgConvenientAdapter? = null
    /**
     * Config as first loaded, kept so saveAndExit can detect edits; stays null until a load
     * succeeds.
     */
    private var configBean: MsgConvententConfigBean? = null

    companion object {
        /**
         * Static, so start must set it before launching; it keeps its last value for any later
         * launch made without start.
         */
        private var showEditHint = false

        fun start(activity: Activity, isOpenOnFirstLoad: Boolean) {
            showEditHint = isOpenOnFirstLoad
            activity.startActivity(Intent(activity, MsgConvenientEditActivity::class.java))
        }
    }

    override fun reloadActivity() {

    }

    /**
     * Index order is fixed: 0 is openAt, 1 is openLateProcessing, 2 is openFileCollection.
     * saveAndExit maps values back by these indexes, and the list stays empty until a load
     * succeeds.
     */
    private val items = mutableListOf<EditMsgConvenientBean>()
    override fun initViews() {
        InjectionWrapper.getTempInjection().setTransparentBar(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_msg_convenient_setting)
        findViewById<TextView>(R.id.new_head_title)?.text = "消息直通车设置"
        findViewById<TextView>(R.id.new_head_left_tv)?.visibility = View.GONE
        InitTopBarUtils.getInstance()
            .initTopBar(this, findViewById(R.id.layout_title), findViewById(R.id.v_status))
            .initTopBackBnt(findViewById(R.id.new_head_back))
            .initTopBarBackground(findViewById(R.id.layout_title))
            .initTopTitle(findViewById(R.id.new_head_title))

        // setupList creates the adapter, so it has to run before loadConfig hands it the loaded
        // rows through setNewData.
        setupList()
        bindClickListeners()
        loadConfig()
    }



    private fun setupList() {
        findViewById<TextView>(R.id.tv_convenient_subtitle)?.apply {
            // Both text sizes read the same stored key; only the fallbacks differ, 20 here and 16
            // for the description.
            textSize = InjectionWrapper.getTempInjection()
                .getSpInt(MessageChartTypeface.MSG_20_18_16, 20).toFloat()
        }


        findViewById<TextView>(R.id.tv_convenient_des)?.apply {
            textSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16,16).toFloat()
        }



        findViewById<ImageView>(R.id.msg_convenient_edit_head)?.visibility =
            if (showEditHint) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_convenient_des)?.visibility =
            if (showEditHint) View.VISIBLE else View.GONE

        findViewById<RecyclerView>(R.id.rv_msg_convenient).layoutManager = LinearLayoutManager(this)
        adapter = EditMsgConvenientAdapter()
        findViewById<RecyclerView>(R.id.rv_msg_convenient).adapter = adapter
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Flips 0 to 1 and anything else to 0, so an unexpected value such as 2 becomes 0.
                items[position].openCollection = if (items[position].openCollection == 0) 1 else 0

                this@MsgConvenientEditActivity.adapter?.notifyItemChanged(position)

                // The master switch stays on while any single item is enabled
                items.find { it.openCollection == 1 }
                    ?.let {
                        findViewById<Switch>(R.id.switch_convenient_power)?.isChecked = true
                        // Returns from onItemClick, which skips the switch-off and the toast
                        // below.
                        return
                    }
                // Reached only when every row is 0. For example, turning off the last enabled row
                // unchecks the master switch and shows the hint toast.
                findViewById<Switch>(R.id.switch_convenient_power)?.isChecked = false
                InjectionWrapper.getTempInjection().showToast("可从【设置>消息设置】中打开")

            }

        })


    }

    private fun loadConfig() {
        InjectionWrapper.getApiInjection().getMsgConfig(object : ApiCallback<MsgConvententConfigBean> {
            override fun success(data: MsgConvententConfigBean?) {
                data?.let {
                    configBean = data
                    // Row names come from this resource array by position, so it needs at least
                    // three entries.
                    val arrNames = resources.getStringArray(R.array.edit_msg_convenient)
                    items.add(
                        EditMsgConvenientBean().apply {
                            name = arrNames[0]
                            openCollection = data.result.openAt
                        })
                    items.add(
                        EditMsgConvenientBean().apply {
                            name = arrNames[1]
                            openCollection = data.result.openLateProcessing
                        })
                    items.add(
                        EditMsgConvenientBean().apply {
                            name = arrNames[2]
                            openCollection = data.result.openFileCollection
                        })
                    // Master is on when any of the three flags is 1. For example, 0, 1, 0 gives
                    // checked.
                    findViewById<Switch>(R.id.switch_convenient_power)?.isChecked =
                        data.result.openAt == 1 || data.result.openLateProcessing == 1 || data.result.openFileCollection == 1



                    adapter?.setNewData(items)
                }


            }

            // On failure nothing is added, so the master switch reverts its toggles and
            // saveAndExit finishes without a request.
            override fun failed(msg: String) {
            }

        })
    }

    override fun initLogic() {

    }


    private fun bindClickListeners() {
        findViewById<LinearLayout>(R.id.new_head_back_ll)?.setOnClickListener {
            saveAndExit()

        }

        findViewById<Switch>(R.id.switch_convenient_power)?.setOnClickListener {
            if (items.isEmpty()) {
                // Nothing loaded yet: undo the toggle
                findViewById<Switch>(R.id.switch_convenient_power).isChecked =
                    !findViewById<Switch>(R.id.switch_convenient_power).isChecked
                return@setOnClickListener
            }
            val checked = findViewById<Switch>(R.id.switch_convenient_power)?.isChecked!!
            if (!checked) {
                InjectionWrapper.getTempInjection().showToast("可从【设置>消息设置】中打开")
            }
            // The master switch overrides every row. Unchecking turns 1, 0, 1 into 0, 0, 0, and
            // checking sets all three rows to 1.
            items.forEach {
                it.openCollection = if (checked) 1 else 0
            }
            adapter?.notifyDataSetChanged()

        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key and routes it through saveAndExit, so edits are saved before the
        // activity closes.
        if(KeyEvent.KEYCODE_BACK == keyCode){
            saveAndExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    private fun saveAndExit() {
        // Skips rapid repeat presses, so a second save request is not sent while one is still in
        // progress.
        if(InjectionWrapper.getTempInjection().isFastDoubleClick()){
            return
        }

        if(items.isEmpty()){
            onFinish()
            return
        }
        // Unchanged settings need no save request
        if (configBean != null && configBean!!.result.openAt == items[0].openCollection
            &&
            configBean!!.result.openLateProcessing == items[1].openCollection
            &&
            configBean!!.result.openFileCollection == items[2].openCollection
        ) {
            onFinish()
            return
        }


        // Both callbacks close the dialog and finish, so the screen closes whether or not the save
        // succeeds.
        showProgressDialog()
        // Flags are sent as the strings "0" or "1", keyed by the same names as the config fields.
        InjectionWrapper.getApiInjection().saveProcessingMessage(mapOf(
            "openAt" to items[0].openCollection.toString(),
            "openLateProcessing" to items[1].openCollection.toString(),
            "openFileCollection" to items[2].openCollection.toString(),
        ),object :ApiCallback<SaveProcessingMsgBean>{
            override fun success(data: SaveProcessingMsgBean?) {
                // Multi-process MMKV stores each row under its own key, so other processes can
                // read the saved flags after the server accepts them.
                MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)!!.putInt("openConvententAt",items[0].openCollection)
                MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)!!.putInt("openConvententLate",items[1].openCollection)
                MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)!!.putInt("openConvententFile",items[2].openCollection)
                // Posts a CodedPayload with code 2003 and "1" on the default bus for any
                // subscriber to react to the saved settings.
                EventBus.getDefault().post(CodedPayload(2003,"1"))
                closeProgressDialog()
                onFinish()
            }

            // On failure the long toast is shown, MMKV is left unchanged and no event is posted.
            override fun failed(msg: String?) {
                ToastUtils.showLong("直通车设置失败")
                closeProgressDialog()
                onFinish()
            }

        })

    }

    override fun processResult(msg: Message?) {

    }

}
