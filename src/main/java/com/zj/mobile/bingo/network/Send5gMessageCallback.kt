package com.zj.mobile.bingo.network

import com.lzy.okgo.model.Response
import com.ixsalio.quicknotify.api.SendCallback
import com.zj.mobile.message.bean.StringBean

class Send5gMessageCallback(
    private val callBack: SendCallback?
) : IMApi.OnApiResponse<StringBean>() {
    override fun onSuccess(bean: StringBean?) {
        callBack ?: return
        callBack.onSuccess()
    }

    /**
     * A failure without a parsed body (network error, unreadable reply) reports the HTTP code and
     * message of the response.
     */
    override fun onError(response: Response<String>, bean: StringBean?) {
        callBack ?: return
        callBack.onFailure((bean?.code ?: response.code()).toString(), bean?.message ?: response.message())
    }

}
