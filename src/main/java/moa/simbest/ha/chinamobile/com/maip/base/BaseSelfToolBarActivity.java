/*
 * Inflates the subclass's own data-binding layout as the whole content, binds viewHelper into it,
 * then runs initViews; setupToolbar is separate and only used by subclasses that call it.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.utils.BindingUtil;

/**
 * 自带Toolbar的页面基类：不套BaseActivity的外壳（appBar、fab、bottom_sheet），页面布局
 * （getLayoutId，须为data-binding布局）直接作为内容，其中id为toolbar的Toolbar由子类或
 * setupToolbar设为ActionBar。
 * 顺序：initData（BaseAct.onCreate中）→ 设置布局并绑定viewHelper → initViews。
 */
public abstract class BaseSelfToolBarActivity<B extends ViewDataBinding> extends BaseAct {

    /**
     * Null until onCreate assigns it, so anything run inside super.onCreate cannot use it.
     */
    protected B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Bound before initViews so subclass setup can already rely on viewHelper.
        BindingUtil.bindHelper(binding, viewHelper);
        initViews();
    }

    /**
     * 把布局中的toolbar设为ActionBar（若还未设置），显示返回箭头，点击返回键等同于物理返回。
     */
    protected void setupToolbar() {
        View view = findViewById(R.id.toolbar);
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            // Keeps an action bar a subclass already installed; only the navigation click is
            // attached then.
            if (getSupportActionBar() == null) {
                setSupportActionBar(toolbar);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Also applies to a theme-provided action bar when the layout has no Toolbar with that id.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
