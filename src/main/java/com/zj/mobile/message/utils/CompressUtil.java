/*
 * Classifies paths as archives by extension or MIME type, maps an archive to its own extraction
 * folder under ToolsUtils.APP_ZIP_DIR, lists that folder sorted with a Chinese-locale collator,
 * and extracts or password-checks zip archives on a background pool. The folder name comes from
 * lastModified, which joins the archive's base name with its modification time. This lets exists,
 * displayDirsOrFiles, displayDirsOrFilesList and unOpenZip resolve the same folder for the same
 * file. Extraction and verification are asynchronous and report only through
 * CallBackProgressListener, so callers must act inside the callbacks, not after the call returns.
 */
package com.zj.mobile.message.utils;

import android.text.TextUtils;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.activity.readzip.extract.FileTypeResolver;
import com.zj.mobile.message.activity.readzip.extract.ZipExtractor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.progress.ProgressMonitor;

public class CompressUtil {


    /**
     * Scans the paths in order and returns true at the first folder, or at the first rar or zip
     * entry whose extension is neither docx nor xlsx. A rar or zip entry named .docx or .xlsx
     * stops the scan with false, whatever later entries hold.
     */
    public static boolean isShowTop(List<String> cards) {
        for (int i = 0; i < cards.size(); i++) {
            if (fileType(cards.get(i)).equals("rar") || fileType(cards.get(i)).equals("zip")) {
                if (getFileType(cards.get(i)).equals("docx") || getFileType(cards.get(i)).equals("xlsx")) {
                    break;
                } else {
                    return true;
                }
            } else if (isDirectory(cards.get(i))) {
                return true;
            }
        }
        return false;
    }

    public static String fileType(String route) {
        return FileTypeResolver.resolve(route);
    }

    /**
     * Returns the lowercased text after the last dot, so "dir/Report.PDF" gives "pdf". With no
     * dot, split yields the whole string, which equals the dot-stripped input, so "" is returned.
     * For "abc." the trailing empty piece is dropped, leaving "abc", which also gives "".
     */
    public static String getFileType(String cardFile) {
        if (cardFile == null) {
            return "";
        }
        String[] temps = cardFile.split("\\.");
        if (temps != null) {
            String name = temps[temps.length - 1];
            String cardFile2 = cardFile.replace(".", "");
            if (name != null && !name.equals(cardFile2)) {
                return name.toLowerCase();
            }
        }
        return "";
    }

    /**
     * 校验文件
     */
    public static boolean canOpen(String cardFile) {
        if (TextUtils.isEmpty(cardFile)) {
            return false;
        }
        File file = new File(cardFile);
        // The check uses only the MIME type DownloadUtils maps for the File, not the file's bytes;
        // rar and zip types both count.
        String mime = DownloadUtils.getMIMEType(file);
        if (TextUtils.equals(mime, "application/x-rar-compressed") || TextUtils.equals(mime, "application/zip")) {
            return true;
        }
        return false;
    }

    public static boolean canOpenZip(String cardFile) {
        if (TextUtils.isEmpty(cardFile)) {
            return false;
        }
        File file = new File(cardFile);
        String mime = DownloadUtils.getMIMEType(file);
        if (TextUtils.equals(mime, "application/zip")) {
            return true;
        }
        return false;
    }

    public static boolean isRar(String cardFile) {
        if (TextUtils.isEmpty(cardFile)) {
            return false;
        }
        File file = new File(cardFile);
        String mime = DownloadUtils.getMIMEType(file);
        if (TextUtils.equals(mime, "application/x-rar-compressed")) {
            return true;
        }
        return false;
    }

    public static String getFileSize(String filePath) {
        // A null, empty or whitespace-only path becomes a null File before the size lookup.
        return getFileSize(getFileByPath(filePath));
    }

    public static File getFileByPath(String filePath) {
        return isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * True for null, for "" and for strings made only of whitespace, such as "  \t".
     */
    private static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String getFileSize(File file) {
        long len = FileUtils.getFileLength(file);
        // A length of -1 from FileUtils.getFileLength yields "" instead of a formatted size.
        return len == -1 ? "" : InjectionWrapper.getTempInjection().fileUtilsFormatFileSize(len);
    }

    public static String getContentByFileRoute(String cardFile) {
        File file = new File(cardFile.trim());
        return file.getName();
    }
    /**
     * Builds "<name without last extension>_<mtime millis>/", e.g. "/x/a.b.zip" with mtime 123
     * gives "a.b_123/". The trailing slash lets callers append it straight to APP_ZIP_DIR. A name
     * with no dot makes substring throw. A changed mtime points to a new folder.
     */
    public static String lastModified(String cardFile) {
        File file = new File(cardFile.trim());
        Long lastModified = file.lastModified();
        String contentByFileRoute = getContentByFileRoute(cardFile);
        return contentByFileRoute.substring(0, contentByFileRoute.lastIndexOf(".")) + "_" + lastModified + "/";
    }

    public static boolean isDirectory(String filePath) {
        return new File(filePath).isDirectory();
    }

    public static boolean exists(String filePath) {
        // True only if this archive's extraction folder already exists and holds at least one
        // entry.
        return hasFile(ToolsUtils.APP_ZIP_DIR+ lastModified(filePath));
    }

    /**
     * Returns false for a missing path and for a regular file; a directory counts only when it
     * lists one or more entries.
     */
    public static boolean hasFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        if (file.isDirectory()) {
            int length = file.list().length;
            if (length > 0) {
                return true;
            }
        }
        return false;
    }

