/*
 * Hosts a contact search screen. onCreate sets up the toolbar and the search field once. Each
 * search action from the keyboard replaces the container's fragment with a new search fragment
 * built from the trimmed keyword. A blank keyword or any other editor action is left unconsumed.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bilibili.magicasakura.widgets.TintToolbar;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentContactSearch;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

/**
 * 企业通讯录搜索：输入关键字后按搜索键，结果列表显示在下方，点人员进入详情。
 */
public class ContactSearchActivity extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_host);
        initViews();
    }

    @Override
    protected void initViews() {
        setSupportActionBar((TintToolbar) findViewById(R.id.toolbar));
        setTitle("通讯录搜索");
        resetActionBar();
        final EditText searchEdit = findViewById(R.id.search_edit);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            String key = searchEdit.getText().toString().trim();
            // Returning false for other actions or a blank key (for example "   ", which trims to
            // "") lets the editor handle the event as usual, so no empty search starts.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || TextUtils.isEmpty(key)) {
                return false;
            }
            CommonUtils.hideKeyboard(searchEdit);
            // Each search replaces the current result fragment without adding to the back stack,
            // and commitAllowingStateLoss lets the replace go through even after state has been
            // saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contact_container, FragmentContactSearch.newInstance(key))
                    .commitAllowingStateLoss();
            return true;
        });
    }
}
