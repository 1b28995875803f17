/*
 * Permission callback for the QR save action. On grant it decodes the JPEG already written at path
 * and saves it to the gallery under the same file name; on denial it shows a toast.
 */
package com.zj.mobile.message.activity

import android.graphics.BitmapFactory
import android.text.TextUtils
import com.zj.mobile.ApiCallback
import com.zj.mobile.init.InjectionWrapper
import java.io.File

class SaveQrCallback(
    private val path: String,
    private val activity: MyQrCodeActivity
) : ApiCallback<Any?> {
    override fun success(obj: Any?) {
        if (!TextUtils.isEmpty(path)) {
            val bitmap = BitmapFactory.decodeFile(path)
            InjectionWrapper.getTempInjection()
                .saveToGallery(activity, bitmap, File(path).getName())
        }
    }

    override fun failed(msg: String) {
        InjectionWrapper.getTempInjection().showToast("未获取到权限，无法完成操作，请获取到权限后重试")
    }

}
