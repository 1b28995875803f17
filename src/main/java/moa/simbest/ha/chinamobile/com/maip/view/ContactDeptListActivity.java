/*
 * Keeps a list of titles in step with the fragment back stack. showContactList pushes a title and
 * a FragmentContactList page named by it, and performDefaultBack pops both together. After
 * recreation the title list is rebuilt from the names of the back stack entries.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.os.Bundle;

import com.bilibili.magicasakura.widgets.TintToolbar;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentContactList;

/**
 * 企业通讯录按部门逐级浏览：每进入一个下级部门压入一页，返回时退回上一级并恢复标题。
 */
public class ContactDeptListActivity extends BaseAct {

    private final List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_host);
        initViews();
    }

    @Override
    protected void initViews() {
        setSupportActionBar((TintToolbar) findViewById(R.id.toolbar));
        resetActionBar();
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // An empty back stack means a fresh start, so the root page opens with an empty key.
        if (count == 0) {
            showContactList("", "企业通讯录");
        } else {
            // The titles field starts empty again after recreation while the back stack is
            // restored, so titles are rebuilt from the entry names in order and the last one
            // becomes the title.
            for (int i = 0; i < count; i++) {
                titles.add(getSupportFragmentManager().getBackStackEntryAt(i).getName());
            }
            setTitle(titles.get(count - 1));
        }
    }

    /**
     * 打开部门key的成员与下级部门列表
     */
    public void showContactList(String key, String name) {
        titles.add(name);
        setTitle(name);
        // The root page is also added to the back stack, so titles and back stack entries stay one
        // to one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contact_container, FragmentContactList.newInstance(key))
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }

    @Override
    public void performDefaultBack() {
        // With one title left, only the root page remains; popping it would empty the container,
        // so the activity finishes instead.
        if (titles.size() > 1) {
            titles.remove(titles.size() - 1);
            setTitle(titles.get(titles.size() - 1));
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
