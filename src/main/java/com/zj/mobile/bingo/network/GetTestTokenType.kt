/*
 * Captures TestAppTokenBean through TypeToken subclassing so Gson gets the reflect Type.
 */
package com.zj.mobile.bingo.network

import com.google.gson.reflect.TypeToken
import com.zj.mobile.message.bean.TestAppTokenBean

class GetTestTokenType : TypeToken<TestAppTokenBean>()
