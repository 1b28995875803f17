/*
 * Shows the full result list for one search keyword inside the contact chooser and lets the user
 * toggle entries into the shared ContactCache selection. The isGroup extra picks the mode. With 0,
 * person results come from a remote query 20 per page, and the list grows on load-more. With 1,
 * the passed GroupBean list is filtered by name on a worker thread and the matches are posted back
 * to the UI thread. Selection flags on the shown GlobalSearchBean items are recomputed from
 * ContactCache on resume and on event 4015, so changes made on other chooser pages show up here.
 * The bottom bar follows the cache size, and event 4013 closes the page.
 */
package com.zj.mobile.message.activity.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privatia.imsdk.data.group.GroupBean;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.choose.adapter.ChooseSearchMoreAdapter;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.ContactPersonList;
import com.zj.mobile.message.bean.GlobalSearchBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.FunctionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseSearchMoreActivity extends BaseActivity {
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;

    @BindView(R2.id.rv_global_search_more)
    RecyclerView rvGlobalSearchMore;
    /**
     * Sent as the orgCode query parameter; initViews sets it to an empty string and nothing here
     * changes it afterwards.
     */
    private String orgCode;
    private String keyword;
    /**
     * Copy of the isGroup extra, -1 when it is absent; 0 selects the paged person query, 1 the
     * local group filter, and any other value loads nothing.
     */
    private int groupType;
    private ChooseSearchMoreAdapter adapter;
    /**
     * When true, people already in ContactCache's selected list for their org are marked invalid,
     * and toggleSelect ignores taps on them.
     */
    private boolean filterInvalid = false;
    /**
     * Cleared once a page comes back empty or shorter than 20 rows; after that, loadMore only ends
     * the adapter's load-more instead of requesting another page.
     */
    private boolean hasMore = true;
    /**
     * 1-based page index for the person query; it is incremented before each load-more request and
     * stepped back on failure, so a retry asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Groups supplied by the caller; in group mode this is the only source that is searched.
     */
    private ArrayList<GroupBean> groupBeans;

    @BindView(R2.id.cl_bottom_selected)
    ConstraintLayout clBottomSelected;
    @BindView(R2.id.tv_select)
    TextView tvSelect;
    @BindView(R2.id.iv_select)
    ImageView ivSelect;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R2.id.ll_top)LinearLayout ll_top;
    @BindView(R2.id.iv_top)ImageView iv_top;
    @BindView(R2.id.new_head_back)ImageView mNewHeadBack;


    /**
     * The cast means the caller must pass an ArrayList of GroupBean. extras is merged last, so a
     * key it shares with the four set above overwrites that value.
     */
    public static void start23(Context context, int type, String title,String keyword,List<GroupBean> groupBeans, Bundle extras) {
        Intent intent = new Intent(context, ChooseSearchMoreActivity.class);
        intent.putExtra("isGroup", type);
        intent.putExtra("title", title);
        intent.putExtra("keyword", keyword);
        intent.putParcelableArrayListExtra("groupBeans", (ArrayList<? extends Parcelable>) groupBeans);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public void initLogic() {

    }

    /**
     * Order matters here. The layout must be set before ButterKnife.bind so the bound views exist,
     * and the adapter must be attached before loadContacts so the first results have a place to
     * go. The EventBus registration here is undone in onDestroy.
     */
    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.moa_activity_global_search_more);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this,ll_top,iv_top).initTopBackBnt(mNewHeadBack)
                .initTopBarBackground(ll_top).initTopTitle(mNewHeadTitle).initTopLeftTitle(mNewHeadLeftTv);

        // Read before loadContacts runs, because handleContacts checks it while building each row.
        filterInvalid = ChooseContactsUtil.isShowInvalid(getIntent());

        orgCode = "";
        mNewHeadLeftTv.setVisibility(View.GONE);
        rvGlobalSearchMore.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseSearchMoreAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            toggleSelect(adapter1, view, position);
        });

        rvGlobalSearchMore.setAdapter(adapter);
        Intent intent = getIntent();
        if (intent != null) {
            groupType = intent.getIntExtra("isGroup", -1);
            orgCode =  "";
            String title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                mNewHeadTitle.setText(title);
            } else {
                mNewHeadTitle.setText("更多联系人");
            }
            keyword = intent.getStringExtra("keyword");

            groupBeans = intent.getParcelableArrayListExtra("groupBeans");
            // Load-more is hooked up only in person mode; group results arrive as one complete
            // list.
            if (groupType == 0) {
                adapter.setOnLoadMoreListener(() -> {
                    loadMore();
                }, rvGlobalSearchMore);
            }
            loadContacts();
        }
        clBottomSelected.setVisibility(View.VISIBLE);

    }

    /**
     * Adds or removes the tapped person in ContactCache and flips that row's selected flag; rows
     * whose view type is not 0 get no change. In forward mode, a person whose canChat is not
     * "true" is refused with a toast unless the current user is VIP.
     */
    private void toggleSelect(BaseQuickAdapter adapter, View view, int position) {
        GlobalSearchBean range = (GlobalSearchBean) adapter.getItem(position);
        if (range == null) {
            return;
        }
        if (ChooseContactsUtil.getSelectType(getIntent()).equals("SELECT_TYPE_FORWARD")) {
            if (!"true".equals(range.canChat)) {
                if (!InjectionWrapper.getTempInjection().getVip()) {
                    InjectionWrapper.getTempInjection().showToast("该领导暂不是您的好友");
                    return;
                }
            }
        }
        // These keys (name, mobile, photo, orgCode, deptCodeLevel, religion) make up the contact
        // passed to addContact and removeContact.
        Map<String, String> map = new HashMap<>();
        map.put("name", range.name);
        map.put("mobile", range.real_phone);
        map.put("photo", range.getAvatar());
        map.put("orgCode", range.getOrgCode());
        map.put("deptCodeLevel", range.getDeptCodeLevel());
        map.put("religion", range.religion);

        if (adapter.getItemViewType(position) == 0) {
            if (filterInvalid) {
                if (range.isInvalid()) {
                    return;
                }
            }
            // addContact may refuse by returning false, and then the method returns early. The
            // flag is flipped only after the cache accepted the change, which keeps the row and
            // the cache in step.
            if (range.selected) {
                ContactCache.getInstance().removeContact(map);
            } else {
                if (!ChooseContactsUtil.addContact(map, getIntent())) {
                    return;
                }
            }
            range.setSelected(!range.selected);
            adapter.notifyItemChanged(position);
            // The count in the bar comes from the cache, so it is refreshed after every accepted
            // toggle.
            updateSelectionBar();
        }
    }

    /**
     * Called by the adapter when the list reaches its end. After a full 20-row page, hasMore is
     * still true, so pageNum goes from 1 to 2 and the query runs again. After a 7-row page,
     * hasMore is false and the adapter is only told that loading has ended.
     */
    private void loadMore() {
        if (hasMore) {
            pageNum++;
            loadContacts();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * Other chooser pages can change the cache while this one is hidden, so the flags are
     * recomputed whenever the page returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        syncWithCache();
    }

    /**
     * Clears and recomputes every shown item's selected flag from the cache. A group row
     * (non-empty groupId) is looked up under the key "group" and matched by conversationId. A
     * person is looked up under its orgCode and matched by id when the cached entry has one,
     * otherwise by mobile plus orgCode. With an empty list, only the bar is updated.
     */
    private void syncWithCache() {
        updateSelectionBar();
        if (!adapter.getData().isEmpty()) {
            for (GlobalSearchBean search : adapter.getData()) {
                search.setSelected(false);
                List<Map<String, String>> list = ContactCache.getInstance().getDirectContacts(
                        !TextUtils.isEmpty(search.groupId) ? "group" : search.getOrgCode());
                for (Map<String, String> contact : list) {
                    if (!TextUtils.isEmpty(search.groupId)) {
                        if(TextUtils.equals(search.getConversationId(),contact.get("conversationId"))){
                            search.setSelected(true);
                        }
                    } else if (!TextUtils.isEmpty(contact.get("id"))) {
                        if (TextUtils.equals(String.valueOf(search.getId()), contact.get("id"))) {
                            search.setSelected(true);
                        }
                    } else if (TextUtils.equals(contact.get("mobile"), search.real_phone)
                            && (TextUtils.equals(contact.get("orgCode"), search.getOrgCode()))) {
                        search.setSelected(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * The count covers every cached contact, not only this page's results. With zero selected, the
     * select text, its icon and the confirm button are disabled; the text always shows the count
     * through format_forward_selected.
     */
    private void updateSelectionBar() {
        int size = ContactCache.getInstance().getAllContacts().size();
        tvSelect.setEnabled(size > 0);
        ivSelect.setEnabled(size > 0);
        tvSelect.setText(getString(R.string.format_forward_selected, size));
        tvConfirm.setEnabled(size > 0);
    }

    /**
     * isFastDoubleClick runs before the id dispatch, so a rapid second tap on any of the three
     * views does nothing. tv_select opens ChosenContactsActivity with this page's extras, and
     * tv_confirm hands this intent to ChooseContactsUtil.startChoose.
     */
    @OnClick({R2.id.new_head_back_ll, R2.id.tv_select, R2.id.tv_confirm})
    public void onClick(View view) {
        int viewId = view.getId();

        if (FunctionUtils.isFastDoubleClick()) return;

        if (viewId == R.id.new_head_back_ll) {
            finish();
        } else if (viewId == R.id.tv_select) {
            startActivity(ChosenContactsActivity.class, getIntent().getExtras());
        } else if (viewId == R.id.tv_confirm) {
            ChooseContactsUtil.startChoose(this, getIntent());
        }

    }
    /**
     * Gives the adapter the keyword before any results arrive, then starts the load for the
     * current mode; both modes finish asynchronously.
     */
    private void loadContacts() {
        adapter.setKeyword(keyword);
        switch (groupType) {
            case 0:
                showProgressDialog();
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("orgCode",  orgCode);
                params.put("staffName", keyword);
                params.put("pageNum", pageNum);
                // Must match the short-page check in handleContacts, which treats fewer than 20
                // rows as the last page.
                params.put("pageSize", 20);
                ApiCallback listener = new ApiCallback<ContactPersonList>(){

                    @Override
                    public void success(ContactPersonList model) {
                        handleContacts(model);

                    }

                    // Rolls pageNum back only above page 1, so a failed load-more retries the same
                    // page while a failed first page stays at 1.
                    @Override
                    public void failed(String errInfo) {
                        closeProgressDialog();
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        adapter.loadMoreFail();

                    }

                    // Converts each returned row into a type-0 GlobalSearchBean and appends the
                    // batch; a missing or empty result ends paging. Exceptions are caught and
                    // printed, so a bad response does not escape the callback.
                    public void handleContacts(ContactPersonList personList) {
                        try {
                            closeProgressDialog();
                            if (personList == null || personList.getResult() == null || personList.getResult().getRows() == null || personList.getResult().getRows().size() <= 0) {
                                adapter.loadMoreEnd();
                                hasMore = false;
                                return;
                            }
                            List<GlobalSearchBean> list = new ArrayList<>();
                            for (ContactPersonInfo.DataBean result : personList.getResult().getRows()) {
                                GlobalSearchBean chatPageBean = new GlobalSearchBean();
                                chatPageBean.type = 0;
                                // Avatar order: subAvatar if it is non-empty; otherwise staffImage
                                // as-is when it starts with http, or with Head_Domain() in front
                                // when it does not; otherwise empty. For example, "a/1.png"
                                // becomes Head_Domain() + "a/1.png".
                                if (!TextUtils.isEmpty(result.getSubAvatar())) {
                                    chatPageBean.avatar = result.getSubAvatar();
                                } else if (result.getStaffImage() != null) {
                                    if (result.getStaffImage().startsWith("http")) {
                                        chatPageBean.avatar = result.getStaffImage();
                                    } else {
                                        chatPageBean.avatar = InjectionWrapper.getTempInjection().Head_Domain() + result.getStaffImage();
                                    }
                                } else {
                                    chatPageBean.avatar = "";
                                }
                                chatPageBean.id = result.getId();
                                chatPageBean.name = result.getStaffName();
                                chatPageBean.desc = result.buildDesc();

                                chatPageBean.religion = result.getReligion();
                                chatPageBean.positionName = result.getPositionName();
                                chatPageBean.name = result.getStaffName();
                                chatPageBean.supporterCorpName = result.getSupporterCorpName();
                                chatPageBean.supporterDept = result.getSupporterDept();
                                chatPageBean.office = result.getOffice();
                                chatPageBean.orgName = result.getOrgName();
                                chatPageBean.office = result.getOffice();

                                // canChat is the string "true" only for flag "1" or "3";
                                // toggleSelect compares against exactly that string in forward
                                // mode.
                                chatPageBean.canChat = String.valueOf(("1".equals(result.getCanChatFlag()) || "3".equals(result.getCanChatFlag())));
                                chatPageBean.setOrgCode(result.getOrgCode());
                                chatPageBean.setDeptCodeLevel(result.getDeptCodeLevel());
                                // phone is the displayed text and is masked when showPhoneFlag is
                                // "0". real_phone always keeps the number, because selection and
                                // matching use it.
                                if (TextUtils.equals("0", result.getShowPhoneFlag())) {
                                    chatPageBean.phone = "***********";
                                } else {
                                    chatPageBean.phone = result.getPreferredMobile();
                                }
                                chatPageBean.real_phone = result.getPreferredMobile();
                                // Preselects a row already cached for its org. Only cached entries
                                // that have a mobile key count; they are matched by id when the
                                // entry has one, else by mobile plus orgCode.
                                List<Map<String, String>> contacts = ContactCache.getInstance().getDirectContacts(result.getOrgCode());
                                for (Map<String, String> contact : contacts) {
                                    if (contact.containsKey("mobile")) {
                                        if (!TextUtils.isEmpty(contact.get("id"))) {
                                            if (TextUtils.equals(String.valueOf(chatPageBean.getId()), contact.get("id"))) {
                                                chatPageBean.setSelected(true);
                                            }
                                        } else if (TextUtils.equals(contact.get("mobile"), chatPageBean.real_phone)
                                                && TextUtils.equals(contact.get("orgCode"), chatPageBean.getOrgCode())) {
                                            chatPageBean.setSelected(true);
                                        }
                                    }
                                }
                                // Marks a person invalid when the selected list for its org holds
                                // the same mobile and orgCode.
                                if (filterInvalid) {
                                    List<Map<String, String>> existingContacts = ContactCache.getInstance().getSelectedContacts(chatPageBean.getOrgCode());
                                    for (Map<String, String> contact : existingContacts) {
                                        if (TextUtils.equals(contact.get("mobile"), chatPageBean.real_phone)
                                                && TextUtils.equals(contact.get("orgCode"), chatPageBean.getOrgCode())) {
                                            chatPageBean.setInvalid(true);
                                        }
                                    }
                                }
                                list.add(chatPageBean);
                            }
                            // A page shorter than 20 is the last one; for example, 13 rows on page
                            // 3 ends load-more here before the rows are appended.
                            if (list.size() < 20) {
                                adapter.loadMoreEnd();
                                hasMore = false;
                            }
                            adapter.addData(list);

                            adapter.loadMoreComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                InjectionWrapper.getApiInjection().queryContactPersonsIM_91(params, listener);

                break;
            case 1:


                // Group filtering and the per-group database reads run off the main thread, and
                // loadGroups posts its own result back.
                new Thread(() -> loadGroups()).start();
                break;
        }
    }



    /**
     * Matches keyword against each group's name as a case-insensitive substring and skips unnamed
     * groups; "dev" matches "Mobile DEV Team". Because this runs on a worker thread, it only
     * builds beans and leaves the adapter change to showGroups on the UI thread.
     */
    private void loadGroups() {
        MessageList tempMessageList;
        MessageRepository mRepo = MessageRepository.getInstance(this);
        List<GroupBean> sourceGroups = new ArrayList<>();
        for (GroupBean group : groupBeans) {
            if (group.name != null && group.name.toUpperCase().contains(keyword.toUpperCase())) {
                sourceGroups.add(group);
            }
        }
        List<GlobalSearchBean> chatPageBeans = new ArrayList<>();
        for (int i = 0; i < sourceGroups.size(); i++) {
            GroupBean groupBean = sourceGroups.get(i);
            GlobalSearchBean chatPageBean = new GlobalSearchBean();
            chatPageBean.type = 1;
            // The stored conversation record supplies only the group avatar type; avatar stays
            // empty in both branches.
            tempMessageList = mRepo.getMessageListByConversationId(groupBean.conversationId);
            if (tempMessageList == null) {
                chatPageBean.avatar = "";

            } else {
                chatPageBean.avatar = "";
                chatPageBean.groupAvatarType = tempMessageList.getGroupAvatarType() + "";
            }
            chatPageBean.name = groupBean.name;
            // groupId is the uri with "group:" removed; syncWithCache treats any row with a
            // non-empty groupId as a group.
            chatPageBean.groupId = groupBean.uri.replace("group:", "");
            chatPageBean.conversationId = groupBean.conversationId;
            // Groups are cached under the "group" key and recognised by conversationId.
            List<Map<String, String>> contacts = ContactCache.getInstance().getDirectContacts("group");
            for (Map<String, String> contact : contacts) {
                if (TextUtils.equals(contact.get("conversationId"), chatPageBean.conversationId)) {
                    chatPageBean.setSelected(true);
                    break;
                }
            }
            chatPageBeans.add(chatPageBean);
        }
        runOnUiThread(() -> showGroups(chatPageBeans));
    }

    /**
     * Replaces the whole list, unlike person mode, which appends pages.
     */
    private void showGroups(List<GlobalSearchBean> chatPageBeans) {
        adapter.setNewData(chatPageBeans);
    }


    /**
     * An OK result for request 66 with data becomes event 4013 carrying KEY_INPUT_NAME. This
     * page's own subscriber finishes on 4013, and any other CodedArgs subscribers receive it too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (66 == requestCode
                && resultCode == RESULT_OK && data != null) {
            String id = data.getStringExtra("KEY_INPUT_NAME");

            EventBus.getDefault().post(new CodedArgs(4013, id));
        }
    }


    @Override
    public void reloadActivity() {

    }

    // 4013 closes this page, 4015 refreshes the selection state
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs event) {
        switch (event.getCode()) {
            case 4013:
                finish();
                break;
            case 4015:
                // Refreshes selection flags and the selection bar as on resume, without a
                // lifecycle change.
                syncWithCache();
                break;
            default:
                break;
        }
    }
    @Override
    public void processResult(Message msg) {

    }

    /**
     * Unregisters the subscriber added in initViews, so the bus stops holding and calling this
     * activity after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
