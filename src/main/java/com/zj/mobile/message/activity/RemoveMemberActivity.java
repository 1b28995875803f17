/*
 * Shows the group chat members that are already selected, passed in through the launching Intent,
 * and lets the user remove them one at a time. Each removal posts a sticky EventBus event carrying
 * the removed member's user id for any subscriber. The local list then shrinks and the adapter
 * redraws. A second, optional list of user ids goes to the adapter through setSelectedIds. Closing
 * the screen only finishes it and returns no result.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.RemoveMemberAdapter;
import com.zj.mobile.message.listener.ItemClickListener;
import com.zj.mobile.message.bean.GroupChatMemberBean;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.FunctionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RemoveMemberActivity extends BaseActivity {

    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.new_head_back)
    ImageView mNewHeadBack;
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.tv_member_count)
    TextView mTvMemberCount;
    @BindView(R2.id.selected_contacts_recyclerview)
    RecyclerView mSelectedContactsRecyclerview;
    private List<GroupChatMemberBean> selectedMembers;
    private RemoveMemberAdapter adapter;
    private ArrayList<String> mustSelectUserIds;

    /**
     * Both launchers store the list under the "selecteds" key that initViews reads back. The cast
     * needs the list to be Serializable at runtime, as ArrayList is.
     */
    public static void start(Context context, List<GroupChatMemberBean> producerInfos) {
        Intent intent = new Intent(context, RemoveMemberActivity.class);
        intent.putExtra("selecteds", (Serializable) producerInfos);
        context.startActivity(intent);
    }

    /**
     * Adds the ids under "mustSelectUserIds". start leaves that extra out, so initViews then reads
     * null for it.
     */
    public static void startWithMustSelectIds(Context context, List<GroupChatMemberBean> producerInfos, ArrayList<String> mustSelectIds) {
        Intent intent = new Intent(context, RemoveMemberActivity.class);
        intent.putExtra("selecteds", (Serializable) producerInfos);
        intent.putStringArrayListExtra("mustSelectUserIds", mustSelectIds);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        // The layout has to be set before ButterKnife.bind, because binding looks the annotated
        // views up in the content view.
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_selected_contacts);
        ButterKnife.bind(this);

        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(mNewHeadBack).initTopLeftTitle(mNewHeadLeftTv)
                .initTopBarBackground(ll_top).initTopTitleCount(mTvMemberCount).initTopTitle(mNewHeadTitle);

        // The back arrow is hidden, and the left text label stands in as the close control.
        mNewHeadBack.setVisibility(View.GONE);
        mNewHeadLeftTv.setText("关闭");

        mNewHeadTitle.setText("已选联系人");

        Intent intent = getIntent();
        if (intent != null) {
            // The unchecked cast relies on the launcher having put a List of GroupChatMemberBean
            // under this key.
            selectedMembers = (List<GroupChatMemberBean>) intent.getSerializableExtra("selecteds");
            mustSelectUserIds = intent.getStringArrayListExtra("mustSelectUserIds");
        }
        // The listener reads selectedMembers and adapter only when a row is clicked, by which time
        // both have been assigned.
        adapter = new RemoveMemberAdapter(this, selectedMembers, new ItemClickListener() {
            @Override
            public void itemClickListener(View view, int position) {
                // The member is read before removal so its user id can still be posted. For
                // example, tapping position 1 of three members posts the second member's id and
                // leaves two rows.
                GroupChatMemberBean producerInfo = selectedMembers.get(position);
                // A sticky post keeps the latest event of this type, so subscribers that register
                // later still receive it.
                EventBus.getDefault().postSticky(new CodedArgs(3005, producerInfo.getUserId()));
                selectedMembers.remove(position);
                // A full refresh rebinds every row, so the rows after the removed one shift up a
                // position.
                adapter.notifyDataSetChanged();
            }
        });
        mSelectedContactsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSelectedContactsRecyclerview.setAdapter(adapter);
        // Set after setAdapter. When the screen was opened with start, the value passed here is
        // null.
        adapter.setSelectedIds(mustSelectUserIds);
    }

    /**
     * initLogic, reloadActivity and processResult do nothing here; all setup happens in initViews.
     */
    @Override
    public void initLogic() {

    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void processResult(Message msg) {

    }


    /**
     * Tapping the header back container finishes the activity without returning a result.
     */
    @OnClick(R2.id.new_head_back_ll)
    public void onViewClicked() {
        finish();
    }
}
