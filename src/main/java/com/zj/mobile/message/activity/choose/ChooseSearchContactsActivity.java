/*
 * Runs the search step of the contact picker. Every edit of the search box passes the trimmed text
 * to ChooseSearchContactsAsync, which fills the adapter with matches from the people list and,
 * when the intent allows groups, from the group list that arrives as event 3001. A tap on a footer
 * opens the full result list for that section. A tap on a row toggles it in the shared
 * ContactCache and writes the new state into the row's "flag". refreshSelectionState redraws the
 * bottom bar from the cache size, and it also runs on resume and on event 4015, so changes made on
 * other screens show here.
 */
package com.zj.mobile.message.activity.choose;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.group.GroupBean;
import com.privatia.imsdk.data.group.GroupListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.choose.adapter.SearchContactsAdapter;
import com.zj.mobile.message.activity.choose.common.ChooseSearchContactsAsync;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.FunctionUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import kotlin.Unit;

/**
 * Search step of the contact picker: people matching the typed name (first three, "more" opens
 * the full list) and, when the picker offers groups, the user's groups whose name matches. A tap
 * toggles the row in the picker's selection; the bottom bar shows the count, the chosen list and
 * the confirm.
 */
public class ChooseSearchContactsActivity extends BaseActivity {

    /**
     * These view fields are used only after ButterKnife.bind(this) in initViews.
     */
    LinearLayout llSearch;
    ImageView mNewHeadBack;
    TextView mNewHeadLeftTv;
    TextView mNewHeadTitle;
    EditText mMessageSearchEt;
    ImageView mMessageSearchEtCloseImg;
    RecyclerView mMessageSearchContactsRecyclerview;
    SmartRefreshLayout mMessageSearchContactsRefresh;
    LinearLayout sms_group_send_empty_root;
    ImageView ivEmpty;
    TextView tv_empty_tip;
    ConstraintLayout clBottomSelected;
    TextView tvSelect;
    ImageView ivSelect;
    TextView tvConfirm;
    LinearLayout ll_top;
    ImageView iv_top;

