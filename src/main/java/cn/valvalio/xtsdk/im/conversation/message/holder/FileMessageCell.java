/*
 * Renders a file message in one of two layouts. File type 1 is a cloud-file card with creator and
 * size. Any other type is a downloadable file with a circular progress control that pauses or
 * resumes the download. Tapping the row opens a downloaded file directly, or otherwise starts the
 * download activity with the message. bindData stores the content that onClick and the progress
 * listener later read, so clicks depend on at least one bind having run. For cloud files four
 * extra actions are enabled, and everything else goes to the superclass.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvalio.xtsdk.core.callback.DebounceClickListener;
import cn.valvalio.xtsdk.core.download.DownloadInfo;
import cn.valvalio.xtsdk.core.download.DownloadManager2;
import cn.valvalio.xtsdk.core.utils.DownloadEventDispatcher;
import cn.valvalio.xtsdk.core.utils.FileUtils;
import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.core.view.CircleProgressBar;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfFileMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.valvalio.xtsdk.im.media.FileOpenHelper;
import cn.valvalio.xtsdk.im.ui.FileIconHelper;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;

import java.io.File;

@CellRegistration
@CellBinding(messageContent = SelfFileMessageContent.class)
public class FileMessageCell extends ImageBaseHolder {

    /**
     * Assigns the fields declared below. The click handler registered here reads fileContent, so
     * it works only after bindData has run once.
     */
    public FileMessageCell(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        fileNameView = itemView.findViewById(R.id.fileNameTextView);
        fileIcon = itemView.findViewById(R.id.fileIconImageView);
        fileSizeView = itemView.findViewById(R.id.fileSizeTextView);
        cloudLayout = itemView.findViewById(R.id.cloudRelativeLayout);
        previewImage = itemView.findViewById(R.id.previewImageView);
        cloudNameView = itemView.findViewById(R.id.cloudNameTextView);
        cloudSizeView = itemView.findViewById(R.id.cloudSizeTextView);
        creatorView = itemView.findViewById(R.id.creatorTextView);
        cloudIcon = itemView.findViewById(R.id.cloudIconImageView);
        downloadLayout = itemView.findViewById(R.id.downloadRelativeLayout);
        progressLayout = itemView.findViewById(R.id.progressRelativeLayout);
        progressBar = itemView.findViewById(R.id.fileProgressBar);
        fileTypeIcon = itemView.findViewById(R.id.fileTypeImageView);
        contentView.setOnClickListener(this::onClick);
    }

    private TextView fileNameView;
    private ImageView fileIcon;
    private TextView fileSizeView;

    private RelativeLayout cloudLayout;
    private ImageView previewImage;
    private TextView cloudNameView;
    private TextView cloudSizeView;
    private TextView creatorView;
    private ImageView cloudIcon;

    private RelativeLayout downloadLayout;

    private RelativeLayout progressLayout;
    private CircleProgressBar progressBar;
    /**
     * Set on each bind from the current message and read by onClick to tell cloud files from local
     * ones.
     */
    private SelfFileMessageContent fileContent;
    private ImageView fileTypeIcon;
    private Message message;

    @Override
    public void bindData(MessageItem model) {
        super.bindData(model);
        message = model.message;
        fileContent = (SelfFileMessageContent) message.e;
        String name = fileContent.getFileName();
        progressBar.setRadiu(10);
        // Formats the byte size for either layout before the branch picks which text view shows
        // it.
        String fileSize = FileUtils.formatSize(fileContent.getFileSize());

        // File type 1 takes the cloud layout and hides the download layout and its progress
        // control, and type 1 is never touched by onClick.
        if (fileContent.getFileType() == 1) {
            downloadLayout.setVisibility(View.GONE);
            cloudLayout.setVisibility(View.VISIBLE);
            cloudIcon.setVisibility(View.VISIBLE);

            cloudNameView.setText(name);
            // The file message carries no creator, so the sender of the cloud file is shown.
            String creator = ChatManager.Instance().getUserDisplayName(ChatManager.Instance().getUserInfo(message.c, false));
            if (!TextUtils.isEmpty(creator)) {
                creatorView.setText("创建人： " + creator);
            } else {
                creatorView.setText("");
            }
            cloudSizeView.setText(fileSize);

            FileIconHelper.setFileIcon(previewImage, name);
            FileIconHelper.setFileBackground(fileTypeIcon, name);

            // While the upload is still running the shared sending indicator stays as
            // bindSendStatus set it.
            if (model.message.g != MessageStatus.Sending) {
                sendingProgress.setVisibility(View.GONE);
            }
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
            cloudLayout.setVisibility(View.GONE);
            cloudIcon.setVisibility(View.GONE);

            fileNameView.setText(name);
            fileSizeView.setText(fileSize);

            FileIconHelper.setFileIcon(fileIcon, name);

            if (model.message.g != MessageStatus.Sending) {
                // An active download shows the circular control with its saved progress, in Pause
                // or Loading state according to downloadState. Progress 100 counts as finished
                // even when the downloading flag is still set.
                if (model.downloading && model.progress != 100) {
                    if (model.downloadState == "download_pause") {
                        progressBar.setStatus(CircleProgressBar.Status.Pause);
                    } else {
                        progressBar.setStatus(CircleProgressBar.Status.Loading);
                    }
                    sendingProgress.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.VISIBLE);

                    progressBar.setProgress(model.progress);
                } else {
                    if (model.message.f == MessageDirection.Receive) {
                        sendingProgress.setVisibility(View.GONE);
                    }

                    // A finished or absent download clears the flag on the model, so later binds
                    // skip the progress UI.
                    model.downloading = false;
                    progressBar.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    sendingProgress.setVisibility(View.GONE);
                }
            }
            // Re-created on every bind so the click acts on the currently bound model. The
            // debounce absorbs repeated taps.
            progressBar.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    File file = helper.getFile(model);
                    MediaMessageContent mmc = (MediaMessageContent) model.message.e;
                    // mmc.d is the key for both the download request and the isDownloading check,
                    // with the local file path as destination. The tag is message.a as a string.
                    DownloadInfo info = new DownloadInfo(mmc.d, file.getPath());
                    info.setTag(String.valueOf(model.message.a));
                    if (DownloadManager2.getInstance().isDownloading(mmc.d)) {
                        progressBar.setStatus(CircleProgressBar.Status.Pause);
                        DownloadManager2.getInstance().pauseDownload(info);
                        // Rebinds every visible row so each one picks up the paused state from its
                        // model.
                        adapter.notifyDataSetChanged();
                    } else {
                        progressBar.setStatus(CircleProgressBar.Status.Loading);
                        progressBar.setProgress(model.progress);
                        // A resume goes through the event dispatcher rather than DownloadManager2
                        // directly, and passes the target path and message.a.
                        DownloadEventDispatcher.getInstance()
                                .startDownload(mmc.d, file.getPath(), model.message.a);
                    }
                }
            });
        }
    }

    private void onClick(View view) {
        // Cloud files (type 1) ignore taps on the content view.
        if (fileContent.getFileType() != 1) {
            if (helper == null) {
                return;
            }
            File file = helper.getFile(model);
            if (file == null) {
                return;
            }
            // An existing local file opens at once. Otherwise the download screen is started by
            // class name with the message as a parcelable under "uiMessage".
            if (file.exists()) {
                FileOpenHelper.openFile(fragment.getContext(), file);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("uiMessage", model.message);
                IntentUtils.startActivityFromFragment(fragment, "cn.valvalio.xtsdk.im.filedownload.FileDownLoadActivity", bundle);
            }
        }
    }

    @Override
    public boolean isActionEnabled(MessageItem item, String action) {
        SelfFileMessageContent content = (SelfFileMessageContent) item.message.e;
        // For cloud files "toCloud", "ju", "toCalender" and "shareFile" are always enabled, and
        // every other action and file type goes to the superclass rule.
        if (content.getFileType() == 1) {
            if ("toCloud".equals(action)) {
                return true;
            }
            if ("ju".equals(action)) {
                return true;
            }
            if ("toCalender".equals(action)) {
                return true;
            }
            if ("shareFile".equals(action)) {
                return true;
            }
        }
        return super.isActionEnabled(item, action);
    }

}
