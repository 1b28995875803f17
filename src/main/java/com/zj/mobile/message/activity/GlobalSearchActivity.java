/*
 * Runs a global search screen: text typed into one search box is handed to GlobalSearchAsync
 * together with the adapter, the cached group list and the empty-state view, and results appear as
 * typed rows in one list. initViews wires the input watcher, an emoji filter and click routing,
 * then requests the group chat list. That reply comes back through EventBus to onMessageEvent,
 * which caches it in groupListBean for later searches and for the "more" screen. The adapter's
 * keyword is the shared record of the last query and is used to skip repeat searches. Row clicks
 * open a person chat, a conversation, a message-record list or a collection detail, chosen by view
 * type.
 */
package com.zj.mobile.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.group.GroupBean;
import com.privatia.imsdk.data.group.GroupListBean;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.foldgroup.FoldGroupActivity;
import com.zj.mobile.message.adapter.GlobalSearchAdapter;
import com.zj.mobile.message.bean.CollectionMessage;
import com.zj.mobile.message.bean.GlobalSearchBean;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.GlobalSearchAsync;
import com.zj.mobile.message.utils.LogUtil;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.emoji.EmojiManager;
import com.zj.mobile.util.LiveDataBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全局搜索
 */

public class GlobalSearchActivity extends BaseActivity {

