/*
 * Binds the tag saveProcessingMsg and the flag true to IMApi.ModelCallback, which parses replies
 * into SaveProcessingMsgBean for the listener.
 */
package com.zj.mobile.bingo.network

import com.google.gson.Gson
import com.zj.mobile.message.bean.SaveProcessingMsgBean
import java.lang.reflect.Type

internal class SaveProcessingMsgCallback(
    private val gson: Gson,
    response: IMApi.OnApiResponse<SaveProcessingMsgBean>,
    type: Type
) : IMApi.ModelCallback<SaveProcessingMsgBean>("saveProcessingMsg", true, gson, response, type)
