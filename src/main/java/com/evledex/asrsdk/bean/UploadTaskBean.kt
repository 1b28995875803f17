/*
 * Tracks upload byte progress, and each assignment to updateTime first moves its old value into
 * lastUpdateTime.
 */
package com.evledex.asrsdk.bean

data class UploadTaskBean(val taskId: Long) {
    var lastUpdateTime = 0L//上次接受进度的时间
    var updateTime = 0L//最新一次成功接受进度的时间
        set(value) {
            lastUpdateTime = field
            field = value
        }
    var uploadByte = 0L
    var totalByte = 0L
}