    private SearchContactsAdapter adapter;
    private ChooseSearchContactsAsync searchAsync;
    /**
     * Handed to every search as the people list to match against.
     */
    private final ArrayList<ContactPersonInfo.DataBean> userList = new ArrayList<>();
    /**
     * Null until a 3001 event brings the group list. Searches before that run with null groups,
     * and the footer then falls back to an empty list.
     */
    private GroupListBean groups;

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_choose_search_contacts);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top).initTopBackBnt(mNewHeadBack)
                .initTopBarBackground(ll_top).initTopTitle(mNewHeadTitle).initTopLeftTitle(mNewHeadLeftTv);
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("搜索");
        // Pull-to-refresh and load-more are both off, so the refresh layout only wraps the list.
        mMessageSearchContactsRefresh.setEnableRefresh(false);
        mMessageSearchContactsRefresh.setEnableLoadMore(false);
        clBottomSelected.setVisibility(View.VISIBLE);

        adapter = new SearchContactsAdapter(this, new ArrayList<>());
        // The row type reported by the adapter is not used. onRowClick tells a footer from a row
        // by view id, and a group from a person by the row's "isGroup".
        adapter.setOnItemClickListener((view, position, data, type) -> onRowClick(view, data));
        mMessageSearchContactsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mMessageSearchContactsRecyclerview.setAdapter(adapter);
        // The empty view is updated only when the async search reports true. Unit.INSTANCE is
        // returned because the callback is a Kotlin function type.
        searchAsync = new ChooseSearchContactsAsync(this, current -> {
            if (current) {
                // Example: keyword "zhang" with no matches gives itemCount 0 and a non-empty
                // keyword, so the "no results" tip shows. A cleared box is handled in search()
                // instead.
                boolean empty = adapter.getItemCount() == 0 && !TextUtils.isEmpty(searchAsync.getSearchKeyword());
                sms_group_send_empty_root.setVisibility(empty ? View.VISIBLE : View.GONE);
                tv_empty_tip.setText("没有找到相关结果");
            }
            return Unit.INSTANCE;
        });

        mMessageSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke starts a new search. Text made only of
                // spaces trims to empty and clears the list.
                search(s.toString().trim());
            }
        });
        // Setting empty text fires afterTextChanged, which resets the list through search("").
        mMessageSearchEtCloseImg.setOnClickListener(v -> mMessageSearchEt.setText(""));
        // The result of this request comes back later as event 3001, which fills groups.
        if (ChooseContactsUtil.isShowGroup(getIntent())) {
            IMInterface.getGroupChatList(InjectionWrapper.getTempInjection().myIMPhone());
        }
        // Shows selections made on earlier picker screens before anything is tapped here.
        refreshSelectionState();
    }

    private void search(String keyword) {
        // The keyword is stored before the empty check so the async callback and the footer tap
        // both read the current text.
        searchAsync.setSearchKeyword(keyword);
        mMessageSearchEtCloseImg.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
        // With an empty keyword the list is emptied at once, the empty tip is hidden, and no
        // search runs.
        if (keyword.isEmpty()) {
            adapter.replaceAll(new ArrayList<>());
            sms_group_send_empty_root.setVisibility(View.GONE);
            return;
        }
        // The two intent flags decide whether invalid people and groups can appear in the results.
        searchAsync.search(adapter, "", keyword, userList, groups, ChooseContactsUtil.isShowInvalid(getIntent()),
                ChooseContactsUtil.isShowGroup(getIntent()));
    }

    private void onRowClick(View view, Map<String, String> item) {
        // A row counts as a group only when "isGroup" is exactly "true"; any other value, or none,
        // treats it as a person.
        boolean isGroup = "true".equals(item.get("isGroup"));
        // A footer opens the full list for its section: type 1 titled 群聊 for groups, or 0 titled
        // 联系人 for people. It passes the current keyword, a copy of the group list and the picker's
        // extras.
        if (view.getId() == R.id.tv_footer) {
            List<GroupBean> groupBeans = groups == null || groups.groupList == null ? new ArrayList<>() : groups.groupList;
            ChooseSearchMoreActivity.start23(this, isGroup ? 1 : 0, isGroup ? "群聊" : "联系人",
                    searchAsync.getSearchKeyword(), new ArrayList<>(groupBeans), getIntent().getExtras());
            return;
        }
        // Invalid rows ignore taps silently, while rows with canChat "false" show a toast instead.
        if ("true".equals(item.get("invalid"))) {
            return;
        }
        if ("false".equals(item.get("canChat"))) {
            InjectionWrapper.getTempInjection().showToast("该人员暂不支持选择");
            return;
        }
        // "flag" holds the row's checked state as text. Tapping a checked row removes it from the
        // cache and unchecks it.
        if ("true".equals(item.get("flag"))) {
            ContactCache.getInstance().removeContact(item);
            item.put("flag", "false");
        } else {
            // A group is stored with orgCode "group" and its groupId under "mobile", so the cache
            // holds groups in the same shape as people. These keys are written even if addContact
            // then refuses the item.
            if (isGroup) {
                item.put("orgCode", "group");
                item.put("mobile", item.get("groupId"));
            }
            // If ChooseContactsUtil.addContact refuses the item, the row stays unchecked and
            // neither the list nor the bar is redrawn.
            if (!ChooseContactsUtil.addContact(item, getIntent())) {
                return;
            }
            item.put("flag", "true");
        }
        // Redraws the whole list because the row's map was changed in place.
        adapter.notifyDataSetChanged();
        refreshSelectionState();
    }

    /**
     * Example: three cached entries enable select, its icon and confirm, and
     * format_forward_selected is filled with 3. With zero entries all three are disabled.
     */
    private void refreshSelectionState() {
        int size = ContactCache.getInstance().getAllContacts().size();
        tvSelect.setEnabled(size > 0);
        ivSelect.setEnabled(size > 0);
        tvSelect.setText(getString(R.string.format_forward_selected, size));
        tvConfirm.setEnabled(size > 0);
    }

    /**
     * Click target for the back container, the select bar and the confirm button.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.new_head_back_ll) {
            finish();
        } else if (id == R.id.tv_select) {
            // Opens the chosen list, which posts 4015 whenever an entry is removed.
            startActivity(ChosenContactsActivity.class, getIntent().getExtras());
        } else if (id == R.id.tv_confirm) {
            ChooseContactsUtil.startChoose(this, getIntent());
        }
    }

    /**
     * 3001 brings the user's groups for the group matches; 4013 ends the picker, 4015 means the
     * selection changed on another picker screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs event) {
        switch (event.getCode()) {
            case 3001:
                // The group list is kept only if the first argument is a GroupListBean; any other
                // payload leaves the previous list in place.
                if (event.getArgs() != null && event.getArgs().length > 0 && event.getArgs()[0] instanceof GroupListBean) {
                    groups = (GroupListBean) event.getArgs()[0];
                }
                break;
            case 4013:
                finish();
                break;
            // Recounts the bar and reruns the current search so the rows are rebuilt after a
            // change made on another screen.
            case 4015:
                refreshSelectionState();
                search(mMessageSearchEt.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs when coming back from the chosen list or the "more" screen.
        refreshSelectionState();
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
}
