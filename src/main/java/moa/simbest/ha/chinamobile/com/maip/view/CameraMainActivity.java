/*
 * Hosts three tabs: one kept home list fragment and two fragments created on demand. The home
 * list's sort and filter values live in static fields. The search menu item opens a dialog that
 * writes the title and publisher filters, moves the pager to the first tab and tells the home
 * fragment to reload. Filters are cleared each time the base class asks for the title, and by the
 * dialog's reset button. setBounds only stores the five like, favourite and comment values it is
 * given.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.CameraFragmentFirst;
import moa.simbest.ha.chinamobile.com.maip.fragment.CameraFragmentSecond;
import moa.simbest.ha.chinamobile.com.maip.fragment.CameraFragmentThird;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

/**
 * 随手拍(spsc)入口：首页（随拍列表）、上传、我的三页。首页列表的排序与筛选条件放在静态字段里，
 * 由CaremaHomeListFragment请求时读取；详情页返回时经setBounds带回点赞、收藏、评论数。
 */
public class CameraMainActivity extends BaseFragmentListActivity {

    private static final String[] TAB_TITLES = {"首页", "上传", "我的"};

    // 详情页返回时的点赞、收藏与评论状态
    public static int likeCounts;
    public static int likeFlag;
    public static int favoriteCounts;
    public static int favoriteFlag;
    public static int discussCounts;

    // 首页列表的排序与筛选
    public static String sortProperties = "";
    public static String filterUploadType = "";
    public static String filterTheme = "";
    public static String filterTitle = "";
    public static String filterApplyUser = "";
    public static String filterStartTime = "";
    public static String filterEndTime = "";

    /**
     * Kept as one instance so that the dialog's changeData call reaches the same fragment the
     * pager shows at position 0; the other tabs get a new instance on every bindViews call.
     */
    private final CameraFragmentFirst homeFragment = new CameraFragmentFirst();

    public static void setBounds(int likeCount, int likeStatus, int favoriteCount, int favoriteStatus, int discussCount) {
        likeCounts = likeCount;
        likeFlag = likeStatus;
        favoriteCounts = favoriteCount;
        favoriteFlag = favoriteStatus;
        discussCounts = discussCount;
    }

    public static void resetAllFilters() {
        sortProperties = "";
        filterUploadType = "";
        filterTheme = "";
        filterTitle = "";
        filterApplyUser = "";
        filterStartTime = "";
        filterEndTime = "";
    }

    @Override
    protected String getTitle2() {
        // Static fields outlive this activity, so resetting here drops any sort and filter values
        // left over from an earlier visit.
        resetAllFilters();
        return "随手拍";
    }

    @Override
    protected String[] finishBack() {
        // These titles fix the tab count at three, matching the three fragments bindViews hands
        // out.
        return TAB_TITLES;
    }

    @Override
    protected Fragment bindViews(int position) {
        if (position == 0) {
            return homeFragment;
        }
        // Position 1 gets CameraFragmentSecond; any other position besides 0 gets
        // CameraFragmentThird.
        return position == 1 ? new CameraFragmentSecond() : new CameraFragmentThird();
    }

    @Override
    public BadgeFloatingActionButton getFab() {
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_search) {
            showSearchDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 按标题、发布人筛选首页列表；重置清空全部条件
     */
    private void showSearchDialog() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText title = new EditText(activity);
        title.setHint("标题");
        // Both fields open with the current filter values, so a new search starts from the last
        // one.
        title.setText(filterTitle);
        layout.addView(title);
        EditText applyUser = new EditText(activity);
        applyUser.setHint("发布人");
        applyUser.setText(filterApplyUser);
        layout.addView(applyUser);
        new AlertDialog.Builder(activity).setTitle("搜索").setView(layout)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Input is trimmed, and an empty field stores "", the same value that
                    // resetAllFilters sets.
                    filterTitle = title.getText().toString().trim();
                    filterApplyUser = applyUser.getText().toString().trim();
                    // The pager moves to the home tab before the reload, so the filtered list is
                    // the one in view.
                    binding.viewPager.setCurrentItem(0);
                    homeFragment.changeData();
                })
                .setNegativeButton("重置", (dialog, which) -> {
                    // Reset clears every filter and the sort value, not just the two fields in
                    // this dialog, then reloads without changing tab.
                    resetAllFilters();
                    homeFragment.changeData();
                }).show();
    }
}
