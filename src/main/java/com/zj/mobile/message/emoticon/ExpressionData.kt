/*
 * Mutable holder for one expression, with string ids, a local path, an OSS URL, a width and
 * height, and header and bottom flags.
 */
package com.zj.mobile.message.emoticon

class ExpressionData {
    /**
     * Each lateinit String throws UninitializedPropertyAccessException if it is read before it is
     * assigned.
     */
    lateinit var emoticonPackageId:String
    lateinit var expressionId:String
    lateinit var expressionOssId:String
    lateinit var expressionName:String
    lateinit var expressionPath:String
    lateinit var expressionOssUrl:String
    var expressionWidth : Int = 0
    var expressionHeight : Int = 0
    var header : Boolean = false  // 是否是表情头
    var bottom : Boolean = false
    /**
     * Reads all six lateinit fields, so it throws unless every one has been set first.
     */
    override fun toString(): String {
        return "ExpressionData(emoticonPackageId='$emoticonPackageId', expressionId='$expressionId', expressionOssId='$expressionOssId', expressionName='$expressionName', expressionPath='$expressionPath', expressionOssUrl='$expressionOssUrl', expressionWidth=$expressionWidth, expressionHeight=$expressionHeight, header=$header, bottom=$bottom)"
    }


}
