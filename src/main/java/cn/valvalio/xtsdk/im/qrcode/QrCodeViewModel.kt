/*
 * Fetches a group's QR share URL and exposes it through a new MutableLiveData on each call. That
 * LiveData is filled at once or later by the request callback.
 */
package cn.valvalio.xtsdk.im.qrcode

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.valvalio.xtsdk.core.base.BaseViewModel
import cn.valvalio.xtsdk.core.bean.link.QrCodeInfo
import cn.valvalio.xtsdk.core.net.ChatApi
import cn.valvalio.xtsdk.core.net.ResultCallback

class QrCodeViewModel : BaseViewModel() {

    fun loadQrCode(imGroupId: String?): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        if (TextUtils.isEmpty(imGroupId)) {
            data.value = ""
            return data
        }
        ChatApi.getQrCodeInfo(imGroupId, QrCodeCallback(data))
        return data
    }

    class QrCodeCallback internal constructor(private val liveData: MutableLiveData<String>) : ResultCallback<QrCodeInfo> {
        override fun onSuccess(data: QrCodeInfo?) {
            // A successful response with no body sets nothing, so observers receive no value.
            if (data != null) {
                liveData.value = data.shareUrl
            }
        }

        override fun onFailure(code: String?, msg: String?) {
            // Failure reports an empty string, which OuterChatQRActivity ignores.
            liveData.value = ""
        }
    }
}
