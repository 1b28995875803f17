/*
 * Captures AppletsVisitRecordsBean through TypeToken subclassing for the visit-record list
 * callback.
 */
package com.zj.mobile.bingo.network

import com.google.gson.reflect.TypeToken
import com.zj.mobile.message.bean.AppletsVisitRecordsBean

class GetAppletsVisitRecordsType : TypeToken<AppletsVisitRecordsBean>()
