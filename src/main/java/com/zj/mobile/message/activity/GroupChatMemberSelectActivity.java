/*
 * Shows a group's members in an initial-sorted list with sticky letter headers, a letter index bar
 * and a search box, and acts on a tapped member according to the integer type passed to start.
 * Type 0 opens the member's profile, types 1 and 3 toggle selection, and type 2 asks to hand the
 * group owner role to that member. Member and selection lists live in
 * GroupChatMemberFilterViewModel; observers copy them into the vertical member adapter and the
 * horizontal selected strip, and refreshSelectionState then syncs the counter, buttons and
 * select-all header. Group actions go out through IMInterface, and their outcomes come back as
 * CodedArgs events on EventBus. Type 3 hands the chosen members back to the caller as NameAndPhone
 * parcels, which parseResult reads.
 */
package com.zj.mobile.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privatia.imsdk.IMInterface;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.GroupChatMemberAdapter;
import com.zj.mobile.message.adapter.GroupChatMemberHorizontalAdapter;
import com.zj.mobile.message.listener.KeyboardHeightObserver;
import com.zj.mobile.message.bean.GroupChatMemberBean;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.viewmodel.GroupChatMemberFilterViewModel;
import com.zj.mobile.message.widget.RightCharacterListView;
import com.zj.mobile.message.widget.StickyItemDecoration;
import com.zj.mobile.message.widget.dialog.MessageChatDialog;
import com.zj.mobile.message.widget.emoji.EmojiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the letter listener so that touching a letter on the index bar scrolls the member
 * list to the first member with those initials.
 */
public class GroupChatMemberSelectActivity extends BaseActivity implements RightCharacterListView.OnTouchingLetterChangedListener {

    @BindView(R2.id.new_head_back)
    ImageView newHeadBack;

    @BindView(R2.id.new_head_back_ll)
    LinearLayout newHeadBackLl;

    @BindView(R2.id.new_head_right_img_audio)
    ImageView newHeadRightImgAudio;

    @BindView(R2.id.new_head_right_tv)
    TextView newHeadRightTv;

    @BindView(R2.id.new_head_right_img_menu)
    ImageView newHeadRightImgMenu;

    @BindView(R2.id.new_head_left_tv)
    TextView newHeadLeftTv;

    @BindView(R2.id.new_head_title)
    TextView newHeadTitle;

    @BindView(R2.id.new_head_root)
    RelativeLayout newHeadRoot;

    @BindView(R2.id.rv_select_member)
    RecyclerView rvSelectMember;

    @BindView(R2.id.rv_group_member)
    RecyclerView rvGroupMember;

    @BindView(R2.id.rcl_bar)
    RightCharacterListView rclBar;

    @BindView(R2.id._et_search)
    EditText et_search;

    @BindView(R2.id.iv_clear)
    View mIvClear;

    @BindView(R2.id.message_select_group_member_bottom_fl)
    FrameLayout messageSelectGroupMemberBottomFl;

    @BindView(R2.id.message_select_group_member_num)
    TextView messageSelectGroupMemberNum;

    @BindView(R2.id.message_select_group_member_arrow)
    TextView messageSelectGroupMemberArrow;

    @BindView(R2.id.message_select_group_member_num_ll)
    LinearLayout messageSelectGroupMemberNumLl;

    @BindView(R2.id.btn_select_group_member)
    TextView btnSelectGroupMember;

    /**
     * Holds the searchable member list; in type 3 it may also carry the select-all row as an
     * adapter header, so adapter positions are offset from data indexes by getHeaderLayoutCount.
     */
    private GroupChatMemberAdapter memberAdapter;
    /**
     * Feeds the horizontal strip of chosen members; its data is what refreshSelectionState counts
     * and what the delete request sends.
     */
    private GroupChatMemberHorizontalAdapter selectedAdapter;
    /**
     * Built only for type 3 by updateMembers; its name label switches between the select-all and
     * deselect-all texts.
     */
    ViewGroup headerView;
    StickyItemDecoration stickyDecoration;

    private GroupChatMemberFilterViewModel viewModel;
    private LinearLayoutManager groupLayoutManager;
    /**
     * Stays null until the select-all header exists, so it also stops updateMembers from adding a
     * second header on later reloads.
     */
    private TextView selectAllCheck;
    private String groupId;
    private int type;
    /**
     * Stays null unless the caller passed ids; these members cannot be toggled in type 3 or
     * removed from the strip, are kept out of the strip, and are added back to the result at
     * submit time.
     */
    private ArrayList<String> mustSelectUserIds;

