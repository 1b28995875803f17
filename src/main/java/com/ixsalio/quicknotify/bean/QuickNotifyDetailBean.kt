/*
 * A response wrapper with `code`, `msg` and a `ResponseDTO` payload that carries one
 * notification's content, counts and send statuses. `ResponseDTO` also carries a list of `ListDTO`
 * entries, each with a receiver's feedback result and read time. All three classes are
 * `Serializable`, so the whole tree can go through Java serialization.
 */
package com.ixsalio.quicknotify.bean

import java.io.Serializable

class QuickNotifyDetailBean : Serializable {
    var code: Int? = 0
    var msg: String? = null
    var response: ResponseDTO? = null

    class ResponseDTO : Serializable {
        var phoneSize: String? = null
        var fileUrls: String? = null
        var feedbackCount: Int? = 0
        var content: String? = null
        var chatBotSendStatus: Int? = 0
        var sender: String? = null
        var visit: Int? = 0
        var title: String? = null
        var notificationId: String? = null
        /**
         * `sendStatus` starts as null, while most other integer fields default to 0.
         */
        var sendStatus: Int? = null
        var experience: Int? = 0
        /**
         * `sendTime` defaults to an empty string rather than null.
         */
        var sendTime: String? = ""
        var clientId: String? = null
        var feedback: String? = null
        var readCount : Int? = 0
        var thumbUpCount : Int? = 0
        var thumbUp : Int? = 0//0没有点赞，1是有点赞
        var templateCount : Int? = 0
        var isRichSms : Int? = 0
        var isSimMsg : Int? = 0
        var list: List<ListDTO>? = null
        var simSendStatus: Int? = 0

        class ListDTO : Serializable {
            var feedbackResult: Int? = 0
            var readTime: String? = null
            var receiver: String? = null
        }
    }
}
