/*
 * Lets the user pick group members to mention, or the whole group, and returns the choice to the
 * caller as the activity result. The member list arrives in the launching intent and is shown in a
 * RecyclerView through GroupAtAdapter, with a search box that narrows it by display name.
 * Selection lives in three places that each click handler keeps in step: selectedMembers (the
 * UserInfo objects), selectedPositions (indexes into the full members list) and the adapter's
 * checkedStates (keyed by the row position currently shown). The confirm button and the toolbar
 * select-all and clear items read and rewrite that shared state.
 */
package cn.valvalio.xtsdk.im.conversation;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.org.SearchView;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.core.view.slidebar.bar.widget.IndexBar;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.conversation.adapter.GroupAtAdapter;
import cn.valvalio.xtsdk.im.ui.OnItemClickListener;
import cn.wildfirechat.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupAtActivity extends WfcBaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private IndexBar indexBar;
    private TextView indexLetterView;//索引字母
    private TextView personsCountView;//人数提示
    private TextView confirmView;//确认按钮
    private LinearLayout myTeamLayout;
    private List<UserInfo> members;
    private GroupAtAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created when the activity is constructed, so it is bound to the main looper and the
     * Runnables posted in setupList run on the UI thread.
     */
    private Handler handler = new Handler();
    private List<UserInfo> selectedMembers = new ArrayList<>();//已选择的成员
    private List<String> selectedUserIds;//保存的userId
    private SearchView searchView;
    private List<UserInfo> filteredMembers;//过滤后的成员
    /**
     * Each entry is an index into members, never into the filtered list, so selections survive
     * switching between the search result and the full list.
     */
    private List<Integer> selectedPositions =  new ArrayList<>();;//保存已经选择好的成员的position

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_at;
    }

    @Override
    protected void initViews() {
        //头像
        XTextImageView portraitView = (XTextImageView) findViewById(R.id.portraitView);
        AvatarLoader.load(portraitView, "全部",null);
        myTeamLayout = findViewById(R.id.ll_teamadd_myteam);
        recyclerView = findViewById(R.id.rv_teamadd);
        indexBar = findViewById(R.id.indexBar);
        indexLetterView = findViewById(R.id.indexLetterTextView);
        personsCountView = findViewById(R.id.tv_teamadd_persons);
        confirmView = findViewById(R.id.tv_teamadd_selects);
        searchView = findViewById(R.id.search_view);

        myTeamLayout.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        selectedUserIds = new ArrayList<>();

        // Requires the launching intent to carry extras with a parcelable UserInfo list under
        // "members"; an empty or absent list shows a toast and closes the screen before any list,
        // adapter or search wiring is set up.
        members=getIntent().getExtras().getParcelableArrayList("members");
        if (members==null||members.size()==0){
            ToastUtils2.show("获取成员失败");
            finish();
        }else {
            Log.i("GroupAtActivity", "initView: "+ members.toString());
            adapter = new GroupAtAdapter(this);
            recyclerView.setAdapter(adapter);
            filteredMembers = new ArrayList<>();

            myTeamLayout.setOnClickListener(this);
            confirmView.setOnClickListener(this);
            //添加搜索功能
            searchView.setOnQueryTextListener(keyword -> applySearchFilter(keyword));
            loadMembers();
        }

    }
    /**
     * Rebuilds the check marks for whatever list is now shown. With an empty query the full list
     * returns and selectedPositions maps straight onto row positions. Otherwise rows are matched
     * to selectedMembers by comparing `a` fields. Example: members [A,B,C] with B selected, query
     * matching B and C: filtered becomes [B,C], rows 0 and 1 are unchecked, then row 0 is checked
     * because it holds B.
     */
    private void applySearchFilter(String newText) {
        if (newText.equals("")) {
            setupList(members);
            // Every row is first reset to unchecked, because checkedStates may still hold marks
            // keyed by the filtered positions.
            for (int position = 0; position < members.size(); position++) {
                adapter.checkedStates.put(position, false);
            }
            for (int i = 0; i < selectedPositions.size(); i++) {
                adapter.checkedStates.put(selectedPositions.get(i), true);
                adapter.notifyItemChanged(selectedPositions.get(i));
            }

        } else {
            // searchMembers appends to filteredMembers, so it is emptied first or results from
            // earlier queries would pile up.
            filteredMembers.clear();
            searchMembers(newText,members);
            for (int position = 0; position < filteredMembers.size(); position++) {
                adapter.checkedStates.put(position, false);
            }
            for (int i = 0; i < selectedMembers.size(); i++) {
                for (int j = 0; j < filteredMembers.size(); j++) {
                    if(selectedMembers.get(i).a==filteredMembers.get(j).a){
                        adapter.checkedStates.put(j, true);
                        adapter.notifyItemChanged(j);
                    }
                }

            }

        }
    }

    protected void loadMembers(){
        setupList(members);
    }

    //搜索
    private void searchMembers(String newText,List<UserInfo> data){

        // Keeps members whose displayName contains the query as a case-sensitive substring, in
        // their original order, then shows only those rows.
        for(int i =0;i<data.size();i++){
            if (data.get(i).displayName.contains(newText) ){
                filteredMembers.add(data.get(i));
            }
        }
        adapter.setData(filteredMembers);
        recyclerView.getItemDecorationCount();
        //设置右侧SideBar
        indexBar.setPressedShowTextView(indexLetterView)
                .setNeedRealIndex(true)
                .setLayoutManager(layoutManager);//RecyclerView 设置LinearLayoutManager
        // Replaces the full-list click listener, because positions now index filteredMembers and
        // each click must be mapped back to members to keep selectedPositions in full-list terms.
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                    if (!adapter.checkedStates.get(position)) {
                        adapter.checkedStates.put(position,true);
                        adapter.notifyItemChanged(position);
                        // Scans the whole members list and adds every member whose `a` field
                        // matches the clicked row, recording its full-list index j.
                        for (int j = 0; j < members.size(); j++) {
                            if (members.get(j).a==filteredMembers.get(position).a) {
                                selectedMembers.add(members.get(j));
                                Log.i("GroupAtActivity", "selectDatas.add: "+j+members.get(j).displayName);
                                selectedPositions.add(j);
                            }

                        }
                    } else {
                        Log.i("GroupAtActivity", "删除了: "+position);
                        adapter.checkedStates.put(position,false);
                        adapter.notifyItemChanged(position);
                        Log.i("GroupAtActivity", "sortPosition remove前: "+selectedPositions.toString());
                        for (int j = 0; j < members.size(); j++) {
                            if (members.get(j).a==filteredMembers.get(position).a) {
                                selectedMembers.remove(members.get(j));
                                Log.i("GroupAtActivity", "selectDatas.remove: "+j+members.get(j).displayName);
                                    // Boxing j makes this remove(Object), dropping the value j; a
                                    // plain int would remove the element at index j instead.
                                    selectedPositions.remove(Integer.valueOf(j));
                            }

                        }
                        Log.i("GroupAtActivity", "sortPosition remove后: "+selectedPositions.toString());


                    }
                // The counter shows the selected count out of the full group size, e.g. 2 of 8
                // members selected gives "(2/8)".
                personsCountView.setText("已选择："+selectedMembers.size()+"位同事");
                confirmView.setText("确定"+"("+selectedMembers.size()+"/"+members.size()+")");

            }
        });
    }

    /**
     * Posts the rebuild to the handler so it runs on the UI thread after the current message. Each
     * call builds a new layout manager, rebinds the adapter and index bar, and installs a listener
     * whose positions index the list passed in. That list shadows the field of the same name.
     */
    private void setupList(List<UserInfo> members){
        if (members == null)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                //设置布局管理器
                layoutManager = new LinearLayoutManager(GroupAtActivity.this);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                //填充数据
                adapter.setData(members);
                recyclerView.getItemDecorationCount();
                //设置右侧SideBar
                indexBar.setPressedShowTextView(indexLetterView)
                        .setNeedRealIndex(true)
                        .setLayoutManager(layoutManager);//RecyclerView 设置LinearLayoutManager

                members.size();
                adapter.setItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (!adapter.checkedStates.get(position)) {
                            Log.i("GroupAtActivity", "保存了: "+position);
                            adapter.checkedStates.put(position,true);
                            adapter.notifyItemChanged(position);
                            // Here position indexes the list that was passed in. When that is the
                            // full members list, the position is also the full-list index that
                            // selectedPositions stores.
                            selectedMembers.add((UserInfo) members.get(position));
                            selectedPositions.add(position);
                        } else {
                            Log.i("GroupAtActivity", "删除了: "+position);
                            adapter.checkedStates.put(position,false);
                            adapter.notifyItemChanged(position);
                            selectedMembers.remove((UserInfo) members.get(position));
                            // Integer.valueOf forces remove(Object), so the stored position value
                            // is removed rather than the element at that index.
                            selectedPositions.remove(Integer.valueOf(position));
                        }
                        personsCountView.setText("已选择："+selectedMembers.size()+"位同事");
                        confirmView.setText("确定"+"("+selectedMembers.size()+"/"+members.size()+")");
                    }
                });
            }
        });


    }

    /**
     * The whole-group row and the confirm button are the only two views wired to this listener.
     * Each path that sets a result also finishes the activity.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_teamadd_myteam) {
                Intent intent = new Intent();
                intent.putExtra("mentionAll", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
        } else if (id == R.id.tv_teamadd_selects) {
                Intent intent2 = new Intent();

                // Choosing every member is reported the same way as tapping the whole-group row.
                // With 5 members: 5 selected gives mentionAll, 3 gives a userIds list of 3, 1
                // gives a single userId, and 0 shows a toast and stays open.
                if (selectedMembers.size()==members.size()){//判断是不是全选了
                    Intent intent3 = new Intent();
                    intent3.putExtra("mentionAll", true);
                    setResult(Activity.RESULT_OK, intent3);//全部与点击全部一致
                    finish();
                } else if (selectedMembers.size()>1&&selectedMembers.size()<members.size()){//多选
                    for (int i = 0; i < selectedMembers.size(); i++) {
                        selectedUserIds.add(selectedMembers.get(i).a);
                    }
                    // The cast holds because selectedUserIds is created as an ArrayList in
                    // initViews.
                    intent2.putStringArrayListExtra("userIds", (ArrayList<String>) selectedUserIds);
                    intent2.putExtra("isUserIds",true);
                    setResult(Activity.RESULT_OK, intent2);
                    finish();
                } else if (selectedMembers.size()==1){//选择了一个人
                    intent2.putExtra("userId", selectedMembers.get(0).a);
                    intent2.putExtra("isUserIds",false);
                    setResult(Activity.RESULT_OK, intent2);
                    finish();
                }else {
                    ToastUtils2.show("请选择");
                }
        }
    }

    /**
     * Kept so onOptionsItemSelected can swap which of the two toolbar items is visible; it is set
     * only once initMenu has run.
     */
    private Menu menu ;
    @Override
    protected int getMenuLayoutId() {
        return R.menu.toolbar_menus;
    }

    @Override
    protected void initMenu(Menu menu) {
        super.initMenu(menu);
        this.menu = menu;
        // Select-all and clear are shown one at a time. The screen starts with select-all visible,
        // and each tap swaps them.
        menu.findItem(R.id.choose_all).setVisible(true);
        menu.findItem(R.id.clear_choose).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.choose_all) {
                menu.findItem(R.id.choose_all).setVisible(false);
                menu.findItem(R.id.clear_choose).setVisible(true);
                selectAll();
                // 处理全选按钮点击事件
        } else if (itemId == R.id.clear_choose) {
                // 处理清空全选按钮点击事件
                menu.findItem(R.id.choose_all).setVisible(true);
                menu.findItem(R.id.clear_choose).setVisible(false);
                clearSelection();
        }
        // Passing the item on to the base class keeps any menu handling done there.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears both selection lists first so they can be refilled without duplicates. Then every
     * members index is checked and stored, so selectedMembers ends up equal to members, in the
     * same order.
     */
    public void selectAll(){
        selectedMembers.clear();
        selectedPositions.clear();
        for (int i = 0; i < members.size(); i++) {
            adapter.checkedStates.put(i,true);
            selectedMembers.add(members.get(i));
            selectedPositions.add(i);
        }
        // Filtered indexes are only appended when not already held, so selectedPositions never
        // holds the same value twice.
        for (int i = 0; i < filteredMembers.size(); i++) {
            if (!selectedPositions.contains(i)) {
                selectedPositions.add(i);
            }
        }
        // A full-data refresh is used because every row's checked state may have changed.
        adapter.notifyDataSetChanged();
        personsCountView.setText("已选择："+selectedMembers.size()+"位同事");
        confirmView.setText("确定"+"("+selectedMembers.size()+"/"+members.size()+")");

    }

    /**
     * Unchecks every index that is currently checked in checkedStates, first over the full-list
     * range and then over the filtered range. Afterwards both selection lists are emptied and the
     * counters reset to zero.
     */
    public void clearSelection(){
        for (int i = 0; i <members.size(); i++) {
            if (adapter.checkedStates.get(i)){
                adapter.checkedStates.put(i,false);
                selectedMembers.remove(members.get(i));
            }

        }

        for (int i = 0; i <filteredMembers.size(); i++) {
            if (adapter.checkedStates.get(i)){
                adapter.checkedStates.put(i,false);
                selectedPositions.remove(i);
            }

        }

        // Clearing both lists outright leaves them empty whatever the loops above managed to
        // remove.
        selectedMembers.clear();
        selectedPositions.clear();

        adapter.notifyDataSetChanged();
        personsCountView.setText("已选择："+selectedMembers.size()+"位同事");
        confirmView.setText("确定"+"("+selectedMembers.size()+"/"+members.size()+")");

    }

}
