/*
 * Renders one chat row for a message shown as a burn-after-reading text bubble, including read
 * receipts, the ring banner, the quoted reference message, the reply quote, the reply count and
 * the received-by list. The caller is expected to call bindView once to inflate the left or right
 * layout, then bindItem for each message bound to the row. Message text is decorated in stages:
 * buildLinkText adds clickable URL spans, applyAtSpans adds mention spans, and then emoji are
 * converted. Database lookups run on a thread pool, and every view update goes back through the
 * main-thread handler. Updates that depend on the row are dropped once boundDetail points at a
 * different message.
 */
package com.zj.mobile.message.viewholder;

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
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.zj.mobile.message.listener.MessageClickListener;
import com.zj.mobile.message.listener.MessageDetailLongClickListener;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.enums.MsgAdapterScene;
import com.zj.mobile.message.processor.MessageDetailProcessor;
import com.zj.mobile.message.utils.BurnMessageManager;
import com.zj.mobile.message.utils.ImageSize;
import com.zj.mobile.message.utils.MainHandler;
import com.zj.mobile.message.utils.MessageChartTypeface;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.view.NoUnderlineSpan;
import com.zj.mobile.message.widget.emoji.newEmojiimg.SmileParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 阅后即焚消息UI
 */
public class SubBurnText implements ViewHolderCallback<MessageDetail> {

    /**
     * Parent that bindView inflates into; it is also used for findViewById lookups and as the
     * context for contact queries.
     */
    ViewGroup rootView;

    @BindView(R.id.item_message_chat_title_line)
    View mItemMessageChatTitleLine;

    @BindView(R.id.item_message_chat_ref)
    TextView mItemMessageChatRef;

    @BindView(R.id.item_message_chat_title)
    TextView mItemMessageChatTitle;

    @BindView(R.id.item_message_chat_reply_num_text)
    TextView mItemMessageChatReplyNumText;

    @BindView(R.id.item_message_chat_r_icon)
    ImageView mItemMessageChatReplyNumIcon;

    // message_item_content
    @BindView(R.id.mMessageItemContent)
    LinearLayoutCompat mMessageItemContent;

    @BindView(R.id.mRootMessageLayput)
    ConstraintLayout mRootMessageLayput;

    @BindView(R.id.bulletin)
    TextView mItemMessageBulletin;

    @BindView(R.id.item_message_chat_bottom_line)
    View mItemMessageChatBottomLine;

    @BindView(R.id.item_message_chat_bottom)
    LinearLayoutCompat mItemMessageChatBottom;

    @BindView(R.id.item_message_chat_received_list)
    TextView mItemMessageChatReceivedList;

    @BindView(R.id.et_chatcontent)
    EditText mItemMessageChatContent;

    /**
     * Small 16dp icon built once in bindView and reused by setReceivedNames to stand in for the
     * "[thumb]" prefix of the received-by line.
     */
    ImageSpan thumbSpan;
    @BindView(R.id.message_ring_layout)
    View layoutRing;

    @BindView(R.id.tvRingText)
    TextView tvRingText;

    private long lastTime = 0L;
    /**
     * Gates the reply quote block; while false, bindReplyQuote only hides it, whatever the message
     * carries.
     */
    public boolean replyEnabled = false;
    /**
     * Chooses the left or right layout; it must be assigned before getLayoutId runs, which is why
     * bindView sets it first.
     */
    private boolean leftSide = true;
    /**
     * Non-null only while a first tap on the topic title is waiting out its 300 ms window; read
     * and cleared on the main thread.
     */
    private Timer clickTimer;
    /**
     * When true, taps on the title and on the reference line go straight to
     * clickListener.onItemClick instead of their usual actions.
     */
    private boolean topicMode = false;
    /**
     * The message most recently passed to bindItem; postIfCurrent compares against it by identity
     * so that late background results are not applied to a recycled row.
     */
    private MessageDetail boundDetail;

    /**
     * Picks the layout resource from leftSide; it is only meaningful after bindView has stored the
     * side.
     */
    public int getLayoutId() {
        if (leftSide) {
            return R.layout.moa_layout_item_message_chat_type_text_left;
        } else {
            return R.layout.moa_layout_item_message_chat_type_text_right;
        }
    }


