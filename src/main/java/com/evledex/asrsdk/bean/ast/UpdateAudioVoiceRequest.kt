/*
 * Request body pairing file and record ids with edited word results and a user.
 */
package com.evledex.asrsdk.bean.ast

class UpdateAudioVoiceRequest(
    val appFileID: String,
    val id: String,
    val resultListDto: MutableList<ResultVoice.ResultDtoListBean>,
    val userId: String
)
