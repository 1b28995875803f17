/*
 * Request body pairing file and record ids with word results in isTypeNResultLiveDto and a user.
 */
package com.evledex.asrsdk.bean.ast

class UpdateVoiceRequest(
    val appFileID: String,
    val id: String,
    val isTypeNResultLiveDto: MutableList<ResultVoice.ResultDtoListBean>,
    val userId: String
)
