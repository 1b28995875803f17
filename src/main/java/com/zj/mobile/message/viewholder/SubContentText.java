/*
 * Renders one text chat message into a bubble: bindView inflates the left or right layout and
 * binds its views, and bindItem then fills them for one MessageDetail. bindItem sets the read
 * status and the ring banner, builds the body text (link spans, @ spans, emoji), watches the
 * quoted message through LiveData, and fills the scene-dependent rows: reply count, received list
 * and reply header. bindView must run before bindItem, because bindItem uses the container and the
 * bound views; setScene, setKeyword, setSelectionMode and setReadOnly take effect on the next
 * bindItem. The received list is loaded on a pool thread and posted back to the main handler,
 * where it is dropped if the holder has since been bound to another message.
 */
package com.zj.mobile.message.viewholder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.privatia.imsdk.data.IMCardLinkMessage;
import com.privatia.imsdk.data.group.AtExtra;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.bingo.view.feedback.TextSelectionHelper;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.MemberInfoActivity;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MsgReadListActivity;
import com.zj.mobile.message.activity.SelectForwardActivity;
import com.zj.mobile.message.activity.TextMsgViewActivity;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.enums.MsgAdapterScene;
import com.zj.mobile.message.listener.MessageClickListener;
import com.zj.mobile.message.processor.MessageDetailProcessor;
import com.zj.mobile.message.utils.ImageSize;
import com.zj.mobile.message.utils.MainHandler;
import com.zj.mobile.message.utils.MessageChartTypeface;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.view.NoUnderlineSpan;
import com.zj.mobile.message.widget.emoji.newEmojiimg.SmileParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance owns the views of one inflated bubble and is rebound with bindItem for each message
 * it shows.
 */
public class SubContentText implements ViewHolderCallback<MessageDetail> {
    /**
     * Each annotated view below is filled by ButterKnife.bind in bindView and is null until then.
     */
    @BindView(7055)
    ConstraintLayout mRootMessageLayput;

    @BindView(6626)
    LinearLayoutCompat mMessageItemContent;
    @BindView(5967)
    TextView mItemMessageBulletin;

    @BindView(7958)
    View layoutRing;

    @BindView(5974)
    LinearLayoutCompat mItemMessageChatBottom;
    @BindView(5975)
    View mItemMessageChatBottomLine;
    @BindView(5991)
    TextView mItemMessageChatRef;

    /**
     * The body is an EditText: bindItem sets its text with the EDITABLE buffer type and hands it
     * to TextSelectionHelper together with the long-click listener.
     */
    @BindView(5977)
    EditText mItemMessageChatContent;
    @BindView(5997)
    TextView mItemMessageChatTitle;
    @BindView(5990)
    TextView mItemMessageChatReceivedList;

    @BindView(5999)
    View mItemMessageChatTitleLine;
    @BindView(5993)
    ImageView mItemMessageChatReplyNumIcon;
    @BindView(5994)
    TextView mItemMessageChatReplyNumText;


    @BindView(7767)
    TextView tvRingText;

    /**
     * Time in milliseconds of the last ACTION_UP on the body that was not counted as a double tap;
     * 0 means none yet.
     */
    private long lastClickTime = 0;
    /**
     * Read by bindReply; while false, the reply header stays hidden even when the message carries
     * reply content.
     */
    public boolean showReply = false;
    private boolean isLeft = true;//默认是左边的消息
    /**
     * Set through setReadOnly; when true, body double taps are ignored and clicks on the title and
     * quote are only passed on to itemListener.
     */
    private boolean isReadOnly = false;

    /**
     * Depends on isLeft, so it only gives the right layout once bindView has stored the side,
     * which it does before inflating.
     */
    public int getLayoutId() {
        return isLeft ? R.layout.moa_layout_item_message_chat_type_text_left : R.layout.moa_layout_item_message_chat_type_text_right;
    }

    /**
     * -1 as an ARGB int is opaque white, so the two sides differ only in this colour.
     */
    public int getBubbleColor() {
        return isLeft ? Color.parseColor("#34aaff") : -1;
    }

    /**
     * When non-empty, bindItem uses newSpannable instead of linkify and does not install
     * LinkMovementMethod, so URLs in the body are not clickable.
     */
    private String keyword;

    public void setKeyword(String key) {
        this.keyword = key;
    }

    private MessageClickListener<MessageDetail> itemListener;

