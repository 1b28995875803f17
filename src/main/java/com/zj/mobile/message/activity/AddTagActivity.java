/*
 * Screen for creating a tag: it shows one text field under a title bar, warns when the entered
 * name reaches 20 characters, and posts the trimmed name to the API when the right-hand title
 * button is tapped. Control runs from initViews, which builds and binds the layout, to
 * onViewClicked, which checks the input and calls createTag. createTag shows a progress dialog
 * that each callback closes. On success it shows a toast and finishes the screen; on failure it
 * shows the returned message and leaves the screen open for another try.
 */
package com.zj.mobile.message.activity;

import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsalio.quicknotify.theme.TitleBarHelper;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.bean.MyResultBean;

import java.util.TreeMap;

public class AddTagActivity extends BaseActivity {

    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.new_head_right_tv)
    TextView mNewHeadTitleRight;
    @BindView(R2.id.et_name)
    TextView mTagName;
    @BindView(R2.id.tv_hint)
    TextView mHint;
    @BindView(R2.id.new_head_back)
    ImageView new_head_back;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;

    @Override
    public void initLogic() {

    }

    @Override
    public void initViews() {
        // The status bar is coloured white. On API levels strictly above M (24 and later), the
        // light-status-bar flag turns its icons dark so they stay visible on that white.
        new UltimateBar(this).setColorBar(getResources().getColor(R.color.new_white));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The layout must be set before ButterKnife.bind, and the bound fields must exist before
        // the top-bar helper uses them, so these three steps keep this order.
        setContentView(R.layout.activity_add_tag);
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this,ll_top,iv_top)
                .initTopBackBnt(new_head_back)
                .initTopBarBackground(ll_top)
                .initTopTitle(mNewHeadTitle);
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("新建标签");
        mNewHeadTitleRight.setVisibility(View.VISIBLE);
        mNewHeadTitleRight.setText("完成");

        // Mode 0 gives the done button a selector colour; any other mode gives it plain white.
        if(TitleBarHelper.getInstance().getMode() == 0){
            mNewHeadTitleRight.setTextColor(getResources().getColor(R.color.selector_new_tv));
        }else{
            mNewHeadTitleRight.setTextColor(getResources().getColor(R.color.white));
        }

        mTagName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint only toggles visibility and does not cut the text: a 19-character name
                // hides it and a 20-character name shows it.
                if (s.toString().length() >= 20) {
                    mHint.setVisibility(View.VISIBLE);
                } else {
                    mHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void reloadActivity() {

    }

    /**
     * Sends the name as the single tagName parameter. Each of the two callbacks closes the
     * progress dialog opened here, so a reply of either kind takes it down.
     */
    public void createTag(String tagName) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("tagName", tagName);
        showProgressDialog();
        InjectionWrapper.getApiInjection().postHeaderResult(params, new ApiCallback() {
            @Override
            public void success(Object obj) {
                handleCreated((MyResultBean) obj);
            }

            public void handleCreated(MyResultBean resultBean) {
                AddTagActivity.this.closeProgressDialog();
                InjectionWrapper.getTempInjection().showToast("标签创建成功");
                AddTagActivity.this.finish();
            }

            @Override
            public void failed(String message) {
                InjectionWrapper.getTempInjection().showToast(message);
                AddTagActivity.this.closeProgressDialog();
            }
        });
    }

    @OnClick({R2.id.new_head_back_ll, R2.id.new_head_right_tv})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.new_head_back_ll){
            finish();
            return;
        }

        if (view.getId() == R.id.new_head_right_tv) {
            // Surrounding spaces are trimmed before the check, so an input of only spaces counts
            // as empty and gets the toast instead of a request.
            String tagName = mTagName.getText().toString().trim();
            if (TextUtils.isEmpty(tagName)) {
                InjectionWrapper.getTempInjection().showToast("标签名不能为空");
            } else {
                createTag(tagName);
            }
        }
    }
}
