/*
 * Renders a group quick-notification chat item. bindView inflates the layout into the given root,
 * sizes the card and binds the views; bindItem then parses the message's JSON annex to fill the
 * title, content, like state, attachment icon and feedback options, and to decide whether the
 * submit button is enabled. bindItem sets messageId, notifyId, feedbackCount, hasFeedback and
 * isMember, and the click handlers read them later, so an item must be bound before anything is
 * submitted. Submitting posts the chosen option index to the notify service; its status callback
 * sends an IM transparent message and an IM feedback update.
 */
package com.zj.mobile.message.viewholder;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.IMQuickNotifyFeedbackMessage;
import com.ixsalio.quicknotify.api.ApiManager;
import com.ixsalio.quicknotify.api.ResponseCallback;
import com.ixsalio.quicknotify.base.ResponseBean;
import com.ixsalio.quicknotify.bean.PagingParamsBean;
import com.ixsalio.quicknotify.bean.QuickNotifyMessageBean;
import com.ixsalio.quicknotify.bean.QuickNotifyMessageBean2;
import com.ixsalio.quicknotify.bean.StatusBean;
import com.ixsalio.quicknotify.util.AppConfig;
import com.ixsalio.quicknotify.util.CountFormatter;
import com.ixsalio.quicknotify.util.ToastUtil;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MsgReadListActivity;
import com.zj.mobile.message.adapter.FeedbackOptionAdapter;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.listener.MessageClickListener;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.MessageChartTypeface;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubContentGroupNotify implements ViewHolderCallback<MessageDetail>{

    /**
     * Set by bindView. It picks left or right gravity, and when it is false updateReadVisibility
     * may show the read counter.
     */
    private boolean alignLeft = true;
    private Context context;

    @BindView(R.id.item_message_chat_read)
    TextView mItemMessageChatRead;

    @BindView(R.id.ll_notify_bg)
    LinearLayout mllNotifyBg;
    @BindView(R.id.group_notify_view)
    LinearLayout mGroupNotifyView;
    @BindView(R.id.tv_notify_title)
    TextView mNotifyTitleText;
    @BindView(R.id.tv_notify_des)
    TextView mNotifyDesText;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_notify_head)
    TextView tv_notify_head;
    @BindView(R.id.iv_attachment)
    ImageView iv_attachment;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_like_num)
    TextView tv_like_num;

    /**
     * -1 means no option is picked. The option click listener updates it and onSubmitClick checks
     * it.
     */
    private int selectedIndex = -1;
    private boolean hasFeedback;
    /**
     * -1 means no recorded feedback. Otherwise it is the parsed option index the user chose, which
     * setupFeedbackList passes to the adapter as the preselected position.
     */
    private int feedbackCount = -1;
    private String messageId;
    private boolean isMember;
    private String notifyId;
    private FeedbackOptionAdapter adapter;
    /**
     * Read once when the holder is constructed. bindItem matches it against the comma-separated
     * member lists.
     */
    private String myPhone = InjectionWrapper.getTempInjection().myIMPhone();
    /**
     * When true, option clicks and the submit button only forward the click to the listener.
     */
    private boolean readOnly = false;

    @Override
    public void bindView(ViewGroup root, boolean alignLeft) {
        this.alignLeft = alignLeft;
        context = root.getContext();
        chatActivity = findChatActivity(context);
        LayoutInflater.from(root.getContext()).inflate(R.layout.layout_item_message_chat_type_group_notify, root, true);
        LinearLayout llNotifyBg = root.findViewById(R.id.group_notify_view);
        int w = root.getContext().getResources().getDisplayMetrics().widthPixels;
        // The card width is the screen width less 57dp on each side, capped at 330dp. For example,
        // on a 1080px screen at density 3: 1080 - 171*2 = 738, which is under 990, so the width is
        // 738px.
        int width = Math.min(w - ConvertUtils.dp2px(57.0F) * 2, ConvertUtils.dp2px(330.0F));
        ViewGroup.LayoutParams layoutParams = llNotifyBg.getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams).width = width;
        // Binding has to follow inflation, because the ids are only found under root after the
        // layout has been added.
        ButterKnife.bind(this, root);
    }

    private MessageClickListener<MessageDetail> listener;

    private MessageChatActivity chatActivity;

    /**
     * Returns true for three stored text-size presets, and also when nothing is stored, because
     * the default is "STANDARD".
     */
    public boolean isNormalFontSize() {
        String spString = InjectionWrapper.getTempInjection().getSpString("typeface_TEXT_SET", "STANDARD");
        return ("STANDARD".equals(spString)
                || "MIDDLE_1".equals(spString)
                || "MIDDLE_2".equals(spString));
    }

    @Override
    public void bindItem(final MessageDetail messageDetail) {
        boolean normalSize = isNormalFontSize();
        if (normalSize) {
            // All three reads use the same key with different defaults. Once a value is stored,
            // every view gets that one size; the 17/18/20 defaults apply only while the key is
            // absent.
            int msg17 = InjectionWrapper.getTempInjection().getSpInt(com.zj.mobile.message.utils.MessageChartTypeface.MSG_20_18_16,17);
            int msg18 = InjectionWrapper.getTempInjection().getSpInt(com.zj.mobile.message.utils.MessageChartTypeface.MSG_20_18_16,18);
            int msg20 = InjectionWrapper.getTempInjection().getSpInt(com.zj.mobile.message.utils.MessageChartTypeface.MSG_20_18_16,20);

            tv_notify_head.setTextSize(msg18);
            mNotifyTitleText.setTextSize(msg20);
            mNotifyDesText.setTextSize(msg20);
            mTvCommit.setTextSize(msg17);
        }
        // A null or empty annex skips all content binding, but the read counter is still updated
        // at the end.
        String annexRaw = messageDetail.getGroupNotify();
        if (!TextUtils.isEmpty(annexRaw)) {
            ResponseMessageDetailsBean.Annex annex = GsonUtils.fromJson(annexRaw, ResponseMessageDetailsBean.Annex.class);
            if (annex != null) {
                QuickNotifyMessageBean messageBean;
                try {
                    // Only a thumbUp of 1 gives the blue icon; any other value shows gray.
                    if (annex.getThumbUp() == 1){
                        iv_like.setImageResource(R.drawable.ic_qn_like_blue);
                    } else {
                        iv_like.setImageResource(R.drawable.ic_qn_like_gray);
                    }

                    tv_like_num.setText(CountFormatter.formatCount(annex.getThumbUpCount()));
                    // The lambda captures this annex, so onLikeClick decides like or unlike from
                    // the annex's thumbUp value at click time.
                    iv_like.setOnClickListener(v -> onLikeClick(messageDetail, annex, v));

                    try {
                        // If this parse throws, the body is parsed as QuickNotifyMessageBean2 and
                        // copied field by field. Its file URLs are turned back into a JSON string,
                        // because the primary bean keeps fileUrls as a string.
                        messageBean = GsonUtils.fromJson(annex.getNotificaitionBody(), QuickNotifyMessageBean.class);
                    } catch (Exception e) {
                        QuickNotifyMessageBean2 temp = GsonUtils.fromJson(annex.getNotificaitionBody(), QuickNotifyMessageBean2.class);
                        messageBean = new QuickNotifyMessageBean();
                        messageBean.setSessionId(temp.getSessionId());
                        messageBean.setTitle(temp.getTitle());
                        messageBean.setContent(temp.getContent());
                        messageBean.setFeedback(temp.getFeedback());
                        messageBean.setReceiver(temp.getReceiver());
                        messageBean.setNotificationId(temp.getNotificationId());
                        messageBean.setReceiverOther(temp.getReceiverOther());
                        messageBean.setFeedbackResult(temp.getFeedbackResult());
                        messageBean.setFeedbackMembers(temp.getFeedbackMembers());
                        messageBean.setFileUrls(GsonUtils.toJson(temp.getFileUrls()));
                        messageBean.setNotificaitionForwardFlag(temp.getNotificaitionForwardFlag());
                    }

                    if (messageBean != null) {
                        //没有反馈索引字段FeedbackCount时 从反馈成员 和 反馈结果反算索引
                        if (TextUtils.isEmpty(annex.getFeedbackCount()) && !TextUtils.isEmpty(messageBean.getFeedbackMembers())) {
                            String myPhone = InjectionWrapper.getTempInjection().myIMPhone();
                            // The result list is positional. Example: members "a,b,c", results
                            // "2,0,1", own phone "b" gives index 1, so feedbackCount becomes "0".
                            // If the results list is shorter than that index, nothing is set.
                            String[] members = messageBean.getFeedbackMembers().split(",");
                            for (int i = 0; i < members.length; i++) {
                                if (TextUtils.equals(myPhone, members[i])) {
                                    String[] feedbackResults = messageBean.getFeedbackResult().split(",");
                                    if (feedbackResults.length > i) {
                                        annex.setFeedbackCount(feedbackResults[i]);
                                    }
                                    break;
                                }
                            }
                        }
                        annex.setNotificaitionForwardFlag(false);

                        hasFeedback = !TextUtils.isEmpty(annex.getFeedbackCount());
                        // A non-numeric feedbackCount makes Integer.valueOf throw. The outer catch
                        // then skips the remaining bindings, and those views keep whatever the
                        // previous bind put there.
                        feedbackCount = TextUtils.isEmpty(annex.getFeedbackCount()) ? -1 : Integer.valueOf(annex.getFeedbackCount());
                        messageId = messageDetail.getMessageID();
                        notifyId = annex.getNotificaitionId();

                        mNotifyTitleText.setText(messageBean.getTitle());
                        mNotifyDesText.setText(messageBean.getContent());
                        // Reset on every bind so membership from an earlier bindItem call does not
                        // carry over.
                        isMember = false;
                        if (annex.isNotificaitionForwardFlag()) {
                            //是转发消息 不能反馈
                        } else {
                            // The user counts as a member if myPhone exactly matches an entry in
                            // either the group list or the others list.
                            String[] groupMembers = annex.getNotificaitionGroupMembers().split(",");
                            for (String groupMember : groupMembers) {
                                if (groupMember.equals(myPhone)) {
                                    isMember = true;
                                    break;
                                }
                            }
                            String[] otherMembers = annex.getNotificaitionOthers().split(",");
                            for (String otherMember : otherMembers) {
                                if (otherMember.equals(myPhone)) {
                                    isMember = true;
                                    break;
                                }
                            }
                        }

                        // Hidden by default; setupFeedbackList makes it visible when there are
                        // options.
                        mRecycler.setVisibility(View.GONE);
                        if (!messageBean.getFeedback().isEmpty()) {
                            //选项不为空 需要反馈
                            if (!isMember) {
                                // Non-members get a disabled button with the faded background.
                                mTvCommit.setBackgroundResource(R.drawable.qn_shape_bg_round_30_percent_theme_color);
                                mTvCommit.setText("");
                                mTvCommit.setEnabled(false);
                            } else {
                                mTvCommit.setBackgroundResource(R.drawable.shape_selector_theme_color_enable);
                                // Members who already gave feedback get a disabled button; members
                                // without feedback get an enabled one.
                                if (hasFeedback) {
                                    mTvCommit.setText("");
                                    mTvCommit.setEnabled(false);
                                } else {
                                    mTvCommit.setText("");
                                    mTvCommit.setEnabled(true);
                                }
                            }
                            // setupFeedbackList also installs the submit click handler for this
                            // case.
                            setupFeedbackList(messageBean.getFeedback(), messageDetail);
                        } else {
                            //选项为空 不需要反馈
                            mTvCommit.setText("");
                            mTvCommit.setBackgroundResource(R.drawable.qn_shape_bg_round_theme_color);
                            mTvCommit.setEnabled(true);
                            // With no options, the button just forwards the click to the listener
                            // through onCommitClick.
                            mTvCommit.setOnClickListener(v -> onCommitClick(messageDetail, v));
                        }

                        iv_attachment.setVisibility(View.GONE);
                        // The attachment icon shows only when the parsed fileUrls string is
                        // non-empty.
                        if (!TextUtils.isEmpty(messageBean.getFileUrls())) {
                            iv_attachment.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // A parse or binding failure is only logged, and updateReadVisibility still
                    // runs after it.
                    e.printStackTrace();
                }
            }
        }
        updateReadVisibility(messageDetail);
    }

    /**
     * Static, so it uses only its arguments. A thumbUp of 0 sends a like and any other value sends
     * an unlike. Nothing in the view is changed here.
     */
    private static void onLikeClick(MessageDetail messageDetail, ResponseMessageDetailsBean.Annex annex, View v) {
        if (FunctionUtils.isFastDoubleClick()) {
            return;
        }
        boolean like = annex.getThumbUp() == 0;
        ApiManager.getInstance().getNotifyService().updateNotifyLike(messageDetail.getGroupNotifyId(), like);
    }

    /**
     * With no listener set, the click does nothing.
     */
    private void onCommitClick(MessageDetail messageDetail, View v) {
        if (listener != null) {
            listener.onItemClick(v, messageDetail);
        }
    }

    /**
     * Passes the flag to the current adapter; setupFeedbackList applies it to any adapter it
     * creates later.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        if (adapter != null) {
            adapter.setNotifyOnly(readOnly);
        }
    }

    public void setListener(MessageClickListener<MessageDetail> listener) {
        this.listener = listener;
    }

    private void setupFeedbackList(List<String> feedbacks, MessageDetail messageDetail){
        if(feedbacks.isEmpty()){
            return;
        }
        // Always true once the empty check above has returned.
        if(feedbacks.size() > 0){
            mRecycler.setVisibility(View.VISIBLE);
            mRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            adapter = new FeedbackOptionAdapter(context, feedbacks, isNormalFontSize());
            // The adapter receives hasFeedback as the multi-select flag, isMember as selectable,
            // and feedbackCount (-1 when there is none) as the selected position.
            adapter.setMultiSelect(hasFeedback);
            adapter.setSelectable(isMember);
            adapter.setSelectedPosition(feedbackCount);
            mRecycler.setAdapter(adapter);
            adapter.setNotifyOnly(readOnly);
            adapter.setOnOptionClickListener((v, title, position) -> {
                if (readOnly) {
                    listener.onItemClick(v, messageDetail);
                } else {
                    // A null title disables submit. The position is kept for onSubmitClick.
                    mTvCommit.setEnabled(title != null);
                    selectedIndex = position;
                }
            });
            // Replaces any click listener left on the reused button by an earlier bind.
            mTvCommit.setOnClickListener(v -> onSubmitClick(messageDetail, v));
        }
    }

    /**
     * The checks run in a fixed order: readOnly forwards the click, existing feedback returns
     * silently, a non-member or a missing selection shows a toast, and only then is the request
     * sent.
     */
    private void onSubmitClick(MessageDetail messageDetail, View v) {
        if (readOnly) {
            listener.onItemClick(v, messageDetail);
            return;
        }
        if (hasFeedback) {
            return;
        } else if(!isMember){
            ToastUtil.showToast(context, "");
        } else if (selectedIndex == -1) {
            ToastUtil.showToast(context, "");
        } else {
            // The status carries the chosen option index and the text carries the notification id.
            StatusBean s = new StatusBean();
            s.setStatus(selectedIndex);
            s.setText(notifyId);
            // The callback is set before the updateNotify call below. Only onStatusResult and
            // onError act; the other overrides are empty.
            ApiManager.getInstance().setResponseCallback(new ResponseCallback<ResponseBean>() {
                @Override
                public void onStatusResult(StatusBean status, String message) {
                    try {
                        IMQuickNotifyFeedbackMessage backMessage = new IMQuickNotifyFeedbackMessage();
                        backMessage.setNotification_id(notifyId);
                        // selectedIndex is read when the callback runs, not when the request was
                        // sent.
                        backMessage.setFeedback_count(selectedIndex + "");
                        sendFeedbackMessage(backMessage);
                        // Any exception from either send is swallowed.
                        notifyFeedbackUpdate(0, notifyId, selectedIndex, true);
                    } catch (Exception ignore) {

                    }
                }

                @Override
                public void onError(String code, String command, String message) {
                    ToastUtil.showToast(context, message);
                }

                @Override
                public void onPagingResult(PagingParamsBean pPB, String s) {

                }

                @Override
                public void onSignLoginResponse(String command) {

                }

                @Override
                public void onDataResult(String command) {

                }

                @Override
                public void onResult(String command) {

                }

                @Override
                public void onSessionId(String requestId) {

                }
            });
            // The endpoint is the configured base URL plus a fixed path, with the status bean as
            // the payload.
            ApiManager.getInstance().getNotifyService().updateNotify(AppConfig.Companion.getBaseUrl() + "/v1/origin/fast/notification/api/miniProgram/updateFeedbackResultReadTime", s);
        }

    }

    /**
     * Builds a JSON payload holding the feedback index and the messageId from the last bindItem,
     * then sends it through IMInterface.sendTrans with the user's own phone, name and avatar.
     */
    private void sendFeedbackMessage(IMQuickNotifyFeedbackMessage bean) {
        String name = InjectionWrapper.getTempInjection().myName();
        String avatar = InjectionWrapper.getTempInjection().myPhoto();
        String myIMPhone = InjectionWrapper.getTempInjection().myIMPhone();
        JSONObject json = new JSONObject();
        try {
            json.put("", "subFastNoticeFeedbackResult");
            json.put("updateContent", bean.getFeedback_count());
            json.put("updateId", messageId);
            json.put("ringName", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IMInterface.sendTrans(myIMPhone, 1, name, avatar, name, "", json);
    }

    /**
     * The label is hidden first. It is shown again only for right-aligned items when the stored
     * readSwitch equals "1", and only then is the count bound.
     */
    private void updateReadVisibility(MessageDetail messageDetail) {
        int gravity = alignLeft ? Gravity.LEFT : Gravity.RIGHT;
        mGroupNotifyView.setGravity(gravity);
        MMKV mmkv = MMKV.defaultMMKV(2, null);
        String readSwitch = mmkv.getString("readSwitch", "0");
        if (mItemMessageChatRead != null) {
            mItemMessageChatRead.setVisibility(View.GONE);
        }
        if (!alignLeft) {
            if (TextUtils.equals(readSwitch, "1")) {
                mItemMessageChatRead.setVisibility(View.VISIBLE);
            } else {
                mItemMessageChatRead.setVisibility(View.GONE);
                return;
            }
            bindReadCount(messageDetail);
        }
    }

    private void bindReadCount(MessageDetail messageDetail) {
        // Type 2 compares the read total with the memberSize stored in MMKV. With memberSize 5 and
        // readTotal 5 the label turns gray; with readTotal 3 it shows "3" in blue. A memberSize of
        // 0 always shows the count.
        if (messageDetail.getMessageType() == 2) {
            MessageChatActivity activity = findChatActivity(context);
            MMKV mmkv = MMKV.defaultMMKV(2, null);
            int memberSize = mmkv.getInt("memberSize", 0);
            if (memberSize > 0 && memberSize <= messageDetail.getReadTotal()) {
                mItemMessageChatRead.setText("");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            } else {
                mItemMessageChatRead.setText(messageDetail.getReadTotal() + "");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            }
            // The label is clickable only when a MessageChatActivity is found in the context
            // chain.
            mItemMessageChatRead.setOnClickListener(activity == null ? null : v -> onReadCountClick(activity, messageDetail, v));
        } else {
            // Other types use only whether anything was read: a readTotal of 0 shows blue,
            // anything else gray.
            if (messageDetail.getReadTotal() == 0) {
                mItemMessageChatRead.setText("");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            } else {
                mItemMessageChatRead.setText("");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            }
        }
    }

    private static void onReadCountClick(MessageChatActivity activity, MessageDetail messageDetail, View v) {
        // Opens the read list for this message, using the activity's conversation id.
        MsgReadListActivity.start(activity, activity.getConversationId(), messageDetail.getMessageID());
    }

    private void notifyFeedbackUpdate(Object code, String notificaitionId, int count, boolean ignoreMessage){
        // All four arguments are passed to IMInterface unchanged.
        IMInterface.quickNotifyUpdateFeedbackOrRead(code, notificaitionId, count, ignoreMessage);
    }

    /**
     * 遍历查找上下文对应的activity
     *
     * @param context 上下文
     * @return 上下文对应的activity
     */
    public static MessageChatActivity findChatActivity(Context context) {
        // Unwraps one getBaseContext layer at a time. Returns null once it reaches a context that
        // is not a ContextWrapper.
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
