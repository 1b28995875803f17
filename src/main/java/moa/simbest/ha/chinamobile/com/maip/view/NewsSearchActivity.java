/*
 * Hosts a HomeNewsFragment in one of two modes chosen by the isSearch extra: a keyword search over
 * all news, or a plain notice list. initData reads the flag. initViews sets the title, lets
 * finishBack either set up the search box or hide it, and then installs the fragment. In search
 * mode the editor listener later hands keywords to that fragment.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityContactSearchBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.HomeNewsFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.NewsType;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;

public class NewsSearchActivity extends BaseActivity<ActivityContactSearchBinding> {
    private boolean searchMode;
    private HomeNewsFragment newsFragment;

    /**
     * Launches this screen; search chooses between keyword search and the notice list.
     */
    public static void start(BaseAct baseAct, boolean search) {
        baseAct.startActivity(new Intent(baseAct, NewsSearchActivity.class)
                .putExtra("isSearch", search));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Falls back to notice-list mode when the extra is missing.
        searchMode = getIntent().getBooleanExtra("isSearch", false);
    }

    @Override
    protected void initViews() {
        setTitle(searchMode ? "新闻搜索" : "公告");
        resetActionBar();
        finishBack();
        setupFragment();
    }

    /**
     * In search mode, hides frameList and shows the keyword box with the keyboard up. Otherwise,
     * hides frameSearch.
     */
    private void finishBack() {
        if (searchMode) {
            binding.frameList.setVisibility(View.GONE);
            binding.searchEdit.setVisibility(View.VISIBLE);
            binding.searchEdit.setHint("请输入新闻标题关键词");
            CommonUtils.showKeyboard(binding.searchEdit);
            binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Handles only the IME search action. newsFragment is read when the key is
                    // pressed, after setupFragment has assigned it, even though this listener is
                    // attached before the fragment exists.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String keys = binding.searchEdit.getText().toString();
                        if (StringUtils.isEmptyOrNull(keys)) {
                            showMessage("搜索关键词不可为空");
                        } else {
                            CommonUtils.hideKeyboard(v);
                            newsFragment.setSearchKey(keys);
                        }
                    }
                    // Returning false leaves the event to the editor's default handling.
                    return false;
                }
            });
        } else {
            binding.frameSearch.setVisibility(View.GONE);
        }
    }

    private void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Search mode queries all news types and notice mode only notices; the mode flag is also
        // passed to the fragment.
        NewsType type = searchMode ? NewsType.ALL : NewsType.NOTICE;
        newsFragment = HomeNewsFragment.newInstance(type, searchMode);
        // Puts the fragment into lay_fragment, replacing whatever was there. commit applies the
        // change asynchronously.
        transaction.replace(R.id.lay_fragment, newsFragment);
        transaction.commit();
    }


    @Override
    protected int showDialog() {
        return R.layout.activity_contact_search;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }
}
