package ixbevio

/**
 * @desc 操作记录数据结构
 * @param cursorIndex 光标选中位置
 * @param content 历史记录内容
 */
data class HistoryOperation(
    val cursorIndex: Int,
    val content: String
)
