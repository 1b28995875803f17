/*
 * Renders a file message inside a chat list row. bindView inflates the file layout into the given
 * container, caps the file card's width and binds the views. bindItem then fills them from a
 * MessageDetail on each bind: name, icon and size, download or upload progress, and the ring
 * banner, handing text sizes, reply count and read receipts to bindDetail. The side, the context
 * and the bound views all come from bindView, so it must run before any bindItem. The scene is
 * read during bindItem, while the callback is read only when the reply count is tapped.
 */
package com.zj.mobile.message.viewholder;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MsgReadListActivity;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.enums.MsgAdapterScene;
import com.zj.mobile.message.listener.MessageClickListener;
import com.zj.mobile.message.utils.MainHandler;
import com.zj.mobile.message.utils.MessageChartTypeface;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.utils.helper.ViewHolderHelperOfFile;
import com.zj.mobile.message.widget.HorizontalProgressBarWithNumber;

public class SubContentFile implements ViewHolderCallback<MessageDetail> {

    /**
     * Captured in bindView and used by bindReadStatus to resolve colours and to search for the
     * chat activity.
     */
    private Context context;
    /**
     * Side of the bubble: the default true is replaced in bindView, and false turns on the
     * upload-progress and read-receipt branches.
     */
    private boolean isLeft = true;
    /**
     * Read only when the reply count is tapped; while it is null the tap does nothing.
     */
    private MessageClickListener<MessageDetail> callback;
    /**
     * Stays null until setScene is called; any value other than CHAT, null included, hides the
     * ring banner in bindItem.
     */
    private MsgAdapterScene scene;

    @BindView(R.id.item_message_chat_file_name)
    TextView mItemMessageChatFileName;
    @BindView(R.id.item_message_chat_file_size)
    TextView mItemMessageChatFileSize;
    @BindView(R.id.item_message_chat_file_type)
    ImageView mItemMessageChatFileType;
    @BindView(R.id.item_message_chat_file)
    LinearLayout mItemMessageChatFile;
    @BindView(R.id.tv_file_prompt)
    TextView tv_file_prompt;

    @BindView(R.id.view_ring)
    View layoutRing;
    @BindView(R.id.tv_ring_text)
    TextView tvRingText;

    @BindView(R.id.item_message_chat_reply_num_icon)
    ImageView mItemMessageChatReplyNumIcon;
    @BindView(R.id.item_message_chat_reply_num_text)
    TextView mItemMessageChatReplyNumText;
    @BindView(R.id.item_message_chat_read)
    TextView mItemMessageChatRead;

