/*
 * Opens a one-page qualification list fragment at position 0 with the title from the intent, and
 * caches that title for the later callbacks.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.DictZIzhiListFragment;

/**
 * ICT项目资质库选择：列出可关联的资质，选中后按悬浮按钮带回详情页。
 * 页面标题取"title"，列表页只有一页，页签栏隐藏。
 */
public class DictZizhiListActivity extends BaseFragmentListActivity {

    /**
     * Set in getTitle2. finishBack and bindViews read it, so they get null if called before
     * getTitle2.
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
        return DictZIzhiListFragment.newInstance(0, title);
    }
}
