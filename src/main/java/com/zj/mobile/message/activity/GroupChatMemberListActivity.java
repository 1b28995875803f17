/*
 * Shows a group's members in a searchable list with sticky initial headers and a letter index bar,
 * and the "type" extra picks one of four uses: browsing, choosing members to remove, transferring
 * the group chair, or choosing members to hand back to the caller. The view model loads the
 * members and holds the selection. refreshMembers rebuilds the list from the observed member data,
 * and the observed selection fills a horizontal strip whose data also drives the selected count
 * and the "所有人" header's checked state. Removal and chair transfer go out through IMInterface, and
 * their outcomes come back as CodedArgs events on EventBus, which close the screen or show a
 * toast. In pick mode the result intent carries either KEY_ALL or a KEY_NAME list, which callers
 * read with getNameAndPhoneList and isSelectAllResult.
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
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.GroupChatMemberAdapter;
import com.zj.mobile.message.adapter.GroupChatMemberHorizontalAdapter;
import com.zj.mobile.message.listener.KeyboardHeightObserver;
import com.zj.mobile.message.bean.GroupChatMemberBean;
import com.zj.mobile.message.bean.GroupConfigBean;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.helper.GroupConfigHelper;
import com.zj.mobile.message.viewmodel.GroupChatMemberViewModel;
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

public class GroupChatMemberListActivity extends BaseActivity implements RightCharacterListView.OnTouchingLetterChangedListener {
    @BindView(R2.id.new_head_back)
    ImageView newHeadBack;
    @BindView(R2.id.new_head_back_ll)
    LinearLayout newHeadBackLl;
    @BindView(R2.id.new_head_title)
    TextView newHeadTitle;
    @BindView(R2.id.new_head_left_tv)
    TextView newHeadLeftTv;
    @BindView(R2.id.new_head_right_tv)
    TextView newHeadRightTv;


    @BindView(R2.id.new_head_right_img_audio)
    ImageView newHeadRightImgAudio;
    @BindView(R2.id.new_head_right_img_menu)
    ImageView newHeadRightImgMenu;

    @BindView(R2.id.new_head_root)
    RelativeLayout newHeadRoot;

    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;


    @BindView(R2.id.et_search)
    EditText et_search;

    /**
     * Asks for a header name for each adapter position and draws a view from createStickyHeader
     * for each initial group.
     */
    StickyItemDecoration stickyDecoration;


    /**
     * The "所有人" row is created only in type 3, so it stays null in the other modes, and every use
     * outside type 3 must check for null.
     */
    ViewGroup headerView;
    /**
     * The check view inside the "所有人" row; refreshSelectedCount marks it selected only while the
     * strip holds every listed row.
     */
    private TextView selectAllView;

    /**
     * A name and phone pair returned to the caller in pick mode; the phone is filled from the
     * member's userId.
     */
    public static class NameAndPhone implements Parcelable {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public NameAndPhone(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.phone);
        }

        /**
         * Reads the fields in the order writeToParcel wrote them, name then phone; changing one
         * order without the other swaps the fields.
         */
        protected NameAndPhone(Parcel in) {
            this.name = in.readString();
            this.phone = in.readString();
        }

        public static final Parcelable.Creator<NameAndPhone> CREATOR = new Parcelable.Creator<NameAndPhone>() {
            @Override
            public NameAndPhone createFromParcel(Parcel source) {
                return new NameAndPhone(source);
            }

            @Override
            public NameAndPhone[] newArray(int size) {
                return new NameAndPhone[size];
            }
        };
    }


    /**
     * Returns null when no intent came back, and also when the KEY_NAME extra is absent, for
     * example when the result was "select all".
     */
    public static List<NameAndPhone> getNameAndPhoneList(Intent data) {
        if (data != null) {
            return data.getParcelableArrayListExtra("KEY_NAME");
        } else {
            return null;
        }
    }

    /**
     * False when there is no intent or no KEY_ALL extra, so callers must check this before
     * getNameAndPhoneList.
     */
    public static boolean isSelectAllResult(Intent data) {
        if (data != null) {
            return data.getBooleanExtra("KEY_ALL", false);
        }

        return false;
    }

    // 0: 浏览模式
    // 1: 删除成员模式
    // 2: 转让群主模式
    // 3: Select Member
    private int type;
    /**
     * Read from the launching intent and later joined into the group URI passed to IMInterface.
     */
    private String groupId;

    /**
     * Launches for a result so the caller gets RESULT_OK and the data through its requestCode;
     * type takes the values listed above the type field.
     */
    public static void start(Activity activity, String groupId, int type, int requestCode) {
        Intent intent = new Intent(activity, GroupChatMemberListActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("type", type);

        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R2.id.rv_group_member)
    RecyclerView rvGroupMember;
    private LinearLayoutManager layoutManager;
    @BindView(R2.id.rv_select_member)
    RecyclerView rvSelectMember;
    @BindView(R2.id.rcl_bar)
    RightCharacterListView rclBar;

    private GroupChatMemberHorizontalAdapter horizontalAdapter;
    private GroupChatMemberAdapter memberAdapter;
    private GroupChatMemberViewModel viewModel;
    @BindView(R2.id.message_select_group_member_bottom_fl)
    FrameLayout messageSelectGroupMemberBottomFl;
    @BindView(R2.id.message_select_group_member_num_ll)
    LinearLayout messageSelectGroupMemberNumLl;
    @BindView(R2.id.message_select_group_member_arrow)
    TextView messageSelectGroupMemberArrow;
    @BindView(R2.id.message_select_group_member_num)
    TextView messageSelectGroupMemberNum;
    @BindView(R2.id.btn_select_group_member)
    TextView btnSelectGroupMember;


    /**
     * Binds views, builds both adapters and the sticky decoration, reads groupId and type from the
     * intent, and registers for EventBus. initLogic later relies on the adapters and the groupId
     * and type set here.
     */
    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);

        setContentView(R.layout.moa_activity_chat_group_member);
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(newHeadBack)
                .initTopBarBackground(ll_top)
                .initTopTitle(newHeadTitle);

        initKeyboardListener();

        newHeadTitle.setText("群成员");
        newHeadLeftTv.setVisibility(View.GONE);
        rclBar.setOnTouchingLetterChangedListener(this);
        horizontalAdapter = new GroupChatMemberHorizontalAdapter();
        memberAdapter = new GroupChatMemberAdapter();
        // Adapter positions include header rows, so the header count is subtracted first; with the
        // "所有人" header present, position 5 maps to data index 4, and header rows get no name.
        stickyDecoration = new StickyItemDecoration() {
            @Override
            public String getHeaderName(int pos) {
                if (pos < memberAdapter.getHeaderLayoutCount()) {
                    return null;
                }
                int realPos = pos - memberAdapter.getHeaderLayoutCount();
                return memberAdapter.getData().get(realPos).getInitials();
            }
        };

        // Runs every typed or pasted chunk through filterEmoji, so emoji never reach the search
        // text.
        et_search.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> filterEmoji(source, start, end, dest, dstart, dend)});
        // Returns true only for the search action, consuming it; other editor actions go on to
        // default handling.
        et_search.setOnEditorActionListener((v, actionId, event) -> isSearchAction(v, actionId, event));

        stickyDecoration.setOnDecorationHeadDraw(this::createStickyHeader);

        rvSelectMember.setLayoutManager(new LinearLayoutManager(GroupChatMemberListActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvSelectMember.setAdapter(horizontalAdapter);

        layoutManager = new LinearLayoutManager(GroupChatMemberListActivity.this);

        rvGroupMember.addItemDecoration(stickyDecoration);
        rvGroupMember.setLayoutManager(layoutManager);
        rvGroupMember.setAdapter(memberAdapter);


        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        type = intent.getIntExtra("type", 0);
        // Types 1 and 3 show checkboxes and the bottom confirm bar; browse and chair-transfer
        // modes hide the bar and use plain rows.
        if (type == 1) {
            memberAdapter.setSelectMode(true);
            messageSelectGroupMemberBottomFl.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            memberAdapter.setSelectMode(true);
            messageSelectGroupMemberBottomFl.setVisibility(View.VISIBLE);
        } else {
            memberAdapter.setSelectMode(false);
            messageSelectGroupMemberBottomFl.setVisibility(View.GONE);
        }

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //原文本 start：起始的位置 count:需要处理的字符的个数 after：处理后新字符的个数
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Narrows the adapter's rows to the typed text; the sticky headers are refreshed
                // below so they match the new rows.
                memberAdapter.getFilter().filter(s);

                // The "所有人" row hides while a keyword is typed and reappears in type 3 once the
                // box is cleared.
                if (headerView != null) {
                    if (!TextUtils.isEmpty(s)) {
                        updateSelectAllVisibility(false);
                    } else {
                        if (type == 3) {
                            updateSelectAllVisibility(true);
                        }
                    }
                }

                //刷新分隔条
                stickyDecoration.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
                //s 输入结束呈现在EditText上的全部字符
            }
        });

        EventBus.getDefault().register(this);
    }

    /**
     * Follows the InputFilter contract: returning null keeps the input unchanged. When an emoji is
     * found, it shows a toast and returns the whole source with every emoji match removed.
     */
    private static CharSequence filterEmoji(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher emojiMatcher = EmojiManager.emoji.matcher(source);
        if (emojiMatcher.find()) {
            InjectionWrapper.getTempInjection().showToast("无法搜索表情");
            return source.toString().replaceAll(EmojiManager.emoji.pattern(), "");
        }
        return null;
    }

    /**
     * Inflates a new header view on each call; the try leaves the layout's default text when
     * realPos falls outside the data, such as a negative index on a header row.
     */
    private View createStickyHeader(int pos) {
        int realPos = pos - memberAdapter.getHeaderLayoutCount();
        View view = LayoutInflater.from(GroupChatMemberListActivity.this).inflate(R.layout.moa_item_stock_sticky_head, null);
        TextView tv = (view.findViewById(R.id.tv_stick));
        try {
            tv.setText(memberAdapter.getData().get(realPos).getInitials());
        } catch (Throwable t) {

        }
        return view;
    }

    @Override
    public void initLogic() {
        // Subscribes to the member and selection data before loadMembers, so the first load
        // reaches refreshMembers and the strip.
        viewModel = new ViewModelProvider(this).get(GroupChatMemberViewModel.class);
        viewModel.getMembers().observe(this, this::refreshMembers);
        // A null or empty selection hides the strip but still passes through setNewData, which
        // clears the old chips.
        viewModel.getSelectedMembers().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                setList((List<GroupChatMemberBean>) o);
            }

            public void setList(List<GroupChatMemberBean> groupChatMemberBeans) {
                if (groupChatMemberBeans == null || groupChatMemberBeans.size() == 0) {
                    rvSelectMember.setVisibility(View.GONE);
                } else {
                    rvSelectMember.setVisibility(View.VISIBLE);
                }
                horizontalAdapter.setNewData(groupChatMemberBeans);
            }
        });
        memberAdapter.setOnItemClickListener(this::onMemberItemClick);
        horizontalAdapter.setOnItemClickListener(this::onSelectedItemClick);
        // The type is passed along so the view model can load the data that fits the mode.
        viewModel.loadMembers(GroupChatMemberListActivity.this, groupId, type);
    }

    /**
     * Set to the last member whose isRole is true during refreshMembers; updateSelectAllVisibility
     * compares its userId with the current user's phone.
     */
    private GroupChatMemberBean ownerBean;

    /**
     * Builds the displayed list from the loaded members and the current search text, derives the
     * index letters, and in type 3 adds the "所有人" header once.
     */
    private void refreshMembers(List<GroupChatMemberBean> groupChatMemberBeans) {
        List<String> letterList = new ArrayList<>();
        List<GroupChatMemberBean> list = new ArrayList<>();

        for (GroupChatMemberBean bean : groupChatMemberBeans) {
            if (bean.isRole()) {
                ownerBean = bean;
            }
            String mobile = bean.getUserId();

            // 非浏览模式下跳过自己；有搜索关键词时按昵称和真实姓名过滤
            if ((type == 0 || !TextUtils.equals(mobile, InjectionWrapper.getTempInjection().myIMPhone())) &&
                    (TextUtils.isEmpty(et_search.getText().toString()) || bean.getName().toUpperCase().contains(et_search.getText().toString().toUpperCase())
                            || bean.getReal_name().toUpperCase().contains(et_search.getText().toString().toUpperCase())))
                list.add(bean);
        }
        // Letters keep first-seen order with no sorting: rows with initials A, A, B, C give the
        // bar A, B, C in that order.
        for (GroupChatMemberBean bean : list) {
            if (!letterList.contains(bean.getInitials()))
                letterList.add(bean.getInitials());
        }
        rclBar.setLetterArray(letterList);
        //如果当前为选择模式,且支持全选
        //初始化可见性，根据当前的查询模式
        if (type == 3 && !list.isEmpty() && selectAllView == null) {
            // The selectAllView null check means the header is built and added once, so later
            // refreshes do not stack duplicate headers.
            headerView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_item_select_contacts, rvSelectMember, false);
            headerView.findViewById(R.id.item_select_contacts_avatar).setVisibility(View.GONE);
            selectAllView = headerView.findViewById(R.id.item_select_contacts_check);
            ((TextView) headerView.findViewById(R.id.item_select_contacts_name)).setText("所有人");

            updateSelectAllVisibility(true);

            memberAdapter.addHeaderView(headerView);
            headerView.setOnClickListener(this::onSelectAllClick);
        }
        // Set after the header is added, so the header stays above the member rows.
        memberAdapter.setNewData(list);
    }

    /**
     * 点击全选，或取消全选
     *
     * @param view 点击的view
     */
    private void onSelectAllClick(View view) {

        // Compares the strip with the rows the member adapter holds now: when every row is already
        // chosen this clears the selection, and otherwise it selects all.
        if (horizontalAdapter.getData().containsAll(memberAdapter.getData())) {
            viewModel.deselectAll();
        } else {
            viewModel.selectAll();
        }
        refreshSelectedCount();
    }

    /**
     * Handles a row tap by mode: 0 opens the member's profile, 1 and 3 toggle selection, and 2
     * asks to confirm a chair transfer.
     */
    private void onMemberItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (type == 0) {
            GroupChatMemberBean item = memberAdapter.getItem(position);
            if (item != null) {
                MemberInfoActivity.start(this, item.getAvatarUrl(), item.getName(), item.getUserId());
            }


        } else if (type == 1) {
            //移除功能
            GroupChatMemberBean item = memberAdapter.getItem(position);
            // toggleSelected takes an index into the view model's full member list, not the
            // adapter position, so the item is looked up there; -1 is skipped, and the catch
            // swallows a null list.
            try {
                List<GroupChatMemberBean> list = viewModel.getMembers().getValue();
                int index = list.indexOf(item);
                if (index >= 0) {
                    viewModel.toggleSelected(index);
                    refreshSelectedCount();
                }
            } catch (Throwable ignored) {
            }

        } else if (type == 2) {
            //转让群主
            GroupChatMemberBean member = memberAdapter.getItem(position);
            if (member != null) {
                // Only the OK button sends the transfer request; any other button click does
                // nothing here.
                MessageChatDialog showRemoveDialog = new MessageChatDialog("转让群主", String.format("是否将群主转让给%s", member.getName()),
                        new MessageChatDialog.OnDialogItemClickListener() {
                            @Override
                            public void onDialogItemClick(View view, String tag) {
                                if (view.getId() == R.id.dialog_alert_ok) {

                                    showProgressDialog();
                                    // The group URI is built by concatenation around groupId, in
                                    // the same form used in onDeleteConfirm.
                                    String groupUri = "sip:1252000199" + GroupChatMemberListActivity.this.groupId
                                            + "@groups.im.example";
                                    IMInterface.changeGroupChairman(groupUri, member.getUserId());
                                    // RESULT_OK is set and the activity closes only when event
                                    // 3020 (success) arrives; event 3015 (failure) keeps it open.
                                }
                            }
                        });

                showRemoveDialog.show(getSupportFragmentManager(), "MessageChatDialog");
            }
        } else if (type == 3) {
            GroupChatMemberBean item = memberAdapter.getItem(position);
            try {
                List<GroupChatMemberBean> list = viewModel.getMembers().getValue();
                int index = list.indexOf(item);
                if (index >= 0) {
                    viewModel.toggleSelected(index);
                    refreshSelectedCount();
                }
            } catch (Throwable ignored) {

            }

            // After a toggle, the "所有人" row is shown only when the search box is empty.
            updateSelectAllVisibility(TextUtils.isEmpty(et_search.getText()));
        }
    }

    /**
     * Tapping a chip in the strip removes that member from the selection in the two selection
     * modes; other modes ignore it.
     */
    private void onSelectedItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (type == 1 || type == 3) {
            viewModel.removeSelected(horizontalAdapter.getItem(position));
            refreshSelectedCount();
        }
    }

    /**
     * 根据列表数据刷新已选人数
     */
    private void refreshSelectedCount() {
        // With three chosen, the label reads 已选(3) and the count, arrow and confirm button are
        // enabled; with none, it reads 已选(0) and all three are disabled.
        List<GroupChatMemberBean> data = horizontalAdapter.getData();
        if (data.size() != 0) {
            if (selectAllView != null) {
                if (data.containsAll(memberAdapter.getData())) {
                    selectAllView.setSelected(true);
                } else {
                    selectAllView.setSelected(false);

                }
            }
            messageSelectGroupMemberNum.setText(String.format("已选(%s)", data.size()));
            messageSelectGroupMemberNum.setEnabled(true);
            messageSelectGroupMemberArrow.setEnabled(true);
            btnSelectGroupMember.setEnabled(true);
        } else {
            if (selectAllView != null) {
                selectAllView.setSelected(false);
            }
            messageSelectGroupMemberNum.setText(String.format("已选(0)"));
            messageSelectGroupMemberNum.setEnabled(false);
            messageSelectGroupMemberArrow.setEnabled(false);
            btnSelectGroupMember.setEnabled(false);
        }
    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void reloadActivity() {

    }

    /**
     * ButterKnife routes the back area, the selected-count area and the confirm button here.
     */
    @OnClick({R2.id.new_head_back_ll, R2.id.message_select_group_member_num_ll, R2.id.btn_select_group_member})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.new_head_back_ll) {
            finish();
        } else if (view.getId() == R.id.message_select_group_member_num_ll) {
            List<GroupChatMemberBean> data = horizontalAdapter.getData();
            if (data.size() != 0) {
                // Opens a screen showing the chosen members; a 3005 event carrying a userId later
                // removes that member from the selection here.
                RemoveMemberActivity.start(this, data);
            }
        } else if (view.getId() == R.id.btn_select_group_member) {
            // While the soft keyboard is up, confirming is deferred: pendingDelete is set and the
            // keyboard is hidden, and submit() runs from onKeyboardHidden. This keeps the layout
            // from shifting under the confirm dialog.
            if (keyboardShowing) {
                //输出法还没消失的情况下，点击确定，无效。延迟执行点击确定回调
                pendingDelete = true;
                KeyboardUtils.hideSoftInput(et_search);
                return;
            }
            // Drops a confirm tap that isFastDoubleClick reports as a quick repeat, so one tap
            // opens one dialog or result.
            if (!InjectionWrapper.getTempInjection().isFastDoubleClick()) {
                submit();
            }
        }
    }

    /**
     * 如果当前键盘打开的情况下，不关闭键盘，直接点击确定。不可用，延迟执行
     */
    private boolean pendingDelete = false;

    /**
     * Type 1 asks for confirmation before deleting. Type 3 returns a result and closes. An empty
     * or null selection in type 3 leaves the screen open with no result.
     */
    public void submit() {
        ArrayList<NameAndPhone> nameAndPhones;
        if (type == 1) {
            if (delDialog == null) {
                delDialog = new MessageChatDialog("提示", "确认删除所选成员？", this::onDeleteConfirm);
            }
            delDialog.show(getSupportFragmentManager(), "mDelDialog");

        } else if (type == 3) {
            List<GroupChatMemberBean> groupChatMemberBeans = viewModel.getSelectedMembers().getValue();
            if (groupChatMemberBeans != null && !groupChatMemberBeans.isEmpty()) {
                Intent data = new Intent();
                // KEY_ALL is set only when the selection contains every member the view model
                // holds; otherwise each chosen member becomes a name and phone pair.
                if (groupChatMemberBeans.containsAll(viewModel.getMembers().getValue())) {
                    data.putExtra("KEY_ALL", true);
                } else {
                    nameAndPhones = new ArrayList<>();
                    for (GroupChatMemberBean groupChatMemberBean : groupChatMemberBeans) {
                        nameAndPhones.add(new NameAndPhone(groupChatMemberBean.getName(), groupChatMemberBean.getUserId()));
                    }
                    data.putParcelableArrayListExtra("KEY_NAME", nameAndPhones);
                }
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Created on first use in submit and reused, so repeated confirms show the same dialog.
     */
    private MessageChatDialog delDialog;

    /**
     * Sends the selected user ids joined by commas: ids a and b give "a,b" once the trailing comma
     * is removed. Because data is non-empty, deleteCharAt always has a character to remove.
     */
    private void onDeleteConfirm(View view, String tag) {
        if (view.getId() == R.id.dialog_alert_ok) {
            showProgressDialog();
            List<GroupChatMemberBean> data = horizontalAdapter.getData();
            if (data.size() != 0) {
                String groupUri = "sip:1252000199" + groupId + "@groups.im.example";
                StringBuilder param = new StringBuilder();
                for (GroupChatMemberBean groupChatMemberBean : data) {
                    param.append(groupChatMemberBean.getUserId()).append(",");
                }
                param.deleteCharAt(param.length() - 1);
                IMInterface.deleteGroupMember(groupUri, param.toString());
            }
        }
    }

    /**
     * An empty letter is ignored. Otherwise it toasts the letter and scrolls so the first row with
     * that initial sits at the top, since the offset is 0.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        try {
            InjectionWrapper.getTempInjection().showToast(s);
            for (int i = 0; i < memberAdapter.getData().size(); i++) {
                if (TextUtils.equals(memberAdapter.getData().get(i).getInitials(), s)) {
                    int position = i + memberAdapter.getHeaderLayoutCount();
                    // The header count is added so the position indexes adapter rows, with the
                    // "所有人" header included.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the main thread because every branch touches views or finishes the activity; codes
     * not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final CodedArgs codedArgs) {
        switch (codedArgs.getCode()) {
            case 3005:
                final String userId = (String) codedArgs.getArgs()[0];
                // Removes every strip entry whose userId matches the id sent by the removal
                // screen, and refreshes the count after each removal.
                for (GroupChatMemberBean bean : horizontalAdapter.getData()) {
                    if (TextUtils.equals(userId, bean.getUserId())) {
                        viewModel.removeSelected(bean);
                        refreshSelectedCount();
                    }
                }
                break;
            case 3007:
                // Closes the progress dialog that onDeleteConfirm opened, then closes the screen
                // with no result set.
                closeProgressDialog();
                finish();
                break;
            case 3020:
                InjectionWrapper.getTempInjection().showToast("转让群主成功");
                setResult(RESULT_OK);
                closeProgressDialog();
                finish();
                break;
            case 3015:
                closeProgressDialog();
                InjectionWrapper.getTempInjection().showToast("转让群主失败");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call at the end of initViews, so no events reach this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Tracked by KeyboardHeightObserver; it decides whether a confirm tap is deferred until the
     * keyboard closes.
     */
    private boolean keyboardShowing = false;

    private static boolean isSearchAction(TextView v, int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_SEARCH;
    }

    private void updateSelectAllVisibility(boolean autoClick) {
        GroupConfigBean groupConfig = GroupConfigHelper.INSTANCE.getGroupConfig();

        if (groupConfig != null) {
            GroupConfigBean.Result result = groupConfig.getResult();
            String myPhone = InjectionWrapper.getTempInjection().myIMPhone();
            if (ownerBean != null && ownerBean.getUserId().equals(myPhone)) {
                //自己是群主
                headerView.setVisibility(View.VISIBLE);
                return;
            } else if (result != null && "1".equals(result.getConversationAtAll())) {
                //不允许所有人@
                headerView.setVisibility(View.GONE);
                return;
            }
        }

        if (autoClick) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps keyboardShowing current, and runs a confirm that was held back while the keyboard was
     * up.
     */
    private void initKeyboardListener() {
        KeyboardHeightObserver.install(this, new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int height) {
                keyboardShowing = true;
            }

            @Override
            public void onKeyboardHidden(int height) {
                keyboardShowing = false;
                //如果有删除事件没有处理，立即处理
                if (pendingDelete) {
                    // submit runs before the flag is cleared; in type 1 this shows the delete
                    // dialog once the keyboard is hidden.
                    submit();
                    pendingDelete = false;
                }
            }
        });
    }
}
