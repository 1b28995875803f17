/*
 * Shows the image and video messages of one conversation as a four-column grid grouped under month
 * titles, and lets the user select items to forward, delete or download. On the first resume,
 * searchMedia loads the conversation's media on a pool thread, and loadMediaList hands the new
 * list to refreshList on the UI thread, which sorts it, groups it by month and gives it to the
 * adapter. The header's right button toggles a selection mode shared by the adapter, the bottom
 * action bar and the title, and the adapter reports the selected count back through
 * selectionListener. Deleting reloads the list afterwards, and downloading starts one request per
 * selected message, closing the progress dialog once every selected message has a local file.
 */
package com.zj.mobile.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rongkecloud.chat.demo.ui.base.RKCloudChatCustomDialog;
import android.Manifest;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.ChatMediaMsgAdapter;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ChatRecordItemBean;
import com.zj.mobile.message.database.entity.MediaMsgEntry;
import com.zj.mobile.message.database.entity.MediaMsgGroupTitle;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.dialog.RecordTransmitDialog;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.utils.ChainTreeMap;
import com.zj.mobile.message.utils.DateUtils;
import com.zj.mobile.message.utils.DownloadListener;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.LogUtil;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.view.preview.MessageChatMediaPreviewActivity;
import com.zj.mobile.util.LiveDataBus;
import com.zj.mobile.util.PermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchChatPhotoAndVideoActivity extends BaseActivity {

    @BindView(R2.id.rvrSearchChatMsg)
    RecyclerView rvrSearchChatMsg;

    @BindView(R2.id.llBottomBody)
    LinearLayout llBottomBody;

    @BindView(R2.id.tvTransmit)
    TextView tvTransmit;

    @BindView(R2.id.tvCollect)
    TextView tvCollect;

    @BindView(R2.id.tvDelete)
    TextView tvDelete;

    @BindView(R2.id.tvDown)
    TextView tvDown;

    @BindView(R2.id.ll_top)
    LinearLayout ll_top;

    @BindView(R2.id.iv_top)
    ImageView iv_top;

    @BindView(R2.id.new_head_back_iv)
    ImageView mNewHeadBack;

    @BindView(R2.id.new_head_right_tv)
    TextView new_head_right_tv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;

    ChatMediaMsgAdapter adapter;
    String contactName;
    String groupId;
    String conversationId;//对话id,群id、联系人id
    private String keyword;
    /**
     * Media rows of the current conversation, in query order until groupByMonth sorts this same
     * list in place by send time; each load replaces the whole list on the UI thread.
     */
    private List<MediaMsgEntry> mediaEntries;

    /**
     * When true, previewMedia refuses messages whose URL is empty.
     */
    boolean groupDissolved = false;

    @BindView(R2.id.tv_empty_tip)
    TextView tv_empty_tip;
    @BindView(R2.id.sms_group_send_empty_root)
    LinearLayout sms_group_send_empty_root;

    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    private static final String SAVE_DIR =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/mobile.moa";

    /**
     * Builds the intent read by initViews, with conversationId, name and groupId extras;
     * messageChatBundle is added only when it is non-null.
     */
    public static void launch(Context context, String conversationId, String contactName, String groupId, SerializableMap messageChatBundle) {
        Intent intent = new Intent(context, SearchChatPhotoAndVideoActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("name", contactName);
        intent.putExtra("groupId", groupId);
        if (messageChatBundle != null) {
            intent.putExtra("messageChatBundle", messageChatBundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void reloadActivity() {

    }

    /**
     * Binds the views first, since every later step touches bound fields, then sets up the header,
     * the grid and the click handlers. The list itself is loaded later, from onResume.
     */
    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.moa_activity_search_chat_msg_photo_video);
        ButterKnife.bind(this);

        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top).initTopBackBnt(mNewHeadBack)
                .initTopBarBackground(ll_top)
                .initTopRightTitle(new_head_right_tv)
                .initTopTitle(mNewHeadTitle);

        // Any FOLD_GROUP_BACK event delivered while this activity's lifecycle is active closes the
        // screen through onBackPressed.
        LiveDataBus.INSTANCE.<Integer>with(IMInitialize.FOLD_GROUP_BACK).observe(this, integer -> onFoldGroupBack(integer));
        mediaEntries = new ArrayList<>();

        contactName = getIntent().getStringExtra("name");
        groupId = getIntent().getStringExtra("groupId");

        //去掉图层覆盖
        mNewHeadLeftTv.setVisibility(View.GONE);
        new_head_right_tv.setVisibility(View.VISIBLE);
        new_head_right_tv.setText("选择");
        mNewHeadTitle.setText("图片及视频");
        tv_empty_tip.setText("暂无内容");
        //设置配图
        adapter = new ChatMediaMsgAdapter(new ArrayList<>());
        adapter.setSelectListener(selectionListener);

        // Four cells per row: getSpanSize gives view type 35 all four spans so it gets a row of
        // its own, and gives every other type one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 月份标题占满一整行
                switch (adapter.getItemViewType(position)) {
                    case 35:
                        return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });

        rvrSearchChatMsg.setAdapter(adapter);
        rvrSearchChatMsg.setLayoutManager(gridLayoutManager);

        //对话id，群id，联系人的话id
        conversationId = getIntent().getStringExtra("conversationId");
        new_head_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectMode is flipped after this branch, so the branch sees the old state.
                // Entering selection shows the bottom bar with unselected buttons and a zero
                // count, and leaving it clears the adapter's selection before restoring the title.
                if (!selectMode) {
                    new_head_right_tv.setText("取消");

                    mNewHeadTitle.setText("已选择0个");
                    llBottomBody.setVisibility(View.VISIBLE);
                    //底部选择操作
                    adapter.setSelectMode(true);
                    //设置按钮颜色
                    setActionButtonsSelected(false);
                } else {
                    adapter.clearSelection();
                    new_head_right_tv.setText("选择");
                    mNewHeadTitle.setText("图片及视频");
                    llBottomBody.setVisibility(View.GONE);
                    //底部选择操作
                    adapter.setSelectMode(false);
                }
                selectMode = !selectMode;


            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChatMediaMsgAdapter   videoAdapter = (ChatMediaMsgAdapter) adapter;

                // In selection mode a tap opens nothing and only logs its position.
                if (videoAdapter.getSelectMode()) {
                    LogUtil.INSTANCE.logDebug("msgMedia", "position = " + position);
                    return;
                }
                //在聊天界面，点击时区分跳转
                MultiItemEntity multiItemEntity = (MultiItemEntity) videoAdapter.getItem(position);
                // Only type 36 rows are cast to MediaMsgEntry and previewed; taps on any other
                // row, such as the full-width type 35 rows, do nothing here.
                if (multiItemEntity.getItemType() == 36) {
                    MessageDetail messageBean = ((MediaMsgEntry) multiItemEntity).getMessageDetail();
                    //图片
                    previewMedia(messageBean, view);
                }
            }
        });
    }

    private void onFoldGroupBack(Integer data) {
        onBackPressed();
    }

    /**
     * Makes onResume load the list only once, scrolled to the newest row; later resumes keep the
     * current list.
     */
    private boolean isFirstSearch = true;

    @Override
    public void onResume() {
        super.onResume();
        //第一次搜索，滚动到最后
        if (isFirstSearch) {
            searchMedia("", isFirstSearch);
            isFirstSearch = false;
        }
    }

    /**
     * Gives the preview screen every image or video entry in mediaEntries, in that list's current
     * order (ascending send time after a refresh), with the tapped message as the target. Name and
     * groupId go into the map only when non-empty, and group and one-to-one conversations log
     * different operating ids.
     */
    private void previewMedia(MessageDetail messageBean, View view) {
        List<MessageDetail> list = new ArrayList<>();
        for (MediaMsgEntry mediaMsgEntry : mediaEntries) {
            String mergeType = mediaMsgEntry.getMessageDetail().getMergeType();
            if ("image".equals(mergeType) || "video".equals(mergeType)) {
                list.add(mediaMsgEntry.getMessageDetail());
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list); // 数据
        data.put("target", messageBean); // 消息
        if (ToolsUtils.notIsEmpty(contactName)) {
            data.put("name", contactName);  // 发送人
        }
        if (ToolsUtils.notIsEmpty(groupId)) {
            data.put("groupId", groupId);
        }

        if (ToolsUtils.notIsEmpty(groupId)) {
            InjectionWrapper.getApiInjection().saveOperatingLog(new ChainTreeMap()
                    .puts("operatingId", "msg_page_000024")
                    .puts("operatingTitle", "会话界面-消息记录-图片及视频"));
        } else {
            InjectionWrapper.getApiInjection().saveOperatingLog(new ChainTreeMap()
                    .puts("operatingId", "msg_page_000014")
                    .puts("operatingTitle", "会话界面-图片消息-图片及视频"));
        }
        //群组已解散且没有地址时不能预览
        if (!TextUtils.isEmpty(messageBean.getUrl()) || !groupDissolved) {

            // Opening is blocked only when the URL is empty and groupDissolved is true, so a
            // message with a URL always opens. The empty oo bundle means startActivity gets no
            // extra options.
            Bundle oo = new Bundle();
            Intent intent = new Intent(this, MessageChatMediaPreviewActivity.class);
            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(data);
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", serializableMap);
            bundle.putString("conversationId", conversationId);
            intent.putExtras(bundle);
            startActivity(intent, oo);
        } else {
            InjectionWrapper.getTempInjection().showToast("群组已经解散，无法进行操作");
        }
    }

    /**
     * Mirrors the adapter's select mode for the header button; only that button's click handler
     * flips it.
     */
    boolean selectMode = false;

    /**
     * Called by the adapter with the number of selected items. Above 9 it shows a notice that
     * cannot be cancelled and returns before the title and buttons are updated, so they keep
     * showing the previous count.
     */
    private ChatMediaMsgAdapter.SelectCountListener selectionListener = new ChatMediaMsgAdapter.SelectCountListener() {
        @Override
        public void onSelectCountChanged(int count) {
            if (count > 9) {
                RKCloudChatCustomDialog.Builder builder = new RKCloudChatCustomDialog.Builder(SearchChatPhotoAndVideoActivity.this)
                        .setMessage("你最多只能选择9张照片")
                        .setPositiveButton("我知道了", (di, i) -> dismissDialog(di, i));
                builder.setCancelable(false);
                builder.create().show();
                return;
            }
            mNewHeadTitle.setText("已选择" + count + "个");

            if (count > 0) {
                setActionButtonsSelected(true);
            } else {
                setActionButtonsSelected(false);
            }
        }

        private void dismissDialog(DialogInterface dialog, int id) {
            dialog.dismiss();
        }
    };

    /**
     * The null checks let this run even if a button view is absent. The selected flag also gates
     * collecting, because onClick ignores tvCollect while it is unselected.
     */
    void setActionButtonsSelected(boolean selected) {
        if (tvTransmit != null) tvTransmit.setSelected(selected);
        if (tvCollect != null) tvCollect.setSelected(selected);
        if (tvDelete != null) tvDelete.setSelected(selected);
        if (tvDown != null) tvDown.setSelected(selected);
    }

    /**
     * A null or empty list does nothing; otherwise the delete runs on the shared pool so the
     * database call stays off the UI thread.
     */
    private void deleteMessagesAsync(List<MessageDetail> details) {
        if (details == null || details.isEmpty()) return;
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> deleteAndRefresh(details));
    }

    /**
     * Runs on the pool thread and deletes first, then posts resetSelection to the UI thread, so
     * the reload it starts queries the table after the rows are gone.
     */
    private void deleteAndRefresh(List<MessageDetail> details) {
        MessageRepository repo = MessageRepository.getInstance(this);
        repo.delMessageDetails(details);
        runOnUiThread(() -> {
            resetSelection();
        });
    }

    /**
     * Clears the selection but leaves selection mode on, which matches selectMode still being true
     * and the header still offering cancel; the reload does not scroll.
     */
    private void resetSelection() {
        if (mNewHeadTitle != null) mNewHeadTitle.setText("已选择0个");
        setActionButtonsSelected(false);
        adapter.clearSelection();
        adapter.setSelectMode(true);
        searchMedia("", false); // 刷新列表
    }

    /**
     * The checks are separate ifs rather than else-ifs, but each id matches at most one branch. An
     * empty selection makes transmit, delete and download return early.
     */
    @OnClick({R2.id.new_head_back_ll, R2.id.tvDelete, R2.id.tvTransmit, R2.id.tvCollect, R2.id.tvDown})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.new_head_back_ll) {
            finish();
        }
        if (id == R.id.tvTransmit) {
            if (adapter.getSelectedMessages().isEmpty()) return;
            // Both choices forward every selected message; they differ only in the merge flag that
            // forwardSelected stores as isCombineForward.
            RecordTransmitDialog.newInstance()
                    .setClickListener(new RecordTransmitDialog.TransmitClickListener() {
                        @Override
                        public void onAllTransmitClick(RecordTransmitDialog dialog) {
                            forwardSelected(true);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNextTransmitClick(RecordTransmitDialog dialog) {
                            forwardSelected(false);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(RecordTransmitDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .showDialog(getSupportFragmentManager());
        }
        // While tvCollect is unselected, which setActionButtonsSelected keeps in step with a zero
        // count, its click stops here.
        if (id == R.id.tvCollect && !tvCollect.isSelected()) {//收藏
            return;
        }
        if (id == R.id.tvDelete) {//删除
            // Taps for which isFastDoubleClick returns true are ignored, so they open no dialog.
            if (!InjectionWrapper.getTempInjection().isFastDoubleClick()) {
                if (adapter.getSelectedMessages().isEmpty()) return;
                new RKCloudChatCustomDialog.Builder(this)
                        .setMessage("是否删除已选中的图片？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (dialog, which) -> {
                            // The selection is read when the user confirms, not when the dialog
                            // opened.
                            deleteMessagesAsync(adapter.getSelectedMessages());
                            dialog.dismiss();
                        })
                        .create()
                        .show();
            }
        }
        if (id == R.id.tvDown) {//下载
            if (adapter.getSelectedMessages().isEmpty()) return;
            requestDownload();
        }
    }

    // 批量下载入口
    private void requestDownload() {
        // Storage read and write permissions are requested together. Downloads start only on
        // success, with one downloadItem call per selected index, all behind a single progress
        // dialog.
        PermissionUtil.request(this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onSuccessful() {
                showProgressDialog();
                for (int i = 0; i < adapter.getSelectedMessages().size(); i++) {
                    downloadItem(i);
                }
            }

            @Override
            public void onFailure() {
                InjectionWrapper.getTempInjection().showToast("未获取到权限，无法完成操作，请获取到权限后重试");
            }
        }, new String[][]{new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}});
    }

    // 单条下载处理
    private void downloadItem(int position) {
        // The listener keeps the message itself, so a later change to the selection does not
        // change which message the callback updates.
        final MessageDetail detail = adapter.getSelectedMessages().get(position);
        // onProgress is ignored; the only progress shown is the one dialog opened in
        // requestDownload.
        MessageChatActivity.downloadAudio(this, detail, true, new DownloadListener() {
            @Override
            public void onProgress(int prgress) {

            }

            @Override
            public void onSuccess(String filePath) {
                // After a successful download a path is filled only while it is still empty and
                // only if a file named after the message's filename exists in the thumbnail or
                // original directory; paths already set are left alone.
                if (TextUtils.isEmpty(detail.getLocalThumbnailFilePath())) {
                    File file = new File(ToolsUtils.THUMBNAIL_IMG_DIR);
                    File outputImage = new File(file, detail.getFilename());
                    if (outputImage.exists()) {
                        updateLocalPath(detail, outputImage.getPath());
                        detail.setLocalThumbnailFilePath(outputImage.getPath());
                    }
                }
                if (TextUtils.isEmpty(detail.getLocalFilePath())) {
                    File file = new File(ToolsUtils.ORIGINAL_IMG_DIR);
                    File outputImage = new File(file, detail.getFilename());
                    if (outputImage.exists()) {
                        updateLocalPath(detail, outputImage.getPath());
                        detail.setLocalFilePath(outputImage.getPath());
                    }
                }
                // Every success re-checks the whole selection, so the dialog closes on whichever
                // download finishes last.
                checkAllDownloaded();
            }

            @Override
            public void onFailed(String mErrMsg) {
                // The first failure closes the shared dialog, even though other downloads may
                // still be running.
                closeProgressDialog();
                Toast.makeText(SearchChatPhotoAndVideoActivity.this,
                        TextUtils.isEmpty(mErrMsg) ? "下载失败" : mErrMsg,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    // 检查全部下载完成并提示保存路径
    private void checkAllDownloaded() {
        // Done means every selected message has a non-empty local file path; with 3 selected and 2
        // filled, allDone stays false and the dialog remains open.
        boolean allDone = true;
        for (int i = 0; i < adapter.getSelectedMessages().size(); i++) {
            if (TextUtils.isEmpty(adapter.getSelectedMessages().get(i).getLocalFilePath())) {
                allDone = false;
            }
        }
        if (allDone) {
            closeProgressDialog();
            // The save hint toast appears only when the hint text is set.
            if (!TextUtils.isEmpty(ToolsUtils.SAVE_ADDRESS_HINT)) {
                Toast.makeText(SearchChatPhotoAndVideoActivity.this, ToolsUtils.SAVE_ADDRESS_HINT, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 更新原始路径
    private void updateLocalPath(MessageDetail messageDetail, String path) {
        // Scans every record list in groupedRecords and writes the path onto each item whose
        // message ID matches, so matches in several records are all updated.
        for (int k = 0; k < groupedRecords.size(); k++) {
            for (int m = 0; m < groupedRecords.get(k).getList().size(); m++) {
                if (messageDetail.getMessageID() == groupedRecords.get(k).getList().get(m).getMessageID()) {
                    groupedRecords.get(k).getList().get(m).setLocalFilePath(path);
                }
            }
        }
    }


    private List<ChatRecordItemBean> groupedRecords = new ArrayList<>();

    /**
     * Builds one ForwardBean per selected message, in selection order. If any message has a URL
     * but no existing local file, a toast is shown and nothing is forwarded, not even the beans
     * built so far.
     */
    private void forwardSelected(boolean isMerge) {
        ArrayList<ForwardBean> beans = new ArrayList<>();
        for (int i = 0; i < adapter.getSelectedMessages().size(); i++) {
            //未下载到本地的内容不能转发
            if (!TextUtils.isEmpty(adapter.getSelectedMessages().get(i).getUrl()) && (TextUtils.isEmpty(adapter.getSelectedMessages().get(i).getLocalFilePath()) || !new File(adapter.getSelectedMessages().get(i).getLocalFilePath()).exists())) {
                InjectionWrapper.getTempInjection().showToast("未下载的内容不能转发");
                return;
            }
            ForwardBean bean = new ForwardBean();
            bean.contentType = adapter.getSelectedMessages().get(i).getForwardType();
            bean.path = adapter.getSelectedMessages().get(i).getLocalFilePath();
            bean.text = adapter.getSelectedMessages().get(i).getForwardMessageContent();
            // In a one-to-one chat (empty groupId) the source label joins the user's own name with
            // contactName; in a group it is a fixed group label.
            bean.from = TextUtils.isEmpty(groupId) ? InjectionWrapper.getTempInjection().myName() + "和" + contactName + "的聊天记录" : "群聊的聊天记录";
            bean.uuid = adapter.getSelectedMessages().get(i).getUuid();
            bean.extra = adapter.getSelectedMessages().get(i).getExtra();
            bean.isCombineForward = isMerge;
            beans.add(bean);

        }
        SelectForwardActivity.startForward(this, beans);
    }

    /**
     * Hides the keyboard on the calling thread, then queues the load on the shared pool;
     * scrollToEnd is carried through to refreshList.
     */
    private void searchMedia(String keyword, boolean scrollToEnd) {
        this.keyword = keyword;
        hideKeyboard(this);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> loadMediaList(scrollToEnd));
    }

    /**
     * This runs on a pool thread and fills a new list, which replaces mediaEntries on the UI
     * thread, where refreshList and previewMedia read it.
     */
    private void loadMediaList(boolean scroll) {
        MessageRepository repo = MessageRepository.getInstance(this);
        List<MediaMsgEntry> loaded = new ArrayList<>();
        // Rows come from the photo-list query for this conversation and the repository's current
        // user, each wrapped as a MediaMsgEntry.
        for (MessageDetail leXinMessage : repo.getMessageDetailDao().getChatRecordPhotoList(conversationId, repo.currentUser)) {
            loaded.add(new MediaMsgEntry(leXinMessage));
        }
        runOnUiThread(() -> {
            mediaEntries = loaded;
            refreshList(scroll);
        });
    }

    /**
     * The empty view shows when the list is null or empty. groupByMonth sorts mediaEntries in
     * place, so previewMedia later sees the same ascending order. For example, two January entries
     * and one February entry give five rows (title, entry, entry, title, entry) and a scroll to
     * position 4.
     */
    private void refreshList(boolean scrollToEnd) {
        sms_group_send_empty_root.setVisibility((mediaEntries != null && mediaEntries.size() > 0) ? View.GONE : View.VISIBLE);
        List<MultiItemEntity> groups = groupByMonth(mediaEntries);
        adapter.setNewData(groups);
        // The position counts media entries and month titles, so it lands on the real last row.
        if (scrollToEnd && !groups.isEmpty()) rvrSearchChatMsg.scrollToPosition(groups.size() - 1);
    }


    /**
     * Returns without action for a null activity or a missing window, decor view or input manager;
     * HIDE_NOT_ALWAYS does not hide a keyboard that was forced open.
     */
    private void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (activity.getWindow() != null && activity.getWindow().getDecorView() != null &&
                imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Orders by send time, oldest first. Using relational operators instead of subtracting avoids
     * squeezing a long difference into the int result. Equal times return 0, and Collections.sort
     * is stable, so such entries keep their query order.
     */
    Comparator<MediaMsgEntry> timeComparator = new Comparator<MediaMsgEntry>() {
        @Override
        public int compare(MediaMsgEntry o1, MediaMsgEntry o2) {
            return compareEntries(o1, o2);
        }

        public int compareEntries(MediaMsgEntry o1, MediaMsgEntry o2) {
            if (o1.getMessageDetail().getMessageSendTime() > o2.getMessageDetail().getMessageSendTime()) {
                return 1;
            } else if (o1.getMessageDetail().getMessageSendTime() < o2.getMessageDetail().getMessageSendTime()) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    //按月份分组
    public List<MultiItemEntity> groupByMonth(List<MediaMsgEntry> mediaEntries) {
        // LinkedHashMap keeps months in first-seen order, which after the sort below puts the
        // oldest month first; the sort also reorders the caller's list itself.
        Map<String, List<MultiItemEntity>> mMap = new LinkedHashMap<>();
        //先按照时间排序
        Collections.sort(mediaEntries, timeComparator);

        for (MediaMsgEntry mediaMsgEntry : mediaEntries) {
            // An entry whose time fails to format is skipped after its stack trace is printed, and
            // the remaining entries are still grouped.
            try {
                //按照月分组
                String month = DateUtils.longToString(mediaMsgEntry.getMessageDetail().getMessageSendTime(), "yyyy/MM");

                List<MultiItemEntity> groupMonthMap;

                // The first entry of a month creates that month's list with a MediaMsgGroupTitle
                // at its head, so each month block starts with exactly one title row.
                if (!mMap.containsKey(month)) {
                    groupMonthMap = new ArrayList<>();
                    groupMonthMap.add(new MediaMsgGroupTitle(month));
                    mMap.put(month, groupMonthMap);
                } else {
                    groupMonthMap = mMap.get(month);
                }

                groupMonthMap.add(mediaMsgEntry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Concatenates the month blocks into one flat list, so adapter positions count title rows
        // as well as media rows.
        List<List<MultiItemEntity>> groups = new ArrayList<>(mMap.values());
        List<MultiItemEntity> maps = new ArrayList<>();
        for (List<MultiItemEntity> s : groups) {
            maps.addAll(s);
        }
        return maps;
    }

    @Override
    public void initLogic() {

    }

    @Override
    public void processResult(Message msg) {

    }
}
