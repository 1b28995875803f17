/*
 * Shows the user's friends so contacts can be picked into the shared ContactCache selection, with
 * search filtering, sticky letter headers and a letter index bar. initViews wires the views,
 * search box, adapter and decorations, then calls loadFriends. That method fetches the friend list
 * and then a per-mobile list of department paths, fills orgCode and deptCodeLevel from those
 * paths, and posts the rows to the UI thread. Selection state lives in ContactCache. Row clicks
 * add or remove entries there, and syncWithCache repaints the checkmarks and the selected count
 * from it on resume and on event 4015. Event 4013, also posted from onActivityResult, closes the
 * screen.
 */
package com.zj.mobile.message.activity.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.bean.FriendListBean;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.adapter.ChooseFriendAdapter;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.RightCharacterListView;
import com.zj.mobile.message.widget.StickyItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the letter-bar callback so that touching a letter scrolls the list.
 */
public class ChooseIMFriendActivity extends BaseActivity implements RightCharacterListView.OnTouchingLetterChangedListener {

    /**
     * Kept so onTouchingLetterChanged can scroll to a data position with a zero offset.
     */
    private LinearLayoutManager layoutManager;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.iv_select)
    ImageView ivSelect;

    /**
     * Walks the string from its last character back to the first. It returns true as soon as any
     * ASCII letter appears, so "3a" is true while "#", "" and null are false. Non-ASCII initials
     * such as Chinese characters also give false, and callers then group them under "#".
     */
    public static boolean hasLetter(String letter) {
        if (letter == null) {
            return false;
        }
        int index = letter.length();

        while (--index >= 0) {
            char c = letter.charAt(index);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                return true;
            }
        }
        return false;
    }


    /**
     * 底部
     */
    @BindView(R.id.cl_bottom_selected)
    ConstraintLayout clBottomSelected;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Caches header state, so it is told to refresh after each filter and after every data change.
     */
    private StickyItemDecoration stickyDecoration;
    private ChooseFriendAdapter adapter;


    /**
     * 适配修改
     */
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @Override
    public void initLogic() {

    }

    @BindView(R.id.new_head_back)
    ImageView new_head_back;

    @BindView(R.id.new_head_left_tv)
    TextView mNewHeadLeftTv;

    @BindView(R.id.new_head_title)
    TextView mNewHeadTitle;


    @BindView(R.id.rv_friends_list)
    RecyclerView rvFriendList;
    @BindView(R.id.rcl_bar)
    RightCharacterListView rclBar;

    @BindView(R.id.ll_search)
    View ll_search;
    @BindView(R.id.ll_search_empty)
    LinearLayout ll_search_empty;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * 是否跳过禁用人员;
     */
    private boolean skipInvalid = false;
    /**
     * setContentView must come before ButterKnife.bind, and bind before any bound field is used;
     * the top bar setup and the listeners below rely on that order.
     */
    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.moa_choose_friend_activity);
        ButterKnife.bind(this);

        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(new_head_back)
                .initTopLeftTitle(mNewHeadLeftTv)
                .initTopBarBackground(ll_top)
                .initTopTitle(mNewHeadTitle);
        // Registered here and unregistered in onDestroy, so events are received for the whole life
        // of the screen.
        EventBus.getDefault().register(this);

        // When set, loadFriends marks friends already in the selection as invalid, and row clicks
        // on those friends are ignored.
        skipInvalid = ChooseContactsUtil.isShowInvalid(getIntent());

        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText(getResources().getString(R.string.moa_my_friends));

        ivSelect = findViewById(R.id.iv_select);
        clBottomSelected.setVisibility(View.VISIBLE);
        rclBar.setOnTouchingLetterChangedListener(this);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter is created later in this method, so text changes before that point
                // are ignored. The sticky headers are refreshed because filtering changes which
                // row starts each letter group.
                if (adapter != null && adapter.getFilter() != null) {
                    adapter.getFilter().filter(et_search.getText().toString());
                    stickyDecoration.notifyDataSetChanged();
                }
            }
        });
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Editor action id 3 re-runs the filter and hides the keyboard. Returning false does
            // not consume the action, so the default editor handling still runs.
            if (actionId == 3) {
                adapter.getFilter().filter(et_search.getText().toString());
                InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getWindow() != null && getWindow().getDecorView() != null && systemService != null) {
                    systemService.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        });
        rvFriendList.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        // Starts with no data. showFriendList fills it later with setNewData.
        this.adapter = new ChooseFriendAdapter(null);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Shows the empty view whenever the data is empty, for example after a search
                // matches nothing.
                ll_search_empty.setVisibility(adapter.getData().size() <= 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Toggles one friend in the shared selection. Unchecked rows are added through
        // ChooseContactsUtil and checked rows are removed from ContactCache, keyed by the same map
        // of fields.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            FriendListBean.Result.FriendListItem item = (FriendListBean.Result.FriendListItem) adapter1.getItem(position);
            if (item == null) {
                return;
            }
            if (skipInvalid && item.invalid) {
                return;
            }

            // type is always "2" and invalid always "false". name, photo, position and religion
            // are added only when non-empty, so an absent key means the friend had no value.
            Map<String, String> jsonObject = new HashMap<>();
            jsonObject.put("type", "2");

            jsonObject.put("staffCode", item.staffCode);
            jsonObject.put("mobile", item.mobile);
            jsonObject.put("orgCode", item.orgCode);
            jsonObject.put("deptCodeLevel", item.deptCodeLevel);
            jsonObject.put("invalid", "false");
            if (ToolsUtils.notIsEmpty(item.staffName)) {
                jsonObject.put("name", item.staffName);
            }
            if (ToolsUtils.notIsEmpty(item.staffImage)) {
                jsonObject.put("photo", item.staffImage);
            }
            if (ToolsUtils.notIsEmpty(item.positionName)) {
                jsonObject.put("position", item.positionName);
            }
            if (ToolsUtils.notIsEmpty(item.religion)) {
                jsonObject.put("religion", item.religion);
            }


            // addContact may refuse, and then the method returns before the count or the checkmark
            // changes. updateSelectionState reads the count from the cache, so calling it before
            // flipping isCheck still shows the new count.
            if (!item.isCheck) {
                if (!ChooseContactsUtil.addContact(jsonObject, getIntent())) {
                    return;
                }
            } else {
                ContactCache.getInstance().removeContact(jsonObject);
            }
            updateSelectionState();

            // Only the clicked row is redrawn. The local flag mirrors the cache change just made.
            item.isCheck = !item.isCheck;
            adapter1.notifyItemChanged(position);
        });


        rvFriendList.setAdapter(adapter);

        (stickyDecoration = new StickyItemDecoration() {
            @Override
            public String getHeaderName(int adapterPos) {
                // Header rows get no group name. Data rows are shifted by the header count: with
                // one header, adapter position 3 reads data index 2.
                if (adapterPos < adapter.getHeaderLayoutCount()) {
                    return null;
                }
                int realPos = adapterPos - adapter.getHeaderLayoutCount();
                String name = adapter.getData().get(realPos).getInitials();

                if (ChooseIMFriendActivity.hasLetter(name)) {
                    return name;
                } else {
                    return "#";
                }
            }
        })
                .setOnDecorationHeadDraw(adapterPos -> {
                    int realPos = adapterPos - adapter.getHeaderLayoutCount();
                    View view = LayoutInflater.from(ChooseIMFriendActivity.this).inflate(R.layout.moa_item_stock_sticky_head, null);
                    TextView stickyText = view.findViewById(R.id.tv_stick);
                    try {
                        String letter = adapter.getData().get(realPos).getInitials();
                        if (ChooseIMFriendActivity.hasLetter(letter)) {
                            stickyText.setText(letter);
                        } else {
                            stickyText.setText("#");
                        }
                    } catch (Throwable e) {
                    }
                    return view;
                });

        rvFriendList.addItemDecoration(stickyDecoration);
        // Second observer: on every data change it refreshes the headers and rebuilds the letter
        // bar from the current rows, in order of first appearance and without duplicates. For
        // example, initials A, A, B, 中 give A, B, #.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                stickyDecoration.notifyDataSetChanged();

                List<String> letters = new ArrayList<>();
                for (FriendListBean.Result.FriendListItem item : adapter.getData()) {
                    String letter = item.getInitials();
                    if (!ChooseIMFriendActivity.hasLetter(letter)) {
                        letter = "#";
                    }
                    if (!letters.contains(letter)) {
                        letters.add(letter);
                    }
                }
                rclBar.setLetterArray(letters);
            }
        });

        // Runs last, so the rows arrive at an adapter whose observers and decorations are already
        // attached.
        loadFriends();
    }

    /**
     * Back closes the screen. Selected opens the chosen-contacts list with this screen's extras.
     * Confirm passes this screen's intent to ChooseContactsUtil.startChoose.
     */
    @OnClick({R.id.new_head_back_ll, R.id.tv_select, R.id.tv_confirm})
    public void onClick(View view) {
        if (view.getId() == R.id.new_head_back_ll) {
            finish();
        } else if (view.getId() == R.id.tv_select) {
            Intent intent = getIntent();
            startActivity(ChosenContactsActivity.class, intent.getExtras());
        } else if (view.getId() == R.id.tv_confirm) {
            Intent intent = getIntent();
            ChooseContactsUtil.startChoose(this, intent);
        }
    }

    /**
     * Other screens may have changed the shared selection while this one was hidden, so the counts
     * and checkmarks are rebuilt on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        syncWithCache();
    }

    /**
     * Updates the count first, then clears every checkmark and sets it again only where the
     * cache's direct contacts for the friend's orgCode contain the same mobile and orgCode. The
     * inner loop stops at the first match. With no rows loaded yet, only the count changes.
     */
    private void syncWithCache() {
        updateSelectionState();

        if (!adapter.getData().isEmpty()) {
            for (FriendListBean.Result.FriendListItem item : adapter.getData()) {
                item.isCheck = false;
                for (Map<String, String> contact : ContactCache.getInstance().getDirectContacts(item.orgCode)) {
                    String phone = contact.get("mobile");
                    String orgCode = contact.get("orgCode");
                    if (TextUtils.equals(phone, item.mobile) && TextUtils.equals(orgCode, item.orgCode)) {
                        item.isCheck = true;
                        break;
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    private void loadFriends() {
        // The dialog is closed on every path: on an outer failure, on outer success with a null
        // result (which calls failed), and on either inner outcome.
        showCancelProgressDialog();

        InjectionWrapper.getApiInjection().getFriendList(new ApiCallback() {
            @Override
            public void success(Object result) {
                FriendListBean res = (FriendListBean) result;
                if (res != null && res.getResult() != null) {
                    // Mobiles are collected in row order and sent in one request. The reply is
                    // read back per item by mobile.
                    ArrayList<String> mobiles = new ArrayList<>();
                    for (FriendListBean.Result.FriendListItem item : res.getResult().rows) {
                        mobiles.add(item.mobile);
                    }
                    // maps each mobile to its department code paths
                    InjectionWrapper.getApiInjection().fetchStringsList(mobiles, new ApiCallback() {
                        @Override
                        public void success(Object result) {
                            String json = (String) result;
                            closeProgressDialog();

                            // result maps each mobile to an array of slash-separated paths, and
                            // only the first path is used; its last segment becomes orgCode. For
                            // example, "A/B/C" gives orgCode "C" and deptCodeLevel "A/B/C".
                            // Mobiles with no entry or an empty array keep their previous values.
                            JSONObject jsonObject = (JSONObject) JSON.parseObject(json).get("result");
                            if (jsonObject != null) {
                                for (FriendListBean.Result.FriendListItem item : res.getResult().rows) {
                                    JSONArray deptCodeLevelArray = (JSONArray) jsonObject.get(item.mobile);
                                    if (deptCodeLevelArray != null && deptCodeLevelArray.size() != 0) {
                                        String deptCodeLevel = String.valueOf(deptCodeLevelArray.get(0));
                                        String[] split = deptCodeLevel.split("/");
                                        String orgCode = split[split.length - 1];
                                        item.deptCodeLevel = deptCodeLevel;
                                        item.orgCode = orgCode;
                                    }

                                    // A friend that already matches a selected contact on mobile
                                    // and orgCode is marked invalid, which blocks the row click.
                                    // There is no break, and later matches set the same flag.
                                    if (skipInvalid) {
                                        for (Map<String, String> contact : ContactCache.getInstance().getSelectedContacts(item.orgCode)) {
                                            String phone = contact.get("mobile");
                                            String code = contact.get("orgCode");
                                            if (TextUtils.equals(phone, item.mobile) && TextUtils.equals(code, item.orgCode)) {
                                                item.invalid = true;
                                            }
                                        }
                                    }

                                }
                            }
                            // Rows are posted even when result is missing, without department data
                            // in that case.
                            postFriends(res.getResult().rows);
                        }

                        @Override
                        public void failed(String failedResult) {
                            closeProgressDialog();
                            // If the department lookup fails, the friends are still shown, just
                            // without orgCode and deptCodeLevel filled by this request.
                            postFriends(res.getResult().rows);
                        }
                    });
                } else {
                    // Sends a null or resultless reply through the outer failure path, which shows
                    // the empty state.
                    failed(null);
                }
            }

            @Override
            public void failed(String failedResult) {
                closeProgressDialog();
                postFriends(null);
            }
        });
    }

    private void postFriends(List<FriendListBean.Result.FriendListItem> friends) {
        // runOnUiThread runs the call at once when already on the UI thread and otherwise queues
        // it there, so the callbacks can call this method from any thread.
        runOnUiThread(() -> showFriendList(friends));
    }

    /**
     * A null or empty list shows the "no friends" message and hides the search bar. Otherwise rows
     * found in the cache are checked (never unchecked here), sorted, and handed to the adapter,
     * which triggers both data observers.
     */
    private void showFriendList(List<FriendListBean.Result.FriendListItem> list) {
        if (list != null && !list.isEmpty()) {
            rclBar.setVisibility(View.VISIBLE);

            ll_search_empty.setVisibility(View.GONE);
            for (FriendListBean.Result.FriendListItem item : list) {
                for (Map<String, String> contact : ContactCache.getInstance().getDirectContacts(item.orgCode)) {
                    String phone = contact.get("mobile");
                    String orgCode = contact.get("orgCode");
                    if (TextUtils.equals(phone, item.mobile) && TextUtils.equals(orgCode, item.orgCode)) {
                        item.isCheck = true;
                        break;
                    }
                }
            }
            // Sorts by String.compareTo on the initials, which compares code units, so "#" sorts
            // before "A", "A" before "B", and "B" before "a".
            Collections.sort(list, (pre, next) -> ChooseIMFriendActivity.compareByInitials(pre, next));
            this.adapter.setNewData(list);
        } else {
            ((TextView) findViewById(R.id.tv_empty)).setText("暂无好友");
            ll_search.setVisibility(View.GONE);
            ll_search_empty.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
        }
    }

    private static int compareByInitials(FriendListBean.Result.FriendListItem friend1, FriendListBean.Result.FriendListItem friend2) {
        return friend1.getInitials().compareTo(friend2.getInitials());
    }

    /**
     * The count covers every contact in ContactCache, not just friends on this screen. The
     * selected and confirm controls are enabled only when it is above zero.
     */
    private void updateSelectionState() {
        int selectedCount = ContactCache.getInstance().getAllContacts().size();

        tvSelect.setEnabled(selectedCount > 0);
        ivSelect.setEnabled(selectedCount > 0);
        tvSelect.setText(getString(R.string.format_forward_selected, selectedCount));
        tvConfirm.setEnabled(selectedCount > 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 66 with RESULT_OK and data is handled. The posted 4013 event also
        // reaches this activity's own subscriber, which finishes it.
        if (resultCode == RESULT_OK && requestCode == 66 && data != null) {
            String moaUserId = data.getStringExtra("KEY_INPUT_NAME");
            EventBus.getDefault().post(new CodedArgs(4013, moaUserId));
        }
    }


    /**
     * Runs on the main thread because it touches views. Codes other than 4013 and 4015 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs messageEvent) {
        switch (messageEvent.getCode()) {
            case 4013:
                finish();
                break;
            case 4015:
                // Event 4015 refreshes the selection count and checkmarks from the cache, as on
                // resume.
                syncWithCache();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void processResult(Message msg) {

    }

    /**
     * Shows the letter as a toast, then scrolls to the first row whose initials, with non-letters
     * mapped to "#", equal the touched letter. If no row matches, nothing scrolls. Errors are
     * printed and not rethrown.
     */
    @Override
    public void onTouchingLetterChanged(String letter) {
        if (TextUtils.isEmpty(letter)) {
            return;
        }
        try {
            InjectionWrapper.getTempInjection().showToast(letter);

            for (int i = 0; i < adapter.getData().size(); i++) {
                FriendListBean.Result.FriendListItem item = adapter.getData().get(i);
                String letter1 = item.getInitials();

                if (!ChooseIMFriendActivity.hasLetter(letter1)) {
                    letter1 = "#";
                }
                if (TextUtils.equals(letter1, letter)) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
