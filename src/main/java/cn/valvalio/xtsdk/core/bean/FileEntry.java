/*
 * Plain record of one file: its path, its file name and its size as a long.
 */
package cn.valvalio.xtsdk.core.bean;

public class FileEntry {
    public String path;
    public String fileName;
    public long fileSize;
}
