/*
 * Splits a file into numbered part files, creates directories, deletes files and computes a file's
 * MD5 as lowercase hex. The split and the MD5 both read through RandomAccessFile or FileChannel,
 * and both close their streams through closeQuietly in finally blocks. md5Hex memory-maps the file
 * in chunks and keeps those mappings in two public static fields, which each call overwrites.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class FileUtils2 {

    /**
     * 将文件分隔
     *
     * @param audioFile 分割的文件
     * @param filePath  存放分割后的临时文件路径
     * @param partSize  分割块尺寸
     */
    public static List<String> splitFile(File audioFile, String filePath, long partSize) {
        long fileSize = audioFile.length();
        // A 25 KB file with 10 KB parts gives ceil(2.5) = 3 parts. An empty file gives 0 parts, so
        // nothing is written and the list is empty.
        int partNum = (int) Math.ceil(fileSize * 1.0 / partSize);
        List<String> list = new ArrayList<String>();
        String audioFileName = audioFile.getName();
        for (int i = 0; i < partNum; i++) {
            // All names are built before any copying. Each part is "<filePath>/<index>_<original
            // name>", and filePath must already exist or opening the part fails.
            list.add(filePath + "/" + i + "_" + audioFileName);
        }
        for (int i = 0; i < partNum; i++) {
            // Each part starts at i * partSize, and the long partSize keeps this product in long
            // arithmetic.
            long readByte = i * partSize;
            // 本块待写入的字节数，最后一块为剩余全部
            long remaining;
            if (i != partNum - 1) {
                remaining = partSize;
                // fileSize shrinks by one part for each non-last chunk, so at the last index it
                // holds only the tail: 5 KB in the 25 KB example.
                fileSize = fileSize - partSize;
            } else {
                remaining = fileSize;
            }
            RandomAccessFile inputFile = null;
            RandomAccessFile outputFile = null;
            try {
                // The source is reopened and positioned for each part, so every part is copied on
                // its own.
                inputFile = new RandomAccessFile(audioFile, "r");//原始文件
                outputFile = new RandomAccessFile(list.get(i), "rw");//分割文件

                inputFile.seek(readByte);

                byte[] buffer = new byte[10 * 1024];
                int index = 0;
                while ((index = inputFile.read(buffer)) != -1) {
                    // Once the bytes still owed fit in this read, only that prefix is written and
                    // copying stops, so no part exceeds its share.
                    if (remaining <= index) {
                        outputFile.write(buffer, 0, (int) remaining);
                        break;
                    } else if (remaining > index) {
                        outputFile.write(buffer, 0, index);
                        remaining = remaining - index;
                    }
                }
                inputFile.close();
                outputFile.close();

            } catch (FileNotFoundException e) {
                // Both kinds of I/O failure are rethrown unchecked, with the cause attached.
                throw new RuntimeException("文件未找到", e);
            } catch (IOException e) {
                throw new RuntimeException("文件传输异常", e);
            } finally {
                // Closing again in finally covers the paths where an exception skipped the
                // explicit closes.
                closeQuietly(inputFile);
                closeQuietly(outputFile);
            }
        }
        return list;
    }

    /**
     * 检验文件夹/文件存在，并创建
     *
     * @param path 文件路径
     */
    public static void makeParentDirs(String path) {
        if (TextUtils.isEmpty(path)) return;
        File file;
        // A trailing slash marks the path itself as the directory. Otherwise its parent is
        // created, so "a/b/c.pcm" yields "a/b".
        if (path.endsWith("/")) {
            file = new File(path);
        } else {
            file = new File(path).getParentFile();
        }
        if (file.exists()) {
            return;
        }
        file.mkdirs();
    }

    /**
     * 删除文件
     *
     * @param filePath 文件路径
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Shared by every md5Hex call; each call replaces the array and the count with the mappings
     * for its own file.
     */
    public static MappedByteBuffer[] mappedBuffers;
    public static int mappedBufferCount;

    /**
     * 生成文件的md5校验值
     * @param file 文件
     * @return 返回md5 128位十六进制值
     */
    public static String md5Hex(File file) {
        StringBuffer sb = null;
        FileInputStream fis = null;
        try {
            char[] hex = new char[]{'0', '1', '2', '3',
                    '4', '5', '6', '7',
                    '8', '9', 'a', 'b',
                    'c', 'd', 'e', 'f'};
            fis = new FileInputStream(file);
            FileChannel ch = fis.getChannel();
            long fileSize = ch.size();
            /**
             *计算出文件需要使用多少个内存块，每块大小设置2G(2*1024^3)
             */
            mappedBufferCount = (int) Math.ceil(fileSize * 1.0 / (Integer.MAX_VALUE));
            mappedBuffers = new MappedByteBuffer[mappedBufferCount];

            long prePosition = 0;
            long preSize = 0;
            int mapSize = Integer.MAX_VALUE;//2G(2*1024^3),预分配内存
            //将文件划分成N块，存放到数组
            for (int i = 0; i < mappedBufferCount; i++) {
                // Each mapping begins where the previous one ended, and only the last one is
                // trimmed to the bytes left.
                prePosition += preSize;
                if (fileSize - prePosition < mapSize) {
                    mapSize = (int) (fileSize - prePosition);
                }
                mappedBuffers[i] = ch.map(FileChannel.MapMode.READ_ONLY, prePosition, mapSize);
                preSize = mapSize;
            }

            MessageDigest md = MessageDigest.getInstance("MD5");

            for (int i = 0; i < mappedBufferCount; i++) {
                // Mappings are fed in file order, so the digest covers the whole file. An empty
                // file maps nothing and still yields the MD5 of no data.
                md.update(mappedBuffers[i]);
            }

            byte[] b = md.digest();

            int len = b.length;
            sb = new StringBuffer(len * 2);
            for (int i = 0; i < len; i++) {
                // The high nibble comes first, then the low one, so byte 0x3c becomes "3c"; 16
                // digest bytes give 32 characters.
                sb.append(hex[(b[i] & 0xf0) >> 4]);
                sb.append(hex[b[i] & 0x0f]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(fis);
        }
        // If an exception was caught before sb was set, null is returned.
        return sb == null ? null : sb.toString();
    }

    /**
     * Null is skipped and the IOException from close is swallowed, so cleanup in finally does not
     * replace an exception already thrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
