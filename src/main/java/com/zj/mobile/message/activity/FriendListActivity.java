/*
 * Shows the signed-in user's friend list and lets them search, jump by letter, open a friend or
 * delete one. On every resume, loadFriends fetches the list through the API. showFriends then
 * sorts it by initials and hands it to the adapter, or switches to an empty-state panel whose
 * texts depend on the external-user and VIP flags. The adapter's data list is shared by the sticky
 * letter headers, the right-hand letter bar and the delete handler, so each of them reads whatever
 * the adapter currently holds, filtered or not. Typed search text is stripped of emoji before it
 * reaches the adapter's filter.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rongkecloud.chat.demo.ui.base.RKCloudChatCustomDialog;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.bean.FriendListBean;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.FriendListAdapter;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.widget.RightCharacterListView;
import com.zj.mobile.message.widget.StickyItemDecoration;
import com.zj.mobile.message.widget.emoji.EmojiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Registers itself as the letter bar's listener in initViews, so touches on the bar arrive in
 * onTouchingLetterChanged.
 */
public class FriendListActivity extends BaseActivity implements RightCharacterListView.OnTouchingLetterChangedListener {
    /**
     * Starts the screen with no extras; everything it shows is fetched in onResume.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FriendListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the VIP flag fresh on each call; showFriends uses it to pick the empty-state texts.
     */
    private boolean isVip() {
        return InjectionWrapper.getTempInjection().getVip();
    }

    @Override
    public void processResult(Message msg) {

    }