    /**
     * Opens this screen from any Context; no extras are passed.
     */
    public static void start6(Context context){
        context.startActivity(new Intent(context, GlobalSearchActivity.class));
    }
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rv_global_search)
    RecyclerView rvGlobalSearch;
    @BindView(R.id.tv_empty_tip)
    TextView tv_empty_tip;
    @BindView(R.id.sms_group_send_empty_root)
    LinearLayout sms_group_send_empty_root;
    /**
     * Holds both the result rows and the last searched keyword, which search compares against.
     */
    GlobalSearchAdapter adapter;
    /**
     * Null until the 3001 event delivers the group list; while null, section title clicks do
     * nothing and searches receive null.
     */
    private GroupListBean groupListBean;

    @Override
    public void initViews() {
        new UltimateBar(this).setColorBar(Color.parseColor("#F5F5F5"));
        // The light status bar flag, which darkens the status bar icons over the light bar color,
        // is only set above API 23.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.moa_activity_global_search);
        // Registered before the group list request at the end of this method so the reply event
        // can reach onMessageEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // When a fold group screen reports back through this bus key, this screen closes too.
        LiveDataBus.INSTANCE.<Integer>with(IMInitialize.FOLD_GROUP_BACK).observe(this,this::onFoldGroupBack);
        tv_empty_tip.setText("暂无搜索结果");
        ((ImageView) findViewById(R.id.iv_empty)).setImageResource(R.mipmap.ic_sms_goup_send_empty);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s1, int start, int before, int count) {
                String replaceStr = etSearch.getText().toString();
                // The clear button shows only while the box has text.
                ivClear.setVisibility(TextUtils.isEmpty(replaceStr) ? View.GONE : View.VISIBLE);
                //  输入第一个数字前的字符串
                String str1 = s1.toString().substring(0, start);
                //  输入最后一个数字后面的字符串
                String str = s1.toString().substring(s1.length() - count);
                // Pasted text shaped like a spaced phone number (13 characters with spaces at
                // index 3 and 8) is stored without spaces: with prefix "ab" and str "138 0013
                // 8000", the box becomes "ab13800138000" and the cursor moves to the end. The
                // setText call re-enters this watcher, but the new text is not 13 characters long,
                // so it does not loop.
                if (str.length()==13&&" ".equals(str.substring(3,4))&&" ".equals(str.substring(8,9))){
                    //  拼接数字前和后的字符串，替换空格，设置到真正的手机号码输入框内
                    etSearch.setText(str1 + str.replaceAll(" ", ""));
                    //  设置光标位置
                    etSearch.setSelection(etSearch.getText().toString().length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                String replaceStr = etSearch.getText().toString().trim();
                // Every edit with non-blank text searches without the progress dialog. Blanking
                // the box resets the keyword to empty and clears the list, so the same text typed
                // again is searched afresh.
                if(!TextUtils.isEmpty(replaceStr)) {
                    search(replaceStr,false);
                }else{
                    adapter.setKeyword(replaceStr);
                    adapter.setNewData(new ArrayList<>());
                }
            }
        });
        // Replaces any existing filters on the box, so only the emoji filter applies.
        etSearch.setFilters(new InputFilter[]{GlobalSearchActivity::filterEmoji});
        etSearch.setOnEditorActionListener(this::onEditorAction);
        rvGlobalSearch.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GlobalSearchAdapter(this,false,true,false);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        rvGlobalSearch.setAdapter(adapter);
        // The window starts with the keyboard hidden; the keyboard is opened 500 ms later instead.
        showKeyboardDelayed(this,etSearch);
        // The result arrives asynchronously as a CodedArgs event handled in onMessageEvent.
        IMInterface.getGroupChatList(InjectionWrapper.getTempInjection().myIMPhone());
    }

    private void onFoldGroupBack(Integer integer){
        onBackPressed();
    }

    /**
     * Follows the InputFilter contract. Returning null keeps the incoming text as is, while text
     * containing emoji shows a toast and is replaced by the same text with every emoji match
     * removed.
     */
    private static CharSequence filterEmoji(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = EmojiManager.emoji.matcher(source);
        if (matcher.find()) {
            InjectionWrapper.getTempInjection().showToast("无法搜索表情");
            return source.toString().replaceAll(EmojiManager.emoji.pattern(), "");
        }
        return null;
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event){
        // Only the keyboard's search key is handled; returning false leaves the event unconsumed
        // so default handling still runs.
        if(actionId== EditorInfo.IME_ACTION_SEARCH) {
            String replaceStr = etSearch.getText().toString().trim();
            if(!TextUtils.isEmpty(replaceStr)) {
                // Pressing search shows the progress dialog and hides the keyboard, unless the
                // text equals the keyword already searched while typing, in which case search
                // returns at once.
                search(replaceStr,true);
            } else {
                InjectionWrapper.getTempInjection().showToast(getString(R.string.text_search_empty));
                hideKeyboard(this);
                // With a blank box, the empty view appears only when the list has no rows.
                sms_group_send_empty_root.setVisibility(adapter.getData().size()>0?View.GONE:View.VISIBLE);
            }
        }
        return false;
    }

    private void onItemClick( BaseQuickAdapter adapter,  View view, int position) {
        // Clicks that isFastDoubleClick reports as too quick are dropped.
        if (!InjectionWrapper.getTempInjection().isFastDoubleClick()) {
            GlobalSearchBean item = (GlobalSearchBean) this.adapter.getItem(position);
            if(item != null){
                Map<String,String> params = new HashMap<>();
                params.put("name",item.name);
                // The view type picks the target: 0 opens a person chat by real phone, 1 a group
                // or conversation, 2 the full message records for the current keyword, 3 a
                // collection detail; other types do nothing.
                switch (this.adapter.getItemViewType(position)){
                    case 0:
                        params.put("photo",item.avatar);
                        String phone = item.real_phone;
                        params.put("phone",phone);
                        MessageChatActivity.openPersonChat(this,phone,item.name,item.avatar);
                        break;
                    case 1:
                        // One fixed receiver value opens FoldGroupActivity instead of a
                        // conversation.
                        if (item.getReceiver().equals("13333333333")) {
                            FoldGroupActivity.start(this);
                        } else
                        MessageChatActivity.openConversation(this,item.conversationId,item.groupId,item.name,item.avatar);
                        break;
                    case 2:
                        Intent messageIntent = new Intent(this,MoreMessageRecordActivity.class);
                        messageIntent.putExtra("searchStr",this.adapter.getKeyword());
                        messageIntent.putExtra("globalSearchBean",item);

                        startActivity(messageIntent);
                        break;
                    case 3:
                        Intent intent = new Intent(this,CollectionDetailActivity.class);
                        CollectionMessage.DataBean.RowsBean collection = item.getCollection();
                        // The message type maps to a code that both sets the "type" extra and
                        // picks which extra fields follow. Codes other than 1, 2, 3 and 7 send
                        // only type, position, collectionId and groupName.
                        int code = ToolsUtils.getCollectionMessageType(collection.getMessageType());
                        intent.putExtra("type", code);
                        intent.putExtra("position", position);
                        intent.putExtra("collectionId",collection.getCollectionId());
                        intent.putExtra("groupName",collection.getGroupName());
                        switch (code) {
                            case 1:
                                intent.putExtra("name",collection.getSendUserName());
                                intent.putExtra("time",collection.getCollectionTime());
                                intent.putExtra("content",collection.getMessageContent());
                                break;
                            case 2:
                                intent.putExtra("name",collection.getSendUserName());
                                intent.putExtra("content",collection.getFileUrl());
                                intent.putExtra("time",collection.getCollectionTime());
                                intent.putExtra("fileUrl",collection.getFileUrl());
                                intent.putExtra("fielName",collection.getFileName());
                                break;
                            case 3:
                                intent.putExtra("name",collection.getSendUserName());
                                intent.putExtra("thumbnail",collection.getThumbnailUrl());
                                intent.putExtra("content",collection.getFileUrl());
                                intent.putExtra("time",collection.getCollectionTime());
                                intent.putExtra("fileUrl",collection.getFileUrl());
                                intent.putExtra("fielName",collection.getFileName());
                                break;
                            case 7:
                                intent.putExtra("name",collection.getSendUserName());
                                intent.putExtra("content",collection.getFileUrl());
                                intent.putExtra("duration",collection.getPlayDuration());
                                intent.putExtra("time",collection.getCollectionTime());
                                intent.putExtra("fileUrl",collection.getFileUrl());
                                intent.putExtra("fielName",collection.getFileName());
                                break;
                        }
                        startActivity(intent);
                        break;
                }
            }
        }
    }

    /**
     * Child clicks come from section titles. The clicked view is read as a TextView for the title,
     * and the "more" screen opens with the row's view type, the raw box text and the cached group
     * list. Nothing happens while the box is empty or before the group list has arrived.
     */
    private void onItemChildClick( BaseQuickAdapter adapter,  View view, int position) {
        if (!InjectionWrapper.getTempInjection().isFastDoubleClick()) {
            String keyword = etSearch.getText().toString();
            if(!TextUtils.isEmpty(keyword)) {
                int itemViewType = adapter.getItemViewType(position);
                String title = ((TextView) view).getText().toString();
                if(groupListBean!=null) {
                    GlobalSearchMoreActivity.start(this, itemViewType, title, keyword, groupListBean.groupList,false,false);
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_clear})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if(id == R.id.iv_clear) {
            // Clearing fires the text watcher, which empties the list and the keyword; the
            // keyboard is then reopened.
            etSearch.getText().clear();
            showKeyboard(this,etSearch);
        }
    }

    private void search(String query,final boolean isShowProgress){
        // A query equal to the keyword already searched is ignored, so the same results are not
        // fetched twice.
        if(TextUtils.equals(query,adapter.getKeyword())){
            return;
        }
        // The keyword is stored before the async search starts, so a later identical query is
        // skipped even if this one has not finished.
        adapter.setKeyword(query);
        if(isShowProgress) {
            hideKeyboard(this);
            showProgressDialog(true);
        }
        // Relies on search having been created in initLogic.
        search.getSearchList(adapter,groupListBean,this,query,sms_group_send_empty_root);
    }

    // region mvp
    GlobalSearchAsync search;

    @Override
    public void initLogic() {
        // onSearchComplete is the completion callback; it closes the progress dialog that search
        // opens.
        search = new GlobalSearchAsync(this::onSearchComplete);
    }

    private Unit onSearchComplete(){
        LogUtil.INSTANCE.logDebug("search","close progress dialog");
        closeProgressDialog();
        return null;
    }

    @Override public void processResult(Message msg) {

    }

    @Override public void reloadActivity() {}
    // endregion

    private void hideKeyboard(Activity context) {
        //hide keyboard
        if(context == null){
            return;
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(
                INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard open if the user forced it open.
        if(context.getWindow() != null && context.getWindow().getDecorView() != null && imm != null) {
            imm.hideSoftInputFromWindow(
                    context.getWindow().getDecorView().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void  showKeyboard(Activity  activity, EditText ed) {
        if (activity != null && ed != null) {
            // Focus is requested first, because showSoftInput acts on the focused view.
            ed.requestFocus();
            InputMethodManager  imm = (InputMethodManager)ed.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if ( imm != null) {
                imm.showSoftInput(ed, 0);
            }
        }
    }

    private void  showKeyboardDelayed( final  Activity  activity, final  EditText  ed) {
        // Posted to the edit text's message queue, so it runs on the UI thread 500 ms later.
        ed.postDelayed(()-> showKeyboardNow(activity,ed),500);
    }

    private void  showKeyboardNow( Activity  activity,  EditText  ed) {
        showKeyboard(activity,  ed);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs e) {
        LogUtil.INSTANCE.logDebug("ChatSearch","onMessageEvent,code="+e.code);
        // Only code 3001 with at least one argument is handled; its first argument is cast to
        // GroupListBean, and the progress dialog is closed.
        if(e.getCode() == 3001 && e.getArgs() != null && e.getArgs().length != 0){
            closeProgressDialog();
            groupListBean = (GroupListBean) e.getArgs()[0];
            // Group rows are added only if the user has already typed text before the list
            // arrives, and only for groups whose name contains that text, case ignored.
            String query = etSearch.getText().toString().trim();
            if(firstLoad && !TextUtils.isEmpty(query) && groupListBean != null && groupListBean.groupList != null){
                List<GlobalSearchBean> groupList = new ArrayList<>();
                List<GroupBean> matched = new ArrayList<>();
                for(GroupBean g : groupListBean.groupList){
                    if(g != null && g.name != null && g.name.toUpperCase().contains(query.toUpperCase())){
                        matched.add(g);
                    }
                }
                // At most two matched groups become rows. The first is the header, and the second
                // is marked as footer only when more than two matched. With 5 matches, rows 0 and
                // 1 are added and row 1 is a footer; with 1 match, only a header row is added.
                int size = matched.size();
                boolean isAddMoreItem = size > 2;
                for(int i=0,end = isAddMoreItem?2:size;i<end;i++){
                    GroupBean it = matched.get(i);
                    GlobalSearchBean bean = new GlobalSearchBean();
                    bean.type = 1;
                    bean.name = it.name;
                    // The group id is the uri with its "group:" prefix removed.
                    bean.groupId = it.uri.replace("group:","");
                    bean.conversationId = "";
                    bean.isHeader = i==0;
                    if(i+1==2){
                        bean.isFooter = isAddMoreItem;
                    }
                    groupList.add(bean);
                }
                // Rows are appended after whatever the search has already put in the list.
                adapter.addData(groupList);
                adapter.notifyDataSetChanged();
            }
            // Cleared after the first handled event, whether or not rows were added, so later
            // group list events only refresh groupListBean.
            firstLoad = false;
        }
    }
    /**
     * True until the first group list event is handled.
     */
    private boolean firstLoad = true;
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
