/*
 * Renders a group announcement bubble in a chat list row, picking a left or right layout by side.
 * bindView records the side, inflates the matching layout, finds the read-receipt label by hand
 * and binds the annotated views. bindItem parses the announcement JSON, shows its body, reveals a
 * detail row only when that body is cut short, and fills the read receipt for outgoing rows. The
 * read-receipt rules match the file bubble: a global MMKV switch gates them, and group messages
 * can open the reader list.
 */
package com.zj.mobile.message.viewholder;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MsgReadListActivity;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.MessageChartTypeface;

public class SubContentGroupBulletin implements ViewHolderCallback<MessageDetail> {
    @BindView(R.id.group_bulletin_view)
    LinearLayout groupBulletinView;
    @BindView(R.id.tv_bulletin_des)
    TextView tvBulletinDes;
    @BindView(R.id.tv_bullein_title)
    TextView tvBulleinTitle;
    @BindView(R.id.ll_check_detial)
    LinearLayout llCheckDetial;
    @BindView(R.id.tv_bulletin_more)
    TextView tvBulletinMore;
    @BindView(R.id.view_mask)
    View viewMask;

    TextView readStatusView;

    public int getLayoutId() {
        // Depends on isLeft, so bindView must set the side before inflating.
        return isLeft ? R.layout.layout_item_message_chat_type_bulletin_left : R.layout.layout_item_message_chat_type_bulletin_right;
    }

    private boolean isLeft =true;
    @Override
    public void bindView(ViewGroup view, boolean isLeft) {
        // Must come before the inflate call because getLayoutId reads it.
        this.isLeft = isLeft;
        LayoutInflater.from(view.getContext()).inflate(getLayoutId(), view, true);
        readStatusView = view.findViewById(R.id.item_message_chat_read);
        ButterKnife.bind(this, view);
    }
    /**
     * The same ContextWrapper walk as in the file bubble: it returns the first MessageChatActivity
     * in the base-context chain, or null.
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

    @Override
    public void bindItem(MessageDetail message) {
        // With an empty announcement nothing in the bubble is updated, so a reused row keeps its
        // previous text.
        if (!TextUtils.isEmpty(message.getAnnouncementMessage())) {
            int desTextSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20);
            // Both sizes are read from the same key and differ only in the default passed: 20 for
            // the body, 18 for the title and the more link.
            int titleTextSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 18);
            tvBulletinDes.setTextSize(desTextSize);
            tvBulletinMore.setTextSize(titleTextSize);
            tvBulleinTitle.setTextSize(titleTextSize);
            // Gson maps the JSON into the announcement bean, and the trimmed content becomes the
            // body text.
            ResponseMessageDetailsBean.AnnouncementMessage announcementMessage = new Gson().fromJson(message.getAnnouncementMessage(), ResponseMessageDetailsBean.AnnouncementMessage.class);
            tvBulletinDes.setText(announcementMessage.getAnnountcementContent().trim());
            // Deferred with post because the text layout and its ellipsis counts exist only after
            // the view has been measured and laid out.
            tvBulletinDes.post(new Runnable() {
                @Override
                public void run() {
                    // 获取最后一行省略的字符数
                    int ellipsisCount = tvBulletinDes.getLayout().getEllipsisCount(tvBulletinDes.getLineCount() - 1);
                    // Only an ellipsized last line shows the check-detail row; fully visible text
                    // hides it.
                    llCheckDetial.setVisibility(ellipsisCount == 0 ? View.GONE : View.VISIBLE);
                }
            });

        }
        String readSwitch = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getString("readSwitch", "0");
        // Hidden first so incoming rows never show a receipt.
        if (readStatusView != null) readStatusView.setVisibility(View.GONE);
        if (!isLeft) {
            if (TextUtils.equals(readSwitch, "1")) {
                readStatusView.setVisibility(View.VISIBLE);
                // Colours and the activity search both use the label's own context.
                bindReadStatus(readStatusView.getContext(), message);
            } else {
                readStatusView.setVisibility(View.GONE);
            }
        }

    }

    private void bindReadStatus(Context context, MessageDetail message) {
        // Type 2 shows a count with a reader-list link; other types show only read or unread.
        if (message.getMessageType() == 2) {
            MessageChatActivity activity = findChatActivity(context);
            int readTotal = message.getReadTotal();
            int memberSize = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getInt("memberSize", 0);
            // All-read needs a stored member count above zero that readTotal reaches, such as 8
            // members and 8 reads.
            if (memberSize > 0 && memberSize <= readTotal) {
                readStatusView.setText("全部已读");
                readStatusView.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            } else {
                readStatusView.setText(readTotal + "人已读");
                readStatusView.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            }
            // Without a chat activity the tap listener is removed.
            readStatusView.setOnClickListener(activity == null ? null : v -> openReadList(activity, message, v));
        } else {
            if (message.getReadTotal() == 0) {
                readStatusView.setText("未读");
                readStatusView.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            } else {
                readStatusView.setText("已读");
                readStatusView.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            }
        }
    }

    private static void openReadList(MessageChatActivity activity, MessageDetail message, View v) {
        MsgReadListActivity.start(activity, activity.getConversationId(), message.getMessageID());
    }
}