    /**
     * Created on the first delete confirmation and reused after that, so only one dialog instance
     * is kept.
     */
    private MessageChatDialog delDialog;

    /**
     * Returns null when the result intent is null; otherwise the list stored under KEY_NAME by
     * submitSelection.
     */
    public static List<NameAndPhone> parseResult(Intent data) {
        if (data != null) {
            return data.getParcelableArrayListExtra("KEY_NAME");
        }
        return null;
    }

    /**
     * The type decides what a tap does; mustSelectUserIds is left out when null, so the activity's
     * field also stays null.
     */
    public static void start(Activity activity, String groupId, ArrayList<String> mustSelectUserIds, int type, int requestCode) {
        Intent intent = new Intent(activity, GroupChatMemberSelectActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("type", type);
        if (mustSelectUserIds != null) {
            intent.putStringArrayListExtra("mustSelectUserIds", mustSelectUserIds);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_chat_group_member);
        ButterKnife.bind(this);
        // Registered before the search box can gain focus, so keyboardVisible is tracked for the
        // submit button's deferred submit.
        registerKeyboardListener();
        newHeadTitle.setText("选择群成员");
        newHeadLeftTv.setVisibility(View.GONE);
        newHeadBack.setImageResource(R.drawable.back_white_new);
        rclBar.setOnTouchingLetterChangedListener(this);

        selectedAdapter = new GroupChatMemberHorizontalAdapter();
        memberAdapter = new GroupChatMemberAdapter();

        // Supplies the sticky group name for each adapter position; positions inside the adapter
        // header get null, so the select-all row starts no group. With one header, adapter
        // position 1 maps to data index 0.
        stickyDecoration = new StickyItemDecoration() {
            @Override
            public String getHeaderName(int adapterPosition) {
                if (adapterPosition < memberAdapter.getHeaderLayoutCount()) {
                    return null;
                }
                int p = adapterPosition - memberAdapter.getHeaderLayoutCount();
                GroupChatMemberBean bean = memberAdapter.getData().get(p);
                return bean.getInitials();
            }
        };

        // Under InputFilter rules a null return keeps the typed text and a returned sequence
        // replaces it, so emoji are stripped from typed or pasted input.
        et_search.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> filterEmoji(source, start, end, dest, dstart, dend)});
        // Returning true for the search action consumes it; the list is already filtered live by
        // the text watcher below.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });


        // Inflates a fresh header view on each call and labels it with that member's initials; an
        // out-of-range index is swallowed, leaving the label empty.
        stickyDecoration.setOnDecorationHeadDraw(new StickyItemDecoration.OnDecorationHeadDraw() {
            @Override
            public View getHeaderView(int headPos) {
                int p = headPos - memberAdapter.getHeaderLayoutCount();
                View headerView = LayoutInflater.from(GroupChatMemberSelectActivity.this).inflate(R.layout.moa_item_stock_sticky_head, null);
                TextView tvStick = headerView.findViewById(R.id.tv_stick);
                try {
                    GroupChatMemberBean bean = memberAdapter.getData().get(p);
                    tvStick.setText(bean.getInitials());
                } catch (Throwable e) {
                }
                return headerView;
            }
        });

        rvSelectMember.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSelectMember.setAdapter(selectedAdapter);

