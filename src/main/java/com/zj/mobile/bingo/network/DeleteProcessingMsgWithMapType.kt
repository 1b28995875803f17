/*
 * Captures SaveProcessingMsgBean as a Type for DeleteProcessingMsgWithMapCallback through
 * TypeToken subclassing.
 */
package com.zj.mobile.bingo.network

import com.google.gson.reflect.TypeToken
import com.zj.mobile.message.bean.SaveProcessingMsgBean

class DeleteProcessingMsgWithMapType : TypeToken<SaveProcessingMsgBean>()
