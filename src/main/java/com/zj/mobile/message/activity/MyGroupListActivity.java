/*
 * Lists the groups the user belongs to. initViews decides the mode from the intent, registers with
 * EventBus and asks the IM SDK for the group list. The reply arrives as a CodedArgs event with
 * code 3001, which fills the adapter. In forward mode, the selection lives in
 * PendingMessageManager's shared item list, and group.isCheck mirrors it. syncChecks restores that
 * mirror on every resume and after each load. The EventBus registration made in initViews is
 * undone in onDestroy.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.group.GroupBean;
import com.privatia.imsdk.data.group.GroupListBean;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.MyGroupListAdapter;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.PendingMessageManager;
import com.zj.mobile.message.utils.FunctionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * The groups the user belongs to, filtered by the search box. Opened to forward messages (the
 * intent carries the forward list) a tap ticks the group as a forward target and the bottom bar
 * forwards; otherwise a tap opens the group chat.
 */
public class MyGroupListActivity extends BaseActivity {

    private MyGroupListAdapter adapter;
    /**
     * Fixed once in initViews from the intent; it decides both the tick boxes and what a tap does.
     */
    private boolean forward;
    private TextView tvSelect;
    private TextView tvConfirm;
    private LinearLayout llEmpty;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyGroupListActivity.class));
    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_my_group_list);
        LinearLayout llTop = findViewById(R.id.ll_top);
        TextView tvTitle = findViewById(R.id.new_head_title);
        TextView tvLeft = findViewById(R.id.new_head_left_tv);
        InitTopBarUtils.getInstance().initTopBar(this, llTop, findViewById(R.id.iv_top))
                .initTopBackBnt(findViewById(R.id.new_head_back)).initTopLeftTitle(tvLeft)
                .initTopBarBackground(llTop).initTopTitle(tvTitle);
        tvLeft.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.my_group_list));
        findViewById(R.id.new_head_back_ll).setOnClickListener(v -> finish());
        findViewById(R.id.rcl_index_bar).setVisibility(View.GONE);
        llEmpty = findViewById(R.id.ll_search_empty);

        forward = SelectForwardActivity.hasForwardList(getIntent());
        tvSelect = findViewById(R.id.tv_select);
        tvConfirm = findViewById(R.id.tv_confirm);
        findViewById(R.id.cl_bottom_selected).setVisibility(forward ? View.VISIBLE : View.GONE);
        // Opens the selected-list screen in forward mode, where items may be removed; onResume
        // then re-syncs the ticks.
        tvSelect.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("type", "FORWARD_TYPE");
            startActivity(SelectedContactsActivity.class, map);
        });
        tvConfirm.setOnClickListener(v -> {
            // The fast double-click check keeps one quick second tap from forwarding twice.
            if (!FunctionUtils.isFastDoubleClick()) {
                SelectForwardActivity.forwardToSelected(getIntent(), getSupportFragmentManager());
            }
        });

        RecyclerView recyclerView = findViewById(R.id.rv_group_chat_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyGroupListAdapter();
        adapter.setShowCheck(forward);
        // getItem can return null, which onGroupClick ignores.
        adapter.setOnItemClickListener((a, view, position) -> onGroupClick(adapter.getItem(position)));
        recyclerView.setAdapter(adapter);

        EditText etSearch = findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every change of the search text through the adapter's Filter.
                adapter.getFilter().filter(s.toString());
            }
        });

        // Registered before the request is sent, so the reply event cannot arrive unobserved.
        EventBus.getDefault().register(this);
        showProgressDialog();
        // A result of -1 means the request failed at once, so the dialog is closed here instead of
        // by the event handler.
        if (IMInterface.getGroupChatList(InjectionWrapper.getTempInjection().myIMPhone()) == -1) {
            closeProgressDialog();
            InjectionWrapper.getTempInjection().showToast("服务器异常");
        }
    }

    private void onGroupClick(GroupBean group) {
        if (group == null) {
            return;
        }
        // Strips the prefix from the group URI, e.g. "group:123" becomes "123". This id opens the
        // chat and goes into the forward item.
        String groupId = group.uri.replace("group:", "");
        if (!forward) {
            MessageChatActivity.openConversation(this, group.conversationId, groupId, group.name, "");
            return;
        }
        // The forward target is described by a string map; the member count is stored as text.
        Map<String, String> item = new HashMap<>();
        item.put("name", group.name);
        item.put("groupId", groupId);
        item.put("conversationId", group.conversationId);
        item.put("groupMemberCount", String.valueOf(group.memberCount));
        if (group.isCheck) {
            PendingMessageManager.getInstance().removeItem(item);
        } else {
            // The cap counts every pending item, not only groups. With 10 already selected, an
            // eleventh tap shows the toast and leaves isCheck unchanged.
            if (PendingMessageManager.getInstance().getItems().size() >= 10) {
                InjectionWrapper.getTempInjection().showToast("最多支持10人，您已超上限");
                return;
            }
            PendingMessageManager.getInstance().addItem(item);
        }
        // Flipped only after the shared list changed, so the tick always agrees with
        // PendingMessageManager.
        group.isCheck = !group.isCheck;
        adapter.notifyDataSetChanged();
        refreshSelection();
    }

    /**
     * Both buttons are disabled at zero, and the label carries the count through the format
     * string, e.g. 3 selected.
     */
    private void refreshSelection() {
        int size = PendingMessageManager.getInstance().getItems().size();
        tvSelect.setEnabled(size > 0);
        tvSelect.setText(getString(R.string.format_forward_selected, size));
        tvConfirm.setEnabled(size > 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        syncChecks();
    }

    /**
     * Ticks follow the shared forward selection, which the selected-list screen may have changed.
     */
    private void syncChecks() {
        // Outside forward mode there are no ticks to sync.
        if (forward) {
            for (GroupBean group : adapter.getData()) {
                group.isCheck = false;
                // A group is ticked when any pending item has the same conversationId; all others
                // are reset to unticked first.
                for (Map<String, String> item : PendingMessageManager.getInstance().getItems()) {
                    if (TextUtils.equals(item.get("conversationId"), group.conversationId)) {
                        group.isCheck = true;
                    }
                }
            }
            adapter.notifyDataSetChanged();
            refreshSelection();
        }
    }

    /**
     * 3001/3002: the IM server's answer to the group list request; 4013 ends a forward.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs event) {
        // 3001 carries the group list, 3002 only ends the wait, and 4013 closes the screen.
        switch (event.getCode()) {
            case 3001:
                closeProgressDialog();
                // Unpacks the first argument only if it is a GroupListBean; anything else becomes
                // null and is shown as the empty state.
                GroupListBean bean = event.getArgs() != null && event.getArgs().length > 0
                        && event.getArgs()[0] instanceof GroupListBean ? (GroupListBean) event.getArgs()[0] : null;
                boolean empty = bean == null || bean.groupList == null || bean.groupList.isEmpty();
                llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                if (empty) {
                    ((TextView) findViewById(R.id.tv_empty)).setText("您暂无群组，可在消息主页点击右上角加号功能“发起会话”创建群聊");
                } else {
                    // Replaces the list, then syncChecks applies the pending forward selection to
                    // the new group beans.
                    adapter.setNewData(bean.groupList);
                    syncChecks();
                }
                break;
            case 3002:
                closeProgressDialog();
                break;
            case 4013:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initLogic() {
    }

    @Override
    public void processResult(Message msg) {
    }

    @Override
    public void reloadActivity() {
    }
}
