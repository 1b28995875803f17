/*
 * Holds one meeting participant; userId and userName are set only through the two-argument
 * constructor, while nickName stays publicly writable.
 */
package com.zj.mobile.message.videomeeting

class MeetingUser {

    var userId: String? = null
        private set
    var userName: String? = null
        private set
    var account: String? = null
        private set
    var nickName: String? = null

    constructor(): super()

    constructor(userId: String?, userName: String?) : this() {
        this.userId = userId
        this.userName = userName
    }
}
