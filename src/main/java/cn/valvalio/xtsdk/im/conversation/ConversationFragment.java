/*
 * Holds the conversation taken from its arguments and drives one message list and one input.
 * onViewCreated wires the RecyclerView to a ConversationAdapter. When conversation.a is Group, it
 * also adds a watcher that starts the picker on a typed "@". onActivityResult fills mentionType
 * and mentionedIds, and sendText attaches them to the next message and then clears them. onResume
 * and each send callback reload the list and the read map through loadMessages, which replaces the
 * adapter's list rather than appending to it.
 */
package cn.valvalio.xtsdk.im.conversation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.SendMessageCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of one conversation with a text input below it. The list is read from the IM
 * client when shown and again after each sent message. In a group, typing "@" opens the member
 * picker (GroupAtActivity); the people picked are named in the input and mentioned in the message.
 */
public class ConversationFragment extends Fragment {
    /**
     * loadMessages passes this as the count to getMessages and requests no further page.
     */
    private static final int PAGE_SIZE = 100;
    /**
     * Matched in onActivityResult to tell the picker's result from any other result.
     */
    private static final int REQUEST_MENTION = 101;
    /** Mention types of a message: some members, or everyone. */
    private static final int MENTION_USERS = 1;
    private static final int MENTION_ALL = 2;

    private Conversation conversation;
    private RecyclerView recyclerView;
    private EditText inputEditText;
    private ConversationAdapter adapter;
    /**
     * 0 means no mention; onActivityResult sets it and sendText resets it. Once it is MENTION_ALL,
     * it stays so until the next send, even if members are picked afterwards.
     */
    private int mentionType;
    /**
     * Ids picked since the last send, each at most once, in the order they were picked.
     */
    private final ArrayList<String> mentionedIds = new ArrayList<>();

