/*
 * Lists the current user's app notices and lets each one be deleted through an item child click.
 * Notices are read from MessageRepository on a shared thread pool and handed to the adapter on the
 * UI thread. Removing the last notice also deletes the matching entry in the message list and
 * closes the screen. Each call to finish, from the back button or otherwise, marks the user's
 * notices as read in the background.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.AppNoticeAdapter;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.database.entity.SystemMessage;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ThreadExecutorUtils;

import java.util.List;

public class AppNoticeActivity extends BaseActivity {

    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.rv_system_msg)
    RecyclerView rvSystemMsg;

    private AppNoticeAdapter noticeAdapter;


    public static void start(Context context) {
        context.startActivity(new Intent(context, AppNoticeActivity.class));
    }

    @Override
    public void initLogic() {
    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.moa_activity_system_msg);
        ButterKnife.bind(this);
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("应用通知");

        rvSystemMsg.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled once loadNoticeMessages returns.
        noticeAdapter = new AppNoticeAdapter(null);
        noticeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            deleteNoticeItem(adapter, view, position);
        });
        rvSystemMsg.setAdapter(noticeAdapter);

        // The database query runs off the main thread; only the adapter update goes back to it.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            loadNoticeMessages();
        });
    }

    /**
     * Handles a child-view click on a row. If the adapter has no item at that position, nothing
     * happens.
     */
    private void deleteNoticeItem(BaseQuickAdapter adapter, View view, int position) {
        SystemMessage item = (SystemMessage) adapter.getItem(position);
        if (item != null) {
            //先在界面上移除掉
            adapter.remove(position);
            MessageRepository messageRepository = MessageRepository.getInstance(this);
            messageRepository.deleteSystemMessage(item);
            // Once the list is empty, the message-list entry is deleted on the pool and the screen
            // closes right away, without waiting for that delete.
            if (adapter.getData().size() == 0) {
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> deleteAllNotices(messageRepository));
                finish();
            }
        }
    }

    /**
     * Looks up the user's notice entry in the message list and deletes it. Being static, it uses
     * only the repository passed in.
     */
    private static void deleteAllNotices(MessageRepository messageRepository) {
        //把应用通知全部删除
        MessageList messageLists = messageRepository.getMessageListDao().queryMessageListByNoticeMessage(messageRepository.currentUser);
        messageRepository.getMessageListDao().deleteMessages(messageLists);
    }

    private void loadNoticeMessages() {
        MessageRepository messageRepository = MessageRepository.getInstance(this);
        // Notices are queried by myIMPhone() from the temp injection, while the read marking in
        // finish uses the repository's currentUser.
        List<SystemMessage> messageList = messageRepository.queryNoticeMessageList(InjectionWrapper.getTempInjection().myIMPhone());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noticeAdapter.setNewData(messageList);
            }
        });
    }

    @Override
    public void processResult(Message msg) {
    }

    @Override
    public void reloadActivity() {
    }

    @OnClick(R2.id.new_head_back_ll)
    public void onClick(View view) {
        if (view.getId() == R.id.new_head_back_ll) {
            finish();
        }
    }

    @Override
    public void finish() {
        // The screen closes first. Marking notices as read is queued afterwards and may complete
        // after the activity is gone.
        super.finish();
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                //设置为已经读取状态
                MessageRepository messageRepository = MessageRepository.getInstance(AppNoticeActivity.this);
                messageRepository.getGetSystemMessageDao().markReadNoticeMessage(messageRepository.currentUser);
            }
        });
    }
}
