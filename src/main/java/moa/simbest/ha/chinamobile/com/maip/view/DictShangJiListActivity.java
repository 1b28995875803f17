/*
 * Opens a one-page list fragment for picking a record to link. It passes the page title and the
 * "type", "cityname" and "countyname" filters from the launching intent, and caches the title in
 * getTitle2 for the other callbacks.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;
import moa.simbest.ha.chinamobile.com.maip.fragment.DictShangJiListFragment;

/**
 * ICT项目商机/挂标/开标数据选择：按"type"（shangji、guabiao、kaibiao）及"cityname"、"countyname"列出可关联的数据，选中一条后带回详情页。
 * 页面标题取"title"，列表页只有一页，页签栏隐藏。
 */
public class DictShangJiListActivity extends BaseFragmentListActivity {

    /**
     * Set from the "title" extra in getTitle2. finishBack and bindViews read this field, so they
     * see null unless getTitle2 has already run.
     */
    private String title;

    @Override
    protected String getTitle2() {
        title = getIntent().getStringExtra("title");
        return title;
    }

    @Override
    protected String[] finishBack() {
        return new String[]{title};
    }

    @Override
    protected Fragment bindViews(int position) {
        return DictShangJiListFragment.newInstance(0, title, getIntent().getStringExtra("type"), getIntent().getStringExtra("cityname"), getIntent().getStringExtra("countyname"));
    }

    @Override
    public BadgeFloatingActionButton getFab() {
        // 选择页没有悬浮按钮
        return null;
    }
}
