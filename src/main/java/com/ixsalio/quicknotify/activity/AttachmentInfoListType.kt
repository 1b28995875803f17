/*
 * Captures the generic ArrayList<AttachmentInfo> type so Gson can deserialize attachment lists.
 */
package com.ixsalio.quicknotify.activity

import com.google.gson.reflect.TypeToken
import com.ixsalio.quicknotify.bean.AttachmentInfo

class AttachmentInfoListType :
    TypeToken<ArrayList<AttachmentInfo>>() {
}
