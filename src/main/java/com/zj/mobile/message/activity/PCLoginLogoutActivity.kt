/*
 * Shows the screen for confirming, cancelling or ending a login of another client (desktop,
 * tablet, portal or meeting) by way of a scanned QR code key. initViews reads the intent extras
 * into fields, then picks one of three set-ups: a logged-in view with mute and logout controls, a
 * pre-checked scan result taken from the CheckV3 extras, or a live checkQrCode request that fills
 * in the same title and icon. Taps go through click, which calls scanQrCode with the stored key to
 * confirm ("0") or cancel ("1"), then finishes. Results go out on EventBus as CodedPayload values,
 * and the mute choice lives in a per-user multi-process MMKV store under "PC_mute" that initViews
 * reads and MuteDialog writes.
 */
package com.zj.mobile.message.activity

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.tencent.mmkv.MMKV
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.UltimateBar
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.CheckQrCodeBean
import com.zj.mobile.message.bean.ResponseBean
import com.zj.mobile.message.bean.ScanQrCodeBean
import com.zj.mobile.message.other.CodedPayload
import com.zj.mobile.message.widget.dialog.MessageChatDialog
import android.widget.ImageView
import org.greenrobot.eventbus.EventBus

class PCLoginLogoutActivity : BaseActivity() {

    /**
     * False selects the logged-in view with mute and logout controls; true, the default when the
     * extra is absent, selects the login confirmation view.
     */
    private var isLogin = true
    /**
     * When true, a successful cancel from iv_close or tv_cancel_login finishes without reopening
     * the scanner through jumpScan.
     */
    private var decodeFlag = false
    /**
     * Passed unchanged to checkQrCode and to every scanQrCode call; stays null when the intent has
     * no "qrCodeKey" extra.
     */
    private var qrCodeKey: String? = null
    /**
     * When true, initViews builds the login view from the checkV3 extras instead of asking the
     * server with checkQrCode.
     */
    private var isScan = false
    /**
     * The checkV3 values are results of an earlier check handed in through the intent; the usable
     * status is compared as the strings "1" and "2".
     */
    private var checkV3Message: String? = null
    private var checkV3UsableStatus: String? = null
    private var checkV3QrCodeType: String? = null
    private var checkV3ClientType: String? = null

    /**
     * Two lazily built instances, one per direction, so each keeps its own isOpenMute; click
     * chooses between them by the current selected state of iv_mute.
     */
    private val openMuteDialog by lazy {
        MuteDialog().apply {
            this.isOpenMute = true
        }
    }

    private val closeMuteDialog by lazy {
        MuteDialog().apply {
            this.isOpenMute = false
        }
    }

    /**
     * The callback runs for either button, but only the OK id calls logoutPc; success posts
     * CodedPayload(2000, "0") and closes the screen, while failure only shows a toast and leaves
     * the screen open so the user can try again.
     */
    private val exitDialog by lazy {
        MessageChatDialog(
            "提示",
            "是否退出 Windows MOA",
            "取消",
            "退出"
        ) { view, _ ->
            if (view.id == R.id.dialog_alert_ok) {
                //退出登录
                InjectionWrapper.getApiInjection().logoutPc(object : ApiCallback<ResponseBean> {
                    override fun success(data: ResponseBean) {
                        InjectionWrapper.getTempInjection().showToast("WindowsMOA已退出")
                        EventBus.getDefault().post(CodedPayload(2000, "0"))
                        finish()
                    }

                    override fun failed(errMsg: String?) {
                        InjectionWrapper.getTempInjection().showToast("操作失败，请重试")
                    }
                })
            }
        }
    }