    //列出指定路径下的所有文件夹及文件
    public static List<String> displayDirsOrFiles(String filePath) {
        // A path that is not a folder is taken as an archive and replaced by its extraction
        // folder.
        if (!isDirectory(filePath)) {
            filePath = ToolsUtils.APP_ZIP_DIR + lastModified(filePath);
        }
        List<String> contents = new ArrayList<>();
        try {
            List<String> dirContents = new ArrayList<>();
            List<String> fileContents = new ArrayList<>();
            File file = new File(filePath);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        // A subfolder adds its direct children, not itself, so content under one
                        // top-level folder is shown one level up.
                        dirContents.addAll(displayFiles(files[i].getPath()));
                    }
                    if (files[i].isFile()) {
                        fileContents.add(files[i].getPath());
                    }
                }
            }
            // Folders and files are sorted apart with the same collator, then folders are placed
            // before files.
            final Collator instance = Collator.getInstance(Locale.CHINA);
            Collections.sort(dirContents, (t0, t1) -> instance.compare(t0, t1));
            Collections.sort(fileContents, (t0, t1) -> instance.compare(t0, t1));
            contents.addAll(dirContents);
            contents.addAll(fileContents);
        } catch (Exception e) {
            System.err.println("Error： " + e);
        }
        return contents;
    }
    /**
     * Same steps as displayDirsOrFiles, but each subfolder is added as a single entry instead of
     * being expanded.
     */
    public static List<String> displayDirsOrFilesList(String filePath) {
        if(!isDirectory(filePath)){
            filePath=ToolsUtils.APP_ZIP_DIR+ lastModified(filePath);
        }
        List<String> contents = new ArrayList<String>();
        try {
            List<String> dirContents = new ArrayList<>();
            List<String> fileContents = new ArrayList<>();
            File file = new File(filePath);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        dirContents.add(files[i].getPath());
                    }
                    if (files[i].isFile()) {
                        fileContents.add(files[i].getPath());
                    }
                }
            }
            final Collator instance = Collator.getInstance(Locale.CHINA);
            Collections.sort(dirContents, (t0, t1) -> instance.compare(t0, t1));
            Collections.sort(fileContents, (t0, t1) -> instance.compare(t0, t1));
            contents.addAll(dirContents);
            contents.addAll(fileContents);
        } catch (Exception e) {
            System.err.println("Error： " + e);
        }
        return contents;
    }

    public static List<String> getNewContents(List<String> contents, int num) {
        List<String> newContents = new ArrayList<>();
        // The loop bound is inclusive, so num = 2 copies indexes 0, 1 and 2. num must be below
        // contents.size(), or get throws.
        for (int i = 0; i <= num; i++) {
            newContents.add(contents.get(i));
        }
        return newContents;
    }

    //列出指定路径下的所有文件
    public static List<String> displayFiles(String filePath) {
        List<String> contents = new ArrayList<String>();
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        contents.add(files[i].getPath());
                    }
                    if (files[i].isFile()) {
                        contents.add(files[i].getPath());
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("Error： " + e);
        }

        return contents;
    }

    public static boolean isEncrypted(String path) {
        net.lingala.zip4j.ZipFile zipFile;
        try {
            zipFile = new net.lingala.zip4j.ZipFile(path);
            if (zipFile.isEncrypted()) {
                return true;
            }
        } catch (ZipException e) {
            // An archive that zip4j cannot open is reported as encrypted.
            e.printStackTrace();
            return true;
        }
        return false;
    }

    public static boolean isEncrypted(net.lingala.zip4j.ZipFile zipFile) {
        try {
            if (zipFile.isEncrypted()) {
                return true;
            }
        } catch (ZipException e) {
            // Unlike the path overload, a ZipException here gives false.
            e.printStackTrace();
        }
        return false;
    }

    /*压缩包文件解压至默认文件保存的位置*/
    public static void unOpenZip(String sourcePath,String unCardSavePath,String password,CallBackProgressListener listener) {
        // The target folder is derived from unCardSavePath, not from sourcePath. Paths that
        // FileTypeResolver classes as rar go to ZipExtractor, which ignores the password.
        String dir = ToolsUtils.APP_ZIP_DIR+ lastModified(unCardSavePath);
        if(fileType(sourcePath).equals("rar")){
            ZipExtractor.extract(sourcePath,dir,listener);
        }else{
            unZip(sourcePath,dir,password,listener);
        }
    }

    /*带密码的压缩文件 解压*/
    public static void passwordZip(String sourcePath,String unCardSavePath,String password,CallBackProgressListener listener) {
        String dir = ToolsUtils.APP_ZIP_DIR+ lastModified(unCardSavePath);
        unZip(sourcePath,dir,password,listener);
    }

    /*普通压缩文件 解压*/
    public static void unZip(String sourcePath, String unCardSavePath, String password, CallBackProgressListener listener) {
        // The work runs on the shared pool, so this method returns before extraction starts.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                net.lingala.zip4j.ZipFile zipFile = new net.lingala.zip4j.ZipFile(sourcePath);
                zipFile.setCharset(StandardCharsets.UTF_8);
                // Entry names are decoded as UTF-8 first. If any decoded name cannot be encoded in
                // GBK, the archive is reopened with the GBK charset instead.
                if (isRandomCode(zipFile.getFileHeaders())) {
                    zipFile.close();
                    zipFile = new net.lingala.zip4j.ZipFile(sourcePath);
                    zipFile.setCharset(Charset.forName("GBK"));
                }
                // An invalid archive gets onError and no other callback.
                if (!zipFile.isValidZipFile()) {
                    listener.onError();
                    return;
                }
                // The password is applied only when the archive is encrypted and the given
                // password is non-empty.
                if (zipFile.isEncrypted()) {
                    if (!TextUtils.isEmpty(password)) {
                        zipFile.setPassword(password.toCharArray());
                    }
                }
                File file = new File(unCardSavePath);
                File fileParent = file.getParentFile();
                if (!fileParent.exists()) {
                    file.mkdir();
                }
                zipFile.extractAll(unCardSavePath);
                // Polls every 50 ms, forwarding the percentage until it reaches 100 or the monitor
                // reports READY. The finally block always sends 100 and then onSuccess, even when
                // polling is interrupted.
                ProgressMonitor mProgressMonitor = zipFile.getProgressMonitor();
                try {
                    while (true) {
                        try {
                            Thread.sleep(50);
                            int percentDone = mProgressMonitor.getPercentDone();
                            listener.onProgress(percentDone);
                            if (percentDone >= 100 || mProgressMonitor.getState() == ProgressMonitor.State.READY) {
                                break;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                } finally {
                    listener.onProgress(100);
                    listener.onSuccess();
                }
            } catch (Exception e) {
                // Failures while opening, setting up or extracting end with onError.
                listener.onError();
                e.printStackTrace();
            }
        });
    }

    /**
     * A name that GBK cannot represent is read as a sign that the UTF-8 decoding was wrong. A new
     * encoder is created for each header.
     */
    private static boolean isRandomCode(List<FileHeader> headers) {
        for (int index = 0; index < headers.size(); index++) {
            FileHeader header = headers.get(index);
            if (!Charset.forName("GBK").newEncoder().canEncode(header.getFileName())) {
                return true;
            }
        }
        return false;
    }

    public static void verify(String sourcePath,String password,CallBackProgressListener listener) {
        // Runs on the shared pool. Entries are tried in order until one read decides the outcome.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                net.lingala.zip4j.ZipFile zipFile = new net.lingala.zip4j.ZipFile(new File(sourcePath));
                if(zipFile.isEncrypted()){
                    zipFile.setPassword(password.toCharArray());
                }
                List<FileHeader> fileHeaderList = zipFile.getFileHeaders();
                for (int i = 0; i < fileHeaderList.size(); i++) {
                    FileHeader fileHeader = fileHeaderList.get(i);
                    try (InputStream inputStream = zipFile.getInputStream(fileHeader)) {
                        // One read of up to 16 KB is enough to make zip4j decrypt the data, so a
                        // wrong password surfaces here. An entry that reads -1 moves on to the
                        // next entry.
                        byte[] readBuff = new byte[4096 * 4];
                        int readLen = inputStream.read(readBuff);
                        if (readLen != -1) {
                            inputStream.close();
                            listener.onSuccess();
                            break;
                        }
                        inputStream.close();
                    } catch (ZipException e) {
                        // Only a WRONG_PASSWORD ZipException leads to onError. Other ZipException
                        // types move on to the next entry.
                        if (e.getType() == ZipException.Type.WRONG_PASSWORD) {
                            System.out.println("Wrong password");
                            listener.onError();
                            break;
                        }
                    } catch (IOException e) {
                        System.out.println("Most probably wrong password.");
                        e.printStackTrace();
                        listener.onSuccess();
                        break;
                    }
                }
            } catch (Exception e) {
                System.out.println("Some other exception occurred");
                e.printStackTrace();
                listener.onSuccess();
            }
        });
    }

    /**
     * unZip sends repeated onProgress values from 0 to 100, then onProgress(100) and onSuccess, or
     * it sends onError. verify calls only onSuccess or onError. All calls arrive on a pool thread,
     * not the caller's thread.
     */
    public interface CallBackProgressListener {

        void onSuccess();

        void onProgress(int progress);

        void onError();
    }
}
