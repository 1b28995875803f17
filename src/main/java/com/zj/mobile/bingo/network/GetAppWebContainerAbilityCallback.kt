/*
 * Binds the tag getAppWebContainerAbility and the flag true to IMApi.ModelCallback, which parses
 * replies into AppWebContainerAbilityBean for the listener.
 */
package com.zj.mobile.bingo.network

import com.google.gson.Gson
import com.zj.mobile.message.bean.AppWebContainerAbilityBean
import java.lang.reflect.Type

internal class GetAppWebContainerAbilityCallback(
    private val gson: Gson,
    response: IMApi.OnApiResponse<AppWebContainerAbilityBean>,
    type: Type
) : IMApi.ModelCallback<AppWebContainerAbilityBean>("getAppWebContainerAbility", true, gson, response, type)
