/*
 * Edits one profile value chosen by the "type" extra (1 name, 2 job, 3 email), starting from the
 * text in the "content" extra. initLogic sets the title, hint and length limit for that type and
 * installs a text watcher that truncates input. submit validates the trimmed text and calls the
 * matching update API with requestCallback. On success the callback stores the name or email in
 * preferences, hands the text back as the "data" extra with RESULT_OK and calls onFinish.
 * inputType is read in initLogic and drives every later branch.
 */
package com.zj.mobile.message.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputUpdateActivity extends BaseActivity {
    @BindView(R2.id.new_head_back_ll)
    LinearLayout mLlBack;
    @BindView(R2.id.new_head_left_tv)
    TextView mTvLeft;
    @BindView(R2.id.new_head_right_tv)
    TextView mTvDone;
    @BindView(R2.id.new_head_title)
    TextView mTvTitle;
    @BindView(R2.id.et_input)
    EditText mEtInput;
    @BindView(R2.id.tv_input_hint)
    TextView mTvInputHint;
    @BindView(R2.id.tv_input_error)
    TextView mTvInputError;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.new_head_back)
    ImageView new_head_back;
    /**
     * Character limit for name and job; email uses twice this, 40.
     */
    private int maxLength = 20;
    /**
     * Set from the "type" extra. It is -1 when the extra is absent, and then none of the type
     * branches match.
     */
    private int inputType;
    private final ApiCallback<ResponseBean> requestCallback = new ApiCallback<ResponseBean>() {
        @Override
        public void success(ResponseBean data) {
            handleUpdateResult(data);
        }

        // Reads the text field again rather than a saved copy, so the value stored and returned is
        // the trimmed text currently shown. Only types 1 and 3 are cached in preferences; a job
        // update is only returned to the caller.
        public void handleUpdateResult(ResponseBean userResponse) {
            closeProgressDialog();
            String inputContent = mEtInput.getText().toString().trim();
            if (inputType == 1) {
                InjectionWrapper.getTempInjection().setStringPreferences("myName", inputContent);
            } else if (inputType == 3) {
                InjectionWrapper.getTempInjection().setStringPreferences("myEmail", inputContent);
            }
            InjectionWrapper.getTempInjection().showToast(InputUpdateActivity.this.getString(R.string.moa_update_success));
            Intent intent = new Intent();
            intent.putExtra("data", inputContent);
            InputUpdateActivity.this.setResult(RESULT_OK, intent);
            onFinish();
        }

        // On failure only the progress dialog closes; the screen stays open with the entered text.
        @Override
        public void failed(String s) {
            closeProgressDialog();
        }
    };

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.activity_input_update);
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top).initTopBackBnt(new_head_back).initTopTitle(mTvTitle).initTopRightTitle(mTvDone).initTopBarBackground(ll_top);
    }

    private void closeActivity(View view) {
        finish();
    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void initLogic() {
        mLlBack.setOnClickListener(this::closeActivity);
        mTvLeft.setVisibility(View.GONE);
        inputType = getIntent().getIntExtra("type", -1);
        String initialContent = getIntent().getStringExtra("content");
        // The default hint shows the 20-character limit; the email branch below replaces it with
        // 40.
        mTvInputHint.setText(getString(R.string.moa_name_input_limit_hint, maxLength));
        if (inputType == 1) {
            mTvTitle.setText(R.string.moa_update_name);
            mEtInput.setHint(R.string.moa_name_input_hint);
        } else if (inputType == 2) {
            mTvTitle.setText(R.string.moa_update_job);
            mEtInput.setHint(R.string.moa_job_input_hint);
        } else if (inputType == 3) {
            mTvTitle.setText(R.string.moa_update_email);
            mEtInput.setHint(R.string.moa_email_input_hint);
            mTvInputHint.setText(getString(R.string.moa_name_input_limit_hint, maxLength * 2));
        }
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit is checked on trimmed text, so a 25-character name is cut to its first
                // 20 characters. The setText call runs this watcher again, but the shortened text
                // is then within the limit, so the recursion stops after one extra pass.
                String text = s.toString().trim();
                if (inputType == 3) {
                    if (text.length() > maxLength * 2) {
                        mEtInput.setText(text.substring(0, maxLength * 2));
                        mEtInput.setSelection(mEtInput.getText().length());
                    }
                } else {
                    if (text.length() > maxLength) {
                        mEtInput.setText(text.substring(0, maxLength));
                        mEtInput.setSelection(mEtInput.getText().length());
                    }
                }
                // Any edit hides the email error shown by submit and resets the hint colour.
                mTvInputError.setVisibility(View.GONE);
                mTvInputHint.setTextColor(getResources().getColor(R.color.new_color_666666));
                enableSubmitButton();
            }
        });
        // Setting the initial content runs the watcher above, so over-long content is truncated
        // the same way as typed text before the cursor moves to the end.
        if (ToolsUtils.notIsEmpty(initialContent)) {
            mEtInput.setText(initialContent);
            mEtInput.setSelection(mEtInput.getText().toString().length());
        }
        enableSubmitButton();
        mTvDone.setVisibility(View.VISIBLE);
        mTvDone.setText(R.string.moa_title_acion_save);
        mTvDone.setOnClickListener(this::submit);
    }

    private void submit(View view) {
        String inputText = mEtInput.getText().toString().trim();
        // Empty or whitespace-only input shows the hint for the type as a toast and sends nothing.
        if (TextUtils.isEmpty(inputText)) {
            if (inputType == 1) {
                InjectionWrapper.getTempInjection().showToast(getString(R.string.moa_name_input_hint));
            } else if (inputType == 2) {
                InjectionWrapper.getTempInjection().showToast(getString(R.string.moa_job_input_hint));
            } else if (inputType == 3) {
                InjectionWrapper.getTempInjection().showToast(getString(R.string.moa_email_input_hint));
            }
            return;
        }
        if (inputType == 1 || inputType == 2) {

            // Name and job must pass isValidInput. Email skips that check because '@' is outside
            // its character set.
            if (!isValidInput(inputText)) {
                com.zj.mobile.init.InjectionWrapper.getTempInjection().showToast("不可输入表情或特殊字符");
                return;
            }
        }

        if (inputType == 3) {
            if (!isValidEmail(inputText)) {
                // Email errors show inline in mTvInputError rather than as a toast; the watcher
                // hides the error again on the next edit.
                mTvInputError.setVisibility(View.VISIBLE);
                return;
            }
        }
        mTvInputError.setVisibility(View.GONE);
        showProgressDialog();
        // Each type sends a single key to its own update call, and all of them share
        // requestCallback.
        TreeMap<String, String> params = new TreeMap<>();
        if (inputType == 1) {
            params.put("name", inputText);
            InjectionWrapper.getApiInjection().updateName(params, requestCallback);
        } else if (inputType == 2) {
            params.put("positionName", inputText);
            InjectionWrapper.getApiInjection().updateJob(params, requestCallback);
        } else if (inputType == 3) {
            params.put("email", inputText);
            InjectionWrapper.getApiInjection().updateEmail(params, requestCallback);
        }
    }

    public static boolean isValidEmail(String email) {
        String regEx1 = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$";
        return Pattern.matches(regEx1, email);
    }

    /**
     * 判断输入是否合法（不包含表情、特殊字符）
     */
    private boolean isValidInput(String input) {
        if (input != null) {
            // Allows only CJK ideographs from U+4E00 to U+9FA5, ASCII letters and digits, and the
            // characters _ % ( ) < > ' " - : . with no spaces. So "ab cd" is rejected while
            // "测试_01" passes; null input also returns false.
            String filter = "^[\\u4E00-\\u9FA5A-Za-z0-9_%()<>'\"\\-:\\.]+$";
            Pattern p = Pattern.compile(filter);
            Matcher m = p.matcher(input);
            if (m.matches()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void enableSubmitButton() {
        // Enables the button whatever the text is; empty input is caught in submit instead.
        mTvDone.setEnabled(true);
    }

    @Override
    public void reloadActivity() {
    }
}
