/*
 * Shows the current user's system messages in a vertical list. It loads them from
 * MessageRepository on a pool thread and hands the list to the adapter on the UI thread. A remove
 * callback deletes a message from both the adapter and the repository. Removing the last one also
 * clears the related message-list rows and closes the screen. Tapping a message looks up its
 * conversation by group id off the main thread, then opens the chat or shows a toast. finish() is
 * overridden so that leaving through it also marks the user's system messages as read in the
 * background.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.SystemMsgAdapter;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.database.entity.SystemMessage;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ThreadExecutorUtils;

import java.util.List;

/**
 * 系统消息列表界面，使用一个RecyclerView展示
 */
public class SystemMsgActivity extends BaseActivity {
    @BindView(R.id.rv_system_msg)
    RecyclerView rvSystemMsg;
    @BindView(R.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.new_head_back)
    ImageView new_head_back;

    @Override
    public void initLogic() {

    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in the content view.
        setContentView(R.layout.moa_activity_system_msg);
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(new_head_back)
                .initTopBarBackground(ll_top)
                .initTopTitle(mNewHeadTitle);       //顶部工具条工具
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("系统消息");
        rvSystemMsg.setLayoutManager(new LinearLayoutManager(this));
        SystemMsgAdapter adapter = new SystemMsgAdapter();
        // Both callbacks capture this same adapter instance, so deletions and clicks work on the
        // list that loadMessages fills.
        adapter.setRemoveListener(message -> deleteMessage(adapter, message));
        adapter.setClickListener(this::openChatOf);
        rvSystemMsg.setAdapter(adapter);
        // The repository query runs off the main thread, so the list shows empty until
        // loadMessages posts its result back.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> loadMessages(adapter));
    }

    private void deleteMessage(SystemMsgAdapter adapter, SystemMessage message) {
        // The position is found by equality in the adapter's current data. If getItem yields null
        // for that position, nothing is removed or deleted.
        int position = adapter.getData().indexOf(message);
        SystemMessage item = adapter.getItem(position);
        if (item == null) return;
        adapter.remove(position);
        MessageRepository instance = MessageRepository.getInstance(this);
        instance.deleteSystemMessage(item);
        // Once the list is empty, the matching message-list rows are deleted in the background and
        // the screen closes. The overridden finish() then also marks messages read.
        if (adapter.getData().size() == 0) {
            //当删除了所有消息时，同时也需要清空消息
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR
                    .execute(() -> deleteAllMessageLists(instance));
            finish();
        }
    }

    /**
     * Deletes exactly the message-list rows that the DAO query returns for the repository's
     * current user.
     */
    private static void deleteAllMessageLists(MessageRepository instance) {
        instance.getMessageListDao()
                .deleteMessages(instance.getMessageListDao().queryMessageListBySystemMessage(instance.currentUser));
    }

    private void openChatOf(SystemMessage systemMessage) {
        // Clicks closer together than 1000 ms are ignored, so a double tap does not open the chat
        // twice.
        if (InjectionWrapper.getTempInjection().isFastClick(1000L)) {
            return;
        }
        MessageRepository instance = MessageRepository.getInstance(this);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> openChat(instance, systemMessage));
    }

    /**
     * Runs on a pool thread. The group id of the tapped message selects the conversation, and a
     * missing conversation gives a toast instead of navigation.
     */
    private void openChat(MessageRepository instance, SystemMessage systemMessage) {
        MessageList messageList = instance.queryMessageListByGroupId(systemMessage.getGroupId());
        if (messageList != null) {
            MessageChatActivity.openConversation(this,
                    messageList.getConversationId(),
                    messageList.getGroupId(),
                    messageList.getChatName(), "");
        } else {
            InjectionWrapper.getTempInjection().showToast("该会话已被删除");
        }
    }

    private void loadMessages(SystemMsgAdapter adapter) {
        MessageRepository instance = MessageRepository.getInstance(this);
        // Messages are fetched for the identity returned by myIMPhone(), not for
        // instance.currentUser.
        List<SystemMessage> systemMessageList = instance.querySystemMessageList(InjectionWrapper.getTempInjection().myIMPhone());
        // The adapter may only be touched on the UI thread, so the result is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setNewData(systemMessageList);
            }
        });
    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void processResult(Message msg) {

    }

    @OnClick({R.id.new_head_back_ll})
    public void onClick(View view) {
        if (view.getId() == R.id.new_head_back_ll) {
            this.finish();
        }
    }

    @Override
    public void finish() {
        // The screen closes first. The read-mark write then runs on the pool thread and does not
        // hold up closing.
        super.finish();
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                MessageRepository instance = MessageRepository.getInstance(SystemMsgActivity.this);
                //将系统消息置为已读
                instance.getGetSystemMessageDao().markReadSystemMessage(instance.currentUser);
            }
        });
    }

    /**
     * Plain launcher with no extras; the screen needs no input from the caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SystemMsgActivity.class));
    }
}