    public static ConversationFragment newInstance(Conversation conversation) {
        Bundle args = new Bundle();
        args.putParcelable("conversation", conversation);
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without the bundle newInstance sets.
        conversation = requireArguments().getParcelable("conversation");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.conversation_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        inputEditText = view.findViewById(R.id.inputEditText);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short list at the bottom, next to the input.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ConversationAdapter(this);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.sendButton).setOnClickListener(v -> sendText());
        // The watcher is only added when conversation.a equals Group; elsewhere "@" stays plain
        // text.
        if (conversation.a == Conversation.ConversationType.Group) {
            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count == 1 limits this to a single inserted character, so pasting or setting
                    // longer text that contains "@" does not open the picker; start is where that
                    // character went.
                    if (count == 1 && s.charAt(start) == '@') {
                        pickMentions();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /** Opens the member picker with the group's other members. */
    private void pickMentions() {
        // Members are gathered as UserInfo so they can be put into the intent as a parcelable
        // list.
        ArrayList<UserInfo> members = new ArrayList<>();
        for (GroupMember member : ChatManager.Instance().getGroupMembers(conversation.b, false)) {
            // Entries whose b equals ChatManager's current user id are skipped, so the current
            // user is not offered.
            if (!member.b.equals(ChatManager.Instance().getUserId())) {
                UserInfo user = ChatManager.Instance().getUserInfo(member.b, conversation.b, false);
                // The display name is overwritten with the one ChatManager gives for this group
                // before the list goes to the picker.
                user.displayName = ChatManager.Instance().getGroupMemberDisplayName(conversation.b, member.b);
                members.add(user);
            }
        }
        Intent intent = new Intent(getContext(), GroupAtActivity.class);
        intent.putParcelableArrayListExtra("members", members);
        startActivityForResult(intent, REQUEST_MENTION);
    }

    /** Names the picked members after the "@" just typed and keeps them for the next message. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results leave the input and the mention state unchanged; the
        // typed "@" stays as text.
        if (requestCode != REQUEST_MENTION || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        String names;
        // The result is read in one of three shapes: mentionAll, a userIds list when isUserIds is
        // true, or a single userId.
        if (data.getBooleanExtra("mentionAll", false)) {
            mentionType = MENTION_ALL;
            names = "所有人";
        } else {
            if (data.getBooleanExtra("isUserIds", false)) {
                ids.addAll(data.getStringArrayListExtra("userIds"));
            } else {
                ids.add(data.getStringExtra("userId"));
            }
            StringBuilder sb = new StringBuilder();
            for (String id : ids) {
                // Names after the first get their own " @" prefix, because the first follows the
                // "@" the user typed. Example: u1 and u2 named A and B give "A @B", and the insert
                // below makes the input read "@A @B ".
                sb.append(sb.length() > 0 ? " @" : "").append(ChatManager.Instance().getGroupMemberDisplayName(conversation.b, id));
                // A member picked twice before one send is listed once in the mention.
                if (!mentionedIds.contains(id)) {
                    mentionedIds.add(id);
                }
            }
            if (mentionType != MENTION_ALL) {
                mentionType = MENTION_USERS;
            }
            names = sb.toString();
        }
        // Inserted at the end of the selection with a trailing space that closes the mention.
        inputEditText.getText().insert(inputEditText.getSelectionEnd(), names + " ");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also picks up messages that arrived while another screen, such
        // as the picker, was in front.
        loadMessages();
        // Opening the conversation marks it read.
        ChatManager.Instance().clearUnreadStatus(conversation);
    }

    /**
     * Puts text into the input box, e.g. a recalled message to edit again.
     */
    public void setInputText(String text) {
        inputEditText.setText(text);
        // The caret moves to the end so typing continues after the given text.
        inputEditText.setSelection(inputEditText.getText().length());
    }

    public Conversation getConversation() {
        return conversation;
    }

    private void loadMessages() {
        // The item list is rebuilt from scratch on each call, so the adapter holds at most one
        // page.
        List<Message> messages = ChatManager.Instance().getMessages(conversation, 0, true, PAGE_SIZE, null);
        List<MessageItem> items = new ArrayList<>();
        if (messages != null) {
            for (Message message : messages) {
                items.add(new MessageItem(message));
            }
        }
        // who of the others has read the conversation, and when: the cells' read status
        adapter.getReadTimes().clear();
        adapter.getReadTimes().putAll(ChatManager.Instance().getConversationRead(conversation));
        adapter.setMessages(items);
        if (!items.isEmpty()) {
            // Jumps to the last row, the newest message in the adapter's oldest-first order.
            recyclerView.scrollToPosition(items.size() - 1);
        }
    }

    private void sendText() {
        String text = inputEditText.getText().toString();
        // Blank or whitespace-only input is not sent, and the mention state is kept for the next
        // try.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        Message message = new Message();
        message.b = conversation;
        message.e = new TextMessageContent(text);
        // With no mention picked, the content's f and g are left as TextMessageContent sets them.
        // For MENTION_ALL, g is null; otherwise it gets a copy, because mentionedIds is cleared
        // just below.
        if (mentionType != 0) {
            message.e.f = mentionType;
            message.e.g = mentionType == MENTION_ALL ? null : new ArrayList<>(mentionedIds);
        }
        // State is reset before the send is handed off, so the next message starts clean whatever
        // the outcome.
        mentionType = 0;
        mentionedIds.clear();
        inputEditText.setText("");
        ChatManager.Instance().sendMessage(message, new SendMessageCallback() {
            @Override
            public void onSuccess(long messageUid, long timestamp) {
                // Callbacks can arrive after the fragment has left its activity. isAdded guards
                // loadMessages, which uses the views and the adapter.
                if (isAdded()) {
                    loadMessages();
                }
            }

            @Override
            public void onFail(int errorCode) {
                // The toast is shown whether or not the fragment is still added; the list is then
                // reloaded as after a success.
                ToastUtils2.show("发送失败");
                if (isAdded()) {
                    loadMessages();
                }
            }

            @Override
            public void onPrepare(long messageId, long savedTime) {
            }
        });
    }
}
