/*
 * Binds the tag createGroupAnnouncement and the flag true to IMApi.ModelCallback, which parses
 * replies into SaveProcessingMsgBean for the given listener.
 */
package com.zj.mobile.bingo.network

import com.google.gson.Gson
import com.zj.mobile.message.bean.SaveProcessingMsgBean
import java.lang.reflect.Type

internal class CreateGroupAnnouncementCallback(
    private val gson: Gson,
    response: IMApi.OnApiResponse<SaveProcessingMsgBean>,
    type: Type
) : IMApi.ModelCallback<SaveProcessingMsgBean>("createGroupAnnouncement", true, gson, response, type)