    public void setItemListener(MessageClickListener<MessageDetail> itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Message currently bound; postIfCurrent compares against it by identity to drop background
     * results for a message this holder no longer shows.
     */
    private MessageDetail messageDetail;

    ItemActionListener actionListener;

    public void setActionListener(ItemActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Parent passed to bindView; bindItem looks up the read-status view in it, and
     * loadReceivedList uses its context for the database.
     */
    ViewGroup container;

    /**
     * Inflates with attachToRoot true, so the layout's views become children of the given group
     * and ButterKnife can find them there. It then prepares the 16dp receipt icon span used by
     * applyReceivedList.
     */
    @Override
    public void bindView(ViewGroup view, boolean isLeft) {
        this.container = view;
        this.isLeft = isLeft;
        LayoutInflater.from(view.getContext()).inflate(getLayoutId(), view, true);
        ButterKnife.bind(this,view);
        Bitmap bitmap = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.moa_im_thumb);
        thumbSpan = new ImageSpan(view.getContext(), ImageSize.scale(bitmap, InjectionWrapper.getTempInjection().dp2px(16),
                InjectionWrapper.getTempInjection().dp2px(16)));
    }

    ImageSpan thumbSpan;

    /**
     * Static, so every instance and every link span shares one flag; it is written only inside the
     * link click handler just before it is read.
     */
    private static boolean sLinkWhitelisted;

    private static SpannableStringBuilder linkify(String sourceString, boolean isKeyWord) {

        final SpannableStringBuilder spannableString = new SpannableStringBuilder(sourceString);
        // 筛选后的url链接
        HashSet<String> links = new HashSet<>();
        String mWebUrl = "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
        Pattern mWebUrlPattern = Pattern.compile(mWebUrl);
        // 中文匹配
        String mChineseTxt = "^[\u4e00-\u9fa5]";
        Pattern mChineseTxtPatten = Pattern.compile(mChineseTxt);
        Matcher matcher = mWebUrlPattern.matcher(sourceString);
        // 以中文开头的匹配结果不加入列表
        while (matcher.find()) {
            String data = matcher.group();
            Matcher m = mChineseTxtPatten.matcher(data);
            // 添加到筛选后列表中
            if (!m.find()) {
                links.add(data);
            }
        }
        for (final String link : links) {
            // end moves to just past each found occurrence, so the next indexOf searches further
            // on; the link is never empty, so the loop ends.
            int end = 0;
            while (sourceString.indexOf(link, end) != -1) {
                int start = sourceString.indexOf(link, end);
                end = start + link.length();
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // If the first injected check handles the link, nothing else happens.
                        // Otherwise the link's domain is compared against the JSON domain list
                        // from getAddLinksList. A match opens the browser directly; no match, or
                        // an empty list string, shows the confirmation dialog.
                        boolean isProcess = InjectionWrapper.getTempInjection().validateJumpWpsCloud(view.getContext(), link);
                        if (!isProcess) {
                            String temp = InjectionWrapper.getTempInjection().getAddLinksList();
                            if (!TextUtils.isEmpty(temp)) {
                                Gson gson = new Gson();
                                List<String> linksList = gson.fromJson(InjectionWrapper.getTempInjection().getAddLinksList(), new TypeToken<List<String>>() {
                                }.getType());
                                if (linksList == null) {
                                    linksList = new ArrayList<String>();
                                }
                                if (linksList != null) {
                                    String domain = InjectionWrapper.getTempInjection().getUrlDomain(link);
                                    // The whitelist flag is static and is reset on every click
                                    // before this loop, so an empty list leaves it false.
                                    sLinkWhitelisted = false;
                                    for (String linkAdd : linksList) {
                                        // A link counts as listed if either domain form returned
                                        // for it equals a list entry exactly.
                                        if (domain.equals(linkAdd) || (InjectionWrapper.getTempInjection().getUrlDomains(link).equals(linkAdd))) {
                                            sLinkWhitelisted = true;
                                            break;
                                        } else {
                                            sLinkWhitelisted = false;
                                        }
                                    }
                                } else {
                                    showExternalLinkDialog(view, link);
                                    return;
                                }
                                if (sLinkWhitelisted) {
                                    // The cast requires the view to be hosted directly in an
                                    // Activity context.
                                    InjectionWrapper.getAppApiInjection().openUrlInBrowser((Activity) view.getContext(), link);
                                } else {
                                    showExternalLinkDialog(view, link);
                                }
                            } else {
                                showExternalLinkDialog(view, link);
                            }
                        }
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Underline and colour cover exactly the same start..end range as the clickable
                // span.
                spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 下划线
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0095FF")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 关键词模式下不加样式，原样返回文本
     */
    private static SpannableStringBuilder newSpannable(String sourceString, int chartBackgroundColor, String keyword) {
        return new SpannableStringBuilder(sourceString);
    }

    private int itemPosition;

    public void setPosition(int position) {
        this.itemPosition = position;
    }


    /**
     * Follows getBaseContext through ContextWrapper layers until it reaches a MessageChatActivity,
     * so a themed wrapper around the chat screen still resolves to it. It returns null as soon as
     * it meets a context that is neither, for example an application context.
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

    /**
     * 设置@筛选后的点击事件 和样式
     */
    private SpannableStringBuilder applyAtSpans(View view, MessageDetail messageDetail, SpannableStringBuilder spannableString, String atExtraStr) {
        Gson gson = new Gson();
        MessageChatActivity messageChatActivity = findChatActivity(view.getContext());
        if (messageChatActivity != null) {
            List<AtExtra> atExtraList = null;
            try {
                // Starting from an empty list means a blank or missing at_extra produces no spans;
                // null from Gson is replaced the same way.
                atExtraList = new ArrayList<>();
                if (!TextUtils.isEmpty(atExtraStr)) {
                    atExtraList = gson.fromJson(atExtraStr, new TypeToken<List<AtExtra>>() {
                    }.getType());
                }
                if (atExtraList == null) {
                    atExtraList = new ArrayList<>();
                }
            } catch (Throwable ignore) {
            }
            if (atExtraList != null) {
                InjectionWrapper.getTempInjection().myIMPhone();
                int lastPosition = -1;
                for (int i = 0, size = atExtraList.size(); i < size; i++) {
                    AtExtra atExtra;
                    try {
                        atExtra = atExtraList.get(i);
                        if (TextUtils.isEmpty(atExtra.getPhone()) && TextUtils.isEmpty(atExtra.getName())) {
                            continue;
                        }
                    } catch (Throwable ignore) {
                        continue;
                    }
                    if (lastPosition == i) {
                        continue;
                    }

                    try {
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                // 防止文字选中状态下,点击了长按菜单选项
                                if (TextSelectionHelper.isSelecting()) {
                                    return;
                                }
                                // Selection and focus are cleared before opening the member page,
                                // so the body is not left in a selected state underneath it.
                                TextSelectionHelper.clearSelection();
                                view.clearFocus();
                                // Entries with only a name keep the span but do nothing on click.
                                if (!TextUtils.isEmpty(atExtra.getPhone())) {
                                    MemberInfoActivity.start(view.getContext(), "", atExtra.getName(), (atExtra.getPhone()));
                                }
                            }
                        }, atExtra.getStart(), atExtra.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannableString.setSpan(new NoUnderlineSpan(), atExtra.getStart(), atExtra.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (Throwable ignore) {

                    }
                    lastPosition = i;
                }
            }
        }
        // The body's own text size is passed so that emoji images are scaled to match the text.
        return SmileParser.Companion.get().convertTextToSmile(mItemMessageChatContent.getContext(), spannableString, mItemMessageChatContent.getPaint().getTextSize());
    }

    private MsgAdapterScene scene;

    public void setScene(MsgAdapterScene scene) {
        this.scene = scene;
    }

    /**
     * 设置长按事件
     */
    private void setupLongClick() {
        longClickListener = view -> SubContentText.this.onLongClick(view);
        mMessageItemContent.setOnLongClickListener(longClickListener);
        mItemMessageChatTitle.setOnLongClickListener(longClickListener);
    }

    private View.OnLongClickListener longClickListener;

    /**
     * 执行长按
     */
    private boolean onLongClick(View view) {
        TextSelectionHelper.clearSelection();
        notifyLongClickAction();
        return true;
    }

    /**
     * 执行长按操作
     */
    private void notifyLongClickAction() {
        if (this.actionListener != null) {
            this.actionListener.onItemLongClick(mItemMessageChatContent, messageDetail);
        }
    }

    //多选
    private boolean multiSelect;
    //是否可以选择,默认不可选
    private boolean selectable;

    /**
     * Only stored here; TextSelectionHelper receives these flags on the next bindItem.
     */
    public void setSelectionMode(boolean multiSelect, boolean selectable) {
        this.multiSelect = multiSelect;
        this.selectable = selectable;
    }


    /**
     * Query for the quoted message currently observed; kept so its observers can be removed when
     * the quoted id changes or disappears.
     */
    LiveData<MessageDetail> refLiveData = null;

    // 选中的待转发文本
    private String forwardText;

    @Override
    public void bindItem(MessageDetail data) {
        this.messageDetail = data;

        // The read view is looked up by id in the container and may be absent, hence the null
        // checks below.
        TextView readView = container.findViewById(R.id.item_message_chat_read);
        MessageChatActivity chatActivity = findChatActivity(mItemMessageChatContent.getContext());
        if (readView != null) {
            // The switch is stored as a string; only "1" shows read status, and the default "0"
            // hides it.
            boolean enable = TextUtils.equals("1", MMKV.defaultMMKV(2, null).getString("readSwitch", "0"));
            if (enable) {
                readView.setVisibility(View.VISIBLE);
                // Type 2 also gets the group wording on the ring banner below. With memberSize 5
                // and readTotal 5 it shows the all-read text in grey; with readTotal 3 it shows
                // "3人已读" in blue. A stored memberSize of 0 always shows the count.
                if (data.getMessageType() == 2) {
                    int memberSize = MMKV.defaultMMKV(2,null).getInt("memberSize", 0);
                    if (memberSize > 0 && memberSize <= data.getReadTotal()) {
                        readView.setText("全部已读");
                        // Colours are taken from the read view's own context, which is never null.
                        readView.setTextColor(ContextCompat.getColor(readView.getContext(), R.color.cl_90939a));
                    } else {
                        readView.setText(data.getReadTotal() + "人已读");
                        readView.setTextColor(ContextCompat.getColor(readView.getContext(), R.color.cl_32aaff));
                    }
                    // The read list can only be opened when a chat activity was found; otherwise
                    // any earlier click listener is cleared.
                    readView.setOnClickListener(chatActivity == null ? null : v -> onReadStatusClick(chatActivity, data, v));
                } else {
                    // Other types show two states only: unread in blue when readTotal is 0, read
                    // in grey otherwise.
                    if (data.getReadTotal() == 0) {
                        readView.setText("未读");
                        readView.setTextColor(ContextCompat.getColor(readView.getContext(), R.color.cl_32aaff));
                    } else {
                        readView.setText("已读");
                        readView.setTextColor(ContextCompat.getColor(readView.getContext(), R.color.cl_90939a));
                    }
                }
            } else {
                readView.setVisibility(View.GONE);
            }
        }

        // The text is set in both branches, so the type 2 replacement below always has the base
        // sentence to work on; only visibility depends on isRing being 1.
        if (data.getIsRing() == 1) {
            tvRingText.setText(data.getRingName() + "Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.VISIBLE);
        } else {
            tvRingText.setText(data.getRingName() + "Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.GONE);
        }

        if (data.getMessageType() == 2) {
            tvRingText.setText(tvRingText.getText().toString().replace("双方均可见", "群成员均可见"));
        }

        // Outside the chat scene, the ring banner and read status are hidden whatever was set
        // above.
        if (scene != MsgAdapterScene.CHAT) {
            layoutRing.setVisibility(View.GONE);
            if (readView != null) {
                readView.setVisibility(View.GONE);
            }
        }

        mItemMessageChatContent.setVisibility(View.VISIBLE);
        // The body and title share one size setting with a default of 16; the bulletin reads the
        // same key but falls back to 20.
        int messageSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 16);
        mItemMessageChatContent.setTextSize(messageSize);
        mItemMessageChatTitle.setTextSize(messageSize);
        mItemMessageBulletin.setTextSize(InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20));
        setupLongClick();

        // 文本选择绑定
        TextSelectionHelper.bind(mItemMessageChatContent, this.selectable, this.multiSelect, longClickListener, new TextSelectionHelper.ChatActionCallback() {
            @Override
            public void onTextSelected(String text, final String finalContent) {
                // A content change is reported only when the selection is not the whole text, so
                // selecting everything raises no callback.
                forwardText = text;

                if (!TextUtils.equals(finalContent, forwardText)) {
                    if (actionListener != null) {
                        actionListener.onContentChanged();
                    }
                }
            }

            @Override
            public void onForward(MessageDetail data) {
                ArrayList<ForwardBean> forwards = new ArrayList<>();
                ForwardBean b = new ForwardBean();
                b.contentType = data.getContent_type();
                b.path = data.getLocalFilePath();
                b.text = forwardText;
                b.from = InjectionWrapper.getTempInjection().myName();
                b.uuid = data.getUuid();
                b.extra = data.getExtra();
                b.isCombineForward = false;
                forwards.add(b);
                //判断转发的内容是否有地址和本地文件 没有则给出提示
                if (!TextUtils.isEmpty(data.getUrl()) && TextUtils.isEmpty(data.getLocalFilePath())) {
                    InjectionWrapper.getTempInjection().showToast("未下载的内容不能转发");
                    return;
                }
                SelectForwardActivity.startForward(findChatActivity(mItemMessageChatContent.getContext()), forwards);
            }

            @Override
            public void onDismiss() {
                if (actionListener != null) {
                    actionListener.onContentChanged();
                }
            }

            @Override
            public void onEdit(EditText editText, MessageDetail data) {
                if (actionListener != null && editText != null && data != null) {
                    actionListener.onItemLongClick(editText, data);
                }
            }
        },mItemMessageChatContent,data,chatActivity instanceof MessageChatActivity);

        // Without a keyword the body is linkified and given LinkMovementMethod, which is what
        // makes the ClickableSpans react to taps. Both paths go through applyAtSpans for @ spans
        // and emoji.
        if (ToolsUtils.notIsEmpty(data.getMessageContent())) {
            if (TextUtils.isEmpty(keyword)) {
                mItemMessageChatContent.setText(applyAtSpans(mItemMessageChatContent, data, linkify(data.getMessageContent(), false), data.getAt_extra()), TextView.BufferType.EDITABLE);
                mItemMessageChatContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                mItemMessageChatContent.setText(applyAtSpans(mItemMessageChatContent, data, newSpannable(data.getMessageContent(), getBubbleColor(), keyword), data.getAt_extra()), TextView.BufferType.EDITABLE);
            }
        } else {
            // Empty content is set explicitly so a recycled view does not keep the previous
            // message's text.
            mItemMessageChatContent.setText("");
        }

        mItemMessageChatContent.setOnClickListener(v -> SubContentText.this.onContentClick(data, v));
        mItemMessageChatContent.setOnTouchListener((v, event) -> SubContentText.this.onContentTouch(data, v, event));

        // 回复
        final String refMessageId = data.getRefMessageId();
        // The quote line has its own size setting with a default of 12.
        int size = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_DETAIL_13_14_15, 12);
        mItemMessageChatRef.setTextSize(size);
        // Quotes are resolved only inside a chat activity, whose lifecycle owns the observer. The
        // view's tag holds the quoted id already being observed, so binding the same id again
        // keeps the existing observer and skips the query.
        if (!TextUtils.isEmpty(refMessageId) && chatActivity != null) {
            if (mItemMessageChatRef.getTag() == null || !TextUtils.equals(refMessageId, (String) mItemMessageChatRef.getTag())) {
                if (refLiveData != null && chatActivity != null) {
                    // removeObservers(owner) drops every observer this activity registered on the
                    // old query, so the previous quote can no longer write into this view.
                    refLiveData.removeObservers(chatActivity);
                }
                // INVISIBLE rather than GONE keeps the quote's space reserved until the first
                // result arrives.
                mItemMessageChatRef.setVisibility(View.INVISIBLE);
                mItemMessageChatRef.setTag(refMessageId);
                refLiveData = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication()).getMessageDetailDao().queryMessageDetailByMsgIdLiveDataNotRemoved(refMessageId);
                refLiveData.observe(chatActivity, new Observer<MessageDetail>() {
                    // Per-observer cache: an update whose type, sender and content all equal the
                    // previous one is ignored.
                    private MessageDetail lastRef;
                    @Override
                    public void onChanged(MessageDetail refMsg) {
                        try {
                            if (refMsg != null && lastRef != null && TextUtils.equals(lastRef.getContent_type(), refMsg.getContent_type()) && TextUtils.equals(lastRef.getSenderName(), refMsg.getSenderName()) && TextUtils.equals(lastRef.getMessageContent(), refMsg.getMessageContent())) {
                                return;
                            }
                            lastRef = refMsg;
                            mItemMessageChatRef.setVisibility(View.VISIBLE);
                            if (refMsg != null && MessageDetailProcessor.getInstance().getHandler(refMsg.getContent_type()).isVisible(refMsg)) {
                                String text;
                                // Link-card messages show the title from their extra JSON; all
                                // other types show the message content.
                                if (refMsg.getMergeType().equals("template/helper/link")) {
                                    Gson gson = new Gson();
                                    IMCardLinkMessage textMessage = gson.fromJson(refMsg.getExtra(), IMCardLinkMessage.class);
                                    text = textMessage.getTitle();
                                } else {
                                    text = refMsg.getMessageContent();
                                }
                                SpannableStringBuilder spannable = new SpannableStringBuilder(refMsg.getSenderName() + ": " + text);
                                spannable = SmileParser.Companion.get().convertTextToSmile(mItemMessageChatRef.getContext(), spannable, mItemMessageChatRef.getPaint().getTextSize());
                                mItemMessageChatRef.setText(spannable);
                                // Duration is in milliseconds and is shown in whole seconds with a
                                // minimum of 1: 2500 becomes "2''" and 400 becomes "1''". The icon
                                // replaces the first of the two spaces after the colon; for sender
                                // "Li" in "Li:  2''" that is index 3.
                                if (refMsg.getContent_type().equals("audio")) {
                                    long duration = refMsg.getDuration();
                                    duration = duration / 1000;
                                    if (duration <= 0) duration = 1;
                                    SpannableString spStr = new SpannableString(refMsg.getSenderName() + ":  " + String.format("%s''", duration));
                                    Drawable drawable = chatActivity.getResources().getDrawable(R.drawable.icon_ref_audio);
                                    drawable.setBounds(10, 10, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                                    spStr.setSpan(span, refMsg.getSenderName().length() + 1, refMsg.getSenderName().length() + 1 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    mItemMessageChatRef.setText(spStr);
                                }

                                // 设置点击事件
                                mItemMessageChatRef.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 如果是只读模式，我们仅仅把它当成普通的容器处理，所有点击事件都不需要实际触发，直接透传外部监听
                                        if (isReadOnly) {
                                            if (itemListener != null) {
                                                itemListener.onItemClick(v, messageDetail);
                                            }
                                        } else {
                                            // Taps are ignored for quotes with emoji_extra and for
                                            // taps within 500 ms of the previous one.
                                            if (chatActivity != null && TextUtils.isEmpty(refMsg.getEmoji_extra()) && !InjectionWrapper.getTempInjection().isFastClick(500)) {
                                                chatActivity.onMessageAction(refMsg, mItemMessageChatRef, itemPosition);
                                            }
                                        }
                                    }
                                });
                            } else {
                                // When the quoted message is gone or not visible, observing stops
                                // and a fixed placeholder is shown; its click only forwards in
                                // read-only mode.
                                if (refLiveData != null && chatActivity != null) {
                                    refLiveData.removeObservers(chatActivity);
                                }
                                mItemMessageChatRef.setText("[无法查看被引用的消息]");

                                // 设置点击事件
                                mItemMessageChatRef.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 如果是只读模式，我们仅仅把它当成普通的容器处理，所有点击事件都不需要实际触发
                                        if (isReadOnly) {
                                            if (itemListener != null) {
                                                itemListener.onItemClick(v, messageDetail);
                                            }
                                        }
                                    }
                                });
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                });
            }
        } else {
            // Clearing the tag makes a later bind with a quoted id run the query again instead of
            // matching a stale tag.
            mItemMessageChatRef.setTag(null);
            mItemMessageChatRef.setVisibility(View.GONE);
            if (refLiveData != null && chatActivity != null) {
                refLiveData.removeObservers(chatActivity);
            }
        }

        // 加载可操作区域
        bindActions(data);
    }

    private static void onReadStatusClick(MessageChatActivity activity, MessageDetail data, View v) {
        MsgReadListActivity.start(activity, activity.getConversationId(), data.getMessageID());
    }

    private void onContentClick(MessageDetail data, View v) {
        if (itemListener != null) {
            itemListener.onItemClick(v, data);
        }
    }

    /**
     * On ACTION_UP, a second up within 1000 ms of the recorded one counts as a double tap: it
     * opens the full-text view, unless the injected fast-double-click check says otherwise, and
     * returns true to consume the event. For example, ups at 10000 and 10600 give 600 < 1000.
     * Because the time is not updated on a double tap, a third up within 1000 ms of the first also
     * counts. Otherwise the time is recorded and false lets the normal click run.
     */
    private boolean onContentTouch(MessageDetail data, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isReadOnly) {
                return false;
            } else {
                long doubleClickTime = System.currentTimeMillis();
                if (doubleClickTime - lastClickTime < 1000) {
                    mItemMessageChatContent.clearFocus();
                    if (!InjectionWrapper.getTempInjection().isFastDoubleClick()) {
                        // 双击后预览内容
                        TextSelectionHelper.clearSelection();
                        TextMsgViewActivity.launch(mItemMessageChatRef.getContext(), data);
                    }
                    return true;
                }
                lastClickTime = doubleClickTime;
                return false;
            }
        }
        return false;
    }

    /**
     * Chat shows the reply count, received list and reply header; topic shows only the received
     * list; merge shows the received list and reply header. Any other scene gets none of these,
     * but the two click listeners are always set.
     */
    private void bindActions(MessageDetail data) {
        if (scene == MsgAdapterScene.CHAT) {
            setReplyCount(data.getReplyNum());
            loadReceivedAsync(data);
            bindReply(data);
        } else if (scene == MsgAdapterScene.TOPIC) {
            loadReceivedAsync(data);
        } else if (scene == MsgAdapterScene.MERGE) {
            loadReceivedAsync(data);
            bindReply(data);
        }
        mItemMessageChatReplyNumText.setOnClickListener(view -> SubContentText.this.onReplyNumClick(data, view));
        mItemMessageChatTitle.setOnClickListener(view -> SubContentText.this.onTitleClick(data, view));
    }

    private void onReplyNumClick(MessageDetail data, View view) {
        if (itemListener != null) {
            itemListener.onItemAction(view, data, "话题根消息");
        }
    }

    /**
     * Holds the pending single-click timer for the title; it is null when no click is waiting.
     */
    private Timer longPressTimer;

    /**
     * The first click schedules a timer that fires after 300 ms on a timer thread and posts the
     * single-click action to the main thread. A second click inside the window cancels that timer
     * and posts the double-click action instead. The identity check in the posted runnable drops a
     * firing whose timer has since been replaced or cleared.
     */
    private void onTitleClick(MessageDetail data, View view) {
        if (itemListener != null) {
            try {
                // 如果是只读模式，我们仅仅把它当成普通的容器处理，所有点击事件都不需要实际触发，直接透传外部监听
                if (isReadOnly) {
                    itemListener.onItemClick(view, data);
                } else {
                    if (longPressTimer == null) {
                        // 单击延迟 300ms 处理，期间再次点击则按双击处理
                        final Timer timer = new Timer();
                        longPressTimer = timer;
                        longPressTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                MainHandler.getInstance().post(() -> {
                                    if (longPressTimer != timer) {
                                        return;
                                    }
                                    timer.cancel();
                                    longPressTimer = null;
                                    itemListener.onItemAction(view, data, "话题");
                                });
                            }
                        }, 300);
                    } else {
                        longPressTimer.cancel();
                        longPressTimer = null;
                        MainHandler.getInstance().post(() -> onTitleDoubleClick(view, data));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onTitleDoubleClick(View view, MessageDetail data) {
        itemListener.onItemAction(view, data, "话题根消息双击");
    }

    /**
     * The header is hidden first, so a recycled view never keeps the previous message's header. It
     * is shown again only when showReply is set and the reply JSON parses to a non-null object.
     */
    private void bindReply(MessageDetail data) {
        if (!showReply) {
            postReplyVisible(false);
            return;
        }
        postReplyVisible(false);
        if (TextUtils.isEmpty(data.getReplyContent())) {
            return;
        }
        ResponseMessageDetailsBean.ReplyMessage replyMessage = GsonUtils.fromJson(data.getReplyContent(), ResponseMessageDetailsBean.ReplyMessage.class);
        if (replyMessage != null) {
            postReplyVisible(true);
            postReplyHeader(replyMessage.getParentName(), replyMessage.getParentContent());
        }
    }

    /**
     * Received names are loaded only when the row sits in a chat activity; otherwise the row is
     * hidden at once.
     */
    private void loadReceivedAsync(MessageDetail messageDetail) {
        if (!(mItemMessageChatReplyNumText.getContext() instanceof MessageChatActivity)) {
            postReceivedVisible(false);
            return;
        }
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> loadReceivedList(messageDetail));
    }

    /**
     * Runs on a pool thread. Stored contacts contribute their user names, and their uids are
     * removed from the id list; any ids left over are appended as raw ids. For ids [a, b, c] with
     * stored contacts a→Ann and c→Cy, the result is [Ann, Cy, b]. Every view change is posted
     * through postIfCurrent.
     */
    private void loadReceivedList(MessageDetail data) {
        List<String> receivedIds = new ArrayList<>();
        if (data.getReceivedList() != null) {
            receivedIds = GsonUtils.fromJson(data.getReceivedList(), GsonUtils.getListType(String.class));
            if (receivedIds == null) {
                receivedIds = new ArrayList<>();
            }
        }
        if (!receivedIds.isEmpty()) {
            postIfCurrent(data, () -> setReceivedVisible(true));
            List<ContactsPeople> inStore = MessageRepository.getInstance(container.getContext()).getContactsPeopleDao().queryContactsPeoplesAfter(receivedIds,0L);
            List<String>  receives = new ArrayList<>();
            for (ContactsPeople p : inStore) {
                receives.add(p.getUserName());
                receivedIds.remove(p.getUid());
            }
            if (!receivedIds.isEmpty()) {
                receives.addAll(receivedIds);
            }
            postIfCurrent(data, () -> applyReceivedList(receives));
        } else {
            postIfCurrent(data, () -> setReceivedVisible(false));
        }
    }

    /**
     * The comparison runs on the main thread at execution time, so a result computed for a message
     * the holder has since moved away from is discarded.
     */
    private void postIfCurrent(MessageDetail data, Runnable action) {
        MainHandler.getInstance().post(() -> {
            if (messageDetail == data) {
                action.run();
            }
        });
    }

    private void postReplyVisible(boolean visi) {
        MainHandler.getInstance().post(() -> applyReplyVisible(visi));
    }

    /**
     * The reply header's root layout and its divider line are shown or hidden together.
     */
    private void applyReplyVisible(boolean visi) {
        mRootMessageLayput.setVisibility(visi ? View.VISIBLE : View.GONE);
        mItemMessageChatTitleLine.setVisibility(visi ? View.VISIBLE : View.GONE);
    }

    private void postReplyHeader(String name, String content) {
        MainHandler.getInstance().post(() -> setReplyTitle(name, content));
    }

    private void setReplyTitle(String name, String content) {
        mItemMessageChatTitle.setText(new StringBuffer().append(name).append(":").append(content));
    }

    private void postReplyNumVisible(boolean visi) {
        MainHandler.getInstance().post(() -> setReplyNumVisible(visi));
    }

    private void setReplyNumVisible(boolean visi) {
        mItemMessageChatReplyNumIcon.setVisibility(visi ? View.VISIBLE : View.GONE);
        mItemMessageChatReplyNumText.setVisibility(visi ? View.VISIBLE : View.GONE);
    }

    /**
     * The text is posted first, then the visibility; a count of 0 hides both the icon and the
     * text.
     */
    private void setReplyCount(int num) {
        MainHandler.getInstance().post(() -> applyReplyCount(num));
        postReplyNumVisible(num > 0);
    }

    private void applyReplyCount(int num) {
        mItemMessageChatReplyNumText.setText(new StringBuffer().append(num).append("条回复"));
    }

    private void postReceivedVisible(boolean visi) {
        MainHandler.getInstance().post(() -> setReceivedVisible(visi));
    }

    private void setReceivedVisible(boolean visi) {
        mItemMessageChatReceivedList.setVisibility(visi ? View.VISIBLE : View.GONE);
    }

    /**
     * Names are joined with ", " except after an entry equal to the last name, so [Ann, Cy, b]
     * gives "Ann, Cy, b". The seven characters of the "[thumb]" prefix are then covered by
     * thumbSpan, which bindView must have created. An empty list hides the row instead.
     */
    private void applyReceivedList(List<String> received) {
        if (received == null || received.isEmpty()) {
            postReceivedVisible(false);
            return;
        }
        StringBuilder text = new StringBuilder();
        String lastName = received.get(received.size() - 1);
        for (String name : received) {
            text.append(name);
            if (!TextUtils.equals(name, lastName)) {
                text.append(", ");
            }
        }
        SpannableString span = new SpannableString("[thumb] " + text);
        span.setSpan(thumbSpan, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mItemMessageChatReceivedList.setText(span);
    }

    /**
     * On confirm, it asks PackageManager which activity handles a plain web VIEW intent and sends
     * the link explicitly to that activity. Any failure, such as no handler being found, is
     * swallowed and the dialog is still dismissed. Cancel only dismisses.
     */
    private static void showExternalLinkDialog(View view, String link) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage("跳转到外部浏览器以打开" + link);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    PackageManager pm = view.getContext().getPackageManager();
                    ActivityInfo packageInfo = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.google.com")).resolveActivityInfo(
                            pm, 0);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    intent.setClassName(packageInfo.packageName, packageInfo.name);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {

                }
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * onContentChanged is raised from the text selection callbacks; onItemLongClick is raised by
     * long presses and by the selection edit action, with the anchor view and the message.
     */
    public interface ItemActionListener {
        void onContentChanged();

        void onItemLongClick(final View view, final MessageDetail messageDetail);

        void onReplyClick(final View view, final MessageDetail messageDetail);
    }

    /**
     * Only stored; the click and touch handlers read it each time they run, so it applies without
     * rebinding.
     */
    public void setReadOnly(boolean readOnly) {
        isReadOnly = readOnly;
    }
}
