/*
 * Builds messages for a conversation and passes them to ChatManager.sendMessage, where a failure
 * is only logged and nothing is reported back to the caller. The image, video and file senders
 * each fill one content type and go through sendMessage. mediaMessageContentFile works out where a
 * media message's file is on the device, and getLocalFile, getFile and getMediaFile all route to
 * it. downloadFile runs on a background executor shared by every instance and hands its result
 * back on the main thread.
 */
package cn.valvalio.xtsdk.im.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import cn.valvalio.xtsdk.core.constant.Constants;
import cn.valvalio.xtsdk.core.utils.LogUtils;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfFileMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.SendMessageCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Chat actions of the IM screens: sending messages and media into a conversation, finding the
 * local copy of a media message and downloading remote files.
 */
public class CallStatusHandler extends ViewModel {

    /**
     * Receives the result of downloadFile.
     */
    public interface DownloadCallback {
        /** The downloaded file, or null when the download failed. */
        void onDownloaded(File file);
    }

    /**
     * Both fields are static, so all instances share one HTTP client and one single-thread
     * executor; downloads therefore run one at a time, in the order they were requested.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService downloads = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper so download callbacks may touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void sendMessage(Conversation conversation, MessageContent content) {
        Message message = new Message();
        message.conversation = conversation;
        message.content = content;
        // onSuccess and onPrepare do nothing, so the caller learns nothing of the send's outcome.
        ChatManager.Instance().sendMessage(message, new SendMessageCallback() {
            @Override
            public void onSuccess(long messageUid, long timestamp) {
            }

            @Override
            public void onFail(int errorCode) {
                LogUtils.logError("CallStatusHandler", "send failed: " + errorCode);
            }

            @Override
            public void onPrepare(long messageId, long savedTime) {
            }
        });
    }

    public void sendImage(Conversation conversation, File thumbnail, File image) {
        ImageMessageContent content = new ImageMessageContent();
        // The local path goes into the content's c field, which mediaMessageContentFile later
        // checks first.
        content.c = image.getAbsolutePath();
        sendMessage(conversation, content);
    }

    public void sendVideo(Conversation conversation, File video) {
        VideoMessageContent content = new VideoMessageContent();
        content.c = video.getAbsolutePath();
        sendMessage(conversation, content);
    }

    /**
     * Sends a file message; fileType, flag and remoteUrl go into the file content as given.
     */
    public void sendFile(Conversation conversation, File file, int fileType, int flag, String remoteUrl) {
        // The absolute path is passed so the content does not depend on the working directory.
        sendMessage(conversation, new SelfFileMessageContent(file.getAbsolutePath(), fileType, flag, remoteUrl));
    }

    /**
     * The local file of a media message: its own path when that file exists, otherwise where a
     * download of it is kept (which may not exist yet). Null for messages without media.
     */
    public File mediaMessageContentFile(Message message) {
        // A null message or content that is not media gives null.
        if (message == null || !(message.content instanceof MediaMessageContent)) {
            return null;
        }
        MediaMessageContent content = (MediaMessageContent) message.content;
        // An existing file at the content's own path wins over any cache location.
        if (!TextUtils.isEmpty(content.c) && new File(content.c).exists()) {
            return new File(content.c);
        }
        String name;
        // The name comes from the file message's name if set, else the last segment of d, else the
        // message id; "docs/report.pdf" gives "report.pdf", and a string without '/' is kept whole
        // because lastIndexOf returns -1.
        if (content instanceof SelfFileMessageContent && !TextUtils.isEmpty(((SelfFileMessageContent) content).getFileName())) {
            String fileName = ((SelfFileMessageContent) content).getFileName();
            name = fileName.substring(fileName.lastIndexOf('/') + 1);
        } else if (!TextUtils.isEmpty(content.d)) {
            name = content.d.substring(content.d.lastIndexOf('/') + 1);
        } else {
            name = String.valueOf(message.messageId);
        }
        // A trailing slash leaves an empty name, and "." or ".." would name the directory itself
        // or its parent, so these fall back to the message id.
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = String.valueOf(message.messageId);
        }
        return new File(Constants.cacheDir, name);
    }

    public File getLocalFile(MessageItem item) {
        // A null item gives null without calling mediaMessageContentFile.
        return item == null ? null : mediaMessageContentFile(item.message);
    }

    public File getFile(MessageItem item) {
        return getLocalFile(item);
    }

    public File getMediaFile(Message message) {
        return mediaMessageContentFile(message);
    }

    /**
     * Downloads url into target in the background; the callback runs on the main thread.
     */
    public void downloadFile(String url, File target, DownloadCallback callback) {
        downloads.execute(() -> {
            File result = null;
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx response or a missing body leaves result null.
                if (response.isSuccessful() && response.body() != null) {
                    File dir = target.getParentFile();
                    if (dir != null && !dir.exists()) {
                        // Missing parent directories are created before the file is opened for
                        // writing.
                        dir.mkdirs();
                    }
                    try (InputStream in = response.body().byteStream();
                         FileOutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } catch (IOException e) {
                        // A partly written file is deleted, and rethrowing sends the error to the
                        // outer catch, so result stays null.
                        target.delete();
                        throw e;
                    }
                    result = target;
                }
            } catch (IOException | IllegalArgumentException e) {
                LogUtils.logError("CallStatusHandler", "download " + url + ": " + e.getMessage());
            }
            // The lambda below needs an effectively final copy of result.
            File file = result;
            // The callback runs even on failure, then receiving null.
            mainHandler.post(() -> callback.onDownloaded(file));
        });
    }
}
