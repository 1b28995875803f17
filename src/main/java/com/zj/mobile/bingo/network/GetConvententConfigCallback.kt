/*
 * Binds the tag getConvententConfig and the flag true to IMApi.ModelCallback, which parses replies
 * into MsgConvententConfigBean for the listener.
 */
package com.zj.mobile.bingo.network

import com.google.gson.Gson
import com.zj.mobile.message.bean.MsgConvententConfigBean
import java.lang.reflect.Type

internal class GetConvententConfigCallback(
    private val gson: Gson,
    response: IMApi.OnApiResponse<MsgConvententConfigBean>,
    type: Type
) : IMApi.ModelCallback<MsgConvententConfigBean>("getConvententConfig", true, gson, response, type)