    override fun initViews() {
        Log.e("omg","start pc log iniv_muteitviews");
        UltimateBar(this).setColorBar(ContextCompat.getColor(this, R.color.new_white))
        // The light status bar flag is set only from M on, which keeps dark icons readable on the
        // white bar set just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.moa_activity_pc_login_logout)
        // Missing boolean extras fall back to login mode, not scanned and not decoded, so a bare
        // intent takes the checkQrCode path.
        isLogin = intent.getBooleanExtra("isLogin", true)
        decodeFlag = intent.getBooleanExtra("decode", false)
        qrCodeKey = intent.getStringExtra("qrCodeKey")
        isScan = intent.getBooleanExtra("isScan", false)
        checkV3Message = intent.getStringExtra("CheckV3Message")
        checkV3UsableStatus = intent.getStringExtra("CheckV3UsableStatus")
        checkV3QrCodeType = intent.getStringExtra("CheckV3QrCodeType")
        checkV3ClientType = intent.getStringExtra("CheckV3ClientType")
        if (!isLogin) {
            //已登录
            findViewById<TextView>(R.id.tv_pc_status).text = "Windows MOA已登录"
            findViewById<View>(R.id.rl_pc_login).visibility = View.GONE
            findViewById<View>(R.id.rl_pc_logout).visibility = View.VISIBLE
            // The selected state mirrors the stored "PC_mute" flag and is false when the MMKV
            // instance is null; the computer icon is then picked from that same state.
            findViewById<View>(R.id.iv_mute).isSelected =
                MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(), MMKV.MULTI_PROCESS_MODE)
                    ?.getBoolean("PC_mute", false) ?: false
            if (findViewById<View>(R.id.iv_mute).isSelected) {
                findViewById<ImageView>(R.id.iv_pc).setImageResource(R.drawable.ic_pc_login_mute_computer)
            } else {
                findViewById<ImageView>(R.id.iv_pc).setImageResource(R.drawable.ic_pc_login_voice_computernew)
            }
        } else {
            if (isScan) {
                // No network call is made on this path, so the progress dialog is closed at the
                // end of the same pass; a status other than "1" or "2", null included, leaves the
                // title, icon and login button as the layout sets them.
                showProgressDialog(true)
                // For example, status "1" with an empty message shows the fallback toast and
                // closes the screen before the user can confirm.
                if (checkV3UsableStatus == "1") {
                    // 二维码不可用
                    if (!TextUtils.isEmpty(checkV3Message)) {
                        InjectionWrapper.getTempInjection().showToast(checkV3Message)
                    } else {
                        InjectionWrapper.getTempInjection().showToast("二维码不可用");
                    }
                    finish()
                } else if (checkV3UsableStatus == "2") {

                    //二维码可用
                    findViewById<View>(R.id.tv_login).setEnabled(true);
                    // The title is chosen in this order: a tablet client type gives the tablet
                    // icon and label, "PC_" gives desktop confirmation, then the meeting type,
                    // else the portal title; for example, type "MOA" with client "IOS_Pad_" shows
                    // the tablet label, and type "智慧会议" with client "PC_" shows desktop
                    // confirmation.
                    if (TextUtils.equals(checkV3QrCodeType, "MOA")) {
                        if (TextUtils.equals(checkV3ClientType, "Android_Pad_") || TextUtils.equals(checkV3ClientType, "IOS_Pad_")) {
                            findViewById<ImageView>(R.id.iv_pc).setImageResource(R.drawable.ic_pad_login_voice_computer);
                            findViewById<View>(R.id.iv_pad_text).setVisibility(View.VISIBLE);
                            findViewById<TextView>(R.id.tv_pc_status).text = "登录平板MOA3.0"
                        } else {
                            findViewById<TextView>(R.id.tv_pc_status).text = "Windows MOA登录确认"
                        }
                    } else {
                        //OA门户
                        if (TextUtils.equals(checkV3ClientType, "Android_Pad_") || TextUtils.equals(checkV3ClientType, "IOS_Pad_")) {
                            findViewById<ImageView>(R.id.iv_pc).setImageResource(R.drawable.ic_pad_login_voice_computer);
                            findViewById<View>(R.id.iv_pad_text).setVisibility(View.VISIBLE);
                            findViewById<TextView>(R.id.tv_pc_status).text = "登录平板MOA3.0"

                        } else {
                            if (TextUtils.equals(checkV3ClientType, "PC_")) {
                                findViewById<TextView>(R.id.tv_pc_status).text = "Windows MOA登录确认"
                            } else {
                                if (TextUtils.equals(checkV3QrCodeType, "智慧会议")) {
                                    findViewById<TextView>(R.id.tv_pc_status).text = "登录智慧会议"
                                } else {
                                    findViewById<TextView>(R.id.tv_pc_status).text = "OA门户登录确认"
                                }
                            }
                        }

                    }
                }
                closeProgressDialog()
            } else {
                showProgressDialog(true)
                // The login button stays disabled until the check reports a usable code, so the
                // user cannot confirm before the server answers.
                findViewById<View>(R.id.tv_login).setEnabled(false);
                //登录二维码
                InjectionWrapper.getApiInjection()
                    .checkQrCode(qrCodeKey, object : ApiCallback<CheckQrCodeBean> {
                        override fun success(data: CheckQrCodeBean?) {
                            closeProgressDialog()
                            // Here the status is compared as a number; if data or its result is
                            // null, neither branch runs, so the progress dialog closes while the
                            // login button stays disabled.
                            if (data?.result?.getUsableStatus() == 1) {
                                //二维码不可用
                                if (!TextUtils.isEmpty(data.message)) {
                                    InjectionWrapper.getTempInjection().showToast(data.message)
                                } else {
                                    InjectionWrapper.getTempInjection().showToast("二维码不可用");
                                }
                                finish()
                            } else if (data?.result?.getUsableStatus() == 2) {
                                //二维码可用
                                findViewById<View>(R.id.tv_login).setEnabled(true);
                                // Unlike the scan path, the QR code type is checked first here and
                                // the client type is read only for "MOA" codes, so a meeting code
                                // always gets the meeting title whatever its client.
                                if(data.result.getQRCodeType().equals("MOA")){
                                    //是MOA二维码
                                    if(data.result?.getClientType() == "Android_Pad_" || data.result?.getClientType() == "IOS_Pad_"){
                                        findViewById<ImageView>(R.id.iv_pc).setImageResource(R.drawable.ic_pad_login_voice_computer);
                                        findViewById<View>(R.id.iv_pad_text).setVisibility(View.VISIBLE);
                                        findViewById<TextView>(R.id.tv_pc_status).text = "登录平板MOA3.0"

                                    }else{
                                        findViewById<TextView>(R.id.tv_pc_status).text = "Windows MOA登录确认"
                                    }
                                }else if(data.result.getQRCodeType().equals("智慧会议")){
                                    //是智慧会议二维码
                                    findViewById<TextView>(R.id.tv_pc_status).text = "登录智慧会议"
                                }else{
                                    //不是MOA二维码
                                    findViewById<TextView>(R.id.tv_pc_status).text = "OA门户登录确认"
                                }
                            }
                        }

                        // A failed check is reported as an event carrying the error text, then
                        // treated like an unusable code: toast and close.
                        override fun failed(errMsg: String?) {
                            closeProgressDialog()
                            InjectionWrapper.getApiInjection()
                                .reportEvent("os_page_000001", "2", "", "", "error $errMsg");
                            InjectionWrapper.getTempInjection().showToast("二维码不可用")
                            finish()
                        }
                    })
            }
        }
    }

    /**
     * Dispatches on the tapped view's id; a null view matches no branch and does nothing.
     */
    fun click(view: View?) {
        when (view?.id) {
            R.id.iv_close -> {
                // Closing sends the cancel operation for the key and always finishes; only a
                // successful response with decodeFlag false sends the user back to the scanner
                // first.
                showProgressDialog()
                InjectionWrapper.getApiInjection()
                    .scanQrCode(qrCodeKey, "1", object : ApiCallback<ScanQrCodeBean> {
                        override fun success(data: ScanQrCodeBean?) {
                            closeProgressDialog()
                            if (data != null && data.isSuccess && !decodeFlag) {
                                InjectionWrapper.getTempInjection()
                                    .jumpScan(this@PCLoginLogoutActivity, 0)
                            }
                            finish()
                        }

                        override fun failed(errMsg: String?) {
                            closeProgressDialog()
                            finish()
                        }
                    })
            }
            // Same cancel request as iv_close, with a confirmation toast added on success.
            R.id.tv_cancel_login -> {
                //取消登录
                showProgressDialog()
                InjectionWrapper.getApiInjection()
                    .scanQrCode(qrCodeKey, "1", object : ApiCallback<ScanQrCodeBean> {
                        override fun success(data: ScanQrCodeBean?) {
                            closeProgressDialog()
                            if (data != null && data.isSuccess && !decodeFlag) {
                                InjectionWrapper.getTempInjection().showToast("取消成功")
                                InjectionWrapper.getTempInjection()
                                    .jumpScan(this@PCLoginLogoutActivity, 0)
                            }
                            finish()
                        }

                        override fun failed(errMsg: String?) {
                            // A failed cancel closes the screen without a toast or a return to the
                            // scanner.
                            finish()
                            closeProgressDialog()
                        }
                    })
            }
            // Flips the selected state and swaps the check icon to match; the choice stays in the
            // view only and is not sent with the login request.
            R.id.iv_auto_sync -> {
                findViewById<ImageView>(R.id.iv_auto_sync).isSelected = !findViewById<ImageView>(R.id.iv_auto_sync).isSelected
                if (findViewById<ImageView>(R.id.iv_auto_sync).isSelected) {
                    findViewById<ImageView>(R.id.iv_auto_sync).setImageResource(R.drawable.ic_pc_login_logout_checked)
                } else {
                    findViewById<ImageView>(R.id.iv_auto_sync).setImageResource(R.drawable.ic_pc_login_logout_check)
                }
            }
            // Opens the dialog that reverses the current state: selected, meaning muted, shows the
            // unmute dialog.
            R.id.iv_mute -> {
                if (findViewById<View>(R.id.iv_mute).isSelected) {
                    closeMuteDialog.show(supportFragmentManager, "closeMuteDialog")
                } else {
                    openMuteDialog.show(supportFragmentManager, "openMuteDialog")
                }
            }
            R.id.iv_send_message -> {
                // Opens a chat with the user's own IM identity, name and photo, then closes this
                // screen.
                MessageChatActivity.openPersonChat(
                    this@PCLoginLogoutActivity,
                    InjectionWrapper.getTempInjection().myIMPhone(),
                    InjectionWrapper.getTempInjection().myName(),
                    InjectionWrapper.getTempInjection().myPhoto()
                )
                finish()
            }
            R.id.tv_login -> {
                // On success the source type is checked first: "0" means portal and "2" means
                // meeting; otherwise the client type picks tablet or desktop, and only those two
                // post a CodedPayload (2002 or 2000, with "1"). Every branch ends by closing the
                // screen.
                showProgressDialog()
                //操作（0：登录，1：取消）
                InjectionWrapper.getApiInjection()
                    .scanQrCode(qrCodeKey, "0", object : ApiCallback<ScanQrCodeBean> {
                        override fun success(data: ScanQrCodeBean?) {
                            closeProgressDialog()
                            if(data?.result?.getSourceType() == "0"){
                                InjectionWrapper.getTempInjection().showToast("已登录OA门户")
                                finish()
                                return
                            }

                            if(data?.result?.getSourceType() == "2"){
                                InjectionWrapper.getTempInjection().showToast("已登录智慧会议")
                                finish()
                                return
                            }

                            // The Android tablet type is matched as a substring, the iOS one only
                            // as an exact value.
                            if(data?.result?.clientType!!.contains("Android_Pad_") || TextUtils.equals(data.result?.clientType, "IOS_Pad_")){
                                InjectionWrapper.getTempInjection().showToast("已登录平板")
                                EventBus.getDefault().post(CodedPayload(2002, "1"))
                                finish()
                                return
                            }
                            InjectionWrapper.getTempInjection().showToast("已登录Windows")
                            EventBus.getDefault().post(CodedPayload(2000, "1"))
                            finish()
                        }

                        override fun failed(errMsg: String?) {
                            closeProgressDialog()
                            // A failed login request sends the user back to the scanner before
                            // closing.
                            InjectionWrapper.getTempInjection().jumpScan(this@PCLoginLogoutActivity, 0)
                            finish()
                        }
                    })
            }
            // Logout goes through the confirmation dialog; logoutPc is called only when its OK
            // button is pressed.
            R.id.tv_logout -> exitDialog.show(supportFragmentManager, "exitDialog")
        }
    }

    /**
     * Left empty: all setup happens in initViews, and this screen handles no messages and does no
     * reload.
     */
    override fun initLogic() {
    }

    override fun processResult(msg: Message?) {
    }

    override fun reloadActivity() {
    }

    /**
     * A full-width dialog pinned to the bottom of the screen; isOpenMute must be set before it is
     * shown, because onCreateDialog reads it to pick the tip and button text.
     */
    class MuteDialog : DialogFragment() {

        var isOpenMute = true

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog =
                Dialog(activity!!, R.style.BottomDialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.moa_dialog_pc_mute_tip)
            dialog.setCanceledOnTouchOutside(false)
            // The window attributes are read, changed and assigned back so the bottom gravity and
            // full width take effect.
            val window = dialog.window!!
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
            if (isOpenMute) {
                dialog.findViewById<TextView>(R.id.tv_tip).setText(R.string.pc_mute_tip)
                dialog.findViewById<TextView>(R.id.tv_operation).setText("手机静音")
            } else {
                dialog.findViewById<TextView>(R.id.tv_tip).setText(R.string.pc_close_mute_tip)
                dialog.findViewById<TextView>(R.id.tv_operation).setText("取消手机静音")
            }
            // Confirming writes "PC_mute" with the same per-user ID and mode that initViews reads,
            // so the choice is kept for the next visit. Both icon lookups assume the dialog is
            // hosted by PCLoginLogoutActivity.
            dialog.findViewById<TextView>(R.id.tv_operation).setOnClickListener {
                MMKV.mmkvWithID(
                    InjectionWrapper.getTempInjection().newMyUserId(),
                    MMKV.MULTI_PROCESS_MODE
                )
                    ?.encode("PC_mute", isOpenMute)
                if (isOpenMute) {
                    (context as PCLoginLogoutActivity).findViewById<ImageView>(R.id.iv_pc).setImageResource(R.drawable.ic_pc_login_mute_computer)
                } else {
                    (context as PCLoginLogoutActivity).findViewById<ImageView>(R.id.iv_pc).setImageResource(R.drawable.ic_pc_login_voice_computer)
                }
                // After posting the update, iv_mute's selected state is set to the new value, so
                // the next tap opens the opposite dialog.
                EventBus.getDefault().post(CodedPayload(2000, "1"))
                activity?.findViewById<View>(R.id.iv_mute)?.isSelected = isOpenMute
                // Dismissing while allowing state loss lets the dialog close even after the host
                // has saved its state.
                dismissAllowingStateLoss()
            }
            dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                // Cancel closes the dialog without touching the stored flag or the icons.
                dismissAllowingStateLoss()
            }
            return dialog
        }
    }
}
