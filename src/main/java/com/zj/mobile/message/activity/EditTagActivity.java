package com.zj.mobile.message.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.MyResultBean;
import com.zj.mobile.message.utils.FunctionUtils;

import java.util.TreeMap;

/**
 * Renames a tag (extras "tagName", "tagId"); the new name goes back as "name".
 */
public class EditTagActivity extends BaseActivity {

    private EditText etName;
    private int tagId;

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.activity_add_tag);
        LinearLayout llTop = findViewById(R.id.ll_top);
        TextView tvTitle = findViewById(R.id.new_head_title);
        TextView tvSave = findViewById(R.id.new_head_right_tv);
        InitTopBarUtils.getInstance().initTopBar(this, llTop, findViewById(R.id.iv_top))
                .initTopBackBnt(findViewById(R.id.new_head_back)).initTopBarBackground(llTop)
                .initTopTitle(tvTitle).initTopRightTitle(tvSave);
        tvTitle.setText("编辑标签");
        tvSave.setText("保存");
        tvSave.setVisibility(View.VISIBLE);
        etName = findViewById(R.id.et_name);
        String name = getIntent().getStringExtra("tagName");
        tagId = getIntent().getIntExtra("tagId", 0);
        etName.setText(name);
        if (name != null) {
            etName.setSelection(name.length());
        }
        findViewById(R.id.new_head_back_ll).setOnClickListener(v -> finish());
        tvSave.setOnClickListener(v -> save());
    }

    private void save() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            InjectionWrapper.getTempInjection().showToast("标签名不能为空");
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", String.valueOf(tagId));
        params.put("tagName", name);
        showProgressDialog();
        InjectionWrapper.getApiInjection().postFieldResult(params, new ApiCallback<MyResultBean>() {
            @Override
            public void success(MyResultBean bean) {
                closeProgressDialog();
                setResult(RESULT_OK, new Intent().putExtra("name", name));
                finish();
            }

            @Override
            public void failed(String msg) {
                closeProgressDialog();
                InjectionWrapper.getTempInjection().showToast(msg);
            }
        });
    }

    @Override
    public void initLogic() {
    }

    @Override
    public void processResult(Message msg) {
    }

    @Override
    public void reloadActivity() {
    }
}
