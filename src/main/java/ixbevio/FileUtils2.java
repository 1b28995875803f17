/*
 * File helpers for size reporting, MD5, writing text, copying, moving, deleting, appending and
 * reading. Size formatting goes through getFileSize and the recursive getDirSize. copyFile, and
 * moveFile's fallback, funnel into writeStreamToFile, which closes both streams through
 * closeQuietly. Error handling differs by method. Most methods print the exception and return a
 * fallback value. copyFile, writeStreamToFile and readTextFile instead wrap I/O errors in
 * RuntimeException, so those paths can surface unchecked exceptions to callers.
 */
package ixbevio;

import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class FileUtils2 {

    /**
     * Binary units: 1024, 1024² and 1024³ bytes.
     */
    private static final long SIZETYPE_KB = 1024L;
    private static final long SIZETYPE_MB = 1048576L;
    private static final long SIZETYPE_GB = 1073741824L;

    /**
     * True for null, empty or whitespace-only text.
     */
    private static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     *获取文件大小(单位：KB)
     */
    public static String formatSizeInKb(File file) {
        long fileSize = 0;
        try {
            if (file.isDirectory()) {
                fileSize = getDirSize(file);
            } else {
                fileSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

        double size = fileSize / (double) SIZETYPE_KB;
        // Example: 1536 bytes gives 1.5, then "1.50", then Double 1.5, then "1.5KB". Zero bytes
        // formats as ".00", which parses to 0.0, giving "0.0KB". Locale.ROOT keeps '.' as the
        // separator so Double.valueOf can parse the text.
        return Double.valueOf(df.format(size)) + "KB";
    }

    /**
     * 取目录大小
     */
    private static long getDirSize(File dir) {
        long dirSize = 0;
        // If listFiles returns null for an unreadable directory, the loop throws
        // NullPointerException; formatSizeInKb catches it and reports 0.
        File fileList[] = dir.listFiles();

        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                dirSize = dirSize + getDirSize(fileList[i]);
            } else {
                dirSize = dirSize + getFileSize(fileList[i]);
            }
        }
        return dirSize;
    }

    /**
     * Falls back to the bare file name when the file cannot be read. The input stream is
     * closed before returning.
     */
    public static String getFileMd5(String filePath) {
        File file = new File(filePath);

        String s = file.getName();
        try (FileInputStream in = new FileInputStream(filePath)) {
            // The file is streamed through the MD5 digest and the digest bytes are hex-encoded; on
            // IOException the preset file name stays as the result.
            char[] crypt = HexHelper.encodeHex(
                    DigestHelper.updateDigest(DigestHelper.getMessageDigest("MD5"), in).digest());
            s = new String(crypt);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return s;
    }

    public static boolean createDir(String dirPath) {
        File dir = new File(dirPath);
        // isDirectory is checked first, so an existing directory returns true; mkdirs alone
        // returns false when the directory already exists.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Writes into PathUtils.getTextFileDir(), replacing the contents of any file with the same
     * name, and returns the absolute path, or null on any exception.
     */
    public static String saveTextFile(String fileName, String fileStr) {
        File file = new File(PathUtils.getTextFileDir());
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            // ASCII colons become fullwidth "：", so "10:30" is saved as "10：30.txt".
            fileName = fileName.replaceAll(":", "：");
            File afile = new File(file.getAbsolutePath(), fileName + ".txt");
            if (!afile.exists()) {
                afile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(afile);
            // No charset is given, so the platform default encoding is used.
            OutputStreamWriter osw = new OutputStreamWriter(fos);
            osw.flush();
            osw.write(fileStr);
            osw.close();
            fos.close();
            return afile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 取单个文件的大小，文件不存在时创建该文件
     */
    public static long getFileSize(File file) {
        long size = 0;
        try {
            if (file.exists()) {
                FileInputStream fis = null;
                // Opening a stream first means an existing but unreadable file throws here, and
                // the size is reported as 0.
                fis = new FileInputStream(file);
                size = file.length();
                closeQuietly(fis);
            } else {
                // A missing file is created empty and counted as 0, so calling this on a missing
                // path leaves an empty file behind.
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 关闭流或者io
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
        }

    }

    /**
     * 递归删除目录或文件
     *
     * @param filePath 要删除的目录或文件
     */
    public static boolean deleteRecursively(String filePath) {
        // A blank or missing path counts as already deleted and returns true.
        if (isBlank(filePath)) {
            return true;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return true;
        }

        if (file.isFile()) {
            return file.delete();
        }

        // A path that exists but is neither a file nor a directory returns false.
        if (!file.isDirectory()) {
            return false;
        }

        // Results for the children are ignored. Only the final delete decides the return value,
        // and it fails if any child was left behind, because File.delete cannot remove a non-empty
        // directory.
        for (File f : file.listFiles()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteRecursively(f.getAbsolutePath());
            }
        }
        return file.delete();
    }

    /**
     * 拷贝单个文件
     */
    public static boolean copyFile(String fromFile, String toFile) {
        // A missing source throws RuntimeException rather than returning false.
        InputStream in = null;
        try {
            in = new FileInputStream(fromFile);
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        }

        File f = null;
        if (toFile != null) {
            f = new File(toFile);
        }

        // toFile must be non-null, because writeStreamToFile reads the target's absolute path
        // before anything is caught.
        return writeStreamToFile(f, in);
    }

    /**
     * move file
     */
    public static void moveFile(File originalFile, File dest) {
        // When rename fails, the file is copied and the source deleted. copyFile throws instead of
        // returning false on I/O errors, so the delete runs only after a copy that did not throw.
        boolean idSuccess = originalFile.renameTo(dest);
        if (!idSuccess) {
            copyFile(originalFile.getAbsolutePath(), dest.getAbsolutePath());
            deleteRecursively(originalFile.getAbsolutePath());
        }
    }

    public static void appendBytes(byte[] bytes, File file) {
        try {
            if (!file.exists()) {
                // Only one missing parent level is created (mkdir, not mkdirs); if deeper levels
                // are missing, createNewFile throws and the exception is printed.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdir();
                }
                file.createNewFile();
            }
            // Opened in append mode, so the bytes go after the existing content, copied in
            // 1024-byte chunks.
            OutputStream output = new FileOutputStream(file, true);
            InputStream input = new ByteArrayInputStream(bytes);
            byte[] b = new byte[1024];
            int i = 0;
            try {
                while ((i = input.read(b)) != -1) {
                    output.write(b, 0, i);
                }
            } finally {
                input.close();
                output.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把输入流中的数据写入文件
     */
    private static boolean writeStreamToFile(File filePath, InputStream in) {
        OutputStream out = null;
        boolean ret = false;
        try {
            String parentDirPath = null;

            // 获取filePath的父目录路径
            String absoFilePath = filePath.getAbsolutePath();
            if (!TextUtils.isEmpty(absoFilePath)) {
                // The parent comes from the last separator, e.g. "/a/b/c.txt" gives "/a/b", which
                // is created if missing.
                int index = absoFilePath.lastIndexOf(File.separator);
                if (index == -1) {
                    parentDirPath = "";
                } else {
                    parentDirPath = absoFilePath.substring(0, index);
                }
            }
            // 创建filePath的父目录
            if (!TextUtils.isEmpty(parentDirPath)) {
                File directory = new File(parentDirPath);
                if (!directory.exists() || !directory.isDirectory()) {
                    directory.mkdirs();
                }
            }

            // The false flag truncates the target, so any previous content is replaced.
            out = new FileOutputStream(filePath, false);
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
            ret = true;
        } catch (FileNotFoundException e) {
            // Errors are rethrown unchecked, and finally still closes out and then in, so callers
            // never close the stream they passed in.
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
        return ret;
    }

    //从文件指定位置读取最多num个字节
    public static byte[] readBytes(long position, File file, int num) {
        // One read of at most num bytes. Example: a 10-byte file read from position 8 with num 4
        // yields a 2-byte copy. A position at or past the end gives -1, so the method returns
        // null. An IOException also returns null.
        byte[] buffer = new byte[num];
        byte[] result = null;
        try (RandomAccessFile random = new RandomAccessFile(file, "r")) {
            random.seek(position);
            int len = random.read(buffer);
            if (len == -1) {
                return null;
            }
            if (len == num) {
                return buffer;
            }
            result = new byte[len];
            System.arraycopy(buffer, 0, result, 0, len);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 取文本文件的内容
     *
     * @param fileName 文件地址
     * @param encode 文件的编码格式
     */
    public static StringBuilder readTextFile(String fileName, String encode) {

        File file = new File(fileName);
        StringBuilder sb = new StringBuilder("");

        // A missing path or a directory returns null, not an empty builder.
        if (!file.isFile()) {
            return null;
        }
        BufferedReader reader = null;
        try {
            InputStreamReader isr = new InputStreamReader(
                    new FileInputStream(file), encode);
            reader = new BufferedReader(isr);
            String mimeTypeLine = null;

            while ((mimeTypeLine = reader.readLine()) != null) {
                // Lines are joined with "\r\n". The separator is skipped while sb is still empty,
                // so leading blank lines vanish: "", "x" yields "x".
                if (!sb.toString().equals("")) {
                    sb.append("\r\n");
                }
                sb.append(mimeTypeLine);
            }

        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            closeQuietly(reader);
        }

        return sb;
    }

    /**
     * 取音频文件时长
     */
    public static long getAudioDuration(String fileName) {
        File file = new File(fileName);
        if (!file.isFile()) {
            return 0;
        }
        long duration = 0;
        try {
            // AsrUtils is tried first; a result of zero or below falls back to MediaPlayer, and
            // any exception gives 0.
            duration = AsrUtils.getMediaDuration(fileName);
            if (duration <= 0) {
                duration = getMediaDuration(fileName);
            }
        } catch (Exception e) {
            duration = 0;
        }
        return duration;
    }

    private static long getMediaDuration(String fileName) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        if (TextUtils.isEmpty(fileName)) {
            return 0;
        }
        File file = new File(fileName);
        if (!file.isFile()) {
            return 0;
        }
        try {
            mediaPlayer.setDataSource(fileName);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The player is released before returning, and a negative duration is clamped to 0.
        long duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        if (duration < 0) {
            return 0;
        }
        return duration;
    }

    /**
     * 取文件大小并格式化
     */
    public static String formatFileSize(File file) {
        // This value is returned only when an exception escapes the branches below.
        String fileSize = "0.00KB";
        try {
            long len = getFileSize(file);
            DecimalFormat df = new DecimalFormat("#.00");

            // Thresholds use strict less-than. Examples: 0 gives "0B", 500 gives "500.00B", 1024
            // gives "1.00KB", 1048576 gives "1.00MB". No locale is given, so the decimal separator
            // follows the device default.
            if (len == 0) {
                return "0B";
            } else if (len < SIZETYPE_KB) {
                return df.format((double) len) + "B";
            } else if (len < SIZETYPE_MB) {
                double size = len / (double) SIZETYPE_KB;
                return df.format(size) + "KB";
            } else if (len < SIZETYPE_GB) {
                double size = len / (double) SIZETYPE_MB;
                return df.format(size) + "MB";
            } else {
                double size = len / (double) SIZETYPE_GB;
                return df.format(size) + "GB";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileSize;
    }

}