    @BindView(R.id.item_message_chat_root_view)
    LinearLayoutCompat mItemMessageChatRootView;
    @BindView(R.id.progress_horizontal)
    HorizontalProgressBarWithNumber mProgressHorizontal;
    @BindView(R.id.item_message_chat_file_status)
    TextView mItemMessageChatFileStatus;
    public void setScene(MsgAdapterScene scene) {
        this.scene = scene;
    }
    @Override
    public void bindView(ViewGroup view, boolean isLeft) {
        this.isLeft = isLeft;
        context = view.getContext();
        // Inflates with attachToRoot true, so the row's views become children of the given
        // container, which ButterKnife.bind below then searches.
        LayoutInflater.from(view.getContext()).inflate(R.layout.moa_layout_item_message_chat_type_file, view, true);
        LinearLayout linearLayout = view.findViewById(R.id.item_message_chat_file);

        // The card width is the screen width less 64dp on each side, capped at 310dp; at 1080px
        // wide and density 3 that is min(1080 - 384, 930) = 696px.
        int screenWidth = Math.min(view.getContext().getResources().getDisplayMetrics().widthPixels - ConvertUtils.dp2px(64) * 2, ConvertUtils.dp2px(310));
        // The cast assumes the card sits in a LinearLayout; the params object is changed in place
        // before the first layout pass, so no new params are set.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.width = screenWidth;
        // Binding comes after inflation because every required view must already exist in the
        // container, otherwise binding throws.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindItem(MessageDetail message) {
        ViewHolderHelperOfFile.refresh(message, mItemMessageChatFileName, mItemMessageChatFileType, mItemMessageChatFileSize);
        mItemMessageChatFile.setBackgroundResource(isLeft ? R.drawable.shape_fff_corner_8_8_0_8_left : R.drawable.shape_fff_corner_8_8_0_8_right);
        // 下载中的文件显示下载进度
        if (message.getFileStatus() == 2) {
            mProgressHorizontal.setVisibility(View.VISIBLE);
            mProgressHorizontal.setProgress(message.getDownloadProgress());
        }else{
            // Hidden in every other state so a reused row doesn't keep a stale bar; the upload
            // block below can still show it again.
            mProgressHorizontal.setVisibility(View.GONE);
        }
        // Status 4 gets the expired label; every other status clears it, so a reused row drops an
        // old label.
        if(message.getFileStatus()==4){
            mItemMessageChatFileStatus.setText("已过期");
        }else{
            mItemMessageChatFileStatus.setText("");
        }
        // 上传中的文件显示进度
        if (!isLeft && message.getFileStatus() != 2) {
            // Runs after the download block, and only for outgoing rows that aren't downloading:
            // upload status 1, or message status 1 or 3, hides the bar, and any other combination
            // shows it at the upload progress.
            if (message.getUploadStatus() == 1 || message.getMessageStatus()== 1||message.getMessageStatus()== 3) {
                mProgressHorizontal.setVisibility(View.GONE);
            } else {
                mProgressHorizontal.setProgress(message.getUploadProgress());
                mProgressHorizontal.setVisibility(View.VISIBLE);
            }
        }
        // Called after the progress logic and leaves the progress bar alone.
        bindDetail(message);

        // The banner text is filled whether or not the banner is shown, so the message-type
        // replacement below always works on this message's text.
        if (message.getIsRing() == 1) {
            tvRingText.setText(message.getRingName() + "Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.VISIBLE);
        } else {
            tvRingText.setText(message.getRingName() + "Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.GONE);
        }
        if (message.getMessageType() == 2) {
            // Message type 2 swaps the visibility phrase for the group-members wording; every
            // other type keeps the two-party wording.
            tvRingText.setText(tvRingText.getText().toString().replace("双方均可见", "群成员均可见"));
        }

        // Outside the CHAT scene the banner is hidden even for a ringed message, overriding the
        // choice made above.
        if(scene!=MsgAdapterScene.CHAT){
            layoutRing.setVisibility(View.GONE);
        }


    }

    public void setCallback(MessageClickListener<MessageDetail> callback) {
        this.callback = callback;
    }

    private void bindDetail(MessageDetail message) {
        // Aligns the bubble content left for incoming rows and right for outgoing rows.
        mItemMessageChatRootView.setGravity(isLeft ? Gravity.LEFT : Gravity.RIGHT);
        // 根据文件类型处理view
        int nameSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 13);
        // With an empty file name neither the text nor the size changes here, so whatever refresh
        // set stays.
        if (ToolsUtils.notIsEmpty(message.getFilename())) {
            mItemMessageChatFileName.setText(message.getFilename());
            mItemMessageChatFileName.setTextSize(nameSize);
        }
        // Switching on a String needs a non-null content type; the two encrypted media types
        // replace the name with a fixed label, while documents and all other types keep it.
        switch (message.getContent_type()) {
            case "template/lzjm/picture":
                mItemMessageChatFileName.setText("图片加密文件");
                break;
            case "template/lzjm/vmedia":
                mItemMessageChatFileName.setText("视频加密文件");
                break;
            case "template/lzjm/document":
                break;
        }
        // Passed 12 as the default; this one size is used for the size, status and prompt labels.
        int size = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 12);
        if (ToolsUtils.notIsEmpty(message.getSize())) {
            // The raw size is formatted by the injected helper only when present; otherwise the
            // earlier text stays.
            mItemMessageChatFileSize.setText(InjectionWrapper.getTempInjection().fileUtilsFormatFileSize(message.getSize()));
            mItemMessageChatFileSize.setTextSize(size);
        }
        mItemMessageChatFileStatus.setTextSize(size);
        tv_file_prompt.setTextSize(size);
        // The reply count is posted to the main handler, so its text and visibility change after
        // this bind returns.
        updateReplyCount(message.getReplyNum());
        // Hidden by default so incoming rows, and rows with the switch off, never show read
        // receipts.
        if (mItemMessageChatRead != null) mItemMessageChatRead.setVisibility(View.GONE);
        // Read receipts hang on a global multi-process MMKV flag: only the string "1" enables
        // them, and a missing value reads as "0".
        String readSwitch = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getString("readSwitch", "0");
        if (!isLeft) {
            if (TextUtils.equals(readSwitch, "1")) {
                mItemMessageChatRead.setVisibility(View.VISIBLE);
                bindReadStatus(message);
            } else {
                mItemMessageChatRead.setVisibility(View.GONE);
            }
        }
        // A new listener on each bind captures the current message, so a tap on a reused row
        // reports the right item.
        mItemMessageChatReplyNumText.setOnClickListener(view -> onReplyClick(message, view));
    }

