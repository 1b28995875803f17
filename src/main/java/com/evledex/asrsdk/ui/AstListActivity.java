/*
 * Hosts two transcription-record list fragments in a ViewPager with sliding tabs, plus a search
 * bar that replaces the normal title area. initViews swaps in a search title layout and wires the
 * search field so every text change sends a keyword to every fragment. It then builds the pager
 * and opens the tab named by the activity_type extra. Back, from either the title icon or the
 * hardware key, goes through onBackPressed. That method sets a static flag on
 * TranscriptionActivity and routes to the transcription main screen via AppGotoUtil.
 */
package com.evledex.asrsdk.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import ixbevio.AsrUtils;
import ixbevio.AstListFragment;
import ixbevio.AstPagerAdapter;
import ixbevio.BaseActivity;
import ixbevio.AstListFragment2;

import com.flyco.tablayout.SlidingTabLayout;
import com.evledex.asrsdk.R;
import com.evledex.asrsdk.utils.AppGotoUtil;

import java.util.ArrayList;
import java.util.List;

public class AstListActivity extends BaseActivity implements View.OnClickListener {
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    /**
     * Filled in initViews with AstListFragment2 at index 0 and AstListFragment at index 1; the tab
     * titles and the search watcher both rely on this order.
     */
    List<Fragment> fragments;
    AstPagerAdapter pagerAdapter;

    EditText searchEdit;
    LinearLayout searchLayout;

    @Override
    public void findView(View view) {
        super.findView(view);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ast_list;
    }

    @Override
    public final void initViews() {
        // The layout params are taken from the old bar before it is replaced, so the new search
        // bar keeps its size. Inserting at index 0 keeps the bar first in the container.
        titleContainer.removeView(titleBar);
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        titleBar = LayoutInflater.from(context).inflate(R.layout.layout_ast_search, null, false);
        titleContainer.addView(titleBar, 0, params);

        // These views are looked up inside the newly inflated bar, so the listeners below attach
        // to the views actually on screen.
        titleText = titleBar.findViewById(R.id.tvTitle);
        backButton = titleBar.findViewById(R.id.ivBack);
        rightMoreButton = titleBar.findViewById(R.id.ivRightMore);
        backButton.setOnClickListener(this);
        setRightIcon(R.mipmap.ic_search_ast, this);
        rightMoreButton.setOnClickListener(this);
        setTitle("转写记录");

        searchLayout = findViewById(R.id.layout_search);
        searchLayout.findViewById(R.id.bt_close).setOnClickListener(this);
        searchEdit = findViewById(R.id.et_input);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A null keyword means no filter. Whitespace-only text is not empty, so it becomes
                // an empty string after trim rather than null.
                String keyword=null;
                if (!TextUtils.isEmpty(s.toString())) {
                    keyword = s.toString().trim();
                }
                // The loop reads the fragments field when the text changes; by then the list has
                // been filled further down in initViews.
                for (Fragment fragment : fragments) {
                    // Each fragment type takes the keyword through its own method: filterRecords
                    // for the first tab and loadVoiceDetail for the second.
                    if(fragment instanceof AstListFragment2){
                        ((AstListFragment2) fragment).filterRecords(keyword);
                    }else if(fragment instanceof AstListFragment){
                        ((AstListFragment) fragment).loadVoiceDetail(keyword);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        fragments = new ArrayList<>();
        fragments.add(new AstListFragment2());
        fragments.add(new AstListFragment());
        pagerAdapter = new AstPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Titles are bound by position, so their order must match the fragments list.
        tabLayout.setViewPager(viewPager, new String[]{"实时转写", "录音转写"});
        // Expects the launch Intent to carry an extras Bundle, such as the one gotoAstListActivity
        // builds. A value of 0 opens the first tab and 1 opens the second.
        int index = getIntent().getExtras().getInt("activity_type", 0);
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the base back handling finishes this screen, the static flag is set and the
        // transcription main screen is launched. That launch stops with a toast if there is no
        // user info.
        TranscriptionActivity.active = true;
        AppGotoUtil.gotoAstActivity(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves three ids. The search icon opens the search bar and keyboard, the
        // close button hides both and clears the text, and the back icon goes through
        // onBackPressed.
        int id = v.getId();
        if (id == R.id.ivRightMore) {
            searchLayout.setVisibility(View.VISIBLE);
            AsrUtils.showKeyboard(context, searchEdit);
        } else if (id == R.id.bt_close) {
            searchLayout.setVisibility(View.GONE);
            // Clearing the text fires onTextChanged with empty text, so every fragment is reset
            // with a null keyword.
            searchEdit.setText("");
            AsrUtils.hideKeyboard(context, searchEdit);
        } else if (id == R.id.ivBack) {
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is handled here; returning true stops the default
        // back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
