/*
 * Shows the user's conversation list and routes taps on it. onViewCreated wires the list, its
 * adapter, the fold-group scroller and the applet row, then observes the view model. Each emitted
 * list goes to onConversations, which keeps it for onResume, filters and sorts it on a pool
 * thread, and posts the result back. A counter there lets only the newest ordering reach
 * showConversations, which fills the adapter, switches the empty views and refreshes the fold
 * bars. Taps open a screen chosen by the row's kind, a long press offers pin, read and delete, and
 * the contact-picker result opens a chat or creates a group.
 */
package com.zj.mobile.message.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privatia.imsdk.IMInterface;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseFragment;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.bingo.view.MessageBadgeView;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.utils.IMJumpActivityUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.AppNoticeActivity;
import com.zj.mobile.message.activity.MemberInfoActivity;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.OtherFriendRequestActivity;
import com.zj.mobile.message.activity.SystemMsgActivity;
import com.zj.mobile.message.activity.choose.ChooseContactsUtil;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.activity.foldgroup.FoldGroupActivity;
import com.zj.mobile.message.activity.foldgroup.FoldGroupScroller;
import com.zj.mobile.message.adapter.AppletsQuickEntryAdapter;
import com.zj.mobile.message.bean.AppletsVisitRecordsBean;
import com.zj.mobile.message.bean.ClientUserFloor;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.utils.DateUtils;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.viewmodel.MessageListViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The messages tab: every conversation of the user from the local database (pinned first, then
 * the latest activity first), the folded groups gathered into one row, the system and
 * application notices, new friends and quick notifications. The title bar opens the user's own
 * profile (the avatar), starts a chat or group, scans a code and opens quick notifications; the
 * row of applets the user visited sits on top.
 */
public class MessageFragment extends BaseFragment {

    ImageView v_message_loading;
    RecyclerView messageList;
    LinearLayout messageFragment;
    View tv_empty_action;
    View sms_group_send_empty_root;
    View sms_group_send_empty_root2;
    LinearLayout ll_top;
    RecyclerView rvAppletsQuickEntry;
    MessageBadgeView viewBadgeQuickNotify;
    ImageView iv_top_main;
    RelativeLayout fl_quick_notify;
    TextView tv_center_name;
    ImageView v_status_top;
    ImageView iv_chat_add;
    ImageView iv_quick_notify;
    ImageView iv_head;
    ImageView iv_scan;
    LinearLayout ll_fold_top;
    LinearLayout ll_fold_bottom;
    TextView tv_fold_top_title;
    TextView tv_fold_bottom_title;
    ImageView iv_fold_top;
    ImageView iv_fold_bottom;

    /**
     * Kept so onDestroyView can unbind the views; set to null there so a later call does nothing.
     */
    private Unbinder unbinder;
    private ConversationAdapter adapter;
    /**
     * A field because updateFoldBars and scrollToNextUnread read the visible positions from it.
     */
    private LinearLayoutManager layoutManager;
    private MessageListViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moa_fragment_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTopBar(ll_top, v_status_top);
        tv_center_name.setText("消息");
        iv_scan.setOnClickListener(v -> IMJumpActivityUtils.openScan(getActivity()));
        fl_quick_notify.setOnClickListener(v -> IMJumpActivityUtils.openQuickNotify(getActivity()));
        // Loaded only when a photo URL exists; otherwise the header keeps its layout image.
        if (!TextUtils.isEmpty(InjectionWrapper.getTempInjection().myPhoto())) {
            GlideUtils.setImageViewByUrl(getContext(), InjectionWrapper.getTempInjection().myPhoto())
                    .transform(new AvaRectTransformer()).into(iv_head);
        }
        // The user's own profile, where an externally registered user edits their name, position and e-mail.
        iv_head.setOnClickListener(v -> startActivity(new Intent(getContext(), MemberInfoActivity.class)
                .putExtra("avatar", InjectionWrapper.getTempInjection().myPhoto()).putExtra("name", InjectionWrapper.getTempInjection().myName())
                .putExtra("phone", InjectionWrapper.getTempInjection().myPhone()).putExtra("entryFrom", 1)));

