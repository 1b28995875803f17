package com.evledex.asrsdk.bean.ast

/**
 * description : 编写数据更新实体
 */
class EditorUpdateEntity(
    val isTypeNResultLiveDto : List<ResultVoice.ResultDtoListBean>,
    val resultId: String,
)
