/*
 * Hosts the two tab screens in a content pager tied to a bottom menu, and shows the chosen bottom
 * item's label as the screen title. initViews fills pageFragments, builds the pager in finishBack,
 * sets the first title through initData, and then listens for menu selections.
 */
package moa.simbest.ha.chinamobile.com.maip.view.nqrsfxfk;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.FragmentListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityNqrsfxfkMainBinding;
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem2;

public class NqrsfxfkMainActivity extends BaseActivity<ActivityNqrsfxfkMainBinding> {

    private FxfkTodoFragment fxfkTodoFragment = new FxfkTodoFragment();
    private JdcxTodoFragment jdcxTodoFragment = new JdcxTodoFragment();
    private FragmentManager fragmentManager;
    /**
     * Pager order: index 0 holds the risk-control tabs and index 1 the quarterly tabs.
     */
    private List<Fragment> pageFragments = new ArrayList<>();

    @Override
    protected int showDialog() {
        // Returns this screen's layout resource id.
        return R.layout.activity_nqrsfxfk_main;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initViews() {

        // Both pages must be in the list, and fragmentManager set, before finishBack builds the
        // adapter over them.
        pageFragments.add(fxfkTodoFragment);
        pageFragments.add(jdcxTodoFragment);
        fragmentManager = getSupportFragmentManager();
        finishBack();
        initData();
        binding.tabMenu.setOnItemSelectedListener((item,index,subIndex)->onBottomItemSelected(item,index,subIndex));
    }

    /**
     * The pager opens on page 0 without a selection event, so the title starts from the first
     * bottom item.
     */
    private void initData() {
        onBottomItemSelected(binding.tabMenu.getBottomItem(0), 0, 0);
    }

    /**
     * The title is read from the item's text view, so the screen title always matches the label of
     * the chosen menu item.
     */
    private void onBottomItemSelected(BottomBarItem2 item, int index, int subIndex){
        TextView tv = item.findViewById(R.id.tv_text);
        setTitle(tv.getText());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    private void finishBack() {
        FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(fragmentManager, pageFragments);
        // With two pages, a limit of 3 keeps both alive, so neither tab screen is destroyed when
        // the user switches.
        binding.contentPager.setOffscreenPageLimit(3);
        binding.contentPager.setAdapter(fragmentListAdapter);
        binding.contentPager.setCurrentItem(0);
        binding.tabMenu.setViewPager(binding.contentPager);
    }

}
