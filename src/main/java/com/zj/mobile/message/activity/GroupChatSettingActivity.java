/*
 * Shows and edits the settings of one group chat: the member grid, group name, own nickname,
 * avatar, mute, fold, pin, cloud document team, invites, clearing history and leaving. start()
 * packs the intent extras, and initViews reads them. Unless deleteState is 1, initViews also
 * builds the member grid and quick-entry grid, and initLogic attaches LiveData observers that feed
 * updateGroupDetail, updateMyMember and loadGroupMembersAsync, which ends in updateGroupMembers.
 * Those observers fill shared state (isManager, groupOwnerPhone, groupMembers, cloudDocGroupId)
 * that the click handlers later read. EventBus codes and onActivityResult finish the mute, refresh
 * and invite flows, and the EventBus registration made in initViews is undone in onDestroy.
 */
package com.zj.mobile.message.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.IMTemplateNotice;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.adapter.GridSpacingItemDecoration;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.bingo.view.DialogApplyGroup;
import com.zj.mobile.bingo.view.PhotoSelectorDialog;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.choose.ChooseContactsUtil;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.activity.foldgroup.FoldGroupActivity;
import com.zj.mobile.message.activity.foldgroup.dialog.FoldGroupTipDialog;
import com.zj.mobile.message.adapter.GroupChatMemberGridAdapter;
import com.zj.mobile.message.adapter.GroupMemberDiffCallback;
import com.zj.mobile.message.adapter.GroupQuickEntryAdapter;
import com.zj.mobile.message.adapter.GroupSettingModifyNameActivity;
import com.zj.mobile.message.bean.AddGroupInviteParam;
import com.zj.mobile.message.bean.FoldGroupAddBean;
import com.zj.mobile.message.bean.GroupChatMemberBean;
import com.zj.mobile.message.bean.GroupConfigBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.bean.UnDisturbConfBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.database.entity.GroupDetail;
import com.zj.mobile.message.database.entity.GroupMemberAndAva;
import com.zj.mobile.message.database.entity.GroupMembers;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.send.MessageSender;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.LocalThreadPools;
import com.zj.mobile.message.utils.MainHandler;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.utils.helper.GroupConfigHelper;
import com.zj.mobile.message.viewmodel.GroupMembersViewModel;
import com.zj.mobile.message.widget.dialog.MessageChatDialog;
import com.zj.mobile.message.widget.dialog.PhotoPreviewMenuDialog;
import com.zj.mobile.util.LiveDataBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The bound views below are only valid after ButterKnife.bind runs in initViews, so nothing may
 * touch them before that call.
 */