        layoutManager = new LinearLayoutManager(getContext());
        messageList.setLayoutManager(layoutManager);
        adapter = new ConversationAdapter();
        // Rows are taken from the adapter by position, so a tap acts on the list as last ordered
        // by showConversations.
        adapter.setOnItemClickListener((a, v, position) -> openConversation(adapter.getItem(position)));
        // Returning true consumes the long press, so no ordinary click follows it.
        adapter.setOnItemLongClickListener((a, v, position) -> {
            showConversationMenu(adapter.getItem(position));
            return true;
        });
        messageList.setAdapter(adapter);
        // The scroller needs the list so scrollToFoldPosition can move it to the folded-groups row
        // later.
        FoldGroupScroller.getInstance().attachRecyclerView(messageList);
        // The fold bars depend on which rows are visible, so they are recomputed on every scroll
        // step.
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateFoldBars();
            }
        });

        rvAppletsQuickEntry.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        AppletsQuickEntryAdapter appletsAdapter = new AppletsQuickEntryAdapter();
        appletsAdapter.setOnItemClickListener((a, v, position) ->
                InjectionWrapper.getTempInjection().jumpWebViewActivity((ClientUserFloor.Common) a.getItem(position)));
        rvAppletsQuickEntry.setAdapter(appletsAdapter);
        loadApplets(appletsAdapter);

        viewModel = new ViewModelProvider.AndroidViewModelFactory(InjectionWrapper.getTempInjection().getApplication())
                .create(MessageListViewModel.class);
        // The loading image stays until the first ordering is shown by showConversations.
        v_message_loading.setVisibility(View.VISIBLE);
        // Bound to the view's lifecycle, so updates stop once the view is destroyed.
        viewModel.getMessageList().observe(getViewLifecycleOwner(), this::onConversations);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume because the quick-notify count can change while another screen
        // is open.
        if (viewBadgeQuickNotify != null) {
            viewBadgeQuickNotify.setBadgeNumber(InjectionWrapper.getTempInjection().getQuickNotifyUnreadBadgeNum());
        }
        // The fold list is kept in the preferences: a group (un)folded in its settings moves on return.
        if (conversations != null) {
            onConversations(conversations);
        }
    }

    private void loadApplets(AppletsQuickEntryAdapter appletsAdapter) {
        InjectionWrapper.getApiInjection().getAppletsVisitRecords(new ApiCallback<AppletsVisitRecordsBean>() {
            @Override
            public void success(AppletsVisitRecordsBean bean) {
                // A null response and a null result both end up hiding the row below.
                List<ClientUserFloor.Common> applets = bean == null ? null : bean.getResult();
                // The response can arrive after the view is gone; then nothing is touched.
                if (rvAppletsQuickEntry == null) {
                    return;
                }
                // Posting runs the change on the main thread, whichever thread the callback
                // arrives on.
                rvAppletsQuickEntry.post(() -> {
                    boolean empty = applets == null || applets.isEmpty();
                    rvAppletsQuickEntry.setVisibility(empty ? View.GONE : View.VISIBLE);
                    // An empty list rather than null, so the adapter always has data to hold.
                    appletsAdapter.setNewData(empty ? new ArrayList<>() : applets);
                });
            }

            @Override
            public void failed(String msg) {
                if (rvAppletsQuickEntry != null) {
                    rvAppletsQuickEntry.post(() -> rvAppletsQuickEntry.setVisibility(View.GONE));
                }
            }
        });
    }

    /**
     * The last full list from the view model, replayed by onResume so fold changes take effect
     * without a new emission.
     */
    private List<MessageList> conversations;
    /**
     * Number of orderings started so far; it is read and written only on the main thread, from the
     * observer, onResume and the posted callback.
     */
    private int ordering;

    /**
     * Folded groups leave the list for the one summary row; the rest is ordered off the main
     * thread, and only the latest ordering is shown (an earlier one may end later).
     */
    private void onConversations(List<MessageList> all) {
        conversations = all;
        // Example: two quick emissions take orders 1 and 2; if the first finishes last, its posted
        // check sees ordering 2 and drops its rows.
        int order = ++ordering;
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            List<MessageList> rows = new ArrayList<>();
            for (MessageList item : all) {
                // Rows marked removed and groups in the fold list are left out, since the summary
                // row stands for the folded groups.
                if (item.getIsRemove() == 1 || FoldGroupActivity.isFoldGroup(item.getGroupId())) {
                    continue;
                }
                rows.add(item);
            }
            // The summary is added only when buildFoldSummary returns one, and it is sorted like
            // any other row.
            MessageList fold = FoldGroupActivity.buildFoldSummary();
            if (fold != null) {
                rows.add(fold);
            }
            // Higher top status comes first, then the later time. Example: a pinned row at time
            // 100 sorts above an unpinned one at 500, and two unpinned rows at 500 and 100 stay in
            // that order.
            Collections.sort(rows, (a, b) -> {
                if (a.getTopStatus() != b.getTopStatus()) {
                    return b.getTopStatus() - a.getTopStatus();
                }
                return Long.compare(b.getLastTimeBothStashAndMessage(), a.getLastTimeBothStashAndMessage());
            });
            // The view may be destroyed while sorting runs; then the result is dropped.
            if (messageList != null) {
                messageList.post(() -> {
                    if (order == ordering) {
                        showConversations(rows);
                    }
                });
            }
        });
    }

    private void showConversations(List<MessageList> rows) {
        // Guards a posted call that runs after the view is gone.
        if (messageList == null) {
            return;
        }
        v_message_loading.setVisibility(View.GONE);
        adapter.setNewData(rows);
        // Tells the scroller where the folded-groups row now sits, for a later
        // scrollToFoldPosition.
        FoldGroupScroller.getInstance().locateFoldPosition(rows);
        boolean empty = rows.isEmpty();
        sms_group_send_empty_root.setVisibility(empty ? View.VISIBLE : View.GONE);
        sms_group_send_empty_root2.setVisibility(empty ? View.VISIBLE : View.GONE);
        messageList.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Posted so the visible positions reflect the layout of the new data.
        messageList.post(this::updateFoldBars);
    }

    /**
     * While the folded-groups row is above or below the visible rows, a bar at that edge leads
     * to it.
     */
    private void updateFoldBars() {
        if (ll_fold_top == null) {
            return;
        }
        // The row with chat type -888 is the one that opens FoldGroupActivity; -1 means there is
        // none.
        int foldIndex = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getChatType() == -888) {
                foldIndex = i;
                break;
            }
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Example: with the fold row at 12 and rows 3 to 9 visible, only the bottom bar shows.
        // NO_POSITION, meaning nothing is laid out, shows neither bar.
        boolean above = foldIndex >= 0 && first != RecyclerView.NO_POSITION && foldIndex < first;
        boolean below = foldIndex >= 0 && last != RecyclerView.NO_POSITION && foldIndex > last;
        ll_fold_top.setVisibility(above ? View.VISIBLE : View.GONE);
        ll_fold_bottom.setVisibility(below ? View.VISIBLE : View.GONE);
        if (above || below) {
            String title = "折叠的群聊";
            // Safe to index here, since above or below is true only when foldIndex is at least 0.
            int unread = adapter.getData().get(foldIndex).getUnread_count();
            if (unread > 0) {
                title = title + "(" + unread + ")";
            }
            tv_fold_top_title.setText(title);
            tv_fold_bottom_title.setText(title);
        }
    }

    private void openConversation(MessageList item) {
        // Null rows and taps that isFastClick rejects are ignored.
        if (item == null || InjectionWrapper.getTempInjection().isFastClick(1000)) {
            return;
        }
        Activity activity = getActivity();
        // The checks run in this order, so a row that matches several goes to the first: fold row,
        // system id, application id, new friend, quick notice, then chat.
        if (item.getChatType() == -888) {
            FoldGroupActivity.start(activity);
        } else if (TextUtils.equals(item.getConversationId(), MessageRepository.SYSTEM_CONVERSATION_ID)) {
            SystemMsgActivity.start(activity);
        } else if (TextUtils.equals(item.getConversationId(), MessageRepository.APPLICATION_CONVERSATION_ID)) {
            AppNoticeActivity.start(activity);
        } else if (item.getIsNewFriend() == 1) {
            OtherFriendRequestActivity.start(activity);
        } else if (item.getIsQuickNoticeMessage() == 1) {
            IMJumpActivityUtils.openQuickNotify(activity);
        } else {
            // A non-empty groupId means a group chat; the receiver is passed only for a single
            // chat.
            boolean group = !TextUtils.isEmpty(item.getGroupId());
            MessageChatActivity.startChat(activity, item.getConversationId(), item.getChatName(), item.getGroupId(),
                    group ? null : item.getReceiver(), item.getAvatarImgUrl(), item.getIsDeleteGroup() == 1,
                    item.getStash_message(), false, null, item.getUnread_count());
        }
    }

    private void showConversationMenu(MessageList item) {
        // The folded-groups row and null rows get no menu.
        if (item == null || item.getChatType() == -888) {
            return;
        }
        boolean pinned = item.getTopStatus() == 1;
        String[] actions = {pinned ? "取消置顶" : "置顶", "标为已读", "删除该聊天"};
        new AlertDialog.Builder(getActivity()).setItems(actions, (dialog, which) -> {
            MessageRepository repository = MessageRepository.getInstance(getActivity());
            boolean group = !TextUtils.isEmpty(item.getGroupId());
            // A group uses its converted group URL; a single chat prefixes the receiver with +86,
            // so receiver 123 gives +86123.
            String etag = group ? ToolsUtils.convertTGroupUrl(item.getGroupId()) : "+86" + item.getReceiver();
            // The index follows the actions array: 0 toggles pinning, 1 marks read, 2 deletes.
            if (which == 0) {
                if (pinned) {
                    repository.cancelTop(item.getConversationId(), group, etag);
                } else {
                    repository.markTop(item.getConversationId(), group, etag);
                }
            } else if (which == 1) {
                FoldGroupActivity.markConversationRead(getActivity(), item.getConversationId());
            } else {
                // Run on the pool thread, off the main thread.
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> repository.delMessageList(item));
            }
        }).show();
    }

    /**
     * The title bar's add button, the title and the empty page's action; the folded-groups bars
     * scroll to that row.
     */
    public void onClick(View v) {
        int id = v.getId();
        // The popup items carry ids 1 to 4; the default branch handles id 4.
        if (id == R.id.iv_chat_add) {
            PopupMenu menu = new PopupMenu(getContext(), v);
            menu.getMenu().add(0, 1, 0, "发起群聊");
            menu.getMenu().add(0, 2, 1, "面对面建群");
            menu.getMenu().add(0, 3, 2, "扫一扫");
            menu.getMenu().add(0, 4, 3, "我的群组");
            menu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case 1:
                        startChoose();
                        break;
                    case 2:
                        IMJumpActivityUtils.openFaceCreateGroupActivity(getActivity());
                        break;
                    case 3:
                        IMJumpActivityUtils.openScan(getActivity());
                        break;
                    default:
                        IMJumpActivityUtils.openMyGroupList(getActivity());
                        break;
                }
                return true;
            });
            menu.show();
        } else if (id == R.id.tv_empty_action) {
            startChoose();
        } else if (id == R.id.tv_center_name) {
            scrollToNextUnread();
        } else if (id == R.id.ll_fold_top || id == R.id.ll_fold_bottom) {
            FoldGroupScroller.getInstance().scrollToFoldPosition();
        }
    }

    private void startChoose() {
        ChooseContactsUtil.builder(getActivity())
                .setMaxCount(1999)
                .setSelectType("SELECT_TYPE_CREATE_GROUP")
                .start();
    }

    /**
     * Tapping the title moves to the next conversation with unread messages after the first
     * visible one, wrapping to the top.
     */
    private void scrollToNextUnread() {
        List<MessageList> data = adapter.getData();
        // Clamped because findFirstVisibleItemPosition gives NO_POSITION (-1) when nothing is laid
        // out.
        int first = Math.max(0, layoutManager.findFirstVisibleItemPosition());
        // Example: with 5 rows and row 3 first visible, rows 4, 0, 1, 2 and then 3 are checked.
        // Muted rows are skipped, and an empty list runs no step.
        for (int step = 1; step <= data.size(); step++) {
            int i = (first + step) % data.size();
            if (data.get(i).getUnread_count() > 0 && data.get(i).getIsUnDisturb() != 1) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    /**
     * 153: the contact picker started from the add button. One person opens the single chat,
     * more people become a new group, which opens once the IM server created it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 153) {
            return;
        }
        // The cache is copied and then cleared before the result is checked, so a cancelled pick
        // leaves no contacts behind for the next one.
        List<Map<String, String>> members = new ArrayList<>(ContactCache.getInstance().getContactList());
        ContactCache.getInstance().clearContacts();
        if (resultCode != Activity.RESULT_OK || members.isEmpty()) {
            return;
        }
        // One contact opens a single chat instead of creating a group.
        if (members.size() == 1) {
            Map<String, String> one = members.get(0);
            MessageChatActivity.openPersonChat(getActivity(), one.get("mobile"), one.get("name"), one.get("photo"));
            return;
        }
        // Without result data the group name is null.
        String groupName = data == null ? null : data.getStringExtra("CREATE_GROUP_NAME");
        List<String> phones = new ArrayList<>();
        StringBuilder users = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (Map<String, String> member : members) {
            phones.add(member.get("mobile"));
            // Members are joined with commas, e.g. mobiles a and b give "a,b"; names are joined
            // the same way and in the same order.
            users.append(users.length() > 0 ? "," : "").append(member.get("mobile"));
            names.append(names.length() > 0 ? "," : "").append(member.get("name"));
        }
        int ret = IMInterface.createGroupChat(phones, groupName, null, users.toString(), names.toString(),
                "sip:groupchat@conference.example", 1, InjectionWrapper.getTempInjection().myIMPhone(),
                InjectionWrapper.getTempInjection().myName(), 1005, false);
        // Only -1 is reported; any other return shows nothing here.
        if (ret == -1) {
            InjectionWrapper.getTempInjection().showToast("创建群聊失败，请稍后重试");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbound once; the null check makes a repeated call a no-op.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * One conversation row: avatar, name, the draft or last message (with the sender in groups),
     * time, unread count (a dot when muted) and mute mark; pinned rows are shaded.
     */
    static class ConversationAdapter extends BaseQuickAdapter<MessageList, BaseViewHolder> {

        ConversationAdapter() {
            super(R.layout.moa_adapter_message_list);
        }

        @Override
        protected void convert(BaseViewHolder holder, MessageList item) {
            ImageView avatar = holder.getView(R.id.iv_avatar);
            boolean group = !TextUtils.isEmpty(item.getGroupId());
            // The folded row gets a fixed icon, a group gets a type icon, and a single chat uses
            // its photo or a name drawable.
            if (item.getChatType() == -888) {
                avatar.setImageResource(R.mipmap.icon_group_avatar_fold_1);
            } else if (group) {
                avatar.setImageResource(ToolsUtils.getGroupAvatarTypeImage(item.getGroupId()));
            } else {
                android.graphics.drawable.Drawable nameDrawable = InjectionWrapper.getTempInjection()
                        .buildCircleNameDrawable(mContext, item.getChatName(), avatar);
                String url = item.getAvatarImgUrl();
                if (TextUtils.isEmpty(url)) {
                    avatar.setImageDrawable(nameDrawable);
                } else {
                    // A relative path gets the head domain in front; "http" also covers https
                    // URLs.
                    if (!url.startsWith("http") && !url.startsWith("android")) {
                        url = InjectionWrapper.getTempInjection().Head_Domain() + url;
                    }
                    GlideUtils.setImageViewByUrl(mContext, url).error(nameDrawable)
                            .transform(new AvaRectTransformer()).into(avatar);
                }
            }
            holder.setText(R.id.tv_name, item.getChatName());
            long time = item.getLastTimeBothStashAndMessage();
            holder.setText(R.id.tv_date, time > 0 ? DateUtils.getListShowTime(time) : "");

            TextView content = holder.getView(R.id.tv_content);
            // A draft is shown unless someone mentioned the user, because the mention takes
            // precedence.
            if (!TextUtils.isEmpty(item.getStash_message()) && item.getAt_me() <= 0) {
                content.setText("[草稿]" + item.getStash_message());
            } else if (item.getAt_me() > 0) {
                content.setText("[有人@我]" + nonNull(item.getLastMessageContent()));
            } else if (group && !TextUtils.isEmpty(item.getLast_sender_name())
                    && !TextUtils.equals(item.getLast_sender(), InjectionWrapper.getTempInjection().myIMPhone())) {
                content.setText(item.getLast_sender_name() + ":" + nonNull(item.getLastMessageContent()));
            } else {
                content.setText(nonNull(item.getLastMessageContent()));
            }
            // This content type replaces whatever text was set above.
            if ("template/push/burnt".equals(item.getLast_message_content_type())) {
                content.setText("这是一条阅后即焚消息");
            }

            boolean muted = item.getIsUnDisturb() == 1;
            int unread = item.getUnread_count();
            // Muted rows show the mute mark and a dot in place of the count; unmuted rows with
            // unread messages show the number.
            holder.setGone(R.id.iv_no_disturb, muted);
            holder.setGone(R.id.tv_unread, unread > 0 && !muted);
            holder.setGone(R.id.v_unread_dot, unread > 0 && muted);
            // Counts above 99, such as 150, show as 99+.
            holder.setText(R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));
            // Set for both cases because holders are reused, so a recycled pinned row would
            // otherwise stay shaded.
            holder.itemView.setBackgroundColor(item.getTopStatus() == 1 ? Color.parseColor("#F5F6F8") : Color.WHITE);
        }

        private static String nonNull(String text) {
            return text == null ? "" : text;
        }
    }
}