        groupLayoutManager = new LinearLayoutManager(this);
        rvGroupMember.addItemDecoration(stickyDecoration);
        rvGroupMember.setLayoutManager(groupLayoutManager);
        rvGroupMember.setAdapter(memberAdapter);

        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        type = intent.getIntExtra("type", 0);
        // Read only when the extra exists, so the field stays null rather than holding an empty
        // list.
        if (intent.getStringArrayListExtra("mustSelectUserIds") != null) {
            mustSelectUserIds = intent.getStringArrayListExtra("mustSelectUserIds");
        }
        // Every type runs the adapter in select mode; the bottom bar is hidden, so the header's
        // right-hand text is the visible confirm control.
        memberAdapter.setSelectMode(true);
        messageSelectGroupMemberBottomFl.setVisibility(View.GONE);
        newHeadRightTv.setVisibility(View.VISIBLE);
        newHeadRightTv.setTextColor(ContextCompat.getColor(this, R.color.white));
        newHeadRightTv.setOnClickListener(v -> onConfirmClicked(v));

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword is also saved on the adapter so updateMembers can reapply it after
                // the list reloads, and the sticky headers are recomputed for the filtered rows.
                memberAdapter.getFilter().filter(s);
                memberAdapter.setKeyword(s == null ? "" : s.toString());
                stickyDecoration.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // The clear button shows only while the box holds text.
                    mIvClear.setVisibility(ToolsUtils.notIsEmpty(s.toString()) ? View.VISIBLE : View.GONE);
                }
            }
        });
        mIvClear.setOnClickListener(v -> clearSearch(v));

        // Receives the CodedArgs results of the group requests; the registration is removed in
        // onDestroy.
        EventBus.getDefault().register(this);

    }

    /**
     * Tests the source against EmojiManager.emoji; on a match it shows a toast and returns the
     * source with every match removed, so pasting a word next to an emoji inserts only the word.
     */
    private static CharSequence filterEmoji(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = EmojiManager.emoji.matcher(source);
        if (matcher.find()) {
            InjectionWrapper.getTempInjection().showToast("无法搜索表情");
            return source.toString().replaceAll(EmojiManager.emoji.pattern(), "");
        }
        return null;
    }

    /**
     * Checks the view model's selected list rather than the strip; for types 0 and 2
     * submitSelection then does nothing.
     */
    private void onConfirmClicked(View v) {
        if (viewModel.getSelectedMembers().getValue() == null || viewModel.getSelectedMembers().getValue().isEmpty()) {
            InjectionWrapper.getTempInjection().showToast("请选择会议人员");
            return;
        }
        submitSelection();
    }

    /**
     * Setting empty text also fires the text watcher, which clears the filter keyword.
     */
    private void clearSearch(View v) {
        et_search.setText("");
        mIvClear.setVisibility(View.GONE);
    }


    @Override
    public void initLogic() {
        // Scoped to this activity, so the lists survive configuration changes and are shared with
        // every observer below.
        viewModel = new ViewModelProvider(this).get(GroupChatMemberFilterViewModel.class);
        viewModel.getMembers().observe(this, this::updateMembers);
        // Passes the list the LiveData holds, so removing must-select members here edits that same
        // list; the backward loop keeps indexes valid while removing.
        viewModel.getSelectedMembers().observe(this, new Observer<List<GroupChatMemberBean>>() {
            @Override
            public void onChanged(List<GroupChatMemberBean> members) {
                showSelectedMembers(members);
            }

            public void showSelectedMembers(List<GroupChatMemberBean> members) {
                if (members != null && members.size() != 0) {
                    rvSelectMember.setVisibility(View.VISIBLE);
                } else {
                    rvSelectMember.setVisibility(View.GONE);
                }
                if (mustSelectUserIds != null && members != null)
                    for (int i = members.size() - 1; i >= 0; i--) {
                        if (mustSelectUserIds.contains(members.get(i).getUserId())) {
                            members.remove(i);
                        }
                    }
                selectedAdapter.setNewData(members);
            }
        });

        // Branches on the type given to start.
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type == 0) {//查看群成员
                    GroupChatMemberBean bean = memberAdapter.getItem(position);
                    if (bean != null) {
                        String avatar = bean.getAvatarUrl();
                        String userName = bean.getName();
                        String userId = bean.getUserId();
                        MemberInfoActivity.start(GroupChatMemberSelectActivity.this, avatar, userName, userId);
                    }

                } else if (type == 1) {//选择删除
                    // The adapter position may index a filtered list, so it is turned into an
                    // index into the view model's full member list before toggling.
                    int index = viewModel.getMembers().getValue().indexOf(memberAdapter.getItem(position));
                    if (index >= 0) {
                        viewModel.toggleSelected(index);
                        refreshSelectionState();
                    }
                } else if (type == 2) {//移交群主
                    // The owner change is sent only after the dialog's OK button is pressed.
                    GroupChatMemberBean member = memberAdapter.getItem(position);
                    if (member != null) {
                        new MessageChatDialog("转让群主", String.format("是否将群主转让给%s", member.getName()), new MessageChatDialog.OnDialogItemClickListener() {
                            @Override
                            public void onDialogItemClick(View v, String param) {
                                if (v.getId() == R.id.dialog_alert_ok) {
                                    showProgressDialog();
                                    // Built from groupId in the same form as in onDeleteConfirmed.
                                    String groupJid = "sip:1000000000" + groupId + "@groupchat.example";
                                    IMInterface.changeGroupChairman(groupJid, member.getUserId());
                                    // RESULT_OK is set only when the success event arrives.
                                }
                            }
                        }).show(getSupportFragmentManager(), "MessageChatDialog");
                    }
                } else if (type == 3) {
                    // Must-select members ignore taps; any throwable, such as a null member list,
                    // is swallowed so the tap simply has no effect.
                    GroupChatMemberBean item = memberAdapter.getItem(position);
                    if (mustSelectUserIds != null && item != null
                            && mustSelectUserIds.contains(item.getUserId())) {
                        return;
                    }
                    try {
                        int index = viewModel.getMembers().getValue().indexOf(item);
                        if (index >= 0) {
                            viewModel.toggleSelected(index);
                            refreshSelectionState();
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        });
        // Tapping a chip removes it only in the selecting types, and never for a must-select
        // member.
        selectedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type == 1 || type == 3) {
                    if (mustSelectUserIds != null && selectedAdapter.getItem(position) != null
                            && mustSelectUserIds.contains(selectedAdapter.getItem(position).getUserId())) {
                        return;
                    }
                    viewModel.removeSelected(selectedAdapter.getItem(position));
                    refreshSelectionState();
                }
            }
        });
        // Loading fills the member LiveData, which calls updateMembers; the refresh right after
        // shows the empty-selection state until data arrives.
        viewModel.loadMembers(this, groupId, type, true);
        memberAdapter.setSelectedUserIds(mustSelectUserIds);
        refreshSelectionState();
    }

    /**
     * Collects each distinct initials value in first-seen order, so the index bar follows the
     * member list's order.
     */
    private void updateMembers(final List<GroupChatMemberBean> members) {
        List<String> letterArray = new ArrayList<>();
        for (GroupChatMemberBean bean : members) {
            if (!letterArray.contains(bean.getInitials())) {
                letterArray.add(bean.getInitials());
            }
        }
        rclBar.setLetterArray(letterArray);
        // The select-all header is added only for type 3, only once, and only when the list is
        // non-empty.
        if (type == 3 && members != null && !members.isEmpty() && selectAllCheck == null) {
            headerView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.moa_layout_item_select_contacts, rvSelectMember, false);
            headerView.findViewById(R.id.item_select_contacts_avatar).setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
            selectAllCheck = (TextView) headerView.findViewById(R.id.item_select_contacts_check);
            headerView.findViewById(R.id.line_top).setVisibility(View.INVISIBLE);
            ((TextView) headerView.findViewById(R.id.item_select_contacts_name)).setText("全选");
            memberAdapter.addHeaderView(headerView);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<GroupChatMemberBean> selected = selectedAdapter.getData();
                    if (selected == null) {
                        selected = new ArrayList<>();
                    }
                    // Selects all unless everything is already chosen. Example: 10 members, 2
                    // must-select ids and 8 chips give 2 + 8 = 10, so the tap deselects all.
                    if (!selected.containsAll(memberAdapter.getData()) && (mustSelectUserIds == null || mustSelectUserIds.size() + selected.size() != memberAdapter.getData().size())) {
                        viewModel.selectAll();
                    } else {
                        viewModel.deselectAll();
                    }
                    refreshSelectionState();
                }
            });
            // The view model gets the must-select ids only when the header is built, right before
            // the first select-all tap can happen.
            viewModel.setMustSelectUserIds(mustSelectUserIds);
        }
        // Replacing the data drops any filtering, so the saved keyword is applied again.
        memberAdapter.setNewData(members);
        if (memberAdapter.getKeyword() != null) {
            memberAdapter.getFilter().filter(memberAdapter.getKeyword());
        }
    }

    /**
     * Syncs the counter, arrow, bottom button and select-all header with the strip's data.
     */
    private void refreshSelectionState() {
        List<GroupChatMemberBean> selectedMembers = selectedAdapter.getData();
        // This empty state applies only when there are no must-select ids; with must-select ids
        // and no chips the method falls through, showing a count of 0 with the button enabled.
        if (selectedMembers.size() == 0 && (mustSelectUserIds == null || mustSelectUserIds.size() <= 0)) {
            if (selectAllCheck != null) {
                selectAllCheck.setSelected(false);
                ((TextView) headerView.findViewById(R.id.item_select_contacts_name)).setText("全选");
            }
            messageSelectGroupMemberNum.setText("已选(0)");
            messageSelectGroupMemberNum.setEnabled(false);
            messageSelectGroupMemberArrow.setEnabled(false);
            btnSelectGroupMember.setEnabled(false);
            return;
        }

        if (selectAllCheck != null) {
            // Same test as the select-all click: either every listed member is a chip, or chips
            // plus must-select ids equal the list size.
            if (selectedMembers.containsAll(memberAdapter.getData()) || (mustSelectUserIds != null && (selectedMembers.size() + mustSelectUserIds.size()) == memberAdapter.getData().size())) {
                selectAllCheck.setSelected(true);
                ((TextView) headerView.findViewById(R.id.item_select_contacts_name)).setText("取消全选");
            } else {
                selectAllCheck.setSelected(false);
                ((TextView) headerView.findViewById(R.id.item_select_contacts_name)).setText("全选");
            }
        }
        messageSelectGroupMemberNum.setText(String.format("已选(%s)", selectedMembers.size()));
        messageSelectGroupMemberNum.setEnabled(true);
        messageSelectGroupMemberArrow.setEnabled(true);
        btnSelectGroupMember.setEnabled(true);
    }

    /**
     * Handles back, the selection counter and the bottom submit button.
     */
    @OnClick({R2.id.new_head_back_ll, R2.id.message_select_group_member_num_ll, R2.id.btn_select_group_member})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.new_head_back_ll) {
            finish();
        } else if (id == R.id.message_select_group_member_num_ll) {
            List<GroupChatMemberBean> data = selectedAdapter.getData();
            if (data.size() == 0) {
                return;
            }
            // Opens the removal screen with the current chips and the must-select ids.
            RemoveMemberActivity.startWithMustSelectIds(this, data, mustSelectUserIds);
        } else if (id == R.id.btn_select_group_member) {
            // When keyboard is visible, first hide it, then submit on callback
            if (keyboardVisible) {
                pendingSubmit = true;
                KeyboardUtils.hideSoftInput(et_search);
                return;
            }
            submitSelection();
        }
    }

    /**
     * Type 1 asks for delete confirmation; type 3 builds and returns the result; other types do
     * nothing.
     */
    public void submitSelection() {
        if (type == 1) {
            if (delDialog == null) {
                delDialog = new MessageChatDialog("提示", "确认删除所选成员？", (v, param) -> onDeleteConfirmed(v, param));
            }
            delDialog.show(getSupportFragmentManager(), "mDelDialog");
            return;
        } else if (type == 3) {
            List<GroupChatMemberBean> value = viewModel.getSelectedMembers().getValue();
            // Reads the view model's list, which the selection observer has already stripped of
            // must-select members.
            if (!value.isEmpty()) {
                Intent intent = new Intent();
                // When the chosen members cover every loaded member, KEY_ALL is set and the list
                // holds just the chosen ones.
                if (value.containsAll(viewModel.getMembers().getValue())) {
                    intent.putExtra("KEY_ALL", true);
                    ArrayList<NameAndPhone> list = new ArrayList<>();
                    for (GroupChatMemberBean bean : value) {
                        list.add(new NameAndPhone(bean.getName(), bean.getUserId()));
                    }
                    intent.putParcelableArrayListExtra("KEY_NAME", list);
                } else {
                    // Otherwise must-select members come first, in member-list order, then the
                    // chosen ones; must-select u1 and chosen u3, u5 give u1, u3, u5.
                    ArrayList<NameAndPhone> list = new ArrayList<>();
                    if (mustSelectUserIds != null && viewModel.getMembers().getValue() != null)
                        for (GroupChatMemberBean bean : viewModel.getMembers().getValue()) {
                            if (mustSelectUserIds.contains(bean.getUserId())) {
                                list.add(new NameAndPhone(bean.getName(), bean.getUserId()));
                            }
                        }
                    for (GroupChatMemberBean bean : value) {
                        list.add(new NameAndPhone(bean.getName(), bean.getUserId()));
                    }
                    intent.putParcelableArrayListExtra("KEY_NAME", list);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    /**
     * Runs only for the dialog's OK button. The chosen user ids are joined with commas and the
     * trailing comma is dropped, so ids a and b give "a,b".
     */
    private void onDeleteConfirmed(View v, String param) {
        if (v.getId() == R.id.dialog_alert_ok) {
            showProgressDialog();
            List<GroupChatMemberBean> data = selectedAdapter.getData();
            if (data.size() == 0) {
                return;
            }
            String groupJid = "sip:1000000000" + groupId + "@groupchat.example";
            StringBuilder selectId = new StringBuilder();
            for (GroupChatMemberBean bean : data) {
                selectId.append(bean.getUserId()).append(",");
            }
            // Safe on length because an empty strip returned earlier, so at least one id and comma
            // are present.
            selectId.deleteCharAt(selectId.length() - 1);
            IMInterface.deleteGroupMember(groupJid, selectId.toString());
        }
    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void reloadActivity() {

    }

    /**
     * Shows the letter as a toast, then scrolls to the first member whose initials equal it,
     * adding the header count so the select-all row does not shift the target. Nothing happens
     * when no member matches.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        try {
            InjectionWrapper.getTempInjection().showToast(s);
            for (int i = 0; i < memberAdapter.getData().size(); i++) {
                GroupChatMemberBean bean = memberAdapter.getData().get(i);
                if (TextUtils.equals(bean.getInitials(), s)) {
                    groupLayoutManager.scrollToPositionWithOffset(i + memberAdapter.getHeaderLayoutCount(), 0);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, so the dialog and finish calls can run here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs args) {
        switch (args.getCode()) {
            // Closes the progress dialog and leaves the screen.
            case 3007:
                closeProgressDialog();
                finish();
                break;
            case 3020:
                InjectionWrapper.getTempInjection().showToast("转让群主成功");
                setResult(Activity.RESULT_OK);
                closeProgressDialog();
                finish();
                break;
            // The failure keeps the screen open so the user can try again.
            case 3015:
                closeProgressDialog();
                InjectionWrapper.getTempInjection().showToast("转让群主失败");
                break;
            // The first argument is a single user id; the matching chip is removed and the
            // counters refreshed.
            case 3005://删除群成员返回
                String groups = (String) args.getArgs()[0];
                List<GroupChatMemberBean> data = selectedAdapter.getData();
                for (GroupChatMemberBean bean : data) {
                    if (TextUtils.equals(groups, bean.getUserId())) {
                        viewModel.removeSelected(bean);
                        refreshSelectionState();
                    }
                }
                break;
        }
    }

    /**
     * 记录键盘是否可见
     */
    private boolean keyboardVisible = false;
    /**
     * 记录是否待提交
     */
    private boolean pendingSubmit = false;

    /**
     * keyboardVisible follows the observer's callbacks; a submit deferred while the keyboard was
     * open runs once it hides, and the flag is then cleared.
     */
    private void registerKeyboardListener() {
        KeyboardHeightObserver.install(this, new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                keyboardVisible = true;
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                keyboardVisible = false;
                if (pendingSubmit) {
                    submitSelection();
                    pendingSubmit = false;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so that no event reaches an activity that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Carries one member's display name and user id back to the caller; the second constructor
     * argument is stored as the user id.
     */
    public static class NameAndPhone implements Parcelable {

        private String name;
        private String userId;

        public String getUserId() {
            return userId;
        }

        public NameAndPhone(String userName, String phoneNumbers) {
            this.name = userName;
            this.userId = phoneNumbers;
        }

        /**
         * Needed by Parcelable so the list can be read back by getParcelableArrayListExtra in
         * parseResult.
         */
        public static final Creator<NameAndPhone> CREATOR = new Creator<NameAndPhone>() {
            @Override
            public NameAndPhone createFromParcel(Parcel in) {
                return new NameAndPhone(in);
            }

            @Override
            public NameAndPhone[] newArray(int size) {
                return new NameAndPhone[size];
            }
        };

        @Override
        public int describeContents() {
            // Holds no file descriptors, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The fields are written in the same order the Parcel constructor reads them, so the
            // two must change together.
            dest.writeString(this.name);
            dest.writeString(this.userId);
        }

        protected NameAndPhone(Parcel in) {
            this.name = in.readString();
            this.userId = in.readString();
        }
    }
}