    private void onReplyClick(MessageDetail message, View v) {
        // Taps are ignored until setCallback supplies a listener.
        if (callback == null) return;
        callback.onItemAction(v, message, "话题根消息");
    }

    private void postReplyVisibility(boolean visible) {
        // Posting keeps this visibility change queued after the text change posted just before it
        // by updateReplyCount.
        MainHandler.getInstance().post(() -> setReplyVisibility(visible));
    }

    private void setReplyVisibility(boolean visible) {
        mItemMessageChatReplyNumIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        mItemMessageChatReplyNumText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateReplyCount(int replyNum) {
        // Only a view whose own context is a MessageChatActivity shows reply counts, with no
        // unwrapping of wrappers as in findChatActivity; on this early return the reply views keep
        // their earlier state.
        if (!(mItemMessageChatReplyNumText.getContext() instanceof MessageChatActivity)) return;
        MainHandler.getInstance().post(() -> setReplyCountText(replyNum));
        // A count of zero or less hides both the icon and the text.
        postReplyVisibility(replyNum > 0);
    }

    private void setReplyCountText(int replyNum) {
        mItemMessageChatReplyNumText.setText(new StringBuffer().append(replyNum).append("条回复"));
    }

    /**
     * Group messages (type 2) show a read count and may open the reader list on tap; other
     * messages show a plain read or unread label, and that branch sets no listener.
     */
    private void bindReadStatus(MessageDetail message) {
        if (message.getMessageType() == 2) {
            // This can return null when no chat activity sits in the context chain; colors come
            // from the view context and the reader list only opens when the activity is found.
            MessageChatActivity activity = findChatActivity(context);
            int readTotal = message.getReadTotal();
            // The member count comes from a global MMKV value, with 0 when none is stored.
            int memberSize = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getInt("memberSize", 0);
            // All-read needs a known member count that readTotal reaches: 5 members and 5 reads
            // gives the all-read label, while a stored 0 always falls through to the count, such
            // as "0人已读".
            if (memberSize > 0 && memberSize <= readTotal) {
                mItemMessageChatRead.setText("全部已读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            } else {
                mItemMessageChatRead.setText(readTotal + "人已读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            }
            // With no activity the listener is cleared, so the tap does nothing.
            mItemMessageChatRead.setOnClickListener(activity == null ? null : v -> openReadList(activity, message, v));
        } else {
            // A count of 0 means unread; any other value shows read.
            if (message.getReadTotal() == 0) {
                mItemMessageChatRead.setText("未读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            } else {
                mItemMessageChatRead.setText("已读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            }
        }
    }

    private static void openReadList(MessageChatActivity activity, MessageDetail message, View v) {
        // Opens the reader list for this message within the activity's current conversation.
        MsgReadListActivity.start(activity, activity.getConversationId(), message.getMessageID());
    }

    /**
     * Walks down the ContextWrapper base-context chain until it reaches a MessageChatActivity; a
     * context that isn't a wrapper, or null, ends the walk with null. An activity wrapped once in
     * a ContextThemeWrapper is found after one step.
     */
    public static MessageChatActivity findChatActivity(Context context) {
        while (!(context instanceof MessageChatActivity)) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (MessageChatActivity) context;
    }
}
