/*
 * Shows and edits the settings of a chat with one contact. The contact's name and avatar head the
 * screen, a grid of quick entries opens search activities for the conversation, and icons toggle
 * do-not-disturb and pinning. Values from the launch Intent are read in initViews.
 * loadChatSettings and refreshTopVisibility then query the conversation's MessageList row off the
 * main thread and apply it on the main thread. Do-not-disturb is a round trip: a tap only sends a
 * request, and the icon flips and is stored locally when an EventBus event with code 2011 arrives.
 * Group creation keeps its members in fields so that an event with code 2009 can retry it.
 */
package com.zj.mobile.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privatia.imsdk.IMInterface;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.SingleQuickEntryAdapter;
import com.zj.mobile.message.bean.UnDisturbConfBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.activity.choose.ChooseContactsUtil;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.dialog.PhotoPreviewMenuDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The ButterKnife-bound views stay null until ButterKnife.bind runs in initViews, so no handler
 * may touch them before that.
 */
public class MessageChatSettingActivity extends BaseActivity {
  @BindView(R2.id.new_head_back) ImageView new_head_back;
  @BindView(R2.id.new_title_title) TextView mNewTitleTitle;
  @BindView(R2.id.new_head_left_tv) TextView mNewHeadLeftTv;
  @BindView(R2.id.rv_group_quick_entry) RecyclerView mRvGroupQuickEntry;
  @BindView(R2.id.message_chat_setting_avatar) ImageView mMessageChatSettingAvatar;
  @BindView(R2.id.message_chat_setting_name) TextView mMessageChatSettingName;
  @BindView(R2.id.message_chat_setting_top_ll) LinearLayout mMessageChatSettingTopLl;
  @BindView(R2.id.iv_top) ImageView iv_top;
  @BindView(R2.id.ll_top) LinearLayout ll_top;
  @BindView(R2.id.sw_msg_top) ImageView mSwMsgTop;
  @BindView(R2.id.iv_do_not_disturb) ImageView iv_do_not_disturb;
  private String phone;
  private String contactName;
  private String avatarUrl;
  private String conversationId;
  /**
   * Starts as "" and is replaced only when the Intent carries a groupId that ToolsUtils.notIsEmpty
   * accepts, so the search activities never receive null from this field.
   */
  String groupId = "";
  /**
   * When true, the add-to-group entry only shows a toast and returns before the contact picker
   * opens.
   */
  private boolean disableInput = false;
  private MessageRepository messageRepository;
  private Context context;

  /**
   * @param contactName 显示的名字
   * @param isDisableInput 为true时不能添加群聊
   */
  public static void start(String phone, String contactName, String
      avatarUrl, String conversationId, boolean isDisableInput, String groupId, Activity activity) {
    // These extra keys must match the ones initViews reads. No "map" extra is put here, so when
    // the screen is opened through start, the nested map passed to the search activities is null.
    Intent intent = new Intent(activity, MessageChatSettingActivity.class);
    intent.putExtra("conversationId", conversationId);
    intent.putExtra("phone", phone);
    intent.putExtra("name", contactName);
    intent.putExtra("ava", avatarUrl);
    intent.putExtra("isDisableInput", isDisableInput);
    intent.putExtra("groupId", groupId);
    activity.startActivity(intent);
  }

