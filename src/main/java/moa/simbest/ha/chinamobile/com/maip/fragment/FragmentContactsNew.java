/*
 * Builds a grouped contact list in a RecyclerView from three sections: "企业通讯录", a "常用联系人" section
 * of up to ten contacts read from the local database, and "我的部门", which is filled from a server
 * response. lazyLoad runs once, when the fragment is prepared and visible. It adds the two fixed
 * sections, starts the department request, loads the frequent contacts and then builds the adapter
 * over mGroups. Later updates change mGroups in place and then make the adapter redraw or expand.
 * A receiver registered in onCreate and unregistered in onDestroy reloads the frequent contacts
 * whenever the refresh broadcast arrives.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ContactGroupAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupItem;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupSection;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedRecyclerViewAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentNewContactBinding;
import moa.simbest.ha.chinamobile.com.maip.model.contact.MyDeptListData;
import moa.simbest.ha.chinamobile.com.maip.model.contact.MyDeptResult;
import moa.simbest.ha.chinamobile.com.maip.model.contact.TXLPeople;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.DesEdeCipher;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.view.ContactDeptListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ContactDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ContactSearchActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

public class FragmentContactsNew extends BaseFragment<FragmentNewContactBinding> {

    // 联系人列表分组
    // 企业通讯录
    // 常用联系人（从数据库读取，插入到第二组）
    // 我的部门
    private ArrayList<GroupSection> mGroups = new ArrayList<>();
    /**
     * Created and registered in onCreate and unregistered in onDestroy; onDestroy checks it for
     * null before unregistering.
     */
    ContactsRefreshReceiver refreshReceiver;
    /**
     * Null until lazyLoad builds it, so the update methods check it before notifying; it is built
     * over the same mGroups list those methods change.
     */
    private ContactGroupAdapter adapterAll;//按分组来分的adapter

    public FragmentContactsNew() {
    }

    /**
     * 更新主题背景
     * @param barDrawable
     */
    public void refreshTheme(Drawable barDrawable) {
        // Skips the update when the view binding or title bar does not exist yet, as before the
        // view is created.
        if (binding != null && binding.titleBar != null) {
            // A null drawable means no skin image was loaded, so the bar falls back to its own
            // tint.
            if (barDrawable == null) {
                binding.titleBar.tint();
            } else {
                binding.titleBar.setBackgroundDrawable(barDrawable);
            }
        }
    }

    /**
     * 更新常用联系人列表
     */
    private void updateUsefulList(List<TXLPeople> fList) {
        // Does nothing until lazyLoad has added the fixed sections, so a refresh broadcast that
        // arrives earlier is ignored; an empty or null query result also leaves the current
        // frequent list as it is.
        if (CommonUtils.isListEmpty(fList) || mGroups.isEmpty()) return;
        if (!containHeader("常用联系人")) {
            // The section always goes in at index 1, right after "企业通讯录"; inserting it moves
            // "我的部门" from index 1 to 2, e.g. [企业通讯录, 我的部门] becomes [企业通讯录, 常用联系人, 我的部门].
            mGroups.add(1, new GroupSection("常用联系人"));
            mGroups.get(1).items = new ArrayList<>();
        } else {
            // Clearing first means a reload replaces the old entries instead of appending to them.
            mGroups.get(1).items.clear();
        }

        // Copies only the fields the rows and the detail screen use; the image URL comes from
        // getRsaImageUrl, not from a raw field.
        for (TXLPeople people : fList) {
            GroupItem item = new GroupItem();
            item.name = people.name;
            item.phone = people.handset;
            item.userId = people.userId;
            item.imageUrl = people.getRsaImageUrl();
            item.postName = people.postName;
            item.orgCode = people.orgCode;
            mGroups.get(1).items.add(item);
        }
        if (adapterAll != null) {
            adapterAll.notifyDataChanged();
        }
    }

    /**
     * 更新部门列表
     * @param users
     */
    private void updateDeptList(List<TXLPeople> users) {
        // An empty department list keeps whatever entries the section already had.
        if (CommonUtils.isListEmpty(users)) return;
        // Looked up by header rather than by a fixed index, because inserting the frequent section
        // at index 1 may have moved this one.
        int i = getHeaderIndexFromGroup("我的部门");
        if (i == -1) {
            return;
        }
        // A fresh list replaces the old one, so each successful response fully replaces the
        // section's members.
        mGroups.get(i).items = new ArrayList<>();
        for (TXLPeople people : users) {
            GroupItem item = new GroupItem();
            item.name = people.name;
            item.phone = people.handset;
            item.userId = people.userId;
            item.imageUrl = people.getRsaImageUrl();
            item.postName = people.postName;
            item.orgCode = people.orgCode;
            mGroups.get(i).items.add(item);
        }

        if (adapterAll != null) {
            // The group is expanded so the loaded members show without a tap.
            adapterAll.expandGroup(i);
        }
    }

    /**
     * 判断标题内容是否已经存在
     * @param header
     * @return
     */
    private boolean containHeader(String header) {
        for (GroupSection section :
                mGroups) {
            // Compares headers exactly; updateUsefulList relies on this to tell whether the
            // frequent section was already inserted.
            if (header.equals(section.header)) return true;
        }
        return false;
    }

    /**
     * 根据标题来定位组别序号
     * @param header
     * @return
     */
    private int getHeaderIndexFromGroup(String header) {
        for (GroupSection section :
                mGroups) {
            // Returns the position of the first section whose header matches, or -1 when none
            // does, which callers treat as the section being absent.
            if (header.equals(section.header)) return mGroups.indexOf(section);
        }
        return -1;
    }

    /**
     * 从数据库获取常用联系人
     */
    public void getDataUseFulFromDB() {
        // Runs the same top-ten query as lazyLoad; the refresh receiver calls it to rebuild the
        // frequent section.
        List<TXLPeople> TXLPeoples;
        QueryBuilder qb = QueryBuilder.create(TXLPeople.class)
                .limit(0, 10).appendOrderDescBy("count"); // 按照联系人访问数量降序排列，倒叙排列取前10个
        TXLPeoples = DbHelper.queryList(qb);
        updateUsefulList(TXLPeoples);
    }

    private void getMyDeptListData() {
        // The loading indicator is hidden again in both the success and the error callback.
        mContext.showDefaultLoading();
        Map<String, Object> params = new HashMap<>();
        // The user id is sent in encrypted form.
        params.put("userId", AppState.getEncryptedUserId());
        // The request runs on the io scheduler, and both callbacks run on the main thread because
        // they change views.
        subscription = ApiClient.getTokenApi().getMyDept(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object result) {
                        // The body arrives as an encrypted string and is decrypted before Gson
                        // parses it.
                        String jsonStr = (String) result;
                        mContext.hideLoading();
                        Gson gson = new Gson();
                        String json;
                        try {
                            json = DesEdeCipher.decrypt(jsonStr);
                            MyDeptListData rawMyDeptListData = gson.fromJson(json, MyDeptListData.class);
                            // A missing users array becomes an empty list, so the loop runs zero
                            // times and updateDeptList leaves the section's old contents in place.
                            if (rawMyDeptListData.users == null) rawMyDeptListData.users = new ArrayList<>();
                            List<TXLPeople> txlPeopleList = new ArrayList<>();
                            for (int i = 0; i < rawMyDeptListData.users.size(); i++) {
                                TXLPeople txlPeople = new TXLPeople();
                                // Each raw user is copied into a new TXLPeople by parse2TXLPeople.
                                MyDeptListData.parse2TXLPeople(rawMyDeptListData.users.get(i),
                                        txlPeople);
                                txlPeopleList.add(txlPeople);
                            }
                            MyDeptResult myDeptResult = new MyDeptResult();
                            myDeptResult.userList = txlPeopleList;
                            // The data layout is shown even when the list is empty; only an
                            // exception while decrypting, parsing or converting shows the error
                            // layout.
                            binding.errorLayout.setVisibility(View.GONE);
                            binding.dataLayout.setVisibility(View.VISIBLE);
                            updateDeptList(myDeptResult.userList);
                        } catch (Exception e) {
                            binding.errorLayout.setVisibility(View.VISIBLE);
                            binding.dataLayout.setVisibility(View.GONE);
                            e.printStackTrace();
                        }

                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object error) {
                        Throwable throwable = (Throwable) error;
                        mContext.hideLoading();
                        binding.errorLayout.setVisibility(View.VISIBLE);
                        binding.dataLayout.setVisibility(View.GONE);
                        // Messages to the user are left to APIException.handleException; this
                        // callback only swaps the layouts.
                        APIException.handleException(mContext, throwable);
                        throwable.printStackTrace();
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws, so the call is wrapped and any
        // exception is only logged.
        try {
            if (refreshReceiver != null) {
                mContext.unregisterReceiver(refreshReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshReceiver = new ContactsRefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The action is the package name followed by a fixed suffix, and the receiver checks the
        // same string, so the two must change together.
        intentFilter.addAction(mContext.getPackageName() + "dbcontact_refresh");
        // Passing a permission name means only senders that hold that permission can deliver this
        // broadcast.
        mContext.registerReceiver(refreshReceiver, intentFilter,
                "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    @Override
    protected void lazyLoad() {
        // Runs only once, and only after the view is ready and visible; mHasLoadedOnce is set at
        // the end.
        if (!isPrepared || !isVisible || mHasLoadedOnce) return;
        canRefresh();
        // The order is fixed: index 0 is the directory section, which is expanded by default
        // below, and the department section follows it.
        mGroups.add(new GroupSection("企业通讯录"));
        mGroups.add(new GroupSection("我的部门"));

        /**
         * 行为部分
         */

        getMyDeptListData();

        // Frequent contacts are read synchronously here, before the adapter exists, so
        // updateUsefulList inserts the section without notifying.
        QueryBuilder qb2 = QueryBuilder.create(TXLPeople.class).limit(0, 10).appendOrderDescBy("count");
        List<TXLPeople> fList = DbHelper.queryList(qb2);
        updateUsefulList(fList);

        binding.vRcv.setLayoutManager(new LinearLayoutManager(mContext));
        adapterAll = new ContactGroupAdapter(mContext, mGroups);
        // Only the first group starts expanded; the department group is expanded when its data
        // arrives.
        adapterAll.expandGroup(0);
        binding.vRcv.setAdapter(adapterAll);
        // The search bar opens the search screen, and the empty or error view retries the
        // department request.
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == binding.flContainer) {
                    startActivity(new Intent(mContext, ContactSearchActivity.class));
                } else if (view == binding.tvEmpty) {
                    getMyDeptListData();
                }
            }
        });
        // Opens the department list screen for any header that reports a click.
        adapterAll.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, GroupedViewHolder holder, int groupPosition) {
                startActivity(new Intent(mContext, ContactDeptListActivity.class));
            }
        });

        adapterAll.setOnGroupClickListener(new GroupedRecyclerViewAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(GroupedRecyclerViewAdapter adapter, GroupedViewHolder holder, int groupPosition) {
                // Only headers that contain the image view expand and collapse; other headers are
                // not toggled.
                if (!holder.hasChildView(R.id.image)) {
                    return;
                }
                if (adapterAll.isExpanded(groupPosition)) {
                    adapterAll.collapseGroup(groupPosition, true);
                } else {
                    adapterAll.expandGroup(groupPosition, true);
                }
            }
        });
        adapterAll.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, GroupedViewHolder holder, int groupPosition, int childPosition) {
                // Finds the tapped item through the adapter's groups by group and child position
                // and passes its userId and orgCode.
                ContactDetailActivity.start(FragmentContactsNew.this.mContext, adapterAll.getGroups().get(groupPosition).items.get(childPosition).userId,
                        adapterAll.getGroups().get(groupPosition).items.get(childPosition).orgCode);

            }
        });

        //增加滚动时暂停设置
        binding.vRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide requests pause while the list moves and resume once it settles, which cuts
                // image loading during fast scrolls.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GlideUtils2.getRequestManager(mContext).resumeRequests();
                } else {
                    GlideUtils2.getRequestManager(mContext).pauseRequests();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Hands the click handler set up above to the layout binding.
        binding.setEvent(clickEvents);
        mHasLoadedOnce = true;
    }

    /**
     * 检查皮肤刷新
     */
    private void canRefresh(){
        // Runs only when skin switching is allowed; otherwise the bar keeps its default look.
        if (ThemeUpdateEvent.canSwitchSkin(mContext)) {
            String path = (String) SpUtils.get(mContext,"themePath","");
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            int newDpi = metrics.densityDpi;
            // Loads the bar image from the saved theme directory; createFromPath returns null when
            // the file cannot be decoded, and refreshTheme turns null into the default tint.
            BitmapDrawable barDrawable = (BitmapDrawable) Drawable.createFromPath(path+"/"+MainActivity.barBgKey+".jpg");
            if (barDrawable!=null){
                // Setting the target density to the screen's dpi stops the bitmap from being
                // scaled as if it belonged to another density.
                barDrawable.setTargetDensity(newDpi);
            }
            refreshTheme(barDrawable);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_contact;
    }

    @Override
    protected int getMenuId() {
        // Returns 0, so no menu resource is supplied.
        return 0;
    }

    /**
     * 联系人更新广播
     */
    class ContactsRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Checks for the same action string built in onCreate, then rebuilds the frequent
            // section from the database.
            if ((context.getPackageName() + "dbcontact_refresh").equals(action)) {
                getDataUseFulFromDB();
            }
        }
    }
}
