/*
 * Lets the user look up a person by phone number and act on the matches. Each edit to the search
 * box toggles the clear button. When the text passes RegexUtils.isMobileSimple, it calls
 * searchFriends, which queries the contact list API; otherwise the list and empty panels are
 * hidden. The API callback feeds showSearchResult, which switches between the empty panel and the
 * RecyclerView and gives the rows to the adapter. Adapter callbacks open a member detail, a chat
 * or a friend request screen, and a data observer keeps the filter-empty view in step with the
 * list.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.ExternalUserSearchFriendListAdapter;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.ContactPersonList;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description: 搜索非好友人员列表界面
 */
public class ExternalUserSearchFriendListActivity extends BaseActivity {

    /**
     * Created in initViews with an empty list. showSearchResult replaces its rows, and the
     * observer registered on it drives v_filter_empty.
     */
    ExternalUserSearchFriendListAdapter adapter;
    LinearLayoutManager layoutManager;

    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.v_empty)
    View v_empty;
    @BindView(R2.id.v_search_wrapper)
    View v_search_wrapper;
    @BindView(R2.id.v_datas)
    RecyclerView v_datas;
    @BindView(R2.id.new_head_right_img_menu)
    ImageView new_head_right_img_menu;
    @BindView(R2.id.et_search)
    EditText et_search;
    @BindView(R2.id.v_empty_add_friend)
    TextView v_empty_add_friend;
    @BindView(R2.id.tv_add_friend_tips)
    TextView tv_add_friend_tips;
    @BindView(R2.id.v_filter_empty)
    View v_filter_empty;

    @BindView(R2.id.iv_search_clear)
    View iv_search_clear;

    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.new_head_back)
    ImageView new_head_back;

    /**
     * Clearing the text fires afterTextChanged with an empty string. That hides this button, and
     * because empty text fails the phone check, it also hides the list and empty panels.
     */
    @OnClick(R2.id.iv_search_clear)
    public void clickClearSearch() {
        et_search.setText("");
    }

    @OnClick(R2.id.new_head_back_ll)
    public void onViewClicked() {
        onFinish();
    }

    /**
     * Starts the screen with no extras; nothing in this class reads the intent.
     */
    public static void start4(Context context) {
        context.startActivity(new Intent(context, ExternalUserSearchFriendListActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initViews() {
        // On API 23 and up, content is laid out under the status bar and the bar gets a
        // transparent background. The translucent flag added first is cleared again, so the
        // transparent colour set through the bar-background flag is what shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //全屏显示,状态栏悬浮在页面之上
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏颜色
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The layout has to be set before ButterKnife.bind, which looks the annotated views up in
        // it; every bound field is null until then.
        setContentView(R.layout.activity_external_user_search_friend_list);
        ButterKnife.bind(this);

        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(new_head_back)
                .initTopTitle(mNewHeadTitle)
                .initTopBarBackground(ll_top);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Text that does not yet pass the phone check hides both
                // panels. Every edit whose text still passes starts a new searchFriends request.
                iv_search_clear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                if (RegexUtils.isMobileSimple(s.toString())) {
                    searchFriends();
                } else {
                    v_empty.setVisibility(View.GONE);
                    v_datas.setVisibility(View.GONE);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the keyboard's search key is handled. Returning true consumes it so the
                // editor's default action does not run; other actions return false and are left to
                // the system.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    if (RegexUtils.isMobileSimple(et_search.getText().toString())) {
                        searchFriends();
                    } else {
                        InjectionWrapper.getTempInjection().showToast("请输入正确的手机号");
                    }
                    return true;
                }
                return false;
            }
        });
        new_head_right_img_menu.setImageResource(R.drawable.moa_im_add_friend_white);
        layoutManager = new LinearLayoutManager(ExternalUserSearchFriendListActivity.this);
        v_datas.setLayoutManager(layoutManager);
        adapter = new ExternalUserSearchFriendListAdapter(new ArrayList<ContactPersonInfo.DataBean>());
        adapter.setListener(new ExternalUserSearchFriendListAdapter.OnUserActionListener() {
            @Override
            public void onDetailClick(ContactPersonInfo.DataBean data) {
                // The detail screen gets only the preferred mobile, not the fallback used for chat
                // below.
                MemberInfoActivity.start(ExternalUserSearchFriendListActivity.this, data.getStaffImage(), data.getStaffName(), data.getPreferredMobile());
            }

            @Override
            public void onSendMessageClick(ContactPersonInfo.DataBean data) {
                // The chat is keyed by the preferred mobile when it is non-empty, else by the
                // plain mobile; with an empty preferred mobile and a set mobile, the mobile is
                // used. The application context is passed rather than the activity.
                MessageChatActivity.openPersonChat(ExternalUserSearchFriendListActivity.this.getApplicationContext(), ToolsUtils.notIsEmpty(data.getPreferredMobile()) ? data.getPreferredMobile() : data.getMobile(), data.getStaffName(), data.getStaffImage());
            }

            @Override
            public void onApplyClick(ContactPersonInfo.DataBean data) {
                // Passes the person's code, image, name, the religion and position fields, the
                // preferred mobile and the request code 10893.
                AddFriendRequestActivity.launch(ExternalUserSearchFriendListActivity.this, data.getStaffCode(), data.getStaffImage(), data.getStaffName(), data.getReligion(), data.getPositionName(), data.getPreferredMobile(), 10893);
            }
        });
        v_datas.setAdapter(adapter);
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("添加好友");
        // onChanged shows v_filter_empty only when the list is visible and the adapter holds no
        // rows; every other state hides it. RecyclerView calls onChanged for full data-set
        // changes, not for item-range notifications.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (v_datas.getVisibility() == View.VISIBLE)
                    if (adapter.getData().isEmpty()) {
                        v_filter_empty.setVisibility(View.VISIBLE);
                    } else {
                        v_filter_empty.setVisibility(View.GONE);
                    }
                else {
                    v_filter_empty.setVisibility(View.GONE);
                }
            }
        });
        // Focus and the soft keyboard are given to the search box so typing can start at once.
        et_search.requestFocus();
        KeyboardUtils.showSoftInput(et_search);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initLogic() {

    }

    @Override
    public void processResult(Message paramMessage) {

    }

    @Override
    public void reloadActivity() {

    }

    /**
     * Sends the current text as staffName with pageNum 1 and pageSize 10, so at most the first ten
     * matches are asked for. Each qualifying edit issues its own independent call.
     */
    private void searchFriends() {
        String name = et_search.getText().toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("staffName", name);
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        InjectionWrapper.getApiInjection().getContactPersonList(params, new ApiCallback() {
            @Override
            public void success(Object data) {
                // The payload is cast to ContactPersonList, so any other type throws
                // ClassCastException here.
                showResult((ContactPersonList) data);
            }

            public void showResult(ContactPersonList response) {
                // A response without a result object is handled like a failure, ending in the
                // empty panel.
                if (response.getResult() != null) {
                    showSearchResult(response.getResult().getRows());
                } else {
                    failed(null);
                }
            }

            @Override
            public void failed(String msg) {
                // Failure passes null, which showSearchResult treats the same as an empty list.
                showSearchResult(null);
            }
        });
    }

    private void showSearchResult(List<ContactPersonInfo.DataBean> dataBeans) {
        // Null or empty rows show the empty panel with the not-registered tip. The add-friend
        // label text depends on isOutSDK, but the label view is set to GONE in this state either
        // way.
        if (dataBeans == null || dataBeans.isEmpty()) {
            v_datas.setVisibility(View.GONE);
            v_empty.setVisibility(View.VISIBLE);
            if (!InjectionWrapper.getTempInjection().isOutSDK()) {
                v_empty_add_friend.setText("发起会话");
            } else {
                v_empty_add_friend.setText("");
            }
            v_empty_add_friend.setVisibility(View.GONE);
            tv_add_friend_tips.setText(getString(R.string.moa_phone_num_not_register));
        } else {
            // The list is made visible before setNewData. If the adapter reports the change
            // through onChanged, the observer then sees a visible list and hides v_filter_empty
            // for non-empty rows.
            v_datas.setVisibility(View.VISIBLE);
            v_empty.setVisibility(View.GONE);
            adapter.setNewData(dataBeans);
        }
    }


}
