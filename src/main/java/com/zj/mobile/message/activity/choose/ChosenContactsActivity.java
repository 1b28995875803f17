/*
 * Lists the picker's current selection, taken from ContactCache.getAllContacts, and lets the user
 * remove entries one at a time. This screen and the adapter work on the same list. Each removal
 * updates that list, the cache and the count in the title, and then tells the other picker screens
 * through EventBus. The screen closes once nothing is left.
 */
package com.zj.mobile.message.activity.choose;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.adapter.SelectedContactsAdapter;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.FunctionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

/**
 * The contacts, departments and groups chosen so far in the contact picker (ContactCache), each
 * removable. A removal posts 4015 so the picker screens below refresh their checks and counts.
 */
public class ChosenContactsActivity extends BaseActivity {

    /**
     * The same list object the adapter draws, so removing an entry here is what makes its row
     * disappear on notifyDataSetChanged.
     */
    private List<Map<String, String>> contacts;
    private SelectedContactsAdapter adapter;
    private TextView tvCount;

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_selected_contacts);
        LinearLayout llTop = findViewById(R.id.ll_top);
        ImageView ivBack = findViewById(R.id.new_head_back);
        TextView tvLeft = findViewById(R.id.new_head_left_tv);
        TextView tvTitle = findViewById(R.id.new_head_title);
        tvCount = findViewById(R.id.tv_member_count);
        InitTopBarUtils.getInstance().initTopBar(this, llTop, findViewById(R.id.iv_top))
                .initTopBackBnt(ivBack).initTopLeftTitle(tvLeft)
                .initTopBarBackground(llTop).initTopTitleCount(tvCount).initTopTitle(tvTitle);
        tvLeft.setVisibility(View.GONE);
        tvTitle.setText("已选择");
        findViewById(R.id.new_head_back_ll).setOnClickListener(v -> finish());

        contacts = ContactCache.getInstance().getAllContacts();
        RecyclerView recyclerView = findViewById(R.id.selected_contacts_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectedContactsAdapter(this, contacts, (view, position) -> remove(position));
        recyclerView.setAdapter(adapter);
        // Shows the count before any removal so the title matches the list from the start.
        showCount();
    }

    /**
     * A position outside the list, for example from a row that was already shifted by a quick
     * earlier removal, is ignored.
     */
    private void remove(int position) {
        if (position < 0 || position >= contacts.size()) {
            return;
        }
        // contacts.remove returns the removed map, which is then taken out of the cache as well.
        ContactCache.getInstance().removeContact(contacts.remove(position));
        adapter.notifyDataSetChanged();
        showCount();
        EventBus.getDefault().post(new CodedArgs(4015));
        // The event is posted before finishing, so screens below have already updated when this
        // one closes on its last removal.
        if (contacts.isEmpty()) {
            finish();
        }
    }

    private void showCount() {
        // Shows the count in parentheses, e.g. "(2)".
        tvCount.setText("(" + contacts.size() + ")");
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