public class GroupChatSettingActivity extends BaseActivity {
    @BindView(R2.id.new_head_root)
    RelativeLayout newHeadRoot;
    @BindView(R2.id.new_head_back)
    ImageView newHeadBack;
    @BindView(R2.id.new_head_back_ll)
    LinearLayout newHeadBackLl;
    @BindView(R2.id.new_head_left_tv)
    TextView newHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView newHeadTitle;
    @BindView(R2.id.new_head_right_tv)
    TextView newHeadRightTv;
    @BindView(R2.id.new_head_right_img_audio)
    ImageView newHeadRightImgAudio;
    @BindView(R2.id.new_head_right_img_menu)
    ImageView newHeadRightImgMenu;
    @BindView(R2.id.group_chat_setting_ll)
    LinearLayout mGroupChatSettingLl;
    @BindView(R2.id.rv_group_member)
    RecyclerView rvGroupMember;
    @BindView(R2.id.ll_more_member)
    LinearLayout llMoreMember;
    @BindView(R2.id.rl_group_name)
    RelativeLayout rlGroupName;
    @BindView(R2.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R2.id.rl_group_header)
    View rlGroupHeader;
    @BindView(R2.id.rl_group_code)
    RelativeLayout rlGroupCode;
    @BindView(R2.id.tv_my_nick_name)
    TextView tvMyNickName;
    @BindView(R2.id.rl_my_nick_name)
    RelativeLayout rlMyNickName;
    @BindView(R2.id.rl_group_manage)
    RelativeLayout rlGroupManage;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_edit_header)
    View ivEditHeader;
    @BindView(R2.id.iv_edit_name)
    ImageView ivEditName;
    @BindView(R2.id.rl_find_chat_history)
    RelativeLayout rlFindChatHistory;
    @BindView(R2.id.tv_find_chat_history)
    TextView tvFindChatHistory;
    @BindView(R2.id.iv_do_not_disturb)
    ImageView iv_do_not_disturb;
    @BindView(R2.id.iv_do_fold_group)
    ImageView iv_do_fold_group;
    @BindView(R2.id.rl_fold_group)
    RelativeLayout rl_fold_group;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_group_manage)
    TextView tvGroupManage;
    @BindView(R2.id.rv_group_quickentry)
    RecyclerView mRvGroupQuickEntry;
    @BindView(R2.id.group_chat_setting_root)
    LinearLayout mGroupChatSettingRoot;
    @BindView(R2.id.rl_group_cloud_doc)
    RelativeLayout rl_group_cloud_doc;
    @BindView(R2.id.tv_group_cloud_doc)
    TextView tv_group_cloud_doc;
    @BindView(R2.id.switch_msg_top_rl)
    RelativeLayout switchMsgTopRl;
    @BindView(R2.id.iv_msg_top)
    ImageView iv_msg_top;
    @BindView(R2.id.tv_group_name_tip)
    TextView tvGroupNameTip;
    @BindView(R2.id.tv_my_nick_name_tip)
    TextView tvMyNickNameTip;

    /**
     * Stays empty when the intent carries no non-empty "groupId", and every URI and lookup below
     * is then built from the empty string.
     */
    private String groupId = "";
    private String groupName = "";
    private String groupUri = "";
    private String conversationId = "";
    private boolean isManager = false;
    /**
     * Set by EventBus code 3012; from then on it blocks the exit action and adds a toast on back.
     */
    private boolean isRemoved = false;
    /**
     * Ensures only one cloud-doc lookup or creation runs at a time: compareAndSet(false, true)
     * claims the flag, and every callback path sets it back to false.
     */
    private AtomicBoolean loadingFlag = new AtomicBoolean(false);
    /**
     * Comes from the "isDeleteGroup" extra and is also set to 1 when the stored group detail is
     * marked deleted; the value 1 hides the group sections and cloud-doc entry.
     */
    private int deleteState;
    private GroupChatMemberGridAdapter memberAdapter;
    private GroupMembersViewModel viewModel;
    private MessageRepository messageRepository;
    /**
     * Holds the unsorted, unfiltered list last given to updateGroupMembers; the add tile uses it
     * to preselect current members in the contact picker.
     */
    private List<GroupMemberAndAva> groupMembers = new ArrayList<>();
    /**
     * Holds the uid of the member whose role is 1. It stays null until the member list arrives, so
     * the add tile refuses to open until then.
     */
    private String groupOwnerPhone = null;
    private DialogApplyGroup applyGroupDialog;
    private MessageChatDialog chatDialog;
    /**
     * Has three states. Null means unknown (not loaded yet, or the lookup failed), empty means the
     * lookup found no team, and non-empty is the team id. refreshCloudDocEntry and onCloudDocClick
     * both branch on these three states.
     */
    private String cloudDocGroupId = null;


    /**
     * The extra keys written here must match the ones initViews reads; the caller gets this
     * screen's result through the given requestCode.
     */
    public static void start(Activity context, String groupId, String groupName, String conversation, int isDeleteGroup, int requestCode) {
        Intent intent = new Intent(context, GroupChatSettingActivity.class);
        intent.putExtra("conversationId", conversation);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("isDeleteGroup", isDeleteGroup);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Runs only while the id is unknown and no other cloud-doc request holds loadingFlag. A
     * success turns a null or empty answer into "" so the entry offers creation. A failure leaves
     * null, so the next click tries the lookup again.
     */
    private void loadCloudDocGroupId() {
        if (cloudDocGroupId == null) {
            if (loadingFlag.compareAndSet(false, true)) {
                InjectionWrapper.getApiInjection().getStringByKey(groupId, new ApiCallback() {
                    @Override
                    public void success(Object result) {
                        onCloudDocIdLoaded((String) result);
                    }

                    public void onCloudDocIdLoaded(String result) {
                        closeProgressDialog();
                        if (TextUtils.isEmpty(result)) {
                            result = "";
                        }
                        cloudDocGroupId = result;
                        loadingFlag.set(false);
                        refreshCloudDocEntry();
                    }

                    @Override
                    public void failed(String msg) {
                        closeProgressDialog();
                        cloudDocGroupId = null;
                        loadingFlag.set(false);
                        refreshCloudDocEntry();

                    }
                });
            }
        }

    }

    /**
     * Sends the uid of every current member whose role is not 1 to create the team, so the owner
     * is left out. For example, three members with one owner give two uids. If the view model has
     * no members yet, it releases the flag and hides the progress dialog without calling out.
     */
    private void createCloudDocGroup() {
        if (loadingFlag.compareAndSet(false, true)) {
            List<GroupMembers> records = viewModel.getGroupMembers().getValue();
            List<String> members = new ArrayList<>();
            if (records == null || records.isEmpty()) {
                closeProgressDialog();
                loadingFlag.set(false);
                return;
            }
            for (GroupMembers r : records
            ) {
                if (r.getGroupRole() != 1) {
                    members.add(r.getUid());
                }

            }
            // The returned string becomes the new team id, which turns the entry into the view
            // action.
            InjectionWrapper.getApiInjection().fetchStringList(members, groupId, groupName, new ApiCallback() {
                @Override
                public void success(Object result) {
                    onGroupCreated((String) result);
                }

                public void onGroupCreated(String result) {
                    closeProgressDialog();
                    InjectionWrapper.getTempInjection().showToast("创建云文档团队成功");
                    cloudDocGroupId = result;
                    loadingFlag.set(false);
                    refreshCloudDocEntry();
                }

                @Override
                public void failed(String msg) {
                    closeProgressDialog();
                    InjectionWrapper.getTempInjection().showToast("创建云文档团队失败");
                    // cloudDocGroupId is left unchanged here, and it was empty when creation
                    // began, so the entry keeps offering creation.
                    loadingFlag.set(false);
                    refreshCloudDocEntry();
                }
            });
        }

    }

    private void openCloudDocGroup() {
        InjectionWrapper.getTempInjection().jumpCloudDocGroup(this);
    }

    /**
     * A manager sees the entry with a label that matches the id state. Other members see it only
     * when a non-empty team id exists, so a non-manager with "" gets no entry. A group the user is
     * no longer in always hides it.
     */
    private void refreshCloudDocEntry() {
        //不在群里
        if (deleteState == 1) {
            rl_group_cloud_doc.setVisibility(View.GONE);
        } else if (isManager) {
            rl_group_cloud_doc.setVisibility(View.GONE);
            if (cloudDocGroupId == null) {
                tv_group_cloud_doc.setText("查询团队文档");
            } else if (TextUtils.isEmpty(cloudDocGroupId)) {
                tv_group_cloud_doc.setText("创建团队文档");
            } else {
                tv_group_cloud_doc.setText("查看团队文档");
            }
            rl_group_cloud_doc.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(cloudDocGroupId)) {
                rl_group_cloud_doc.setVisibility(View.VISIBLE);
                tv_group_cloud_doc.setText("查看团队文档");
            } else {
                rl_group_cloud_doc.setVisibility(View.GONE);
            }
        }

        // Checked last so that the feature switch overrides every branch above.
        if (!(InjectionWrapper.getTempInjection().enableCloudDocs())) {
            rl_group_cloud_doc.setVisibility(View.GONE);
        }
    }


    /**
     * Maps the three id states to lookup, create and open. The progress dialog shown here is
     * closed by the matching callback.
     */
    private void onCloudDocClick() {

        if (cloudDocGroupId == null) {
            showProgressDialog();
            loadCloudDocGroupId();
        } else if (TextUtils.isEmpty(cloudDocGroupId)) {
            showProgressDialog();
            createCloudDocGroup();
        } else {
            openCloudDocGroup();
        }
    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        this.setContentView(R.layout.moa_activity_group_chat_setting);
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance()
                .initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(newHeadBack)
                .initTopBarBackground(ll_top)
                .initTopTitle(newHeadTitle);
        newHeadTitle.setText("群设置");
        newHeadLeftTv.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        if (ToolsUtils.notIsEmpty(getIntent().getStringExtra("groupId"))) {
            groupId = getIntent().getStringExtra("groupId");

            // Shows the type image derived from the group id straight away; updateGroupAvatar
            // later swaps in the configured avatar.
            Glide.with(this).load(ToolsUtils.getGroupAvatarTypeImage(groupId))
                    .error(R.mipmap.icon_group_avatar_1)
                    .into(ivAvatar);
        }
        groupName = getIntent().getStringExtra("groupName");
        conversationId = getIntent().getStringExtra("conversationId");
        deleteState = getIntent().getIntExtra("isDeleteGroup", 0);
        // In this state memberAdapter and messageRepository are never created, and initLogic also
        // returns early, so no data observers are attached.
        if (deleteState == 1) {
            llMoreMember.setVisibility(View.GONE);
            rvGroupMember.setVisibility(View.GONE);
            rlGroupName.setVisibility(View.GONE);
            rlGroupCode.setVisibility(View.GONE);
            rlMyNickName.setVisibility(View.GONE);
            rlGroupManage.setVisibility(View.GONE);
            rl_group_cloud_doc.setVisibility(View.GONE);
            mGroupChatSettingLl.setVisibility(View.GONE);
            mRvGroupQuickEntry.setVisibility(View.GONE);
            mGroupChatSettingRoot.setBackgroundResource(R.color.new_divide_f5f5f5);
        } else {
            //设置成员信息展示
            memberAdapter = new GroupChatMemberGridAdapter();
            // Five columns, matching the span count given to the spacing decoration, which uses
            // 15dp gaps.
            rvGroupMember.setLayoutManager(new GridLayoutManager(this, 5));
            GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(5, getResources().getDimensionPixelSize(R.dimen.dimen_15dp), true);
            rvGroupMember.addItemDecoration(itemDecoration);
            rvGroupMember.setAdapter(memberAdapter);
            memberAdapter.setOnItemClickListener((adapter, view, position) -> onMemberItemClick(adapter, view, position));
            messageRepository = MessageRepository.getInstance(this);
            // The pin lookup reads the database, so it runs on the pool thread.
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(this::loadMessageListTop);
            initQuickEntry();
            // This dialog stays up until updateGroupMembers receives the member list.
            showProgressDialog();
        }


        //结束界面
        LiveDataBus.INSTANCE.with(IMInitialize.BACK_MESSAGE_LIST)
                .observe(this, integer -> {
                    onFinishEvent((Integer) integer);
                });

        GroupConfigHelper.INSTANCE.getGroupConfigLiveData().observe(this, groupConfigBean->{
            updateGroupAvatar(groupConfigBean);
        });

        // The refresh is requested after the observer above is attached, so the avatar update can
        // react to it.
        GroupConfigHelper.INSTANCE.refreshConfig(groupId,this);

        if (ToolUtils.getFoldList().contains(groupId)) rl_fold_group.isSelected();
    }

    /**
     * There are three kinds of tile. The add tile is recognised by its label. Any other operate
     * tile opens the member list with arguments 1, 1. A plain member opens that member's info
     * page.
     */
    private void onMemberItemClick(BaseQuickAdapter adapter, View view, int position) {
        GroupMemberAndAva gm = (GroupMemberAndAva) adapter.getItem(position);
        if (gm == null) return;
        if (gm.isOperate) {
            if (TextUtils.equals(gm.getGroupUserName(), "添加")) {
                // The owner's uid becomes the invite's leader and, later, the target of
                // inviteGroupMember, so the flow stops without it.
                if (TextUtils.isEmpty(groupOwnerPhone)) {
                    InjectionWrapper.getTempInjection().showToast("未查询到群主");
                    return;
                }
                // Only members with a uid are passed, as name/photo/mobile maps, so the picker can
                // show them as already chosen.
                List<Map<String, String>> mMemberMaps = new ArrayList<>();
                for (GroupMemberAndAva g : groupMembers
                ) {
                    if (!TextUtils.isEmpty(g.getUid())) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", g.getGroupUserName());
                        map.put("photo", g.getAva());
                        map.put("mobile", g.getUid());
                        mMemberMaps.add(map);
                    }
                }
                ChooseContactsUtil.builder(this)
                        .setMaxCount(1999).setShowInvalidAndPreselected(true, mMemberMaps)
                        .start();
                // The invite parameters are staged in the injection object before the picker
                // returns; inviteMembers reads them back after a reason is entered.
                AddGroupInviteParam addGroupInviteParam = new AddGroupInviteParam();
                addGroupInviteParam.setConversationId(groupId);
                addGroupInviteParam.setConversationLeader(groupOwnerPhone);

                addGroupInviteParam.setConversationName(groupName);
                addGroupInviteParam.setGroupUri(groupUri);
                try {
                    // Falls back to an empty avatar when the group config or its result is not
                    // loaded yet and the chain throws.
                    addGroupInviteParam.setConversationAvatars(GroupConfigHelper.INSTANCE.getGroupConfig().getResult().getAvatarsUrl());
                } catch (Exception exception) {
                    addGroupInviteParam.setConversationAvatars("");
                }

                addGroupInviteParam.setInviterName(getMyNickName());
                InjectionWrapper.getTempInjection().setAddGroupInviteParam(addGroupInviteParam);
                return;
            }

            GroupChatMemberListActivity.start(GroupChatSettingActivity.this, groupId, 1, 1);
            return;
        }
        String name = gm.getGroupUserName();
        String uid = gm.getUid();
        MemberInfoActivity.start(this, gm.getAva(), name, uid);
    }


    /**
     * Runs on a pool thread. Posting to the view moves the update onto the main thread, and any
     * throw from the post is ignored.
     */
    private void loadMessageListTop() {
        MessageList messageList = messageRepository.getMessageListDao().getMessageListByConversationId(messageRepository.currentUser, conversationId);
        try {
            switchMsgTopRl.post(() -> updateTopState(messageList));
        } catch (Throwable ignored) {
        }
    }

    /**
     * The pin switch is shown only when a message-list row exists for the conversation; otherwise
     * it keeps its layout visibility.
     */
    private void updateTopState(MessageList messageList) {
        if (messageList != null) {
            try {
                switchMsgTopRl.setVisibility(View.VISIBLE);
            } catch (Throwable ignored) {

            }
        }
    }

    private void onFinishEvent(Integer integer) {
        finish();
    }

    /**
     * If the configured avatar URL fails to load, Glide falls back to the type image derived from
     * groupId.
     */
    private void updateGroupAvatar(GroupConfigBean bean) {
        if (bean == null) {
            return;
        }
        Glide.with(this).load(bean.getResult().getAvatarsUrl())
                .error(Glide.with(this).load(ToolsUtils.getGroupAvatarTypeImage(groupId)))
                .into(ivAvatar);
    }

    /**
     * The column count is the number of entries, capped at five. For example, 4 entries give 4
     * columns and 7 entries give 5.
     */
    private void initQuickEntry() {
        List<String> entries = Arrays.asList(getResources().getStringArray(R.array.group_quickentry));
        int spanCount = entries.size();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount > 5 ? 5 : spanCount);
        mRvGroupQuickEntry.setLayoutManager(gridLayoutManager);
        GroupQuickEntryAdapter adapter = new GroupQuickEntryAdapter();
        mRvGroupQuickEntry.setAdapter(adapter);
        adapter.setNewData(entries);
        adapter.setOnItemClickListener((adapter1, view, position) -> onQuickEntryClick(adapter1, view, position));
    }

    /**
     * Positions 0 to 4 are fixed to pictures, files, links, message search and the ring list, so
     * they must match the order of the string array; any later position does nothing. A fast
     * double click is ignored.
     */
    private void onQuickEntryClick(BaseQuickAdapter adapter, View view, int position) {
        if (InjectionWrapper.getTempInjection().isFastDoubleClick()) return;
        if (position == 0) {
            // The chat bundle sits inside the "map" extra under "messageChatBundle" and stays null
            // when either level is missing.
            Bundle dle = getIntent().getExtras();
            SerializableMap messageChatBundle = null;
            if (dle != null) {
                SerializableMap map = (SerializableMap) dle.get("map");
                if (map != null) {
                    messageChatBundle = (SerializableMap) map.getMap().get("messageChatBundle");
                }
            }
            SearchChatPhotoAndVideoActivity.launch(this, conversationId, "群图片", groupId, messageChatBundle);
        } else if (position == 1) {
            Bundle dle = getIntent().getExtras();
            SerializableMap messageChatBundle = null;
            if (dle != null) {
                SerializableMap map = (SerializableMap) dle.get("map");
                if (map != null) {
                    messageChatBundle = (SerializableMap) map.getMap().get("messageChatBundle");
                }
            }
            SearchChatMsgFileActivity.start19(this, conversationId, "群文件", groupId, messageChatBundle, 0);
        } else if (position == 2) {
            Bundle dle = getIntent().getExtras();
            SerializableMap messageChatBundle = null;
            if (dle != null) {
                SerializableMap map = (SerializableMap) dle.get("map");
                if (map != null) {
                    messageChatBundle = (SerializableMap) map.getMap().get("messageChatBundle");
                }
            }
            SearchChatMsgUrlActivity.start20(this, conversationId, "群链接", groupId, messageChatBundle);
        } else if (position == 3) {
            openSearchChatMsg();
        } else if (position == 4) {
            RingListActivity.start(this, conversationId, "");
        }
    }

    /**
     * Returns a map from uid to avatar through a synchronous database query, so it is called from
     * the io thread. A uid with no contact row is absent from the map, which gives a null avatar.
     */
    public HashMap<String, String> queryAvatarsByPhones(List<String> mobiles) {
        HashMap<String, String> mHashMap = new HashMap<>();
        List<ContactsPeople> list = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication()).queryUserByPhoneNumbers(mobiles);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                mHashMap.put(list.get(i).getUid(), list.get(i).getUserAvatar());
            }
        }
        return mHashMap;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initLogic() {

        if (deleteState == 1) {
            return;
        }
        loadCloudDocGroupId();

        viewModel = new ViewModelProvider.AndroidViewModelFactory(getApplication()).create(GroupMembersViewModel.class);
        viewModel.setGroupId(groupId);

        //获取群详情，主要是群名
        messageRepository.getGroupDetailDao().queryGroupDetailByGroupIdObserver(groupId).observe(this, d -> {
            updateGroupDetail(d);
        });

        //获取群成员
        messageRepository.getGroupMembersDao().queryGroupMemberObserver(groupId, InjectionWrapper.getTempInjection().myIMPhone())
                .observe(this, d -> {
                    updateMyMember(d);
                });

        //获取群成员列表
        viewModel.getGroupMembers().observe(this, d -> {
            loadGroupMembersAsync(d);
        });

        // The group URI wraps groupId in a fixed prefix and suffix. The same form is built in
        // toggleUnDisturb and for events 3007 and 3018, and it is passed to the name, QR code and
        // nickname screens.
        groupUri = "sip:1252000199" + groupId + "@groups.im.example";

        iv_do_not_disturb.setOnClickListener(v -> toggleUnDisturb(v));
        iv_do_fold_group.setOnClickListener(v -> toggleFoldGroup(v));

        // The starting fold state comes from FoldGroupActivity; toggleFoldState keeps it in step
        // afterwards.
        iv_do_fold_group.setSelected(FoldGroupActivity.isFoldGroup(groupId));

        rlGroupHeader.setOnClickListener(v -> onGroupHeaderClick(v));
        observeMessageList();
    }

    /**
     * Names longer than 11 characters are cut for display: a 15-character name shows its first 11
     * characters plus "...". The full name stays in groupName for the edit screen and the dialog.
     * The deleted flag is checked only when the name is non-empty.
     */
    private void updateGroupDetail(GroupDetail d) {
        if (d == null) return;
        if (!TextUtils.isEmpty(d.getGroupName())) {
            groupName = d.getGroupName();
            tvGroupName.setText(groupName.length() > 11 ? groupName.substring(0, 11) + "..." : groupName);
            if (d.getDeleted() == 1) {
                deleteState = 1;
                finish();
            }
        }
    }

    /**
     * Role 1 marks a manager. This early value is overwritten when updateGroupMembers recomputes
     * isManager from the full list.
     */
    private void updateMyMember(GroupMembers d) {
        if (d != null) {
            if (!TextUtils.isEmpty(d.getGroupUserName())) {
                tvMyNickName.setText(d.getGroupUserName());
            }
        }
        if (d != null) {
            isManager = d.getGroupRole() == 1;
        }
    }

    /**
     * subscribeOn moves the subscription, and so the doOnSubscribe fill of res, onto the io
     * thread. The emitted item is that same list, which then reaches the main thread.
     */
    private void loadGroupMembersAsync(final List data) {
        final List res = new ArrayList();
        Observable.just((Object) res)
                .doOnSubscribe(() -> buildMemberAndAvatars(data, res))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res1 -> onMembersLoaded(res, (List) res1));
    }

    /**
     * The uids are gathered in reverse, but they only key the avatar lookup, so res still follows
     * the order of data.
     */
    private void buildMemberAndAvatars(List data, List res) {
        ArrayList<String> mobiles = new ArrayList<>();
        for (int i = data.size() - 1; i >= 0; i--) {
            mobiles.add(((GroupMembers) data.get(i)).getUid());
        }
        HashMap<String, String> avas = queryAvatarsByPhones(mobiles);
        for (GroupMembers x : (List<GroupMembers>) data
        ) {
            GroupMemberAndAva g = GroupMemberAndAva.build(x, avas.get(x.getUid()));
            res.add(g);
        }
    }

    private void onMembersLoaded(List res, List actionCallback) {
        updateGroupMembers(res);
    }

    /**
     * Requests the opposite of the current switch state. A -1 return closes the dialog at once;
     * otherwise it stays up until EventBus code 2011 applies the flip.
     */
    private void toggleUnDisturb(View v) {
        showProgressDialog();
        int result = IMInterface.setUnDisturbConf("sip:1252000199" + groupId + "@groups.im.example", 1, !iv_do_not_disturb.isSelected());
        if (result == -1) {
            closeProgressDialog();
        }


    }

    /**
     * Sends the current state, "1" when folded and "0" when not. The final display is then set
     * from the response and flipped by toggleFoldState.
     */
    private void toggleFoldGroup(View v) {
        updateFoldGroup(iv_do_fold_group.isSelected() ? "1" : "0");
    }


    private void onGroupHeaderClick(View v) {
        if (!isManager) return;
        new PhotoSelectorDialog().setWidthAndHeight(-1, -2)
                .isBottom(true).setCanceledOnTouchOutside(true)
                .onDialogDismissListener((isCancel, view) -> onPhotoSourceSelected(isCancel, view))
                .show(getSupportFragmentManager());
    }

    private void onPhotoSourceSelected(boolean isCancel, View view) {
        if (view == null) {
            return;
        }
        if (view.getId() == R.id.ll_send_sms) {
            InjectionWrapper.getApiInjection().openAlbum(this);
        }
        if (view.getId() == R.id.ll_send_wx) {
            InjectionWrapper.getApiInjection().takePicture(this);
        }
    }


    /**
     * isDisturb is "0" while mute is on and "1" while it is off. The group id has the fixed prefix
     * and suffix stripped if they are present.
     */
    private void updateFoldGroup(String status) {
        showProgressDialog(true);
        String isDisturb = iv_do_not_disturb.isSelected() ? "0" : "1";
        IMApi.foldGroupAdd(
                groupId.replace("@groups.im.example", "").replace("sip:1252000199", ""), status, isDisturb, new IMApi.OnApiResponse<FoldGroupAddBean>() {
            @Override
            public void onError(Response<String> response, FoldGroupAddBean response1) {
                handleFoldError(response, response1);
            }

            @Override
            public void onSuccess(FoldGroupAddBean responseBean) {
                handleFoldResult(responseBean);
            }


            // Example: folded, so "1" is sent, and a response status of "1" sets selected to true.
            // toggleFoldState then flips it, so the group shows as unfolded.
            public void handleFoldResult(FoldGroupAddBean foldGroupAddBean) {
                closeProgressDialog();
                FoldGroupAddBean.Result r = foldGroupAddBean.getResult();
                iv_do_fold_group.setSelected(r.getFoldedGroupsStatus().equals("1"));
                toggleFoldState();
                // The tip appears only when the group ends up folded and the response's times flag
                // is false.
                if (iv_do_fold_group.isSelected() && !r.isTimesFlag()) {
                    showFoldGroupTip();
                }
            }

            public void handleFoldError(Response<String> response, FoldGroupAddBean responseBean) {
                super.onError(response, responseBean);
                closeProgressDialog();
            }
        }
        );
    }

    /**
     * Cancel posts FOLD_GROUP_BACK and leaves the screen; confirm only closes the dialog.
     */
    private void showFoldGroupTip() {
        FoldGroupTipDialog.newInstance()
                .setCallBack(new FoldGroupTipDialog.TipClickCallBack() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        LiveDataBus.INSTANCE.with(IMInitialize.FOLD_GROUP_BACK).postData(1);
                        onBackPressed();
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).showDialog(getSupportFragmentManager());
    }

    /**
     * openState is computed before the flip, so a folded switch sends 0. The flipped state is then
     * saved in the fold list as 1 or 0, and a group that is now folded also loses its pin.
     */
    private void toggleFoldState() {
        IMTemplateNotice imTemplateNotice = new IMTemplateNotice();
        IMTemplateNotice.TemplateNotice templateNotice = new IMTemplateNotice.TemplateNotice();
        templateNotice.setSubType("foldState");
        imTemplateNotice.setBody(templateNotice);
        templateNotice.setOpenState(iv_do_fold_group.isSelected() ? 0 : 1);
        templateNotice.setSesstionid(
                groupId.replace("@groups.im.example", "").replace("sip:1252000199", "")
        );
        MessageSender.sendTemplateNotice(imTemplateNotice, conversationId, InjectionWrapper.getTempInjection().myIMPhone());
        iv_do_fold_group.setSelected(!iv_do_fold_group.isSelected());
        ToolUtils.setFoldListItem(groupId, iv_do_fold_group.isSelected() ? 1 : 0);
        if (iv_do_fold_group.isSelected()) {
            messageRepository.cancelTop(conversationId, true, ToolsUtils.convertTGroupUrl(groupId));
        }
    }

    /**
     * Sorts by name and drops null or unnamed entries. The owner is moved to the front, and the
     * list is cut to 9 members, or 8 for a manager, before the add tile and, for a manager, the
     * remove tile are appended. Example: a manager with 12 members gets 8 members plus add plus
     * remove, which is 10 tiles in two rows of five.
     */
    public void updateGroupMembers(List<GroupMemberAndAva> data) {
        groupMembers = data;
        if (data == null) return;
        try {
            closeProgressDialog();
            GroupMemberAndAva removeItem = null;
            List<GroupMemberAndAva> dataTmp = new ArrayList<>(data);

            Collections.sort(dataTmp, (o1, o2) -> memberNameOf(o1).compareTo(memberNameOf(o2)));
            // isManager is recomputed here from the owner uid, overriding the value set by
            // updateMyMember.
            isManager = false;
            List<String> memberMobiles = new ArrayList<>();
            int pos = 0;
            // Walks backwards so that remove(i) never shifts an index that is still to be visited.
            for (int i = dataTmp.size() - 1; i >= 0; i--) {
                GroupMemberAndAva g = dataTmp.get(i);
                if (g == null || TextUtils.isEmpty(g.getGroupUserName())) {
                    dataTmp.remove(i);
                    if (pos > i) pos--;
                    continue;
                }
                memberMobiles.add(dataTmp.get(i).getUid());
                if (g.getGroupRole() == 1) {
                    groupOwnerPhone = g.getUid();
                    pos = i;
                    if (TextUtils.equals(g.getUid(), InjectionWrapper.getTempInjection().myIMPhone())) {
                        isManager = true;
                        refreshCloudDocEntry();
                        rlGroupManage.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (pos != 0) {
                // Puts the owner tile first.
                Collections.swap(dataTmp, 0, pos);
            }
            GroupMemberAndAva add = new GroupMemberAndAva();
            add.setGroupUserName("添加");
            add.isOperate = true;

            int mMaxSize = 9;
            if (isManager) {
                mMaxSize = 8;
                ivEditName.setVisibility(View.VISIBLE);
                ivEditHeader.setVisibility(View.VISIBLE);
                rlGroupManage.setVisibility(View.VISIBLE);
                GroupMemberAndAva remove = new GroupMemberAndAva();
                remove.setGroupUserName("移除");
                remove.isOperate = true;
                removeItem = remove;
            } else {
                ivEditName.setVisibility(View.INVISIBLE);
                rlGroupManage.setVisibility(View.GONE);
                ivEditHeader.setVisibility(View.INVISIBLE);
            }
            refreshCloudDocEntry();
            if (dataTmp.size() > mMaxSize) {
                // subList is a view of the ArrayList, and the adds below go through that view into
                // the backing list.
                dataTmp = dataTmp.subList(0, mMaxSize);
            }
            dataTmp.add(add);
            if (removeItem != null) {
                dataTmp.add(removeItem);
            }
            llMoreMember.setVisibility(View.VISIBLE);
            memberAdapter.setNewDiffData(new GroupMemberDiffCallback(dataTmp));
        } catch (Throwable ignore) {
        }
    }


    /**
     * A null-safe sort key: missing names sort first as "", but those entries are removed right
     * after sorting.
     */
    private static String memberNameOf(GroupMemberAndAva g) {
        return g == null || g.getGroupUserName() == null ? "" : g.getGroupUserName();
    }

    /**
     * 监听消息记录的 LiveData
     */
    private void observeMessageList() {
        // Mirrors the message-list row. The mute flag drives the mute switch and whether the fold
        // row is shown, since fold is offered only while muted, and the top status drives the pin
        // switch.
        messageRepository.getMessageListDao().getMessageListByConversationIdLiveData(messageRepository.currentUser, conversationId)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        applyMessageList((MessageList) o);
                    }

                    public void applyMessageList(MessageList o) {
                        if (o != null) {
                            iv_do_not_disturb.setSelected(o.getIsUnDisturb() == 1);
                            rl_fold_group.setVisibility(o.getIsUnDisturb() == 1 ? View.VISIBLE : View.GONE);
                            iv_msg_top.setSelected(o.getTopStatus() == 1);
                        }
                    }
                });
    }


    @OnClick({R2.id.rl_group_cloud_doc, R2.id.new_head_back_ll, R2.id.ll_more_member, R2.id.rl_group_name, R2.id.rl_group_code, R2.id.iv_msg_top, R2.id.rl_my_nick_name, R2.id.rl_find_chat_history, R2.id.rl_group_manage, R2.id.tv_clean_chat_history, R2.id.tv_del_and_exit})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.rl_group_cloud_doc) {//查看云文档群
            onCloudDocClick();
        } else if (i == R.id.new_head_back_ll) {//返回
            onBackPressed();
        } else if (i == R.id.ll_more_member) {
            GroupChatMemberListActivity.start(this, groupId, 0, 0);
        } else if (i == R.id.rl_group_name) {
            if (isManager) {
                Intent intent = new Intent(GroupChatSettingActivity.this, GroupSettingModifyNameActivity.class);
                intent.putExtra("type", "group_name");
                intent.putExtra("name", groupName);
                intent.putExtra("groupUri", groupUri);
                startActivityForResult(intent, 888);
            } else if (tvGroupName.length() > 0) {
                if (chatDialog == null) {
                    chatDialog = new MessageChatDialog("查看群名称", groupName, "gone", "我知道了", (o, o2) -> {

                    });
                }
                chatDialog.show(getSupportFragmentManager(), "MessageChatDialog");
            }
        } else if (i == R.id.rl_group_code) {
            Intent intent = new Intent(GroupChatSettingActivity.this, GroupSettingQrCodeActivity.class);
            intent.putExtra("name", tvGroupName.getText().toString());
            intent.putExtra("groupUri", groupUri);
            startActivity(intent);
        } else if (i == R.id.rl_my_nick_name) {
            Intent intent = new Intent(GroupChatSettingActivity.this, GroupSettingModifyNameActivity.class);
            intent.putExtra("type", "nick_name");
            intent.putExtra("name", tvMyNickName.getText().toString());
            intent.putExtra("groupUri", groupUri);
            startActivityForResult(intent, 889);
        } else if (i == R.id.rl_find_chat_history) {
            openSearchChatMsg();
        } else if (i == R.id.rl_group_manage) {
            GroupSettingManageActivity.start(GroupChatSettingActivity.this, conversationId, groupId, tvGroupName.getText().toString(), "群管理");
        } else if (i == R.id.tv_clean_chat_history) {
            PhotoPreviewMenuDialog mPhotoPreviewMenuDialog = new PhotoPreviewMenuDialog(
                    "清空消息记录", new PhotoPreviewMenuDialog.OnDialogItemClickListener() {
                @Override
                public void onDialogItemClick(View v) {
                    if (v.getId() == R.id.dialog_bottom_ppm_save) {
                        // The deletion runs on a pool thread; event 3003 and the toast are sent
                        // without waiting for it.
                        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(this::clearMessageDetails);
                        EventBus.getDefault().post(new CodedArgs(3003));
                        InjectionWrapper.getTempInjection().showToast("已清空");
                    }
                }

                private void clearMessageDetails() {
                    messageRepository.getMessageDetailDao()
                            .deleteMessageDetailByConversationId(conversationId, messageRepository.currentUser);
                }
            });
            mPhotoPreviewMenuDialog.show(getSupportFragmentManager(), "PhotoPreviewMenuDialog");
        } else if (i == R.id.tv_del_and_exit) {
            if (isRemoved) {
                InjectionWrapper.getTempInjection().showToast("你已被请出该群");
                return;
            }
            // A manager leaving goes through the management screen; other members confirm in a
            // dialog.
            if (isManager) {
                GroupSettingManageActivity.start(GroupChatSettingActivity.this, conversationId, groupId, tvGroupName.getText().toString(), "退出该群");
            } else {
                MessageChatDialog chatDialog = new MessageChatDialog("退出群", "退出后将不再接收群消息", "取消", "退出", (c, view1) -> onDeleteConfirm(c, view1));
                chatDialog.show(getSupportFragmentManager(), "MessageChatDialog");
            }

        } else if (i == R.id.iv_msg_top) {
            if (!iv_msg_top.isSelected()) {
                messageRepository.markTop(conversationId, true, ToolsUtils.convertTGroupUrl(groupId));
                // Pinning a folded group also sends status "1" through updateFoldGroup, whose
                // response handling flips the fold switch as described for toggleFoldGroup.
                if (iv_do_fold_group.isSelected()) {
                    updateFoldGroup("1");
                    return;
                }
            } else {
                messageRepository.cancelTop(conversationId, true, ToolsUtils.convertTGroupUrl(groupId));
            }
        }
    }

    /**
     * Only the dialog's OK button deletes the chat and returns to the home screen; the action text
     * depends on isManager.
     */
    private void onDeleteConfirm(View o, String view1) {
        String action = isManager ? "解散群" : "退出群";
        if (o.getId() == R.id.dialog_alert_ok) {
            IMInterface.deleteGroupChat(action, groupUri);
            InjectionWrapper.getTempInjection().jumpHomeActivity(this);
        }
    }

    /**
     * 打开消息记录
     */
    private void openSearchChatMsg() {
        // Takes the nested chat bundle the same way as the quick entries, and the bundle is null
        // when it is absent.
        Bundle dle = getIntent().getExtras();
        SerializableMap messageChatBundle = null;
        if (dle != null) {
            SerializableMap map = (SerializableMap) dle.get("map");
            if (map != null) {
                messageChatBundle = (SerializableMap) map.getMap().get("messageChatBundle");
            }
        }
        SearchChatMsgActivity.start(this, conversationId, groupName, groupId, messageChatBundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs event) {
        switch (event.getCode()) {
            case 3019:
                closeProgressDialog();
                InjectionWrapper.getTempInjection().showToast("邀请失败");
                break;
            //被T出群
            case 3012:
                isRemoved = true;
                break;
            case 3017:
            case 4001:
            case 4002:
                finish();
                break;

            case 3007:
            case 3018:
                showProgressDialog();
                //刷新群成员
                IMInterface.getGroupChatInfo(groupId, "sip:1252000199" + groupId + "@groups.im.example");
                break;

            case 2011:
                closeProgressDialog();
                closeProgressDialog();
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(
                        this::clearUnDisturbConfig

                );
                break;
        }
    }

    /**
     * The flipped state is written to three places: the switch (through post), the message-list
     * row, and the MMKV JSON map p2g under groupId as "1" or "0". MMKV is left untouched when no
     * config is stored, and a parse error is only logged.
     */
    private void clearUnDisturbConfig() {
        // The new state is read once, before the flip is posted, so the stores below keep it too.
        boolean muted = !iv_do_not_disturb.isSelected();
        iv_do_not_disturb.post(new Runnable() {
            @Override
            public void run() {
                iv_do_not_disturb.setSelected(muted);
                if (iv_do_not_disturb.isSelected()) {
                    rl_fold_group.setVisibility(View.VISIBLE);
                } else {
                    rl_fold_group.setVisibility(View.GONE);
                }
            }
        });
        MessageList messageList = messageRepository.getMessageListDao().getMessageListByConversationId(messageRepository.currentUser, conversationId);
        if (messageList != null) {
            messageList.setIsUnDisturb(muted ? 1 : 0);
            messageRepository.updateMessageList(messageList);
        }
        MMKV mmkv = MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(), MMKV.MULTI_PROCESS_MODE);
        String con = mmkv.getString("un_disturb_conf", "");
        if (!TextUtils.isEmpty(con)) {
            try {
                Gson gson = new Gson();
                UnDisturbConfBean unDisturbConfBean = gson.fromJson(con, UnDisturbConfBean.class);
                unDisturbConfBean.getP2g().put(groupId, muted ? "1" : "0");
                mmkv.encode("un_disturb_conf", gson.toJson(unDisturbConfBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void processResult(Message msg) {
    }

    @Override
    public void reloadActivity() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 1001) {
            Uri imageUri = InjectionWrapper.getApiInjection().getUri();
            if (imageUri != null) {
                createTempFile(imageUri);
            }
        } else if (requestCode == 111) {
            List<String> result = data.getStringArrayListExtra("select_result");
            Uri imageUri = InjectionWrapper.getApiInjection().buildUri(result.get(0));
            if (imageUri != null) {
                createTempFile(imageUri);
            }
        } else if (requestCode == 153) {
            if (resultCode != Activity.RESULT_OK) {
                ContactCache.getInstance().clearContacts();
                return;
            }
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            boolean state = false;
            // Reads the conversation permission, and state stays false when the config is not
            // loaded.
            try {
                state = "1".equals(GroupConfigHelper.INSTANCE.getGroupConfig().getResult().getConversationPermission());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With permission "1", a non-owner must give a reason first, which leads through
            // onInviteApplied to inviteMembers. Otherwise the chosen contacts are invited
            // directly.
            if (state && !groupOwnerPhone.equals(InjectionWrapper.getTempInjection().myIMPhone())) {
                applyGroupDialog = new DialogApplyGroup();
                applyGroupDialog.setOnCommitFunc((t) -> onInviteApplied(t));
                applyGroupDialog.onDialogDismissListener((c, o) -> {
                });
                applyGroupDialog.show(getSupportFragmentManager());
            } else {
                showProgressDialog();
                String sipUri = "sip:1252000199" + groupId + "@groups.im.example";
                StringBuilder sb = new StringBuilder();
                StringBuilder sb1 = new StringBuilder();
                // The contacts are copied before the shared cache is cleared.
                List<Map<String, String>> mData = new ArrayList<>(ContactCache.getInstance().getContactList());
                ContactCache.getInstance().clearContacts();
                for (Map<String, String> p : mData
                ) {
                    sb.append(p.get("mobile") + ",");
                    sb1.append(p.get("name") + ",");
                }
                // Removes the trailing comma. For example, contacts A (m1) and B (m2) give "m1,m2"
                // and "A,B".
                sb.deleteCharAt(sb.length() - 1);
                sb1.deleteCharAt(sb1.length() - 1);

                IMInterface.inviteGroupMember(groupOwnerPhone, sipUri, sb.toString(), sb1.toString(), false);
            }
        }
    }

    /**
     * Dismisses the dialog, then sends the invite 300 ms later. It returns null to satisfy the
     * Kotlin Unit callback type.
     */
    private Unit onInviteApplied(String reason) {
        applyGroupDialog.dialogDismiss();
        MainHandler.getInstance().postDelayed(() -> sendInviteAfterDelay(reason), 300);
        return null;
    }

    private void sendInviteAfterDelay(String t) {
        inviteMembers(t);
    }

    /**
     * Completes the parameters staged in onMemberItemClick. Each cached contact becomes a
     * userId/userName/avatar map, serialised to JSON along with the reason.
     */
    private void inviteMembers(String reason) {
        AddGroupInviteParam addGroupInviteParam = InjectionWrapper.getTempInjection().getAddGroupInviteParam();
        List<Map<String, String>> p = new ArrayList<>(ContactCache.getInstance().getContactList());
        List<Map<String, String>> persons = new ArrayList<>();
        for (Map<String, String> s : p
        ) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", s.get("mobile"));
            map.put("userName", s.get("name"));
            map.put("avatar", s.get("photo"));
            persons.add(map);
        }
        addGroupInviteParam.setInvitedPersons(GsonUtils.toJson(persons));
        addGroupInviteParam.setInviteReason(reason);
        showProgressDialog();
        InjectionWrapper.getApiInjection().addGroupInvite(addGroupInviteParam, new ApiCallback() {
            @Override
            public void success(Object result) {
                onInviteSuccess((StringBean) result);
            }

            public void onInviteSuccess(StringBean result) {
                if (!TextUtils.isEmpty(result.getMessage())) {
                    ToastUtils.showLong(result.getMessage());
                }

                // After a successful invite, the name of the last person in the list is passed on
                // and ends up in the "inviteer" field of the message to the owner.
                loadCreatorAndSend(
                        GroupChatSettingActivity.this, persons.get(persons.size() - 1).get("userName"),
                        GroupChatSettingActivity.this.groupId, reason, addGroupInviteParam.getConversationName()
                );
            }


            @Override
            public void failed(String msg) {
                closeProgressDialog();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showLong(msg);
                }
            }
        });
    }


    /**
     * Runs the owner lookup on LocalThreadPools because it queries the database synchronously.
     */
    public void loadCreatorAndSend(Context c, String inviterName, String groupId, String reason, String conversationName) {
        LocalThreadPools.getInstance(c).execute(
                () -> findCreatorAndSend(c, groupId, inviterName, reason, conversationName)
        );
    }

    /**
     * Takes the first member with role 1 from the ascending list. Real name and avatar come from
     * the contact row, or "" when there is none, and the progress dialog is closed on every path
     * that finds no owner.
     */
    private void findCreatorAndSend(Context c, String groupId, String inviterName, String reason, String conversationName) {

        MessageRepository messageRepository = MessageRepository.getInstance(c);
        List<GroupMembers> data = messageRepository.queryGroupMembersListASC(groupId);

        if (data == null || data.size() == 0) {
            closeProgressDialog();
            return;
        }
        GroupChatMemberBean bean = null;
        for (GroupMembers g : data
        ) {
            if (g.getGroupRole() == 1) {
                bean = new GroupChatMemberBean();
                bean.setName(g.getGroupUserName());
                ContactsPeople contactsPeople = messageRepository.queryContactsPeopleSync(g.getUid());
                bean.setReal_name(contactsPeople == null ? "" : contactsPeople.getUserName());
                bean.setUserId(g.getUid());
                bean.setAvatarUrl(contactsPeople != null ? contactsPeople.getUserAvatar() : "");
                bean.setImUID(g.getGroupId());
                bean.setRole(true);
                break;
            }
        }
        if (bean != null) {
            sendApplyGroupMessage(bean.getUserId(), inviterName, bean.getName(), reason, conversationName);
        } else {
            closeProgressDialog();
        }

    }

    /**
     * Builds a "groupVerify" object holding inviter, invitee, owner, reason and group name, then
     * sends it to the owner's uid. The contact cache is cleared and the dialog closed afterwards.
     */
    private void sendApplyGroupMessage(String toUid, String nickName, String ownerName, String reason, String conversationName) {
        String myName = InjectionWrapper.getTempInjection().myName();
        String avatarUrl = InjectionWrapper.getTempInjection().myPhoto();
        String mobile = InjectionWrapper.getTempInjection().myIMPhone();
        JSONObject object = new JSONObject();
        try {
            JSONObject ob = new JSONObject();
            ob.put("onInviter", myName);
            ob.put("inviteer", nickName);
            ob.put("groupOwner", ownerName);
            ob.put("inviteType", 1);
            ob.put("groupContent", reason);
            ob.put("groupName", conversationName);
            object.put("groupVerify", ob);
        } catch (JSONException e) {
            closeProgressDialog();
            e.printStackTrace();
        }
        IMInterface.sendApplyGroup(toUid, 1, myName, avatarUrl, "", "", object);
        ContactCache.getInstance().clearContacts();
        closeProgressDialog();
    }


    private void createTempFile(Uri imageUri) {
        File tmpFile = new File(Environment.getExternalStorageDirectory(), "temp_dest.jpg");
    }


    /**
     * Read from the view, so it is empty until the own-member row sets the nickname.
     */
    private String getMyNickName() {
        return tvMyNickName.getText().toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Shows the removal toast only; the screen still closes.
        if (isRemoved) {
            InjectionWrapper.getTempInjection().showToast("你已被请出该群");
        }
        super.onBackPressed();
    }

}
