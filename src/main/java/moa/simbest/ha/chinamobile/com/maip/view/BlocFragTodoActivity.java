/*
 * Builds one BaseWebFragment1 tab per entry of the titles and urls extras and routes scanner
 * requests and activity results to whichever tab is showing. forwardQrScan and onActivityResult
 * both find that tab through currentPage, so a result lands in the tab that is visible when it
 * arrives.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.BaseWebFragment1;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

/**
 * 集团待办H5页：每个页签（"titles"）加载对应地址（"urls"）的网页，页面内链接在当前页打开；
 * 网页请求扫码时转给当前页签的网页处理。
 */
public class BlocFragTodoActivity extends BaseFragmentListActivity {

    @Override
    protected String getTitle2() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String[] finishBack() {
        return getIntent().getStringArrayExtra("titles");
    }

    @Override
    protected Fragment bindViews(int position) {
        // titles and urls are matched by index, so urls needs an entry for every title.
        return BaseWebFragment1.newInstance(finishBack()[position], getIntent().getStringArrayExtra("urls")[position]);
    }

    @Override
    public BadgeFloatingActionButton getFab() {
        return null;
    }

    /**
     * 网页jsBridge的扫码请求：abId与回调函数名交给当前页签的网页
     */
    public void forwardQrScan(String abId, String callbackFunc) {
        BaseWebFragment1 current = currentPage();
        if (current != null) {
            current.startQrScan(abId, callbackFunc);
        }
    }

    private BaseWebFragment1 currentPage() {
        // Only a BaseWebFragment1 is returned; any other item gives null, and the callers then do
        // nothing.
        Object page = binding.viewPager.getAdapter().instantiateItem(binding.viewPager, binding.viewPager.getCurrentItem());
        return page instanceof BaseWebFragment1 ? (BaseWebFragment1) page : null;
    }

    /**
     * 网页扫码与选文件由页内网页经本页发起，结果交回当前页签的网页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseWebFragment1 current = currentPage();
        if (current != null) {
            // Every request code is forwarded after super, not only scanner results.
            current.onActivityResult(requestCode, resultCode, data);
        }
    }
}
