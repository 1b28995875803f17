/*
 * Shows the user's IM group chats in a searchable list indexed by letter, and lets the user pick
 * groups as contacts. When the intent asks for group members, a tap opens the member picker for
 * that group instead. initViews wires the views, registers with EventBus and asks IMInterface for
 * the list. The reply arrives as a CodedArgs event in onMessageEvent, which gives each group an
 * initial, marks groups already in ContactCache, sorts the list and hands it to the adapter. Two
 * data observers then refresh the empty view, the sticky headers and the side letter bar, while
 * ContactCache holds the selection that onResume and refreshSelectionState read back.
 */
package com.zj.mobile.message.activity.choose;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.group.GroupBean;
import com.privatia.imsdk.data.group.GroupListBean;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.choose.adapter.ChooseGroupAdapter;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.LogUtil;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.RightCharacterListView;
import com.zj.mobile.message.widget.StickyItemDecoration;
import com.zj.mobile.util.ToastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseIMGroupActivity extends BaseActivity implements
    RightCharacterListView.OnTouchingLetterChangedListener {

  /**
   * TextView:返回
   */
  @BindView(R2.id.new_head_left_tv)
  TextView mNewHeadLeftTv;

  /**
   * LinearLayout:输入框父布局
   */
  @BindView(R2.id.ll_search)
  View ll_search;

  /**
   * TextView:title
   */
  @BindView(R2.id.new_head_title)
  TextView mNewHeadTitle;

  /**
   * EditText:输入框
   */
  @BindView(R2.id.et_search)
  EditText et_search;

  /**
   * RecyclerView:群聊列表
   */
  @BindView(R2.id.rv_group_chat_list)
  RecyclerView rvGroupChatList;

  /**
   * LinearLayout:列表为空时显示
   */
  @BindView(R2.id.ll_search_empty)
  LinearLayout ll_search_empty;

  /**
   * 字母列表view
   */
  @BindView(R2.id.rcl_index_bar)
  RightCharacterListView rclBar;

  @BindView(R2.id.cl_bottom_selected)
  ConstraintLayout clBottomSelected;

  @BindView(R2.id.tv_select)
  TextView tvSelect;

  @BindView(R2.id.iv_select)
  ImageView ivSelect;

  @BindView(R2.id.tv_confirm)
  TextView tvConfirm;

  @BindView(R2.id.ll_top)
  LinearLayout ll_top;

  @BindView(R2.id.iv_top)
  ImageView iv_top;

  @BindView(R2.id.new_head_back)
  ImageView new_head_back;

  private ChooseGroupAdapter adapter;

  private LinearLayoutManager layoutManager;

  /**
   * 吸顶分组头
   */
  private StickyItemDecoration stickyDecoration;

  /**
   * Either reply event (3001 or 3002) sets this to true, so checkLoadTimeout, which runs 5 seconds
   * after the request, can tell whether an answer came.
   */
  private AtomicBoolean responded = new AtomicBoolean(false);

  @Override
  public void initViews() {
    FunctionUtils.setTransparentBar(this);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    setContentView(R.layout.moa_activity_my_group_list);
    // Views must be bound here, right after setContentView and before any bound field below is
    // used.
    ButterKnife.bind(this);

    InitTopBarUtils.getInstance()
                   .initTopBar(this, ll_top, iv_top)
                   .initTopBackBnt(new_head_back)
                   .initTopLeftTitle(mNewHeadLeftTv)
                   .initTopBarBackground(ll_top)
                   .initTopTitle(mNewHeadTitle);

    mNewHeadLeftTv.setVisibility(View.GONE);
    mNewHeadTitle.setText(getResources().getString(R.string.my_group_list));
    ivSelect = findViewById(R.id.iv_select);

    clBottomSelected.setVisibility(View.VISIBLE);
    rclBar.setOnTouchingLetterChangedListener(this);
    //注册 EventBus
    EventBus.getDefault().register(this);

    //增加监听
    //输入框输入时获取模糊数据
    et_search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

        //输入框输入时获取模糊数据
        if (null != adapter && null != adapter.getFilter()) {
          // The adapter's Filter runs asynchronously; the null checks make typing do nothing while
          // no adapter or filter exists.
          adapter.getFilter().filter(et_search.getText().toString());
        }

      }
    });

    // Returning false keeps the editor's default action handling; only the search action refilters
    // the list and hides the keyboard.
    et_search.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        adapter.getFilter().filter(et_search.getText().toString());
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow() != null && getWindow().getDecorView() != null && imm != null) {
          imm.hideSoftInputFromWindow(getWindow().getDecorView()
                                                 .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
      }
      return false;
    });

    layoutManager = new LinearLayoutManager(this);
    rvGroupChatList.setLayoutManager(layoutManager);
    //添加分割线
    rvGroupChatList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

    // The adapter gets the same member-picking flag that the click handler checks, so both agree
    // on which mode the screen is in.
    adapter = new ChooseGroupAdapter(ChooseContactsUtil.isChooseImGroupMember(getIntent()));
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        super.onChanged();
        // onChanged fires for whole-list changes such as setNewData or notifyDataSetChanged, not
        // for notifyItemChanged, so the empty view updates only when the list is replaced.
        ll_search_empty.setVisibility(adapter.getData() == null || adapter.getData().size() <= 0 ? View.VISIBLE : View.GONE);
      }
    });

    adapter.setOnItemClickListener((adapter, view, position) -> {
      GroupBean item = (GroupBean) adapter.getItem(position);
      if (item != null) {
        // In member-picking mode a tap never touches ContactCache. It passes on the intent's
        // extras plus the name and the group id with its "group:" prefix removed, e.g. "group:123"
        // becomes "123".
        if (ChooseContactsUtil.isChooseImGroupMember(getIntent())) {
          Bundle bundle = getIntent().getExtras();
          bundle.putString("KEY_GROUP_ID", item.uri.replace("group:", ""));
          bundle.putString("KEY_GROUP_NAME", item.name);
          startActivity(ChooseImGroupMemberActivity.class, bundle);
          return;
        }

        // Both mobile and groupId hold the bare group id, and the conversationId stored here is
        // what later matches cache entries back to list items.
        Map<String, String> groupContact = new HashMap<>();
        groupContact.put("type", "2");
        groupContact.put("name", item.name);
        groupContact.put("orgCode", "group");
        groupContact.put("conversationId", item.conversationId);
        groupContact.put("mobile", item.uri.replace("group:", ""));
        groupContact.put("groupId", item.uri.replace("group:", ""));
        if (!item.isCheck) {
          // At most 10 entries of any type can be selected. With 10 already chosen, tapping an
          // unchecked group shows the limit toast and changes nothing, while tapping a checked
          // group still removes it.
          if (ContactCache.getInstance().getAllContacts().size() >= 10) {
            ChooseContactsUtil.showMaxCountToast(getIntent());
            return;
          }
          ContactCache.getInstance().addContact(groupContact);
        }else{
          ContactCache.getInstance().removeContact(groupContact);
        }
        // The cache is already updated here, so the bottom bar shows the new count even though
        // isCheck is flipped only afterwards.
        refreshSelectionState();
        item.isCheck = !item.isCheck;
        adapter.notifyItemChanged(position);
      } else {
        ToastManager.show("该群不存在");
      }
    });
    rvGroupChatList.setAdapter(adapter);
    showProgressDialog();
    int i = IMInterface.getGroupChatList(InjectionWrapper.getTempInjection().myIMPhone());
    InjectionWrapper.getTempInjection().LogD("im requeset my group " + InjectionWrapper.getTempInjection().myIMPhone());
    // A return of -1 is treated as an immediate failure; any other value means the answer will
    // come later through onMessageEvent.
    if (i== -1){
      closeProgressDialog();
      InjectionWrapper.getTempInjection().showToast("服务器异常");
      try {
        ToolsUtils.isImLoginSuccess = true;
          // A failed login retry is swallowed, so the user sees only the error toast.
          autoLoginIm();
      }catch (Exception e){
      }
    } else {
      // After 5000 ms the check runs on the main thread; if neither reply event has come, it
      // closes the dialog and shows the same error toast.
      rvGroupChatList.postDelayed(() -> checkLoadTimeout(), 5000);
    }

    //设置吸顶
    stickyDecoration = new StickyItemDecoration() {
      @Override
      public String getHeaderName(int adapterPosition) {
        // Positions inside the adapter's header views get no sticky title. For data rows the
        // header count is subtracted, e.g. with one header, position 3 reads data index 2.
        if (adapterPosition < adapter.getHeaderLayoutCount()) return null;
        int realAdapterPosition = adapterPosition - adapter.getHeaderLayoutCount();
        String str = adapter.getData().get(realAdapterPosition).initials;
        // Initials with no ASCII letter fall under "#", just as the letter bar and letter jumps
        // treat them.
        if(containsLetter(str)){
          return str;
        }
        return "#";
      }

    };
    stickyDecoration.setOnDecorationHeadDraw(this::getStickyHeaderView);
    rvGroupChatList.addItemDecoration(stickyDecoration);
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        super.onChanged();
        stickyDecoration.notifyDataSetChanged();

        // Letters are collected in data order, which is sorted, and repeats are skipped. For
        // example, data initials "#", A, A, B give the bar "#", A, B.
        List<String> letterArray = new ArrayList<>();
        for (GroupBean bean : adapter.getData()) {
          String letter = bean.initials;
          if(!containsLetter(letter)){
            letter = "#";
          }
          if (!letterArray.contains(letter)) {
            letterArray.add(letter);
          }
        }
        rclBar.setLetterArray(letterArray);
      }
    });
  }

  private void checkLoadTimeout() {
    // The posted check can run after the screen has started closing, so a closing activity gets no
    // toast.
    if (isFinishing()) return;
    if (!responded.get()) {
      closeProgressDialog();
      InjectionWrapper.getTempInjection().showToast("服务器异常");
    }
  }

  /**
   * 动态生成吸顶头部视图
   * @param adapterPosition 指针位置
   * @return 需要显示的头的样式
   */
  private View getStickyHeaderView(int adapterPosition) {
    // A new header view with no parent is inflated on each call; if the data lookup fails, the
    // text stays empty and drawing does not crash.
    int realAdapterPosition = adapterPosition - adapter.getHeaderLayoutCount();
    View view = LayoutInflater.from(this).inflate(R.layout.moa_item_stock_sticky_head, null);
    TextView stickTv = view.findViewById(R.id.tv_stick);
    try {
      String str = adapter.getData().get(realAdapterPosition).initials;
      if(containsLetter(str)){
        stickTv.setText(str);
      }else{
        stickTv.setText("#");
      }
    } catch (Throwable throwable) {
    }
    return view;

  }

  @OnClick({R2.id.new_head_back_ll, R2.id.tv_select,R2.id.tv_confirm})
  public void onClick(View view) {
    // These three ids match the click bindings. tv_select opens the chosen-contacts screen with
    // the current extras, and tv_confirm hands the intent to ChooseContactsUtil.startChoose.
    if (view.getId() == R.id.new_head_back_ll) {
      finish();
    }else if(view.getId() == R.id.tv_select){
      startActivity(ChosenContactsActivity.class,getIntent().getExtras());
    }else if(view.getId() == R.id.tv_confirm){
      ChooseContactsUtil.startChoose(this,getIntent());
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Check marks are rebuilt from ContactCache on every resume. Each item is cleared, then set
    // again only if a cached group entry has the same conversationId, so a group no longer in the
    // cache shows unchecked.
    if (!adapter.getData().isEmpty()) {
      for (GroupBean bean : adapter.getData()) {
        if (bean != null) {
          bean.isCheck = false;
          List<Map<String, String>> contacts = ContactCache.getInstance().getDirectContacts("group");
          for (Map<String, String> contact : contacts) {
            if (TextUtils.equals(contact.get("conversationId"), bean.conversationId)) {
              bean.isCheck = true;
              break;
            }
          }
        }
      }
      adapter.notifyDataSetChanged();
    }

    // This also runs when the list is empty, so the bottom bar's count and button states always
    // match the cache.
    refreshSelectionState();
  }

  /**
   * 接收IM返回数据的方法
   *
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(CodedArgs event) {
    LogUtil.INSTANCE.logDebug("ChatSearch","myGroupList onMessageEvent,code=" + event.code);
    // ThreadMode.MAIN delivers events on the main thread, so every case may touch views. Code 2009
    // repeats the list request without starting a new timeout.
    switch (event.getCode()) {
      case 2009:
        IMInterface.getGroupChatList(InjectionWrapper.getTempInjection().myIMPhone());
        break;
      case 3001: {
        responded.set(true);
        InjectionWrapper.getTempInjection().LogD("im requeset my group  success " + InjectionWrapper.getTempInjection().myIMPhone());
        closeProgressDialog();
        Object[] args = event.getArgs();
        // An event without arguments only closes the dialog, and the list keeps what it showed.
        if (args == null || args.length == 0){
          return;
        }
        GroupListBean bean = (GroupListBean) args[0];
        if (bean == null || bean.groupList == null || bean.groupList.size() == 0) {
          adapter.setNewData(new ArrayList<>());
          showEmptyState();
          return;
        } else {
          for (GroupBean groupBean : bean.groupList) {
            if(groupBean != null){
              // The first-letter spelling from the injection, in upper case, becomes initials when
              // it holds an ASCII letter; otherwise the group is filed under "#".
              groupBean.initials = "";
              String pinyin = InjectionWrapper.getTempInjection().ToPinYingetFirstHanziSpell(groupBean.name);
              if(containsLetter(pinyin)){
                if(!TextUtils.isEmpty(pinyin)){
                  groupBean.initials = pinyin.toUpperCase();
                }
              }else{
                groupBean.initials = "#";
              }
              // A group comes in checked if the cache already has a group entry with its
              // conversationId; groups with no match keep the isCheck value the reply carried.
              List<Map<String, String>> contacts = ContactCache.getInstance().getDirectContacts("group");
              for (Map<String, String> contact : contacts) {
                if (TextUtils.equals(contact.get("conversationId"), groupBean.conversationId)) {
                  groupBean.isCheck = true;
                  break;
                }
              }
            }
          }

          // String order on initials puts "#" (code 35) before the letters A to Z, so groups
          // without a letter come first.
          Collections.sort(bean.groupList, (o1, o2) -> o1.initials.compareTo(o2.initials));
          adapter.setNewData(bean.groupList);
        }
        break;
      }
      case 3002: {
        responded.set(true);
        InjectionWrapper.getTempInjection().LogD("im requeset my group  failed " + InjectionWrapper.getTempInjection().myIMPhone());
        closeProgressDialog();
        break;
      }
      case 4002:
      // Codes 4002 and 4013 close the screen.
      case 4013: {
        finish();
        break;
      }
    }
  }

  /**
   * Used only when the reply lists no groups: it sets the hint on creating a group chat, hides the
   * search row and shows the empty view.
   */
  private void showEmptyState() {
    ((TextView)findViewById(R.id.tv_empty)).setText("您暂无群组，可在消息主页点击右上角加号功能“发起会话”创建群聊");
    ll_search.setVisibility(View.GONE);
    ll_search_empty.setVisibility(View.VISIBLE);
    ll_search.setVisibility(View.GONE);
  }

  private void refreshSelectionState() {
    // Any cached contact, of any type, enables the select and confirm controls, and the label
    // shows the count through the format string.
    int size = ContactCache.getInstance().getAllContacts().size();
    boolean hasSelection = size > 0;
    tvSelect.setEnabled(hasSelection);
    ivSelect.setEnabled(hasSelection);
    tvSelect.setText(getString(R.string.format_forward_selected, size));
    tvConfirm.setEnabled(hasSelection);
  }

  @Override
  public void onDestroy() {
    // Unregistering pairs with the register call in initViews; without it, EventBus would keep
    // holding this finished activity and sending events to it.
    super.onDestroy();
    //反注册EventBus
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

  @Override
  public void onTouchingLetterChanged(String s) {
    // Finds the first item whose initial, read as "#" when it has no letter, equals the touched
    // letter, and scrolls that item to the top. A letter with no match only shows the toast.
    if (TextUtils.isEmpty(s)) return;
    try {
      InjectionWrapper.getTempInjection().showToast(s);
      for (int i = 0; i < adapter.getData().size(); i++) {
        String str = adapter.getData().get(i).initials;
        if(!containsLetter(str)){
          str = "#";
        }
        if (TextUtils.equals(str, s)) {
          layoutManager.scrollToPositionWithOffset(i, 0);
          return;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }


  /**
   * Scans backwards from the last character and returns true at the first ASCII letter, e.g. "a1"
   * gives true while "#", "" and null give false; non-ASCII letters do not count.
   */
  public static boolean containsLetter(String inString) {
    if(inString == null) {
      return false;
    }
    int length = inString.length();
    while (--length >= 0){
      char character  = inString.charAt(length);
      if((character >= 'a' && character <= 'z') || (character >= 'A' && character <= 'Z')) {
        return true;
      }
    }
    return false;
  }

}
