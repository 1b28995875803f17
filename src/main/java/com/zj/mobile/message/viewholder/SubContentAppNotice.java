/*
 * Renders a chat bubble for an app-notice message and wires up its actions. bindView inflates the
 * layout into the container and binds the annotated views, so it must run before bindItem.
 * bindItem parses the message's extra JSON into an AppNotifyBean, fills the text rows, adjusts
 * font sizes and sets the commit button's behaviour. The isSelf flag and the context captured in
 * bindView drive every later step: the button label, whether the handler row and read indicator
 * show, and which activity hosts dialogs. Tapping the commit button either offers an account
 * switch or fetches an SSO ticket and opens a web page built from the first button action.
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

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MsgReadListActivity;
import com.zj.mobile.message.bean.AppNotifyBean;
import com.zj.mobile.message.bean.ClientUserFloor;
import com.zj.mobile.message.bean.SSOTicketBean;
import com.zj.mobile.message.bean.SendAppNotifyBean;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.dialog.DoubleConfirmDialog;
import com.zj.mobile.message.enums.MsgAdapterScene;
import com.zj.mobile.message.listener.MessageClickListener;
import com.zj.mobile.message.utils.DateUtils;
import com.zj.mobile.message.utils.MainHandler;
import com.zj.mobile.message.utils.MessageChartTypeface;

import java.util.List;

/**
 * Each instance holds the views of one bound bubble; ButterKnife fills the fields below in
 * bindView, and they are null before that.
 */
public class SubContentAppNotice implements ViewHolderCallback<MessageDetail> {

    @BindView(R2.id.wrapper_item_message_chat_app_notice)
    LinearLayout mWrapper;

    @BindView(R2.id.item_message_chat_reply_num_icon)
    ImageView mItemMessageChatReplyNumIcon;

    @BindView(R2.id.item_message_chat_reply_num_text)
    TextView mItemMessageChatReplyNumText;

    @BindView(R2.id.item_message_chat_read)
    TextView mItemMessageChatRead;

    @BindView(R2.id.item_message_chat_root_view)
    LinearLayoutCompat mItemMessageChatRootView;

    @BindView(R2.id.view_ring)
    View layoutRing;
    @BindView(R2.id.tv_ring_text)
    TextView tvRingText;

    @BindView(R2.id.tv_notify_head)
    TextView tv_notify_head;
    @BindView(R2.id.tv_notify_title)
    TextView tv_notify_title;
    @BindView(R2.id.tv_notify_department)
    TextView tv_notify_department;
    @BindView(R2.id.tv_notify_proposer)
    TextView tv_notify_proposer;
    @BindView(R2.id.tv_notify_date)
    TextView tv_notify_date;
    @BindView(R2.id.tv_notify_handler)
    TextView tv_notify_handler;
    @BindView(R2.id.tv_commit)
    TextView tv_commit;
    /**
     * Read by onReplyNumClick; while it is null, tapping the reply count does nothing.
     */
    private MessageClickListener<MessageDetail> listener;
    /**
     * Stays true until bindView overwrites it. True gives the "查看详情" label and an active button;
     * false gives "已催办", and a tap then does nothing.
     */
    private boolean isSelf = true;
    private ViewGroup container;
    private Context context;
    private MsgAdapterScene scene;

    @Override
    public void bindView(ViewGroup container, boolean isSelf) {
        this.container = container;
        this.isSelf = isSelf;
        context = container.getContext();
        // Inflating with attachToRoot true places the layout inside container itself, which is why
        // ButterKnife.bind then searches container for the ids.
        LayoutInflater.from(container.getContext()).inflate(R.layout.layout_item_message_chat_type_app_notice, container, true);
        ButterKnife.bind(this, container);
    }

