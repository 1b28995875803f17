/*
 * Displays a QR code for a group's temporary chat link and lets the user save it to the photo
 * album. initView wires the cancel and save buttons, then starts observeQrCode, which asks
 * QrCodeViewModel for the share URL and renders it into ivQR. Saving first requests storage write
 * permission and, when it is granted, captures whatever ivQR currently shows.
 */
package cn.valvalio.xtsdk.im.qrcode

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.valvalio.xtsdk.core.rxpermissions.PermissionRequester
import cn.valvalio.xtsdk.core.utils.ImageUtils
import cn.valvalio.xtsdk.core.utils.QrCodeUtils
import cn.valvalio.xtsdk.core.utils.ToastUtils2
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity

class OuterChatQRActivity : WfcBaseActivity() {

    /**
     * getStringExtra returns null when the extra is absent; loadQrCode treats null the same as
     * empty.
     */
    private var imGroupId: String? = ""
    private val qrViewModel: QrCodeViewModel by lazy { QrCodeViewModel() }

    override fun readIntentExtras() {
        super.readIntentExtras()
        imGroupId = intent.getStringExtra("imGroupId")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_outer_chat_q_r
    }

    override fun initView() {
        super.initView()
        setTitle("临时会话")

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            this.onCancelClick(it)
        }
        findViewById<TextView>(R.id.tvSaveQR).setOnClickListener {
            this.onSaveClick(it)
        }
        observeQrCode()
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        requestSavePermission()
    }

    private fun observeQrCode() {
        qrViewModel.loadQrCode(imGroupId).observe(this) { showQrCode(it) }
    }

    private fun showQrCode(shareUrl: String?) {
        // Empty means there was no id or the request failed, so the image is left as it was.
        if (TextUtils.isEmpty(shareUrl)) return
        val bitmap = QrCodeUtils.createQrCodeBitmap(shareUrl!!)
        findViewById<ImageView>(R.id.ivQR).setImageBitmap(bitmap)
    }

    private fun requestSavePermission() {
        PermissionRequester(this)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { handlePermissionResult(it) }
    }

    private fun handlePermissionResult(granted: Boolean) {
        if (granted) {
            // The bitmap is drawn from the ImageView itself, so it captures the image as displayed
            // instead of generating the code again.
            ImageUtils.saveToAlbum(ImageUtils.viewToBitmap(findViewById<ImageView>(R.id.ivQR)), Bitmap.CompressFormat.PNG)
            ToastUtils2.show("保存成功")
        } else {
            ToastUtils2.show("权限被拒")
        }
    }

    companion object {
        /**
         * Sets the imGroupId extra that readIntentExtras reads, so the screen gets its group id.
         */
        fun start(context: Context, imGroupId: String) {
            val intent = Intent(context, OuterChatQRActivity::class.java)
            intent.putExtra("imGroupId", imGroupId)
            context.startActivity(intent)
        }
    }
}
