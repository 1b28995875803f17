package moa.simbest.ha.chinamobile.com.maip.interf;

public interface ProgressListener2 {
    /**
     * @param progress 已经下载或上传字节数
     * @param total    总字节数
     * @param done     是否完成
     */
    void onProgress(long progress, long total, boolean done);
}