  @Override
  public void initViews() {
    FunctionUtils.setTransparentBar(this);
    setContentView(R.layout.moa_activity_message_chat_setting);
    // Binding must follow setContentView, because the bound views are looked up in the layout that
    // call inflates.
    ButterKnife.bind(this);
    InitTopBarUtils.getInstance().
        initTopBar(this, ll_top, iv_top).
        initTopBackBnt(new_head_back).
        initTopBarBackground(ll_top).
        initTopTitle(mNewTitleTitle);
    context = this;
    mNewTitleTitle.setText("聊天设置");
    mNewHeadLeftTv.setVisibility(View.GONE);
    // Registration here is paired with the unregister call in onDestroy. While registered,
    // onMessageEvent receives CodedArgs posts.
    EventBus.getDefault().register(this);
    phone = getIntent().getStringExtra("phone");
    contactName = getIntent().getStringExtra("name");
    avatarUrl = getIntent().getStringExtra("ava");
    conversationId = getIntent().getStringExtra("conversationId");

    disableInput = getIntent().getBooleanExtra("isDisableInput", false);
    if (ToolsUtils.notIsEmpty(getIntent().
        getStringExtra("groupId"))) {
      groupId = getIntent().getStringExtra("groupId");
    }
    // A missing name becomes "", so the length check and the name drawable below never see null.
    if (contactName == null) {
      contactName = "";
    }
    // Names longer than four characters are cut to their first four plus "...". For example,
    // "ABCDEF" shows as "ABCD..." while "ABCD" shows unchanged. The count is in UTF-16 units, as
    // substring uses.
    if (contactName.length() > 4) {
      mMessageChatSettingName.setText(contactName.substring(0, 4) + "...");
    } else {
      mMessageChatSettingName.setText(contactName);
    }
    //特殊号码不能加群聊
    if (TextUtils.equals(phone, "13000000000")) {
      findViewById(R.id.message_chat_setting_plus_ll).setVisibility(View.GONE);
    }
    // A service phone also hides the plus entry. The avatar click applies these same two checks
    // before opening member info.
    if (IMInterface.checkIsServicePhone(phone)) {
      findViewById(R.id.message_chat_setting_plus_ll).setVisibility(View.GONE);
    }
    // The generated name drawable is built even when a URL exists, because it also serves as
    // Glide's error image.
    Drawable def = InjectionWrapper.getTempInjection().buildCircleNameDrawable(this, contactName, mMessageChatSettingAvatar);
    if (TextUtils.isEmpty(avatarUrl)) {
      Glide.with(this).
          load(def).
          transform(new AvaRectTransformer()).
          into(mMessageChatSettingAvatar);
    } else {
      String real_url = avatarUrl;
      if (avatarUrl.startsWith("android.resource://")) {
        real_url = avatarUrl;
      } else if (avatarUrl.startsWith("https://")) {
        real_url = avatarUrl;
      } else {
        real_url = InjectionWrapper.getTempInjection().Head_Domain() + avatarUrl;
      }
      // The image request carries two headers, the user's token and a client marker, with both
      // names and values taken from the injection object.
      GlideUrl glideUrl = new GlideUrl(real_url, new LazyHeaders.Builder().
          addHeader(InjectionWrapper.getTempInjection().MOA_TOKEN(), InjectionWrapper.getTempInjection().myToken()).
          addHeader(InjectionWrapper.getTempInjection().MOA_CLIENT(), InjectionWrapper.getTempInjection().MOA_CLIENT_ANDROID()).
          build());
      Glide.with(this).
          load(glideUrl).
          error(def).
          transform(new AvaRectTransformer()).
          into(mMessageChatSettingAvatar);
    }
    messageRepository = MessageRepository.getInstance(context);
    initQuickEntries();

    // The database query runs on the pool thread, and refreshTopVisibility itself posts the view
    // change back with runOnUiThread.
    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
      refreshTopVisibility();
    });

  }

  /**
   * Shows the pin row only when a MessageList row exists for this conversation and its chat name
   * differs from the compared constant. With no row, the layout's own visibility stays. Errors in
   * the query or in the UI update are swallowed, leaving the screen as it was.
   */
  private void refreshTopVisibility() {
    try {
      MessageList messageList = messageRepository.getMessageListDao().getMessageListByConversationId(messageRepository.currentUser, conversationId);

      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            if (messageList != null) {
              mMessageChatSettingTopLl.setVisibility(View.VISIBLE);
              if (TextUtils.equals("智信助手", messageList.getChatName())) {
                mMessageChatSettingTopLl.setVisibility(View.GONE);
              }
            }
          } catch (Throwable e) {
          }
        }
      });
    } catch (Throwable e) {
    }
  }

  private void initQuickEntries() {
    // The span count is the entry count capped at four: six entries give four columns over two
    // rows, and three entries give three columns.
    List<String> quickentries = Arrays.asList(getResources().getStringArray(R.array.single_quickentry));
    int quickTypesSize = quickentries.size();
    mRvGroupQuickEntry.setLayoutManager(new GridLayoutManager(this, quickTypesSize > 4 ? 4 : quickTypesSize));
    SingleQuickEntryAdapter adapter = new SingleQuickEntryAdapter();
    mRvGroupQuickEntry.setAdapter(adapter);
    adapter.setNewData(quickentries);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This guard uses the injection's double-click check, while onViewClicked uses
        // FunctionUtils.
        if (!InjectionWrapper.getTempInjection().isFastDoubleClick()) {
          // Each branch first pulls the optional nested map: the Intent's "map" extra, then its
          // "messageChatBundle" entry, which is null if either is absent. Position 0 opens
          // SearchChatPhotoAndVideoActivity. Positions 1, 2 and 3 call start19 with last argument
          // 0, 2 and 1 in that order. Position 4 calls start20 and position 5 opens
          // SearchChatMsgActivity. Any other position does nothing.
          if (position == 0) {
            SerializableMap map = null;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
              SerializableMap data = (SerializableMap) bundle.get("map");
              if (data != null) {
                map = (SerializableMap) data.getMap().get("messageChatBundle");
              }
            }
            SearchChatPhotoAndVideoActivity.launch(MessageChatSettingActivity.this, conversationId, contactName, groupId, map);
          } else if (position == 1) {
            SerializableMap map = null;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
              SerializableMap data = (SerializableMap) bundle.get("map");
              if (data != null) {
                map = (SerializableMap) data.getMap().get("messageChatBundle");
              }
            }
            SearchChatMsgFileActivity.start19(MessageChatSettingActivity.this, conversationId, contactName, groupId, map, 0);
          } else if (position == 2) {
            SerializableMap map = null;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
              SerializableMap data = (SerializableMap) bundle.get("map");
              if (data != null) {
                map = (SerializableMap) data.getMap().get("messageChatBundle");
              }
            }
            SearchChatMsgFileActivity.start19(MessageChatSettingActivity.this, conversationId, contactName, groupId, map, 2);
          } else if (position == 3) {
            SerializableMap map = null;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
              SerializableMap data = (SerializableMap) bundle.get("map");
              if (data != null) {
                map = (SerializableMap) data.getMap().get("messageChatBundle");
              }
            }
            SearchChatMsgFileActivity.start19(MessageChatSettingActivity.this, conversationId, contactName, groupId, map, 1);
          } else if (position == 4) {
            SerializableMap map = null;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
              SerializableMap data = (SerializableMap) bundle.get("map");
              if (data != null) {
                map = (SerializableMap) data.getMap().get("messageChatBundle");
              }
            }
            SearchChatMsgUrlActivity.start20(MessageChatSettingActivity.this, conversationId, contactName, groupId, map);
          } else if (position == 5) {
            SerializableMap map = null;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
              SerializableMap data = (SerializableMap) bundle.get("map");
              if (data != null) {
                map = (SerializableMap) data.getMap().get("messageChatBundle");
              }
            }
            SearchChatMsgActivity.start(MessageChatSettingActivity.this, conversationId, contactName, groupId, map);
          }
        }
      }
    });
  }

  @Override
  public void reloadActivity() {

  }

  @Override
  public void initLogic() {
    // Only requests the do-not-disturb configuration; its result is not read in this method.
    IMInterface.getUnDisturbConf();
    loadChatSettings();

    //监听免扰模式
    iv_do_not_disturb.setOnClickListener(v -> toggleNotDisturb(v));
    //消息置顶监听
    mSwMsgTop.setOnClickListener(v -> toggleTop(v));
    findViewById(R.id.tv_ring).setOnClickListener(v -> openRingList(v));
  }

  /**
   * Sends the opposite of the icon's current state and leaves the icon untouched. A return of -1
   * closes the progress dialog at once. Otherwise the dialog stays open until onMessageEvent
   * closes it on code 2011.
   */
  private void toggleNotDisturb(View v) {
    showProgressDialog();
    int state = IMInterface.setUnDisturbConf(phone, 0, !iv_do_not_disturb.isSelected());
    if (state == -1) {
      closeProgressDialog();
    }
  }

  /**
   * Unlike do-not-disturb, pinning flips the icon immediately, then calls markTop or cancelTop
   * with "+86" prepended to the stored phone.
   */
  private void toggleTop(View v) {
    boolean selected = !mSwMsgTop.isSelected();
    mSwMsgTop.setSelected(selected);
    if (selected) {
      messageRepository.markTop(conversationId, false, "+86" + phone);
    } else {
      messageRepository.cancelTop(conversationId, false, "+86" + phone);
    }
  }

  private void openRingList(View v) {
    RingListActivity.start(this, conversationId, contactName);
  }

  /**
   * Emits at most one item: the conversation's row, read on the io scheduler, whose flags are
   * applied on the main thread. When no row exists, nothing is emitted and both icons keep their
   * default state. Errors reach the empty onError and are dropped.
   */
  private void loadChatSettings() {
    Observable<MessageList> oss = Observable.create(new Observable.OnSubscribe<MessageList>() {
      @Override
      public void call(Subscriber<? super MessageList> subscriber) {
        emitMessageList(subscriber);
      }

      public void emitMessageList(Subscriber<? super MessageList> emitter) {
        MessageList messageList = messageRepository.getMessageListDao().getMessageListByConversationId(messageRepository.currentUser, conversationId);
        if (messageList != null) {
          emitter.onNext(messageList);
        }
      }
    });
    oss.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MessageList>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
      }

      public void applyListState(MessageList messageList) {
        // Only the value 1 selects an icon; any other stored value shows it unselected.
        iv_do_not_disturb.setSelected(messageList.getIsUnDisturb() == 1);
        mSwMsgTop.setSelected(messageList.getTopStatus() == 1);
      }

      @Override
      public void onNext(MessageList o) {
        applyListState(o);
      }
    });
  }

  /**
   * Applies the same mark or cancel of pinning as toggleTop, driven by a checked state instead of
   * the icon.
   */
  CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
      if (b) {
        messageRepository.markTop(conversationId, false, "+86" + phone);
      } else
        messageRepository.cancelTop(conversationId, false, "+86" + phone);
    }
  };


  @OnClick({R2.id.new_head_back_ll, R2.id.ll_search_msg, R2.id.tv_clear_msg, R2.id.message_chat_setting_avatar, R2.id.message_chat_setting_plus_ll})
  public void onViewClicked(View view) {
    // A fast second tap on any of the five bound views is ignored.
    if (FunctionUtils.isFastDoubleClick()) {
      return;
    }
    if (view.getId() == R.id.new_head_back_ll) {
      finish();
    } else if (view.getId() == R.id.ll_search_msg) {
      SerializableMap map = null;
      Bundle bundle = getIntent().getExtras();
      if (bundle != null) {
        SerializableMap data = (SerializableMap) bundle.get("map");
        if (data != null) {
          map = (SerializableMap) data.getMap().get("messageChatBundle");
        }
      }
      // Opens the same activity, with the same arguments, as quick entry position 5.
      SearchChatMsgActivity.start(MessageChatSettingActivity.this, conversationId, contactName, groupId, map);
    } else if (view.getId() == R.id.tv_clear_msg) {
      new PhotoPreviewMenuDialog("清空消息记录", new PhotoPreviewMenuDialog.OnDialogItemClickListener() {
        @Override
        public void onDialogItemClick(View v) {
          // Only the dialog's dialog_bottom_ppm_save button clears the history; any other item
          // just returns.
          if (v.getId() == R.id.dialog_bottom_ppm_save) {
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
              @Override
              public void run() {
                // Deletion runs off the main thread. The event is posted on the main thread once
                // the rows are gone, while the toast is shown without waiting.
                messageRepository.getMessageDetailDao().deleteMessageDetailByConversationId(conversationId, messageRepository.currentUser);
                runOnUiThread(() -> EventBus.getDefault().post(new CodedArgs(3003)));
              }
            });
            InjectionWrapper.getTempInjection().showToast("已清空");
          }
        }
      }).show(getSupportFragmentManager(), "PhotoPreviewMenuDialog");
    } else if (view.getId() == R.id.message_chat_setting_avatar) {
      // The avatar opens member info only for a phone that is neither the special number nor a
      // service phone, the same rule that hides the plus entry.
      if (!TextUtils.equals(phone, "13000000000") && !IMInterface.checkIsServicePhone(phone)) {
        MemberInfoActivity.start(MessageChatSettingActivity.this, avatarUrl, "", phone);
      }
    } else if (view.getId() == R.id.message_chat_setting_plus_ll) {
      if (disableInput) {
        InjectionWrapper.getTempInjection().showToast("该领导不是您的好友，不能添加群聊");
        return;
      }
      // The contact's map holds only the fields that are non-empty. The user's own entry is added
      // after it, and both go to the picker as fixed members, with at most 1999 selectable.
      Map<String, String> map = new HashMap<>();
      if (ToolsUtils.notIsEmpty(avatarUrl)) {
        map.put("photo", avatarUrl);
      }
      if (ToolsUtils.notIsEmpty(contactName)) {
        map.put("name", contactName);
      }
      if (ToolsUtils.notIsEmpty(phone)) {
        map.put("mobile", phone);
      }
      List<Map<String, String>> fixedMembers = new ArrayList<>();
      fixedMembers.add(map);
      Map<String, String> meMap = new HashMap<>();
      meMap.put("photo", InjectionWrapper.getTempInjection().myPhoto());
      meMap.put("name", InjectionWrapper.getTempInjection().myName());
      meMap.put("mobile", InjectionWrapper.getTempInjection().myIMPhone());
      fixedMembers.add(meMap);
      ChooseContactsUtil.builder(this)
          .setMaxCount(1999)
          .setSelectType("SELECT_TYPE_FROM_SINGLE")
          .setShowInvalidAndPreselected(true, fixedMembers)
          .start();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // A non-OK result clears the shared ContactCache and stops, so a cancelled pick leaves no
    // contacts behind for the next one.
    if (requestCode == 153) {
      if (resultCode != Activity.RESULT_OK) {
        ContactCache.getInstance().clearContacts();
        return;
      }

      Bundle data = intent.getExtras();
      if (data == null) {
        return;
      }

      // The list is copied before the cache is cleared, so clearing cannot empty the members used
      // below.
      List<Map<String, String>> membersMap = new ArrayList<>(ContactCache.getInstance().getContactList());
      ContactCache.getInstance().clearContacts();
      String groupName = data.getString("CREATE_GROUP_NAME");

      // The chat's contact is appended after the picked members. Picking two people therefore
      // sends three entries to createGroup, and an empty pick creates nothing.
      if (membersMap.size() != 0) {
        Map<String, String> map = new HashMap<>();
        if (ToolsUtils.notIsEmpty(avatarUrl)) {
          map.put("photo", avatarUrl);
        }
        if (ToolsUtils.notIsEmpty(contactName)) {
          map.put("name", contactName);
        }
        if (ToolsUtils.notIsEmpty(phone)) {
          map.put("mobile", phone);
        }
        membersMap.add(map);
        showProgressDialog();
        createGroup(membersMap, groupName);
      }
    }
  }

  /**
   * Holds the last group request so that a code 2009 event can repeat it. handleCreateGroupResult
   * clears both fields after any result other than -1.
   */
  private List<Map<String, String>> pendingMembers = null;
  private String groupName = null;

  /**
   * Joins member mobiles and names with commas. For example, members {mobile "111", name "A"} and
   * {mobile "222", name "B"} give "111,222" and "A,B", plus the list ["111","222"]. The trailing
   * comma is cut with substring, so at least one member is required. A missing name is appended by
   * StringBuilder as "null".
   */
  private void createGroup(List<Map<String, String>> membersMap, String groupName) {
    pendingMembers = membersMap;
    this.groupName = groupName;
    StringBuilder userList = new StringBuilder();
    List<String> userListStr = new ArrayList<>();
    StringBuilder userAliaList = new StringBuilder();
    String adminPhone = InjectionWrapper.getTempInjection().myIMPhone();
    String adminName = InjectionWrapper.getTempInjection().myName();

    for (int i = 0; i < membersMap.size(); i++) {
      userListStr.add(membersMap.get(i).get("mobile"));
      userList.append(membersMap.get(i).get("mobile"));
      userList.append(",");

      userAliaList.append(membersMap.get(i).get("name"));
      userAliaList.append(",");
    }
    userList = new StringBuilder(userList.substring(0, userList.length() - 1));
    userAliaList = new StringBuilder(userAliaList.substring(0, userAliaList.length() - 1));
    int forceFg = 1;
    int groupType = 1005;
    boolean _sendMsg = false;
    // forceFg, groupType and _sendMsg are passed as fixed values. The current user's IM phone and
    // name go in as the admin.
    int ret = IMInterface.createGroupChat(userListStr, groupName, null, userList.toString(), userAliaList.toString(),
        "sip:groupchat@conference.example", forceFg, adminPhone, adminName, groupType, _sendMsg);
    // The progress dialog closes whatever ret is, before the result is handled.
    closeProgressDialog();
    handleCreateGroupResult(ret);
  }

  private void handleCreateGroupResult(int ret) {
    // On -1 the login flag is set and autoLoginIm is called, while the pending members and name
    // are kept for the 2009 retry. Any other value clears them, so a later 2009 event does
    // nothing.
    if (ret == -1) {
      try {
        ToolsUtils.isImLoginSuccess = true;
        autoLoginIm();
      } catch (Exception ignored) {
      }
    } else {
      pendingMembers = null;
      groupName = null;
    }
  }

  @Override
  public void processResult(Message msg) {

  }

  /**
   * Runs on the main thread. Code 3014 ends a failed creation with a toast, 3017 and 4001 close
   * the screen, and unknown codes are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(CodedArgs args) {
    int code = args.getCode();
    if (code == 2009) {
      //重试尚未成功的建群
      if (pendingMembers != null && groupName != null) {
        createGroup(pendingMembers, groupName);
      }
    } else if (code == 3014) {
      closeProgressDialog();
      InjectionWrapper.getTempInjection().showToast("创建群聊失败");
    } else if (code == 3017) {
      finish();
    } else if (code == 4001) {
      finish();
    } else if (code == 2011) {
      //免打扰设置已返回，更新本地状态
      closeProgressDialog();
      toggleNotDisturbIcon();
      ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
        saveNotDisturbConf();
      });
    }
  }

  private void saveNotDisturbConf() {
    // The icon is flipped (on the main thread, before this runs) only once the server reply (event
    // 2011) arrives, so the selected state read below stands for the confirmed setting, not the tap itself.
    MessageList messageList = messageRepository.getMessageListDao().getMessageListByConversationId(messageRepository.currentUser, conversationId);
    // The row is updated only if it already exists; no row is created here.
    if (messageList != null) {
      messageList.setIsUnDisturb(iv_do_not_disturb.isSelected() ? 1 : 0);
      messageRepository.updateMessageList(messageList);
    }
    //单聊免打扰配置重新设置
    String unDisturbData = MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(), MMKV.MULTI_PROCESS_MODE).getString("un_disturb_conf", "");
    // An empty stored configuration is skipped, so no entry is added for this phone. Otherwise the
    // p2p map gets phone mapped to "1" or "0". A parse failure or a null p2p map is caught and
    // only printed.
    if (!TextUtils.isEmpty(unDisturbData)) {
      try {
        Gson gson = new Gson();
        UnDisturbConfBean unDisturbConfBean = gson.fromJson(unDisturbData, UnDisturbConfBean.class);
        unDisturbConfBean.getP2p().put(phone, iv_do_not_disturb.isSelected() ? "1" : "0");
        // The edited configuration is written back under the same MMKV id and key it was read
        // from.
        MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(), MMKV.MULTI_PROCESS_MODE).encode("un_disturb_conf", gson.toJson(unDisturbConfBean));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Inverts whatever the icon currently shows; it does not set the value that was requested.
   */
  private void toggleNotDisturbIcon() {
    iv_do_not_disturb.setSelected(!iv_do_not_disturb.isSelected());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters what initViews registered, so no event reaches this destroyed screen.
    EventBus.getDefault().unregister(this);
  }
}
