/*
 * Builds the three-tab monthly performance review list (to-do, done, form query) on top of the
 * shared fragment-list base, with each tab an instance of the same fragment made from its
 * position. Options-menu actions reach into the pages: multi-select flips a static flag and
 * recreates the activity so the to-do page rebuilds its adapter; merge and relieve act on the
 * to-do page; search fills the query page. The flag is static, so it survives recreate and is
 * cleared only when the activity really finishes.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.YdjxpgListFragment;

/**
 * 月度绩效评估(ydjxpg)：待办、已办、表单查询三页。待办页可切换到多选(showSelect)，选中的待办可汇总或取消汇总；
 * 表单查询页可按申请人、标题与起止时间查询。
 */
public class YdjxpgListActivity extends BaseFragmentListActivity {

    /**
     * Read by the to-do page when its list adapter is built: multi-select replaces item clicks.
     */
    public static boolean showSelect;

    /**
     * Menu item ids; the same ids are switched on in onOptionsItemSelected, so each must stay
     * distinct.
     */
    private static final int MENU_SELECT = 1, MENU_MERGE = 2, MENU_RELIEVE = 3, MENU_SEARCH = 4;

    @Override
    protected String getTitle2() {
        return "月度绩效评估";
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"待办", "已办", "表单查询"};
    }

    @Override
    protected Fragment bindViews(int position) {
        return YdjxpgListFragment.newInstance(position);
    }

    /**
     * The page at position, as FragmentPagerAdapter tags it.
     */
    private YdjxpgListFragment page(int position) {
        // Returns null when the pager has not yet created the page at that position, so every
        // caller checks for null.
        return (YdjxpgListFragment) getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + binding.viewPager.getId() + ":" + position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The first item's label shows the action it will take: "多选" enters multi-select, "取消多选"
        // leaves it.
        menu.add(0, MENU_SELECT, 0, showSelect ? "取消多选" : "多选");
        // Merge and relieve only make sense on a selection, so they are offered only while
        // multi-select is on.
        if (showSelect) {
            menu.add(0, MENU_MERGE, 1, "汇总");
            menu.add(0, MENU_RELIEVE, 2, "取消汇总");
        }
        menu.add(0, MENU_SEARCH, 3, "查询");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_SELECT:
                // The to-do page picks up the mode when its adapter is built, so the pages are made anew.
                showSelect = !showSelect;
                recreate();
                return true;
            case MENU_MERGE:
            case MENU_RELIEVE:
                // Selection lives on the to-do page, so the pager is moved there before acting on
                // it.
                binding.viewPager.setCurrentItem(0);
                YdjxpgListFragment todo = page(0);
                if (todo != null) {
                    // MENU_MERGE and MENU_RELIEVE share this branch, so the item id picks between
                    // merge and relieve.
                    if (item.getItemId() == MENU_MERGE) {
                        todo.merge();
                    } else {
                        todo.relieve();
                    }
                }
                return true;
            case MENU_SEARCH:
                showSearchDialog();
                return true;
        }
        // Ids not handled here, such as the home button, fall through to the base class.
        return super.onOptionsItemSelected(item);
    }

    private void showSearchDialog() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Fields are added top to bottom in this order, which is the order the dialog shows them.
        final EditText userName = searchField(layout, "申请人");
        final EditText title = searchField(layout, "标题");
        final EditText startTime = searchField(layout, "开始时间(yyyy-MM-dd)");
        final EditText endTime = searchField(layout, "结束时间(yyyy-MM-dd)");
        new AlertDialog.Builder(activity)
                .setTitle("表单查询")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("查询", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Results appear on the form-query tab (position 2), so the pager is moved
                        // there first.
                        binding.viewPager.setCurrentItem(2);
                        YdjxpgListFragment query = page(2);
                        if (query != null) {
                            // The raw texts are passed through unchecked; an untouched field is an
                            // empty string, and the dates are not parsed or validated here.
                            query.searchData(userName.getText().toString(), title.getText().toString(),
                                    startTime.getText().toString(), endTime.getText().toString());
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first; only the static flag is handled afterwards.
        super.onDestroy();
        // A recreate keeps the mode; leaving the screen ends it.
        if (isFinishing()) {
            showSelect = false;
        }
    }

    /**
     * Creates an empty input with the given hint, appends it to the layout and returns it so the
     * click handler can read it later.
     */
    private EditText searchField(LinearLayout layout, String hint) {
        EditText editText = new EditText(activity);
        editText.setHint(hint);
        layout.addView(editText);
        return editText;
    }
}