    private MessageDetailLongClickListener<MessageDetail> longClickListener;
    private MessageClickListener<MessageDetail> clickListener;
    /**
     * Compared with MsgAdapterScene values in bindItem and bindActions. Any value other than CHAT,
     * including null, hides the ring and read views, and bindActions only runs its loaders for
     * CHAT, TOPIC or MERGE.
     */
    private MsgAdapterScene scene;
    private int refPosition;

    public void setLongClickListener(MessageDetailLongClickListener<MessageDetail> longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setClickListener(MessageClickListener<MessageDetail> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Inflates the side-specific layout directly into parent and binds the annotated fields
     * against that same parent, so it must run before bindItem touches any view.
     */
    @Override
    public void bindView(ViewGroup parent, boolean leftSide) {
        this.rootView = parent;
        this.leftSide = leftSide;
        // attachToRoot is true, so the inflated views become children of parent and ButterKnife
        // can find them by searching parent.
        LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, true);
        ButterKnife.bind(this, parent);
        // The thumb bitmap is decoded and scaled to 16x16 dp once per holder rather than once per
        // bind.
        Bitmap b = BitmapFactory.decodeResource(parent.getContext().getResources(), R.drawable.moa_im_thumb);
        b = ImageSize.scale(b, InjectionWrapper.getTempInjection().dp2px(16), InjectionWrapper.getTempInjection().dp2px(16));
        thumbSpan = new ImageSpan(parent.getContext(), b);
    }


    /**
     * Returns a copy of the text in which every occurrence of each distinct URL carries a
     * clickable span, an underline and a blue foreground. The second parameter does not affect the
     * result.
     */
    private static SpannableStringBuilder buildLinkText(String orginText, boolean isSendText) {
        SpannableStringBuilder msb = new SpannableStringBuilder(orginText);
        HashSet<String> httpLink = new HashSet<>();
        String regex = "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
        Pattern p = Pattern.compile(regex);
        Pattern chinesePattern =  Pattern.compile("^[\u4E00-\u9FA5]");
        Matcher matcher = p.matcher(orginText);
        while (matcher.find()) httpLink.add(matcher.group());
        Iterator<String> linkInterator = httpLink.iterator();
        while (linkInterator.hasNext()) {
            String link = linkInterator.next();
            if( chinesePattern.matcher(link).find()){
                continue;
            }
            int llen = link.length();
            int ll = 0;
            while (orginText.indexOf(link, ll) != -1) {
                int i = orginText.indexOf(link, ll);
                ll = i + llen;
                msb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The confirmation dialog appears only when the injected validation call
                        // returns false for this link; when it returns true, nothing else happens
                        // here.
                        if(!InjectionWrapper.getTempInjection().validateJumpWpsCloud(widget.getContext(),link)){
                            AlertDialog.Builder builder = new AlertDialog.Builder(widget.getContext());
                            StringBuilder builderShow = new StringBuilder();
                            builderShow.append("跳转到外部浏览器以打开").append(link);
                            builder.setMessage(builderShow.toString());
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override

                                public void onClick(DialogInterface dialog, int which) {

                                    try {
                                        PackageManager packageManager = widget.getContext().getPackageManager();
                                        // The fixed address is used only to find which activity
                                        // handles web views; the real link is then started
                                        // explicitly in that package and class. If that lookup
                                        // returns nothing or the start fails, the exception is
                                        // swallowed.
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
                                        ActivityInfo resolveInfo = browserIntent.resolveActivityInfo(packageManager, 0);
                                        String curPackage = resolveInfo.packageName;
                                        String activityName = resolveInfo.name;
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        Uri content_url = Uri.parse(link);
                                        intent.setData(content_url);
                                        intent.setClassName(curPackage, activityName);
                                        widget.getContext().startActivity(intent);
                                    } catch (Exception ignored) {
                                    }
                                    // Dismissal runs after the try block, so the dialog closes
                                    // whether or not the browser started.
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
                    }
                }, i, ll, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                // The underline and the blue color cover exactly the same range [i, ll) as the
                // clickable span.
                msb.setSpan(new UnderlineSpan(), i, ll, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                msb.setSpan(new ForegroundColorSpan(Color.parseColor("#0095FF")), i, ll, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }

        return msb;
    }


    /**
     * Walks down the ContextWrapper chain until it reaches a MessageChatActivity. It returns null
     * as soon as it hits a context that is not a wrapper, so callers must handle rows shown
     * outside the chat screen.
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
     * Adds mention spans from the at-extra JSON only when the row sits inside a chat activity.
     * Emoji conversion at the end always runs, so without a chat activity this returns the
     * link-decorated text with emoji only.
     */
    private SpannableStringBuilder applyAtSpans(View itemView, MessageDetail messageDetail, SpannableStringBuilder msb, String atJson) {
        Gson gson = new Gson();
        MessageChatActivity chatActivity = findChatActivity(itemView.getContext());
        if (chatActivity != null) {
            List<AtExtra> atInfo = new ArrayList<>();
            // Null or empty JSON, a parse that yields null, and a parse failure all leave atInfo
            // as an empty list, so no mention spans are added.
            if (!TextUtils.isEmpty(atJson)) {
                try {
                    atInfo = gson.fromJson(atJson, new TypeToken<List<AtExtra>>() {
                    }.getType());
                    if (atInfo == null) {
                        atInfo = new ArrayList<>();
                    }
                } catch (Throwable ignore) {
                }
            }
            if (atInfo != null) {
                InjectionWrapper.getTempInjection().myIMPhone();
                int lastPosition = -1;
                int infoCount = atInfo.size();
                for (int i = 0; i < infoCount; i++) {
                    final AtExtra at;
                    try {
                        at = atInfo.get(i);
                        // An entry with neither phone nor name gets no span; one with only a name
                        // gets a span whose click does nothing beyond clearing selection and
                        // focus.
                        if (TextUtils.isEmpty(at.getPhone()) && TextUtils.isEmpty(at.getName())) {
                            continue;
                        }
                        if (lastPosition == i) {
                            continue;
                        }
                    } catch (Throwable ignore) {
                        continue;
                    }
                    try {
                        // Offsets come straight from the AtExtra entry. If they fall outside the
                        // text, setSpan throws, the exception is swallowed, and only that entry is
                        // skipped.
                        msb.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View v) {
                                // A tap that ends a text selection must not open the member page,
                                // so clicks during selection are ignored.
                                if (TextSelectionHelper.isSelecting()) {
                                    return;
                                }
                                TextSelectionHelper.clearSelection();
                                v.clearFocus();
                                // The member page is opened only when a phone is present, using an
                                // empty first argument together with the entry's name and phone.
                                if (!TextUtils.isEmpty(at.getPhone())) {
                                    MemberInfoActivity.start(v.getContext(), "", at.getName(), at.getPhone());
                                }
                            }
                        }, at.getStart(), at.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // A NoUnderlineSpan is laid over the same range as the mention's clickable
                        // span.
                        msb.setSpan(new NoUnderlineSpan(), at.getStart(), at.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (Throwable e) {
                    }
                    lastPosition = i;
                }
            }
        }
        // Emoji are converted last, sized to the content view's current text size, so they follow
        // the size set in bindItem.
        return SmileParser.Companion.get().convertTextToSmile(mItemMessageChatContent.getContext(), msb, mItemMessageChatContent.getPaint().getTextSize());
    }

    /**
     * Refreshes every part of the row for one message: read state, ring banner, text size, body
     * text, reference line and then the scene-specific actions. boundDetail is set first so
     * background work from an earlier bind stops applying.
     */
    @Override
    public void bindItem(MessageDetail messageDetail) {
        boundDetail = messageDetail;
        // Looked up by id rather than bound, so a layout without this view is tolerated and the
        // read block is skipped.
        TextView mItemMessageChatRead = rootView.findViewById(R.id.item_message_chat_read);
        MessageChatActivity chatActivity = findChatActivity(mItemMessageChatContent.getContext());
        if(mItemMessageChatRead != null){
            // Read receipts are shown only when the stored "readSwitch" string equals "1"; a
            // missing key defaults to "0" and hides them.
            boolean isOpenRead = TextUtils.equals(MMKV.defaultMMKV(2, null).getString("readSwitch", "0"), "1");
            if (isOpenRead) {
                mItemMessageChatRead.setVisibility(View.VISIBLE);
                if (messageDetail.getMessageType() == 2) {
                    int memberSize = MMKV.defaultMMKV(2, null).getInt("memberSize", 0);
                    // With a stored memberSize of 5, a readTotal of 5 or more shows the grey "all
                    // read" text; a readTotal of 3 shows "3人已读" in blue. A memberSize of 0 always
                    // takes the count branch.
                    if (memberSize > 0 && memberSize <= messageDetail.getReadTotal()) {//已经全部读取了 刷新变灰色
                        mItemMessageChatRead.setText("全部已读");
                        // chatActivity may be null here when the row is not inside the chat
                        // activity, so the color is resolved from the view's own context.
                        mItemMessageChatRead.setTextColor(ContextCompat.getColor(mItemMessageChatRead.getContext(), R.color.cl_90939a));
                    } else {
                        //刷新蓝色 点进去可跳转
                        mItemMessageChatRead.setText(messageDetail.getReadTotal() + "人已读");
                        mItemMessageChatRead.setTextColor(ContextCompat.getColor(mItemMessageChatRead.getContext(), R.color.cl_32aaff));
                    }
                    // The tap opens the read list only when the row is inside a chat activity;
                    // elsewhere the listener does nothing.
                    mItemMessageChatRead.setOnClickListener(v -> {
                        if (chatActivity != null) {
                            openReadList(chatActivity, messageDetail, v);
                        }
                    });
                } else {
                    // For messages whose type is not 2, the label is binary: zero reads gives the
                    // blue unread text, anything else the grey read text.
                    if (messageDetail.getReadTotal() == 0) {
                        mItemMessageChatRead.setText("未读");
                        mItemMessageChatRead.setTextColor(ContextCompat.getColor(mItemMessageChatRead.getContext(), R.color.cl_32aaff));
                    } else {
                        mItemMessageChatRead.setText("已读");
                        mItemMessageChatRead.setTextColor(ContextCompat.getColor(mItemMessageChatRead.getContext(), R.color.cl_90939a));
                    }

                }
            } else {
                mItemMessageChatRead.setVisibility(View.GONE);
            }
        }
        // The ring text is filled in on both branches, so the text view never keeps a stale name
        // from a recycled row; only visibility differs.
        if(messageDetail.getIsRing() == 1){
            tvRingText.setText(messageDetail.getRingName()+"Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.VISIBLE);
        }else{
            tvRingText.setText(messageDetail.getRingName()+"Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.GONE);
        }
        // For type 2 the audience phrase is swapped in the text already set above, which works
        // whether the banner is visible or hidden.
        if(messageDetail.getMessageType() == 2){//群聊
            tvRingText.setText(tvRingText.getText().toString().replace("双方均可见","群成员均可见"));
        }
        // Outside the chat scene, both the ring banner and the read label are forced hidden,
        // overriding the choices made above.
        if (scene != MsgAdapterScene.CHAT){
            layoutRing.setVisibility(View.GONE);
            if(mItemMessageChatRead != null){
                mItemMessageChatRead.setVisibility(View.GONE);
            }
        }

        mItemMessageChatContent.setVisibility(View.VISIBLE);

        // The content and title use the stored size for this key, defaulting to 16; the bulletin
        // reads the same key but defaults to 20.
        int spInt = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 16);
        mItemMessageChatContent.setTextSize(spInt);
        mItemMessageChatTitle.setTextSize(spInt);
        mItemMessageBulletin.setTextSize(InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20));
        // When messageChatType is 1 and the burn manager holds no countdown for this message ID,
        // only a placeholder prompt is shown; the real text appears once a countdown entry exists.
        if (!BurnMessageManager.getInstance().getCountDownMap().containsKey(messageDetail.getMessageID()) && messageDetail.getMessageChatType() == 1) {
            mItemMessageChatContent.setText("点击查看");
        } else {
            if (ToolsUtils.notIsEmpty(messageDetail.getMessageContent())) {
                // The text goes through links, then mentions, then emoji, and is set as EDITABLE
                // so the spans stay attached to the EditText's buffer.
                mItemMessageChatContent.setText(applyAtSpans(mItemMessageChatContent, messageDetail, buildLinkText(messageDetail.getMessageContent(), false), messageDetail.getAt_extra()), TextView.BufferType.EDITABLE);
                // LinkMovementMethod is what routes taps to the ClickableSpans; without it, links
                // and mentions would not respond.
                mItemMessageChatContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                mItemMessageChatContent.setText("");
            }
        }

        // These listeners are reassigned on every bind so they capture the current message rather
        // than the one a recycled row last showed.
        mItemMessageChatContent.setOnClickListener(v -> onItemClick(messageDetail, v));
        mItemMessageChatContent.setOnLongClickListener(v -> onItemLongClick(messageDetail, v));

        final String refId = messageDetail.getRefMessageId();
        // The reference line uses its own size key, with 12 as the fallback.
        int refTextSp = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_DETAIL_13_14_15, 12);
        mItemMessageChatRef.setTextSize(refTextSp);
        // A reference line is shown only when the message quotes another one and the row is inside
        // a chat activity, because the LiveData observer needs that activity as its lifecycle
        // owner.
        if (!TextUtils.isEmpty(refId) && chatActivity != null) {
            Object tag = mItemMessageChatRef.getTag();
            // The view tag holds the reference ID already being observed; rebinding with the same
            // ID keeps the existing subscription instead of adding another.
            if (tag == null || !TextUtils.equals(refId, ((String) tag))) {
                if (refLiveData != null && chatActivity != null) {
                    refLiveData.removeObservers(chatActivity);
                }
                // Hidden but still taking space until the first database result arrives, so the
                // row does not jump when the quote fills in.
                mItemMessageChatRef.setVisibility(View.INVISIBLE);
                mItemMessageChatRef.setTag(refId);
                refLiveData = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication()).getMessageDetailDao().queryMessageDetailByMsgIdLiveDataNotRemoved(refId);
                // The observer stays registered until this row switches to another reference,
                // loses its reference, or sees the quoted message become unavailable.
                refLiveData.observe(chatActivity, new Observer<MessageDetail>() {
                    private MessageDetail lastDetail;

                    @Override
                    public void onChanged(MessageDetail detail) {
                        updateRef(detail);
                    }

                    public void updateRef(MessageDetail detail) {
                        try {
                            // Repeated emissions with the same content type, sender name and text
                            // are ignored, which avoids resetting spans and listeners on unrelated
                            // database updates.
                            if (detail != null && lastDetail != null) {
                                if (TextUtils.equals(lastDetail.getContent_type(), detail.getContent_type())
                                        && TextUtils.equals(lastDetail.getSenderName(), detail.getSenderName())
                                        && TextUtils.equals(lastDetail.getMessageContent(), detail.getMessageContent())) {
                                    return;
                                }
                            }
                            lastDetail = detail;
                            mItemMessageChatRef.setVisibility(View.VISIBLE);
                            // The quoted message is shown only when the processor's handler for
                            // its content type reports it as visible; otherwise the unavailable
                            // branch runs.
                            if (detail != null && MessageDetailProcessor.getInstance().getHandler(detail.getContent_type()).isVisible(detail)) {
                                final String content;
                                // Link cards show the title parsed from the extra JSON instead of
                                // the raw message content.
                                if (detail.getMergeType().equals("template/helper/link")) {
                                    IMCardLinkMessage linkMessage = new Gson().fromJson(detail.getExtra(), IMCardLinkMessage.class);
                                    content = linkMessage.getTitle();
                                } else {
                                    content = detail.getMessageContent();
                                }
                                String refMsg = detail.getSenderName() + ": " + content;
                                SpannableStringBuilder msb = new SpannableStringBuilder(refMsg);
                                msb = SmileParser.Companion.get().convertTextToSmile(mItemMessageChatRef.getContext(), msb, mItemMessageChatRef.getPaint().getTextSize());
                                mItemMessageChatRef.setText(msb);

                                // Audio replaces the text set above: 2500 ms becomes 2 and shows
                                // as 2'', while anything under 1000 ms is floored to 1.
                                if (detail.getContent_type().equals("audio")) {
                                    long duration = detail.getDuration();
                                    duration /= 1000;
                                    if (duration <= 0) {
                                        duration = 1;
                                    }
                                    String isAudioCallMessage = detail.getSenderName() + ":  " +  String.format("%s''", duration);
                                    SpannableString spannableString = new SpannableString(isAudioCallMessage);
                                    Drawable drawable = chatActivity.getResources().getDrawable(R.drawable.icon_ref_audio);
                                    drawable.setBounds(10, 10, (drawable.getIntrinsicWidth()), (drawable.getIntrinsicHeight()));
                                    ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                                    // For sender "ab" the string is "ab:  2''", and the span
                                    // covers index 3, the first of the two spaces, so the audio
                                    // icon sits between the colon and the duration.
                                    spannableString.setSpan(span, detail.getSenderName().length() + 1, detail.getSenderName().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    mItemMessageChatRef.setText(spannableString);
                                }
                                // In topic mode the tap is forwarded as an item click on the bound
                                // message; otherwise it goes to the activity only when the quote
                                // has no emoji extra and the injected 500 ms fast-click check does
                                // not flag it.
                                mItemMessageChatRef.setOnClickListener(v -> {
                                    if (topicMode) {
                                        if (clickListener != null) {
                                            clickListener.onItemClick(v, boundDetail);
                                        }
                                        return;
                                    }
                                    if (chatActivity != null && TextUtils.isEmpty(detail.getEmoji_extra()) && !InjectionWrapper.getTempInjection().isFastClick(500)) {
                                        chatActivity.onMessageAction(detail, mItemMessageChatRef, refPosition);
                                    }
                                });
                            } else {
                                //收到的消息被删除或者屏蔽时候
                                if (refLiveData != null && chatActivity != null) {
                                    refLiveData.removeObservers(chatActivity);
                                }
                                // Once the quote is unavailable the observer is removed, so this
                                // text stays until a bind with a different reference ID subscribes
                                // again.
                                mItemMessageChatRef.setText("[无法查看被引用的消息]");
                                mItemMessageChatRef.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (topicMode) {
                                            if (clickListener != null) {
                                                clickListener.onItemClick(v, boundDetail);
                                            }
                                        }
                                    }
                                });
                            }
                        } catch (Throwable throwable) {
                        }
                    }


                });
            }

        } else {
            // Clearing the tag ensures a later bind with any reference ID starts a fresh
            // subscription.
            mItemMessageChatRef.setTag(null);
            mItemMessageChatRef.setVisibility(View.GONE);
            if (refLiveData != null && chatActivity != null) {
                refLiveData.removeObservers(chatActivity);
            }
        }

        // Runs last, after the synchronous view state is set, because its updates are posted to
        // the main handler or come back from the thread pool.
        bindActions(messageDetail);
    }

