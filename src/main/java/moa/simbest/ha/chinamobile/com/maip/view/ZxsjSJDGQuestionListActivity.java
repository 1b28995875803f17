/*
 * Lists the audit conclusions of one manuscript in a single tab and, when allowed, offers a create
 * action. initViews stores the intent's ids and edit flag in static fields, then registers a
 * receiver that can close the screen or refresh the list. The create action opens the detail
 * screen in create mode, and a child result of 1001 makes the fragment reload. The receiver is
 * unregistered in onDestroy.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjSJDGQuestionListFragment;

public class ZxsjSJDGQuestionListActivity extends BaseFragmentListActivity {

    ZxsjSJDGQuestionListFragment fragment;
    private ListRefreshReceiver receiver;
    /**
     * Static, so they are shared by every instance, and opening the screen again overwrites them.
     */
    public static String questionId;
    public static String projectId;

    public static boolean canEdit;

    ArrayList<String> tabTitles = new ArrayList<>();


    @Override
    protected String[] getTabTitles() {
        return tabTitles.toArray(new String[tabTitles.size()]);
    }

    @Override
    protected void initViews() {
        // The extras are read before super.initViews so that questionId and projectId are set
        // before initTabs builds the fragment.
        Intent intent = getIntent();
        questionId = intent.getStringExtra("id");
        projectId = intent.getStringExtra("projectId");
        canEdit = intent.getBooleanExtra("canedit", false);
        super.initViews();
        // Closes or refreshes this list on its ".zxsj0" action or the todo-close action.
        receiver = new ListRefreshReceiver();
        receiver.owner = this;
        IntentFilter closeFilter = new IntentFilter();
        closeFilter.addAction(getPackageName() + ".zxsj0");
        closeFilter.addAction("com.simbest.maip.todo.close");
        // Passing a permission string means broadcasts are delivered only from senders that hold
        // that permission.
        activity.registerReceiver(receiver, closeFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 判断是否有权限新建，没有权限取消新建按钮显示
        if(canEdit){
            getMenuInflater().inflate(R.menu.menu_app_create, menu);
            MenuItem item = menu.findItem(R.id.ab_create);
            View view = item.getActionView();
            // A custom action view does not route taps to onOptionsItemSelected by itself, so the
            // click is forwarded by hand.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(item);
                }
            });
            return true;
        }else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_create) {
            // isHasdata false opens the detail screen in create mode, and its manuscriptSubId
            // becomes this list's questionId.
            Intent intent = new Intent(activity, ZxsjSJDGQuestionDetailActivity.class);
            intent.putExtra("isHasdata", false);
            intent.putExtra("appTitle", getTitle());
            intent.putExtra("manuscriptSubId", questionId);
            startActivityForResult(intent,1007);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initTabs() {
        // The fragment and title are set before super.initTabs because getFragment and
        // getTabTitles return these fields.
        fragment = ZxsjSJDGQuestionListFragment.newInstance(0,questionId, projectId);

        tabTitles.add("列表");
        super.initTabs();
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment getFragment(int position) {
       // Returns the same instance for every position; there is one tab.
       return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; 1001 is what the detail screen sets after a successful
        // save.
        if(resultCode == 1001){
            fragment.refreshMethod();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in initViews is released with the screen.
        if (receiver != null) activity.unregisterReceiver(receiver);
    }

    @Override
    protected String getTitle2() {
        return "审计结论";
    }

    //定义接收器
    class ListRefreshReceiver extends BroadcastReceiver {
        ZxsjSJDGQuestionListActivity owner;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing or empty "titleStr" closes the screen, "H" reloads the list, and any other
            // value is ignored.
            if (action.equals(owner.getPackageName() + ".zxsj0") || action.equals("com.simbest.maip.todo.close")) {
                String titlestr = intent.getStringExtra("titleStr");
                if (TextUtils.isEmpty(titlestr)) {
                    owner.finish();
                } else if ("H".equals(titlestr)) {
                    owner.fragment.refreshMethod();
                }
            }
        }
    }
}
