package com.evledex.asrsdk.bean.ast

/**
 * 本地录音对象
 */
class RecordItemInfo(val item: ConvertRecordEntity, val index: Int)