    /**
     * 打开消息已读未读列表
     */
    private static void openReadList(MessageChatActivity chatActivity, MessageDetail messageDetail, View v) {
        // Opens the read list for this message within the chat's current conversation.
        MsgReadListActivity.start(chatActivity,
                chatActivity.getConversationId(),
                messageDetail.getMessageID());
    }

    private void onItemClick(MessageDetail entity, View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, entity);
        }
    }

    /**
     * Always returns true, so the long press is consumed even when no listener is set and no click
     * follows it.
     */
    private boolean onItemLongClick(MessageDetail entity, View v) {
        if (longClickListener != null) {
            longClickListener.itemLongClickListener(v, entity);
        }
        return true;
    }

    /**
     * Per scene: CHAT sets the reply count, received list and reply quote; TOPIC loads only the
     * received list; MERGE loads the received list and the quote. Any other scene skips all of
     * them, but the two click listeners are still attached.
     */
    private void bindActions(final MessageDetail messageDetail) {
        if (scene == MsgAdapterScene.CHAT) {
            postReplyCount(messageDetail.getReplyNum());
            loadReceivedListAsync(messageDetail);
            bindReplyQuote(messageDetail);
        } else if (scene == MsgAdapterScene.TOPIC) {
            loadReceivedListAsync(messageDetail);
        } else if (scene == MsgAdapterScene.MERGE) {
            loadReceivedListAsync(messageDetail);
            bindReplyQuote(messageDetail);
        }
        // The reply-count label and the title get separate handlers; only the title goes through
        // the single/double tap logic.
        mItemMessageChatReplyNumText.setOnClickListener(v -> onTopicClick(messageDetail, v));
        mItemMessageChatTitle.setOnClickListener(v -> handleTopicClick(messageDetail, v));
    }

    private void onTopicClick(MessageDetail messageDetail, View v) {
        if (clickListener != null) {
            clickListener.onItemAction(v, messageDetail, "话题根消息");
        }
    }

    /**
     * Tells a single tap from a double tap on the title using a 300 ms timer, and reports them to
     * clickListener as different action strings.
     */
    private void handleTopicClick(MessageDetail messageDetail, View v) {
        if (clickListener == null) {
            return;
        }
        try {
            // Topic mode skips the tap timing entirely and reports a plain item click.
            if (topicMode) {
                clickListener.onItemClick(v, messageDetail);
                return;
            }
            // a second click within 300 ms counts as a double click
            if (clickTimer == null) {
                // The local copy lets the delayed task check that it is still the pending timer,
                // in case a second tap cancelled and replaced it.
                final Timer timer = new Timer();
                clickTimer = timer;
                clickTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer fires on a background thread, so the callback is posted to the
                        // main thread. The timer field is checked and cleared there too, on the
                        // same thread where taps read it.
                        MainHandler.getInstance().post(() -> {
                            // If a second tap arrived while this task was queued, clickTimer no
                            // longer matches and the single-tap action is dropped.
                            if (clickTimer != timer) {
                                return;
                            }
                            timer.cancel();
                            clickTimer = null;
                            postTopicClick(v, messageDetail);
                        });
                    }

                    private void postTopicClick(View v, MessageDetail messageDetail) {
                        clickListener.onItemAction(v, messageDetail, "话题");
                    }

                }, 300);
            } else {
                // A second tap inside the window cancels the pending single-tap task, so only the
                // double-tap action is reported.
                clickTimer.cancel();
                clickTimer = null;
                MainHandler.getInstance().post(() -> onTopicDoubleClick(v, messageDetail));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onTopicDoubleClick(View v, MessageDetail messageDetail) {
        clickListener.onItemAction(v, messageDetail, "话题根消息双击");
    }

    /**
     * Shows the reply quote only when replies are enabled and the reply JSON parses. All changes
     * are posted, so they keep their call order on the main thread.
     */
    private void bindReplyQuote(MessageDetail messageDetail) {
        if (!replyEnabled) {
            postQuoteVisible(false);
            return;
        }
        // Hiding first means a recycled row never keeps an earlier message's quote when this
        // message has none or its JSON parses to null.
        postQuoteVisible(false);
        if (TextUtils.isEmpty(messageDetail.getReplyContent())) {
            return;
        }
        // The quote title is built from the parsed parent name and parent content.
        ResponseMessageDetailsBean.ReplyMessage replyMessage = GsonUtils.fromJson(messageDetail.getReplyContent(), ResponseMessageDetailsBean.ReplyMessage.class);
        if (replyMessage != null) {
            postQuoteVisible(true);
            postQuoteTitle(replyMessage.getParentName(), replyMessage.getParentContent());
        }
    }

    /**
     * The received list is loaded only when the label's context is itself a MessageChatActivity;
     * wrapped contexts are not unwrapped here and simply hide the label.
     */
    private void loadReceivedListAsync(MessageDetail messageDetail) {
        if (!(mItemMessageChatReplyNumText.getContext() instanceof MessageChatActivity)) {
            postReceivedListVisible(false);
            return;
        }
        // Contact lookups hit the database, so they run on the shared pool and post their results
        // back.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> resolveReceivedNames(messageDetail));
    }

    /**
     * Runs off the main thread. It turns the stored JSON list of IDs into display names, using
     * contact user names where known and the raw ID otherwise.
     */
    private void resolveReceivedNames(MessageDetail messageDetail) {
        List<String> receivedList = new ArrayList<>();
        if (messageDetail.getReceivedList() != null) {
            // A null or unparsable-to-null result is treated as an empty list, which hides the
            // label.
            receivedList = GsonUtils.fromJson(messageDetail.getReceivedList(), GsonUtils.getListType(String.class));
            if (receivedList == null) {
                receivedList = new ArrayList<>();
            }
        }
        if (receivedList.isEmpty()) {
            postIfCurrent(messageDetail, () -> setReceivedListVisible(false));
        } else {
            postIfCurrent(messageDetail, () -> setReceivedListVisible(true));
            // Names found in contacts come first and leftover unmatched IDs follow: for
            // ["u1","u2"] where only u1 is a contact named "A", the result is ["A","u2"].
            final List<ContactsPeople> contactsPeoples = MessageRepository.getInstance(rootView.getContext())
                    .getContactsPeopleDao()
                    .queryContactsPeoplesAfter(receivedList, 0);
            final List<String> others = new ArrayList<>();
            // Each matched contact's uid is removed from receivedList, so only unmatched IDs
            // remain for the append below.
            for (ContactsPeople people : contactsPeoples) {
                others.add(people.getUserName());
                receivedList.remove(people.getUid());
            }
            if (!receivedList.isEmpty()) {
                others.addAll(receivedList);
            }
            // Visibility and names are posted separately, each checked against boundDetail when it
            // runs.
            postIfCurrent(messageDetail, () -> setReceivedNames(others));
        }
    }

    /**
     * Runs the action on the main thread only if this holder is still bound to the same message
     * object, so recycled rows ignore stale background results.
     */
    private void postIfCurrent(MessageDetail messageDetail, Runnable action) {
        MainHandler.getInstance().post(() -> {
            if (boundDetail == messageDetail) {
                action.run();
            }
        });
    }

    private void postQuoteVisible(boolean b) {
        MainHandler.getInstance().post(() -> applyQuoteVisible(b));
    }

    /**
     * The quote block and its divider line are always shown or hidden together.
     */
    private void applyQuoteVisible(boolean b) {
        mRootMessageLayput.setVisibility(b ? View.VISIBLE : View.GONE);
        mItemMessageChatTitleLine.setVisibility(!b ? View.GONE : View.VISIBLE);
    }

    private void postQuoteTitle(String parentName, String parentContent) {
        MainHandler.getInstance().post(() -> setQuoteTitle(parentName, parentContent));

    }

    private void setQuoteTitle(String parentName, String parentContent) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(parentName).append(":").append(parentContent);
        mItemMessageChatTitle.setText(buffer);
    }

    private void postReplyIconVisible(boolean b) {
        MainHandler.getInstance().post(() -> applyReplyIconVisible(b));
    }

    /**
     * The reply icon and the count text share one visibility.
     */
    private void applyReplyIconVisible(boolean b) {
        mItemMessageChatReplyNumIcon.setVisibility(b ? View.VISIBLE : View.GONE);
        mItemMessageChatReplyNumText.setVisibility(!b ? View.GONE : View.VISIBLE);
    }

    /**
     * The count text is always set, but both views are shown only for a positive count; zero
     * replies hides them.
     */
    private void postReplyCount(int replyNum) {
        MainHandler.getInstance().post(() -> setReplyCountText(replyNum));
        postReplyIconVisible(replyNum > 0);
    }

    private void setReplyCountText(int replyNum) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(replyNum).append("条回复");
        mItemMessageChatReplyNumText.setText(buffer);
    }

    private void postReceivedListVisible(boolean b) {
        MainHandler.getInstance().post(() -> setReceivedListVisible(b));

    }

    private void setReceivedListVisible(boolean b) {
        mItemMessageChatReceivedList.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Joins the names with ", " and prefixes the thumb icon. A null or empty list posts a hide
     * instead.
     */
    private void setReceivedNames(List<String> others) {
        if (others != null && !others.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            String last = others.get(others.size() - 1);
            for (String name : others) {
                builder.append(name);
                if (!TextUtils.equals(name, last)) {
                    builder.append(", ");
                }
            }
            // The prefix "[thumb]" is exactly 7 characters, followed by a space before the names.
            SpannableString receiver = new SpannableString("[thumb] " + builder);
            // The span over indices 0 to 7 draws the icon in place of the literal "[thumb]" text.
            receiver.setSpan(thumbSpan, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mItemMessageChatReceivedList.setText(receiver);
        } else {
            postReceivedListVisible(false);
        }
    }

    /**
     * Set by the host; it affects clicks handled after this point, because the listeners read the
     * field when they fire.
     */
    public void setTopicMode(boolean topicMode) {
        this.topicMode = topicMode;
    }

    /**
     * The reference-message stream currently observed for this row; bindItem removes its observers
     * before replacing it or when the reference goes away.
     */
    LiveData<MessageDetail> refLiveData = null;
}
