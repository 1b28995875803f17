/*
 * Shows a swipeable pager of chat image and video messages, opened with a serialized map that
 * carries the message list and the message to start on. initViews reads that map, builds the pager
 * adapter, selects the starting page and sets the toolbar from the page type, the burn-after-read
 * state and any QR code found in the image. A page change stops the video on the page being left
 * and redoes the toolbar and QR check for the new page. onPause and onResume pause the current
 * video and restart it at its saved position. Button taps go through onViewClicked to QR routing,
 * picture editing, media search, forwarding and saving a copy to the public pictures folder, while
 * decoded QR text is cached on the message object and written to the message database off the main
 * thread.
 */
package com.zj.mobile.message.view.preview;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.miaow.picture.dialog.EditorTypeCallback;
import com.example.miaow.picture.dialog.PictureEditorDialog;
import com.zenrimex.as.cmcc.lemon.MtcAslogin;
import com.rongkecloud.chat.demo.ui.base.RKCloudChatCustomDialog;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.AddGroupByQrCodeActivity;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.PCLoginLogoutActivity;
import com.zj.mobile.message.activity.SearchChatMsgFileActivity;
import com.zj.mobile.message.activity.SearchChatPhotoAndVideoActivity;
import com.zj.mobile.message.activity.SelectForwardActivity;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.dialog.RecordOperationDialog;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.utils.BurnMessageManager;
import com.zj.mobile.message.utils.DownloadListener;
import com.zj.mobile.message.utils.FileUtils;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.util.LiveDataBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 聊天大图页面(含图片+视频)
 */
public class MessageChatMediaPreviewActivity extends BaseActivity{
    @BindView(R2.id.iv_back)
    ImageView iv_back;

    @BindView(R2.id.iv_top)
    ImageView iv_top;


