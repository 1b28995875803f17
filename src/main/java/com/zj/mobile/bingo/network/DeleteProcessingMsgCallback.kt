/*
 * Binds the tag deleteProcessingMsg and the flag true to IMApi.ModelCallback, parsing replies into
 * SaveProcessingMsgBean for the body-less delete call.
 */
package com.zj.mobile.bingo.network

import com.google.gson.Gson
import com.zj.mobile.message.bean.SaveProcessingMsgBean
import java.lang.reflect.Type

internal class DeleteProcessingMsgCallback(
    private val gson: Gson,
    response: IMApi.OnApiResponse<SaveProcessingMsgBean>,
    type: Type
) : IMApi.ModelCallback<SaveProcessingMsgBean>("deleteProcessingMsg", true, gson, response, type)
