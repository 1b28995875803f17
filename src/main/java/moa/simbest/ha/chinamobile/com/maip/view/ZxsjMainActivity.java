/*
 * Hosts the four bottom-bar pages of the audit module in a pager. Search conditions live in public
 * static fields that the list fragments read when they request data. The search dialog writes
 * those fields and then tells the matching page fragment to reload. Because the fields are static,
 * they outlive the activity, so initViews clears all of them on each start. The title and the
 * options menu follow the selected bottom item, and only the first and third pages offer search.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.FragmentListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityZxsjMainBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjHomeFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjMyDocxFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjProjectFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjTodoFragment;
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem2;

/**
 * 审计(zxsj)入口：底部四页（首页、待办、我的项目、我的底稿）。首页与我的项目页的搜索条件放在静态字段里，
 * 由ZxsjMainTodoListFragment、ZxsjProjectListFragment在请求时读取。
 */
public class ZxsjMainActivity extends BaseActivity<ActivityZxsjMainBinding> {

    // 首页（ZxsjMainTodoListFragment）的搜索条件
    public static boolean searchApplied;
    /**
     * Empty string means no filter on that condition.
     */
    public static String yearSelection = "";
    public static String projectNameFilter = "";
    public static String projectTypeFilter = "";
    // 我的项目（ZxsjProjectListFragment）的搜索条件
    public static String projectNameKeyword = "";
    public static String stageFilter = "";
    public static String yearFilter = "";

    /**
     * Page order here is the pager order; the menu and search code rely on indexes 0 and 2.
     */
    private final List<Fragment> pageFragments = new ArrayList<>();
    /**
     * The home and project pages are held as fields so the search dialog can call changeData on
     * them directly.
     */
    private final ZxsjHomeFragment homeFragment = new ZxsjHomeFragment();
    private final ZxsjProjectFragment projectFragment = new ZxsjProjectFragment();

    /**
     * Empties the project-page stage condition; the name and year conditions are cleared by the
     * callers.
     */
    public static void clearStageFilters() {
        stageFilter = "";
    }

    /**
     * Empties the home page's name and type conditions; the year condition is cleared separately.
     */
    public static void resetProjectFilters() {
        projectNameFilter = "";
        projectTypeFilter = "";
    }

    /**
     * Returns the layout resource this activity inflates.
     */
    @Override
    protected int showDialog() {
        return R.layout.activity_zxsj_main;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initViews() {
        // The statics keep their values from an earlier visit, so all seven are reset before any
        // page can read them.
        searchApplied = false;
        yearSelection = "";
        projectNameKeyword = "";
        yearFilter = "";
        clearStageFilters();
        resetProjectFilters();
        pageFragments.add(homeFragment);
        pageFragments.add(new ZxsjTodoFragment());
        pageFragments.add(projectFragment);
        pageFragments.add(new ZxsjMyDocxFragment());
        // A limit of 4 covers every page, so no page is destroyed when it scrolls off.
        binding.contentPager.setOffscreenPageLimit(4);
        binding.contentPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), pageFragments));
        binding.contentPager.setCurrentItem(0);
        binding.tabMenu.setViewPager(binding.contentPager);
        binding.tabMenu.setOnItemSelectedListener((item, index, subIndex) -> onBottomItemSelected(item));
        // The listener does not fire for the start page, so the title and menu are set once by
        // hand.
        onBottomItemSelected(binding.tabMenu.getBottomItem(0));
    }

    private void onBottomItemSelected(BottomBarItem2 item) {
        // The title text comes from the item's tv_text view; a missing item or view leaves the
        // title unchanged.
        TextView tv = item == null ? null : item.findViewById(R.id.tv_text);
        if (tv != null) {
            setTitle(tv.getText());
        }
        // The menu depends on the current page, so it is rebuilt on every tab change.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 只有首页与我的项目页可搜索
        int page = binding.contentPager.getCurrentItem();
        if (page == 0 || page == 2) {
            getMenuInflater().inflate(R.menu.menu_only_search, menu);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_search) {
            // Page index 0 selects the home-page fields; index 2 is the only other page with a
            // menu, so false means the project page.
            showSearchDialog(binding.contentPager.getCurrentItem() == 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showSearchDialog(boolean home) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Each input is pre-filled with the current value of its static, so the dialog reopens
        // showing the last search.
        EditText name = addInput(layout, home ? "项目名称" : "项目标题", home ? projectNameFilter : projectNameKeyword);
        EditText type = addInput(layout, home ? "项目类型" : "项目阶段", home ? projectTypeFilter : stageFilter);
        EditText year = addInput(layout, "年度", home ? yearSelection : yearFilter);
        new AlertDialog.Builder(activity).setTitle("搜索").setView(layout)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (home) {
                        projectNameFilter = name.getText().toString().trim();
                        projectTypeFilter = type.getText().toString().trim();
                        yearSelection = year.getText().toString().trim();
                        // searchApplied is set before changeData, so the reload sees that a search
                        // has been made.
                        searchApplied = true;
                        homeFragment.changeData();
                    } else {
                        projectNameKeyword = name.getText().toString().trim();
                        stageFilter = type.getText().toString().trim();
                        yearFilter = year.getText().toString().trim();
                        projectFragment.changeData();
                    }
                })
                .setNegativeButton("重置", (dialog, which) -> {
                    // Reset clears the conditions and still reloads; on the home page it also sets
                    // searchApplied.
                    if (home) {
                        yearSelection = "";
                        resetProjectFilters();
                        searchApplied = true;
                        homeFragment.changeData();
                    } else {
                        projectNameKeyword = "";
                        yearFilter = "";
                        clearStageFilters();
                        projectFragment.changeData();
                    }
                }).show();
    }

    /**
     * Creates an input with the given hint and starting text, appends it to the layout and returns
     * it.
     */
    private EditText addInput(LinearLayout layout, String hint, String value) {
        EditText edit = new EditText(activity);
        edit.setHint(hint);
        edit.setText(value);
        layout.addView(edit);
        return edit;
    }
}
