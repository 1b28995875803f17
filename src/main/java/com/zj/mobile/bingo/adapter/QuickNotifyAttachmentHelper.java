/*
 * Adapts the host app's file picking, upload, download, preview, sharing and logging services to
 * the ShareHelper interface of the quick-notify attachment module, mostly by delegating to
 * InjectionWrapper, UploadManager and ToolsUtils. An upload started by enqueueTask returns a task
 * id, and setThemeColor cancels by that same id. buildUrl and showShareDialog map content types to
 * base directories in the same way, and both reject any path whose canonical form leaves that
 * directory, using isInsideDir. Downloads wait for storage permission and run on a shared thread
 * pool. Their results reach the UI thread only while the activity, held by a soft reference, is
 * still alive. The class has no fields, so all state lives in its callers and delegates.
 */
package com.zj.mobile.bingo.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.privatia.imsdk.IMInterface;
import com.zenrimex.as.cmcc.lemon.MtcAslogin;
import com.ixsalio.quicknotify.other.ActionCallback;
import com.ixsalio.quicknotify.other.ShareHelper;
import com.ixsalio.quicknotify.other.TransferListener;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.bingo.util.FunctionUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.UploadManager;
import com.zj.mobile.message.activity.SelectFileActivity;
import com.zj.mobile.message.activity.SelectForwardActivity;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.bean.MessageFileInfo;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.utils.AppTrackUtil;
import com.zj.mobile.message.utils.ChainTreeMap;
import com.zj.mobile.message.utils.DownloadListener;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.view.preview.MessageChatMediaPreviewActivity;
import com.zj.mobile.util.MultiImageSelector;
import com.zj.mobile.util.SPUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快通知附件功能辅助类
 */

public  class QuickNotifyAttachmentHelper implements ShareHelper {

    /**
     * Delegates to the host's validateJumpWpsCloud check and returns its answer unchanged.
     */
    @Override
    public boolean isAppInstalled(Context context, String packageName) {
        return  InjectionWrapper.getTempInjection().validateJumpWpsCloud(context,packageName);
    }

    /**
     * Reads the string preference "addAddrList" from the "Data" store and returns an empty string
     * when it is not set.
     */
    @Override
    public String getToken() {
       return SPUtils.getStringPreference("Data", "addAddrList", "");
    }

    @Override
    public String getFileName(String fileUrl) {
       return FunctionUtils.getDomain(fileUrl);
    }

    @Override
    public String getMimeType(String fileUrl) {
       return FunctionUtils.getDomains(fileUrl);
    }

    @Override
    public void openFile(Activity activity, String path) {
       InjectionWrapper.getAppApiInjection().openFile(activity, path);
    }

    @Override
    public boolean isValid(String smsStr) {
       return InjectionWrapper.getTempInjection().checkIsServicePhone(smsStr);
    }

    @Override
    public void loadImage(ImageView imageView) {
       InjectionWrapper.getTempInjection().setOtherOssUrl(imageView);
    }

    @Override
    public void setupActivity(Activity activity) {
        FunctionUtils.setTransparentBar(activity);
    }

    /**
     * Opens SelectFileActivity for a result. initialIndex becomes the request code, so the caller
     * must match it in onActivityResult. dirConfigType travels as the "maxCount" extra and sdkJson
     * as the "tip" extra.
     */
    @Override
    public void showCaptureDialog(Activity activity, int initialIndex, int dirConfigType, String sdkJson) {
        Intent intent = new Intent(activity, SelectFileActivity.class);
        intent.putExtra("maxCount",dirConfigType);
        intent.putExtra("tip",sdkJson);
        activity.startActivityForResult(intent,initialIndex);
    }

