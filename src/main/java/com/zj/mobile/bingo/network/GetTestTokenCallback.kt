/*
 * Binds the tag getTestToken and the flag true to IMApi.ModelCallback, which parses replies into
 * TestAppTokenBean.
 */
package com.zj.mobile.bingo.network

import com.google.gson.Gson
import com.zj.mobile.message.bean.TestAppTokenBean
import java.lang.reflect.Type

internal class GetTestTokenCallback(
    private val gson: Gson,
    response: IMApi.OnApiResponse<TestAppTokenBean>,
    type: Type
) : IMApi.ModelCallback<TestAppTokenBean>("getTestToken", true, gson, response, type)
