/*
 * Shows a received file message and lets the user download it, cancel the download, or open the
 * file. initViews reads a MessageDetail from the intent's "map" extra. It picks one of three
 * states from whether the local file exists and whether the message is under 30 days old. It then
 * checks the shared OkHttp client for a call tagged with the file URL, to show progress for a
 * download already under way. Results arrive through a DownloadListener or through SendRecord
 * events on EventBus, and both routes end in onDownloadSuccess or onDownloadFailed. The
 * downloading flag links cancel and failure handling, and the EventBus registration in initViews
 * is undone in onDestroy.
 */
package com.zj.mobile.message.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.other.SendRecord;
import com.zj.mobile.message.utils.DownloadListener;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.LoadingCircleView;
import com.zj.mobile.util.LiveDataBus;

import java.io.File;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FileDownloadActivityNew extends BaseActivity {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_file_icon)
    ImageView ivFileIcon;
    @BindView(R2.id.tv_file_name)
    TextView tvFileName;
    @BindView(R2.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R2.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R2.id.loadingCircleView)
    LoadingCircleView loadingCircleView;

    @BindView(R2.id.tv_open_file)
    TextView tvOpenFile;

    @BindView(R2.id.new_head_back_ll)
    LinearLayout mLlBack;
    @BindView(R2.id.new_head_left_tv)
    TextView mTvLeft;

    /**
     * Stays null when the intent has no "map" extra; the state setup in initViews and the
     * download-state lookup are skipped in that case.
     */
    private MessageDetail messageDetail;
    private String groupId;
    private String groupName;
    /**
     * Set only when the file already exists at start or after a successful download; the preview
     * click opens this path.
     */
    private String localFilePath;
    /**
     * True while a download is believed queued or running. Cancel clears it before cancelling the
     * calls, which lets onDownloadFailed tell a user cancel from a real error.
     */
    private boolean downloading = false;

    @BindView(R2.id.tv_file_download_prompt)
    TextView mTvFileDownloadPrompt;
    @BindView(R2.id.tv_file_unknow)
    TextView mTvFileUnKnow;

    /**
     * Used only to fill the expiry prompt text; the age checks in initViews use their own 30-day
     * literal.
     */
    private int expireDays=30;

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_file_download);
        ButterKnife.bind(this);
        // A post on FOLD_GROUP_BACK closes this screen. Observing with the activity as LiveData
        // owner ties the subscription to its lifecycle.
        LiveDataBus.INSTANCE.<Integer>with(IMInitialize.FOLD_GROUP_BACK).observe(this, this::onFoldGroupBack);
        mLlBack.setOnClickListener(this::onBackClicked);
        mTvLeft.setVisibility(View.GONE);
        if (getIntent() != null) {
            // The extra is a SerializableMap wrapping a plain Map. groupId and name are copied
            // only when non-empty, so otherwise the fields stay null.
            SerializableMap map = (SerializableMap) getIntent().getExtras().get("map");
            if (map != null) {
                Map<String, Object> mapSerializable = map.getMap();
                messageDetail = (MessageDetail) mapSerializable.get("messageDetail");
                if (ToolsUtils.notIsEmpty(mapSerializable.get("groupId"))) {
                    groupId = (String) mapSerializable.get("groupId");
                }
                if (ToolsUtils.notIsEmpty(mapSerializable.get("name"))) {
                    groupName = (String) mapSerializable.get("name");
                }
            }
        }

        if (null != messageDetail) {
            if (ToolsUtils.notIsEmpty(messageDetail.getFilename())) {
                tvFileName.setText(messageDetail.getFilename());
                // The icon is chosen from the text after the last dot, so "report.pdf" gives
                // "pdf". With no dot, lastIndexOf returns -1 and the whole name is used.
                ivFileIcon.setImageResource(ToolsUtils.fileTypeToImg(messageDetail.getFilename().substring(messageDetail.getFilename().lastIndexOf(".") + 1)));
            }
            if (ToolsUtils.notIsEmpty(messageDetail.getSize())) {
                tvFileSize.setText(getString(R.string.format_file_size, InjectionWrapper.getTempInjection().fileUtilsFormatFileSize(messageDetail.getSize())));
            }

            File file = new File(messageDetail.getLocalFilePath());
            // 30*24*60*60 is the int 2,592,000, and the final 1000L multiplication moves the
            // product into long arithmetic. The result, 2,592,000,000 ms (30 days), is beyond the
            // int range.
            if (!file.exists() && (new Date().getTime() - messageDetail.getMessageSendTime() <= 30*24*60*60*1000L)) {
                //文件未下载/URL存在
                tvOpenFile.setVisibility(View.VISIBLE);
                mTvFileDownloadPrompt.setText(getResources().getString(R.string.moa_file_expired_days, expireDays));
                mTvFileDownloadPrompt.setVisibility(View.VISIBLE);
            } else if (file.exists()) {
                //存在打开，否则不显示按钮
                localFilePath = messageDetail.getLocalFilePath();
                mTvFileDownloadPrompt.setText(R.string.moa_file_downloaded);
                mTvFileDownloadPrompt.setVisibility(View.VISIBLE);

                // An icon equal to icon_file_other marks an unrecognised extension, so the
                // unknown-format note is shown instead of the preview button.
                if (ToolsUtils.fileTypeToImg(messageDetail.getFilename().substring(messageDetail.getFilename().lastIndexOf(".") + 1)) == R.mipmap.icon_file_other) {
                    mTvFileUnKnow.setVisibility(View.VISIBLE);
                } else {
                    // The button text doubles as its mode: onViewClicked compares it with
                    // moa_preview_file to choose between opening and downloading.
                    tvOpenFile.setText(getString(R.string.moa_preview_file));
                    tvOpenFile.setVisibility(View.VISIBLE);
                }
            } else if (!file.exists() && (new Date().getTime() - messageDetail.getMessageSendTime() > 30*24*60*60*1000L)) {
                //文件过期下载不了
                tvOpenFile.setVisibility(View.INVISIBLE);
                mTvFileDownloadPrompt.setText(getResources().getString(R.string.moa_file_expired_tips));
                mTvFileDownloadPrompt.setTextColor(getResources().getColor(R.color.cl_f84742));
                mTvFileDownloadPrompt.setVisibility(View.VISIBLE);
            }
        }


        //查询后台是否还在下载
        refreshDownloadState();
        EventBus.getDefault().register(this);
    }


    private void onFoldGroupBack(Integer o) {
        onBackPressed();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }


    /**
     * Back finishes the screen. The open button either opens the file or starts a download, and
     * tapping the progress ring cancels.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_open_file, R2.id.fl_loading})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_open_file) {
            // Any other button text, such as the receive or retry labels, leads to a new download.
            if (getString(R.string.moa_preview_file).equals(tvOpenFile.getText().toString())) {
                //打开文件
                InjectionWrapper.getTempInjection().fileUtilsOpenFile(this, new File(localFilePath));
            } else {
                startDownload();
                //开始下载
                tvOpenFile.setVisibility(View.GONE);
                mTvFileDownloadPrompt.setVisibility(View.GONE);
                loadingCircleView.setProgress(0);
                flLoading.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.fl_loading) {
            //取消下载
            downloading = false;
            OkHttpClient client = InjectionWrapper.getTempInjection().getHttpClient();
            if (null != client && null != messageDetail) {
                // Calls are matched by a request tag equal to the file URL. Both the queued and
                // running lists are scanned because the download may not have started yet.
                for (Call call : client.dispatcher().queuedCalls()) {
                    if (messageDetail.getUrl().equals(call.request().tag()))
                        call.cancel();
                }
                for (Call call : client.dispatcher().runningCalls()) {
                    if (messageDetail.getUrl().equals(call.request().tag()))
                        call.cancel();
                }
            }
        }
    }

    /**
     * Restores the progress ring when this screen opens while a call tagged with this URL is still
     * queued or running. The ring starts at 0 until the next progress update arrives.
     */
    private void refreshDownloadState() {
        OkHttpClient client = InjectionWrapper.getTempInjection().getHttpClient();
        if (null != client && null != messageDetail) {
            for (Call call : client.dispatcher().queuedCalls()) {
                if (messageDetail.getUrl().equals(call.request().tag()))
                    downloading = true;
            }
            for (Call call : client.dispatcher().runningCalls()) {
                if (messageDetail.getUrl().equals(call.request().tag()))
                    downloading = true;
            }
            if (downloading) {
                tvOpenFile.setVisibility(View.GONE);
                mTvFileDownloadPrompt.setVisibility(View.GONE);
                loadingCircleView.setProgress(0);
                flLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    private void startDownload() {
        // Set before the request starts, so an immediate failure still counts as an error rather
        // than a cancel.
        downloading = true;
        MessageChatActivity.downloadAudio(this, messageDetail, true, new DownloadListener() {
            @Override
            public void onSuccess(String file) {
                onDownloadSuccess(file);
            }

            @Override
            public void onFailed(String errorMsg) {
                onDownloadFailed();
            }

            @Override
            public void onProgress(int progress) {
                loadingCircleView.setProgress(progress);
            }
        });
    }

    /**
     * Reached from both the listener and the EventBus route. The open button stays hidden unless
     * the file has a MIME type; with a type it is relabelled as preview and the file is opened at
     * once, and without one the unsupported-format note appears.
     */
    private void onDownloadSuccess(String file) {
        localFilePath = file;
        downloading = false;
        flLoading.setVisibility(View.GONE);

        tvOpenFile.setVisibility(View.INVISIBLE);

        String type = InjectionWrapper.getTempInjection().getMIMEType(new File(localFilePath));

        mTvFileDownloadPrompt.setText(R.string.moa_file_downloaded);
        mTvFileDownloadPrompt.setTextColor(getResources().getColor(R.color.new_color_666666));
        mTvFileDownloadPrompt.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(type)) {
            //该文件格式暂不支持
            mTvFileUnKnow.setVisibility(View.VISIBLE);
        } else {
            tvOpenFile.setText(getString(R.string.moa_preview_file));
            tvOpenFile.setVisibility(View.VISIBLE);
            //直接打开
            InjectionWrapper.getTempInjection().fileUtilsOpenFile(this, new File(localFilePath));
        }
    }


    /**
     * The branch depends on downloading: false means the user cancelled, so the receive button and
     * expiry prompt return. True means an error, so a retry button and a red failure prompt
     * appear. The flag is reset at the end in both cases.
     */
    private void onDownloadFailed() {
        flLoading.setVisibility(View.GONE);

        if (!downloading) {
            InjectionWrapper.getTempInjection().showToast("取消下载");

            //取消下载
            tvOpenFile.setText(getString(R.string.moa_receive_file));
            tvOpenFile.setVisibility(View.VISIBLE);

            mTvFileDownloadPrompt.setText(getResources().getString(R.string.moa_file_expired_days, expireDays));
            mTvFileDownloadPrompt.setVisibility(View.VISIBLE);
            mTvFileDownloadPrompt.setTextColor(getResources().getColor(R.color.new_color_666666));
        } else {
            InjectionWrapper.getTempInjection().showToast(getString(R.string.moa_file_download_failed));
            tvOpenFile.setText(getString(R.string.moa_file_download_again));
            tvOpenFile.setVisibility(View.VISIBLE);

            mTvFileDownloadPrompt.setText(getString(R.string.moa_file_download_failed));
            mTvFileDownloadPrompt.setVisibility(View.VISIBLE);
            mTvFileDownloadPrompt.setTextColor(getResources().getColor(R.color.cl_f84742));
        }

        downloading = false;
    }

    /**
     * Delivered on the main thread, so the view updates are safe to make here. Events for other
     * URLs are ignored. Type 1 carries the saved path in extra, type 2 means failure, and type 3
     * carries progress in count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(SendRecord sendRecord) {
        if (null != messageDetail && messageDetail.getUrl().equals(sendRecord.getContent())) {
            if (sendRecord.getType() == 1) {
                //下载成功
                onDownloadSuccess(sendRecord.getExtra());
            } else if (sendRecord.getType() == 2) {
                onDownloadFailed();
            } else if (sendRecord.getType() == 3) {
                loadingCircleView.setProgress(sendRecord.getCount());
            }
        }
    }

    /**
     * Finishes directly; the header back area and the fold-group callback both go through here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initViews, so events stop once the views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This and the next two overrides are empty; the screen's setup is all in initViews.
     */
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