    /**
     * Copies type, name, path, size and creation date field by field into the module's own
     * FileInfo type. A null argument yields an empty list rather than null.
     */
    @Override
    public ArrayList<com.ixsalio.quicknotify.other.FileInfo> toFileInfoList(Serializable list) {
        ArrayList<com.ixsalio.quicknotify.other.FileInfo> arrayList = new ArrayList<>();
        if (list !=null){
            // The unchecked cast assumes the Serializable is an ArrayList of MessageFileInfo; any
            // other runtime type throws ClassCastException here.
            for (MessageFileInfo fileInfo: (ArrayList<MessageFileInfo>) list) {
                com.ixsalio.quicknotify.other.FileInfo info = new com.ixsalio.quicknotify.other.FileInfo();
                info.setFileType(fileInfo.getFileType());
                info.setFileName(fileInfo.getFileName());
                info.setFilePath(fileInfo.getFilePath());
                info.setFileSize(fileInfo.getFileSize());
                info.setFileCreateDate(fileInfo.getFileCreateDate());
                arrayList.add(info);
            }

        }
        return arrayList;
    }

    /**
     * Prepares the local directories before the picker starts. The picker allows multiple
     * selection with at most max items, shows no camera entry, does not restrict to images and
     * clears any earlier selection.
     */
    @Override
    public void showDialog(Activity activity, int count, int max, String itemCount) {
        ToolsUtils.initDir();
        MultiImageSelector.create()
                .count(max)
                .multi()
                .onlyImages(false)
                .showCamera(false)
                .clear(true)
                .start(activity, itemCount, count);
    }

    @Override
    public ArrayList<String> getPathsFromIntent(Intent data) {
       return InjectionWrapper.getTempInjection().getSelectPhotos(data);
    }

    /**
     * Returns the upload id from UploadManager, which setThemeColor accepts for cancelling. Each
     * upload event is forwarded to the listener only if it is non-null, so a null listener simply
     * runs the upload without reporting.
     */
    @Override
    public int enqueueTask(String path, String contentType, TransferListener listener) {
         return UploadManager.getInstance().uploadFile(path, contentType, new UploadManager.UploadCallback() {
            @Override
            public void onUploadSuccess(String serverPath, String displayName, String localPath, String originalName, String contentType, long fileSize) {
                if (listener !=null){
                    listener.onComplete(serverPath,displayName,localPath,originalName,contentType,fileSize);
                }
            }

            @Override
            public void onUploadFailed(int status) {
               if (listener !=null){
                   listener.onFailure(status);
               }
            }

            @Override
            public void onUploadStatus(int progress) {
                if (listener !=null){
                    listener.onProgress(progress);
                }
            }
        });
    }

    /**
     * Cancels the upload whose id enqueueTask returned.
     */
    @Override
    public void setThemeColor(int taskId) {
        IMInterface.cancelUpload(taskId);
    }

    /**
     * Image and video paths open the in-app media preview; every other content type goes to the
     * host's file opener. A null contentType makes the string switch throw NullPointerException.
     */
    @Override
    public void shareText(Activity activity, String contentType, String url) {
        switch (contentType) {
            case "image":
            case "video":
                // The preview receives a one-item list and the same item as its target, both
                // inside a SerializableMap under "map". The Bundle passed to startActivity is
                // empty.
                List<MessageDetail> list = new ArrayList<>();
                MessageDetail detail = new MessageDetail();
                detail.setLocalFilePath(url);
                detail.setContent_type(contentType);
                detail.setMessageChatType(2);
                detail.setLocalUUID("-1");
                list.add(detail);
                Bundle bundle = new Bundle();
                Map<String, Object> map = new HashMap<>();
                map.put("list", list);
                map.put("target", detail);
                Intent intent = new Intent(activity, MessageChatMediaPreviewActivity.class);
                SerializableMap serializableMap = new SerializableMap();
                serializableMap.setMap(map);
                Bundle bundleMap = new Bundle();
                bundleMap.putSerializable("map", serializableMap);
                intent.putExtras(bundleMap);
                activity.startActivity(intent, bundle);
                return;
            default:
                InjectionWrapper.getTempInjection().fileUtilsOpenFile(activity, new File(url));
        }
    }

