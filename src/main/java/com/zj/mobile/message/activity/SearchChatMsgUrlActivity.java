/*
 * Lists the link messages of one conversation, filters them by the text typed in the search box,
 * and shows them in year/month sections. Each edit, search key press, first load and delete goes
 * through search. It stores the key in keyword and runs the repository query on a shared thread
 * pool. Back on the UI thread, results are applied only if their key still equals keyword, then
 * grouped by month and handed to the adapter. Tapping a link opens it at once when its domain is
 * on an allow-list, and otherwise asks first. A long press offers look, forward and delete
 * actions.
 */
package com.zj.mobile.message.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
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

import com.privatia.imsdk.data.IMLinkMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.SearchChatMsgUrlAdapter;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ChatRecordItemBean;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.dialog.DoubleConfirmDialog;
import com.zj.mobile.message.dialog.RecordOperationDialog;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.DateUtils;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ThreadExecutorUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchChatMsgUrlActivity extends BaseActivity {

    String conversationId;//会话id

    String chatName;//消息名

    String groupId;//群id
    SearchChatMsgUrlAdapter adapter;

    @BindView(R2.id.rv_search_chat_msg)
    RecyclerView rvrSearchChatMsg;
    @BindView(R2.id.sms_group_send_empty_root)
    LinearLayout sms_group_send_empty_root;
    @BindView(R2.id.new_head_back)
    ImageView mNewHeadBack;
    @BindView(R2.id.et_search)
    EditText et_search;
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;

    @BindView(R2.id.iv_empty)
    ImageView iv_empty;

    @BindView(R2.id.tv_empty_tip)
    TextView tv_empty_tip;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;

    /**
     * Latest applied results, filled in place on the UI thread; updateEmptyView and groupByMonth
     * read it.
     */
    private List<MessageDetail> searchResults;
    /**
     * Key of the most recent search call; set on the UI thread and used to drop results of older
     * keys, and also passed to the adapter and the look event.
     */
    private String keyword;
    private boolean linkMatched = false;
    private List<ChatRecordItemBean> monthGroups = new ArrayList<>();

    /**
     * Puts the three strings in the Intent, and the member map only when it is non-null; initViews
     * reads back "name", "groupId" and "conversationId" by these same keys.
     */
    public static void start20(Context context, String conversationId, String messageChatName, String groupId, SerializableMap groupMember) {
        Intent intent = new Intent(context, SearchChatMsgUrlActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("name", messageChatName);
        intent.putExtra("groupId", groupId);
        if (groupMember != null) {
            intent.putExtra("messageChatBundle", groupMember);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        // Keeps the soft keyboard hidden when the screen opens, even though the search box is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.moa_activity_search_chat_msg_file);
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(mNewHeadBack)
                .initTopBarBackground(ll_top)
                .initTopTitle(mNewHeadTitle);
        chatName = getIntent().getStringExtra("name");
        groupId = getIntent().getStringExtra("groupId");
        // Must exist before the first search result arrives, since loadSearchResults clears and
        // refills it.
        searchResults = new ArrayList<>();
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("链接");
        tv_empty_tip.setText("暂无搜索结果");
        // Every edit starts a query. Each search call replaces keyword, so only results for the
        // newest key reach the list.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = et_search.getText().toString();
                // An empty box searches with "", the same key initViews starts with;
                // updateEmptyView treats an empty key as the no-filter case for its tip and icon.
                if (TextUtils.isEmpty(key)) {
                    search("", true);
                } else {
                    search(key, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                if (!TextUtils.isEmpty(key)) {
                    search(key, false);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning false below lets the editor also run its default handling of the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = et_search.getText().toString();
                    if (!TextUtils.isEmpty(s)) {
                        search(s, true);
                    }

                }
                return false;
            }
        });
        rvrSearchChatMsg.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchChatMsgUrlAdapter();
        adapter.setClickListener(new SearchChatMsgUrlAdapter.OnUrlClickListener() {
            @Override
            public void onUrlClick(MessageDetail detail) {

                // The link message is stored as JSON in the detail's extra; its link field drives
                // both branches below.
                IMLinkMessage message = new Gson().fromJson(detail.getExtra(),
                        IMLinkMessage.class);

                // The allow-list comes from the injection layer as a JSON array of strings; a
                // missing or empty value sends every link through the confirmation dialog.
                if (!TextUtils.isEmpty(InjectionWrapper.getTempInjection().getAddLinksList())) {
                    List<String> safelinksList = new Gson().fromJson(InjectionWrapper.getTempInjection().getAddLinksList(),
                            new TypeToken<List<String>>() {
                            }.getType());

                    if (safelinksList != null) {

                        // linkMatched is a field, not a local, so it is cleared before the loop;
                        // an empty list leaves it false.
                        linkMatched = false;
                        for (String addLink : safelinksList) {

                            // A link matches when either getUrlDomain or getUrlDomains of it
                            // equals an entry exactly; the first match ends the loop.
                            if (InjectionWrapper.getTempInjection().getUrlDomain(message.link).equals(addLink) || InjectionWrapper.getTempInjection().getUrlDomains(message.link).equals(addLink)) {
                                linkMatched = true;
                                break;
                            } else {
                                linkMatched = false;
                            }
                        }
                        // Matched links open directly through openUrlInBrowser; unmatched ones
                        // need the user's confirmation first.
                        if (linkMatched) {
                            InjectionWrapper.getAppApiInjection().openUrlInBrowser(SearchChatMsgUrlActivity.this, message.link);
                        } else {
                            showExternalLinkDialog(message);
                        }
                    } else {
                        showExternalLinkDialog(message);
                    }
                } else {
                    showExternalLinkDialog(message);
                }
            }
        });


        adapter.setLongClickListener(new SearchChatMsgUrlAdapter.OnUrlLongClickListener() {
            @Override
            public void onUrlLongClick(MessageDetail detail) {
                // Hides the keyboard so it does not cover the operation dialog shown next.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                RecordOperationDialog.newInstance().setClickListener(new RecordOperationDialog.OperationClickListener() {
                    @Override
                    public void onLookClick(RecordOperationDialog dialog) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new CodedArgs(3017, detail, keyword));
                        finish();
                    }

                    @Override
                    public void onTransmitClick(RecordOperationDialog dialog) {
                        // Forwards a single message, so isCombineForward is false and the list
                        // holds one bean.
                        ArrayList<ForwardBean> forwardBeans = new ArrayList<>();
                        ForwardBean forwardBean = new ForwardBean();
                        forwardBean.contentType = detail.getForwardType();
                        forwardBean.path = detail.getLocalFilePath();
                        forwardBean.text = detail.getForwardMessageContent();
                        // A one-to-one chat gets a label built from the user's own name, "和" and
                        // chatName; a chat with a groupId gets a fixed group label.
                        forwardBean.from = TextUtils.isEmpty(groupId) ? (InjectionWrapper.getTempInjection().myName() + "和" + chatName + "的聊天记录") : ("群聊的聊天记录");
                        forwardBean.uuid = detail.getUuid();
                        forwardBean.extra = detail.getExtra();
                        forwardBean.isCombineForward = false;
                        forwardBeans.add(forwardBean);
                        // A message with a remote url but no local file only shows a toast and
                        // leaves the dialog open; otherwise it opens SelectForwardActivity and
                        // dismisses.
                        if (!TextUtils.isEmpty(detail.getUrl()) && TextUtils.isEmpty(detail.getLocalFilePath())) {
                            InjectionWrapper.getTempInjection().showToast("未下载的内容不能转发");
                        } else {
                            SelectForwardActivity.startForward(SearchChatMsgUrlActivity.this, forwardBeans);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onCollectClick(RecordOperationDialog dialog) {
                        // The collect button is hidden through setGoneCollect(View.GONE) below, so
                        // this only dismisses.
                        dialog.dismiss();
                    }

                    @Override
                    public void onDeleteClick(RecordOperationDialog dialog) {
                        dialog.dismiss();
                        // Deleting needs a second confirmation; only onSure reaches deleteMessage.
                        DoubleConfirmDialog.Companion.createDialog().setTitleText("确定删除吗？")
                                .setSubTitleText("删除后，内容将无法恢复")
                                .setClickListener(new DoubleConfirmDialog.OnSureListener() {
                                    @Override
                                    public void onSure(DoubleConfirmDialog dialog) {
                                        dialog.dismiss();
                                        deleteMessage(detail);
                                    }
                                }).showDialog(getSupportFragmentManager());
                    }

                    @Override
                    public void onCancelClick(RecordOperationDialog dialog) {
                        dialog.dismiss();
                    }
                }).setGoneCollect(View.GONE).showDialog(getSupportFragmentManager());
            }
        });
        rvrSearchChatMsg.setAdapter(adapter);
        conversationId = getIntent().getStringExtra("conversationId");
        search("", true);
    }

    /**
     * Wraps one message in a list for the batch delete; a null message does nothing.
     */
    void deleteMessage(MessageDetail message) {
        List<MessageDetail> messageDetails = new ArrayList<>();
        if (message != null) {
            messageDetails.add(message);
            deleteMessagesAsync(messageDetails);
        }
    }

    /**
     * Skips null or empty lists and runs the database delete on the thread pool, off the UI
     * thread.
     */
    private void deleteMessagesAsync(List<MessageDetail> messages) {
        if (messages != null && !messages.isEmpty()) {
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                deleteMessages(messages);
            });
        }
    }

    /**
     * Runs on a pool thread. The refresh is posted to the UI thread because it reads the EditText
     * and updates views.
     */
    private void deleteMessages(List<MessageDetail> messages) {
        MessageRepository.getInstance(this).delMessageDetails(messages);
        runOnUiThread(() -> {
            refreshSearch();
        });
    }

    /**
     * Runs the search again with the current box text, so the deleted message leaves the list and
     * the empty view updates.
     */
    private void refreshSearch() {
        String key = et_search.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            search(key, true);
        } else {
            search("", true);
        }
    }

    /**
     * These BaseActivity hooks stay empty; all setup happens in initViews.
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
     * ViewBinding wires this to the back container through a debouncing listener.
     */
    @OnClick(R2.id.new_head_back_ll)
    public void onClick(View view) {
        if (view.getId() == R.id.new_head_back_ll) {
            finish();
        }
    }

    /**
     * keyword is set here on the caller's thread before the query is queued, so loadSearchResults
     * can tell later which key is current.
     */
    private void search(String key, boolean isAll) {
        keyword = key;
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            loadSearchResults(key);
        });
    }

    private void loadSearchResults(String key) {
        MessageRepository repository = MessageRepository.getInstance(this);
        // The query runs on the pool thread with this task's key. searchResults is changed only
        // on the UI thread, and only by the task of the latest key.
        List<MessageDetail> results = new ArrayList<>(repository.getChatRecordURLList(conversationId, key));
        runOnUiThread(() -> {
            // Example: type "a", then "ab". If the "a" query finishes after keyword became "ab",
            // its results are dropped here and the list shows only "ab" matches.
            if (!TextUtils.equals(key, keyword)) {
                return;
            }
            // Cleared and refilled in place rather than replaced, so the same list object stays in
            // use.
            searchResults.clear();
            searchResults.addAll(results);
            updateEmptyView(key);
        });
    }

    private void updateEmptyView(String key) {
        // The empty layout shows only when there are no results; otherwise the list area is left
        // alone.
        sms_group_send_empty_root.setVisibility(searchResults != null && searchResults.size() > 0 ? View.GONE : View.VISIBLE);
        // An empty key means no filter, so the tip and icon differ from those shown for a search
        // with no hits.
        tv_empty_tip.setText(TextUtils.isEmpty(key) ? "暂无内容" : "暂无搜索结果");
        iv_empty.setImageResource(TextUtils.isEmpty(key) ? R.drawable.ic_group_bulletin_empty : R.mipmap.ic_sms_goup_send_empty);
        // The grouped sections, not the flat list, go to the adapter together with the current
        // keyword.
        List<ChatRecordItemBean> chatRecordItemBeans = monthGroups = groupByMonth(searchResults);
        adapter.setItems(chatRecordItemBeans, keyword, this);
    }


    //根据年月分组
    public List<ChatRecordItemBean> groupByMonth(List<MessageDetail> list) {
        List<ChatRecordItemBean> outList = new ArrayList<>();
        ChatRecordItemBean item = new ChatRecordItemBean();
        List<MessageDetail> messageList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            try {
                String tim = DateUtils.longToString(list.get(i).getMessageSendTime(), "yyyy/MM");
                // A section closes only when the month changes. The first message finds the time
                // still null, so nothing is flushed yet.
                if (item.getTime() != null && !"".equals(item.getTime()) && !tim.equals(item.getTime().toString())) {
                    item.setList(messageList);
                    outList.add(item);
                    item = new ChatRecordItemBean();
                    messageList = new ArrayList<>();
                }
                item.setTime(tim);
                messageList.add(list.get(i));
                // The open section is flushed at the last element, since no later month change
                // will close it.
                if (list.size() != 0 && i == list.size() - 1) {
                    item.setList(messageList);
                    outList.add(item);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return outList;
    }


    /**
     * 展示外部链接dialog
     */
    private void showExternalLinkDialog(IMLinkMessage detail) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("跳转到外部浏览器以打开" + detail.link);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        PackageManager pm = getPackageManager();
                        // Resolves which activity handles a fixed web address, then targets that
                        // class so the link opens in that browser app. If nothing resolves or the
                        // start fails, the exception is swallowed and the dialog still closes.
                        ActivityInfo info = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"))
                                .resolveActivityInfo(pm, 0);
                        Intent link = new Intent();
                        link.setAction(Intent.ACTION_VIEW);
                        link.setData(Uri.parse(detail.link));
                        link.setClassName(info.packageName, info.name);
                        startActivity(link);
                    } catch (Exception e) {
                    }
                    dialog.dismiss();
                }
            });
            // Any failure while building or showing the dialog is caught below, and then nothing
            // is shown.
            builder.show();

        } catch (Throwable t) {

        }

    }
}
