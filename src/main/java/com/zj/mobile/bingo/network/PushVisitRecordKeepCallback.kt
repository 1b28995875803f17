/*
 * Binds the tag pushVisitRecordKeep and the flag true to IMApi.ModelCallback, which parses replies
 * into StringBean.
 */
package com.zj.mobile.bingo.network

import com.google.gson.Gson
import com.zj.mobile.message.bean.StringBean
import java.lang.reflect.Type

internal class PushVisitRecordKeepCallback(
    private val gson: Gson,
    response: IMApi.OnApiResponse<StringBean>,
    type: Type
) : IMApi.ModelCallback<StringBean>("pushVisitRecordKeep", true, gson, response, type)
