/*
 * Immutable record of one download: the source URL, the byte offset to start from, the total file
 * size, the target directory and the file name. All five values are set once in the constructor
 * and only read back through getters.
 */
package cn.valvalio.xtsdk.core.DownloadTask;

public class DownloadProgress {
    private String url;
    private long startPosition;
    private long fileSize;
    private String path;
    private String fileName;

    public DownloadProgress(String url, long startPosition, long fileSize, String path, String file_name) {
        super();
        this.url = url;
        this.startPosition = startPosition;
        // The byte offset is kept separately from fileSize, so the record can describe a resume
        // part-way through a file.
        this.fileSize = fileSize; //文件长度
        this.path = path;
        this.fileName = file_name;
    }

    public String getUrl() {
        return url;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

}
