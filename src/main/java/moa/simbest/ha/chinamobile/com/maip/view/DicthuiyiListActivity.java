/*
 * Opens a one-page meeting-minutes list fragment, forwarding the "pos" extra and the title from
 * the intent.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.DictGuanlinHuiyiListFragment;

/**
 * ICT项目关联会议纪要选择：列出会议纪要，选中后按悬浮按钮带回详情页；"pos"为详情所在列表位置。
 * 页面标题取"title"，列表页只有一页，页签栏隐藏。
 */
public class DicthuiyiListActivity extends BaseFragmentListActivity {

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
        // "pos" defaults to 0 when the launching intent has no such extra.
        return DictGuanlinHuiyiListFragment.newInstance(getIntent().getIntExtra("pos", 0), title);
    }
}