    @Override
    public void bindItem(MessageDetail message) {
        // An empty or null extra skips every notice field, but the bottom bar and ring banner
        // below are still bound.
        String messageJsonStr = message.getExtra();
        if (!TextUtils.isEmpty(messageJsonStr)) {
            String json = messageJsonStr;
            // For pending-reminder send messages whose extra contains "pushIntent", the notice is
            // nested: the outer object is parsed as NotifyBean and its remind body string is
            // parsed again as the notice. Otherwise extra itself is the notice JSON.
            if (message.getContent_type().equals("template/push/pendingReminder/send")){
                if (messageJsonStr.contains("pushIntent")){
                    json = GsonUtils.fromJson(messageJsonStr, SendAppNotifyBean.NotifyBean.class).getRemindBody();
                }
            }
            AppNotifyBean appNotifyBean = GsonUtils.fromJson(json, AppNotifyBean.class);
            if (appNotifyBean != null) {

                // Sizes change only for the typefaces isStandardTypeface accepts; with other
                // settings the layout sizes stay. The second getSpInt argument is the default, so
                // 17, 18 and 20 apply when nothing is stored.
                if (isStandardTypeface()){
                    int msg17size = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 17);
                    int msg18size = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 18);
                    int msg20size = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20);
                    tv_notify_head.setTextSize(msg18size);
                    tv_notify_department.setTextSize(msg18size);
                    tv_notify_proposer.setTextSize(msg18size);
                    tv_notify_handler.setTextSize(msg18size);
                    tv_commit.setTextSize(msg17size);
                    tv_notify_title.setTextSize(msg20size);
                }

                tv_notify_head.setText(appNotifyBean.getNoticeName());
                tv_notify_title.setText(appNotifyBean.getTitle());
                tv_notify_department.setText("起草部门：" + appNotifyBean.getOrgName());
                tv_notify_proposer.setText("上一环节：" + appNotifyBean.getInitiatorName());
                tv_notify_date.setText("接收日期：" + DateUtils.dateTrans((appNotifyBean.getSourceTime()), "MM-dd"));
                tv_notify_handler.setText("处理人：" + appNotifyBean.getExecutorUid());

                String newUid = InjectionWrapper.getTempInjection().newUId();

                // The handler row shows only on the user's own messages whose executor differs
                // from the current user id, that is, when the notice is assigned to another
                // account.
                if (isSelf && !TextUtils.equals(newUid, appNotifyBean.getExecutorUid())) {
                    tv_notify_handler.setVisibility(View.VISIBLE);
                } else {
                    tv_notify_handler.setVisibility(View.GONE);
                }

