package ixbevio;

import java.io.File;

/**
 * Folders of the speech module. Everything lives under one root, which the host may move with
 * AsrInit.setRecordSaveDir; by default it is "asr" in the app's external files folder. Waveform
 * caches sit directly in the root as <md5>/<md5>.wave and temp/<name>.wave. The folder getters
 * that callers join straight to a file name end with a separator and create the folder.
 */
public final class PathUtils {
    private static String rootDir;

    public static void setRootDir(String dir) {
        rootDir = dir;
    }

    public static String getRootDir() {
        if (rootDir == null) {
            File base = AppContext.getContext().getExternalFilesDir(null);
            if (base == null) {
                base = AppContext.getContext().getFilesDir();
            }
            rootDir = new File(base, "asr").getAbsolutePath();
        }
        return rootDir;
    }

    private static String dir(String name) {
        File folder = new File(getRootDir(), name);
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }

    public static String getRootPath() {
        return getRootDir();
    }

    public static String getWaveDir() {
        return getRootDir();
    }

    public static String getTempPath() {
        return getWaveDir();
    }

    public static String getWaveFilePath() {
        return getWaveDir() + File.separator;
    }

    /**
     * Recordings in progress and recordings not uploaded yet.
     */
    public static String getRecordDir() {
        return dir("record");
    }

    public static String getRecordFileDir() {
        return getRecordDir();
    }

    public static String getTransferFileDir() {
        return getRecordDir();
    }

    public static String getDefaultFileDir() {
        return getRecordDir();
    }

    /**
     * Recordings once registered with the server: the lists play and upload them from here.
     */
    public static String getUploadDir() {
        return getAudioDir();
    }

    /**
     * Imported and downloaded audio that the lists play.
     */
    public static String getAudioDir() {
        return dir("audio");
    }

    public static String getMediaPath() {
        return getAudioDir();
    }

    public static String getDownloadDir() {
        return dir("download");
    }

    public static String getCacheDir() {
        return dir("cache");
    }

    public static String getTempDir() {
        return dir("temp");
    }

    public static String getMP3FilePath() {
        return getTempDir();
    }

    public static String getTextDir() {
        return dir("text");
    }

    public static String getTextFileDir() {
        return getTextDir();
    }

    /**
     * Exported Word documents.
     */
    public static String getWordDir() {
        return dir("word");
    }

    public static String getDocDir() {
        return getWordDir();
    }

    public static String getExportDir() {
        return getWordDir();
    }
}
