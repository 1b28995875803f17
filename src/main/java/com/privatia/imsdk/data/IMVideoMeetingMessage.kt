/*
 * Only a template type constant, and unlike the others it has no helper/ prefix.
 */
package com.privatia.imsdk.data

/**
 * @Description: 视频会议
 */
class IMVideoMeetingMessage {

    companion object{
        const val TEMPLATE_TYPE = "meeting"
    }
}
