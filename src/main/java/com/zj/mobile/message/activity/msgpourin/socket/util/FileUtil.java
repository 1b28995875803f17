/*
 * Static file helpers for the messaging code. They extract a zip archive while skipping entries
 * that would land outside the target folder, test whether a path exists, read a UTF-8 text file
 * into one string, and classify a file as a document by its extension. A nested comparator orders
 * MessageDetail objects newest first by send time. The methods are independent and keep no shared
 * state.
 */
package com.zj.mobile.message.activity.msgpourin.socket.util;

import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.DateUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtil {


    /**
     * Creates destDir if it is missing. IO errors are printed and swallowed, so the caller gets no
     * signal, and entries written before the failure stay on disk.
     */
    public static void unzip(String zipFile, String destDir) {
        int BUFFER = 4096;
        int count;
        byte data[] = new byte[BUFFER];
        if(!fileExists(destDir)){
            File out=new File(destDir);
            out.mkdirs();
        }
        try {
            ZipFile zip = new ZipFile(zipFile);
            try {
            // Canonical paths resolve ".." segments and symbolic links, so the containment check
            // compares real locations and not the raw entry names.
            String destRoot = new File(destDir).getCanonicalPath();
            Enumeration emu = zip.entries();
            while (emu.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) emu.nextElement();
                File outFile = new File(destDir + File.separator + entry.getName());
                // An entry whose name resolves outside the root, such as "../x", is skipped
                // without any error.
                if (!isInsideDir(destRoot, outFile)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    outFile.mkdirs();
                } else {
                    // Archives can list files without separate directory entries, so the parent
                    // folder is created here before the file is written.
                    File file = outFile.getParentFile();
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    InputStream input = zip.getInputStream(entry);
                    try {
                        FileOutputStream output = new FileOutputStream(outFile);
                        try {
                            while ((count = input.read(data)) > 0) {
                                output.write(data, 0, count);
                            }
                        } finally {
                            output.close();
                        }
                    } finally {
                        input.close();
                    }
                }
            }
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adding a separator to the prefix stops sibling folders from matching: with root "/data/out",
     * the path "/data/outside/a" fails the "/data/out/" test. The equals case admits the root
     * itself, for example from an entry named "./".
     */
    private static boolean isInsideDir(String dirPath, File file) throws IOException {
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.equals(dirPath) || filePath.startsWith(prefix);
    }

    /**
     * Returns false when the path does not exist or when File construction or exists throws. A
     * null path, for instance, throws NullPointerException, which is caught here.
     */
    public static boolean fileExists(String path) {
        boolean flag;
        try {
            flag = true;
            File file = new File(path);

            if (!file.exists()) {
                flag = false;
            }
        } catch (Exception ex) {
            return false;
        }
        if (!flag) {
            return false;
        } else {

            return true;
        }
    }


    /**
     * readLine strips line terminators and lines are joined with nothing between them, so "a\nb"
     * becomes "ab". On an IOException the method returns whatever was read so far, which may be
     * empty.
     */
    public static String readFileToString(String path) {
        StringBuilder builder = new StringBuilder();
        // 建立输入流
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(path), "utf-8"));
            String line;
            // 循环读取
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }


    public static boolean isDocumentFile(File file) {
        String fName = file.getName();
        //获取后缀名 前提条件：第一，文件名称必须含有"."号 第二，"."号必须不能是文件名称的最后一个字符
        String prefix = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
        boolean isDocumentFile;
        if (prefix.equals("txt")
                || prefix.equals("doc")
                || prefix.equals("docx")
                || prefix.equals("xls")
                || prefix.equals("xlsx")
                || prefix.equals("wps")
                || prefix.equals("ppt")
                || prefix.equals("pptx")
                || prefix.equals("wpt")
                || prefix.equals("pdf")
                || prefix.equals("rar")
                || prefix.equals("zip")
                || prefix.equals("7z")) {

            isDocumentFile = true;

        } else {
            isDocumentFile = false;
        }
        return isDocumentFile;
    }

    // 消息按发送时间倒序
    public static class MessageTimeComparator implements Comparator {
        @Override
        public int compare(Object obj1, Object obj2) {
            // 降序
            MessageDetail mc0 = (MessageDetail) obj1;
            MessageDetail mc1 = (MessageDetail) obj2;
            String date0 = DateUtils.dateTrans(mc0.getMessageSendTime(), "yyyy-MM-dd HH:mm:ss");

            String date1 = DateUtils.dateTrans(mc1.getMessageSendTime(), "yyyy-MM-dd HH:mm:ss");
            // A new formatter is built on every comparison, so comparisons share no parser state.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 使用给定的模式将文本解析为日期或时间。
            try {
                Date dt1 = df.parse(date0);
                Date dt2 = df.parse(date1);
                // An earlier first message returns 1 and sorts after the later one, which puts the
                // newest first. The pattern has whole-second resolution, so two messages in the
                // same second compare as equal.
                if (dt1.getTime() - dt2.getTime()<0) {
                    return 1;
                } else if (dt1.getTime() - dt2.getTime()>0) {
                    return -1;
                } else {
                    return 0;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A parse failure falls through to 0, which treats the pair as equal.
            return 0;
        }
    }
}
