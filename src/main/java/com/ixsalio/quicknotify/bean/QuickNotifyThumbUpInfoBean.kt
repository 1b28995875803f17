package com.ixsalio.quicknotify.bean

import java.io.Serializable

/**
 * Serializable response with a code, a message and a list of like records. Each record holds an
 * id, a mobile, a notification id and a like time.
 */
class QuickNotifyThumbUpInfoBean : Serializable {
    var response: List<ResponseDTO>? = null
    var code: Int? = 0
    var msg: String? = null

    class ResponseDTO : Serializable {
        var id: Int? = 0
        var mobile: String? = null
        var notificationId: String? = null
        var likeTime: Long? = null
    }
}
