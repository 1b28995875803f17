/*
 * Deletes a single regular file by path and reports whether it was removed.
 */
package com.zj.mobile.message.record;

import java.io.File;

public class FileDeleter {

    public static boolean deleteFile(String fileName) {
        SecurityManager checker = new SecurityManager();
        boolean isDelete = false;
        // Empty names, directories and missing paths all return false. A SecurityException from
        // checkDelete escapes; only one thrown by delete is caught.
        if (!fileName.equals("")) {
            File fileDel = new File(fileName);
            checker.checkDelete(fileDel.toString());
            if (fileDel.isFile()) {
                try {
                    isDelete = fileDel.delete();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        return isDelete;
    }
}
