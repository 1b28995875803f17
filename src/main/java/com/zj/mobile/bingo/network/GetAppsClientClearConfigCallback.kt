/*
 * Binds the tag getAppsClientClearConfig and the flag true to IMApi.ModelCallback, which parses
 * replies into StringListBean.
 */
package com.zj.mobile.bingo.network

import com.google.gson.Gson
import com.zj.mobile.message.bean.StringListBean
import java.lang.reflect.Type

internal class GetAppsClientClearConfigCallback(
    private val gson: Gson,
    response: IMApi.OnApiResponse<StringListBean>,
    type: Type
) : IMApi.ModelCallback<StringListBean>("getAppsClientClearConfig", true, gson, response, type)
