/*
 * Shows the user's collected messages fetched from the server and lets them search, open, delete
 * or share one, or, in chat mode, pick one to send back to the calling screen. initViews reads the
 * launch extras, wires the adapter callbacks and calls loadCollections, which refills
 * collectionList. Taps and long presses record the chosen row in the position field and its kind
 * in collectionType. downloadFile, downloadToDir, downloadCallback and returnResult all read those
 * two fields later, so they must be set before a download starts. EventBus removal events reach
 * onMessageEvent on the main thread between initViews and onDestroy.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.MD5Utils;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.CollectionAdapter;
import com.zj.mobile.message.bean.CollectionMessage;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.dialog.MessageChatDialog;
import com.zj.mobile.message.widget.emoji.EmojiManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionActivity extends BaseActivity {

    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.collection_recyclerview)
    RecyclerView mCollectionRecyclerview;
    @BindView(R2.id.collection_empty_root)
    LinearLayout mCollectionEmptyRoot;
    @BindView(R2.id.message_search_et)
    EditText message_search_et;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;

    @BindView(R2.id.new_head_back)
    ImageView new_head_back;

    /**
     * Rows shown by the list; this same object is passed to CollectionAdapter and is only cleared
     * and refilled in place after initViews, never reassigned.
     */
    private List<CollectionMessage.DataBean.RowsBean> collectionList;
    private CollectionAdapter adapter;
    private MessageRepository messageRepository;
    private Context context;
    /**
     * Kind of the current row as returned by ToolsUtils.getCollectionMessageType; returnResult
     * maps 2, 3, 4 and 7 to "image", "video", "file" and "audio" and anything else to "text". Set
     * on tap and long press and read by downloadFile's switch.
     */
    private int collectionType = 0;
    /**
     * Index in collectionList of the row being acted on; -1 until the first tap or long press, so
     * downloadFile and returnResult must not run before one of those sets it.
     */
    private int position = -1;
    /**
     * True when the caller passed the "isChat" extra: taps then offer to send an item back via
     * setResult, long presses are ignored, and returnResult finishes instead of forwarding.
     */
    private boolean isChat = false;
    private boolean isShare = false;
    private String groupId;
    private String mobile;
    private String photo;
    private String userName;
    private String groupAvatarType;


    /**
     * Confirmation shown before sending an item in chat mode; its callback proceeds only when the
     * OK button was pressed.
     */
    private MessageChatDialog chatDialog;
    @Override
    public void initViews() {
        // 控制状态栏颜色
        new UltimateBar(this).setColorBar(getResources().getColor(R.color.new_white));
        // Dark status bar icons are requested only above API level M, so on M itself the bar keeps
        // its default icon color.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //状态栏使用深色图标
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //进入页面时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up
        // inside it.
        setContentView(R.layout.moa_activity_collection);
        ButterKnife.bind(this);
        //初始化顶部信息
        InitTopBarUtils.getInstance()
                .initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(new_head_back)
                .initTopBarBackground(ll_top)
                .initTopTitle(mNewHeadTitle);

        //初始化缓存
        messageRepository = MessageRepository.getInstance(context);
        context = this;
        //订阅EventBus
        EventBus.getDefault().register(this);
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("收藏");
        collectionList = new ArrayList<>();
        // A missing string extra stays null, and a missing isChat means the normal browsing mode.
        if (getIntent()!=null){
            isChat = getIntent().getBooleanExtra("isChat", false);
            groupId = getIntent().getStringExtra("groupId");
            mobile = getIntent().getStringExtra("mobile");
            photo = getIntent().getStringExtra("photo");
            userName =getIntent().getStringExtra("name");
            groupAvatarType = getIntent().getStringExtra("groupAvatarType");
        }
        // The adapter reports taps and long presses with the row index, which both handlers use to
        // index collectionList.
        adapter = new CollectionAdapter(collectionList, this::onItemClick, this::onItemLongPress);
        mCollectionRecyclerview.setLayoutManager(new LinearLayoutManager(CollectionActivity.this));
        mCollectionRecyclerview.setAdapter(adapter);
        // The search box is still empty here, so the first request has no search parameter and
        // lists all collections.
        loadCollections();

        // The filter rejects any insertion containing an emoji, and the keyboard's search action
        // triggers a new query.
        message_search_et.setFilters(new InputFilter[]{CollectionActivity::filterEmoji});
        message_search_et.setOnEditorActionListener(this::onSearchAction);
    }

    /**
     * In chat mode a non-audio row is sent after confirmation. Otherwise a row whose view is
     * tagged "file" is opened from local storage, being downloaded first if needed, and every
     * other row opens CollectionDetailActivity with extras chosen by its type.
     */
    private void onItemClick(View root, int position) {
        // Taps that follow each other too quickly are ignored, so one double tap cannot open two
        // dialogs or screens.
        if (InjectionWrapper.getTempInjection().isFastDoubleClick())
            return;
        CollectionMessage.DataBean.RowsBean rowsBean = collectionList.get(position);
        String fileMd5 = rowsBean.getFileMd5();
        collectionType = ToolsUtils.getCollectionMessageType(rowsBean.getMessageType());
        if (isChat) {
            // Type 7 rows are the ones returnResult would send as "audio"; chat mode refuses them
            // before any download starts.
            if (collectionType == 7){
                InjectionWrapper.getTempInjection().showToast("收藏的语音消息不能转发");
            }else {
                chatDialog = new MessageChatDialog("提示", "是否发送该内容", (v, s) -> {
                    if (v.getId() == R.id.dialog_alert_ok) {
                        isShare = false;
                        // position is stored only after OK, so dismissing the dialog leaves the
                        // earlier selection as it was.
                        CollectionActivity.this.position = position;
                        downloadFile();
                    }
                });
                chatDialog.show(getSupportFragmentManager(),"MessageChatDialog");
            }

        } else {
            this.position = position;
            // notIsEmpty is checked first so that equals is never called on a missing tag.
            if (ToolsUtils.notIsEmpty(root.getTag()) && root.getTag().equals("file")) {
                showProgressDialog();
                // Files opened from this screen are cached under ORIGINAL_IMG_DIR by their file
                // name, whatever their type.
                File srcFile = new File(ToolsUtils.ORIGINAL_IMG_DIR + File.separator + collectionList.get(position).getFileName());
                String fileMd51 = MD5Utils.md5sum(srcFile.getAbsolutePath());
                // The cached copy is opened directly only when it exists and its MD5 matches the
                // row's fileMd5; otherwise it is downloaded again.
                if (!srcFile.exists() || !TextUtils.equals(fileMd51, fileMd5)) {
                    // The download writes into the folder; it is made first, as downloadToDir does.
                    srcFile.getParentFile().mkdirs();
                    InjectionWrapper.getApiInjection().downloadFile(collectionList.get(position).getFileUrl(), ToolsUtils.ORIGINAL_IMG_DIR, collectionList.get(position).getFileName(), fileMd5, new ApiCallback<String>() {
                        @Override
                        public void success(String s) {
                            onFileOpened(s);
                        }

                        private void onFileOpened(String s) {
                            closeProgressDialog();
                            // The screen may be closing by the time the download ends; the
                            // progress dialog is still dismissed, but nothing is opened then.
                            if (isFinishing())
                                return;
                            InjectionWrapper.getTempInjection().fileUtilsOpenFile(CollectionActivity.this, new File(s));
                        }

                        @Override
                        public void failed(String msg) {
                            closeProgressDialog();
                            if (isFinishing())
                                return;
                            ToastUtils.showLong("下载失败");
                        }
                    });
                } else {
                    closeProgressDialog();
                    InjectionWrapper.getTempInjection().fileUtilsOpenFile(CollectionActivity.this, srcFile);
                }
            } else {
                // Non-file rows open the detail screen. The type, position, collectionId,
                // groupName and fileMd5 are always sent, and the switch adds the fields each type
                // needs.
                Intent detailIntent = new Intent(context, CollectionDetailActivity.class);
                detailIntent.putExtra("type", collectionType);
                detailIntent.putExtra("position", position);
                detailIntent.putExtra("collectionId", rowsBean.getCollectionId());
                detailIntent.putExtra("groupName", rowsBean.getGroupName());
                detailIntent.putExtra("fileMd5", rowsBean.getFileMd5());
                // Types 1, 2, 3 and 7 all get the sender name and collection time. Types 2, 3 and
                // 7 also send the file URL as both "content" and "fileUrl", and any other type
                // gets only the common extras.
                switch (collectionType) {
                    case 1:
                        detailIntent.putExtra("name", rowsBean.getSendUserName());
                        detailIntent.putExtra("time", rowsBean.getCollectionTime());
                        detailIntent.putExtra("content", rowsBean.getMessageContent());
                        break;
                    case 2:
                        detailIntent.putExtra("name", rowsBean.getSendUserName());
                        detailIntent.putExtra("content", rowsBean.getFileUrl());
                        detailIntent.putExtra("time", rowsBean.getCollectionTime());
                        detailIntent.putExtra("fileUrl", rowsBean.getFileUrl());
                        detailIntent.putExtra("fileName", rowsBean.getFileName());
                        break;
                    case 3:
                        detailIntent.putExtra("name", rowsBean.getSendUserName());
                        detailIntent.putExtra("thumbnail", rowsBean.getThumbnailUrl());
                        detailIntent.putExtra("content", rowsBean.getFileUrl());
                        detailIntent.putExtra("time", rowsBean.getCollectionTime());
                        detailIntent.putExtra("fileUrl", rowsBean.getFileUrl());
                        detailIntent.putExtra("fileName", rowsBean.getFileName());
                        break;
                    case 7:
                        detailIntent.putExtra("name", rowsBean.getSendUserName());
                        detailIntent.putExtra("content", rowsBean.getFileUrl());
                        // Only type 7 rows carry a playback duration.
                        detailIntent.putExtra("duration", rowsBean.getPlayDuration());
                        detailIntent.putExtra("time", rowsBean.getCollectionTime());
                        detailIntent.putExtra("fileUrl", rowsBean.getFileUrl());
                        detailIntent.putExtra("fileName", rowsBean.getFileName());
                        break;
                }
                startActivity(detailIntent);
            }
        }
    }

    /**
     * Long press opens the share/delete bubble outside chat mode. It records position and
     * collectionType first because the share path reads both through downloadFile.
     */
    private void onItemLongPress(View v, int position) {
        if (isChat) {
            return;
        }
        CollectionActivity.this.position = position;
        collectionType = ToolsUtils.getCollectionMessageType(collectionList.get(position).getMessageType());
        // The bubble is anchored to the row's content view rather than to the whole row.
        showPopupMenu(v.findViewById(R.id.item_collection_content), position);
    }

    /**
     * Returning null keeps the inserted text, while returning an empty string drops all of it. So
     * pasting text with a single emoji anywhere in it discards the whole paste, not just the
     * emoji.
     */
    private static CharSequence filterEmoji(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern pattern = EmojiManager.emoji;
        Matcher matcher = pattern.matcher(source);
        if (!matcher.find()) {
            return null;
        }
        return "";
    }


    /**
     * Returning false lets the editor go on with its default handling of the action after the
     * search.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A blank query only shows a hint and never reloads, so clearing the box and pressing
            // search does not bring back the full list.
            if (!TextUtils.isEmpty(message_search_et.getText().toString().trim())) {
                //网络查询
                loadCollections();
            } else {
                InjectionWrapper.getTempInjection().showToast(getString(R.string.text_search_empty));
            }
            // The keyboard is hidden whether or not a search was sent.
            KeyboardUtils.hideSoftInput(message_search_et);
        }
        return false;
    }

    /**
     * Bound to the header's back area by CollectionActivity_ViewBinding.
     */
    @OnClick({R2.id.new_head_back_ll})
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds a bubble dialog with share and delete actions beside the row. Both buttons share one
     * listener, which dismisses the bubble after acting.
     */
    private void showPopupMenu(View anchorView, int position) {
        try {
            View contentView = LayoutInflater.from(this).inflate(R.layout.moa_view_collection_popup, null);
            TextView tvShare = (TextView) contentView.findViewById(R.id.tv_share);
            TextView tvDelete = (TextView) contentView.findViewById(R.id.tv_delete);
            // Share is hidden for rows whose raw message type is "s"; the size check keeps a stale
            // index from reaching get.
            if (collectionList != null && position < collectionList.size() && "s".equals(collectionList.get(position).getMessageType())) {
                tvShare.setVisibility(View.GONE);
            }

            View bubbleLayout = LayoutInflater.from(CollectionActivity.this).inflate(R.layout.moa_view_bubble_layout, null);
            BubbleLayout bubbleView = (BubbleLayout) bubbleLayout.findViewById(R.id.bubbleLayout);
            // A semi-transparent black bubble with a fully transparent shadow.
            bubbleView.setBubbleColor(Color.parseColor("#cc000000"));
            bubbleView.setShadowColor(Color.parseColor("#00000000"));
            bubbleView.setArrowDownLeftRadius(0);
            bubbleView.setArrowDownRightRadius(0);
            bubbleView.setArrowTopLeftRadius(0);
            bubbleView.setArrowTopRightRadius(0);
            bubbleView.setLookLength(InjectionWrapper.getTempInjection().dp2px(8));
            bubbleView.setLookWidth(InjectionWrapper.getTempInjection().dp2px(8));

            final BubbleDialog bubbleDialog = new BubbleDialog(this);

            bubbleDialog.setTransParentBackground();
            bubbleDialog.addContentView(contentView);
            bubbleDialog.setClickedView(anchorView);
            // The offset is negated, so if dp2px(2) returns 4 then -4 is passed on.
            int yOff = InjectionWrapper.getTempInjection().dp2px(2);
            yOff = -yOff;
            bubbleDialog.a(yOff);
            bubbleDialog.setBubbleLayout(bubbleView);
            bubbleDialog.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, InjectionWrapper.getTempInjection().dp2px(5));

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.tv_share) {
                        // Share goes through downloadFile using the position set by the long
                        // press, and because isChat is false here, returnResult forwards the item.
                        isShare = true;
                        downloadFile();
                    } else if (id == R.id.tv_delete) {
                        // Delete uses the index captured when the bubble was built.
                        deleteCollection(collectionList.get(position).getCollectionId(), position);
                    }

                    bubbleDialog.dismiss();
                }
            };
            tvShare.setOnClickListener(clickListener);
            tvDelete.setOnClickListener(clickListener);
            bubbleDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Delivered on the main thread, so the list and adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs args) {
        switch (args.getCode()) {
            case 2007:
                MessageDetail messageDetail = (MessageDetail) args.getArgs()[0];
                if (messageDetail != null) {
                    messageDetail.getMessageStatus();
                }
                break;
            // 6001 removes the row at the index in args[0] and redraws the whole list; an index
            // outside the list throws IndexOutOfBoundsException.
            case 6001:
                int position = (int) args.getArgs()[0];
                collectionList.remove(position);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /****
     * 获取所有的收藏数据
     */
    private void loadCollections() {
        // Without a network the request is skipped with a toast, and the current list stays as it
        // is.
        if (!InjectionWrapper.getTempInjection().checkNetworkInfo()) {
            InjectionWrapper.getTempInjection().showToast("网络连接失败");
            return;
        }
        showProgressDialog();
        // The untrimmed search text is sent only when the trimmed text is non-empty, plus page 1
        // of size 999, so at most 999 collections come back in one call.
        TreeMap<String, String> params = new TreeMap<String, String>();
        if (!TextUtils.isEmpty(message_search_et.getText().toString().trim())) {
            params.put("searchContent", message_search_et.getText().toString());
        }
        params.put("pageNum", "1");
        params.put("pageSize", "999");
        InjectionWrapper.getApiInjection().getCollectionMessage(params, new ApiCallback<CollectionMessage>() {
            @Override
            public void success(CollectionMessage collectionMessage) {
                onCollectionsLoaded(collectionMessage);
            }

            private void onCollectionsLoaded(CollectionMessage collectionMessage) {
                closeProgressDialog();
                // An unsuccessful response, a null result or an empty row list shows the empty
                // view; only a non-empty row list replaces collectionList.
                if (collectionMessage.isSuccess()) {
                    if (collectionMessage.getResult() != null) {
                        if (collectionMessage.getResult().getRows() == null || collectionMessage.getResult().getRows().size() == 0) {
                            mCollectionEmptyRoot.setVisibility(View.VISIBLE);
                            mCollectionRecyclerview.setVisibility(View.GONE);
                        } else {
                            if (collectionList != null) {
                                // Refilled in place so that collectionList stays the object that
                                // was passed to CollectionAdapter.
                                collectionList.clear();
                            }
                            collectionList.addAll(collectionMessage.getResult().getRows());
                            adapter.notifyDataSetChanged();
                            mCollectionEmptyRoot.setVisibility(View.GONE);
                            mCollectionRecyclerview.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mCollectionEmptyRoot.setVisibility(View.VISIBLE);
                        mCollectionRecyclerview.setVisibility(View.GONE);
                    }
                }else{
                    mCollectionEmptyRoot.setVisibility(View.VISIBLE);
                    mCollectionRecyclerview.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(String msg) {
                closeProgressDialog();
                // On failure the list is cleared and the empty view takes the list's place.
                if (collectionList != null) {
                    collectionList.clear();
                }
                mCollectionEmptyRoot.setVisibility(View.VISIBLE);
                mCollectionRecyclerview.setVisibility(View.GONE);
            }
        });
    }

    /****
     * 删除收藏
     */
    private void deleteCollection(int collectionId, int position) {
        // Without a network nothing is deleted and a toast is shown.
        if (!InjectionWrapper.getTempInjection().checkNetworkInfo()) {
            InjectionWrapper.getTempInjection().showToast("网络连接失败");
            return;
        }
        showProgressDialog();
        // The server call is keyed by collectionId, while the local row is removed by its index.
        InjectionWrapper.getApiInjection().deleteCollection(collectionId, new ApiCallback<ResponseBean>() {
            @Override
            public void success(ResponseBean responseBean) {
                onCollectionDeleted(responseBean);
            }

            private void onCollectionDeleted(ResponseBean responseBean) {
                closeProgressDialog();
                // Removal shifts the later rows down by one: deleting index 2 of 5 rows leaves 4,
                // with the old index 3 now at 2. responseBean is not inspected.
                collectionList.remove(position);
                adapter.notifyDataSetChanged();
                InjectionWrapper.getTempInjection().showToast("删除成功");
            }

            @Override
            public void failed(String msg) {
                closeProgressDialog();
            }
        });
    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void initLogic() {
    }

    /***
     * 根据类型下载文件，文件存放到不同的文件夹下
     */
    private void downloadFile() {
        // When the row has no file name, the URL's last segment is used. substring keeps the
        // slash, so a URL ending in "/a/b.mp4" gives "/b.mp4", which File still resolves inside
        // the target folder.
        String fileName = "";
        if (ToolsUtils.notIsEmpty(collectionList.get(position).getFileName())) {
            fileName = collectionList.get(position).getFileName();
        }
        String fileMd5 = collectionList.get(position).getFileMd5();
        String fileUrl = "";
        if (ToolsUtils.notIsEmpty(collectionList.get(position).getFileUrl())) {
            fileUrl = collectionList.get(position).getFileUrl();
            if (!ToolsUtils.notIsEmpty(fileName)) {
                fileName = fileUrl.substring(fileUrl.lastIndexOf("/"));
            }
        }
        // The progress dialog is closed later by returnResult or by downloadCallback.failed.
        showProgressDialog();
        switch (collectionType) {
            // Type 1 needs no file, so it goes straight to returnResult with an empty path.
            case 1:
                returnResult("");
                break;
            // Each file type downloads to its own folder: 2 to ORIGINAL_IMG_DIR, 3 to VIDEO_DIR, 4
            // to FILE_DIR and 7 to AUDIO_DIR.
            case 2:
                //原图，取原图路径
                downloadToDir(fileUrl, fileName, fileMd5, ToolsUtils.ORIGINAL_IMG_DIR);
                break;
            case 3:
                downloadToDir(fileUrl, fileName, fileMd5, ToolsUtils.VIDEO_DIR);
                break;
            case 4:
                downloadToDir(fileUrl, fileName, fileMd5, ToolsUtils.FILE_DIR);
                break;
            case 7:
                downloadToDir(fileUrl, fileName, fileMd5, ToolsUtils.AUDIO_DIR);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by every downloadToDir call. On success it hands the local path to returnResult,
     * which reads the current position field, so that field must still name the downloaded row
     * when the callback fires.
     */
    private ApiCallback<String> downloadCallback = new ApiCallback<String>() {
        @Override
        public void success(String localPath) {
            onFileReady(localPath);
        }

        private void onFileReady(String localPath) {
            returnResult(localPath);
        }

        @Override
        public void failed(String msg) {
            closeProgressDialog();
            InjectionWrapper.getTempInjection().showToast("下载文件失败");
        }
    };

    /**
     * Reuses a file already in dirPath when it exists and its MD5 is non-empty and equal to
     * fileMd5; otherwise creates the folder if needed and downloads, finishing through
     * downloadCallback. Because the local MD5 must be non-empty, a row whose fileMd5 is null or
     * empty never matches and is always downloaded.
     */
    private void downloadToDir(String fileUrl, String fileName, String fileMd5, String dirPath) {
        File srcFile = new File(dirPath + File.separator + fileName);
        String fileMd51 = MD5Utils.md5sum(srcFile.getAbsolutePath());
        if (srcFile.exists() && !TextUtils.isEmpty(fileMd51) && TextUtils.equals(fileMd51, fileMd5)) {
            returnResult(srcFile.getPath());
        } else {
            File file = new File(dirPath);
            if (!file.exists()) {
                //新建目录
                file.mkdirs();
            }
            InjectionWrapper.getApiInjection().downloadFile(fileUrl, dirPath, fileName, fileMd5, downloadCallback);
        }
    }

    /**
     * 页面跳转携带返回数据
     */
    private void returnResult(String localPath) {
        // Maps the row's type to a content type string, then either returns the item to the caller
        // in chat mode or forwards it as a single item.
        closeProgressDialog();
        CollectionMessage.DataBean.RowsBean rowsBean = collectionList.get(position);
        int type = ToolsUtils.getCollectionMessageType(rowsBean.getMessageType());
        String messageContent = rowsBean.getMessageContent();
        // The default "text" covers type 1 and any type not mapped below.
        String contentType = "text";
        if (type == 2) {
            contentType = "image";
        }else if (type == 3){
            contentType = "video";
        }else if (type == 4){
            contentType = "file";
        }else if (type == 7){
            contentType = "audio";
        } if (isChat) {
            // The caller receives contentType, the row's messageContent as "text", and the local
            // path, which is empty for text rows; then this screen closes.
            Intent intentResult = new Intent();
            intentResult.putExtra("contentType", contentType);
            intentResult.putExtra("text", messageContent);
            intentResult.putExtra("path", localPath);
            setResult(RESULT_OK,intentResult);
            finish();
        } else {
            // Outside chat mode the item is wrapped as one non-combined ForwardBean marked as
            // coming from "收藏" and handed to SelectForwardActivity, while this screen stays open.
            ArrayList<ForwardBean> forwardBeans = new ArrayList<>();
            ForwardBean bean = new ForwardBean();
            bean.contentType = contentType;
            bean.path = localPath;
            bean.text = messageContent;
            bean.isCombineForward = false;
            bean.from = "收藏";
            forwardBeans.add(bean);
            SelectForwardActivity.startForward(CollectionActivity.this, forwardBeans);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}
