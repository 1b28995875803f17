/*
 * Runs the sending side of a chat history transfer. The user picks conversations in another
 * screen, then this activity starts a socket server and shows an encrypted QR code that carries
 * the device's Wi-Fi IP, the port and a timestamp. The server reports back through the
 * SocketStateCallback methods, which swap the QR panel for a progress panel and finally show the
 * completion text. The QR code is rebuilt whenever localIp changes, which is checked by a
 * connectivity broadcast receiver and by a delayed handler task. onDestroy cancels that task,
 * unregisters the receiver and releases the server.
 */
package com.zj.mobile.message.activity.msgpourin

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.msgpourin.socket.SocketTransferServer
import com.zj.mobile.message.activity.msgpourin.socket.bean.ConversationPayload
import com.zj.mobile.message.activity.msgpourin.socket.callback.SocketStateCallback
import com.zj.mobile.message.activity.msgpourin.socket.util.QrCodeUtil
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.utils.AESEnc
import com.zj.mobile.message.utils.FileUtils
import com.zj.mobile.message.utils.ToolsUtils
import java.lang.ref.WeakReference

/**
 * 聊天记录迁移-发送方
 */
class MsgPourinServerActivity : BaseActivity(), SocketStateCallback {
    /**
     * Launches with a plain intent and no extras; the conversation data arrives later through
     * onActivityResult from SelectConversationActivity.
     */
    companion object{
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MsgPourinServerActivity::class.java))
        }
    }

    private var messageRepository: MessageRepository? = null
    private var currentUser: String? = null
    private var gson: Gson? = null
    private var socketServer: SocketTransferServer? = null
    /**
     * Parsed from the messages JSON in onActivityResult; stays null until a non-empty selection
     * comes back.
     */
    private var conversation: ConversationPayload? = null //选择的会话集合，文件、图片等
    /**
     * Read from the "totalSize" extra, defaulting to 0 when the extra is missing.
     */
    private var totalSize: Long = 0 //选中会话的总大小（文件、图片等）
    /**
     * Bytes counted from onStep calls since the last speed refresh; reset to 0 each time the speed
     * label is redrawn.
     */
    private var speed: Long = 0
    private var lastSpeedTime: Long = 0 //记录上次算速度时间
    /**
     * Checked by ipCheckTask to decide whether to keep polling; onCancel sets it to true.
     */
    private var connected: Boolean = false //客户端是否连接
    private var networkReceiver: NetWorkChangeReceiver? = null
    /**
     * Starts at 9999 and drops by one on each bind failure, so the QR code always encodes
     * whichever port the server finally bound.
     */
    private var port = 9999
    private var messages: String = "" //messages是选择的会话集合，文件、图片、语音等，用于解析的字符串
    private var speedText: String = "" //网络速度 1M/2M/3M
    private var localIp: String = "" //本机网络IP

    // 创建一个定时器用于周期性检查 IP
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs once, 1 second after the server is started. When the network is up, it regenerates the
     * QR code only if the IP changed, and it does not post itself again. It posts itself again
     * every second only while the network is down and connected is still false.
     */
    private val ipCheckTask = object : Runnable {
        override fun run() {
            if (NetworkUtils.isConnected()) {
                // 如果网络可用且当前 IP 不同，更新 IP
                val newIp = getWifiIpAddress()
                // getWifiIpAddress is called again on the next line rather than reusing newIp, so
                // the stored value comes from a second read.
                if (!TextUtils.equals(newIp , localIp)) {
                    localIp  = getWifiIpAddress()
                    // 更新UI或其他组件来显示新的IP地址
                    generateQrCode()
                }
            } else if (!connected) {
                //如果网络不可用或没有连接，且没有客户端连接，那么每秒钟检查一次网络状态
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Holds the activity through a WeakReference so that the registered receiver does not keep a
     * destroyed activity reachable; every access goes through activityRef.get().
     */
    class NetWorkChangeReceiver(activity: MsgPourinServerActivity) : BroadcastReceiver() {

        private val activityRef: WeakReference<MsgPourinServerActivity> = WeakReference(activity)

        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (NetworkUtils.isWifiConnected()) {
                    if (!TextUtils.equals(activityRef.get()?.getWifiIpAddress()!!, activityRef.get()?.localIp)) {
                        activityRef.get()?.let {
                            it.localIp = it.getWifiIpAddress()
                        }
                        activityRef.get()?.apply {
                            generateQrCode()
                        }
                    }
                    activityRef.get()?.apply {
                        findViewById<TextView>(R.id.tv_qrsocket_hit)?.apply {
                            text = "请使用另一台设备登录此账号后扫描二维码"
                        }
                        findViewById<View>(R.id.qrcode_gaussian_view)?.apply {
                            visibility = View.GONE
                        }
                    }
                } else {
                    activityRef.get()?.apply {
                        findViewById<TextView>(R.id.tv_qrsocket_hit)?.apply {
                            text = "需通过Wi-Fi迁移聊天记录，请开启并连接Wi-Fi"
                        }
                    }
                    activityRef.get()?.apply {
                        findViewById<View>(R.id.qrcode_gaussian_view)?.apply {
                            visibility = View.VISIBLE
                        }
                    }
                }
            } catch (e: Exception) {
                //do nothing
            }
        }
    }

    /**
     * Makes the status bar transparent and lays content behind it on API 23 and up. It then
     * inflates the layout, sets the title, creates the repository, user and Gson used later by the
     * server and the JSON parsing, and wires the buttons.
     */
    override fun initViews() {
        val window: Window = window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //6.0及以上
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setContentView(R.layout.activity_msg_pourin)
        findViewById<TextView>(R.id.new_head_title).apply {
            text = "聊天记录迁移"
        }
        findViewById<TextView>(R.id.new_head_left_tv).apply {
            text = ""
        }
        messageRepository = MessageRepository.getInstance(this)
        currentUser = messageRepository?.currentUser
        gson = Gson()

        setupClickListeners()

        InitTopBarUtils.getInstance().initTopBar(this, findViewById<LinearLayout>(R.id.ll_top), findViewById<ImageView>(R.id.iv_top))
            .initTopBarBackground(findViewById<LinearLayout>(R.id.ll_top))
            .initTopTitle(findViewById<TextView>(R.id.new_head_title))
            .initTopBackBnt(findViewById<ImageView>(R.id.new_head_back))
    }

    private fun setupClickListeners() {
        findViewById<LinearLayout>(R.id.new_head_back_ll).setOnClickListener{
            onBackClicked(it)
        }
        findViewById<TextView>(R.id.tv_select_conversation).setOnClickListener{
            onSelectConversationClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        onFinish()
    }

    private fun onSelectConversationClicked(view: View) {
        // Once the text reads "完成", tapping finishes the screen; otherwise it goes on to the
        // permission check.
        if (findViewById<TextView>(R.id.tv_select_conversation).text.toString().equals("完成")) {
            onFinish()
            return
        }
        checkPermissionsAndSelect()
    }

    /**
     * Asks for the storage and Wi-Fi state permissions together. Only success opens
     * SelectConversationActivity, whose result is handled in onActivityResult.
     */
    private fun checkPermissionsAndSelect() {
        //1、检查所需权限【存储、Wi-Fi】
        InjectionWrapper.getApiInjection()
            .requestPermissions(this, object : ApiCallback<Any?> {
                override fun success(data: Any?) {
                    //2、获取权限成功，进入选择会话列表界面
                    SelectConversationActivity.start(this@MsgPourinServerActivity)
                }

                override fun failed(errMsg: String?) {
                    //3、未获取权限，进行提示
                    ToastUtils.showLong("未获取到权限，无法完成操作，请获取到权限后重试")
                }
            }, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE))
    }

    /**
     * Runs the teardown in this order: cancel any pending IP check, unregister the receiver, then
     * release the server and drop the reference so that no later callback reuses it.
     */
    override fun onDestroy() {
        super.onDestroy()
        1.let {
            handler.removeCallbacks(ipCheckTask)
            setNetworkListening(false)
            socketServer?.apply {
                release()
            }
            socketServer = null
        }
    }

    override fun processResult(msg: Message?) {
    }

    override fun initLogic() {
    }

    override fun reloadActivity() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            //回调返回的是【SelectConversationActivity】
            resultCode == Activity.RESULT_OK && requestCode == SelectConversationActivity.getRequestCode() -> {
                messages = data?.getStringExtra("messages")!!
                totalSize = data?.getLongExtra("totalSize", 0)!!
                if (messages.isEmpty()) return
                conversation = gson?.fromJson(messages, ConversationPayload::class.java)
                // Shows the QR panel and hides the progress panel before the server starts, so the
                // code appears in place once onServerStarted fires.
                findViewById<LinearLayout>(R.id.ll_or_code).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_msg_pourin).visibility = View.GONE
                setNetworkListening(true)
                startSocketTransfer()
            }
        }
    }

    /**
     * Called both from the selection result and from onBindFailed. It creates a server only when
     * none exists, and an existing server just refreshes the hint text.
     */
    private fun startSocketTransfer() {
        if (socketServer == null) {
            socketServer = SocketTransferServer(this, currentUser, this)
            // 获取当前 IP 地址
            localIp = getWifiIpAddress()
            socketServer?.start(port)
            // 启动定时器来周期性地检查 IP 地址变化
            handler.postDelayed(ipCheckTask, 1000)
        } else {
            findViewById<TextView>(R.id.tv_socket_hint ).apply {
                text = "为了保证良好的网络链接，请始终保持在屏幕显示"
            }
        }
    }

    /**
     * 生成二维码
     */
    private fun generateQrCode() {
        try {
            // 生成二维码
            val text = "$localIp;$port;${System.currentTimeMillis()}"
            val enc = AESEnc.newInstance()
            val encData = enc.encrypt(text.toByteArray(Charsets.UTF_8))
            val encStr = "https://portal.example/msgTransfer/" + AESEnc.newInstance().toHexString(encData)

            // Renders a square QR bitmap 200dp wide, converted to pixels for this screen density.
            val px = ToolsUtils.dp2px(MsgPourinServerActivity@ this, 200f)
            val bitmap = QrCodeUtil.encodeQrCode(encStr, px, px)
            findViewById<ImageView>(R.id.imv_qrcode).apply {
                setImageBitmap(bitmap)
            }
        } catch (e: Exception) {
            // Any failure in encryption or QR rendering is only printed, which leaves the previous
            // image in place.
            e.printStackTrace()
        }
    }

    /**
     * Retries on the next lower port, for example 9999 then 9998. Clearing socketServer first
     * makes startSocketTransfer take its create branch again.
     */
    override fun onBindFailed() {
        port--
        socketServer = null
        startSocketTransfer()
    }

    override fun onServerStarted() {
        generateQrCode()
    }

    /**
     * Runs its body only while connected is false. It returns to the progress panel and then sets
     * connected to true, so repeated calls do nothing.
     */
    override fun onCancel() {
        if (!connected) {
            findViewById<LinearLayout>(R.id.ll_or_code).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_msg_pourin).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_socket_hint).apply {
                text = "为了保证良好的网络链接，请始终保持在屏幕显示"
            }
            connected = true
        }
    }

    /**
     * The first step after connection swaps the QR panel for the progress panel. Step sizes keep
     * adding to speed between refreshes.
     */
    override fun onStep(step: Int) {
        if (findViewById<LinearLayout>(R.id.ll_or_code).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.ll_or_code).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_msg_pourin).visibility = View.VISIBLE
        }
        // Refreshes the label at most once per second. Because speed holds the bytes summed over
        // the last interval, it is shown as a per-second rate.
        if (System.currentTimeMillis() - lastSpeedTime >= 1000) {
            lastSpeedTime = System.currentTimeMillis()
            speedText = FileUtils.byte2FitMemorySize(speed)
            // Server indexes 0 and 1 both display as 1; higher indexes display unchanged. For
            // example, index 3 of 5 reads "第3/5".
            val current = if (socketServer?.currentIndex() == 0 || socketServer?.currentIndex() == 1) 1 else socketServer?.currentIndex()
            val state = "正在传输第${current}/${socketServer?.totalCount()}个聊天" + " (${speedText}/s)"
            findViewById<TextView>(R.id.tv_socket_state).apply {
                text = state
            }
            findViewById<TextView>(R.id.tv_select_conversation).visibility = View.GONE
            speed = 0
        }
        speed += step
    }

    /**
     * Treated as the completion signal: the temp folder is deleted, the completed and total chat
     * counts are shown, and the select button reappears as "完成", which onSelectConversationClicked
     * then treats as finish.
     */
    override fun onRangeProgress(min: Int, max: Int) {
        clearTempFiles()
        //数据迁移操作完毕
        findViewById<TextView>(R.id.tv_socket_state).apply {
            text = "请在另一台手机上，导入已传输的聊天记录"
        }

        val s = "已完成迁移" + min + "个聊天（共" + max + "个）"
        findViewById<TextView>(R.id.tv_socket_hint).apply {
            text = s
        }
        findViewById<TextView>(R.id.tv_select_conversation).apply {
            text = "完成"
        }
        findViewById<TextView>(R.id.tv_select_conversation).visibility = View.VISIBLE
    }

    private fun clearTempFiles() {
        // The temp folder is keyed by AppUtils.getAppPackageName() under the app files path, so only this sender's
        // server_pourin data is removed.
        val path = "${com.privatia.imsdk.utils.FileUtils.getFilesPath(applicationContext)}/${AppUtils.getAppPackageName()}/server_pourin/"
        FileUtils.deleteDirOrFile(path)
    }

    /**
     * 获得ip地址
     */
    fun getWifiIpAddress(): String {
        // Returns only the dotted IPv4 string built from WifiInfo.ipAddress. The netmask and
        // network name read below do not affect the result.
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        //得到连接信息(ipAddress是int型)
        val wifiInfo = wifiManager.connectionInfo
        val dp: DhcpInfo = wifiManager.getDhcpInfo()
        val netMask: Int = dp.netmask
        val wifiInfo1 = wifiManager.getConnectionInfo()
        var name: String? = null
        if ("<unknown ssid>" == wifiInfo1?.ssid) {
            val systemService = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = systemService.activeNetworkInfo
            if (networkInfo != null) {
                name = networkInfo.extraInfo
            }
        }

        val ip = wifiInfo.ipAddress
        var ipStr = (ip and 0xFF).toString() + "." + (ip shr 8 and 0xFF) + "." + (ip shr 16 and 0xFF) + "."+ (ip shr 24 and 0xFF);

        return ipStr
    }

    /**
     * Enabling is ignored when a receiver already exists, so the repeated calls from new selection
     * results register only once. Disabling unregisters but keeps the field set.
     */
    private fun setNetworkListening(enable: Boolean) {
        if (enable) {
            if (networkReceiver != null) return
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            networkReceiver = NetWorkChangeReceiver(this)
            registerReceiver(networkReceiver, intentFilter)
        } else {
            if (null != networkReceiver) {
                unregisterReceiver(networkReceiver)
            }
        }
    }
}
