/*
 * Lists the file-type messages of one conversation, filters them by a typed keyword and shows them
 * grouped by send month, with actions on each entry. Every search stores the keyword in
 * searchKeyword, queries MessageRepository on the shared thread pool, then returns to the UI
 * thread to replace messageDetails, update the empty view and hand month groups to the adapter. A
 * tap opens a local copy or moves to the download screen. A long press opens an operation dialog
 * for locating, forwarding, collecting or deleting the message. Deletion re-runs the current
 * search so the list reflects the repository.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rongkecloud.chat.demo.ui.base.RKCloudChatCustomDialog;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.UploadManager;
import com.zj.mobile.message.adapter.SearchChatMsgFileAdapter;
import com.zj.mobile.message.bean.FileUploadBean;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ChatRecordItemBean;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.dialog.RecordOperationDialog;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.DateUtils;
import com.zj.mobile.message.utils.DownloadListener;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 查找聊天信息 附件
 */
public class SearchChatMsgFileActivity extends BaseActivity {

    @BindView(R2.id.new_head_back)
    ImageView mNewHeadBack;
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.et_search)
    EditText et_search;
    @BindView(R2.id.rv_search_chat_msg)
    RecyclerView rvrSearchChatMsg;
    SearchChatMsgFileAdapter adapter;
    @BindView(R2.id.sms_group_send_empty_root)
    LinearLayout sms_group_send_empty_root;
    @BindView(R2.id.iv_empty)
    ImageView iv_empty;
    @BindView(R2.id.tv_empty_tip)
    TextView tv_empty_tip;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;

    private List<MessageDetail> messageDetails;
    private String searchKeyword;
    String conversationId;//会话id
    String chatName;//群名或者单聊对方名
    String groupId;//有就群聊 不然就是单聊
    int encryption;//是否是加密文件或相册
    private List<ChatRecordItemBean> chatRecordItems = new ArrayList<>();
    boolean isGroupDissolved = false;

    /**
     * Builds the launch intent with the extras that initViews reads. The SerializableMap is
     * attached only when non-null, under its own key.
     */
    public static void start19(Context context, String conversationId, String chatName, String groupId, SerializableMap hashMap, int encryption) {
        Intent intent = new Intent(context, SearchChatMsgFileActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("name", chatName);
        intent.putExtra("groupId", groupId);
        intent.putExtra("encryption", encryption);
        if (hashMap != null) {
            intent.putExtra("messageChatBundle", hashMap);
        }
        context.startActivity(intent);
    }

    @Override
    public void processResult(Message message) {

    }

    @Override
    public void initLogic() {

    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        // Keeps the soft keyboard closed when the screen first opens, even though the search box
        // is present.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.moa_activity_search_chat_msg_file);
        ButterKnife.bind(this);
        // The top bar helper needs ll_top and iv_top bound, so this chain must follow
        // ButterKnife.bind.
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top).initTopBackBnt(mNewHeadBack).initTopBarBackground(ll_top).initTopTitle(mNewHeadTitle);
        messageDetails = new ArrayList<>();
        chatName = getIntent().getStringExtra("name");
        groupId = getIntent().getStringExtra("groupId");
        encryption = getIntent().getIntExtra("encryption", 0);
        String title = "";
        mNewHeadLeftTv.setVisibility(View.GONE);
        // The encryption extra, defaulting to 0, picks both the title and the repository query in
        // queryMessages: 1 for encrypted files, 2 for encrypted images and videos, anything else
        // for plain files.
        if (encryption == 1)
            title = "加密文件";
        else if (encryption == 2)
            title = "加密图片及视频";
        else
            title = "文件";
        mNewHeadTitle.setText(title);
        tv_empty_tip.setText("暂无内容");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit re-runs the search, including one that empties the box, which reloads the
            // unfiltered list.
            @Override
            public void afterTextChanged(Editable s) {
                String search = s.toString();
                search(search, false);
            }
        });
        // The keyboard search action searches only for non-empty text, and returning false leaves
        // the default editor handling in place.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId){
                    case EditorInfo.IME_ACTION_SEARCH:
                        String search = et_search.getText().toString();
                        if (!TextUtils.isEmpty(search)){
                            search(search, true);
                        }
                        break;

                }
                return false;
            }
        });
        rvrSearchChatMsg.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchChatMsgFileAdapter();
        adapter.setClickListener(new SearchChatMsgFileAdapter.OnFileItemClickListener() {
            @Override
            public void onFileItemClick(MessageDetail detail) {
                // A local copy is opened directly only when its path is non-empty and the file
                // exists on disk; otherwise the detail, plus groupId for group chats, is passed to
                // the download screen.
                if (!TextUtils.isEmpty(detail.getLocalFilePath()) && new File(detail.getLocalFilePath()).exists()){
                    InjectionWrapper.getTempInjection().fileUtilsOpenFile(SearchChatMsgFileActivity.this, new File(detail.getLocalFilePath()));
                } else {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("messageDetail", detail);
                    if (ToolsUtils.notIsEmpty(groupId)) {
                        hashMap.put("groupId", groupId);
                    }
                    File file = new File(detail.getLocalFilePath());
                    // Once the group is dissolved, the download screen opens only if a file
                    // already exists at the local path; otherwise a toast explains that no
                    // operation is possible.
                    if (!isGroupDissolved || file.exists()) {
                        startActivity(FileDownloadActivity.class, hashMap);
                    } else {
                        InjectionWrapper.getTempInjection().showToast("群组已经解散，无法进行操作");
                    }
                }
            }
        });
        adapter.setLongClickListener(new SearchChatMsgFileAdapter.OnFileItemLongClickListener() {
            @Override
            public void onFileItemLongClick(MessageDetail detail) {
                RecordOperationDialog.newInstance()
                        .setClickListener(new RecordOperationDialog.OperationClickListener() {
                            @Override
                            public void onLookClick(RecordOperationDialog recordOperationDialog) {
                                recordOperationDialog.dismiss();
                                // Posts an event carrying the detail and the keyword of the latest
                                // search to whoever listens on EventBus, then closes this screen.
                                EventBus.getDefault().post(new CodedArgs(3017, detail, searchKeyword));
                                finish();
                            }

                            @Override
                            public void onTransmitClick(RecordOperationDialog recordOperationDialog) {
                                ArrayList<ForwardBean> forwardList = new ArrayList<>();
                                ForwardBean forward = new ForwardBean();
                                forward.contentType = detail.getForwardType();
                                forward.path = detail.getLocalFilePath();
                                forward.text = detail.getForwardMessageContent();
                                // The source label uses the user's own name and chatName for a
                                // one-to-one chat, and a fixed group label when groupId is set.
                                forward.from = TextUtils.isEmpty(groupId) ? InjectionWrapper.getTempInjection().myName() + "和" + chatName + "的聊天记录":"群聊的聊天记录";
                                forward.uuid = detail.getUuid();
                                forward.extra = detail.getExtra();
                                forward.isCombineForward = false;
                                forwardList.add(forward);
                                // Content with a remote URL but no local path cannot be forwarded.
                                // In that case a toast is shown and the operation dialog stays
                                // open; otherwise the forward picker opens and the dialog closes.
                                if (!TextUtils.isEmpty(detail.getUrl()) && TextUtils.isEmpty(detail.getLocalFilePath())) {
                                    InjectionWrapper.getTempInjection().showToast("未下载的内容不能转发");
                                } else {
                                    SelectForwardActivity.startForward(SearchChatMsgFileActivity.this, forwardList);
                                    recordOperationDialog.dismiss();
                                }
                            }

                            @Override
                            public void onCollectClick(RecordOperationDialog recordOperationDialog) {
                                collectMessage(detail);
                                recordOperationDialog.dismiss();
                            }
                            @Override
                            public void onDeleteClick(RecordOperationDialog recordOperationDialog) {
                                // The operation dialog closes at once, but the file is deleted
                                // only if the user confirms in this second dialog. Cancel does
                                // nothing.
                                new RKCloudChatCustomDialog.Builder(SearchChatMsgFileActivity.this).setMessage("是否删除该文件？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", (di, i) -> confirmDelete(detail, di, i)).create().show();
                                recordOperationDialog.dismiss();
                            }
                            private void confirmDelete(MessageDetail detail, DialogInterface di, int i) {//删除聊天文件
                                deleteDetail(detail);
                                di.dismiss();
                            }

                            @Override
                            public void onCancelClick(RecordOperationDialog recordOperationDialog) {
                                recordOperationDialog.dismiss();
                            }
                        })
                        .showDialog(getSupportFragmentManager());
                // Closes the keyboard that may still be open from the search box, so it does not
                // cover the new dialog.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
        rvrSearchChatMsg.setAdapter(adapter);
        // conversationId must be set before the first search, because the background query reads
        // it. The empty search loads every entry.
        conversationId = getIntent().getStringExtra("conversationId");
        search("", true);
    }


    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * A null detail is ignored; otherwise the single entry is deleted through the same
     * asynchronous path as a list.
     */
    void deleteDetail(MessageDetail detail){//删除聊天文件
        ArrayList<MessageDetail> arrayList = new ArrayList<>();
        if (detail != null) {//删除聊天文件
            arrayList.add(detail);//删除此条聊天记录
            deleteMessagesAsync(arrayList);
        }
    }

    /**
     * Null or empty lists return without scheduling any work on the thread pool.
     */
    private void deleteMessagesAsync(List<MessageDetail> details) {
        if (details == null || details.isEmpty()) {
            return;
        }
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            deleteFromRepository(details);
        });
    }

    /**
     * Runs on a pool thread. The repository delete finishes first, and only then does the UI
     * thread re-run the search, because et_search may only be read there.
     */
    private void deleteFromRepository(List<MessageDetail> messageDetails) {
        MessageRepository messageRepository = MessageRepository.getInstance(this);
        messageRepository.delMessageDetails(messageDetails);
        runOnUiThread(() -> {
            refreshSearch();
        });
    }

    /**
     * Both branches search with the current box text, so deleting while a keyword is shown keeps
     * the filtered view, and an empty box reloads everything.
     */
    private void refreshSearch() {
        String searchStr = et_search.getText().toString();
        if (!TextUtils.isEmpty(searchStr)) {
            search(searchStr, true);
        } else {
            search("", true);
        }
    }
    /**
     * Collecting needs a server message ID and a network connection, each checked with its own
     * toast. Form fields are gathered in a TreeMap shared by all the nested callbacks below. Text
     * is posted as a form right away. Media is first fetched to a local path, then uploaded, and
     * its thumbnail too when one exists, before the form is posted. Any exception thrown while
     * these calls are set up ends in the failure toast.
     */
    private void collectMessage(MessageDetail detail) {
        try {
            if (TextUtils.isEmpty(detail.getMessageID())) {
                InjectionWrapper.getTempInjection().showToast("请等待消息发送成功后再收藏");
                return;
            }
            boolean b = InjectionWrapper.getTempInjection().checkNetworkInfo();
            if (!b){
                InjectionWrapper.getTempInjection().showToast("网络连接失败");
                return;
            }
            ToolsUtils.initDir();
            File thumbFile = null;
            if (ToolsUtils.notIsEmpty(detail.getLocalThumbnailFilePath())) {
                thumbFile = new File(detail.getLocalThumbnailFilePath());
            }
            File file = null;
            if (ToolsUtils.notIsEmpty(detail.getLocalFilePath())) {
                file = new File(detail.getLocalFilePath());
            }
            final TreeMap<String, String> params = new TreeMap<>();
            if (ToolsUtils.notIsEmpty(detail.getMessageID())) {
                params.put("messageId", detail.getMessageID());
            }
            if (ToolsUtils.notIsEmpty(detail.getSender())) {
                params.put("sendUserPhone", detail.getSender());
            }
            // sourceType is "g" with the group name for group chats and "o" for one-to-one chats.
            if (ToolsUtils.notIsEmpty(groupId)) {
                params.put("sourceType", "g");
                params.put("groupName", chatName);
            } else {
                params.put("sourceType", "o");
            }
            // Maps mergeType to a one-letter messageType: text→t, image→p, video→v, file→f,
            // audio→s. Any other type sends no messageType, and only text also sends its content.
            if (ToolsUtils.notIsEmpty(detail.getMergeType())) {
                if (TextUtils.equals(detail.getMergeType(), "text")) {
                    params.put("messageType", "t");
                    if (ToolsUtils.notIsEmpty(detail.getMessageContent())) {
                        params.put("messageContent", detail.getMessageContent() + "");
                    }
                } else if (TextUtils.equals(detail.getMergeType(), "image")) {
                    params.put("messageType", "p");
                } else if (TextUtils.equals(detail.getMergeType(), "video")) {
                    params.put("messageType", "v");
                } else if (TextUtils.equals(detail.getMergeType(), "file")) {
                    params.put("messageType", "f");
                } else if (TextUtils.equals(detail.getMergeType(), "audio")) {
                    params.put("messageType", "s");
                }
            }
            if (ToolsUtils.notIsEmpty(detail.getDuration())) {
                params.put("playDuration", detail.getDuration() + "");
            }
            if (ToolsUtils.notIsEmpty(detail.getMessageSendTime())) {
                params.put("messageTime", detail.getMessageSendTime() + "");
            }
            // Types that are neither text nor media by UploadManager.isMediaType leave here with
            // no request and no toast.
            if (TextUtils.equals(detail.getMergeType(), "text")) {
                InjectionWrapper.getApiInjection().postResponseForm(params, new ApiCallback<ResponseBean>() {
                    @Override
                    public void success(ResponseBean responseBean) {
                        handleCollect(responseBean);
                    }

                    public void handleCollect(ResponseBean responseBean) {
                        InjectionWrapper.getTempInjection().showToast("收藏成功");
                    }

                    @Override
                    public void failed(String msg) {
                        InjectionWrapper.getTempInjection().showToast("收藏失败");
                    }
                });
            } else if (UploadManager.isMediaType(detail.getMergeType())) {
                // The media step goes through MessageChatActivity.downloadAudio, passing the
                // inverse of isGroupDissolved. Uploading begins only in onSuccess, with the path
                // it reports.
                MessageChatActivity.downloadAudio(this, detail, !isGroupDissolved, new DownloadListener() {
                    @Override
                    public void onProgress(int progress) {

                    }
                    @Override
                    public void onSuccess(String path) {
                        File file = new File(path);
                        File finalThumbFile = !TextUtils.isEmpty(detail.getLocalThumbnailFilePath()) ? new File(detail.getLocalThumbnailFilePath()) : null;
                        InjectionWrapper.getApiInjection().uploadFile("userCollection", file, new ApiCallback<FileUploadBean>() {
                            @Override
                            public void success(FileUploadBean fileUploadBean) {
                                handleUpload(fileUploadBean);
                            }
                            private void handleUpload(FileUploadBean fileUploadBean) {
                                // The uploaded file's ID is added to the shared params before the
                                // optional thumbnail upload. The final form therefore carries
                                // fileId and, when a thumbnail exists, thumbnailFileId as well.
                                params.put("fileId", fileUploadBean.getResult().getOss_id()+"");
                                if (finalThumbFile != null) {
                                    InjectionWrapper.getApiInjection().uploadFile("userCollection", finalThumbFile, new ApiCallback<FileUploadBean>() {
                                        @Override
                                        public void success(FileUploadBean fileUploadBean) {
                                            handleUpload(fileUploadBean);
                                        }

                                        private void handleUpload(FileUploadBean fileUploadBean) {
                                            // The form is posted only after both uploads succeed.
                                            // A failure at any stage shows the same failure toast,
                                            // and no form is sent.
                                            params.put("thumbnailFileId", fileUploadBean.getResult().getOss_id()+"");
                                            InjectionWrapper.getApiInjection().postResponseForm(params, new ApiCallback<ResponseBean>() {
                                                @Override
                                                public void success(ResponseBean responseBean) {
                                                    handleCollect(responseBean);
                                                }
                                                public void handleCollect(ResponseBean responseBean) {
                                                    InjectionWrapper.getTempInjection().showToast("收藏成功");
                                                }
                                                @Override
                                                public void failed(String msg) {
                                                    InjectionWrapper.getTempInjection().showToast("收藏失败");
                                                }
                                            });
                                        }
                                        @Override
                                        public void failed(String msg) {
                                            InjectionWrapper.getTempInjection().showToast("收藏失败");
                                        }

                                    });
                                } else {
                                    InjectionWrapper.getApiInjection().postResponseForm(params, new ApiCallback<ResponseBean>() {
                                        @Override
                                        public void success(ResponseBean responseBean) {
                                            handleCollect(responseBean);
                                        }
                                        public void handleCollect(ResponseBean responseBean) {
                                            InjectionWrapper.getTempInjection().showToast("收藏成功");
                                        }
                                        @Override
                                        public void failed(String msg) {
                                            InjectionWrapper.getTempInjection().showToast("收藏失败");
                                        }
                                    });
                                }
                            }
                            @Override
                            public void failed(String msg) {
                                InjectionWrapper.getTempInjection().showToast("收藏失败");
                            }
                        });
                    }

                    @Override
                    public void onFailed(String s) {
                        InjectionWrapper.getTempInjection().showToast("收藏失败");
                    }
                });
            }
        } catch (Exception e) {
            InjectionWrapper.getTempInjection().showToast("收藏失败");
        }
    }

    /**
     * The click is bound to the back-button container, whose ID is the only one handled; it closes
     * the screen.
     */
    @OnClick({R2.id.new_head_back_ll})
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.new_head_back_ll) {
            finish();
        }
    }

    /**
     * searchKeyword is written on the calling thread before the work is queued. The pool thread
     * and the long-press locate action both read that field.
     */
    private void search(String search, boolean isSearch) {
        searchKeyword = search;
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            queryMessages(search);
        });
    }
    private void queryMessages(String search) {

        MessageRepository messageRepository = MessageRepository.getInstance(this);
        // The query uses the searchKeyword field as it stands when the task runs, not the search
        // argument. For example, encryption 2 with keyword "a" calls the image-and-video query for
        // this conversation with "a".
        List<MessageDetail> list = encryption == 1 ? messageRepository.getChatRecordEncryptionFileList(conversationId, searchKeyword) : encryption == 2 ? messageRepository.getChatRecordEncryptionImageAndVideoeList(conversationId, searchKeyword) : messageRepository.getChatRecordFileList(conversationId, searchKeyword);
        runOnUiThread(() -> {
            // The list is replaced and the adapter updated on the UI thread, so views and
            // messageDetails are only changed there.
            messageDetails.clear();
            messageDetails.addAll(list);
            updateEmptyState(search);
        });
    }


    private void updateEmptyState(String search) {
        // The empty view shows whenever there are no results. Its tip and image tell apart "no
        // content" (empty keyword) from "no search results".
        sms_group_send_empty_root.setVisibility(messageDetails != null && messageDetails.size() > 0 ? View.GONE : View.VISIBLE);
        tv_empty_tip.setText(TextUtils.isEmpty(search) ? "暂无内容" : "暂无搜索结果");
        iv_empty.setImageResource(TextUtils.isEmpty(search) ? R.drawable.ic_group_bulletin_empty : R.mipmap.ic_sms_goup_send_empty);
        chatRecordItems = groupByMonth(messageDetails);
        adapter.setItems(chatRecordItems, searchKeyword, SearchChatMsgFileActivity.this);
    }
    /**
     * 将集合按年份、月份分组
     *
     * @param list 原列表
     * @return 结果列表
     */
    public List<ChatRecordItemBean> groupByMonth(List<MessageDetail> list) {
        // Groups runs of adjacent entries that share the same "yyyy/MM" send month, keeping the
        // input order. It merges only neighbours: months A, A, B, A give three groups, A with two
        // entries, then B with one and A with one. An empty list returns an empty result.
        List<ChatRecordItemBean> rltList = new ArrayList<ChatRecordItemBean>();

        ChatRecordItemBean baseForwardContentBean = new ChatRecordItemBean();
        List<MessageDetail> item = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            try {
                String time = DateUtils.longToString(list.get(i).getMessageSendTime(), "yyyy/MM");
                // For the first entry the current group has no time yet, so nothing is flushed.
                // Later, a change of month closes the current group and starts a new one.
                if (baseForwardContentBean.getTime() != null && !"".equals(baseForwardContentBean.getTime())) {
                    if (!time.equals(baseForwardContentBean.getTime().toString())) {
                        baseForwardContentBean.setList(item);
                        rltList.add(baseForwardContentBean);
                        baseForwardContentBean = new ChatRecordItemBean();
                        item = new ArrayList<>();
                    }
                }
                baseForwardContentBean.setTime(time);
                item.add(list.get(i));
                // The last entry always closes the group that is still open, because no later
                // month change would add it.
                if (list.size() != 0 && i == list.size() - 1) {
                    baseForwardContentBean.setList(item);
                    rltList.add(baseForwardContentBean);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return rltList;
    }
    @Override
    public void reloadActivity() {

    }
}
