package com.evledex.asrsdk.bean.ast

/**
 * 识别记录中，正在进行的记录与其它记录
 */
class AstMainRecordInfo(val goingList: List<ConvertRecordEntity>,
                        var recentRecordList: List<ConvertRecordEntity>)
