/*
 * Lists the group conversations the user has folded, and offers static helpers that collapse them
 * into one summary row in the main conversation list. The summary is a MessageList whose receiver
 * is the fixed string "13333333333". buildFoldSummary creates it, removeFoldedMessage drops it,
 * and markFoldRead marks every folded conversation read when given it. The screen filters the view
 * model's fold-group messages against ToolUtils.getFoldList on THREAD_POOL_EXECUTOR, posts the
 * result to the adapter, and leaves when nothing remains. Read marking goes through
 * markConversationRead, which updates the local store and then sends a read receipt.
 */
package com.zj.mobile.message.activity.foldgroup;

import static com.zj.mobile.message.utils.ThreadExecutorUtils.THREAD_POOL_EXECUTOR;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.group.IMReadTagMessage;
import com.google.gson.Gson;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.foldgroup.adapter.FoldGroupAdapter;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.viewmodel.MessageListViewModel;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.util.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

public class FoldGroupActivity extends BaseActivity {

    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;//左侧返回

    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;//标题

    @BindView(R2.id.rv_system_msg)
    RecyclerView rvSystemMsg;

    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;

    @BindView(R2.id.new_head_back)
    ImageView new_head_back;

    /**
     * Created in initViews; its fold-group LiveData feeds showFoldList.
     */
    private MessageListViewModel viewModel;


    FoldGroupAdapter adapter;

    public static void start(Context context){
        Intent intent=new Intent(context, FoldGroupActivity.class);
        context.startActivity(intent);
    }

    /**
     * Null or empty IDs are never folded; otherwise membership in the stored fold list decides.
     */
    public static boolean isFoldGroup(String groupId){
        if(TextUtils.isEmpty(groupId)){
            return false;
        }
        List<String> foldList = ToolUtils.getFoldList();
        if(foldList.contains(groupId)){
            return true;
        }
        return false;
    }

    /**
     * Returns null when nothing is folded or no stored conversation matches the fold list. It also
     * returns null when the summary was removed earlier (move type 1) and the folded chats have no
     * unread messages. Otherwise it resets the move type to 0 and builds the summary row.
     */
    public static MessageList buildFoldSummary() {
        MessageRepository repository = MessageRepository.getInstance(com.lzy.okgo.f.ContextHolder.getInstance().getApplication());
        List<MessageList> list = repository.queryFoldGroupMessageList();

        List<MessageList> conversations = new ArrayList<>();
        List<String> foldList = ToolUtils.getFoldList();
        if(foldList.size()==0){
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if(foldList.contains(list.get(i).getGroupId())){
                conversations.add(list.get(i));
            }
        }

        if(conversations.size() == 0){
            return null;
        }

        int unreadTotal = 0;
        for (int i = 0; i < conversations.size(); i++) {
            // Unread counts are summed across matching conversations; for example 2, 0 and 5 give
            // 7.
            unreadTotal = unreadTotal + conversations.get(i).getUnread_count();
        }

        if(ToolUtils.getFoldMoveType()==1 && unreadTotal == 0){
            return null;
        }

        ToolUtils.setFoldMoveType(0);

        MessageList message = new MessageList();
        // This fixed receiver marks the row as the fold summary; removeFoldedMessage and
        // markFoldRead check for the same value.
        message.setReceiver("13333333333");
        message.setChatName("折叠的群聊");
        message.setIsUnDisturb(1);
        message.setUnread_count(unreadTotal);
        message.setChatType(-888);
        message.setTopStatus(0);
        // Time, preview text and sender name come from the first matching conversation, in the
        // order the query returned them.
        message.setLastMessageTime(conversations.get(0).getLastMessageTime());
        message.setLastMessageContent(conversations.get(0).getLastMessageContent());
        message.setLast_sender_name(conversations.get(0).getChatName());

        message.setIsApplyGroupMessage(conversations.get(0).getIsApplyGroupMessage());
        message.setStash_message(conversations.get(0).getStash_message());
        message.setAt_me(conversations.get(0).getAt_me());
        return message;
    }

    public static boolean removeFoldedMessage(MessageList data, List<MessageList> conversationDataSet) {
        // Any row other than the summary is left for the caller to handle.
        if(!data.getReceiver().equals("13333333333")){
            return false;
        }
        for (int i = 0; i < conversationDataSet.size(); i++) {
            // Removes the first summary row in the list and sets move type 1. buildFoldSummary
            // then returns null until folded chats have unread messages. The method returns true
            // whether or not a row was found.
            if("13333333333".equals(conversationDataSet.get(i).getReceiver())){
                ToolUtils.setFoldMoveType(1);
                conversationDataSet.remove(i);
                return true;
            }
        }
        return true;
    }

