/*
 * Shows the members of one IM group as a selectable contact list, lets the user search them by
 * name, and records picks in the shared ContactCache before handing off to the chosen-contacts
 * screen or the final choose step. initLogic asks IMInterface for the group details. The reply
 * arrives as EventBus event 3033, and two chained API calls then add ids, avatars and department
 * codes before the entries are appended to members. Every redraw goes through showFilteredMembers,
 * which rebuilds the visible rows from members, the search keyword and ContactCache. Checked state
 * lives both in each map's "flag" text and in ContactCache, and the two are resynced on resume and
 * on event 4015.
 */
package com.zj.mobile.message.activity.choose;

import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.group.Entry;
import com.privatia.imsdk.data.group.GroupInfoBean;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.choose.adapter.ChooseContactAdapter;
import com.zj.mobile.message.activity.choose.adapter.OrgTitleAdapter;
import com.zj.mobile.message.activity.choose.bean.OrgTitleBean;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.bean.UserInfoListBean;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.widget.emoji.EmojiManager;
import com.zj.mobile.util.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * im选择群聊成员
 */
public class ChooseImGroupMemberActivity extends BaseActivity {

  @BindView(5461)
  ConstraintLayout clBottomSelected;

  @BindView(7096)
  RecyclerView rvHeader;
  @BindView(6744)
  TextView mNewHeadLeftTv;
  @BindView(6742)
  ImageView new_head_back;
  @BindView(6749)
  TextView mNewHeadTitle;
  @BindView(6747)
  TextView mNewHeadRightTv;

  //搜索框
  @BindView(6633)
  EditText mMessageSearchEt;
  @BindView(6634)
  ImageView mMessageSearchEtCloseImg;

  //联系人列表
  @BindView(7083)
  RecyclerView rvContact;

  @BindView(7218)
  LinearLayout sms_group_send_empty_root;//空布局
  @BindView(7599)
  TextView tv_empty_tip;
  @BindView(6142)
  ImageView ivEmpty;

  @BindView(7773)
  TextView tvSelect;
  @BindView(6216)
  ImageView ivSelect;
  @BindView(7554)
  TextView tvConfirm;

  @BindView(6503)
  LinearLayout ll_top;

  @BindView(6231)
  ImageView iv_top;

