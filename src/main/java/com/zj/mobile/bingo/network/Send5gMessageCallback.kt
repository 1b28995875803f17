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
     * Only fires the callback when a parsed body exists; a failure without a bean reaches no
     * caller.
     */
    override fun onError(response: Response<String>, bean: StringBean?) {
        bean ?: return
        callBack ?: return
        callBack.onFailure(bean.message, bean.result)
    }

}
