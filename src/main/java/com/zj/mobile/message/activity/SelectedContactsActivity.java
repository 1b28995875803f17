/*
 * Builds the top bar, then reads the caller's "map" extra to choose the list source: the pending
 * forward targets or a copy of the passed "data". One list backs both the adapter and the count.
 * Each removal refreshes the adapter and the count, and the screen closes once the list is empty.
 * In non-forward mode every removal also resets the activity result with the list that remains.
 */
package com.zj.mobile.message.activity;

import android.content.Intent;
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
import com.zj.mobile.message.adapter.SelectedContactsAdapter;
import com.zj.mobile.message.other.PendingMessageManager;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.utils.FunctionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The people and groups picked so far, each removable. With "type" FORWARD_TYPE it shows the
 * forward targets kept by PendingMessageManager and removes from there; otherwise it shows the
 * "data" list its caller passed and hands the remaining list back (result code 100089, the
 * caller's request code, with the list under "map"/"data").
 */
public class SelectedContactsActivity extends BaseActivity {

    /**
     * In forward mode this holds whatever getItems() returned, and remove() never edits it
     * directly. The count and the empty check see a removal only if removeItem changes this same
     * list.
     */
    private List<Map<String, String>> contacts = new ArrayList<>();
    private boolean forward;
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
        // The back arrow is hidden; the left text "关闭" on the back row closes the screen.
        ivBack.setVisibility(View.GONE);
        tvLeft.setText("关闭");
        tvTitle.setText("已选联系人");
        findViewById(R.id.new_head_back_ll).setOnClickListener(v -> finish());

        SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("map");
        // With no "map" extra the screen runs in non-forward mode with an empty list and shows
        // "(0)".
        Map<String, Object> map = serializableMap == null ? new HashMap<>() : serializableMap.getMap();
        forward = "FORWARD_TYPE".equals(map.get("type"));
        if (forward) {
            contacts = PendingMessageManager.getInstance().getItems();
        } else if (map.get("data") instanceof List) {
            // A copy is made so removals here do not change the caller's own list. If "data" is
            // not a List, the list stays empty.
            contacts = new ArrayList<>((List<Map<String, String>>) map.get("data"));
        }

        RecyclerView recyclerView = findViewById(R.id.selected_contacts_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectedContactsAdapter(this, contacts, (view, position) -> remove(position));
        recyclerView.setAdapter(adapter);
        showCount();
    }

    private void remove(int position) {
        // Ignores positions outside the list, such as a stale one from a late click.
        if (position < 0 || position >= contacts.size()) {
            return;
        }
        if (forward) {
            PendingMessageManager.getInstance().removeItem(contacts.get(position));
        } else {
            contacts.remove(position);
            // The result is rebuilt after every removal, and only the last one counts. Closing
            // without removing anything sets no result.
            Map<String, Object> result = new HashMap<>();
            result.put("data", contacts);
            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(result);
            // For example, if the caller passed three entries and one is removed, the caller gets
            // 100089 with the two that remain under "map"/"data".
            setResult(100089, new Intent().putExtra("map", serializableMap));
        }
        adapter.notifyDataSetChanged();
        showCount();
        // Removing the last entry closes the screen. In non-forward mode the result just set then
        // carries an empty list.
        if (contacts.isEmpty()) {
            finish();
        }
    }

    private void showCount() {
        // Shows the size in brackets, for example "(3)" for three entries.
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
