/*
 * Binds the tag selectTreatMsgList and the flag true to IMApi.ModelCallback, which parses the list
 * reply into TreatMsgConvenientBean.
 */
package com.zj.mobile.bingo.network

import com.google.gson.Gson
import com.zj.mobile.message.bean.TreatMsgConvenientBean
import java.lang.reflect.Type

internal class SelectTreatMsgListCallback(
    private val gson: Gson,
    response: IMApi.OnApiResponse<TreatMsgConvenientBean>,
    type: Type
) : IMApi.ModelCallback<TreatMsgConvenientBean>("selectTreatMsgList", true, gson, response, type)
