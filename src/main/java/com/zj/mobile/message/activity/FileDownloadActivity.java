/*
 * Shows one chat file's name, icon and size, downloads it and opens it when done. initViews
 * unpacks the message from the intent's serialized map and fills the header. refreshDownloadState
 * then either attaches to a download already queued or running in the shared HTTP client, or
 * starts one through MessageChatActivity.downloadAudio. Progress, success and failure arrive from
 * that call's listener or as SendRecord events on the main thread, and both paths end in
 * onDownloadComplete or onDownloadFailed. The downloading flag and the button text carry the state
 * between these paths.
 */
package com.zj.mobile.message.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.other.SendRecord;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.utils.DownloadListener;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.LoadingCircleView;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单文件预览、下载
 */
public class FileDownloadActivity extends BaseActivity {

    @BindView(R2.id.loading_circle_view)
    LoadingCircleView loadingCircleView;
    @BindView(R2.id.iv_file_icon)
    ImageView ivFileIcon;
    @BindView(R2.id.tv_file_name)
    TextView tvFileName;
    @BindView(R2.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R2.id.tv_downloading)
    TextView tvDownloading;
    @BindView(R2.id.tv_open_file)
    TextView tvOpenFile;
    @BindView(R2.id.iv_back)
    ImageView ivBack;

    /**
     * Read from the intent; while it is null, no header fields are filled and no download check or
     * start happens.
     */
    private MessageDetail messageDetail;
    private String groupId;
    private String fileName;
    private String filePath;
    /**
     * Set true when a matching call is found or startDownload runs, and back to false on
     * completion or failure.
     */
    private boolean downloading = false;


    @Override
    public void initViews() {
        setContentView(R.layout.moa_activity_file_download);
        ButterKnife.bind(this);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        UltimateBar ultimateBar = new UltimateBar(this);
        ultimateBar.setColorBar(0xFFFFFFFF);

        if (getIntent() != null) {
            // Expects a SerializableMap under "map" holding the message detail and, when present
            // and non-empty, groupId and name.
            SerializableMap serializableMap = (SerializableMap) getIntent().getExtras().get("map");
            if (serializableMap != null) {
                Map<String, Object> values = serializableMap.getMap();
                messageDetail = (MessageDetail) values.get("messageDetail");
                if (ToolsUtils.notIsEmpty(values.get("groupId")))
                    groupId = (String) values.get("groupId");
                if (ToolsUtils.notIsEmpty(values.get("name")))
                    fileName = (String) values.get("name");
            }
        }

        if (messageDetail != null) {
            if (ToolsUtils.notIsEmpty(messageDetail.getFilename())) {
                tvFileName.setText(messageDetail.getFilename());
                // The icon comes from the text after the last dot: "report.pdf" gives "pdf". A
                // name with no dot gives the whole name, since lastIndexOf returns -1 and the
                // substring starts at 0. lzjm-type files use their own icon instead.
                ivFileIcon.setImageResource(messageDetail.isLzjmType() ? R.mipmap.icon_lzjm_file : ToolsUtils.fileTypeToImg(messageDetail.getFilename().substring(messageDetail.getFilename().lastIndexOf(".") + 1)));
            }
            if (ToolsUtils.notIsEmpty(messageDetail.getSize())) {
                tvFileSize.setText(getString(R.string.format_file_size, InjectionWrapper.getTempInjection().fileUtilsFormatFileSize(messageDetail.getSize())));
            }
        }

        // Events posted before the EventBus registration below are not received by this screen.
        refreshDownloadState();

        EventBus.getDefault().register(this);
    }

    private void refreshDownloadState() {
        OkHttpClient client = InjectionWrapper.getTempInjection().getHttpClient();
        if (client != null && messageDetail != null) {
            // Calls are matched by a request tag equal to the file URL, checked in both the
            // waiting queue and the running set. Any match means the file is already being
            // fetched.
            for (Call call : client.dispatcher().queuedCalls()) {
                if (messageDetail.getUrl().equals(call.request().tag()))
                    downloading = true;
            }
            for (Call call : client.dispatcher().runningCalls()) {
                if (messageDetail.getUrl().equals(call.request().tag()))
                    downloading = true;
            }
            // When attaching to an existing call, progress starts at 0. Later updates can only
            // come from SendRecord events, since this screen puts no listener on that call.
            if (downloading) {
                tvOpenFile.setVisibility(View.GONE);
                loadingCircleView.setProgress(0);
            } else {
                startDownload();
            }
        }
    }

    @OnClick({R2.id.iv_back, R2.id.tv_open_file})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_open_file) {
            // Within this class, the open-file label is set only by onDownloadComplete, which is
            // also where filePath is set. Any other label, such as the retry label from
            // onDownloadFailed, starts a new download.
            if ("打开文件".equals(tvOpenFile.getText().toString())) {
                InjectionWrapper.getTempInjection().fileUtilsOpenFile(this, new File(filePath));
            } else {
                startDownload();
                tvOpenFile.setVisibility(View.GONE);
                loadingCircleView.setVisibility(View.VISIBLE);
                tvDownloading.setVisibility(View.VISIBLE);
            }
        }
    }

    private void startDownload() {
        downloading = true;
        // The listener routes into the same completion and failure handlers that the SendRecord
        // events use.
        MessageChatActivity.downloadAudio(this, messageDetail, true, new DownloadListener() {
            @Override
            public void onSuccess(String fileSavePath) {
                onDownloadComplete(fileSavePath);
            }

            @Override
            public void onFailed(String filename) {
                onDownloadFailed();
            }

            @Override
            public void onProgress(int progress) {
                // For lzjm-type files, the reported progress is scaled to 80 percent and
                // truncated, so 50 becomes 40.
                loadingCircleView.setProgress(messageDetail.isLzjmType() ? (int) (progress * 0.8) : progress);
            }
        });
    }

    /**
     * 下载完成
     */
    private void onDownloadComplete(String filePath) {
        if (messageDetail.isLzjmType()) {
            loadingCircleView.setProgress(1);
        }
        FileDownloadActivity.this.filePath = filePath;
        tvOpenFile.setText("打开文件");
        tvOpenFile.setVisibility(View.VISIBLE);
        loadingCircleView.setVisibility(View.GONE);
        tvDownloading.setVisibility(View.GONE);
        downloading = false;
        // Besides making the button available for later taps, a finished download opens the file
        // right away.
        InjectionWrapper.getTempInjection().fileUtilsOpenFile(this, new File(filePath));
    }

    /**
     * 下载失败
     */
    private void onDownloadFailed() {
        InjectionWrapper.getTempInjection().showToast("下载文件失败");
        tvOpenFile.setText("重新下载");
        tvOpenFile.setVisibility(View.VISIBLE);
        loadingCircleView.setVisibility(View.GONE);
        tvDownloading.setVisibility(View.GONE);
        downloading = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(SendRecord sendRecord) {
        // Only events whose content equals this file's URL apply. Type 1 carries the saved path in
        // extra, type 2 signals failure and type 3 carries progress in count.
        if (messageDetail != null && messageDetail.getUrl().equals(sendRecord.getContent())) {
            if (sendRecord.getType() == 1) {
                onDownloadComplete(sendRecord.getExtra());
            } else if (sendRecord.getType() == 2) {
                onDownloadFailed();
            } else if (sendRecord.getType() == 3) {
                loadingCircleView.setProgress(sendRecord.getCount());
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initLogic() {

    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void reloadActivity() {

    }
}