                // The lambda captures newUid and appNotifyBean from this bind; binding another
                // message replaces the listener.
                tv_commit.setOnClickListener(view -> {
                    if (isSelf) {
                        if (!TextUtils.equals(newUid, appNotifyBean.getExecutorUid()) && isSelf) {

                            // When the executor is another account, a confirm dialog shown on the
                            // chat activity offers to switch, and switchAccountActivity runs only
                            // from its sure button.
                            MessageChatActivity chatActivity = SubContentAppNotice.findChatActivity(context);

                            DoubleConfirmDialog.Companion.createDialog().setTitleText("该公文待办需要切换账号处理，是否切换？").
                                    setSubTitleText("切换账号后即可处理该公文待办").
                                    setCancelText("稍后处理").
                                    setSureText("立即切换").setClickListener((dialog) -> {
                                InjectionWrapper.getTempInjection().switchAccountActivity(chatActivity);
                            }).showDialog(SubContentAppNotice.findChatActivity(context).getSupportFragmentManager());

                        } else {
                            // btnList is itself a JSON string parsed into a list. Only the first
                            // entry's action is opened, and a missing or empty list leaves the tap
                            // without effect.
                            List<AppNotifyBean.BtnList> btnAction = GsonUtils.fromJson(appNotifyBean.getBtnList(), GsonUtils.getListType(AppNotifyBean.BtnList.class));
                            if (btnAction != null && !btnAction.isEmpty()) {

                                openSsoWebView(btnAction.get(0).btnAction, appNotifyBean.getTargetClientId(), message.getMessageID());

                            }
                        }
                    }

                });
                tv_commit.setText(isSelf ? "查看详情" : "已催办");
                tv_commit.setBackgroundResource(isSelf ? R.drawable.qn_shape_bg_round_theme_color : R.drawable.qn_shape_bg_round_30_percent_theme_color);
            }

        }
        // Runs whether or not the extra held a notice.
        bindBottomBar(message);

        // The ring text is set in both branches so the group replacement below always has the base
        // sentence to edit. For type 2 the suffix "双方均可见" becomes "群成员均可见".
        if (message.getIsRing() == 1) {
            tvRingText.setText(message.getRingName() + "Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.VISIBLE);
        } else {
            tvRingText.setText(message.getRingName() + "Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.GONE);
        }
        if (message.getMessageType() == 2) {
            tvRingText.setText(tvRingText.getText().toString().replace("双方均可见", "群成员均可见"));
        }
        // Outside the CHAT scene the banner is hidden regardless of the ring flag.
        if (this.scene != MsgAdapterScene.CHAT) {
            layoutRing.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the chat activity's progress dialog, requests an SSO ticket for the target client, and
     * closes the dialog in either callback. When context is not inside a MessageChatActivity, no
     * dialog is shown or closed.
     */
    private void openSsoWebView(String path, String fromAccessId, String messageId) {
        MessageChatActivity chatActivity = findChatActivity(context);
        if (chatActivity != null) {
            chatActivity.showProgressDialog();
        }
        InjectionWrapper.getApiInjection().getSsoTicket(fromAccessId, new ApiCallback() {
            @Override
            public void success(Object obj) {
                // The callback object is cast to SSOTicketBean; its result is the ticket that gets
                // appended to the URL.
                SSOTicketBean bean = (SSOTicketBean) obj;
                if (chatActivity != null) {
                    chatActivity.closeProgressDialog();
                }
                ClientUserFloor.Common common = new ClientUserFloor.Common();
                common.setAppAccessMode("H5");
                String url = "";
                // isUat selects the test base address; otherwise the production one is used.
                if (InjectionWrapper.getTempInjection().isUat()) {
                    url = "https://uat.portal.example";
                } else {
                    url = "https://prod.portal.example";
                }
                url = url + (path != null && path.startsWith("/") ? "" : "/") + path + "&TICKET_TOKEN" + "=" + bean.getResult();
                common.setAppUrl(url);
                common.setAppName("uni_231_zhyw_creat");
                common.setSsoMethod("4");
                common.setAppNavigationType("1");
                common.setStatusColor(1);
                common.setNavigationColor(1);
                InjectionWrapper.getTempInjection().jumpWebViewActivity(common);

            }

            @Override
            public void failed(String errMsg) {
                // The error text is toasted only when it is non-empty.
                if (chatActivity != null) chatActivity.closeProgressDialog();
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtils.showShort(errMsg);
                }
            }
        });
    }

    /**
     * Returns true for STANDARD (also the default when nothing is stored), MIDDLE_1 and MIDDLE_2,
     * and false for any other stored value.
     */
    public boolean isStandardTypeface() {
        boolean standard = false;
        String typeface = InjectionWrapper.getTempInjection().getSpString("typeface_TEXT_SET", "STANDARD");
        if ("STANDARD".equals(typeface)) {
            standard = true;
        } else if ("MIDDLE_1".equals(typeface)) {
            standard = true;
        } else if ("MIDDLE_2".equals(typeface)) {
            standard = true;
        }
        return standard;
    }


    private void bindBottomBar(MessageDetail detail) {
        // Own messages align the bottom bar left, others' messages right.
        mItemMessageChatRootView.setGravity(isSelf ? Gravity.LEFT : Gravity.RIGHT);

        setReplyCount(detail.getReplyNum());

        // Only the value "1" under readSwitch in the multi-process default MMKV enables the read
        // indicator.
        String readSwitch = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getString("readSwitch", "0");
        // The indicator is hidden first so own messages never show it; only others' messages with
        // the switch on turn it back on.
        if (mItemMessageChatRead != null) {
            mItemMessageChatRead.setVisibility(View.GONE);
        }
        if (!isSelf) {
            if (TextUtils.equals(readSwitch, "1")) {
                mItemMessageChatRead.setVisibility(View.VISIBLE);
                updateReadStatus(detail);
            } else {
                mItemMessageChatRead.setVisibility(View.GONE);
            }
        }
        // Forwards the tap to the listener with the "话题根消息" action tag.
        mItemMessageChatReplyNumText.setOnClickListener((view -> onReplyNumClick(detail, view)));
    }

    private void onReplyNumClick(MessageDetail detail, View view) {
        if (listener != null) {
            listener.onItemAction(view, detail, "话题根消息");
        }
    }

    private void postUpdateReplyIcon(boolean isShowIcon) {
        // Posting defers the visibility change to the main handler, after the current bind
        // finishes.
        MainHandler.getInstance().post(() -> updateReplyIcon(isShowIcon));
    }

    private void updateReplyIcon(boolean isShowIcon) {
        // 处理回复icon的显示
        mItemMessageChatReplyNumIcon.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);
        mItemMessageChatReplyNumText.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);
    }

    private void setReplyCount(int replyCount) {
        // Checks the view's own context directly, without unwrapping as findChatActivity does.
        // Outside a direct MessageChatActivity context, the reply text and icon are left as they
        // were.
        if (!(mItemMessageChatReplyNumText.getContext() instanceof MessageChatActivity)) {
            return;
        }

        // Both the text update and the visibility update are posted, in that order. For example,
        // count 3 shows "3条回复" and the icon, while count 0 hides both.
        MainHandler.getInstance().post(() -> {
            showReplyNum(replyCount);
        });

        postUpdateReplyIcon(replyCount > 0);
    }

    private void showReplyNum(int replyCount) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(replyCount).append("条回复");
        mItemMessageChatReplyNumText.setText(stringBuffer);
    }

    /**
     * 更新已读状态
     */
    private void updateReadStatus(MessageDetail detail) {
        // Group messages compare readTotal with the stored memberSize. With memberSize 5,
        // readTotal 5 shows "全部已读" in grey and readTotal 3 shows "3人已读" in blue; memberSize 0, the
        // default, always gives the count form.
        if (detail.getMessageType() == 2) {
            MessageChatActivity chatActivity = findChatActivity(context);
            int memberSize = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getInt("memberSize", 0);
            if (memberSize > 0 && memberSize <= detail.getReadTotal()) {
                mItemMessageChatRead.setText("全部已读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            } else {
                mItemMessageChatRead.setText(detail.getReadTotal() + "人已读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            }
            // A tap opens the read list only when a chat activity was found; otherwise any
            // previous listener is cleared.
            mItemMessageChatRead.setOnClickListener(chatActivity == null ? null : (view -> {
                openReadList(chatActivity, detail, view);
            }));
        } else {
            // For one-to-one messages, readTotal 0 means unread (blue) and any other value means
            // read (grey).
            if (detail.getReadTotal() == 0) {
                mItemMessageChatRead.setText("未读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            } else {
                mItemMessageChatRead.setText("已读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            }
        }
    }

    private static void openReadList(MessageChatActivity chatActivity, MessageDetail detail, View view) {
        // The read list is opened for the host activity's conversation and this message's id.
        String conversationId = chatActivity.getConversationId();
        MsgReadListActivity.start(chatActivity, conversationId, detail.getMessageID());
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until a MessageChatActivity is found.
     * Returns null at the first context that is neither, for example an application context.
     */
    public static MessageChatActivity findChatActivity(Context context) {
        while (!(context instanceof MessageChatActivity)) {
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }

        return (MessageChatActivity) context;
    }

}
