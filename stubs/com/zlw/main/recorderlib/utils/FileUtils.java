// Stands in for RecordLib's utils.FileUtils (not served).
package com.zlw.main.recorderlib.utils;

import java.io.File;

public class FileUtils {

    /** Length in bytes of the file at the path; 0 when there is none. */
    public static long getFileLength(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }
}
