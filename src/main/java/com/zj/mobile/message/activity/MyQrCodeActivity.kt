/*
 * Shows the signed-in user's invite QR card: avatar with an optional frame, name, company, and a
 * QR code built from an invite URL fetched from the API, together with its expiry date. initViews
 * inflates the layout and sets up the top bar. initLogic fills in the profile views and requests
 * the invite. Only a successful response makes the content area and the share menu visible and
 * stores the URL in qrContent. Both share actions go through generateQrImage, which renders
 * sl_content to a JPEG under ToolsUtils.IM_DIR. Saving then asks for storage permissions and hands
 * the file path to SaveQrCallback.
 */
package com.zj.mobile.message.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.drawToBitmap
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.bingo.util.MD5Utils
import com.zj.mobile.bingo.view.MyQrCodeActionDialog
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.ForwardBean
import com.zj.mobile.message.bean.InviteUserBean
import com.zj.mobile.message.utils.BitmapUtil
import com.zj.mobile.message.utils.DateUtils
import com.zj.mobile.message.utils.FunctionUtils
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.ToolsUtils
import java.io.File

/**
 * 我的二维码
 */
class MyQrCodeActivity : BaseActivity() {

    /**
     * Set only when the invite response carries a url. While it is null, generateQrImage names the
     * image from the current time instead of from this content.
     */
    var qrContent: String? = null