    /**
     * ButterKnife.bind must run after setContentView and before any bound field is touched. The
     * adapter starts with an empty list and is only filled once loadFriends returns after
     * onResume.
     */
    @Override
    public void initViews() {
        // On API 23 and above, content is laid out behind the status bar. The translucent flag
        // ends up cleared, so the window draws the bar itself in transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Keeps the keyboard closed on entry even though the search box can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.moa_activity_friend_list);
        ButterKnife.bind(this);
        initTopBar();
        // Each inserted chunk of text passes through filterEmoji before it lands in the search
        // box.
        et_search.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> filterEmoji(source, start, end, dest, dstart, dend)

        });
        // Every text change, including deletions, re-runs the adapter filter through
        // refreshFilter.
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                refreshFilter();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rclBar.setOnTouchingLetterChangedListener(this);
        layoutManager = new LinearLayoutManager(this);
        v_datas.setLayoutManager(layoutManager);
        adapter = new FriendListAdapter(new ArrayList<>());
        adapter.setListener(new FriendListAdapter.OnFriendActionListener() {
            @Override
            public void onDelete(FriendListBean.Result.FriendListItem item) {
                // Captured now because the confirm button's callback runs later, after the dialog
                // is shown.
                final String staffCode = item.staffCode;
                // Friends that cannot be deleted only get an informational dialog, and no API call
                // is made.
                if(!item.canDelete()){
                    RKCloudChatCustomDialog.Builder builder = new RKCloudChatCustomDialog.Builder(FriendListActivity.this);
                    builder.setMessage("您无法删除该领导人员");
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                    return;
                }
                RKCloudChatCustomDialog.Builder builder = new RKCloudChatCustomDialog.Builder(FriendListActivity.this);
                builder.setMessage("是否删除好友，删除后，该员工不可向您发送消息");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                deleteFriend(staffCode);
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }

            @Override
            public void onItemClick(FriendListBean.Result.FriendListItem item) {
                // Opens the member page with the friend's image, name and mobile.
                MemberInfoActivity.start(FriendListActivity.this,item.staffImage,item.staffName,item.mobile);
            }
        });
        v_datas.setAdapter(adapter);
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("我的好友");
        // The sticky header name for a row is its initials. It is null when the initials are empty
        // or when the lookup throws, for example for a position past the current filtered data, so
        // drawing never fails on a bad position.
        itemDecoration = new StickyItemDecoration() {
            @Override
            public String getHeaderName(int position) {
                String initials = null;
                try {
                    initials = adapter.getData().get(position).getInitials();
                    if (TextUtils.isEmpty(initials)) {
                        return null;
                    }
                } catch (Throwable e) {
                    return null;
                }
                return initials;
            }
        };
        itemDecoration.setOnDecorationHeadDraw(new StickyItemDecoration.OnDecorationHeadDraw() {
            @Override
            public View getHeaderView(int position) {
                // A fresh header view is inflated without a parent on each call. If the lookup
                // throws, the text keeps the layout's default.
                View headerView = LayoutInflater.from(FriendListActivity.this).inflate(R.layout.moa_item_stock_sticky_head, null);
                TextView textView = headerView.findViewById(R.id.tv_stick);
                try {
                    textView.setText(adapter.getData().get(position).getInitials());
                } catch (Throwable e) {
                }
                return headerView;
            }
        });

        v_datas.addItemDecoration(itemDecoration);

        // Runs only on full-change notifications, such as notifyDataSetChanged, and rebuilds the
        // letter bar from the current data in first-seen order. Sorted initials A, A, C, F give
        // [A, C, F]. The "no match" view appears only while the list is visible and its data is
        // empty, which is the case when a search matches no friend.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                List<String> letters = new ArrayList<>();
                for (FriendListBean.Result.FriendListItem item : adapter.getData()) {
                    if (!letters.contains(item.getInitials())) {
                        letters.add(item.getInitials());
                    }
                }
                rclBar.setLetterArray(letters);
                if (v_datas.getVisibility() == View.VISIBLE) {
                    if (adapter.getData().isEmpty()) {
                        v_filter_empty.setVisibility(View.VISIBLE);
                    } else {
                        v_filter_empty.setVisibility(View.GONE);
                    }
                } else {
                    v_filter_empty.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Follows the InputFilter contract: returning null keeps the inserted text as is, and
     * returning a string replaces it. If the inserted chunk "a" plus an emoji matches the pattern,
     * a toast is shown and "a" is inserted. The dest arguments are not used.
     */
    private static CharSequence filterEmoji(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence inserted = source.subSequence(start, end);
        Matcher emojiMatcher = EmojiManager.emoji.matcher(inserted);
        if (emojiMatcher.find()) {
            InjectionWrapper.getTempInjection().showToast("无法搜索表情");
            return inserted.toString().replaceAll(EmojiManager.emoji.pattern(), "");
        }
        return null;
    }

    /**
     * The decoration is told of the change so its headers follow the filtered rows.
     */
    private void refreshFilter() {
        adapter.getFilter().filter(et_search.getText());
        itemDecoration.notifyDataSetChanged();
    }

    /**
     * This adapter's data list is read by the header callbacks, the letter bar,
     * onTouchingLetterChanged and handleDeleteResult.
     */
    FriendListAdapter adapter;
    @BindView(7872)
    RecyclerView v_datas;
    @BindView(5708)
    EditText et_search;


    @BindView(6749)
    TextView mNewHeadTitle;
    @BindView(6742)
    ImageView new_head_back;
    @BindView(6746)
    ImageView new_head_right_img_menu;

    @BindView(6744)
    TextView mNewHeadLeftTv;

    /**
     * Back row handler; it closes the screen through onFinish.
     */
    @OnClick(6743)
    public void onViewClicked() {
        onFinish();
    }

    /**
     * Bound to the header menu icon and the empty-state button. External registered users go to
     * the external friend search. Everyone else goes to the contact picker with show set to
     * "false": non-VIP users open it in add-friend mode, while VIP users open it in lookup mode
     * with the bottom bar hidden.
     */
    @OnClick({6746, 7878})
    public void addFriend() {
        if (InjectionWrapper.getTempInjection().isExternalRegisterUser()) {
            ExternalUserSearchFriendListActivity.start4(FriendListActivity.this);
        } else {
            Intent intent = new Intent(this, MessageSelectContactsActivity.class);
            if (!InjectionWrapper.getTempInjection().getVip()) {
                intent.putExtra("show", "false");
                intent.putExtra("addFriend", true);
            } else {
                intent.putExtra("show", "false");
                intent.putExtra("lookup", true);
                intent.putExtra("hideBottom", true);
            }
            startActivity(intent);
        }
    }

    /**
     * Shows the progress dialog, then asks the API to delete the friend. On success, the first row
     * with a matching staffCode is removed locally, so the list is not reloaded.
     */
    private void deleteFriend(String staffCode) {
        showCancelProgressDialog();
        InjectionWrapper.getApiInjection().deleteFriend(staffCode, new ApiCallback() {
            @Override
            public void success(Object o) {
                StringBean stringBean = (StringBean) o;
                handleDeleteResult(stringBean);
            }

            private void handleDeleteResult(StringBean stringBean) {
                closeProgressDialog();
                // A null body or any code other than 200 goes through failed(null), which shows
                // the default failure text.
                if (stringBean == null || stringBean.getCode() != 200) {
                    failed(null);
                } else {
                    // Stops at the first match, so the index shift after remove cannot skip rows.
                    // Removing the last friend switches to the empty state instead of notifying.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        FriendListBean.Result.FriendListItem item = adapter.getData().get(i);
                        if (item == null) {
                            continue;
                        }
                        if (TextUtils.equals(staffCode, item.staffCode)) {
                            adapter.getData().remove(i);
                            if (adapter.getData().isEmpty()) {
                                showFriends(null);
                            } else {
                                adapter.notifyItemRemoved(i);
                                // notifyItemRemoved does not fire the observer's onChanged, so the
                                // letter bar is rebuilt here by hand.
                                List<String> letters = new ArrayList<>();
                                for (FriendListBean.Result.FriendListItem item1 : adapter.getData()) {
                                    if (!letters.contains(item1.getInitials())) {
                                        letters.add(item1.getInitials());
                                    }
                                }
                                rclBar.setLetterArray(letters);
                            }
                            break;
                        }
                    }

                }
            }

            @Override
            public void failed(String message) {
                closeProgressDialog();
                // Null or empty messages fall back to a fixed failure text.
                if (TextUtils.isEmpty(message)) {
                    message = "删除失败";
                }
                RKCloudChatCustomDialog.Builder builder = new RKCloudChatCustomDialog.Builder(FriendListActivity.this);
                builder.setMessage(message);
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
    }


    /**
     * Reloads on every return to the screen, so friends added on the pushed screens appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadFriends();
    }

    /**
     * Any failure, or a response with no result, ends in showFriends(null), which shows the empty
     * state rather than an error.
     */
    private void loadFriends() {
        showCancelProgressDialog();
        InjectionWrapper.getApiInjection().getFriendList(new ApiCallback() {
            @Override
            public void success(Object o) {
                FriendListBean friendListBean = (FriendListBean) o;
                handleFriendsResult(friendListBean);
            }

            private void handleFriendsResult(FriendListBean friendListBean) {
                closeProgressDialog();
                if (friendListBean == null || friendListBean.getResult() == null) {
                    failed(null);
                } else {
                    showFriends(friendListBean.getResult().rows);
                }
            }

            @Override
            public void failed(String message) {
                closeProgressDialog();
                showFriends(null);
            }
        });
    }

    @BindView(7877)
    View v_empty;
    @BindView(7880)
    View v_filter_empty;
    @BindView(7878)
    TextView v_empty_add_friend;
    @BindView(6503)
    LinearLayout ll_top;
    @BindView(7501)
    TextView tv_add_friend_tips;

    @BindView(6231)
    ImageView iv_top;

    @BindView(7898)
    View v_search_wrapper;

    /**
     * A null or empty list hides the list, letter bar, search box and menu icon, shows the empty
     * panel and sets its texts by user type. A non-empty list is sorted in place and set on the
     * adapter. notifyDataSetChanged then triggers the observer that rebuilds the letter bar.
     */
    private void showFriends(List<FriendListBean.Result.FriendListItem> list) {
        if (list == null || list.isEmpty()) {
            new_head_right_img_menu.setVisibility(View.GONE);
            v_datas.setVisibility(View.GONE);
            rclBar.setVisibility(View.GONE);
            v_search_wrapper.setVisibility(View.GONE);
            v_empty.setVisibility(View.VISIBLE);
            if (InjectionWrapper.getTempInjection().isExternalRegisterUser()) {
                v_empty_add_friend.setText("添加好友");
                tv_add_friend_tips.setText("与本公司员工可直接发起聊天，无需添加好友。与移动集团用户聊天需要先添加为好友");
            } else {
                if (isVip()) {
                    v_empty_add_friend.setText("发起聊天");
                    tv_add_friend_tips.setText("您与其他领导聊天无需添加好友\n您与员工聊天后，将自动成为好友哦");
                } else {
                    v_empty_add_friend.setText("添加好友");
                    tv_add_friend_tips.setText("与员工可直接发起聊天，无需添加好友\n与领导、外部用户聊天需要先添加为好友");
                }
            }
        } else {
            new_head_right_img_menu.setVisibility(View.VISIBLE);
            v_datas.setVisibility(View.VISIBLE);
            rclBar.setVisibility(View.VISIBLE);
            v_search_wrapper.setVisibility(View.VISIBLE);
            v_empty.setVisibility(View.GONE);
            Collections.sort(list, (item, item1) -> FriendListActivity.compareByInitials(item, item1));
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
            // A search left over from before the reload is applied again to the new data, starting
            // from an unfiltered state.
            if (!TextUtils.isEmpty(et_search.getText())) {
                adapter.resetFilter();
                refreshFilter();
            }
        }
    }


    /**
     * Plain String.compareTo on initials, so ordering follows UTF-16 code values: "A" sorts before
     * "B", which sorts before "a".
     */
    private static int compareByInitials(FriendListBean.Result.FriendListItem item1, FriendListBean.Result.FriendListItem item2) {
        return item1.getInitials().compareTo(item2.getInitials());

    }


    StickyItemDecoration itemDecoration;

    LinearLayoutManager layoutManager;

    /**
     * Hands the header views to the shared top-bar helper for the back button, title, add icon and
     * background.
     */
    private void initTopBar() {
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(new_head_back).initTopTitle(mNewHeadTitle).initTopAdd(new_head_right_img_menu).initTopBarBackground(ll_top);
    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void initLogic() {

    }

    @BindView(6918)
    RightCharacterListView rclBar;

    /**
     * Ignores empty letters, shows the letter as a toast, then scrolls so the first row with those
     * initials sits at the top. If no row matches, nothing scrolls. Exceptions are only logged.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        try {
            InjectionWrapper.getTempInjection().showToast(s);
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals(adapter.getData().get(i).getInitials(), s)) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
