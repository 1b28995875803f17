/*
 * Pairs a nullable content string with a nullable voice time, and equality compares both.
 */
package com.evledex.asrsdk.bean.ast

data class AstRecordCache(val content: String?, val voiceTime: Long?)