    override fun initViews() {
        //设置状态栏背景透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

            // statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared. The two layout flags above still let the content
            // draw under the now transparent bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
        }
        // Must run before any findViewById call here or in initLogic, since those look up views in
        // this layout.
        setContentView(R.layout.activity_moa_my_qr_code)
        InitTopBarUtils.getInstance().initTopBar(this, findViewById(R.id.ll_top), findViewById(R.id.iv_top))
            .initTopBackBnt(findViewById<ImageView>(R.id.new_head_back))
            .initTopBarBackground(findViewById(R.id.ll_top))
            .initTopMore(findViewById<ImageView>(R.id.new_head_right_img_menu))
            .initTopTitle(findViewById<TextView>(R.id.new_head_title))
    }

    override fun initLogic() {
        findViewById<TextView>(R.id.new_head_left_tv).visibility = View.GONE
        findViewById<LinearLayout>(R.id.new_head_back_ll).setOnClickListener{ view: View -> onBackClick(view)}
        findViewById<TextView>(R.id.new_head_title).text = getString(R.string.moa_my_qr_code)
        findViewById<ImageView>(R.id.new_head_right_img_menu).setOnClickListener { view: View -> onShareClick(view) }
        val name = InjectionWrapper.getTempInjection().myName()
        //取配置，是否展示头像
        var isShow = InjectionWrapper.getTempInjection().showPhoto()
        //头像框图片地址
        var photoFrame: String? = InjectionWrapper.getTempInjection().myPhotoFrame()

        //未设置头像时，默认显示默认图或者文字
        val draw = InjectionWrapper.getTempInjection().buildCircleNameDrawable(this, name, findViewById(R.id.iv_avatar))
        //显示头像
        if (isShow) {
            // 从你的服务器中显示头像
            GlideUtils.setImageViewByUrl(this, InjectionWrapper.getTempInjection().myPhoto())
                .placeholder(draw)
                .error(draw)
                .transform(AvaRectTransformer())
                .into(findViewById<ImageView>(R.id.iv_avatar))
            //设置头像框
            if (!TextUtils.isEmpty(photoFrame)) {
                // 从你的服务器中显示头像框
                GlideUtils.setImageViewByUrl(this, photoFrame)
                    .transform(AvaRectTransformer())
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(findViewById<ImageView>(R.id.iv_avatar_frame))
            } else {
                // With photos enabled but no frame URL, the frame view is hidden rather than left
                // empty.
                findViewById<ImageView>(R.id.iv_avatar_frame).visibility = View.GONE
            }
        } else {
            findViewById<ImageView>(R.id.iv_avatar_frame).visibility = View.GONE
            // Photos are turned off, so the frame stays hidden and the load is given no URL,
            // leaving the avatar to the name drawable set as placeholder and error.
            GlideUtils.setImageViewByUrl(this, null)
                .placeholder(draw)
                .error(draw)
                .transform(AvaRectTransformer())
                .into(findViewById<ImageView>(R.id.iv_avatar))
        }


        findViewById<TextView>(R.id.tv_my_name).text = name
        findViewById<TextView>(R.id.tv_my_company).text = InjectionWrapper.getTempInjection().myCompanyName()
        findViewById<TextView>(R.id.tv_invite_tip).text = getString(R.string.moa_my_qr_code_invite_tip)
        // Closed in both success and failed, so every response ends the dialog.
        showProgressDialog(true)
        // The request carries a single parameter, inviteType = "2".
        val param: Map<String, String> = HashMap()
        (param as HashMap<String, String>).put("inviteType", "2")
        InjectionWrapper.getApiInjection().inviteUser(param, object : ApiCallback<InviteUserBean?> {
            override fun success(obj: InviteUserBean?) {
                closeProgressDialog()
                val inviteUserBean: InviteUserBean? = obj as InviteUserBean?
                if (inviteUserBean != null && inviteUserBean.isSuccess) {
                    findViewById<View>(R.id.sl_content).visibility = View.VISIBLE
                    findViewById<View>(R.id.new_head_right_img_menu).visibility = View.VISIBLE
                    // Becomes an empty tip when the date is missing or cannot be parsed; see
                    // getExpireTip.
                    findViewById<TextView>(R.id.tv_expired_tip).text = getExpireTip(inviteUserBean.result?.expireDate)
                    if (inviteUserBean.result?.url != null) {
                        qrContent = inviteUserBean.result?.url
                        // The dp200 dimension is already in pixels and is truncated to Int. The
                        // same value is used for width and height, so the QR bitmap is square.
                        val size: Int = resources.getDimension(R.dimen.dp200).toInt()
                        //用户二维码生成
                        val bitmap: Bitmap? = InjectionWrapper.getTempInjection().getQrCodeBitmap(
                            inviteUserBean.result?.url
                                ?: "", size, size)
                        findViewById<ImageView>(R.id.iv_my_qr_code).setImageBitmap(bitmap)
                    }
                }
            }

            override fun failed(str: String?) {
                closeProgressDialog()
                // Falls back to the generic load-error text when the server message is empty
                // according to ToolsUtils.notIsEmpty.
                val dataErrorHint: String? = if (!ToolsUtils.notIsEmpty(str)) getString(R.string.moa_data_load_error) else str
                InjectionWrapper.getTempInjection().showToast(dataErrorHint)
            }
        })
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onShareClick(view: View?) {
        // A second tap in quick succession is dropped, so only one share dialog opens.
        if (FunctionUtils.isFastDoubleClick()) {
            return
        }
        showShareDialog()
    }

    /**
     * Parses the server date with DateUtils.stringToDate, reformats it with the moa_year_month_day
     * pattern and inserts it into the expiry tip. The result is read as HTML so markup in that
     * string resource renders. A null date or any exception yields an empty text.
     */
    private fun getExpireTip(expireDate: String?): CharSequence {
        if (expireDate != null) {
            try {
                val expiredDate = DateUtils.stringToDate(expireDate)
                val dayString = DateUtils.dateToString(expiredDate, getString(R.string.moa_year_month_day))
                return Html.fromHtml(getString(R.string.moa_my_qr_code_expired_tip, dayString))
            } catch (e: Exception) {
            }
        }
        return ""
    }

    private fun showShareDialog() {
        // The arguments -1 and -2 equal the values of ViewGroup.LayoutParams MATCH_PARENT and
        // WRAP_CONTENT.
        MyQrCodeActionDialog().setWidthAndHeight(-1, -2)
            .isBottom(true)
            .setCanceledOnTouchOutside(true)
            .onDialogDismissListener { isTouchOutside: Boolean, v: View? ->
                if (v != null && v.id == R.id.tv_send_im) {
                    shareToIm()
                }
                if (v != null && v.id == R.id.tv_save_picture) {
                    saveQrPicture()
                }
            }
            .show(supportFragmentManager)
    }

    /**
     * 分享到im
     */
    private fun shareToIm() {
        // Forwards the rendered card as one image message through SelectForwardActivity, which
        // lets the user pick the recipients.
        val imagePath = generateQrImage()
        val forwardBeans = ArrayList<ForwardBean>()
        val forwardBean = ForwardBean()
        forwardBean.contentType = "image"
        forwardBean.path = imagePath
        forwardBean.text = ""
        forwardBean.from = "MyQrCodeShare"
        forwardBean.uuid = null
        // Marks this as a single message rather than a combined forward.
        forwardBean.isCombineForward = false //是不是合并转发的消息
        forwardBean.typeForward = 1
        forwardBeans.add(forwardBean)
        SelectForwardActivity.startForward(this, forwardBeans)
    }

    private fun saveQrPicture() {
        // The image is written to IM_DIR before permissions are requested. SaveQrCallback only
        // copies it on to the gallery once permission is granted.
        val imagePath = generateQrImage()
        InjectionWrapper.getApiInjection().requestPermissions(
            this, SaveQrCallback(imagePath, this),
            *arrayOf<Array<String>>(
                arrayOf<String>(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
            ))
    }

    private fun generateQrImage(): String {
        // Creates IM_DIR, with any missing parents, on first use.
        val saveImagePath = File(ToolsUtils.IM_DIR)
        if (!saveImagePath.exists()) {
            saveImagePath.mkdirs()
        }
        // The name depends only on qrContent, so the same invite URL always maps to the same file.
        // For example, a second share of one URL finds the file and skips rendering.
        val imageMd5Name =
            if (qrContent == null) MD5Utils.md5(System.currentTimeMillis().toString()) else MD5Utils.md5(
                qrContent)
        var imagePath = ToolsUtils.IM_DIR + "/" + imageMd5Name + ".jpg"
        // An existing file is returned as is, so the image reflects the screen as it was when
        // first rendered.
        if (File(imagePath).exists()) {
            return imagePath
        }
        // drawToBitmap needs a laid-out view. Both share actions are reachable only after success
        // has made sl_content visible.
        val bitmap: Bitmap = findViewById<ScrollView>(R.id.sl_content).drawToBitmap()
        BitmapUtil.saveBitmap(bitmap, File(imagePath))
        return imagePath
    }

    /**
     * No message handling is needed on this screen.
     */
    override fun processResult(message: Message?) {
    }

    override fun reloadActivity() {
    }
}