    /**
     * Resolves the expected local path of a downloaded attachment and returns it only if the file
     * already exists. It returns an empty string if the file is missing, the path escapes the base
     * directory, or any exception occurs.
     */
    @Override
    public String buildUrl(String fileUrl, String contentType, String expectedName) {
        try {
            File torrentFile;
            String baseDir;
            // Any content type other than image, video or audio, including an unknown one, falls
            // back to the general file directory. This mapping must stay in step with the one in
            // showShareDialog, or lookups will miss downloaded files.
            switch (contentType) {
                case "image":
                    baseDir = ToolsUtils.ORIGINAL_IMG_DIR;
                    break;
                case "video":
                    baseDir = ToolsUtils.VIDEO_DIR;
                    break;
                case "audio":
                    baseDir = ToolsUtils.AUDIO_DIR;
                    break;
                default:
                    baseDir = ToolsUtils.FILE_DIR;
                    break;
            }
            // fileUrl is appended to baseDir by plain string concatenation, with no separator
            // added. expectedName then becomes a child of that directory.
            torrentFile = new File(baseDir + fileUrl, expectedName);
            // Rejects names such as "../../x" whose canonical path climbs out of baseDir, so that
            // no file outside the attachment area is reported.
            if (!isInsideDir(torrentFile, baseDir)) {
                return "";
            }
            if (torrentFile.exists()){
                return torrentFile.getAbsolutePath();
            }
        }catch (Exception e){}
        return "";
    }

    @Override
    public void shareFiles(Activity activity, List<String> pathList) {
        InjectionWrapper.getTempInjection().jumpWriteMailWithFiles(activity,pathList);
    }

    /**
     * Wraps the single path in a ForwardBean marked with source "QuickNotifyAttachmentShare" and
     * opens the forward-target picker. An empty or null type is sent as "file".
     */
    @Override
    public void openWebPage(Activity activity, String type, String url) {
        ArrayList<ForwardBean> list = new ArrayList<>();
        ForwardBean bean = new ForwardBean();
        bean.contentType = TextUtils.isEmpty(type) ? "file" : type;
        bean.path = url;
        bean.text = "";
        bean.from = "QuickNotifyAttachmentShare";
        bean.typeForward = 1;
        list.add(bean);
        SelectForwardActivity.startForward(activity, list);
    }

