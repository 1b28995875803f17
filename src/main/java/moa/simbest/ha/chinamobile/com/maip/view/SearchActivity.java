/*
 * Searches apps and news with one keyword on a single screen. initViews hides the stock list,
 * builds a vertical column of two frames inside the fragment area, and sets up the search box.
 * Pressing the keyboard's search action with a non-empty keyword calls search. The first call
 * attaches one apps fragment and one news fragment; later calls only hand each fragment the new
 * keyword. Both fragment fields are created together, so a null appsFragment means neither
 * fragment exists yet.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityContactSearchBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.SearchAppsFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.SearchNewsFragment;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;

/**
 * 首页搜索：按关键词同时搜索应用（上方宫格）和新闻（下方列表），两部分各自向服务器查询。
 */
public class SearchActivity extends BaseActivity<ActivityContactSearchBinding> {
    private SearchAppsFragment appsFragment;
    private SearchNewsFragment newsFragment;
    private FrameLayout appsFrame;
    private FrameLayout newsFrame;

    @Override
    protected void initViews() {
        setTitle("搜索");
        resetActionBar();
        binding.frameList.setVisibility(View.GONE);
        // Apps above, news below, both inside the fragment area.
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // Fragment transactions address containers by id, so each frame gets its own id from
        // View.generateViewId.
        appsFrame = new FrameLayout(activity);
        appsFrame.setId(View.generateViewId());
        newsFrame = new FrameLayout(activity);
        newsFrame.setId(View.generateViewId());
        column.addView(appsFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 lets the news frame take whatever height the wrap-content
        // apps frame leaves.
        column.addView(newsFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        binding.layFragment.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        binding.searchEdit.setVisibility(View.VISIBLE);
        binding.searchEdit.setHint("请输入应用或新闻关键词");
        CommonUtils.showKeyboard(binding.searchEdit);
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other IME actions fall through, and returning false leaves the event unconsumed
                // in every case.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keys = binding.searchEdit.getText().toString();
                    // When StringUtils.isEmptyOrNull rejects the text, only a message is shown:
                    // the keyboard stays up and nothing is queried.
                    if (StringUtils.isEmptyOrNull(keys)) {
                        showMessage("搜索关键词不可为空");
                    } else {
                        CommonUtils.hideKeyboard(v);
                        search(keys);
                    }
                }
                return false;
            }
        });
    }

    private void search(String keys) {
        // The fragments are added on the first search; their views must exist before they query.
        if (appsFragment == null) {
            appsFragment = SearchAppsFragment.newInstance(keys, null);
            newsFragment = SearchNewsFragment.newInstance();
            // commitNow runs the transaction before returning, unlike commit, so the setKey and
            // setSearchKey calls below reach fragments that are already added.
            getSupportFragmentManager().beginTransaction()
                    .replace(appsFrame.getId(), appsFragment)
                    .replace(newsFrame.getId(), newsFragment)
                    .commitNow();
        }
        appsFragment.setKey(keys);
        newsFragment.setSearchKey(keys);
    }

    @Override
    protected int showDialog() {
        // Returns the layout id activity_contact_search to the base class.
        return R.layout.activity_contact_search;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }
}
