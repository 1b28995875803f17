// Stands in for RecordLib's file helper under the shrunk name the code uses (not served).
package com.zlw.main.recorderlib.utils;

import java.io.File;

public class b_2 {

    /** Length in bytes of the file at the path; 0 when there is none. */
    public static long c(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }
}
