/*
 * Request body that assigns a new voice name to the record with this id.
 */
package com.evledex.asrsdk.bean.ast

class UpdateImportVoiceName(
    val id: String,
    val voiceName: String
)
