/*
 * Request body wrapping a list of hot word strings for upload.
 */
package com.evledex.asrsdk.bean.ast

class UploadHotWordRequest(
    val hotword: List<String>
)
