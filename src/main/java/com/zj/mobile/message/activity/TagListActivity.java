/*
 * Lets the user pick tags for a message being collected and then posts the collection request.
 * initViews reads the message data from the Intent extras and wires two lists: allTags, the
 * selectable tags shown by selTagAdapter, and selectedTags, the chosen tags plus a trailing input
 * placeholder shown by editTagAdapter. initLogic calls loadTags, and handleTagList keeps the first
 * server row as a default tag and turns the rest into choices. Taps, typed names and deletions
 * keep both lists and their shared isSel flags in step. The right header button builds a bindTags
 * list and sends either one collection through collect or a batch built from messages through
 * collectWithTags, finishing on success.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.EditTagLIstAdapter;
import com.zj.mobile.message.adapter.SelTagLIstAdapter;
import com.zj.mobile.message.bean.EditTagBean;
import com.zj.mobile.message.bean.MyResultBean;
import com.zj.mobile.message.bean.TagListBean;
import com.zj.mobile.message.database.entity.MessageDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签编辑页面
 */
public class TagListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Header views and both lists are filled in by ButterKnife.bind in initViews;
     * TagListActivity_ViewBinding shows which layout ids they map to.
     */
    @BindView(6744)
    TextView mNewHeadLeftTv;
    @BindView(6749)
    TextView mNewHeadTitle;
    @BindView(6747)
    TextView mNewHeadTitleRight;
    @BindView(7638)
    TextView mHint;
    @BindView(7299)
    RecyclerView mTagRv;
    @BindView(5667)
    RecyclerView mEditRv;

    private MessageDetail messageDetail;            //转发或收藏消息所需类，即所有信息封在这里
    private String portraitImage;                      //头像
    private String sender;                          //发送者id
    private String senderName;                      //发送者名称
    /**
     * These fields are read from the same-named Intent extras in initViews.
     */
    private String content;
    private String sourceType;
    private String sourceId;
    private String sourceName;
    private String avatar;
    private int collectionType;         // 收藏类型
    private long sourceTime; //时间
    /**
     * Trimmed text of the tag input box, updated on every change. A non-empty value is added as a
     * tag by the input action or by the done button.
     */
    private String inputTagName;

    private SelTagLIstAdapter selTagAdapter;
    private EditTagLIstAdapter editTagAdapter;
    /**
     * Selectable tags from the server, leaving out the first row. isSel marks the chosen ones, and
     * the same objects are put into selectedTags, so a flag flipped through one list shows in the
     * other.
     */
    private List<EditTagBean> allTags;
    /**
     * Chosen tags in the order they were chosen. After tags load, the list ends with a placeholder
     * entry (type 2, tagId -1) that shows the input box.
     */
    private List<EditTagBean> selectedTags;
    private List<EditTagBean> deletedTags;
    /**
     * First row of the server tag list, kept apart from allTags and sent as the only tag when
     * nothing else is chosen.
     */
    private String defaultTagName;
    private int defaultTagId;

    private List<MessageDetail> messages;       //聊天记录的收藏传list

    /**
     * Opens the page for collecting a batch of chat messages. The messages go as one JSON string
     * in the "messages" extra, which initViews parses back; its presence makes the done button
     * take the batch path. collectionType is fixed at 1.
     */
    public static void start(Context context, List<MessageDetail> messages, String sourceName) {
        Intent intent = new Intent(context, TagListActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("messages", JSON.toJSONString(messages));
        intent.putExtra("sourceName", sourceName);
        intent.putExtra("collectionType", 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void initViews() {
        //修改状态栏颜色
        new UltimateBar(this).setColorBar(getResources().getColor(R.color.new_white));
        //设置状态栏字体颜色为深色
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // The light status bar flag gives dark icons on the white bar set above; it is applied
            // only above API 23.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //设置不自动唤起软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_tag_list);
        ButterKnife.bind(this);
        // Single-message data. It is null when the page is opened through start(), which sends
        // only messages.
        messageDetail = (MessageDetail) getIntent().getSerializableExtra("data");
        portraitImage = getIntent().getStringExtra("portraitImage");
        sender = getIntent().getStringExtra("sender");
        senderName = getIntent().getStringExtra("senderName");
        content = getIntent().getStringExtra("content");
        sourceType = getIntent().getStringExtra("sourceType");
        sourceId = getIntent().getStringExtra("sourceId");
        sourceName = getIntent().getStringExtra("sourceName");
        avatar = getIntent().getStringExtra("avatar");
        // Defaults to 0; buildCollectionParams adds message content only when this is 1.
        collectionType = getIntent().getIntExtra("collectionType", 0);
        sourceTime = getIntent().getLongExtra("sourceTime", 0);

        //聊天记录收藏的传
        if (getIntent().getExtras().containsKey("messages")) {
            String values = getIntent().getExtras().getString("messages");
            if (!TextUtils.isEmpty(values)) {
                messages = JSON.parseArray(values, MessageDetail.class);
            }
        }

        allTags = new ArrayList<>();
        selectedTags = new ArrayList<>();
        deletedTags = new ArrayList<>();

        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("标签");
        mNewHeadTitleRight.setVisibility(View.VISIBLE);
        mNewHeadTitleRight.setText("完成");

        selTagAdapter = new SelTagLIstAdapter(R.layout.adapter_sel_tag_list);
        mTagRv.setLayoutManager(new LinearLayoutManager(this));
        mTagRv.setAdapter(selTagAdapter);
        selTagAdapter.setOnItemClickListener(this);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // The adapter is given the selectedTags list itself, so it shows the same list the
        // listeners below change.
        editTagAdapter = new EditTagLIstAdapter(selectedTags);
        mEditRv.setLayoutManager(manager);
        mEditRv.setAdapter(editTagAdapter);
        editTagAdapter.setChangeListener(new EditTagLIstAdapter.TextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                inputTagName = s.toString().trim();
                // At 20 or more characters a hint is shown; the text itself is not cut here.
                if (inputTagName.length() >= 20) {
                    mHint.setVisibility(View.VISIBLE);
                } else {
                    mHint.setVisibility(View.GONE);
                }
            }
        });
        // Runs when the user confirms typed text. A name already in allTags but not chosen is
        // marked and appended, a name already chosen just clears the input, and an unknown name
        // becomes a new tag. Example: allTags holds unchosen "work"; typing "work" flips its isSel
        // to true and appends it, typing "work" again only clears the box, and typing "trip"
        // appends a new entry with tagId -1.
        editTagAdapter.setActionListener(() -> {
            if (!TextUtils.isEmpty(inputTagName)) {
                // The count includes the placeholder, so three real tags plus the placeholder
                // reach the limit.
                if (selectedTags.size() >= 4) {
                    InjectionWrapper.getTempInjection().showToast("最多可添加3个标签");
                    editTagAdapter.clearInput();
                    return;
                }

                boolean isExist = false;
                boolean isSelected = false;
                for (int i = 0; i < allTags.size(); i++) {
                    if (inputTagName.equals(allTags.get(i).tagName)) {
                        isExist = true;
                        break;
                    }
                }
                if (isExist) {
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if (inputTagName.equals(selectedTags.get(i).tagName)) {
                            isSelected = true;
                            break;
                        }
                    }
                    if (isSelected) {
                        editTagAdapter.clearInput();
                    } else {
                        // No break here, so every allTags entry with this name is flipped and
                        // appended.
                        for (int i = 0; i < allTags.size(); i++) {
                            if (inputTagName.equals(allTags.get(i).tagName)) {
                                allTags.get(i).isSel = !allTags.get(i).isSel;
                                selectedTags.add(allTags.get(i));
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if (inputTagName.equals(selectedTags.get(i).tagName)) {
                            editTagAdapter.clearInput();
                            return;
                        }
                    }
                    // tagId -1 marks a tag not yet on the server; the done button sends it with an
                    // empty tagId.
                    EditTagBean editTagBean = new EditTagBean(1);
                    editTagBean.tagName = inputTagName;
                    editTagBean.tagId = -1;
                    editTagBean.isSel = true;
                    selectedTags.add(editTagBean);
                }

                // The placeholder is removed and added again below so that it stays last after the
                // new tag.
                for (int i = 0; i < selectedTags.size(); i++) {
                    if ("请输入标签".equals(selectedTags.get(i).tagName)) {
                        selectedTags.remove(i);
                    }
                }
                EditTagBean editTagBean = new EditTagBean(2);
                editTagBean.tagName = "请输入标签";
                editTagBean.tagId = -1;
                selectedTags.add(editTagBean);
                // Passing the same list objects back to setNewData makes both lists redraw with
                // the changed contents and flags.
                editTagAdapter.setNewData(selectedTags);
                selTagAdapter.setNewData(allTags);
                editTagAdapter.clearInput();
            }
        });
        // Child click on a chosen tag removes it. The matching allTags entry, found by tagId, is
        // unmarked so the choice list shows it as unchosen again.
        editTagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < allTags.size(); i++) {
                    if (allTags.get(i).tagId == selectedTags.get(position).tagId) {
                        allTags.get(i).isSel = false;
                        break;
                    }
                }

                for (int i = 0; i < deletedTags.size(); i++) {
                    if (deletedTags.get(i).tagId == selectedTags.get(position).tagId) {
                        deletedTags.remove(i);
                        break;
                    }
                }
                selectedTags.remove(position);
                editTagAdapter.setNewData(selectedTags);
                selTagAdapter.setNewData(allTags);
            }
        });
    }

    /**
     * Starts the tag request, which uses the sourceId read in initViews.
     */
    @Override
    public void initLogic() {
        loadTags();
    }

    public void loadTags() {
        // TreeMap keeps the request parameters sorted by key.
        TreeMap<String,String> map = new TreeMap<>();
        map.put("sourceId",sourceId);
        // Either callback closes this dialog.
        showProgressDialog();
        InjectionWrapper.getApiInjection().getTagList(map,new ApiCallback() {
            @Override
            public void success(Object tagListBean) {
                handleTagList((TagListBean) tagListBean);
            }

            @Override
            public void failed(String resultDescribe) {
                closeProgressDialog();
            }
        });
    }


    /**
     * Only a successful result with at least one row fills the lists. With no rows, no placeholder
     * is added, so the chosen-tag list stays empty.
     */
    private void handleTagList(TagListBean tagListBean) {
        closeProgressDialog();
        if (tagListBean.isSuccess()) {

            if (tagListBean.result != null) {
                List<TagListBean.ResultBean.RowsBean> rows = tagListBean.result.rows;
                if (rows == null || rows.size() == 0) {
                    return;
                } else {
                    // 第一条作为默认标签，其余为可选标签
                    for (int i = 0; i < rows.size(); i++) {
                        // Example: rows A (id 5), B (id 7, checked 1) and C (id 9, checked 0) give
                        // default tag A, allTags [B, C] and selectedTags [B, placeholder].
                        if (i == 0) {
                            defaultTagId = rows.get(i).tagId;
                            defaultTagName = rows.get(i).tagName;
                        } else {
                            EditTagBean editTagBean = new EditTagBean(1);
                            editTagBean.tagName = rows.get(i).tagName;
                            editTagBean.tagId = rows.get(i).tagId;
                            editTagBean.isSel = rows.get(i).checked == 1;
                            allTags.add(editTagBean);
                        }
                    }

                    for (int i = 0; i < allTags.size(); i++) {
                        if (allTags.get(i).isSel) {
                            selectedTags.add(allTags.get(i));
                        }
                    }
                    EditTagBean editTagBean = new EditTagBean(2);
                    editTagBean.tagName = "请输入标签";
                    editTagBean.tagId = -1;
                    selectedTags.add(editTagBean);
                    editTagAdapter.setNewData(selectedTags);
                    selTagAdapter.setNewData(allTags);
                }

            }
        }
    }

    /**
     * No messages are handled on this page.
     */
    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void reloadActivity() {

    }


    /**
     * Handles the back area, the right header text ("完成") and the admin view.
     */
    @OnClick({6743, 6747, 7505})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.new_head_back_ll) {
            finish();
        } else if (id == R.id.new_head_right_tv) {
            ArrayList<String> tagIdArr = new ArrayList<>();
            JSONObject object = new JSONObject();

            // Text that was typed but not yet confirmed is added first, under the same limit and
            // duplicate rules as the input action, and then every chosen tag is serialized.
            if (!TextUtils.isEmpty(inputTagName)) {

                if (selectedTags.size() >= 4) {
                    InjectionWrapper.getTempInjection().showToast("最多可添加3个标签");
                    editTagAdapter.clearInput();
                    return;
                }

                boolean isExist = false;
                boolean isSelected = false;
                for (int i = 0; i < allTags.size(); i++) {
                    if (inputTagName.equals(allTags.get(i).tagName)) {
                        isExist = true;
                        break;
                    }
                }
                // Here the chosen check runs even for unknown names, so a new tag already chosen
                // is not added twice.
                for (int i = 0; i < selectedTags.size(); i++) {
                    if (inputTagName.equals(selectedTags.get(i).tagName)) {
                        isSelected = true;
                        break;
                    }
                }
                if (isExist) {
                    if (!isSelected) {


                        for (int i = 0; i < allTags.size(); i++) {
                            if (inputTagName.equals(allTags.get(i).tagName)) {
                                allTags.get(i).isSel = !allTags.get(i).isSel;
                                selectedTags.add(allTags.get(i));
                                break;
                            }
                        }
                    }

                } else if (!isSelected) {
                    EditTagBean editTagBean = new EditTagBean(1);
                    editTagBean.tagName = inputTagName;
                    editTagBean.tagId = -1;
                    editTagBean.isSel = true;
                    selectedTags.add(editTagBean);
                }

                // Each non-placeholder tag becomes one JSON string {"tagId", "tagName"}, with an
                // empty tagId for new tags. The single object is reused, and its keys are
                // overwritten before each toString copy is taken.
                for (int i = 0; i < selectedTags.size(); i++) {
                    try {
                        if (selectedTags.get(i).tagId == -1) {
                            if ("请输入标签".equals(selectedTags.get(i).tagName)) {
                                continue;
                            } else {
                                object.put("tagId", "");
                            }
                        } else {
                            object.put("tagId", selectedTags.get(i).tagId);
                        }
                        object.put("tagName", selectedTags.get(i).tagName);
                        tagIdArr.add(object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // When only the placeholder is left and nothing is typed, the default tag from
                // handleTagList is sent instead. Example: default (5, A) gives the single entry
                // {"tagId":5,"tagName":"A"}.
                if (selectedTags.size() == 1 && selectedTags.get(0).tagId == -1) {
                    try {
                        object.put("tagId", defaultTagId);
                        object.put("tagName", defaultTagName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    tagIdArr.add(object.toString());
                } else {
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if (selectedTags.get(i).tagId == -1) {
                            try {
                                if ("请输入标签".equals(selectedTags.get(i).tagName)) {
                                    continue;
                                } else {
                                    object.put("tagId", "");
                                    object.put("tagName", selectedTags.get(i).tagName);
                                    tagIdArr.add(object.toString());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                object.put("tagId", selectedTags.get(i).tagId);
                                object.put("tagName", selectedTags.get(i).tagName);
                                tagIdArr.add(object.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            // Batch path: each message gets its own parameter map without bindTags, and the tags
            // are attached once at the top level.
            if (messages != null) {
                List<TreeMap<String, Object>> datas = new ArrayList<>();
                for (MessageDetail messageDetail : messages) {
                    TreeMap<String, Object> map = buildCollectionParams(messageDetail, null, messageDetail.getContent_type(), collectionType, messageDetail.getMessageID(), sourceName, messageDetail.getMessageSendTime());
                    datas.add(map);
                }
                TreeMap<String, Object> treeMap = new TreeMap<>();
                // ArrayList.toString wraps the JSON strings in brackets separated by commas, which
                // produces JSON array text.
                treeMap.put("bindTags",tagIdArr.toString());
                treeMap.put("collectionMsgs",GsonUtils.toJson(datas));
                collectWithTags(treeMap);
            } else {
                TreeMap<String, Object> treeMap = buildCollectionParams(messageDetail, tagIdArr, sourceType, collectionType, sourceId, sourceName, sourceTime);
                // Replaces the avatar taken from messageDetail with the Intent's avatar extra.
                treeMap.put("avatar", avatar);
                collect(treeMap);
            }
        } else if (id == R.id.tv_admin) {
            // Opens the user's collection list.
            startActivity(new Intent(this, MyCollectionActivity.class));
        }
    }

    /**
     * 创建收藏传参
     *
     * @param tagIdArr       绑定的标签
     */
    private TreeMap<String, Object> buildCollectionParams(MessageDetail messageDetail, ArrayList<String> tagIdArr, String sourceType, int collectionType, String sourceId,
                                                          String sourceName, long sourceTime) {
        // Only collectionType 1 with a non-null messageDetail adds collectionContent, sourceType
        // and avatar. Every other case sends just the common keys below.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        JSONObject object = new JSONObject();
        //转发或收藏
        if (collectionType == 1) {
            if (messageDetail != null) {
                try {
                    object.put("sender", messageDetail.getSender());
                    object.put("sessionID", messageDetail.getReceiver());
                    object.put("senderName", messageDetail.getSenderName());
                    object.put("portraitImage", messageDetail.getAvatarImg());
                    object.put("avatar", messageDetail.getAvatarImg());
                    switch (messageDetail.getMergeType()) {
                        case "text":
                            // Text messages are cut to their first 200 characters; for example, a
                            // 250-character text sends characters 0 to 199. Other merge types send
                            // the whole message serialized by Gson.
                            object.put("content", messageDetail.getMessageContent().length() > 200 ? messageDetail.getMessageContent().substring(0, 200) : messageDetail.getMessageContent());
                            break;
                        default:
                            object.put("content", new Gson().toJson(messageDetail));
                            break;
                    }
                    treeMap.put("collectionContent", object.toString());
                    treeMap.put("sourceType", sourceType);
                    treeMap.put("avatar", messageDetail.getAvatarImg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null on the batch path, where bindTags is set on the outer map instead.
        if (tagIdArr != null) {
            treeMap.put("bindTags", tagIdArr.toString());
        }
        // collectionType is sent as a string, while sourceTime stays a long.
        treeMap.put("collectionType", String.valueOf(collectionType));
        treeMap.put("sourceId", sourceId);
        treeMap.put("sourceName", sourceName);
        treeMap.put("sourceTime", sourceTime);
        return treeMap;
    }

    /**
     * 收藏
     */
    public void collect(TreeMap<String, Object> treeMap) {
        if (treeMap == null) {
            return;
        }
        showProgressDialog();
        // The single-message request; the result is handled by handleResult.
        InjectionWrapper.getApiInjection().postMyResult(treeMap, new ApiCallback() {
            @Override
            public void success(Object myResultBean) {
                handleResult((MyResultBean) myResultBean);
            }

            @Override
            public void failed(String resultDescribe) {
                closeProgressDialog();
                // A failure shows the server's description only when it is non-empty.
                if (!TextUtils.isEmpty(resultDescribe)) {
                    ToastUtils.showShort(resultDescribe);
                }
            }
        });
    }


    private void collectWithTags(TreeMap<String, Object> treeMap) {
        if (treeMap == null) {
            return;
        }
        showProgressDialog();
        // Same flow as collect but posts the batch map with collectionMsgs and bindTags.
        InjectionWrapper.getApiInjection().postMyResultMap(treeMap, new ApiCallback() {
            @Override
            public void success(Object myResultBean) {
                handleResult((MyResultBean) myResultBean);
            }

            @Override
            public void failed(String resultDescribe) {
                closeProgressDialog();
                if (!TextUtils.isEmpty(resultDescribe)) {
                    ToastUtils.showShort(resultDescribe);
                }
            }
        });
    }

    /**
     * Closes the dialog. On success it shows "已收藏" and finishes; an unsuccessful result leaves the
     * page open with no message.
     */
    private void handleResult(MyResultBean taskResultBean) {
        closeProgressDialog();
        if (taskResultBean.isSuccess()) {
            InjectionWrapper.getTempInjection().showToast("已收藏");
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The size 4 includes the placeholder, meaning three tags are already chosen. Unchoosing
        // is always allowed.
        if (!allTags.get(position).isSel && selectedTags.size() == 4) {
            InjectionWrapper.getTempInjection().showToast("最多可添加3个标签");
            return;
        }

        allTags.get(position).isSel = !allTags.get(position).isSel;
        if (allTags.get(position).isSel) {
            selectedTags.add(allTags.get(position));
        } else {
            // Removes the chosen entry by tagId.
            for (int i = 0; i < selectedTags.size(); i++) {
                if (selectedTags.get(i).tagId == allTags.get(position).tagId) {
                    selectedTags.remove(i);
                }
            }
        }

        // The placeholder is moved to the end again, after the newly added tag.
        for (int j = 0; j < selectedTags.size(); j++) {
            if ("请输入标签".equals(selectedTags.get(j).tagName)) {
                selectedTags.remove(j);
            }
        }
        EditTagBean editTagBean = new EditTagBean(2);
        editTagBean.tagName = "请输入标签";
        editTagBean.tagId = -1;
        selectedTags.add(editTagBean);

        selTagAdapter.setNewData(allTags);
        editTagAdapter.setNewData(selectedTags);
    }

}
