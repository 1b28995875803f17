/*
 * Hands IMApi.ModelCallback the tag getConvententConfig, the flag true and Gson, so replies are
 * parsed as AppletsVisitRecordsBean for the listener.
 */
package com.zj.mobile.bingo.network

import com.google.gson.Gson
import com.zj.mobile.message.bean.AppletsVisitRecordsBean
import java.lang.reflect.Type

internal class GetAppletsVisitRecordsCallback(
    private val gson: Gson,
    response: IMApi.OnApiResponse<AppletsVisitRecordsBean>,
    type: Type
) : IMApi.ModelCallback<AppletsVisitRecordsBean>("getConvententConfig", true, gson, response, type)