    public static boolean markFoldRead(MessageList data){
        if(!data.getReceiver().equals("13333333333")){
            return false;
        }

        // Returns true at once; the repository query and the marking of each conversation happen
        // later on the pool thread.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {

                MessageRepository repository = MessageRepository.getInstance(com.lzy.okgo.f.ContextHolder.getInstance().getApplication());
                List<MessageList> lists = repository.queryFoldGroupMessageList();
                List<String> foldList = ToolUtils.getFoldList();
                List<MessageList> conversations = new ArrayList<>();

                for (int i = 0; i < lists.size(); i++) {
                    if(foldList.contains(lists.get(i).getGroupId())){
                        conversations.add(lists.get(i));
                    }
                }
                for (int i = 0; i < conversations.size(); i++) {
                    // Each call queues its own further task, so this loop only schedules the
                    // marking.
                    markConversationRead(com.lzy.okgo.f.ContextHolder.getInstance().getApplication(),conversations.get(i).getConversationId());
                }


            }
        });

        return true;
    }


    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The layout must be set before ButterKnife.bind so the annotated fields can be found.
        setContentView(R.layout.moa_activity_fold_group);
        ButterKnife.bind(this);


        InitTopBarUtils.getInstance()
                .initTopBar(this, ll_top,iv_top)
                .initTopBackBnt(new_head_back)
                .initTopBarBackground(ll_top)
                .initTopTitle(mNewHeadTitle);


        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("折叠的群聊");
        foldList = ToolUtils.getFoldList();

        // Both bus observers are tied to this activity's lifecycle, so they stop receiving events
        // once it is destroyed.
        LiveDataBus.INSTANCE.<Integer>with(IMInitialize.FOLD_GROUP_BACK).observe(this, this::onFoldGroupBack);
        LiveDataBus.INSTANCE.<Integer>with(IMInitialize.FROM_MESSAGE_BACK).observe(this, this::onFromMessageBack);

        // The factory's create builds a new view model each time rather than fetching one from the
        // activity's ViewModelStore.
        viewModel = new ViewModelProvider.AndroidViewModelFactory(com.lzy.okgo.f.ContextHolder.getInstance().getApplication()).create(MessageListViewModel.class);

        rvSystemMsg.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FoldGroupAdapter();
        adapter.setItemActionListener(new FoldGroupAdapter.OnItemActionListener() {
            @Override
            public void onMarkRead(MessageList data) {
                toggleReadStatus(data);
            }

            @Override
            public void onMove(MessageList data) {
                // Moving a conversation out sets its remove flag, toggles its read state and
                // writes it back; a quick-notice conversation also resets the unread badge count
                // to 0.
                data.setIsRemove(1);
                toggleReadStatus(data);
                viewModel.updateMessageList(data);
                if(data.getIsQuickNoticeMessage()==1){
                    InjectionWrapper.getTempInjection().saveUnreadBadgeNum(0);
                }
            }
        });
        adapter.setFoldGroupListener(v -> FoldGroupActivity.this.onFoldItemClick(v));
        rvSystemMsg.setAdapter(adapter);

        // Runs last so the adapter and its listeners exist before the first list emission arrives.
        observeFoldList();
    }

    private void onFoldGroupBack(Integer integer) {
        onBackPressed();
    }

    private void onFromMessageBack(Integer integer) {
        // Checks 200 ms later and leaves only if the adapter then holds no rows.
        rvSystemMsg.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(adapter.getData().size()==0){
                    onBackPressed();
                }
            }
        }, 200);
    }

    private void onFoldItemClick(MessageList v) {
        // Taps within 1000 ms of the previous one are ignored.
        if(InjectionWrapper.getTempInjection().isFastClick(1000)) return;
        MessageRepository repository = MessageRepository.getInstance(this);

        // The database lookup and the chat launch both run on the pool thread.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> this.openChat(repository, v));
    }

    private void openChat(MessageRepository repository, MessageList v) {
        MessageList groupChat = repository.queryMessageListByGroupId(v.getGroupId());
        // A fold entry whose group conversation no longer exists shows a toast saying the
        // conversation was deleted instead of opening a chat.
        if(groupChat != null){
            MessageChatActivity.openConversation(this, groupChat.getConversationId(),
                    groupChat.getGroupId(),
                    groupChat.getChatName(),
                    "");
        }else{
            InjectionWrapper.getTempInjection().showToast("该会话已被删除");
        }
    }

    private void toggleReadStatus(MessageList data) {
        // Flips 1 to 0 and any other value to 1, but the conversation is marked read in either
        // case.
        data.setReadedStatus(data.getReadedStatus()==1?0:1);
        markConversationRead(this, data.getConversationId());
    }

    public static void markConversationRead(Context context, String conversationId) {
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                MessageRepository repository = MessageRepository.getInstance(context);
                // Two fixed IDs map to the system and application notice stores, each with its own
                // session name for the receipt; any other ID marks that conversation's message
                // details read.
                if (TextUtils.equals(conversationId, "SYSTEM_CONVERSATION_ID")) {
                    repository.getGetSystemMessageDao()
                            .markReadSystemMessage(repository.currentUser);
                    markReadAsync("system_message_session");
                } else if (TextUtils.equals(conversationId, "APPLICATION_CONVERSATION_ID")) {
                    repository.getGetSystemMessageDao()
                            .markReadNoticeMessage(repository.currentUser);
                    markReadAsync("app_message_session");
                } else {
                    repository.markMessageDetailReadedMsgListUUIDList(conversationId);
                    markReadAsync(conversationId);
                }
            }
        });
    }

    private static void markReadAsync(String conversationId) {
        // Queued only after the local marking call returns, as a separate pool task.
        THREAD_POOL_EXECUTOR.execute(() -> {
            sendReadReceipt(conversationId);
        });
    }

    private static void sendReadReceipt(String  conversationId) {
        String myName = InjectionWrapper.getTempInjection().myName();
        String myPhoto = InjectionWrapper.getTempInjection().myPhoto();
        // The read tag payload is the Gson JSON of an IMReadTagMessage for this conversation, sent
        // with the user's IM phone, name and photo.
        IMReadTagMessage readTagMessage = new IMReadTagMessage(conversationId);
        String gson = new Gson().toJson(readTagMessage);
        IMInterface.sendReadTag(conversationId, InjectionWrapper.getTempInjection().myIMPhone(),gson,1,myName,myPhoto,myName,"");
    }

    private void observeFoldList() {
        showProgressDialog(true);
        // Removing earlier observers first means repeated calls leave one observer on this
        // activity.
        viewModel.getFoldGroupMessages().removeObservers(this);
        viewModel.getFoldGroupMessages().observe(this, list->this.showFoldList(list));
    }

    List<String> foldList = new ArrayList<>();


    /**
     * Each emission closes the progress dialog, re-reads the fold list, filters the raw list
     * (entries cast to MessageList) off the main thread, and posts the result back through the
     * RecyclerView.
     */
    private void showFoldList(List v) {
        closeProgressDialog();
        THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                foldList = ToolUtils.getFoldList();
                int foldlistsize=foldList.size();
                long l1 = System.currentTimeMillis();
                List<MessageList> conversations = new ArrayList<>();
                for (int i = 0; i < v.size(); i++) {
                    if(foldList.contains(((MessageList)v.get(i)).getGroupId())){
                        conversations.add((MessageList)v.get(i));
                    }
                }
                long l2 = System.currentTimeMillis();
                // unbind sets rvSystemMsg to null, so a filter that finishes after that posts
                // nothing.
                if(rvSystemMsg!=null){
                    rvSystemMsg.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // An empty result means no folded conversation is left, so the
                                // screen closes; otherwise the adapter takes the filtered list.
                                if(conversations.size()==0){
                                    onBackPressed();
                                }else {
                                    adapter.setNewData(conversations);
                                }
                            }catch (Throwable t){

                            }

                        }
                    });
                }
            }
        });
    }

    @Override
    public void initLogic() {

    }

    @Override
    public void reloadActivity() {

    }

    @OnClick({R2.id.new_head_back_ll})
    public void onClick(View v){
        if(v.getId()==R.id.new_head_back_ll){
            finish();
        }
    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void finish() {
        // After the activity finishes, a pool task marks the current user's system messages read.
        super.finish();
        THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                MessageRepository repository = MessageRepository.getInstance(FoldGroupActivity.this);
                repository.getGetSystemMessageDao().markReadSystemMessage(repository.currentUser);
            }
        });

    }

}
