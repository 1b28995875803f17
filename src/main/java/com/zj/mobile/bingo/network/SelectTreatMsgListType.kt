/*
 * Subclassing TypeToken captures TreatMsgConvenientBean so Gson can rebuild the list reply.
 */
package com.zj.mobile.bingo.network

import com.google.gson.reflect.TypeToken
import com.zj.mobile.message.bean.TreatMsgConvenientBean

class SelectTreatMsgListType : TypeToken<TreatMsgConvenientBean>()
