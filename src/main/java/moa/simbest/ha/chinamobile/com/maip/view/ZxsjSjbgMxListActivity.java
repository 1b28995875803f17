/*
 * Shows one list page of audit rectification and accountability items for a sub-project. initViews
 * reads the sub-project id and two flags from the intent before the base setup runs. initTabs
 * passes them to the single list fragment, which bindViews returns for every position.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjSjbgmxListFragment;

public class ZxsjSjbgMxListActivity extends BaseFragmentListActivity {

    ArrayList<String> titles = new ArrayList<>();

    ZxsjSjbgmxListFragment listFragment;

    /**
     * Static, so it stays readable by other classes and is overwritten each time this activity
     * starts.
     */
    public static String subProjectId;
    boolean isClose;
    boolean isSjdg;

    @Override
    protected String[] finishBack() {
        return titles.toArray(new String[titles.size()]);
    }

    @Override
    protected String getTitle2() {
        return "审计整改及问责事项明细表";
    }

    @Override
    protected void initViews() {

        Intent intent = getIntent();
        subProjectId = intent.getStringExtra("subProjectId");
        // Both flags default to false when the extra is absent.
        isClose = intent.getBooleanExtra("isClose",false);
        isSjdg = intent.getBooleanExtra("isSJDG",false);
        super.initViews();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void initTabs() {
        // The fragment gets the id and flags in this order: position, id, isSjdg, isClose.
        listFragment = ZxsjSjbgmxListFragment.newInstance(0,subProjectId,isSjdg,isClose);
        titles.add("列表");

        super.initTabs();
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment bindViews(int position) {
        return listFragment;
    }
}
