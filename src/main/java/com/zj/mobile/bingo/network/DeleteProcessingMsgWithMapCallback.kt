/*
 * Shares the tag deleteProcessingMsg with DeleteProcessingMsgCallback and also parses into
 * SaveProcessingMsgBean, but serves the delete call that sends a map.
 */
package com.zj.mobile.bingo.network

import com.google.gson.Gson
import com.zj.mobile.message.bean.SaveProcessingMsgBean
import java.lang.reflect.Type

internal class DeleteProcessingMsgWithMapCallback(
    private val gson: Gson,
    response: IMApi.OnApiResponse<SaveProcessingMsgBean>,
    type: Type
) : IMApi.ModelCallback<SaveProcessingMsgBean>("deleteProcessingMsg", true, gson, response, type)
