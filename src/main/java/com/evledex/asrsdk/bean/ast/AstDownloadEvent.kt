/*
 * Reports a named file's download state, with a nullable progress read through getProgress.
 */
package com.evledex.asrsdk.bean.ast

class AstDownloadEvent(
    private val progress: Int?,
    val isCompleted: Boolean,
    val isError: Boolean,
    val fileName: String
) {

    fun getProgress() = progress

}
