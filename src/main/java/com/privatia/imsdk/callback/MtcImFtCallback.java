/*
 * Receives HTTP file-transfer events from the SDK and passes them on to the app's ImFileCallBack
 * held in IMCallbackManager. init registers the singleton through MtcImFtCb.setCallback. After
 * that, download events are forwarded keyed by the message id. Upload events are first mapped from
 * the message id to the upload cookie through Mtc_ImFtHttpGetCookie. On upload success, the file
 * description from IMInterface.getFileInfo is parsed to fill the thumbnail and file fields.
 * Refresh and upload-last events are ignored.
 */
package com.privatia.imsdk.callback;

import android.content.Context;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.SmsHttpFileBean;
import com.privatia.imsdk.utils.HttpFileUtils;
import com.zenrimex.as.cmcc.lemon.MtcImFthttp;
import com.zenrimex.as.cmcc.lemon.callback.MtcImFtCb;

import java.util.List;

/**
 * @Description: App与SDK交互的文件回调
 */
public class MtcImFtCallback implements MtcImFtCb.Callback{

    /**
     * Volatile for the same double-checked lazy creation used by IMCallbackManager.
     */
    private static volatile MtcImFtCallback mInstance;

    public static MtcImFtCallback getInstance() {
        if (mInstance == null) {
            synchronized (MtcImFtCallback.class) {
                if (mInstance == null) {
                    mInstance = new MtcImFtCallback();
                }
            }
        }
        return mInstance;
    }

    private Context mContext;

    public void init(Context context) {
        // This has to run before any transfer. Each forwarding method below also needs
        // IMCallbackManager's file listener set already, because mFileCallBack is dereferenced
        // with no null check.
        MtcImFtCb.setCallback(this);
        mContext = context;
    }

    /**
     * *******************IM文件传输消息监听*******************
     */
    /**
     * 1.下载文件错误
     *
     * @param msgid     消息ID
     * @param errorCode
     */
    public void mtcImCbFtHttpDownloadFailed(int msgid,
                                            int errorCode){
        // Passes the message id straight through as the file id, along with the SDK's error code.
        IMCallbackManager.getInstance().mFileCallBack.downloadFileFailed(msgid, errorCode);
    }

    /**
     * 2.文件地址刷新不成功
     *
     * @param msgid 消息ID
     * @param error
     */
    public void mtcImCbFtHttpRefreshFailed(int msgid,
                                           int error){

    }

    /**
     * 3.文件下载成功
     *
     * @param msgid    消息ID
     * @param category
     * @param percent
     */
    public void mtcImCbFtHttpDownloadOk(int msgid,
                                        int category,
                                        int percent){
        IMInterface.getFileInfo(msgid);
        IMCallbackManager.getInstance().mFileCallBack.downloadFileSuccess(msgid, msgid);
    }

    /**
     * 4.正在下载
     *
     * @param msgid    消息ID
     * @param category
     * @param percent  下载百分比
     */
    public void mtcImCbFtHttpDownloading(int msgid,
                                                       int category,
                                                       int percent){
        // Forwards msgid as the file id.
        IMCallbackManager.getInstance().mFileCallBack.fileDownloading(msgid, percent);

    }

    /**
     * 5.文件地址刷新成功
     *
     * @param msgid 消息ID
     */
    public void mtcImCbFtHttpRefreshOk(int msgid){

    }

    /**
     * 6.文件上传成功
     *
     * @param msgid       消息ID
     * @param percentage
     * @param fileSizeMax
     */
    public void mtcImCbFtHttpUploadOk(int msgid,
                                      int percentage,
                                      int fileSizeMax){
        // Description of the finished upload. Parsing it below supplies the URLs, name, hash and
        // content type.
        String body = IMInterface.getFileInfo(msgid);
        String cookie = (String) MtcImFthttp.Mtc_ImFtHttpGetCookie(msgid);
        String thumbUrl = null;
        String emblemUrl = null;
        String hashValue = null;
        String fileName = null;
        String contentType = null;
        // Fields with no matching entry stay null, and if several entries share a type the last
        // one wins. Example: entries [thumbnail, file] take thumbUrl from the first and emblemUrl,
        // fileName, hashValue and contentType from the second. A list with only a file entry
        // leaves thumbUrl null.
        List<SmsHttpFileBean> list = HttpFileUtils.parseHttpFile(body);
        for (SmsHttpFileBean b : list) {
            // Calls equals on getType, so an entry whose type is null throws NullPointerException.
            // Types other than the two tested here are skipped.
            if (b.getType().equals("thumbnail")) {
                thumbUrl = b.getData().getUrl();
            } else if (b.getType().equals("file")) {
                emblemUrl = b.getData().getUrl();
                fileName = b.getFilename();
                hashValue = b.getFilehashvalue();
                contentType = b.getContentType();
            }
        }
        // fileSizeMax is widened from int to long for the listener, and percentage is not
        // forwarded.
        IMCallbackManager.getInstance().mFileCallBack.uploadFileSuccess(cookie, thumbUrl, emblemUrl, hashValue, fileName, contentType, fileSizeMax);
    }

    /**
     * 7.正在上传
     *
     * @param msgid     消息ID
     * @param percent   上传百分比
     * @param fileSize  文件大小
     */
    public void mtcImCbFtHttpUploading(int msgid,
                                                     int percent,
                                                     int fileSize){
        // Progress is keyed by the cookie the SDK holds for this message id, the same key used by
        // uploadFileSuccess and uploadFileFailed.
        String cookie = (String) MtcImFthttp.Mtc_ImFtHttpGetCookie(msgid);
        IMCallbackManager.getInstance().mFileCallBack.fileUploading(cookie, percent, fileSize);
    }

    /**
     * 8.提交当前最后一个请求
     *
     * @param msgid     消息ID
     * @param flag
     * @param errorCode
     */
    public void mtcImCbFtHttpUploadLast(int msgid,
                                         int flag,
                                         int errorCode){

    }

    /**
     * 服务端上传错误、超时等
     *
     * @param msgid     消息ID
     * @param errorCode 错误码
     */
    public void mtcImCbFtHttpUploadFailed(int msgid,
                                          int errorCode){
        // Looked up the same way as in the progress and success handlers, so all three upload
        // outcomes reach the app under one key.
        String cookie = (String) MtcImFthttp.Mtc_ImFtHttpGetCookie(msgid);
        IMCallbackManager.getInstance().mFileCallBack.uploadFileFailed(cookie, errorCode);
    }

}
