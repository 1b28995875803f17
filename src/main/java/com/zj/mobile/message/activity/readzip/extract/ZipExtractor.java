/*
 * Unpacks every entry of a zip file into a target directory and reports through the listener. An
 * empty archive or any IOException calls onError, and each entry reports a fixed progress of 50.
 * onSuccess is called once the loop ends. Entries whose resolved path falls outside the target
 * directory are skipped, and the returned string is empty in every case.
 */
package com.zj.mobile.message.activity.readzip.extract;

import android.os.Build;

import cn.valvalio.xtsdk.core.utils.CloseUtils;
import com.zj.mobile.message.utils.CompressUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipExtractor {

    /**
     * descDir is joined to entry names as-is, so it must end with a separator. For example,
     * "/data/out" plus "a.txt" gives "/data/outa.txt", which fails the prefix check and is
     * skipped.
     */
    public static String extract(String fileZip, String descDir, CompressUtil.CallBackProgressListener callBackProgressListener) {
        ZipFile zipFile = null;
        OutputStream os = null;
        InputStream is = null;

        try {
            File file = new File(fileZip);
            // The ZipFile constructor taking a Charset is only available from API 24, so older
            // devices fall back to the default name decoding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //指定GBK编码，解决中文文件名乱码
                zipFile = new ZipFile(file, Charset.forName("GBK"));
            } else {
                zipFile = new ZipFile(file, ZipFile.OPEN_READ);
            }
            //返回压缩文件中的所有实体
            Enumeration<?> entries = zipFile.entries();
            ZipEntry entry = null;
            byte[] buf = new byte[1024];
            //解压目标目录，用于防止条目路径越出该目录
            String destPath = new File(descDir).getCanonicalPath();
           if (!entries.hasMoreElements()){
               callBackProgressListener.onError();
               zipFile.close();
           }else {
               while (entries.hasMoreElements()) {
                   entry = (ZipEntry) entries.nextElement();
                   //回调进度
                   callBackProgressListener.onProgress(50);
                   //如果是文件夹
                   if (entry.isDirectory()) {
                       String fileName = descDir + entry.getName();
                       // Only directory names are re-decoded, by reading their ISO-8859-1 bytes as
                       // UTF-8; file entries use the name as given.
                       String decodedName = new String(fileName.getBytes("8859_1"), "UTF-8");
                       file = new File(decodedName);
                       // Appending the separator stops a sibling such as "/out2" from passing as
                       // inside "/out".
                       if (!file.getCanonicalPath().startsWith(destPath + File.separator)) {
                           continue;
                       }
                       if (!file.exists()) {
                           file.mkdirs();
                       } else {
                           continue;
                       }
                   } else {
                       String fileName = descDir + entry.getName();
                       file = new File(fileName);
                       if (!file.getCanonicalPath().startsWith(destPath + File.separator)) {
                           continue;
                       }
                       // Parents are created here because a file entry may come before, or
                       // without, its directory entry.
                       if (!file.getParentFile().exists()) {
                           file.getParentFile().mkdirs();
                       }

                       // An existing file at this path is overwritten.
                       os = new BufferedOutputStream(new FileOutputStream(file));

                       is = new BufferedInputStream(zipFile.getInputStream(entry));
                       int readLen = 0;
                       //用来判断是否读到了文件末尾
                       while ((readLen = is.read(buf, 0, 1024)) != -1) {
                           os.write(buf, 0, readLen);
                       }

                       // Streams are closed per entry; if an error strikes mid-copy, the catch
                       // closes the last opened pair quietly.
                       is.close();
                       os.close();

                   }
               }
               // Reached even when some entries were skipped by the path checks.
               callBackProgressListener.onSuccess();
               zipFile.close();
           }
        } catch (IOException e) {
            e.printStackTrace();
            CloseUtils.closeQuietly(is, os, zipFile);
            callBackProgressListener.onError();
            return "";
        }
        return "";
    }
}
