/*
 * Subclassing TypeToken captures StringListBean so Gson can rebuild the list reply.
 */
package com.zj.mobile.bingo.network

import com.google.gson.reflect.TypeToken
import com.zj.mobile.message.bean.StringListBean

class GetAppsClientClearConfigType : TypeToken<StringListBean>()