    /**
     * Asks for both storage permissions before writing anything. When they are missing, the only
     * feedback is a toast and actionCallback is never called.
     */
    @Override
    public void showShareDialog(Activity activity, String expectedName, String fileUrl, String contentType, String fileName, ActionCallback actionCallback) {
        InjectionWrapper.getApiInjection().requestPermissions(activity, new ApiCallback() {
            @Override
            public void success(Object o) {
                // The start of the download is logged before the fileName check, so a request with
                // an empty name still leaves a log entry even though nothing is downloaded.
                AppTrackUtil.trackOperatingLog(new ChainTreeMap<>().puts("title", "开始下载快通知附件").puts("fileUrl", fileUrl + "").puts("contentType", contentType + "").puts("fileName", fileName + ""));
                if (TextUtils.isEmpty(fileName)) return;
                // The activity is held by a soft reference so the background download does not
                // keep it alive.
                SoftReference<Activity> reference = new SoftReference<>(activity);
                HashMap<String, String> headerMap = new HashMap<>();
                // The download request carries the current login access token as a Bearer header,
                // plus a "skipHost" marker header.
                headerMap.put("Authorization", "Bearer " + MtcAslogin.Mtc_GetAsLoginAccessToken());
                headerMap.put("skipHost", "true");
                File torrentFile;
                String baseDir;
                switch (contentType) {
                    case "image":
                        baseDir = ToolsUtils.ORIGINAL_IMG_DIR;
                        break;
                    case "video":
                        baseDir = ToolsUtils.VIDEO_DIR;
                        break;
                    case "audio":
                        baseDir = ToolsUtils.AUDIO_DIR;
                        break;
                    default:
                        baseDir = ToolsUtils.FILE_DIR;
                        break;
                }
                // The target is baseDir+expectedName/fileName, the reverse of buildUrl, where
                // fileUrl forms the subdirectory and expectedName the file.
                torrentFile = new File(baseDir + expectedName);
                File targetFile = new File(torrentFile, fileName);
                // The containment check runs before mkdirs, so a traversing name never creates
                // directories outside baseDir. Canonical paths resolve even when the file does not
                // exist yet.
                if (!isInsideDir(targetFile, baseDir)) return;
                if (!torrentFile.exists()) {
                    torrentFile.mkdirs();
                }
                // The download runs on the shared thread pool. All results come back through the
                // listener inside downloadFile.
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> downloadFile(fileUrl, headerMap, targetFile, reference, actionCallback, contentType, fileName));
            }
            // Called when permission is refused; the request is dropped without retrying.
            @Override
            public void failed(String msg) {
                InjectionWrapper.getTempInjection().showToast("未获取到权限，无法完成操作，请获取到权限后重试");
            }

            private void downloadFile(String fileUrl, HashMap<String, String> headerMap, File targetFile, SoftReference<Activity> reference, ActionCallback actionCallback, String contentType, String fileName) {
                InjectionWrapper.getTempInjection().downLoad(fileUrl, headerMap, null, targetFile.getAbsolutePath(), new DownloadListener() {
                    @Override
                    public void onSuccess(String data) {
                        // Success and failure are posted to the UI thread only if the activity is
                        // still reachable and not finishing; otherwise the callback is skipped.
                        // The operation log entry is written in either case.
                        Activity activity1 = reference.get();
                        if (activity1 != null && !activity1.isFinishing()) {
                            activity1.runOnUiThread(() -> notifySuccess(actionCallback, data));
                        }
                        AppTrackUtil.trackOperatingLog(new ChainTreeMap<>().puts("title", "下载快通知附件成功").puts("fileUrl", fileUrl + "").puts("contentType", contentType + "").puts("fileName", fileName + ""));

                    }

                    private void notifySuccess(ActionCallback actionCallback, String msg) {
                        actionCallback.onTextResult(msg);
                    }


                    @Override
                    public void onFailed(String msg) {
                        Activity activity1 = reference.get();
                        if (activity1 != null && !activity1.isFinishing()) {
                            activity1.runOnUiThread(() -> notifyFailure(actionCallback, msg));
                        }
                        AppTrackUtil.trackOperatingLog(new ChainTreeMap<>().puts("title", "下载快通知附件失败").puts("fileUrl", fileUrl + "").puts("contentType", contentType + "").puts("fileName", fileName + "").puts("msg", String.valueOf(msg)));
                    }
                    private void notifyFailure(ActionCallback actionCallback, String msg) {
                        actionCallback.onError(msg);
                    }
                    // Progress is checked against the same activity state as success and failure,
                    // but it is passed to the callback directly, on whatever thread the downloader
                    // reports from.
                    @Override
                    public void onProgress(int progress) {
                        Activity activity1 = reference.get();
                        if (activity1 != null && !activity1.isFinishing()) {
                            actionCallback.onCodeResult(progress);
                        }
                    }
                });
            }
        }, new String[][]{
                {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                }
        });
    }

    /**
     * Forwards the given key-value pairs straight to the operating log.
     */
    @Override
    public void applyConfig(com.ixsalio.quicknotify.other.ChainTreeMap<String, String> param) {
        AppTrackUtil.trackOperatingLog(param);
    }

    /**
     * Returns whether the file's canonical path lies strictly under dir. Any IOException counts as
     * outside.
     */
    private static boolean isInsideDir(File file, String dir) {
        try {
            String base = new File(dir).getCanonicalPath();
            // The trailing separator stops sibling prefixes from matching. Without it,
            // "/data/files2/a" would pass as inside "/data/files", but with it the prefix is
            // "/data/files/" and the check fails.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }


}