    @BindView(R2.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    @BindView(R2.id.v_look_decode)
    ImageView v_look_decode;

    @BindView(R2.id.v_look_editor)
    ImageView v_look_editor;

    //搜索
    @BindView(R2.id.v_look_all)
    ImageView v_look_all;

    //转发
    @BindView(R2.id.v_forward)
    ImageView v_forward;

    @BindView(R2.id.iv_burn_message)
    ImageView iv_burn_message;

    @BindView(R2.id.tv_burn_message_count)
    TextView tv_burn_message_count;

    @BindView(R2.id.v_download)
    ImageView v_download;

    /**
     * Set in onPause whenever the current page is a video fragment, even if the video could not be
     * paused; onResume uses it once and then clears it.
     */
    private MessageChatVideoPreviewFragment videoFragment;

    /**
     * Holds one fragment per message, and getFragments() is indexed by pager position, which the
     * page-change and pause logic rely on.
     */
    private PreviewPagerAdapter pagerAdapter;

    /**
     * The list order is the page order, and the starting page is found with
     * indexOf(targetMessage), so the target is matched against these elements.
     */
    private List<MessageDetail> messageList;
    private MessageDetail targetMessage;

    /**
     * groupId and chatName stay null unless the map carries non-empty values, while conversationId
     * comes from its own intent extra; all three are handed to the search screens.
     */
    private String groupId,chatName,conversationId;



    /**
     * Holds the path of the last edited picture that the user chose to forward from the editor
     * flow.
     */
    String lastEditedPath = null;

    /**
     * Stays -1 until initViews selects the target, then tracks the shown page; it is used to find
     * the fragment to stop on a page change and the list entry that gets a decoded QR code.
     */
    private int selectedIndex = -1;    //上次选中的页

    /** 上次播放的位置 */
    private int videoPosition = -1;

    @Override
    public void initViews() {
        // On API 23 and up the layout draws under a transparent status bar with dark icons; the
        // translucent flag is added and then cleared, so the explicit transparent color set on the
        // last line is what takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.moa_activity_message_chat_media_preview);

        // The observer is bound to this activity's lifecycle; any value posted on the
        // fold-group-back channel closes this page the same way as the back key.
        LiveDataBus.INSTANCE.<Integer>with(IMInitialize.FOLD_GROUP_BACK).observe(this, integer -> onFoldGroupBack(integer));
        // Binding has to happen after setContentView and before any bound view is used, and
        // initTopHigh on the next line already reads iv_top.
        ButterKnife.bind(this);
        initTopHigh(false,iv_top);


        UltimateBar mUltimateBar = new UltimateBar(this);
        mUltimateBar.setColorBar(getResources().getColor(com.zj.mobile.message.R.color.new_color_000000));

        if (getIntent() != null) {

            // The "map" extra stores the message list under "list", the starting message under
            // "target", and optional "groupId" and "name" entries.
            final SerializableMap messageMap = (SerializableMap) getIntent().getExtras().get("map");

            if (messageMap != null) {
                final Map<String, Object> map = messageMap.getMap();

                messageList = (List<MessageDetail>) map.get("list");
                targetMessage = (MessageDetail) map.get("target");
                if (ToolsUtils.notIsEmpty(map.get("groupId"))){
                    groupId = (String) map.get("groupId");
                }
                if (ToolsUtils.notIsEmpty(map.get("name"))){
                    chatName = (String) map.get("name");
                }
            }
            conversationId = getIntent().getStringExtra("conversationId");

        }

        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(), messageList,targetMessage);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page alive on each side, so the fragment for the page being left is still in
        // getFragments() when onPageSelected stops its video.
        viewPager.setOffscreenPageLimit(1);

        // The page listener is added only further down, so the starting page's toolbar state is
        // set by hand in the branches that follow.
        selectedIndex = messageList.indexOf(targetMessage);
        viewPager.setCurrentItem(selectedIndex);

        // Three merge types count as video; they hide the editor, QR and iv_back buttons. Any
        // other type is treated as an image and checked for a QR code.
        if ("video".equals(targetMessage.getMergeType()) || "template/lzjm/vmedia".equals(targetMessage.getMergeType()) || "template/push/burnv".equals(targetMessage.getMergeType())){
            v_look_editor.setVisibility(View.GONE);
            v_look_decode.setVisibility(View.GONE);
            iv_back.setVisibility(View.GONE);
        }else{
            v_look_editor.setVisibility(View.VISIBLE);
            iv_back.setVisibility(View.VISIBLE);
            loadQrCode(targetMessage);
        }

        // A burn-after-read message hides editing, QR, search and forward and shows the burn icon.
        // For chat type 1 it also shows a countdown, using the manager's remaining seconds for
        // this message ID or the text "25" when there is no entry.
        if (targetMessage.isBurnMessage()){
            v_look_editor.setVisibility(View.GONE);
            v_look_decode.setVisibility(View.GONE);
            v_look_all.setVisibility(View.GONE);
            v_forward.setVisibility(View.GONE);
            iv_burn_message.setVisibility(View.VISIBLE);
            if (targetMessage.getMessageChatType() == 1){
                tv_burn_message_count.setVisibility(View.VISIBLE);
                if (BurnMessageManager.getInstance().getCountDownMap().containsKey(targetMessage.getMessageID())){
                    tv_burn_message_count.setText(((Integer) BurnMessageManager.getInstance().getCountDownMap().get(targetMessage.getMessageID())).intValue() + "");
                }else{
                    tv_burn_message_count.setText("25");
                }
                if (targetMessage.isBurnMessage()){
                    // Registers for countdown ticks. onDestroy unregisters under the same burn and
                    // chat type 1 condition.
                    BurnMessageManager.getInstance().setPreviewCallBack(countMap -> onBurnCountChanged(countMap));
                }
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("PreviewActivity", "pre: " + selectedIndex + "----> onPageSelected: " + position);

                // Stops the video on the page being left, found through the old selectedIndex,
                // before selectedIndex moves to the new position.
                if (selectedIndex != -1 ) {
                    Fragment fragment = pagerAdapter.getFragments().get(selectedIndex);
                    if (fragment instanceof MessageChatVideoPreviewFragment) {
                        MessageChatVideoPreviewFragment f = (MessageChatVideoPreviewFragment) fragment;
                        f.stopVideo();
                    }
                }
                selectedIndex = position;
                // Applies the same per-type toolbar rule as initViews, but decides by fragment
                // class instead of merge type; only image pages rerun the QR check, which also
                // decides whether v_look_decode shows.
                Fragment fragment = pagerAdapter.getFragments().get(selectedIndex);
                if (fragment instanceof MessageChatVideoPreviewFragment) {
                    v_look_editor.setVisibility(View.GONE);
                    v_look_decode.setVisibility(View.GONE);
                    iv_back.setVisibility(View.GONE);

                } else {
                    v_look_editor.setVisibility(View.VISIBLE);
                    iv_back.setVisibility(View.VISIBLE);
                    loadQrCode(messageList.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Triggered by the fold-group-back event and hands off to the normal back handling.
     */
    private void onFoldGroupBack(Integer integer) {
        onBackPressed();
    }

    /**
     * Scans the countdown map for this target's message ID, shows its value, and closes the page
     * when it reaches 0. For example, an entry {id: 3} shows "3", and {id: 0} shows "0" and then
     * finishes. Entries for other IDs are ignored.
     */
    private void onBurnCountChanged(Map countMap) {
        Set<String> set = countMap.keySet();
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            String messageId = it.next();
            if (TextUtils.equals(targetMessage.getMessageID(),messageId)){
                // The cast to int unboxes the map's Integer value.
                int downTime = (int) countMap.get(messageId);
                tv_burn_message_count.setText(String.valueOf(downTime));
                if (downTime == 0){
                    finish();
                }
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a video page is handled. The position is stored only when the video can be paused,
        // so videoPosition keeps its earlier value (initially -1) otherwise.
        if (pagerAdapter.getFragments().get(viewPager.getCurrentItem()) instanceof MessageChatVideoPreviewFragment) {
            videoFragment = (MessageChatVideoPreviewFragment) pagerAdapter.getFragments().get(viewPager.getCurrentItem());
            if (videoFragment.getmVideoView().canPause()) {
                videoFragment.getmVideoView().pause();
                videoPosition = videoFragment.getmVideoView().getCurrentPosition();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a video recorded by onPause that is not already playing, seeking to the
        // stored position first. Clearing the field means a later resume with no pause in between
        // does nothing.
        if (videoFragment != null) {
            if (videoFragment.getmVideoView().isPlaying() == false) {
                videoFragment.getmVideoView().seekTo(videoPosition);
                videoFragment.getmVideoView().start();
            }
            videoFragment = null;
        }
        // A target whose local UUID is "-1" hides the whole bottom bar.
        if (targetMessage != null && "-1".equals(targetMessage.getLocalUUID())){
            ll_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Empty overrides of BaseActivity hooks; this screen does all of its setup in initViews.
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

    /**
     * One handler serves five buttons. The annotation uses R2 ids and the branches compare against
     * R ids.
     */
    @OnClick({R2.id.v_look_decode, R2.id.v_look_editor,R2.id.v_look_all,R2.id.v_forward, R2.id.v_download})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.v_look_decode) {
            // Ignores a repeat tap that falls inside the double-click window.
            if (InjectionWrapper.getTempInjection().isFastDoubleClick()) { // 重复点击的时候
                return;
            }
            // The QR text belongs to the message on the current page and was cached there earlier
            // by loadQrCode.
            final String qrCodeKey = messageList.get(viewPager.getCurrentItem()).getQRCode();
            // When running as an outside SDK, the decoded text goes to the registered decode
            // listener, if one is set, and none of the routing below runs.
            if (InjectionWrapper.getTempInjection().isOutSDK()){
                if (IMInitialize.getInstance().mDecodeCallBackListener != null){
                    IMInitialize.getInstance().mDecodeCallBackListener.onDecode(qrCodeKey);
                }
                return;
            }
            // Routing is by substring, tested in order, and the first match wins. The three
            // web-view jumps pass the type codes "1", "2" and "3".
            if (qrCodeKey.contains("http://www.demo-host.example/static/moa-demo/")) {           //demo二维码
                InjectionWrapper.getTempInjection().jumpWebViewActivity(this,qrCodeKey,null,"1");
            }else if (qrCodeKey.contains("qrType=MoaPCLogin")
                    || qrCodeKey.contains("qrcode/confirm.do")
                    || qrCodeKey.contains("cmccservice/moa2/universal/loginByQRCode")) {             //扫码登录PC端
                // A PC-login code opens the login confirmation screen, marked as coming from
                // decode, and closes this preview.
                Intent intent = new Intent(MessageChatMediaPreviewActivity.this, PCLoginLogoutActivity.class);
                intent.putExtra("qrCodeKey", qrCodeKey);
                intent.putExtra("decode", true);
                startActivity(intent);
                finish();
            }else if (qrCodeKey.contains("print-service.example")) {
                InjectionWrapper.getTempInjection().jumpWebViewActivity(this,qrCodeKey,null,"2");
            }else if (qrCodeKey.contains("https://queue.it.corp-host.example") && qrCodeKey.contains("print=")) {
                showProgressDialog();
                // A print-queue link keeps everything after the last "print=", which is 6
                // characters long; for example "...?print=ABC" gives "ABC". A ticket is then
                // requested, and both outcomes close the progress dialog.
                final String printCode = qrCodeKey.substring(qrCodeKey.lastIndexOf("print=") + 6);
                InjectionWrapper.getApiInjection().requestSsoTicket(new TicketCallback() {
                    @Override
                    public void onSuccess(String ticket) {
                        closeProgressDialog();
                        InjectionWrapper.getTempInjection().jumpWebViewActivity(MessageChatMediaPreviewActivity.this,printCode,ticket,"3");
                    }

                    @Override
                    public void onFailed() {
                        closeProgressDialog();
                        InjectionWrapper.getTempInjection().showToast("获取票据失败");
                    }
                });
            }else if (qrCodeKey.contains("qrtype=InviteCode")) {                                                 //邀请码入群
                // An invite-code link opens the join-by-QR-code group screen with the full link.
                Intent intent = new Intent(this, AddGroupByQrCodeActivity.class);
                intent.putExtra("qrCodeLink", qrCodeKey);
                startActivity(intent);
                onFinish();
            }else if(qrCodeKey.startsWith("http")){
                // Any other http link asks first. One fixed download page, or a matching host
                // substring, gets an install-package prompt; every other link gets a safety
                // warning. Both positive buttons open the link in the browser.
                if (TextUtils.equals("https://dl.apps.corp-host.example/moa5/downloadPage/index.html",qrCodeKey) || qrCodeKey.contains("pgyer.com")){
                    new RKCloudChatCustomDialog.Builder(this)
                            .setMessage("是否使用浏览器下载最新安装包")
                            .setPositiveButton("浏览器打开", (dialog, which) -> {
                                openDownloadInBrowser(qrCodeKey, dialog, which);
                            }).setNegativeButton("取消", (dialog, which) -> {
                        onCancelDownload(dialog, which);
                    }).create().show();
                }else{
                    new RKCloudChatCustomDialog.Builder(this)
                            .setMessage("是否使用浏览器打开，请注意二维码内容的安全性")
                            .setPositiveButton("浏览器打开", (dialog, which) -> {
                                openUrlInBrowser(qrCodeKey, dialog, which);
                            }).setNegativeButton("取消", (dialog, which) -> {
                        onCancelDialog(dialog, which);
                    }).create().show();
                }
            }else {
                // Text that is not an http link is reported as unsupported, and its button only
                // dismisses the dialog.
                new RKCloudChatCustomDialog.Builder(this)
                        .setMessage("抱歉！MOA暂不支持扫描该二维码")
                        .setPositiveButton("确定", (dialog, which) -> {
                            onAcknowledge(dialog, which);
                        }).create().show();
            }
        }else if (view.getId() == R.id.v_look_editor) {
            // Editing needs the local file; with no path, a "not downloaded yet" toast is shown.
            final String path = messageList.get(viewPager.getCurrentItem()).getLocalFilePath();
            if (TextUtils.isEmpty(path)) {
                InjectionWrapper.getTempInjection().showToast("图片未下载完成");
                return;
            }

            // Opens the picture editor. When it finishes, a second dialog offers forward (the look
            // button) and save (the delete callback), with the transmit and collect buttons
            // hidden.
            PictureEditorDialog.newInstance()
                    .setBitmapPath(path)
                    .setSubmitStr("完成")
                    .setTipStr("")
                    .setEditorTypeCallback(new EditorTypeCallback() {
                        @Override
                        public void onFinish(PictureEditorDialog dialog, String path, Bitmap bitmap) {
                            RecordOperationDialog.newInstance()
                                    .setLookStr("转发")
                                    .setSaveStr("保存图片")
                                    .setGoneTransmit(View.GONE)
                                    .setGoneCollect(View.GONE)
                                    .setClickListener(new RecordOperationDialog.OperationClickListener() {
                                        @Override
                                        public void onLookClick(RecordOperationDialog dialog2) {
                                            // Forwards the edited picture as a single image
                                            // ForwardBean, then closes both the action dialog and
                                            // the editor.
                                            lastEditedPath = path;
                                            final ArrayList<ForwardBean> list = new ArrayList<>();
                                            ForwardBean forwardBean = new ForwardBean();
                                            forwardBean.contentType = "image";
                                            forwardBean.path = path;
                                            list.add(forwardBean);
                                            SelectForwardActivity.startForward(MessageChatMediaPreviewActivity.this, list);
                                            dialog2.dismiss();
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onTransmitClick(RecordOperationDialog dialog2) {
                                            dialog2.dismiss();
                                        }

                                        @Override
                                        public void onCollectClick(RecordOperationDialog dialog2) {
                                            dialog2.dismiss();
                                        }

                                        @Override
                                        public void onDeleteClick(RecordOperationDialog dialog2) {
                                            // Saving makes no copy here. It shows the edited path
                                            // with the emulated-storage prefix shortened to
                                            // /sdcard and asks for a media scan of that path.
                                            if (!TextUtils.isEmpty(path)) {
                                                InjectionWrapper.getTempInjection().showToast("已保存到" + path.replace("/storage/emulated/0", "/sdcard"));
                                                InjectionWrapper.getTempInjection().scanAlbum(path);
                                            }
                                            dialog2.dismiss();
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCancelClick(RecordOperationDialog dialog2) {
                                            dialog2.dismiss();
                                        }
                                    })
                                    .setGoneCollect(View.GONE)
                                    .showDialog(getSupportFragmentManager());


                        }
                    })
                    .show(getSupportFragmentManager());
        }else if(view.getId() == R.id.v_look_all){
            // Opens search with the nested "messageChatBundle" map from the original extras, or
            // null if it is missing. lzjm-type messages go to file search in mode 2, and all
            // others go to photo and video search.
            final MessageDetail messageDetail = messageList.get(viewPager.getCurrentItem());
            Bundle bundle = getIntent().getExtras();
            SerializableMap map = null;
            if (bundle != null){
                SerializableMap serializableMap = (SerializableMap) bundle.get("map");
                if (null != serializableMap) {
                    Map<String, Object> map1 = serializableMap.getMap();
                    map = (SerializableMap) map1.get("messageChatBundle");
                }
            }
            if (messageDetail.isLzjmType()){
                SearchChatMsgFileActivity.start19(this, conversationId, chatName, groupId, map,2);
            }else {
                SearchChatPhotoAndVideoActivity.launch(this, conversationId, chatName, groupId, map);
            }
        }else if(view.getId() == R.id.v_forward){
            final MessageDetail messageDetail = messageList.get(viewPager.getCurrentItem());
            // Forwarding runs only when the local file exists. The bean carries the message's
            // forward type, forward text and local path.
            if (messageDetail != null){
                String path = messageDetail.getLocalFilePath();
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    final ArrayList<ForwardBean> list = new ArrayList<>();
                    ForwardBean forwardBean = new ForwardBean();
                    forwardBean.contentType = messageDetail.getForwardType();
                    forwardBean.text = messageDetail.getForwardMessageContent();
                    forwardBean.path = messageDetail.getLocalFilePath();
                    list.add(forwardBean);
                    SelectForwardActivity.startForward(this, list);
                }else {
                    InjectionWrapper.getTempInjection().showToast("未下载完成");
                }
            }
        } else if (view.getId() == R.id.v_download) {
            // The index is captured so the download callback updates the same list entry even
            // after the user swipes to another page.
            final int downloadIndex = viewPager.getCurrentItem();
            final MessageDetail messageDetail = messageList.get(downloadIndex);
            // Picks the cache folder by merge type: video, original image, or general files
            // otherwise. A "<filename>_temp" file in it, or for images in the thumbnail folder,
            // means a download is in progress, so the tap is dropped.
            File tmpFile = new File(ToolsUtils.FILE_DIR);
            if (TextUtils.equals(messageDetail.getMergeType(),"video")) {
                tmpFile = new File(ToolsUtils.VIDEO_DIR);
            } else if (TextUtils.equals(messageDetail.getMergeType(),"image")) {
                tmpFile = new File(ToolsUtils.ORIGINAL_IMG_DIR);
                File tmpFile2 = new File(ToolsUtils.THUMBNAIL_IMG_DIR, messageDetail.getFilename() + "_temp");
                if (tmpFile2.exists()) {
                    InjectionWrapper.getTempInjection().showToast("正在加载，请稍后");
                    return;
                }
            }

            File tmpFile3 = new File(tmpFile, messageDetail.getFilename() + "_temp");
            if (tmpFile3.exists()) {
                InjectionWrapper.getTempInjection().showToast("正在加载，请稍后");
                return;
            }

            final String oldPath = messageDetail.getLocalFilePath();
            final String filename = messageDetail.getFilename();
            File oldFile = new File(oldPath);
            // The copy goes to Pictures/<app name>/<filename> on external storage.
            final String newFilePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + InjectionWrapper.getTempInjection().getAppName() + File.separator + filename;
            File newFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + InjectionWrapper.getTempInjection().getAppName());
            // Rejects filenames that resolve outside the app folder; for example "../x.jpg"
            // becomes Pictures/x.jpg, which lacks the folder prefix.
            if (!isInsideFolder(newFile, newFilePath)) {
                InjectionWrapper.getTempInjection().showToast("下载失败");
                return;
            }
            // Creates the destination folder before any copy is attempted.
            if (!newFile.exists()) {
                newFile.mkdirs();
            }
            // If a local copy exists it is copied right away. Otherwise the file is downloaded
            // first, and on success the listener reads the local paths from messageDetail, stores
            // them on the list entry at downloadIndex, and copies from there.
            if (oldFile.exists()) {
                FileUtils.toastAfterCopyFile(oldPath, newFilePath);
            }else {
                MessageChatActivity.downloadAudio(this, messageDetail, true, new DownloadListener() {
                    @Override
                    public void onSuccess(String path) {
                        messageList.get(downloadIndex).setLocalThumbnailFilePath(messageDetail.getLocalThumbnailFilePath());
                        messageList.get(downloadIndex).setLocalFilePath(messageDetail.getLocalFilePath());
                        FileUtils.toastAfterCopyFile(messageDetail.getLocalFilePath(), newFilePath);
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        InjectionWrapper.getTempInjection().showToast("下载失败");
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }
        }
    }

    /**
     * Compares canonical paths with a trailing separator added, so a sibling such as "Foo2" does
     * not count as inside "Foo". Any IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, String path) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The negative button needs no action beyond the dialog's own dismissal.
     */
    private static void onCancelDownload(DialogInterface dialog, int which) {

    }

    /**
     * Hands the link to whatever app handles ACTION_VIEW, then closes the preview.
     */
    private void openDownloadInBrowser(String qrCodeKey, DialogInterface dialog, int which) {
        Uri uri = Uri.parse(qrCodeKey);
        startActivity(new Intent(Intent.ACTION_VIEW,uri));
        finish();
    }

    /**
     * Cancel on the safety warning does nothing extra.
     */
    private static void onCancelDialog(DialogInterface dialog, int which) {

    }

    /**  自定义对话框，确定按钮的响应事件 */
    private static void onAcknowledge(DialogInterface dialog, int which) {

    }

    /**
     * Same as the download prompt's positive action: open the link in the browser, then close the
     * preview.
     */
    private void openUrlInBrowser(String qrCodeKey, DialogInterface dialog, int which) {
        Uri uri = Uri.parse(qrCodeKey);
        startActivity(new Intent(Intent.ACTION_VIEW,uri));
        finish();
    }

    /**
     * Decides whether the QR button shows for an image message. A cached QR string is reused, and
     * "noMessage" hides the button. Otherwise the code is decoded from the network bitmap when
     * there is no local file, or from the local file, and a found code is cached on the message
     * and saved.
     */
    private void loadQrCode(MessageDetail messageDetail) {
        if (!TextUtils.isEmpty(messageDetail.getQRCode())) {
            if ("noMessage".equals(messageDetail.getQRCode())){
                v_look_decode.setVisibility(View.GONE);
            }else {
                v_look_decode.setVisibility(View.VISIBLE);
            }
        } else {
            if (TextUtils.isEmpty(messageDetail.getLocalFilePath())) {
                // The header map is built when Glide asks for it, so it carries the token values
                // current at request time.
                Headers headers = () -> buildAuthHeaders();
                Glide.with(this.getApplicationContext())
                        .asBitmap()
                        .load((Object) new GlideUrl(messageDetail.getUrl(), headers))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                onBitmapReady(resource, transition);
                            }

                            public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Decoding runs inside Glide's callback. The visibility change and
                                // the caching on messageDetail are posted to the UI thread, while
                                // saving starts right away.
                                final String qrCode = InjectionWrapper.getTempInjection().getQrCode(resource);
                                runOnUiThread(() -> showQrResult(qrCode));
                                decodeQrCodeAsync(qrCode, messageDetail);
                            }

                            private void showQrResult(String qrCode) {
                                if (TextUtils.isEmpty(qrCode)) {
                                    v_look_decode.setVisibility(View.GONE);
                                } else {
                                    v_look_decode.setVisibility(View.VISIBLE);
                                    messageDetail.setQRCode(qrCode);
                                }
                            }
                        });
            } else {
                // Local decoding runs on the calling thread. The code is cached on the entry at
                // selectedIndex; both callers set selectedIndex to this message's page before
                // calling, so that entry is messageDetail.
                final String qrCode = InjectionWrapper.getTempInjection().getQrCode(messageDetail.getLocalFilePath());
                if (TextUtils.isEmpty(qrCode)) {
                    v_look_decode.setVisibility(View.GONE);
                } else {
                    v_look_decode.setVisibility(View.VISIBLE);
                    messageList.get(selectedIndex).setQRCode(qrCode);
                    decodeQrCodeAsync(qrCode, messageDetail);
                }
            }
        }
    }

    /** 构建授权请求头，用于可能需要MOA认证的图片资源 */
    private static Map buildAuthHeaders() {
        // Builds three headers: a bearer token from the login module, the app token under its
        // injected header name, and the client type. Raw Map types are used.
        Map map = new HashMap();
        map.put("Authorization", "Bearer " + MtcAslogin.Mtc_GetAsLoginAccessToken());
        map.put(InjectionWrapper.getTempInjection().MOA_TOKEN(), InjectionWrapper.getTempInjection().myToken());
        map.put(InjectionWrapper.getTempInjection().MOA_CLIENT(), InjectionWrapper.getTempInjection().MOA_CLIENT_ANDROID());
        return map;
    }

    private void decodeQrCodeAsync(final String qrCode, final MessageDetail messageDetail) {
        // Only a non-empty code is saved, and the write runs on the shared thread pool.
        if (!TextUtils.isEmpty(qrCode)) {
            //将二维码内容保存到数据库中
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> saveQrCodeToDb(messageDetail, qrCode));
        }
    }

    private void saveQrCodeToDb(final MessageDetail messageDetail, final String qrCode) {
        // Reloads the stored row by local UUID and updates it; if there is no row, nothing is
        // saved.
        final MessageDetail message = MessageRepository.getInstance(getApplicationContext()) .queryMessageDetailByLocalUuid(messageDetail.getLocalUUID());
        if (message != null) {
            message.setQRCode(qrCode);
            MessageRepository.getInstance(getApplicationContext()).updateMessageDetail(message);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press (repeat count 0) finishes the activity, and the event still goes on
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // For burn-video content, clears the manager's stop data for this message.
        if(targetMessage.getContent_type().equals("template/push/burnv")) {
            BurnMessageManager.getInstance().removeStopData(targetMessage.getMessageID());
        }
        // Unregisters the countdown callback under the same condition used to register it, so the
        // manager no longer calls into this activity.
        if (targetMessage.isBurnMessage() && targetMessage.getMessageChatType() == 1) {
            BurnMessageManager.getInstance().setPreviewCallBack(null);
        }
        super.onDestroy();
    }

    /**
     * Implemented inline for the print-queue ticket request: success opens the print page with the
     * ticket, failure shows a toast.
     */
    public interface TicketCallback{
        void onFailed();

        void onSuccess(String ticket);
    }
}
