/*
 * Keyword-search screen with the standard title bar hidden and a vertical RecyclerView using an
 * item_ast row adapter. setOnClick attaches one listener to the close button. That listener
 * forwards through viewOnClick to onClick, which finishes the activity.
 */
package com.evledex.asrsdk.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixbevio.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evledex.asrsdk.R;

/**
 * 功    能：关键字搜索
 */

public class AstSearchActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    BaseQuickAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ast_search;
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public final void initViews() {
        setTitle("转写记录");
        titleBar.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created with no data, so the list stays empty until items are given to
        // it.
        adapter = new BaseQuickAdapter(R.layout.item_ast) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {

            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_close) {
            finish();
        }
    }

    @Override
    public void setOnClick(View view) {
        // The base setup runs first, and then the close button gets its own listener.
        super.setOnClick(view);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are routed through viewOnClick, which this class sends on to onClick, so
                // only bt_close reaches finish().
                viewOnClick(v);
            }
        };
        findViewById(R.id.bt_close).setOnClickListener(onClickListener);
    }

    @Override
    public void viewOnClick(View v) {
        onClick(v);
    }
}
