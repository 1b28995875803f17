/*
 * Lets the user search one conversation's chat history, or open separate browsers for files,
 * images, links and two encryption categories. initViews reads name, groupId and conversationId
 * from the launching intent, binds the views and wires the search field so that each non-empty
 * edit or IME search calls search. search records the keyword and queries MessageRepository on a
 * pool thread; loadMessages posts the result back to the UI thread and drops it if the keyword has
 * changed since. The category panel and the result list swap visibility as the field becomes empty
 * or non-empty. Picking a result posts a CodedArgs on EventBus and finishes; the activity
 * registers on the bus in initViews and unregisters in onDestroy.
 */
package com.zj.mobile.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.SearchChatMsgAdapter;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.emoji.EmojiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查找聊天消息界面
 */
public class SearchChatMsgActivity extends BaseActivity {

    @BindView(R2.id.new_head_back)
    ImageView mNewHeadBack;
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.et_search)
    EditText et_search;
    @BindView(R2.id.iv_clear)
    ImageView ivClear;
    @BindView(R2.id.rv_search_chat_msg)
    RecyclerView rvrSearchChatMsg;
    @BindView(R2.id.sms_group_send_empty_root)
    LinearLayout sms_group_send_empty_root;
    @BindView(R2.id.iv_empty)
    ImageView iv_empty;
    @BindView(R2.id.tv_empty_tip)
    TextView tv_empty_tip;
    SearchChatMsgAdapter adapter;
    /**
     * Results of the latest accepted search, changed only on the UI thread; the item click
     * listener uses it to turn a row position back into its MessageDetail.
     */
    private List<MessageDetail> messageList;

    /**
     * These start as empty strings and are overwritten only by non-empty extras, so they are never
     * null when forwarded to the category activities.
     */
    String name = "";
    String groupId = "";
    @BindView(R2.id.ll_lzjm)
    LinearLayout llLzjm;
    @BindView(R2.id.sms_group_chat_record_root)
    LinearLayout sms_group_chat_record_root;

    @BindView(R2.id.ll_click_file)
    LinearLayout ll_click_file;
    @BindView(R2.id.ll_click_img)
    LinearLayout ll_click_img;
    @BindView(R2.id.ll_click_url)
    LinearLayout ll_click_url;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;

    /**
     * Keyword of the most recent search call, written on the UI thread before the query is queued;
     * loadMessages compares against it so an older query that finishes late cannot overwrite newer
     * results.
     */
    private String keyword;

    /**
     * Set from the intent at the end of initViews, and null if the launcher omitted the extra; it
     * is passed as is to the repository and the category screens.
     */
    String conversationId;

    /**
     * The optional map is stored directly under "messageChatBundle", so when onClick later reads
     * the category extras it takes its fallback branch, because there is no "map" extra.
     */
    public static void start(Context context, String conversationId, String name, String groupId, SerializableMap map) {
        Intent intent = new Intent(context, SearchChatMsgActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("groupId", groupId);
        intent.putExtra("conversationId", conversationId);
        if (map != null) {
            intent.putExtra("messageChatBundle", map);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        // The window hides the keyboard at creation; delayShowKeyboard at the end of initViews
        // opens it explicitly once the field exists.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.moa_activity_search_chat_msg);
        // Binding must follow setContentView, because every @BindView field stays null until then
        // and the top bar setup below uses them.
        ButterKnife.bind(this);

        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(mNewHeadBack)
                .initTopBarBackground(ll_top)
                .initTopTitle(mNewHeadTitle);

        //注册EventBus
        EventBus.getDefault().register(this);

        messageList = new ArrayList<>();
        if (ToolsUtils.notIsEmpty(getIntent().getStringExtra("name")))
            name = getIntent().getStringExtra("name");
        if (ToolsUtils.notIsEmpty(getIntent().getStringExtra("groupId")))
            groupId = getIntent().getStringExtra("groupId");

        // llLzjm stays visible only when no groupId was supplied.
        if (!TextUtils.isEmpty(groupId))
            llLzjm.setVisibility(View.GONE);
        mNewHeadLeftTv.setVisibility(View.GONE);

        mNewHeadTitle.setText("查找聊天记录");
        tv_empty_tip.setText("暂无内容");

        // This first watcher swaps the panels: an empty field brings back the category panel and
        // hides the results, while any non-empty text hides the panel and searches on every edit,
        // so typing "abc" queues three queries.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    sms_group_chat_record_root.setVisibility(View.VISIBLE);
                    rvrSearchChatMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    sms_group_chat_record_root.setVisibility(View.GONE);
                    rvrSearchChatMsg.setVisibility(View.VISIBLE);
                    search(keyword, false);
                }
            }
        });

        // The IME search action re-runs the current non-empty query; returning false lets the
        // editor's default handling of the action continue.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = et_search.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        sms_group_chat_record_root.setVisibility(View.GONE);
                        rvrSearchChatMsg.setVisibility(View.VISIBLE);
                        search(keyword, true);
                    }
                }
                return false;
            }
        });

        // This second watcher only toggles the clear button, hiding it when the field is empty and
        // showing it otherwise.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = et_search.getText().toString();
                ivClear.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 过滤输入中的表情
        et_search.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // By the InputFilter contract, returning null keeps the inserted text unchanged, while
            // a returned string replaces it; here that string is the inserted text with every
            // emoji match removed, so a pasted letter, emoji, letter keeps just the two letters.
            Matcher matcher = EmojiManager.emoji.matcher(source);
            if (matcher.find()) {
                InjectionWrapper.getTempInjection().showToast("无法搜索表情");
                return source.toString().replaceAll(EmojiManager.emoji.pattern(), "");
            } else {
                return null;
            }
        }});

        rvrSearchChatMsg.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchChatMsgAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a click that arrives after the list was cleared; position indexes
                // messageList directly, so the adapter rows must stay in the same order as
                // messageList.
                if (messageList == null || messageList.size() == 0)
                    return;

                // The current keyword travels with the chosen message; onMessageEvent also
                // finishes on code 3017, so every registered instance closes on this event.
                EventBus.getDefault().post(new CodedArgs(3017, messageList.get(position), keyword));
                finish();
            }
        });
        rvrSearchChatMsg.setAdapter(adapter);

        conversationId = getIntent().getStringExtra("conversationId");

        // This runs last so the field is fully configured before focus and the keyboard are
        // requested.
        delayShowKeyboard(this, et_search);
    }

    @OnClick({R2.id.new_head_back_ll, R2.id.ll_click_file, R2.id.ll_click_img, R2.id.ll_click_url, R2.id.ll_click_encryption_file, R2.id.ll_click_encryption_media, R2.id.iv_clear})
    public void onClick(View view) {
        // Drops a click that FunctionUtils reports as a fast repeat, on top of the debouncing the
        // binding class already applies.
        if (FunctionUtils.isFastDoubleClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.new_head_back_ll) {
            finish();

        } else if (id == R.id.ll_click_file) {
            // The file, image, link and the two encryption entries each read the nested
            // "messageChatBundle" from a "map" extra, or from the top level when there is no "map".
            Bundle fileBundle = getIntent().getExtras();
            SerializableMap fileSerializableMap = null;
            if (fileBundle != null) {
                // A "map" extra takes precedence; when it is present, the bundle must sit under
                // "messageChatBundle" in its inner map, otherwise the result is null.
                SerializableMap byBundle = (SerializableMap) fileBundle.get("map");
                if (byBundle != null) {
                    fileSerializableMap = (SerializableMap) byBundle.getMap().get("messageChatBundle");
                } else {
                    fileSerializableMap = (SerializableMap) fileBundle.get("messageChatBundle");
                }
            }
            // Passes 0 here, while the two encryption entries below open the same activity with 1
            // and 2.
            SearchChatMsgFileActivity.start19(this, conversationId, name, groupId, fileSerializableMap, 0);

        } else if (id == R.id.ll_click_img) {
            Bundle imgBundle = getIntent().getExtras();
            SerializableMap imgSerializableMap = null;
            if (imgBundle != null) {
                SerializableMap byBundle = (SerializableMap) imgBundle.get("map");
                if (byBundle != null) {
                    imgSerializableMap = (SerializableMap) byBundle.getMap().get("messageChatBundle");
                } else {
                    imgSerializableMap = (SerializableMap) imgBundle.get("messageChatBundle");
                }
            }
            // If the intent carries no extras at all, the map argument is null.
            SearchChatPhotoAndVideoActivity.launch(this, conversationId, name, groupId, imgSerializableMap);

        } else if (id == R.id.ll_click_url) {
            Bundle urlBundle = getIntent().getExtras();
            SerializableMap urlSerializableMap = null;
            if (urlBundle != null) {
                SerializableMap byBundle = (SerializableMap) urlBundle.get("map");
                if (byBundle != null) {
                    urlSerializableMap = (SerializableMap) byBundle.getMap().get("messageChatBundle");
                } else {
                    urlSerializableMap = (SerializableMap) urlBundle.get("messageChatBundle");
                }
            }
            SearchChatMsgUrlActivity.start20(this, conversationId, name, groupId, urlSerializableMap);

        } else if (id == R.id.ll_click_encryption_file) {
            Bundle encryptionFileBundle = getIntent().getExtras();
            SerializableMap encryptionFileSerializableMap = null;
            if (encryptionFileBundle != null) {
                SerializableMap byBundle = (SerializableMap) encryptionFileBundle.get("map");
                if (byBundle != null) {
                    encryptionFileSerializableMap = (SerializableMap) byBundle.getMap().get("messageChatBundle");
                } else {
                    encryptionFileSerializableMap = (SerializableMap) encryptionFileBundle.get("messageChatBundle");
                }
            }
            SearchChatMsgFileActivity.start19(this, conversationId, name, groupId, encryptionFileSerializableMap, 1);
        } else if (id == R.id.ll_click_encryption_media) {
            Bundle encryptionMediaBundle = getIntent().getExtras();
            SerializableMap encryptionMediaSerializableMap = null;
            if (encryptionMediaBundle != null) {
                SerializableMap byBundle = (SerializableMap) encryptionMediaBundle.get("map");
                if (byBundle != null) {
                    encryptionMediaSerializableMap = (SerializableMap) byBundle.getMap().get("messageChatBundle");
                } else {
                    encryptionMediaSerializableMap = (SerializableMap) encryptionMediaBundle.get("messageChatBundle");
                }
            }
            SearchChatMsgFileActivity.start19(this, conversationId, name, groupId, encryptionMediaSerializableMap, 2);

        } else if (id == R.id.iv_clear) {
            // Clearing the text fires both watchers, which restore the category panel and hide the
            // clear button; the results and the empty view are then reset here.
            et_search.getText().clear();

            messageList.clear();

            // Gives the adapter the emptied list with an empty keyword, so it no longer shows the
            // previous results.
            adapter.setSearchData(messageList, "");
            sms_group_send_empty_root.setVisibility(View.GONE);

            // Reopens the keyboard at once, without the delay used at startup.
            showKeyboard(this, et_search);

        }
    }

    private void search(String keyword, boolean showInput) {
        // The keyword is recorded on the calling UI thread before the query is queued, so
        // loadMessages can tell whether its result is still current.
        this.keyword = keyword;
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> loadMessages(keyword));
    }

    private void loadMessages(String keyword) {
        MessageRepository messageRepository = MessageRepository.getInstance(this);

        // Runs on a pool thread; copying into a new ArrayList gives the UI-thread callback a list
        // of its own, separate from the one the repository returned.
        List<MessageDetail> result = new ArrayList<>(messageRepository.getChatRecordList(conversationId, keyword));

        runOnUiThread(() -> {
            // Stale-result check: if the user types "ab" and then "abc", the "ab" query may finish
            // last, but its keyword no longer equals this.keyword, so its rows are discarded.
            if (!TextUtils.equals(keyword, this.keyword)) {
                return;
            }
            // messageList is only mutated here on the UI thread, which keeps it consistent with
            // the click listener that reads it.
            messageList.clear();
            messageList.addAll(result);
            updateEmptyView(keyword);
        });
    }

    private void updateEmptyView(String keyword) {
        // The empty view shows whenever the list is empty; its tip text and image depend on
        // whether a keyword was given.
        sms_group_send_empty_root.setVisibility(messageList != null && messageList.size() > 0 ? View.GONE : View.VISIBLE);
        tv_empty_tip.setText(TextUtils.isEmpty(keyword) ? "暂无内容" : "暂无搜索结果");
        iv_empty.setImageResource(TextUtils.isEmpty(keyword) ? R.drawable.ic_group_bulletin_empty : R.mipmap.ic_sms_goup_send_empty);
        // this.keyword equals the keyword parameter here, because loadMessages returns early
        // otherwise.
        adapter.setSearchData(messageList, this.keyword);
    }

    //显示键盘
    private void showKeyboard(Activity activity, EditText contentTv) {
        if (activity == null || contentTv == null) {
            return;
        }

        //设置可获得焦点
        contentTv.requestFocus();
        //使用InputMethodManager显示输入法
        InputMethodManager inputManager = (InputMethodManager) contentTv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(contentTv, 0);
        }
    }

    private void delayShowKeyboard(Activity activity, EditText contentTv) {
        // Posting through the view runs the request on the main thread 500 ms later; showKeyboard
        // checks its arguments for null only.
        contentTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(activity, contentTv);
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs codeArgs) {
        // Also fires for the event this activity posts itself from an item click.
        if (codeArgs.getCode() == 3017) finish();
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register call in initViews; without it the bus would keep a
        // reference to the destroyed activity and keep delivering events to it.
        super.onDestroy();

        //解除Eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void processResult(Message msg) {
    }

    @Override
    public void initLogic() {
    }

}
