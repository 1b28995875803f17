/*
 * Finds the first unused file name in a directory by adding a numbered suffix in parentheses.
 */
package com.zj.mobile.bingo.util

import java.io.File

object FileRename {
    fun buildFileName(path: String, fileName: String, suffix: String, index: Int): File {
        var f = if (index != 0) {
            File("$path/$fileName($index)$suffix")
        } else {
            File("$path/$fileName$suffix")
        }
        //若取名文件存在，重新生成文件名，直到文件名不存在
        if (f.isFile) {
            // Example: a.txt and a(1).txt exist, so the search reaches index 2 and returns
            // a(2).txt.
            f = buildFileName(path, fileName, suffix, index + 1)
        }
        return f
    }
}