  private ChooseContactAdapter contactAdapter;
  private LinearLayoutManager contactLayoutManager;
  private OrgTitleAdapter headerAdapter;
  /**
   * Read from the launch intent. When true, an extra first row of type "99" lets the user select
   * or clear every selectable member at once.
   */
  private boolean showSelectAll = false;
  /**
   * Also read from the intent. When true, members already selected in ContactCache for their
   * orgCode are marked invalid="true" and ignore taps.
   */
  private boolean disableInvalid = false;
  /**
   * Set from the intent in initLogic. It becomes each member's initial orgCode until department
   * codes replace it.
   */
  private String groupId = "";
  /**
   * Unfiltered member maps, appended to only after the lookups in onMessageEvent finish. A search
   * never removes entries here, because filtering builds a new list from these maps.
   */
  private final List<Map<String, String>> members = new ArrayList<>();//群成员
  @Override
  public void initViews() {
    FunctionUtils.setTransparentBar(this);
    setContentView(R.layout.activity_moa_choose_im_group_member);
    // Binding must follow setContentView, since the bound ids are looked up in the inflated
    // layout.
    ButterKnife.bind(this);

    //支持本Activity对消息的监听
    EventBus.getDefault().register(this);

    InitTopBarUtils.getInstance()
      .initTopBar(this, ll_top, iv_top)
      .initTopBackBnt(new_head_back)
      .initTopBarBackground(ll_top)
      .initTopTitle(mNewHeadTitle);

    showSelectAll = ChooseContactsUtil.isChooseAll(getIntent());
    disableInvalid = ChooseContactsUtil.isShowInvalid(getIntent());

    mNewHeadLeftTv.setVisibility(View.GONE);
    mNewHeadTitle.setText("群聊成员");
    tv_empty_tip.setText("暂无数据");
    clBottomSelected.setVisibility(View.VISIBLE);
    LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
    // The header is a horizontal breadcrumb. initLogic fills it with two entries, and tapping the
    // first closes this screen.
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rvHeader.setLayoutManager(manager);
    headerAdapter = new OrgTitleAdapter(getApplicationContext(), null);
    rvHeader.setAdapter(headerAdapter);
    headerAdapter.setOnItemClickListener(this::onHeaderItemClick);
    contactLayoutManager = new LinearLayoutManager(this);
    rvContact.setLayoutManager(contactLayoutManager);
    contactAdapter = new ChooseContactAdapter(this, null, false);
    rvContact.setAdapter(contactAdapter);
    contactAdapter.setOnItemClickListener(this::onContactItemClick);
    // Every chunk of inserted text passes through filterEmoji before it reaches the field.
    mMessageSearchEt.setFilters(new InputFilter[]{
      (source, start, end, dest, dstart, dend) -> filterEmoji(source, start, end, dest, dstart, dend)
    });
    mMessageSearchEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Search is live: every edit redraws the list from the trimmed text, and the clear icon is
        // visible only while that text is non-empty.
        String s = mMessageSearchEt.getText().toString().trim();
        mMessageSearchEtCloseImg.setVisibility(TextUtils.isEmpty(s)?View.GONE:View.VISIBLE);
        if (TextUtils.isEmpty(s)) {
          contactAdapter.setKeyword("");
        }
        refreshContactsOnUi();
      }
    });
    mMessageSearchEt.setOnEditorActionListener(this::onSearchAction);
    mMessageSearchEtCloseImg.setOnClickListener(this::onClearSearchClick);
  }
  private void onHeaderItemClick(View view, int position, OrgTitleBean item, int itemType) {
    // Position 0 is the fixed root entry of the breadcrumb. Other entries do nothing.
    if (position == 0) {
      finish();
    }
  }
  private void onContactItemClick(View view, int position, Map item, int itemType) {
    KeyboardUtils.hideSoftInput(mMessageSearchEt);
    // The select-all row toggles every selectable member in the current rows, then returns without
    // reaching the single-row branch.
    if (view.getId() == R.id.item_select_contacts_all_root) {
      if (contactAdapter.getDatas() == null) {
        return;
      } else {
        // The new state is the reverse of what getSelectAllFlag reports. If it reports "true",
        // flag becomes "false" and the members are removed from the cache; any other value selects
        // them.
        String flag = TextUtils.equals(getSelectAllFlag(), "true") ? "false" : "true";
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> m : contactAdapter.getDatas()) {
          // Only rows of type "2" whose invalid value is non-empty and not "true" qualify. This
          // skips members without a user-lookup match (they have no invalid key), locked members
          // and the select-all row itself.
          if (!TextUtils.isEmpty(m.get("invalid")) && !TextUtils.equals(m.get("invalid"), "true")) {
            if (TextUtils.equals(m.get("type"), "2")) {
              list.add(m);
            }
          }
        }
        if (TextUtils.equals(flag, "true")) {
          // canAddAll can refuse the whole batch, in which case neither the cache nor any flag
          // changes.
          if (!ChooseContactsUtil.canAddAll(list, getIntent())) {
            return;
          }
          ContactCache.getInstance().addContacts(list);
        } else {
          ContactCache.getInstance().removeContacts(list);
        }
        // Flags are written after the cache is updated, so the rows agree with the cache when the
        // adapter redraws.
        for (Map<String, String> m : list) {
          m.put("flag", flag);
        }
        refreshSelectAll();
        updateSelectionUi();
        contactAdapter.notifyDataSetChanged();
        return;
      }
    }
    if (view.getId() == R.id.item_select_contacts_root) {
      // With disableInvalid, members already chosen elsewhere are locked and the tap is ignored.
      if (disableInvalid && TextUtils.equals((CharSequence) item.get("invalid"), "true")) {
        return;
      }
      // A missing invalid key means the phone had no match in the user lookup, so this member
      // cannot be picked.
      if(TextUtils.isEmpty((CharSequence) item.get("invalid"))){
        ToastManager.show("该人员手机号不存在");
        return;
      }
      // flag is stored as text. A missing flag parses as false, so the tap selects the member.
      boolean isChecked = Boolean.parseBoolean((String) item.get("flag"));
      if (isChecked) {
        ContactCache.getInstance().removeContact(item);
      } else {
        // Adding goes through ChooseContactsUtil with the intent, and the add can be rejected. On
        // rejection the row stays unchecked.
        boolean allowed = ChooseContactsUtil.addContact(item, getIntent());
        if (!allowed) {
          return;
        }
      }
      item.put("flag", isChecked ? "false" : "true");
      // Only this row is redrawn, after which the select-all row and the bottom bar are recomputed
      // from the cache.
      contactAdapter.notifyItemChanged(position);
      refreshSelectAll();
      updateSelectionUi();
    }
  }

  /**
   * Under the InputFilter contract, returning null keeps the inserted text unchanged. A returned
   * string replaces source[start, end), so any text matching EmojiManager.emoji is removed and a
   * toast explains why.
   */
  private static CharSequence filterEmoji(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    CharSequence input = source.subSequence(start, end);
    Matcher emojiMatcher = EmojiManager.emoji.matcher(input);
    if (emojiMatcher.find()) {
      InjectionWrapper.getTempInjection().showToast("无法搜索表情");
      return input.toString().replaceAll(EmojiManager.emoji.pattern(), "");
    }
    return null;
  }

  private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
    // Only the keyboard's search action is handled. Returning false for other actions leaves them
    // to the default editor behaviour.
    if (actionId != EditorInfo.IME_ACTION_SEARCH) {
      return false;
    }
    KeyboardUtils.hideSoftInput(mMessageSearchEt);
    refreshContactsOnUi();
    return true;
  }

  private void onClearSearchClick(View view) {
    // Emptying the field also fires the text watcher, which hides the clear icon.
    mMessageSearchEt.setText("");
    refreshContactsOnUi();
  }

  @Override
  public void initLogic() {
    // The member request is asynchronous. The progress dialog opened here is closed by the event
    // and API callbacks in onMessageEvent.
    if(getIntent()!=null){
      showProgressDialog(true);
      groupId = getIntent().getStringExtra("KEY_GROUP_ID");
      //获取群聊成员列表
      IMInterface.getGroupChatInfo("group","sip:1252000199" +groupId+"@gc.rcs.example");
      String groupName = getIntent().getStringExtra("KEY_GROUP_NAME");
      // The breadcrumb always has two entries: a fixed root and the group name from the intent.
      // onHeaderItemClick treats position 0 as back.
      OrgTitleBean orgTitleBean1 = new OrgTitleBean();
      orgTitleBean1.setOrgName("我的群聊");
      OrgTitleBean orgTitleBean2 = new OrgTitleBean();
      orgTitleBean2.setOrgName(groupName);
      List<OrgTitleBean> list = new ArrayList<>();
      list.add(orgTitleBean1);
      list.add(orgTitleBean2);
      headerAdapter.replaceAll(list);
    }
  }

  @OnClick({6743,7773,7554})
  public void onViewClicked(View view) {
    int id = view.getId();
    // Rapid repeat taps are dropped before any branch runs.
    if (FunctionUtils.isFastDoubleClick()) {
      return;
    }
    if (id == R.id.new_head_back_ll) {
      finish();
    } else if (id == R.id.tv_select) {
      // The same extras are passed on, so the chosen-contacts screen receives the same choose
      // options.
      startActivity(ChosenContactsActivity.class, getIntent().getExtras());
    } else if (id == R.id.tv_confirm) {
      ChooseContactsUtil.startChoose(this, getIntent());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The selection may have changed while another screen was on top, so the select-all row, the
    // bottom bar and the row flags are all rebuilt from the cache.
    refreshSelectAll();
    updateSelectionUi();
    refreshContactsOnUi();
  }

  private void updateSelectionUi() {
    // The count comes from the whole cache, not from the visible rows. At zero, both the selected
    // link and the confirm button are disabled.
    int count = ContactCache.getInstance().getAllContacts().size();
    tvSelect.setEnabled(count > 0);
    ivSelect.setEnabled(count > 0);
    tvConfirm.setEnabled(count > 0);
    tvSelect.setText(getString(R.string.format_forward_selected, count));
  }


  private void refreshContactsOnUi() {
    // runOnUiThread lets this be called from API callbacks as well as from UI events. On the main
    // thread it runs at once.
    runOnUiThread(() -> showFilteredMembers());
  }
  private void showFilteredMembers(){
    try {
      List<Map<String, String>> newMembers = new ArrayList<>();
      String keyword = mMessageSearchEt.getText().toString().trim();
      for (Map<String,String> map: members) {
        // A member without "name" never matches a non-empty keyword.
        if(!TextUtils.isEmpty(keyword)&&(map.get("name")==null||!map.get("name").contains(keyword))){
          continue;
        }
        // Each visible member's flag is reset, then set again from the cache, so the cache decides
        // what is checked.
        String isCheckedStr = "false";
        map.put("flag",isCheckedStr);
        List<Map<String, String>> teams = ContactCache.getInstance().getDirectContacts(map.get("orgCode"));

        for (Map<String, String> m1:teams) {
          // A member matches a cached contact by id when both have one, otherwise by mobile plus
          // orgCode. For example, a member without an id, with mobile 111 and orgCode G, is
          // checked if the cache holds an entry with that same pair.
          if(!TextUtils.isEmpty(m1.get("id"))&&!TextUtils.isEmpty(map.get("id"))){
            if(TextUtils.equals(m1.get("id"),map.get("id"))){
              map.put("flag","true");
            }
          }else if(TextUtils.equals(m1.get("mobile"),map.get("mobile"))&&TextUtils.equals(m1.get("orgCode"),map.get("orgCode"))){
            map.put("flag","true");
          }
        }
        if(disableInvalid){
          // Invalid is only ever set to "true" in this loop, never reset to "false".
          List<Map<String, String>> selectedContacts = ContactCache.getInstance().getSelectedContacts(map.get("orgCode"));
          for (Map<String, String> m1:selectedContacts) {
            if(TextUtils.equals(m1.get("mobile"),map.get("mobile"))&&TextUtils.equals(m1.get("orgCode"),map.get("orgCode"))){
              map.put("invalid","true");
            }
          }
        }
        newMembers.add(map);
      }
      // The select-all row appears only when there is no keyword and at least one member shows.
      // During a search refreshSelectAll finds no type "99" row and does nothing.
      if(TextUtils.isEmpty(keyword)&&newMembers.size()>0){
        if (showSelectAll) {
          Map<String, String> m = new HashMap<>();
          m.put("SELECT_ALL_ITEM", "全选");
          m.put("type", "99");
          newMembers.add(0, m);
        }
      }
      contactAdapter.setKeyword(keyword);
      contactAdapter.replaceAll(newMembers);
      if (TextUtils.isEmpty(keyword)) {
        refreshSelectAll();
      }
      tv_empty_tip.setText(TextUtils.isEmpty(keyword) ? "暂无数据" : "暂无搜索结果");
      ivEmpty.setImageResource(TextUtils.isEmpty(keyword) ? R.drawable.bg_empty_data:R.drawable.bg_data_empty_new);
      // The empty view follows the adapter's data after replaceAll. Its text and image differ for
      // a group with no members and for a search with no matches.
      sms_group_send_empty_root.setVisibility(contactAdapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
    }catch (Exception e){
      // A failure while rebuilding is only logged; the list keeps whatever state it had reached.
      LogUtils.a("CXP_LOG","显示群成员数据错误");
    }
  }

  public void refreshSelectAll() {
    // Does nothing unless select-all is enabled and row 0 is the type "99" row. The label shows
    // the reverse action: 取消全选 when getSelectAllFlag gives "true", otherwise 全选.
    if (!showSelectAll || contactAdapter.getDatas().size() <= 0
        || !TextUtils.equals(contactAdapter.getDatas().get(0).get("type"), "99")) {
      return;
    }
    String flag = getSelectAllFlag();
    contactAdapter.getDatas().get(0).put("flag", String.valueOf(flag));
    contactAdapter.getDatas().get(0).put("SELECT_ALL_ITEM", flag.equals("true") ? "取消全选" : "全选");
    contactAdapter.notifyItemChanged(0);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(CodedArgs args) {
    // Events arrive on the main thread. 3033 carries the GroupInfoBean, 3034 reports failure, 4013
    // closes the screen and 4015 redraws the selection.
    switch (args.getCode()) {
      case 3033:{//获取群详情成功
        GroupInfoBean bean = (GroupInfoBean) args.getArgs()[0];
        List<Map<String, String>> newMembers = new ArrayList<>();
        StringBuilder memberPhoneStr = new StringBuilder();
        for (Entry e:bean.list.entryList) {
          Map<String, String> member = new HashMap<>();
          // The phone is the text from index 7 up to the first "@" of the entry's uri. The current
          // user's own number is skipped, so they never appear in the list.
          String mobile  = e.uri.substring(7,e.uri.indexOf("@"));
          if(TextUtils.equals(mobile, InjectionWrapper.getTempInjection().myIMPhone())){
           continue;
          }
          // Numbers are joined with commas, so members 111 and 222 give "111,222".
          if(!TextUtils.isEmpty(memberPhoneStr)){
            memberPhoneStr.append(",");
          }
          member.put("type","2");
          member.put("name", e.groupNickname);
          member.put("mobile", mobile);
          // orgCode starts as the group id. A department code from the second lookup may overwrite
          // it.
          member.put("orgCode", groupId);
          newMembers.add(member);
          memberPhoneStr.append(mobile);
        }
        //根据手机号码查询人员列表信息 获取id
        InjectionWrapper.getApiInjection().getUserInfoList(memberPhoneStr.toString(), new ApiCallback() {
          @Override
          public void success(Object data) {
            UserInfoListBean listBean = (UserInfoListBean)data;
            // On an unsuccessful or null result the dialog closes and none of these members are
            // added to members.
            if (!listBean.isSuccess()) {
              closeProgressDialog();
              return;
            }
            if (listBean.getResult() == null) {
              closeProgressDialog();
              return;
            }
            // Only phones that matched a user are sent to the department lookup.
            ArrayList<String> phones = new ArrayList<>();
            for (Map m: newMembers) {
              for (UserInfoBean.DataBean u:listBean.getResult()) {
                if(TextUtils.equals((String) m.get("mobile"),u.getPhoneNumber())){
                  m.put("type","2");
                  m.put("flag","false");
                  m.put("name", u.getUserName());
                  m.put("id", u.getUid());
                  m.put("photo", u.getAvatar());
                  m.put("deptNameLevel", buildDeptName(u));
                  m.put("religion", u.getReligion());
                  m.put("mobile", u.getPhoneNumber());
                  m.put("invalid", "false");
                  phones.add(u.getPhoneNumber());
                }
              }
            }

            InjectionWrapper.getApiInjection().fetchStringsList(phones, new ApiCallback() {
              @Override
              public void success(Object data) {
                closeProgressDialog();
                // result is an object keyed by phone, and each value is an array of department
                // paths.
                JSONObject devInfo =  (JSONObject) JSON.parseObject((String)  data).get("result");
                boolean isEmpty = (devInfo == null||newMembers.isEmpty());
                if(!isEmpty){
                  for (Map m: newMembers) {
                    JSONArray deptCodes = (JSONArray)devInfo.get(m.get("mobile"));
                    // The first department path is used, and its last "/" segment becomes orgCode.
                    // For example "A/B/C" gives orgCode "C". A member missing from devInfo is
                    // skipped and keeps its group orgCode.
                    if (deptCodes == null) {
                      continue;
                    }
                    String deptCode = String.valueOf(deptCodes.get(0));
                    String[] deptCode2 = deptCode.split("/");
                    m.put("deptCodeLevel", deptCode);
                    m.put("orgCode", deptCode2[deptCode2.length-1]);
                  }
                }
                // Members are appended only here or in failed below, so each 3033 reply adds its
                // members once, after both lookups.
                members.addAll(newMembers);
                refreshContactsOnUi();
              }
              @Override
              public void failed(String msg) {
                closeProgressDialog();
                // If the department lookup fails, every new member gets "-1" as both deptCodeLevel
                // and orgCode. Cache matching by orgCode then uses that value.
                boolean isEmpty = newMembers.isEmpty();
                if(!isEmpty){
                  for (Map m: newMembers) {
                    m.put("deptCodeLevel", "-1");
                    m.put("orgCode", "-1");
                  }
                }
                members.addAll(newMembers);
                refreshContactsOnUi();
              }
            });
          }

          @Override
          public void failed(String msg) {
            // If the user lookup fails, members is not filled and the list stays as it was.
            ToastManager.show(TextUtils.isEmpty(msg) ? "获取群聊详情失败" : msg);
            closeProgressDialog();
          }
        });
        break;
      }
      case 3034: {//获取群详情失败
        ToastManager.show("获取群聊详情失败");
        closeProgressDialog();
        break;
      }
      case 4013: {
        // This event closes the screen outright.
        finish();
        break;
      }
      case 4015: {
        // Event 4015 redraws the selection state, as on resume.
        refreshSelectAll();
        updateSelectionUi();
        refreshContactsOnUi();
        break;
      }
    }
  }


  private String buildDeptName(UserInfoBean.DataBean bean) {

    String deptNameLevel = "";
    if (!TextUtils.isEmpty(bean.getSupporterDept())) {
      deptNameLevel = deptNameLevel + bean.getSupporterDept();
    }

    //处室
    if (!TextUtils.isEmpty(bean.getOffice())) {
      if (TextUtils.isEmpty(deptNameLevel)) {
        deptNameLevel = deptNameLevel + bean.getOffice();
      } else {
        deptNameLevel = deptNameLevel + "/" + bean.getOffice();
      }
    }

    return deptNameLevel;
  }

  @Override
  public void processResult(Message msg) { }
  @Override
  public void reloadActivity() { }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering pairs with the register in initViews, so events stop reaching a destroyed
    // activity.
    EventBus.getDefault().unregister(this);
  }
  private String getSelectAllFlag() {
    // Collects every row with any invalid value, locked ones included. This means members whose
    // user lookup matched, without the select-all row. ChooseContactsUtil then turns them into the
    // flag that callers compare with "true".
    List<Map<String, String>> list = new ArrayList<>();
    for (Map<String, String> m : contactAdapter.getDatas()) {
      if (!TextUtils.isEmpty(m.get("invalid"))) {
        list.add(m);
      }
    }
    return ChooseContactsUtil.validateSelection(list);
  }
}
